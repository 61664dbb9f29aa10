/*
 * Input-panel action that lets the user ask to see the chat peer's WeChat, with each step chosen
 * by a server result code. A click calls the check endpoint with the stored login account, the
 * session and the peer id. Code 100 opens a confirm popup whose answer is sent on through
 * confirmWechatUnlock. Code 221 loads product info and shows CheckWeChatZeroPop, and 226 goes
 * straight to the use endpoint. Other codes open VIP purchase, real-name verification or the
 * shared error handling. Each request runs on the IO scheduler and handles its result on the main
 * thread, where every popup is built from getActivity().
 */
package com.torletor.hiyo.nimkit.actions;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;

import observer.ResultObserver;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CheckWechatBean;
import com.torletor.hiyo.model.UseCheckWechatBean;
import com.torletor.hiyo.model.VxProductPopInfoBean;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.RealVerifyPopupWindow;
import com.torletor.hiyo.widget.popup.CheckWeChatPop;
import com.torletor.hiyo.widget.popup.CheckWeChatZeroPop;
import com.torletor.hiyo.widget.popup.CopyWechatPopup;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class CheckWxAction extends BaseAction {
    private Animation animation;
    /**
     * Peer account id, set once in the constructor and sent as toAccountId by every request that
     * targets the other user.
     */
    private String toAccountId;
    private NimMessageFragment nimMessageFragment;

    /**
     * Registers the icon and label with BaseAction and captures the peer id, so later clicks reuse
     * it.
     */
    public CheckWxAction(String toAccountId , NimMessageFragment nimMessageFragment) {
        super(R.drawable.icon_wx_request, R.string.input_panel_check_wx);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;

    }


    @Override
    public void onClick() {
        checkWechat();
    }


    /**
     * Builds a form body from the stored credentials and the peer id, then posts it to the check
     * endpoint. An empty account or session value is left out of the map rather than sent blank,
     * so the server sees only the keys that exist.
     */
    private void checkWechat(){
        HashMap<String, String> map = new HashMap<>();
        String mAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String mToken = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(mAccountId)) {
            map.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(mToken)) {
            map.put("sessionId", mToken);
        }
        // toAccountId is put without an emptiness check, unlike the stored credentials.
        map.put("toAccountId" , toAccountId);
        RequestBody body = ApiClient.toFormBody(map);
        // The check response only chooses the next step. The data for the copy popup comes later,
        // from the use endpoint in useWechatCheck or confirmWechatUnlock.
        ApiClient.getInstance().getCheckWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<CheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<CheckWechatBean> response) {

                        // On 100 the popup shows the returned data and reports the user's choice,
                        // which is then sent as the unlock confirmation for the same peer.
                        if (response.code == 100 ){//返回正确
                            CheckWeChatPop pop = new CheckWeChatPop(getActivity());
                            pop.bindData(response.data);
                            pop.setOnResultListener(new CheckWeChatPop.CheckResultListener() {
                                @Override
                                public void onResult(boolean isUnlock) {
                                    // isUnlock decides whether confirmFlag=1 goes into the
                                    // follow-up request.
                                    confirmWechatUnlock(isUnlock,toAccountId,pop);
                                }

                            });
                            pop.showPopupWindow();
                        }
                        else if (response.code == 223){
                            // 223 and 229 both open the VIP purchase window; they differ only in
                            // the source tag passed.
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
                        }else if (response.code == 222){
                            // 222 shows RealVerifyPopupWindow after resetting it with
                            // refreshViewState(null, true).
                            RealVerifyPopupWindow real = new RealVerifyPopupWindow(getActivity());
                            real.refreshViewState(null, true);
                            real.showPopupWindow();
                        }else if (response.code == 221){
                            // 221 starts the product-info request instead of showing a popup here.
                            checkWechatZeroCost();
                        }else if (response.code == 226){
                            // 226 skips the confirm popup and calls the use endpoint directly. The
                            // server message is passed along so it can be toasted on success.
                            useWechatCheck(response.msg , toAccountId);
                        }else if (response.code == 229){
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT2");
                        }else {
                            // Any other code, including unknown ones, goes to the shared
                            // service-exception handler along with its message.
                            ExceptionUtils.serviceException(response.code,response.msg,true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures go to the shared handler. This request showed
                        // no loading indicator, so there is nothing to dismiss.
                        ExceptionUtils.handleException(e);
                    }
                });




    }

    /**
     * Shows a loading indicator, then fetches popup info using only the login credentials; no peer
     * id is put in this body. The indicator is dismissed in both onNext and onError, so any new
     * exit path must also dismiss it.
     */
    private void checkWechatZeroCost(){

        LoadingHelper.show(getActivity());

        HashMap<String, String> map = new HashMap<>();
        String mAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String mToken = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(mAccountId)) {
            map.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(mToken)) {
            map.put("sessionId", mToken);
        }

        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getVxProductPopInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> response) {
                        LoadingHelper.dismiss();
                        if (response.code == 100) {
                            CheckWeChatZeroPop checkWeChatZeroPop = new CheckWeChatZeroPop(getActivity());
                            // The popup gets the peer id separately because this request's body
                            // did not carry it.
                            checkWeChatZeroPop.bindData(response.data,toAccountId);
                            checkWeChatZeroPop.showPopupWindow();


                        } else {
                            // Unlike the other result handlers in this class, this one calls the
                            // two-argument serviceException overload.
                            ExceptionUtils.serviceException(response.code, response.msg);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls the use endpoint for toAccountId without confirmFlag. On 100 it toasts msg in the
     * centre when msg is non-empty, and opens the copy popup only when the returned type is 1. Any
     * other type shows nothing beyond that toast.
     */
    private void useWechatCheck(String msg , String toAccountId){
        HashMap<String, String> map = new HashMap<>();
        String mAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String mToken = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(mAccountId)) {
            map.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(mToken)) {
            map.put("sessionId", mToken);
        }
        map.put("toAccountId" , toAccountId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getUseCheckWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code == 100){
                            if (!TextUtils.isEmpty(msg)) {
                                // Centres the toast through the shared default maker before
                                // showing it.
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showShort(msg);
                            }

                            if (response.data.getType() == 1){

                               CopyWechatPopup wechatPopup =  new CopyWechatPopup(getActivity() , response.data);
                               wechatPopup.showPopupWindow();


                            }


                        }else if (response.code == 223){
                            // Here 223 opens VIP purchase with the message-page tag, not the
                            // WeChat tags used by the check.
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (response.code == 222) {
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(getActivity());
                            realVerifyPopupWindow.refreshViewState(null, true);
                            // Unlike on the check path, this verification popup can be closed by
                            // tapping outside it.
                            realVerifyPopupWindow.setDismissOutsideEnabled(true);
                            realVerifyPopupWindow.showPopupWindow();
                        }
                        else {
                            ExceptionUtils.serviceException(response.code,response.msg,true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }
                });
    }

    /**
     * Sends the choice made in CheckWeChatPop to the same use endpoint as useWechatCheck.
     * confirmFlag is added only when isUnlock is true. A false answer still sends the request,
     * just without the flag.
     */
    private void confirmWechatUnlock(boolean isUnlock,String receiverID , CheckWeChatPop checkWeChatPop){
        HashMap<String, String> map = new HashMap<>();
        String mAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String mToken = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(mAccountId)) {
            map.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(mToken)) {
            map.put("sessionId", mToken);
        }
        map.put("toAccountId" , receiverID);

        if (isUnlock){
            map.put("confirmFlag" , "1");
        }

        RequestBody body = ApiClient.toFormBody(map);
        // Uses the same endpoint as useWechatCheck; the two differ only in confirmFlag and in the
        // success toast.
        ApiClient.getInstance().getUseCheckWechat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code == 100){
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            // Success always shows the fixed unlocked-privilege string, whatever
                            // the server msg says, and then the copy popup when the type is 1.
                            ToastUtils.showShort(R.string.successfully_unlocked_consume_one_viewing_privilege);
                            if (response.data.getType() == 1){

                                CopyWechatPopup wechatPopup =  new CopyWechatPopup(getActivity() , response.data);
                                wechatPopup.showPopupWindow();


                            }

                        }else if (response.code == 223){
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");

                        }
                        else if (response.code == 222) {
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(getActivity());
                            realVerifyPopupWindow.refreshViewState(null, true);
                            realVerifyPopupWindow.setDismissOutsideEnabled(true);
                            realVerifyPopupWindow.showPopupWindow();

                        }else {
                            ExceptionUtils.serviceException(response.code,response.msg,true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }
                });

    }



}
