/*
 * Fetches and saves the signed-in user's profile, home feed, chat, visitor and related data
 * through ApiClient, and hands each decoded response to a ResultCallback. Every request follows
 * the same path: build a form map, usually seeded with the stored accountId and sessionId, convert
 * it with ApiClient.toFormBody, run the call on the io scheduler and deliver the result on the
 * Android main thread. Some methods show the shared LoadingHelper indicator before the request and
 * dismiss it in onNext or onError, so each show must stay paired with a dismiss. All callers share
 * the single instance and its VPN flag.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.model.EditInfoBean;
import com.torletor.hiyo.model.HomeDataBean;
import com.torletor.hiyo.model.MineBriefBean;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.model.VisitorBean;
import com.torletor.hiyo.ui.mvvm.page.AuditFragment;
import com.torletor.hiyo.ui.mvvm.page.LikeYouActivity;
import com.torletor.hiyo.ui.mvvm.state.EditInfoViewModel;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;

import of.ResponseCode;

import pf.ResultCallback;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class UserDataLoader {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final UserDataLoader instance = new UserDataLoader();

    /**
     * Read once when the singleton is built, so later changes to the VPN state are not seen here.
     * The value is sent as the string "true" or "false".
     */
    private final boolean vpnEnabled = MyApplication.isVpnActive();






    /**
     * Private so that the static instance stays the only one.
     */
    private UserDataLoader() {

    }

    /**
     * Linear search that returns the first index whose entry equals target by TextUtils.equals, so
     * a null target matches a null entry. It returns -1 for a null array or when nothing matches;
     * for example, searching {"a","b","b"} for "b" returns 1.
     */
    private int indexOfString(String[] values, String target) {
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (TextUtils.equals(values[i], target)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static UserDataLoader getInstance() {
        return instance;
    }

    /**
     * Requests home feed data. lastId and score are added only when non-empty. The loading
     * indicator is shown on the fragment's activity, so auditFragment must be non-null.
     */
    public void loadHomeData(ResultCallback<HomeDataBean> resultCallback, String lastId, String score, AuditFragment auditFragment) {
        LoadingHelper.show(auditFragment.getActivity());

        HashMap hashMap = new HashMap();
        // Session values come from preferences. An empty or missing value leaves its key out of
        // the form rather than sending an empty field, and every method below follows this rule.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(lastId)) {
            hashMap.put("lastId", lastId);
        }
        if (!TextUtils.isEmpty(score)) {
            hashMap.put("score", score);
        }
        // Network work runs on the io scheduler and every Observer callback runs on the main
        // thread, so the ResultCallback may touch views. The Disposable passed to onSubscribe is
        // not kept, so this class cannot cancel the request.
        ApiClient.getInstance().getHomeData(ApiClient.toFormBody(hashMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<HomeDataBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onNext(ResultResponse<HomeDataBean> responseWrapper) {
                // The indicator is dismissed before the callback runs, so it is already gone if
                // the callback opens another screen.
                LoadingHelper.dismiss();
                // Every server code, success or not, reaches the callback wrapped in a
                // ResponseCode, so the caller decides what counts as a failure.
                resultCallback.onResult(responseWrapper.data, new ResponseCode(responseWrapper.code.intValue()), responseWrapper.msg);
            }

            @Override
            public void onError(Throwable e) {
                // On a transport or parse error the callback is not called; the caller only sees
                // the indicator disappear.
                LoadingHelper.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
     }

    /**
     * Loads the chat page and sends the VPN flag along with the session values. This method uses
     * no loading indicator.
     */
    public void loadChatPage(ResultCallback<ChatPageBean> resultCallback) {
        HashMap hashMap = new HashMap();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        hashMap.put("vpnSwitch", vpnEnabled ? "true" : "false");
        ApiClient.getInstance().getChatPage(ApiClient.toFormBody(hashMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<ChatPageBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(ResultResponse<ChatPageBean> dataResultWrapper) {
                // Code 100 is treated as success. Any other code goes to
                // ExceptionUtils.serviceException with false, and the callback is not called.
                if (dataResultWrapper.code.intValue() != 100) {
                    ExceptionUtils.serviceException(dataResultWrapper.code.intValue(), dataResultWrapper.msg, false);
                } else {

                    // On success the callback gets a default-constructed ResponseCode, not the
                    // server's code 100.
                    resultCallback.onResult(dataResultWrapper.data, new ResponseCode(), dataResultWrapper.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are passed to ExceptionUtils and the callback is not called.
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads the profile for editing. RequestParamFactory.createParams already shows the loading
     * indicator, so the request must reach onNext or onError for it to be dismissed.
     */
    public void loadEditInfo(ResultCallback<EditInfoBean> resultCallback, Context context) {
        HashMap params = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        ApiClient.getInstance().getEditInfo(ApiClient.toFormBody(params)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<EditInfoBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(ResultResponse<EditInfoBean> dataResultWrapper) {
                // Dismisses the indicator that createParams showed, then passes the server code
                // through unchanged.
                LoadingHelper.dismiss();
                resultCallback.onResult(dataResultWrapper.data, new ResponseCode(dataResultWrapper.code.intValue()), dataResultWrapper.msg);
            }

            @Override
            public void onError(Throwable e) {
                // The error itself is dropped: the callback is not called and nothing is logged.
                // Only the indicator is dismissed.
                LoadingHelper.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches a text result using only the session values, with no loading indicator.
     */
    public void loadText(ResultCallback<String> resultCallback) {
        HashMap hashMap = new HashMap();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        ApiClient.getInstance().getTextResult(ApiClient.toFormBody(hashMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<String>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(ResultResponse<String> dataResultWrapper) {
                // The callback gets a ResponseCode carrying the code the server sent.
                resultCallback.onResult(dataResultWrapper.data, new ResponseCode(dataResultWrapper.code.intValue()), dataResultWrapper.msg);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed, and the callback is not called.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same flow as loadChatPage, including the check for success code 100 and the VPN flag, but
     * for the user's brief profile data.
     */
    public void loadMineBrief(final ResultCallback<MineBriefBean> resultCallback) {
        HashMap hashMap = new HashMap();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        hashMap.put("vpnSwitch", vpnEnabled ? "true" : "false");
        ApiClient.getInstance().getMineBrief(ApiClient.toFormBody(hashMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<MineBriefBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onNext(ResultResponse<MineBriefBean> dataResultWrapper) {
                if (dataResultWrapper.code.intValue() != 100) {
                    ExceptionUtils.serviceException(dataResultWrapper.code.intValue(), dataResultWrapper.msg, false);
                } else {

                    resultCallback.onResult(dataResultWrapper.data, new ResponseCode(), dataResultWrapper.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads another user's profile. An empty viewAccountId returns before any request is made, so
     * the callback is never called in that case.
     */
    public void loadOtherUser(final ResultCallback<OtherUserBean> resultCallback, String viewAccountId) {
        HashMap hashMap = new HashMap();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        if (TextUtils.isEmpty(viewAccountId)) {
            return;
        }
        hashMap.put("viewAccountId", "" + viewAccountId);
        ApiClient.getInstance().getOtherUser(ApiClient.toFormBody(hashMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<OtherUserBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(ResultResponse<OtherUserBean> dataResultWrapper) {
                // The server code reaches the callback unchanged; errors below are only printed.
                resultCallback.onResult(dataResultWrapper.data, new ResponseCode(dataResultWrapper.code.intValue()), dataResultWrapper.msg);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends value straight to getSeeMeChats, with no form map and no session values. The loading
     * indicator stays on context until the response or the error arrives.
     */
    public void loadSeeMeChats(final ResultCallback<SeeMeChatsBean> resultCallback, String value, Context context) {
        LoadingHelper.show(context);
        ApiClient.getInstance().getSeeMeChats(value).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<SeeMeChatsBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(ResultResponse<SeeMeChatsBean> dataResultWrapper) {
                LoadingHelper.dismiss();
                resultCallback.onResult(dataResultWrapper.data, new ResponseCode(dataResultWrapper.code.intValue()), dataResultWrapper.msg);
            }

            @Override
            public void onError(Throwable e) {
                // Both paths dismiss the indicator. Here the error then goes to ExceptionUtils,
                // and the callback is not called.
                LoadingHelper.dismiss();
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads data for the given type, which is put into the map even when null or empty, unlike the
     * optional values in the other methods.
     */
    public void loadSem(final ResultCallback<SemBean> resultCallback, String type) {
        HashMap hashMap = new HashMap();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        hashMap.put("type", type);
        ApiClient.getInstance().getSem(ApiClient.toFormBody(hashMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<SemBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(ResultResponse<SemBean> dataResultWrapper) {
                resultCallback.onResult(dataResultWrapper.data, new ResponseCode(dataResultWrapper.code.intValue()), dataResultWrapper.msg);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads visitors, with lastId sent only when non-empty. The indicator is shown on
     * likeYouActivity, so it must be non-null.
     */
    public void loadVisitors(final ResultCallback<VisitorBean> resultCallback, String lastId, LikeYouActivity likeYouActivity) {
        LoadingHelper.show(likeYouActivity);
        HashMap hashMap = new HashMap();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(lastId)) {
            hashMap.put("lastId", lastId);
        }
        ApiClient.getInstance().getVisitor(ApiClient.toFormBody(hashMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<VisitorBean>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(ResultResponse<VisitorBean> dataResultWrapper) {
                LoadingHelper.dismiss();
                resultCallback.onResult(dataResultWrapper.data, new ResponseCode(dataResultWrapper.code.intValue()), dataResultWrapper.msg);
            }

            @Override
            public void onError(Throwable e) {
                LoadingHelper.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the edited profile fields in one form to updateUserBasic. A null editInfoViewModel
     * makes this a no-op: no request, no indicator and no callback.
     */
    public void saveEditInfo(final ResultCallback<String> resultCallback, Context context, EditInfoViewModel editInfoViewModel) {
        if (editInfoViewModel != null) {
            // Creating the params shows the loading indicator, which is why it sits inside the
            // null check. onNext or onError dismisses it.
            HashMap params = RequestParamFactory.createParams(context);
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                params.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            // Each flag LiveData must hold a non-null value, because booleanValue() on null
            // throws. A field is added only when its paired flag is true; a false flag leaves that
            // key out of the form.
            if (editInfoViewModel.showSex.getValue().booleanValue()) {
                params.put("nickName", editInfoViewModel.nicknameText.getValue());
            }
            if (editInfoViewModel.showWeightFlag.getValue().booleanValue()) {
                params.put("birthday", editInfoViewModel.birthdayText.getValue());
            }
            if (editInfoViewModel.showAvatarFlag.getValue().booleanValue()) {
                // The number is sent as a decimal string, for example 170 becomes "170". The
                // LiveData value must be non-null for intValue() to work.
                params.put("height", "" + editInfoViewModel.minAgeValue.getValue().intValue());
            }
            if (editInfoViewModel.showSaveFlag.getValue().booleanValue()) {
                params.put("weight", "" + editInfoViewModel.maxAgeValue.getValue().intValue());
            }
            // vxNum needs no flag; it is sent whenever its text is non-empty.
            if (!TextUtils.isEmpty(editInfoViewModel.heightText.getValue())) {
                params.put("vxNum", editInfoViewModel.heightText.getValue());
            }
            if (editInfoViewModel.showInterestsFlag.getValue().booleanValue()) {
                // IncomeStr and IncomeEnum are used as parallel arrays: the index of the chosen
                // text in IncomeStr selects the value sent from IncomeEnum. For example, if
                // introText equals IncomeStr[2], then IncomeEnum[2] is sent. IncomeEnum must
                // therefore be at least as long as IncomeStr.
                String[] stringArray = context.getResources().getStringArray(R.array.IncomeEnum);
                int index = indexOfString(context.getResources().getStringArray(R.array.IncomeStr), editInfoViewModel.introText.getValue());
                // Text that is not found in IncomeStr gives -1, and income is left out.
                if (index != -1) {
                    params.put("income", stringArray[index]);
                }
            }
            if (editInfoViewModel.showIntroFlag.getValue().booleanValue()) {
                params.put("profession", editInfoViewModel.jobText.getValue());
            }
            if (editInfoViewModel.showAvatar.getValue().booleanValue()) {
                params.put("personalSignature", editInfoViewModel.subtitleText.getValue());
            }
            // homeProvince and homeCity share showCityFlag but each checks its own text, so one
            // can be sent without the other when the other text is empty.
            if (editInfoViewModel.showCityFlag.getValue().booleanValue() && !TextUtils.isEmpty((CharSequence) editInfoViewModel.schoolText.getValue())) {
                params.put("homeProvince", editInfoViewModel.schoolText.getValue());
            }
            if (editInfoViewModel.showCityFlag.getValue().booleanValue() && !TextUtils.isEmpty((CharSequence) editInfoViewModel.cityText.getValue())) {
                params.put("homeCity", editInfoViewModel.cityText.getValue());
            }
            // Tags from the three lists are joined in order, each followed by a comma. All three
            // lists must be non-null.
            StringBuilder sb = new StringBuilder();
            List<String> tagsOne = editInfoViewModel.tagsOne;
            List<String> tagsTwo = editInfoViewModel.tagsTwo;
            List<String> tagsThree = editInfoViewModel.tagsThree;
            if (!tagsOne.isEmpty()) {
                for (int i = 0; i < tagsOne.size(); i++) {
                    sb.append(tagsOne.get(i));
                    sb.append(",");
                }
            }
            if (!tagsTwo.isEmpty()) {
                for (int i = 0; i < tagsTwo.size(); i++) {
                    sb.append(tagsTwo.get(i));
                    sb.append(",");
                }
            }
            if (!tagsThree.isEmpty()) {
                for (int i = 0; i < tagsThree.size(); i++) {
                    sb.append(tagsThree.get(i));
                    sb.append(",");
                }
            }
            // Drops the trailing comma. For tagsOne [a, b], an empty tagsTwo and tagsThree [c],
            // the result is "a,b,c". When all three lists are empty, no personalLabel is sent.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                params.put("personalLabel", String.valueOf(sb));
            }
            List<EditInfoBean.AvatarsBean> avatars = editInfoViewModel.avatars;
            if (!avatars.isEmpty()) {
                StringBuilder photoUrls = new StringBuilder();
                for (int i = 0; i < avatars.size(); i++) {
                    // Only non-empty URLs that start with "http" are kept, so an entry such as
                    // "a.jpg" is skipped. The list order is kept for the entries that pass.
                    if (!TextUtils.isEmpty(avatars.get(i).getImageUrl()) && avatars.get(i).getImageUrl().startsWith("http")) {
                        photoUrls.append(avatars.get(i).getImageUrl());
                        photoUrls.append(",");
                    }
                }
                // If no avatar passes the filter, userPhoto is left out rather than sent empty.
                if (photoUrls.length() > 0) {
                    photoUrls.deleteCharAt(photoUrls.length() - 1);
                    params.put("userPhoto", String.valueOf(photoUrls));
                }
            }
            ApiClient.getInstance().updateUserBasic(ApiClient.toFormBody(params)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<String>>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                }

                @Override
                public void onNext(ResultResponse<String> dataResultWrapper) {
                    LoadingHelper.dismiss();
                    // The callback runs for every server code before the failure check, so it sees
                    // non-100 codes too. After it returns, serviceException is called with true
                    // for any code other than 100.
                    resultCallback.onResult(dataResultWrapper.data, new ResponseCode(dataResultWrapper.code.intValue()), dataResultWrapper.msg);
                    if (dataResultWrapper.code.intValue() != 100) {
                        ExceptionUtils.serviceException(dataResultWrapper.code.intValue(), dataResultWrapper.msg, true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadingHelper.dismiss();
                    // The error goes to ExceptionUtils with true after the indicator is dismissed,
                    // and the callback is not called.
                    ExceptionUtils.handleException(e, true);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }
}
