/*
 * Extends the head-upload contract for contacts. loadContacts takes the contacts as one JSON
 * string, and both view callbacks carry a loadLocal flag alongside their result or error.
 */
package app.presenter2;

import upload.HeadUploadContract;
import upload.HeadUploadPresenterImpl;

public class ContactContracts extends HeadUploadContract {

    public interface ContactView extends HeadUploadView {

        void showContactResult(boolean loadLocal, int statusCode, String msg);

        void onError(boolean loadLocal, Throwable throwable);

    }

    public static abstract class ContactPresenter extends HeadUploadPresenterImpl {

        public ContactPresenter(HeadUploadView view) {
            super(view);
        }

        public abstract void loadContacts(String json);

    }

}
