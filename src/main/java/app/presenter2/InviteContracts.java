package app.presenter2;

import com.torletor.hiyo.model.InviteFriendsBean;

import mvp.BasePresenter;
import mvp.BaseView;

public class InviteContracts {

    public interface InviteView extends BaseView {

        /**
         * totalCount is a boxed Integer, so null can be passed.
         */
        void showInviteFriends(Integer totalCount, InviteFriendsBean friends);

    }

    public interface InvitePresenter extends BasePresenter {

        void fetchInviteFriends(String inviteUrl,String title);

    }

}
