/*
 * Declares the home screen's contract in two parts. HomeView, which extends BasePresenter, lists
 * the load requests. HomeCallback, which extends BaseView, lists the results sent back for them.
 * Most load calls have a matching callback, and failures arrive through several separate methods
 * depending on their kind.
 */
package app.contract2;

import com.torletor.hiyo.model.HomeBean;
import com.torletor.hiyo.model.HomeDataBean;
import com.torletor.hiyo.model.NoticeBean;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.model.UserLockBean;
import com.torletor.hiyo.model.VideoMatchInfoVo;

import java.util.HashMap;
import java.util.List;

import mvp.BaseView;
import mvp.BasePresenter;

public interface HomeContract {
    interface HomeView extends BasePresenter {
        void loadNotices();
        void loadHomeData(HashMap<String, String> filters);
        void loadUserLock(String path, HomeBean homeBean);
        void loadSem(HashMap<String, String> bsMap);
        void loadVideoMatchInfo();
        void loadSavedFiles();
        void loadAccountMessage();
        @Deprecated
        void onRefreshDone();
    }

    interface HomeCallback extends BaseView {
        void onHomeDataLoaded(int code, String message, HomeDataBean home);
        void onVideoMatched(VideoMatchInfoVo data);
        void onNoticesLoaded(List<NoticeBean> notices);
        /**
         * Carries the same path and HomeBean pair that loadUserLock takes.
         */
        void onUserLocked(UserLockBean userLockBean, String path, HomeBean homeBean);
        /**
         * onFailed and onCodeFailed both report a code and message, while onLoadError and
         * onSaveError carry a Throwable, so an implementer must handle each of these four paths on
         * its own.
         */
        void onFailed(int code, String message);
        void onSemLoaded(SemBean sem);
        void onCodeFailed(int code, String message);
        void onLoadError(Throwable throwable);
        void onSaveError(Throwable throwable);
    }
}
