/*
 * Declares two nested interfaces: ActivityView, which extends BasePresenter and whose calls take a
 * seechat string with a FragmentActivity or View, and SeeMeView, which extends BaseView and
 * receives chat beans, surplus clicks and count changes.
 */
package app.contract3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.model.SeeMeSurplusBean;

import mvp.BasePresenter;
import mvp.BaseView;

public interface ContactContracts {

    interface ActivityView extends BasePresenter {
        void openDialog(String seechat, FragmentActivity activity);

        void attachView(String seechat, View view);

        void dismissActivity(FragmentActivity activity);
    }

    interface SeeMeView extends BaseView {
        void onRefresh();

        void onSurplusClick(String seechat, SeeMeSurplusBean seeMeSurplusBean, View view);

        void onChatsLoaded(SeeMeChatsBean seeMeChatsBean);

        /**
         * Here count comes before seechat, while every other method that takes seechat has it as
         * the first parameter.
         */
        void onCountChanged(int count,String seechat);

        void onChatsUpdated(SeeMeChatsBean seeMeChatsBean);
    }
}
