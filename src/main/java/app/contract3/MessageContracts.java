/*
 * Pairs an action contract with a data contract. MessageActionView extends BasePresenter and has
 * four parameterless load calls. MessageDataView extends BaseView and has four show methods, one
 * for each result bean. This file declares no link between a load call and a show method.
 */
package app.contract3;

import com.torletor.hiyo.model.MessageStateBean;
import com.torletor.hiyo.model.MsgStatisticsBean;
import com.torletor.hiyo.model.QuickRecBean;
import com.torletor.hiyo.model.RecentContactBean;

import mvp.BasePresenter;
import mvp.BaseView;

public class MessageContracts {

    public interface MessageDataView extends BaseView {
        void showRecentContact(RecentContactBean recentContactBean);

        void showStatistics(MsgStatisticsBean msgStatisticsBean);

        void showMessageState(MessageStateBean messageStateBean);

        void showQuickReply(QuickRecBean quickRecBean);
    }

    public interface MessageActionView extends BasePresenter {
        void loadRecentContact();

        void loadQuickRec();

        void loadStatistics();

        void loadMessageState();
    }
}
