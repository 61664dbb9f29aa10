/*
 * Profile contract declared as an interface, so its nested types are implicitly public and static.
 * The view receives user info, extra key-value pairs, a brief or an error. The abstract presenter
 * keeps the view and a CompositeDisposable for use by the three load methods that subclasses must
 * supply.
 */
package app.presenter2;

import com.torletor.hiyo.model.MineBriefBean;
import com.torletor.hiyo.model.UserInfoBean;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import mvp.BasePresenter;
import mvp.BaseView;

public interface ProfileContracts {

    interface ProfileView extends BaseView {

        void showUserInfo(UserInfoBean userInfo);

        void showExtras(Map<String, String> extras);

        void showBrief(MineBriefBean brief);

        void onError(Throwable e);

    }

    abstract class ProfilePresenter implements BasePresenter {

        public ProfileView view;
        public CompositeDisposable model;

        public ProfilePresenter(ProfileView v) {
            this.view = v;
            // Each presenter makes its own CompositeDisposable. view and model are public fields.
            this.model = new CompositeDisposable();
        }

        public abstract void loadUserInfo();

        public abstract void loadBrief();

        public abstract void loadExtras();
    }

}
