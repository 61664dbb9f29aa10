package app.presenter2;

import com.torletor.hiyo.model.InviteFriendsBean;

import mvp.BasePresenter;
import mvp.BaseView;

public class InviteContracts {

    public interface InviteView extends BaseView {

        /**
         * code is a boxed Integer, so null can be passed.
         */
        void showInviteFriends(Integer code, InviteFriendsBean friends);

    }

    public interface InvitePresenter extends BasePresenter {

        void fetchInviteFriends(String tab,String lastTime);

    }

}
