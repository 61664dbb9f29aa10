/*
 * Reacts to error codes from server responses: 101 logs the user out of the app and the IM
 * service, 102 shows the club popup, 103 shows the VIP purchase popup, and any other code is
 * ignored. Each UI step acts only on the current activity from ActivityStack, and only when that
 * activity is a resumed BaseCustomActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.LibraryListenerProvider;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;

import manager.ActivityStack;

/**
 * 错误码处理
 */

public class ErrorCodeHandler implements LibraryListenerProvider.OnServiceResponseErrorCodeListener {
    @Override
    public void onResponseErrorCode(int code, String msg) {
        Activity act;
        if (code == 101) {
            MyApplication.logout();
            // 退出IM的登录状态
            NIMClient.getService(AuthService.class).logout();
            Log.e("logout", "code==" + code);

            act = ActivityStack.getInstance().currentActivity();
            // The logout above has already happened even when this check fails; only the jump to
            // SplashLoginActivity and the finishing of the current screen are skipped.
            if (act instanceof BaseCustomActivity && ((BaseCustomActivity) act).isResumed()) {
                act.startActivity(new Intent(act, SplashLoginActivity.class));
                act.finish();
            }
        } else if (code == 102) {     // 俱乐部弹窗
            act = ActivityStack.getInstance().currentActivity();
            if (act instanceof BaseCustomActivity && ((BaseCustomActivity) act).isResumed()) {
                // This check stops repeated 102 responses from stacking several club popups.
                if (!ClubPopupWindowNew.isClubPopupShowing()) {
                    new ClubPopupWindowNew(act);
                }
            }
        } else if (code == 103) {
            act = ActivityStack.getInstance().currentActivity();
            if (act instanceof BaseCustomActivity && ((BaseCustomActivity) act).isResumed()) {
                // Index 4 needs CoinUseType to hold at least five entries; the fifth entry is
                // passed to the popup together with the fixed tag.
                String[] strings = act.getResources().getStringArray(R.array.CoinUseType);
                new BuyVipPopupWindow(act, strings[4], "VIP_CHAT_PAGE_MESSAGE");
            }
        }
    }
}
