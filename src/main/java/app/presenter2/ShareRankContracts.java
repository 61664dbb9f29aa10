/*
 * Share and rank contract. The presenter loads a rank by period and type, loads share config by
 * type, reports a share by type and submits a share image map. Results come back through showRank,
 * showShareConfig and onShareResult, whose Boolean is boxed, so it can be null.
 */
package app.presenter2;

import com.torletor.hiyo.model.RankDateBean;
import com.torletor.hiyo.model.ShareConfigBean;

import java.util.HashMap;

import mvp.BasePresenter;
import mvp.BaseView;

public class ShareRankContracts {

    public interface ShareRankView extends BaseView {

        void showRank(RankDateBean rankDateBean);

        void onShareResult(Boolean isSucess);

        void showShareConfig(ShareConfigBean shareConfigBean);

    }

    public interface ShareRankPresenter extends BasePresenter {

        /**
         * The report and load calls take plain strings; submitShare takes a string map.
         */
        void reportShare(String type);

        void submitShare(HashMap<String, String> imgMap);

        void loadRank(String period, String type);

        void loadShareConfig(String type);

    }

}
