/*
 * Routes app links and server notification types to screens, popups and follow-up API calls.
 * handleSkipUrl sorts a link by scheme and passes the app's own scheme to handleDeepLinkPath,
 * which takes the first branch whose marker occurs in the lowercased path. Many branches start a
 * request that adds accountId and sessionId from PreferenceHelper only when they are non-empty;
 * the request runs on Schedulers.io() and its popup is shown from the main thread. The one piece
 * of shared state, sharedViewModel, is assigned only in handleSkipUrl and read by the tab branches
 * of handleDeepLinkPath. So handleSkipUrl must have run before handleDeepLinkPath is called on its
 * own.
 */
package com.torletor.hiyo.ui.web;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.mixpush.CustomNotificationHelper;
import com.torletor.hiyo.model.BoostInfoBean;
import com.torletor.hiyo.model.BuyBoomBean;
import com.torletor.hiyo.model.BuySuperRecBean;
import com.torletor.hiyo.model.GiftOnePopBean;
import com.torletor.hiyo.model.GiftSomePopBean;
import com.torletor.hiyo.model.GuideChatObjBean;
import com.torletor.hiyo.model.MedalBean;
import com.torletor.hiyo.model.MessageBombPopBean;
import com.torletor.hiyo.model.MessageStateBean;
import com.torletor.hiyo.model.QuickMatchBean;
import com.torletor.hiyo.model.QuickRecBean;
import com.torletor.hiyo.model.RecReasonBean;
import com.torletor.hiyo.model.SendCardBean;
import com.torletor.hiyo.model.ShareConfigBean;
import com.torletor.hiyo.model.UseCheckWechatBean;
import com.torletor.hiyo.model.VipDiscountBean;
import com.torletor.hiyo.model.VxProductPopInfoBean;
import com.torletor.hiyo.ui.chats.activity.ReportActivity;
import com.torletor.hiyo.ui.chats.activity.SystemNotifyActivity;
import com.torletor.hiyo.ui.dynamic.activity.DynamicIssueActivity;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.medal.MedalAcitvity;
import com.torletor.hiyo.ui.mine.activity.CustomFaceLivenessActivity;
import com.torletor.hiyo.ui.mine.activity.EditInfoActivity;
import com.torletor.hiyo.ui.mine.activity.MyMedalActivity;
import com.torletor.hiyo.ui.mine.activity.MyVipActivity;
import com.torletor.hiyo.ui.mine.activity.PropsActivity;
import com.torletor.hiyo.ui.mine.activity.VideoVerifyActivity;
import com.torletor.hiyo.ui.mine.activity.WalletActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.LikeYouActivity;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.ui.vip.popup.BoostSelectPopup;
import com.torletor.hiyo.ui.vip.popup.BuyBoomPop;
import com.torletor.hiyo.ui.vip.popup.BuyChatTimesPopup;
import com.torletor.hiyo.ui.vip.popup.BuySuperRecPop;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.ui.vip.popup.GiftPopupNew;
import com.torletor.hiyo.ui.vip.popup.QuickRecCompletePop;
import com.torletor.hiyo.ui.vip.popup.QuickRecIngPop;
import com.torletor.hiyo.ui.vip.popup.QuickSelectPopup;
import com.torletor.hiyo.ui.vip.popup.RealVerifyPopupWindow;
import com.torletor.hiyo.widget.popup.ActivitySharePopup;
import com.torletor.hiyo.widget.popup.AddCodePopup;
import com.torletor.hiyo.widget.popup.AddWechatPopup;
import com.torletor.hiyo.widget.popup.BoostInfoFinishiPop;
import com.torletor.hiyo.widget.popup.BoostInfoToUsePop;
import com.torletor.hiyo.widget.popup.BoostInfoUseingPop;
import com.torletor.hiyo.widget.popup.ChatHGuidePop;
import com.torletor.hiyo.widget.popup.CheckWeChatZeroPop;
import com.torletor.hiyo.widget.popup.CopyWechatPopup;
import com.torletor.hiyo.widget.popup.GiftOnePop;
import com.torletor.hiyo.widget.popup.GiftSomePop;
import com.torletor.hiyo.widget.popup.MessageBoomEndPop;
import com.torletor.hiyo.widget.popup.MessageBoomMalePop;
import com.torletor.hiyo.widget.popup.MessageBoomUseingPop;
import com.torletor.hiyo.widget.popup.MessagePopup;
import com.torletor.hiyo.widget.popup.NoContactPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.torletor.hiyo.widget.popup.RetainVipPopup;
import com.torletor.hiyo.widget.popup.SendContactPop;
import com.torletor.hiyo.widget.popup.SendGiftPopup;
import com.torletor.hiyo.widget.popup.VipDiscountPop;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.common.PictureImageLoader;

import app.chat.ChatIntentBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.api.ApiClient;
import app.api.RequestParamFactory;

import observer.ResultObserver;

import collection.MapBuilder;
import media.MediaTypeUtils;
import toast.ToastUtils;
import util.GsonHelper;
import loading.LoadingHelper;
import utils.NumberUtils;
import util.PermissionUtils;

import util.PreferenceHelper;
import com.blankj.utilcode.util.ScreenUtils;
import util.StringUtils;

import manager.ActivityStack;

/**
 * All members are static, and each method takes the Context it needs from its caller. Nothing is
 * kept between calls except sharedViewModel.
 */
public class WebSchemeHandler {

    public static final String WEB_SCHEME = "fdjweb";

    public static final String WEBS_SCHEME = "fdjwebs";
    private static final String WX_PREFIX = "//wx";
    /**
     * Exact scheme name for links handed to the system as an intent URI in handleSkipUrl.
     */
    private static final String ALIPAYS_SCHEME = "alipays";
    /**
     * Taken from MyApplication.getViewModel on every handleSkipUrl call. The tab branches of
     * handleDeepLinkPath read it when the current screen is not MainActivity, and it stays null
     * until handleSkipUrl first runs.
     */
    private static SharedViewModel sharedViewModel;

    /**
     * Takes the short class name of the top activity of the first task that getRunningTasks(1)
     * returns and checks whether it contains className. The match is a substring test, so "Main"
     * matches a short name such as ".MainActivity". A missing top name returns false before
     * className is validated, so the IllegalArgumentException for an empty className is thrown
     * only when a top name was found.
     */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String topClassName;

        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);//获取正在运行的任务的信息
        if (runningTaskInfo != null) {
            ComponentName cn = runningTaskInfo.get(0).topActivity;
            topClassName= cn.getShortClassName();//获取前台的activity的shortClassName
        }else {
            topClassName = null;
        }
        if (TextUtils.isEmpty(topClassName)) {
            return false;
        }
        if (TextUtils.isEmpty(className)) {
            throw new IllegalArgumentException();
        }
        return topClassName.contains(className);//判断依据是前台的activity的shortClassName 与传进来的是否一致
    }

    /**
     * Returns true when some branch took the link: an app-scheme path that handleDeepLinkPath
     * accepted, an alipays intent, a converted web scheme or a WebViewActivity launch. An empty
     * link or a null context gives false. Any exception thrown inside, including a
     * ClassCastException from deep-link branches that cast the context to Activity, is printed and
     * turned into false.
     */
    public static boolean handleSkipUrl(final Context context, String skipUrl, final boolean fromPush){
        MyApplication application = (MyApplication) Utils.getApp();
        // Refreshed before the argument checks, so even a rejected call leaves sharedViewModel set
        // for later handleDeepLinkPath calls.
        sharedViewModel = application.getViewModel(SharedViewModel.class);
        if (TextUtils.isEmpty(skipUrl) || context == null) {
            return false;
        }
        try {
            String schemeStr = context.getString(R.string.scheme_fdj);
            Log.d("TAGG", "SkipUrl="+skipUrl);
            // Uri.parse is lenient, so a malformed link still yields a Uri and simply fails to
            // match the branches below.
            Uri uri = Uri.parse(skipUrl);
            String scheme = uri.getScheme();
            String schemeStrIgnore = uri.getSchemeSpecificPart();
            // Exact, case-sensitive comparison with the resource text; this branch is tested
            // first, so the app scheme never reaches the //wx test.
            if (schemeStr.equals(scheme)) {
                // The same text becomes the deep-link path, so query values also take part in
                // handleDeepLinkPath's substring matching. A query value containing home.html
                // would therefore hit the home branch.
                String path = uri.getSchemeSpecificPart();
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                return handleDeepLinkPath(context, uri, path, fromPush);
            }else if(schemeStrIgnore.startsWith(WX_PREFIX)){//暂不支持微信跳转
                return false;
            }else if(ALIPAYS_SCHEME.equals(scheme)){//支持支付宝跳转，打开支付宝
                // URI_INTENT_SCHEME reads the whole link as a serialized intent. Adding BROWSABLE
                // and clearing the component and selector means any explicit target written into
                // the link is dropped, and the system resolves the receiving app.
                Intent intent = Intent.parseUri(skipUrl, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
                return true;
            }else if(TextUtils.equals(scheme,WEB_SCHEME)|| TextUtils.equals(scheme,WEBS_SCHEME) ){
                //转为http或https，用浏览器打开
                return convertAndOpenWebScheme(context, skipUrl);
            }else if(!TextUtils.isEmpty(scheme) && scheme.startsWith("http")){
                //HTTP跳转,打开链接
                Intent intent = new Intent(context, WebViewActivity.class);
                // The address travels under the extra key WebViewActivity.Tag.key. The
                // startsWith("http") test admits http and https alike.
                intent.putExtra("WebViewActivity.Tag.key", skipUrl);
                context.startActivity(intent);
                return true;
            }
        }catch (Exception e){
            // Parsing, intent and startActivity exceptions all end here, and the method then falls
            // through to false.
            e.printStackTrace();
        }
        // Also reached when the scheme matches none of the branches, for example an unknown custom
        // scheme or a link with no scheme.
        return false;
    }

    @SuppressLint("CheckResult")
    public static void requestStoragePermission(final Context context) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openPictureSelector(context);
        } else {
            // The boolean result arrives after the user answers the system dialog, on the
            // subscription made here.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(result -> onGalleryPermissionResult(context, result));
        }
    }

    // 将fdjWeb或fdjWebs转换为http或https，用浏览器访问
    public static boolean convertAndOpenWebScheme(Context context, String skipScheme) {
        // Guards the parse below; a null context or an empty link returns false without opening
        // anything.
        if (context == null || TextUtils.isEmpty(skipScheme)) {
            return false;
        }
        try {
            // Uri is used only to read the scheme. The rest of the address is copied from the raw
            // string, so its percent-encoding stays exactly as written.
            Uri uri = Uri.parse(skipScheme);
            String scheme = uri.getScheme();
            StringBuilder sb = new StringBuilder();
            String url = skipScheme.substring(scheme.length());
            if (TextUtils.equals(scheme, WEB_SCHEME)) {
                sb.append("http").append(url);
            }else if (TextUtils.equals(scheme, WEBS_SCHEME)) {
                sb.append("https").append(url);
            }
            // A bare ACTION_VIEW intent lets the system choose a browser. If no app handles the
            // address, startActivity throws ActivityNotFoundException and the method returns
            // false.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(sb.toString());
            intent.setData(content_url);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param path 解析出的页面分发字符串
     */
    public static boolean handleDeepLinkPath(final Context context, Uri uri, final String path, final boolean fromPush) {
        // A true result means a branch claimed the path, even when that branch only started an
        // asynchronous request whose outcome is not known yet. False means no marker matched, a
        // required query value was missing, or the context did not fit.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Only this copy, used for marker matching, is lowercased; query values are still read
        // from uri in their original case. The markers are tested top to bottom, so a path holding
        // two markers goes to whichever is tested first.
        String url = path.toLowerCase();
        Log.d("TAGG", "path="+url);
        // From MainActivity the home tab is selected in place. From any other screen, the value 1
        // goes to sharedViewModel.setBadgeCount and that screen finishes. The cast to Activity
        // throws for a non-Activity context, which handleSkipUrl catches and reports as false; the
        // same holds for every direct cast further down.
        if (url.contains("home.html")) {
            if(context instanceof MainActivity){
                ((MainActivity)context).switchToTab(0);
            }else {
                sharedViewModel.setBadgeCount(1);
                ((Activity)context).finish();
            }
            return true;
        } else  if (url.contains("msg.html") && !url.contains("notifymsg.html")) {
            // tab defaults to 0 and is handed to selectMessageTab after the main tab switch. For
            // example, msg.html?tab=1 ends on message sub-tab 1.
            final int messageTab = NumberUtils.parseInt(uri.getQueryParameter("tab"), 0);
            if(context instanceof MainActivity){
                MainActivity mainActivity = ((MainActivity) context);
                mainActivity.switchToTab(2);
                // key_is_show_topic shifts the main tabs by one, so the message tab is index 3
                // with it set and 2 without it.
                if (PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false)) {
                    mainActivity.switchToTab(3);
                }else {
                    mainActivity.switchToTab(2);
                }
                mainActivity.selectMessageTab(messageTab,true);
            }else {
                // Outside MainActivity the same 3-or-2 choice goes to setBadgeCount, and then the
                // activity finishes.
                if (PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false)) {
                    sharedViewModel.setBadgeCount(3);
                }else {
                    sharedViewModel.setBadgeCount(2);
                }
                ((Activity)context).finish();
            }
            return true;
        } else if (url.contains("topic.list.html")) {
            // medalId keeps its case because it is read from uri. Without it, MainActivity shows
            // tab 1; any other screen only touches the view model, only when the topic flag is
            // set, and does not finish. With it, MedalAcitvity opens with the id as the tag extra
            // and the current activity finishes.
            String medalId = uri.getQueryParameter("medalId");
            if (TextUtils.isEmpty(medalId)) {
                if(context instanceof MainActivity){
                    ((MainActivity)context).switchToTab(1);
                }else {
                    if (PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false)) {
                        sharedViewModel.setBadgeCount(1);
                    }
                }
            }else {
                Intent intent = new Intent(context, MedalAcitvity.class);
                intent.putExtra("tag", ""+medalId);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
            return true;
        } else  if (url.contains("topic.list.mine.html")) {
            // This branch must stay above the mine.html one, because topic.list.mine.html also
            // contains mine.html and would otherwise be taken as the mine tab.
            context.startActivity(new Intent(context, MyMedalActivity.class));
            ((Activity)context).finish();
            return true;
        } else if (url.contains("mine.html")) {
            //主界面显示主题tab时，我的tab下标后移一位
            int mineTab = 2;
            if (PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false)) {
                mineTab = 3;
            }
            // The same mineTab drives both paths: switchToTab inside MainActivity, and
            // setBadgeCount plus finish elsewhere. With the topic flag set, both receive 3.
            if(context instanceof MainActivity){
                ((MainActivity)context).switchToTab(mineTab);
            }else {
                sharedViewModel.setBadgeCount(mineTab);
                ((Activity)context).finish();
            }
            return true;
        } else if (url.contains("chat.p2p.html")) {
            // The peer comes from accountId, and a missing one returns false. Otherwise the
            // boolean from ChatIntentBuilder.open() becomes this method's result, so a failed open
            // is reported to the caller.
            String otherId = uri.getQueryParameter("accountId");
            if (TextUtils.isEmpty(otherId)) {
                return false;
            }
            return new ChatIntentBuilder(context, otherId).open();
        } else if (url.contains("mine.edit.html")) {
            // mine.edit.html does not contain mine.html, so the earlier mine branch cannot take
            // it.
            EditInfoActivity.start(context);
            return true;
        }
        else if (url.contains("other.html")) {
            // other.html needs accountId; without it the link is refused with false rather than
            // opening an empty profile.
            String otherId = uri.getQueryParameter("accountId");
            if (TextUtils.isEmpty(otherId)) {
                return false;
            }
            UserHomeOtherMvvmActivity.openPage(context, otherId, 1);
            return true;
        }
        else if (url.contains("mine.pocket.html")) {
            // tab picks the wallet page. 1 gives the coupon extra, while 0 and every other value
            // give the gold extra through the shared default label; for example, tab=5 opens gold.
            int postion = NumberUtils.parseInt(uri.getQueryParameter("tab"), 0);
            Intent intent = new Intent(context, WalletActivity.class);
            switch (postion) {
                case 0:
                default:
                    intent.putExtra("tag", "gold");
                    break;
                case 1:
                    intent.putExtra("tag", "coupon");
                    break;
            }
            // The flag is added only when the context is the MyApplication instance; an Activity
            // context starts the wallet inside its own task.
            if(context instanceof  MyApplication){
                Log.d("TAGG", "context="+context);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//非Activity的context启动需要新任务栈
            }
            context.startActivity(intent);
            return true;
        }
        else if (url.contains("mine.vip.html")) {
            context.startActivity(new Intent(context, MyVipActivity.class));
            return true;
        }
        else if (url.contains("mine.auth.html")) {
            context.startActivity(new Intent(context, VideoVerifyActivity.class));
            return true;
        }
        else if (url.contains("third.auth.html")) {
            requestVerifyPermissions(context);
            return true;
        }
        else if (url.contains("topic.publish.html")) {
            openTopicPublish(context,fromPush);
            return true;
        }
        else if (url.contains("rmb.pop.html")) {
            // rmb.pop.html refuses a non-Activity context up front with false, because every
            // sub-type below needs an Activity for its popup.
            if (!(context instanceof Activity)) {
                return false;
            }
            final Activity activity = (Activity) context;
            // type is compared case-sensitively with VISITED, CLUBMEMBER, VIP and retain. Anything
            // else, including a missing type, returns false.
            String type = uri.getQueryParameter("type");
            if(TextUtils.equals("VISITED", type)){//购买PG会员
                // The from value is taken from a fixed slot of the VisitForm string array, so that
                // array needs at least 11 entries or the lookup throws.
                String[] visitEcosome = context.getResources().getStringArray(R.array.VisitForm);
                BuyVisitPGPopup b = new BuyVisitPGPopup(activity, visitEcosome[10],null);
                return true;
            }
            else if(TextUtils.equals("CLUBMEMBER", type)){//购买俱乐部会员
                // isClubPopupShowing stops a second club popup from being stacked on the first.
                // The branch still returns true when one is already up.
                if (!ClubPopupWindowNew.isClubPopupShowing()) {
                    ClubPopupWindowNew  c = new ClubPopupWindowNew(activity);
                }
                return true;
            }
            else if(TextUtils.equals("VIP", type)){//购买VIP
                // Slot 15 of VipForm goes in as the from value with a null type, so VipForm needs
                // at least 16 entries.
                String[] vipEcosome = activity.getResources().getStringArray(R.array.VipForm);
                BuyVipPopupWindow vip = new BuyVipPopupWindow(activity, null, vipEcosome[15]);
                return true;
            }
            else if(TextUtils.equals("retain", type)){
                new RetainVipPopup(activity).showPopupWindow();
                return true;
            }else {
                return false;
            }
        }
        else if (url.contains("coins.pop.html")) {
            if (!(context instanceof Activity)) {
                return false;
            }
            Activity activity = (Activity) context;
            // The only accepted types are the texts in slots 1 to 3 of CoinUseType, so that array
            // needs at least four entries. Each accepted type opens ConsumeCoinByPGPopup with the
            // type itself; the text of slot 0, or any unknown value, returns false.
            String[] buyCoin = context.getResources().getStringArray(R.array.CoinUseType);
            String type = uri.getQueryParameter("type");
            if(TextUtils.equals(buyCoin[1],type)){
                new com.torletor.hiyo.ui.vip.popup.ConsumeCoinByPGPopup(activity, type).showPopupWindow();
                return true;
            }
            else if(TextUtils.equals(buyCoin[2],type)){
                new com.torletor.hiyo.ui.vip.popup.ConsumeCoinByPGPopup(activity, type).showPopupWindow();
                return true;
            }
            else if(TextUtils.equals(buyCoin[3],type)){
                new com.torletor.hiyo.ui.vip.popup.ConsumeCoinByPGPopup(activity, type).showPopupWindow();
                return true;
            }
            else{
                return false;
            }
        }else if (url.contains("message.gift.html")) {
            // message.gift.html reads its peer from sessionId and needs both an Activity context
            // and a non-empty id. The context is then cast further, to AppCompatActivity, which a
            // plain Activity does not satisfy.
            String otherId = uri.getQueryParameter("sessionId");
            if (!(context instanceof Activity) || TextUtils.isEmpty(otherId)) {
                return false;
            }
            GiftPopupNew giftPopup = new GiftPopupNew((AppCompatActivity) context, otherId);
            giftPopup.showPopupWindow();
            return true;
        }
        else if (url.contains("vip.pop.html")) {
            // type and from are forwarded untouched, so either may be null when the link leaves it
            // out.
            String type = uri.getQueryParameter("type");
            String from = uri.getQueryParameter("from");
            BuyVipPopupWindow b = new BuyVipPopupWindow((Activity) context,  type, from);
            return true;
        }
        else if (url.contains("visit.pop.html")) {
            String type = uri.getQueryParameter("type");
            String from = uri.getQueryParameter("from");
            // from fills the popup's first string argument, the same slot that the VISITED branch
            // of rmb.pop.html fills from VisitForm.
            BuyVisitPGPopup b = new BuyVisitPGPopup((Activity) context, from, null);
            return true;
        }
        else if (url.contains("vmsg.pop.html")) {
            // The peer arrives in a query parameter named vmsg and may be null when the link does
            // not carry it.
            String otherId = uri.getQueryParameter("vmsg");
            AddWechatPopup addWechatPopup = new AddWechatPopup(context, otherId);
            addWechatPopup.showPopupWindow();
            return true;
        }
        else if (url.contains("goddess.select.html")) {
            // goddess.select.html goes through requestStoragePermission, so this branch inherits
            // its need for a FragmentActivity context.
            requestStoragePermission(context);
            return true;
        }
        else if (url.contains("supperrec.pop.html")) {
            // QuickSelectPopup.fetchAndShow does its own request; this branch only hands over the
            // context cast to Activity.
            QuickSelectPopup.fetchAndShow((Activity) context);
            return true;
        }
        else if (url.contains("mine.invitecode.html")) {
            // The share config is requested with type "2"; the popup appears only after
            // showActivityShare gets its reply.
            showActivityShare(context, "2");
            return true;
        }else if (url.contains("share.code.pop.html")) {
            AddCodePopup addCodePopup = new AddCodePopup(context);
            addCodePopup.showPopupWindow();
            return true;
        }
        else if (url.contains("visitorlikeme.html")) {
            // The visitor list opens through ActivityUtils with type SEEME and is followed by
            // markAsRead(0). The system-notice branch below pairs SYSTEM with markAsRead(1) in the
            // same way.
            Bundle bundle = new Bundle();
            bundle.putString("type", "SEEME");
            ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);
            CustomNotificationHelper.markAsRead(0);
            return true;
        }
        else if (url.contains("notifymsg.html")) {
            Log.e("TAGG", "跳转通知页面");
            Bundle bundle = new Bundle();
            bundle.putString("type", "SYSTEM");
            ActivityUtils.startActivity(bundle, SystemNotifyActivity.class);
            CustomNotificationHelper.markAsRead(1);
            return true;
        }
        else if (url.contains("chat.html")) {
            // chat.html takes its peer from other, unlike chat.p2p.html, which uses accountId. It
            // returns true even when the id is missing or open() fails.
            String otherId = uri.getQueryParameter("other");
            if (!TextUtils.isEmpty(otherId)) {
                new ChatIntentBuilder(context, otherId).open();
            }
            return true;
        } else if (url.contains("vmessage.pop.html")) {
            // vmessage.pop.html fetches product info first. toAccountId is bound only to the popup
            // built from the reply and is not sent in the request.
            String toAccountId = uri.getQueryParameter("other");
            showMessageVxPop(context, toAccountId);
            return true;
        } else if (url.contains("vip.retain.pop.html")) {
            // Shows the same RetainVipPopup as rmb.pop.html?type=retain, but accepts any Context,
            // without the Activity check.
            RetainVipPopup twoNew = new RetainVipPopup(context);
            twoNew.showPopupWindow();
            return true;
        } else if (url.contains("user.impeach.html")) {
            // A missing other is passed to ReportActivity.start as null.
            String toAccountId = uri.getQueryParameter("other");
            ReportActivity.start(context, toAccountId);
            return true;
        } else if (url.contains("gift.lock.pop.html")) {
            String toAccountId = uri.getQueryParameter("other");
            // The close listener is set after showPopupWindow and dismisses the same popup
            // instance that the anonymous class captures.
            SendGiftPopup popup = new SendGiftPopup(context, toAccountId);
            popup.showPopupWindow();
            popup.setCloseListener(new SendGiftPopup.OnCloseListener() {
                @Override
                public void onClose() {
                    popup.dismiss();
                }
            });
            return true;
        } else if (url.contains("privilege.unlock.html")) {
            // The request runs on io and its reply comes back on the main thread. Code 100 leads
            // to no UI, and any other code goes to serviceException. The branch returns true at
            // once, before the reply arrives.
            unlockPrivilege(context, uri.getQueryParameter("other")).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                        @Override
                        public void onError(Throwable e) {
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(ResultResponse<Boolean> response) {
                            if (response.code.intValue() != 100) {
                                ExceptionUtils.serviceException(response.code.intValue(), response.msg, true);
                            }
                        }
                    });
            return true;
        }else if (url.contains("contact.send.card.html")) {
            // Both ids are read from the link here. The popup depends on the getSendCard reply
            // that sendContactCard receives later.
            sendContactCard(context, uri.getQueryParameter("accountId"), uri.getQueryParameter("toAccountId"));
            return true;
        }
        else if (url.contains("vmsg.view.html")) {
            // Starts the showVmsgView flow: showVmsgView sends getCheckWechat, and
            // CheckWechatObserver picks the next popup from the reply code.
            showVmsgView(context, uri.getQueryParameter("from"), uri.getQueryParameter("other"));
            return true;
        }
        else if (url.contains("accostchat.pop.html")) {
            new BuyChatTimesPopup((Activity) context);
            return true;
        }
        else if (url.contains("supperrec.status.pop.html")){
            showSuperRecStatus(context);
            return true;
        }else if (url.contains("bombmsg.status.html")){
            showMessageBombStatus(context);
            return true;
        }
        else if (url.contains("bombmsg.pop.html")){
            // from is an optional request field. A reply with code 242 reroutes to the
            // bombmsg.buy.pop.html branch through handleSkipUrl.
            showMessageBombMalePop(context,uri.getQueryParameter("from"));
            return true;
        }else if (url.contains("mine.propsstore.html")){//前往道具商店
            context.startActivity(new Intent(context, PropsActivity.class));
            return true;
        }else if (url.contains("bombmsg.buy.pop.html")){//购买消息轰炸
            showBombBuyPop(context);
            return true;
        }else if (url.contains("supperrec.buy.pop.html")){//购买超级推荐
            showSuperRecBuyPop(context);
            return true;
        }else if (url.contains("boost.buy.pop.html")){//购买boost
            showSuperRecBuyPop(context);
            return true;
        }
        else if (url.contains("boost.status.pop.html")){
            showBoostStatus(context);
            return true;
        }
        else if (url.contains("boost.pop.html")){
            // from is optional. A reply with code 241 reroutes to boost.buy.pop.html through
            // handleSkipUrl, under the same scheme condition as the other fixed sjapp links.
            showBoostPop(context,uri.getQueryParameter("from"));
            return true;
        }else if (url.contains("vip.discount.pop.html")){
            showVipDiscountPop(context);
            return true;
        }else if (url.contains("guide.topic.photo.html")){
            // auditId keeps its original case because it is read from uri, not from the lowercased
            // copy.
            submitGuideTopicPhoto(context,uri.getQueryParameter("auditId"));
            return true;
        }
        else if (url.contains("gift.one.pop.html")){
            // userId reaches the request as toAccountId and is also handed to the popup built from
            // the reply.
            showGiftOnePop(context,uri.getQueryParameter("userId"));
            return true;
        }
        else if (url.contains("gift.some.pop.html")){
            showGiftSomePop(context,uri.getQueryParameter("userId"));
            return true;
        }
        else if (url.contains("guide.topic.position.html")){
            // cityCode goes to setAutoTopicPosition; the user sees only a success or failure
            // toast.
            submitCityCheckIn(context,uri.getQueryParameter("cityCode"));
            return true;
        }
        else if (url.contains("close.app.html")){
            // Only sets ActivityStack's close flag to FALSE; no screen is opened or closed here.
            ActivityStack.getInstance().setCloseFlag(Boolean.FALSE);
            return true;
        }
        else if (url.contains("nearby.html")){
            // nearby.html acts only inside MainActivity: it selects main tab 0 and then home
            // sub-tab 1. Elsewhere it still returns true without doing anything.
            if( context instanceof MainActivity ){
                ((MainActivity)context).switchToTab(0);
                ((MainActivity)context).selectHomeTab(1,false);
            }
            return true;
        }
        else if (url.contains("likes.list.html")){
            if( context instanceof MainActivity ){
                //当前页面主界面显主题，需要到第三tab
                int likesTab = 1;
                if (PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false)) {
                    likesTab = 2;
                    ((MainActivity)context).switchToTab(likesTab);
                }else {
                    ((MainActivity)context).switchToTab(likesTab);
                }
            }else {
                // Outside MainActivity the same 1-or-2 choice goes to setBadgeCount before the
                // activity finishes, matching the index used inside MainActivity.
                if (PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false)) {
                    sharedViewModel.setBadgeCount(2);
                }else {
                    sharedViewModel.setBadgeCount(1);
                }
                ((Activity)context).finish();
            }
            return true;
        }
        else if (url.contains("visitor.list.html")){
            context.startActivity(new Intent(context, LikeYouActivity.class));
            return true;
        }
        else if (url.contains("chat.guide.h.pop.html")){
            // type is optional; showChatGuideDialog picks the popup from the reply.
            showChatGuideDialog(context,uri.getQueryParameter("type"));
            return true;
        }
        else if (url.contains("common.url.html")){
            // type names the server-side action. Only AUTO_BOMB gets a follow-up popup after a
            // code-100 reply.
            requestCommonUrl(context,uri.getQueryParameter("type"));
            return true;
        }
        else if (url.contains("add.order.html")){
            // The query names cross over. productType fills both productType and payProductType in
            // the order map, while payType names the pay method put into PayMethodBean.
            String productId = uri.getQueryParameter("productId");
            String payType = uri.getQueryParameter("productType");
            String payAmount = uri.getQueryParameter("payAmount");
            String payMethodName = uri.getQueryParameter("payType");
            String from = uri.getQueryParameter("from");
            // The map starts from productId and payAmount, either of which may be null when
            // absent; from is added only when present.
            HashMap<String,String> params = MapBuilder.of("productId", productId , "payAmount",payAmount);
            params.put("productType",payType);
            params.put("payProductType",payType);
            if(!TextUtils.isEmpty(from)){
                params.put("from",from);
            }

            List<String> ids = new ArrayList<>();
            ids.add(productId);
            // The link names its pay method, so the order is placed with that one at once.
            com.torletor.hiyo.model.PayMethodBean payMethod = new com.torletor.hiyo.model.PayMethodBean();
            payMethod.setPayType(payMethodName);
            List<com.torletor.hiyo.model.PayMethodBean> payMethods = new ArrayList<>();
            payMethods.add(payMethod);
            // Only COIN, CLUBMEMBER, VIP and VISITED open PayPopupWindow, all with the same
            // arguments. Any other productType opens nothing, yet the branch still returns true.
            if ("COIN".equals(payType)) {
                new com.torletor.hiyo.ui.vip.popup.PayPopupWindow((Activity) context, params, payMethods);
            }
            else if("CLUBMEMBER".equals(payType)){//会员
                new com.torletor.hiyo.ui.vip.popup.PayPopupWindow((Activity) context, params, payMethods);
            }
            else if("VIP".equals(payType)){
                new com.torletor.hiyo.ui.vip.popup.PayPopupWindow((Activity) context, params, payMethods);
            }
            else if("VISITED".equals(payType)){
                new com.torletor.hiyo.ui.vip.popup.PayPopupWindow((Activity) context, params, payMethods);
            }
            return true;
        }
        else if (url.contains("club.pop.html")) {
            // Uses the same isClubPopupShowing guard as the CLUBMEMBER branch of rmb.pop.html, but
            // casts the context without an instanceof check.
            if (!ClubPopupWindowNew.isClubPopupShowing()) {
                new ClubPopupWindowNew((Activity) context);
            }
            return true;
        }
        else if (url.contains("contact.info.html")){
            return true;
        }
        // No marker matched, so the link is reported as unhandled.
        return false;
    }

    /**
     * Receives the RxPermissions answer. Granted opens the picker; a refusal shows
     * PermissionSetPopup with permission_show_desc, formatted from the gallery and sd_permission
     * strings.
     */
    private static void onGalleryPermissionResult(Context context, Boolean granted) throws Exception {
        if (granted) {
            openPictureSelector(context);
        } else {
            showPermissionDialog(context.getString(R.string.permission_show_desc,
                    context.getString(R.string.gallery),
                    context.getString(R.string.sd_permission)), context);
        }
    }

    // 获取聊天引导弹窗数据
    private static void showChatGuideDialog(Context context, String eventType) {
        // Starts from RequestParamFactory.createParams and adds the session fields plus the
        // optional type before calling getQuickMatch.
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if(!TextUtils.isEmpty(eventType)){
            stringObjectHashMap.put("type", eventType);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getQuickMatch(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<QuickMatchBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        // LoadingHelper.dismiss runs on both outcomes, so a loading indicator a
                        // caller may have shown is cleared before any popup or error appears.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<QuickMatchBean> basicResult) {
                        LoadingHelper.dismiss();
                        // Code 100 shows ChatHGuidePop with the reply data. 103 toasts msg when
                        // present and opens BuyVipPopupWindow with the reply's type and from, or
                        // with empty strings when data is null. Other codes go to
                        // serviceException.
                        if (basicResult.code == 100) {
                            ChatHGuidePop dialog = new ChatHGuidePop(context, basicResult.data, false);
                            dialog.showPopupWindow();
                        }
                        else if (basicResult.code == 103) {
                            if (!TextUtils.isEmpty(basicResult.msg)) {
                                ToastUtils.show(basicResult.msg);
                            }
                            if (basicResult.data != null) {
                                String kind = basicResult.data.getType();
                                String from = basicResult.data.getFrom();
                                BuyVipPopupWindow b = new BuyVipPopupWindow((Activity) context, kind, from);
                            }
                            else {
                                BuyVipPopupWindow b = new BuyVipPopupWindow((Activity) context, "", "");
                            }
                        } else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, true);
                        }
                    }
                });
    }

    /**
     * Animates the view's absolute Y from amplitude to startY over 2000 ms with ease-in-out,
     * repeating without end and restarting from amplitude on each cycle. For example, amplitude
     * 100f and startY 140f move the view from y=100 to y=140, then it jumps back. The animator is
     * returned because it never stops on its own, so the caller has to cancel it.
     */
    public static ValueAnimator startFloatAnimation(View view, float initialY, float finalY, float amplitude, float startY) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(amplitude, startY);
        valueAnimator.setDuration(2000); // 设置动画持续时间
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator()); // 设置插值器
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置无限循环
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // setY places the view at the absolute value, so any layout position the view had
                // is overridden on every frame.
                view.setY(value);
            }
        });
        return valueAnimator;
    }

    @SuppressLint("CheckResult")
    private static void requestVerifyPermissions(final Context context) {
        // Needs a FragmentActivity context for RxPermissions. When camera, read storage and write
        // storage are all held, CustomFaceLivenessActivity opens at once. Otherwise all three are
        // requested together, and requestEachCombined emits a single Permission whose granted is
        // true only if every one of them was granted.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        boolean hasCameraPermission = PermissionUtils.hasPermission(context, Manifest.permission.CAMERA);
        boolean hasReadPermission = PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean hasWritePermission = PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasCameraPermission && hasReadPermission && hasWritePermission) {
            context.startActivity(new Intent(context, CustomFaceLivenessActivity.class));
        } else {
            // The held-before flags are captured at call time, so the refusal message can name
            // what was missing before the request.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> onVideoVerifyPermissionResult(context, hasCameraPermission, hasReadPermission, permission));
        }
    }

    /**
     * On refusal, the message lists the camera and storage names for whichever were missing before
     * the request, joined by 、. With both missing it reads camera、storage; with only camera
     * missing it is just the camera text. A refusal of write storage alone adds no name to the
     * list.
     */
    private static void onVideoVerifyPermissionResult(Context context, boolean hasCameraPermission, boolean hasReadPermission, Permission permission) throws Exception {
        if (permission.granted) {
            context.startActivity(new Intent(context, CustomFaceLivenessActivity.class));
        } else {
            String title = context.getString(R.string.video_verify); // 标题
            StringBuilder content = new StringBuilder();
            if (!hasCameraPermission) {
                content.append(context.getString(R.string.camera_permission)).append("、");

            }
            if (!hasReadPermission) {
                content.append(context.getString(R.string.sd_permission)).append("、");
            }
            if (content.length() > 0) {
                // deleteCharAt removes exactly one char, which is enough because the separator 、
                // is a single char.
                content.deleteCharAt(content.length() - 1);
            }
            showPermissionDialog(context.getString(R.string.permission_show_desc, title, content.toString()), context);
        }
    }


    /**
     * Sends a plain map with no RequestParamFactory base to getSendCard. It holds the logged-in
     * account and session from preferences plus toAccountId.
     */
    private static void sendContactCard(Context context,  String accountId, String toAccountId) {
        HashMap<String, String> stringObjectHashMap = new HashMap<>();
        String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(loginAccountId)) {
            stringObjectHashMap.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        stringObjectHashMap.put("toAccountId", toAccountId);

        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getSendCard(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<SendCardBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<SendCardBean> response) {
                        // With code 100, a missing popTips ends quietly. An empty sub-button name
                        // picks NoContactPop; any other value picks SendContactPop, which also
                        // receives toAccountId.
                        if (response.code.intValue() == 100) {
                            SendCardBean data = response.data;
                            if(data.getPopTips() == null){
                                return;
                            }
                            if(TextUtils.isEmpty(data.getPopTips().getSubBtnName())){
                                NoContactPop pop = new NoContactPop(context, data.getPopTips());
                                pop.showPopupWindow();
                            }else {
                                SendContactPop popB = new SendContactPop(context, data.getPopTips(), toAccountId);
                                popB.showPopupWindow();
                            }
                        } else if(response.code.intValue() == 103){
                            if (!TextUtils.isEmpty(response.msg)) {
                                ToastUtils.show(response.msg);
                            }
                            if (response.data != null) {
                                String kind = response.data.getType();
                                String from = response.data.getFrom();
                                BuyVipPopupWindow b = new BuyVipPopupWindow((Activity) context, kind, from);
                            }
                            else {
                                BuyVipPopupWindow b = new BuyVipPopupWindow((Activity) context, "", "");
                            }
                        }
                        else{
                            ExceptionUtils.serviceException(response.code.intValue(), response.msg, true);
                        }
                    }
                });

    }

    /**
     * Maps a notification type to one popup by comparing it with fixed slots of the
     * SystemNotifyTypeEnum array, so that array needs at least 30 entries or the lookups throw. A
     * null notification returns before any lookup, and a type matching no slot does nothing.
     */
    public static void dispatchSystemNotification(Context context, String type, CustomNotification customNotification) {
        if (customNotification == null) {
            return;
        }
        String[] systemNotifyType = context.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        // All flags are computed up front, and the chain below runs only the first branch whose
        // flag is true. If two slots held the same text, the branch tested earlier would win;
        // typeG is tested last.
        boolean typeA = TextUtils.equals(type, systemNotifyType[11]);
        boolean typeB = TextUtils.equals(type, systemNotifyType[12]);
        boolean typeC = TextUtils.equals(type, systemNotifyType[13]);
        boolean typeD = TextUtils.equals(type, systemNotifyType[14]);
        boolean typeE = TextUtils.equals(type, systemNotifyType[15]);
        boolean typeF = TextUtils.equals(type, systemNotifyType[16]);
        boolean typeG = TextUtils.equals(type, systemNotifyType[17]);

        boolean visitorA = TextUtils.equals(type, systemNotifyType[20]);
        boolean visitorB = TextUtils.equals(type, systemNotifyType[21]);
        boolean visitorC = TextUtils.equals(type, systemNotifyType[22]);
        boolean visitorD = TextUtils.equals(type, systemNotifyType[23]);
        boolean visitorE = TextUtils.equals(type, systemNotifyType[24]);
        boolean visitorF = TextUtils.equals(type, systemNotifyType[25]);
        boolean guideJ = TextUtils.equals(type, systemNotifyType[26]);
        boolean guideK = TextUtils.equals(type, systemNotifyType[27]);
        boolean guideLa = TextUtils.equals(type, systemNotifyType[28]);
        boolean guideLc = TextUtils.equals(type, systemNotifyType[29]);

        if(typeA || typeB || typeC){
            // The notification content is parsed as GuideChatObjBean JSON, and a null result from
            // GsonHelper shows nothing. The three types become guideTypeInt 1, 2 or 3, so a single
            // showGreetPopup call serves all of them.
            GuideChatObjBean guideChatBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), GuideChatObjBean.class);
            if (guideChatBean != null) {
                guideChatBean.setGuideTypeInt(typeA ? 1 : typeB ? 2 : 3);
                CustomNotificationHelper.showGreetPopup(context, guideChatBean);
            }
        }
        else if(typeD){
            CustomNotificationHelper.showGuideDPopup(context, customNotification);
        }
        else if(typeE){
            CustomNotificationHelper.showGuideEPopup(context, customNotification);
        }
        else if(typeF){
            CustomNotificationHelper.showGuideFPopup(context, customNotification);
        }
        else if(visitorB || visitorC || visitorD){
            // Visitor slots 21 to 23 share showVisitedPopup and differ only in the letter b, c or
            // d. A type equal to slot 22, for example, passes c.
            String visitorType = visitorB ? "b" : visitorC ? "c" : "d";
            CustomNotificationHelper.showVisitedPopup(context,customNotification, visitorType);
        }
        else if(visitorA){
            CustomNotificationHelper.showVisitedAPopup(context, customNotification);
        }
        else if(visitorE){
            CustomNotificationHelper.showVisitedEPopup(context, customNotification);
        }
        else if(visitorF){
            CustomNotificationHelper.showVisitedFPopup(context, customNotification);
        }
        else if(guideJ){
            CustomNotificationHelper.showGuideJPopup(context, customNotification);
        }
        else if(guideK){
            CustomNotificationHelper.showGuideKPopup(context, customNotification);
        }
        else if(guideLa){
            CustomNotificationHelper.showGuideLPopup(context, customNotification);
        }
        else if(guideLc){
            CustomNotificationHelper.openGuideHtmlPage(context, customNotification);
        }
        else if(typeG){
            CustomNotificationHelper.showGuideGPopup(context, customNotification);

        }
    }

    /**
     * 显示权限提示弹窗
     */
    private static void showPermissionDialog(CharSequence message, Context context) {
        // Shared by the gallery and video-verify refusal paths; the caller formats the message
        // fully before passing it in.
        PermissionSetPopup popup = new PermissionSetPopup(context);
        popup.setContentText(message);
        popup.showPopupWindow();
    }

    /**
     * Sends a plain map with the session fields and the optional type to getShareConfig. Code 100
     * fills ActivitySharePopup through showShareConfig before showing it; other codes go to the
     * two-argument serviceException.
     */
    private static void showActivityShare(Context context, String type) {
        HashMap<String, String> stringObjectHashMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if(!TextUtils.isEmpty(type)){
            stringObjectHashMap.put("type", type);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getShareConfig(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ShareConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<ShareConfigBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            ActivitySharePopup sharePopup = new ActivitySharePopup(context);
                            sharePopup.showShareConfig(basicResult.data);
                            sharePopup.showPopupWindow();
                        }
                        else {
                            ExceptionUtils.serviceException(basicResult.code.intValue(), basicResult.msg);
                        }
                    }
                });
    }

    /**
     * Fetches the medal list and opens DynamicIssueActivity with it under the medals extra. A
     * non-100 code or null data goes to serviceException and stops, and an empty list opens
     * nothing. The list is put as Serializable, so the list object from the API must be
     * serializable at runtime or the cast throws.
     */
    public static void openMedalIssue(Context context) {
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getMedals(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code != 100 || basicResult.data == null) {
                            ExceptionUtils.serviceException(basicResult.code.intValue(), basicResult.msg, true);
                            return;
                        }
                        if (basicResult.data.size() > 0) {
                            Intent intent = new Intent(context, DynamicIssueActivity.class);
                            intent.putExtra("medals", (Serializable) basicResult.data);
                            context.startActivity(intent);

                        }
                    }
                });
    }

    /**
     * Same medal fetch as openMedalIssue, reached from topic.publish.html. When the link came from
     * a push, fresh=fresh is added to the launch intent.
     */
    private static void openTopicPublish(Context context,boolean fromPush) {
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getMedals(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code != 100 || basicResult.data == null) {
                            ExceptionUtils.serviceException(basicResult.code.intValue(), basicResult.msg, true);
                            return;
                        }
                        if (basicResult.data.size() > 0) {
                            Intent intent = new Intent(context,DynamicIssueActivity.class);
                            intent.putExtra("medals", (Serializable) basicResult.data);
                            // Only fromPush decides this extra; handleSkipUrl passes its own
                            // fromPush through handleDeepLinkPath to here.
                            if(fromPush){
                                intent.putExtra("fresh", "fresh");
                            }
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Same fetch, but it launches with startActivityForResult and request code 108. The context
     * must therefore be an Activity, and the answer comes back to that Activity's onActivityResult
     * under 108. The error path uses the two-argument serviceException.
     */
    public static void openMedalIssueForResult(Context context) {
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getMedals(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code != 100 || basicResult.data == null) {
                            ExceptionUtils.serviceException(basicResult.code.intValue(), basicResult.msg);
                            return;
                        }
                        if (basicResult.data.size() > 0) {
                            Intent intent = new Intent(context,DynamicIssueActivity.class);
                            intent.putExtra("medals", (Serializable) basicResult.data);
                            ((Activity) context).startActivityForResult(intent,108);
                        }
                    }
                });
    }

    /**
     * Opens the PictureSelector gallery for exactly one image, with camera and cropping turned off
     * and compression at quality 90, applied above a minimumCompressSize of 700. The context must
     * be an Activity, and the chosen image is delivered to its onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    public static void openPictureSelector(Context context) {
        PictureSelector.create((Activity) context)
                .openGallery(MediaTypeUtils.ofImage())
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isGif(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .queryMaxFileSize(10.0F)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isGif(true)
                .enableCrop(false)
                .compressQuality(90)
                .isCompress(true)
                .minimumCompressSize(700)
                .isOriginalImageControl(false)
                .withAspectRatio(3, 5)
                .isWithVideoImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    // 解锁查看权限
    public static Observable<ResultResponse<Boolean>> unlockPrivilege(Context context, String toAccountId) {
        // Builds the form and returns the API observable without subscribing. The
        // privilege.unlock.html branch picks the schedulers and subscribes. toAccountId is left
        // out of the form when it is empty.
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if (!TextUtils.isEmpty(toAccountId)) {
            stringObjectHashMap.put("toAccountId", toAccountId);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);

        return ApiClient.getInstance().unlockMsgPrivilege(formBody);
    }

    /**
     * Calls getUseCheckWechat without confirmFlag, unlike unlockWechatView. On code 100,
     * weChatType (the server message passed in from CheckWechatObserver) is toasted when
     * non-empty, and a type-1 reply then shows CopyWechatPopup; other types show nothing further.
     * 223 opens BuyVipPopupWindow with VMESSAGE and from, 222 opens RealVerifyPopupWindow, and
     * other codes go to serviceException.
     */
    private static void checkWechatAndShow(String weChatType, String toAccountId, Context context, String from) {
        HashMap<String, String> stringObjectHashMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        stringObjectHashMap.put("toAccountId", toAccountId);
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getUseCheckWechat(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code.intValue() == 100) {
                            if(!TextUtils.isEmpty(weChatType)){
                                // The gravity goes onto the default maker that showShort uses, so
                                // it stays set for later default toasts too.
                                com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(17, 0, 0);
                                com.blankj.utilcode.util.ToastUtils.showShort(weChatType);
                            }
                            UseCheckWechatBean data = response.data;
                            if(data.getType() == 1) {
                                CopyWechatPopup popA = new CopyWechatPopup(context, data);
                                popA.showPopupWindow();
                            }else if(data.getType() == 2){
                            }
                        }else if(response.code.intValue() == 223){
                            BuyVipPopupWindow vip = new BuyVipPopupWindow((Activity) context, "VMESSAGE",from);
                        }
                        else if(response.code.intValue() == 222){
                            RealVerifyPopupWindow verifyDialog = new RealVerifyPopupWindow(context);
                            verifyDialog.refreshViewState(null, true);
                            // Unlike the same case in CheckWechatObserver, this verify popup can
                            // be dismissed by tapping outside it.
                            verifyDialog.setDismissOutsideEnabled(true);
                            verifyDialog.showPopupWindow();
                        }
                        else{
                            ExceptionUtils.serviceException(response.code.intValue(), response.msg, true);
                        }
                    }
                });

    }

    /**
     * Same endpoint as checkWechatAndShow, but confirmFlag=1 is added when the user confirmed in
     * CheckWeChatPop; without confirmation the field is simply absent. The success toast is a
     * fixed string resource instead of the server message, and the 223 and 222 handling matches
     * checkWechatAndShow.
     */
    private static void unlockWechatView(boolean isConfirm, String toAccountId, Context context, String from) {
        HashMap<String, String> stringObjectHashMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        stringObjectHashMap.put("toAccountId", toAccountId);
        if(isConfirm){
            stringObjectHashMap.put("confirmFlag", "1");
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getUseCheckWechat(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<UseCheckWechatBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> response) {
                        if (response.code.intValue() == 100) {
                            com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(17, 0, 0);
                            com.blankj.utilcode.util.ToastUtils.showShort(R.string.successfully_unlocked_consume_one_viewing_privilege);
                            UseCheckWechatBean data = response.data;
                            if(data.getType() == 1) {
                                CopyWechatPopup popA = new CopyWechatPopup(context, data);
                                popA.showPopupWindow();
                            }else if(data.getType() == 2){
                            }
                        }else if(response.code.intValue() == 223){
                            BuyVipPopupWindow vip = new BuyVipPopupWindow((Activity) context, "VMESSAGE",from);
                        }
                        else if(response.code.intValue() == 222){
                            RealVerifyPopupWindow verifyDialog = new RealVerifyPopupWindow(context);
                            verifyDialog.refreshViewState(null, true);
                            verifyDialog.setDismissOutsideEnabled(true);
                            verifyDialog.showPopupWindow();
                        }
                        else{
                            ExceptionUtils.serviceException(response.code.intValue(), response.msg, true);
                        }
                    }
                });

    }

    // 确认使用VX权限
    public static void confirmUnlockWechat(boolean isConfirm, String toAccountId, Context context, String from) {
        // Public entry point used by CheckWeChatPopListener; the private unlockWechatView does the
        // work.
        unlockWechatView(isConfirm, toAccountId, context, from);
    }

    //购买微信查看权限
    public static void showWxProductPop(Context context, String otherId) {
        // Called by CheckWechatObserver for one of its reply codes. It fetches product info and
        // shows CheckWeChatZeroPop bound to otherId.
        showWxProductDialog(context, otherId);
    }

    // 查看微信
    public static void checkWechatUse(String weChatType, String toAccountId, Context context, String from) {
        // Called by CheckWechatObserver with the reply's msg as weChatType, which becomes the
        // success toast.
        checkWechatAndShow(weChatType, toAccountId, context, from);
    }

    /**
     * Sends the action only when the stored key_reportaction text contains it as a substring. For
     * example, a stored "login,share" lets share through, and it would also let through any
     * shorter action that is part of those words. The reply and any error are ignored.
     */
    public static void reportAction(final String action) {
        String actions = PreferenceHelper.getInstance().getStringValue("key_reportaction");
        if (actions.contains(action)) {
            HashMap<String, String> stringObjectHashMap = new HashMap<>();
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                stringObjectHashMap.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(session)) {
                stringObjectHashMap.put("sessionId", session);
            }
            stringObjectHashMap.put("action", action);
            RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
            ApiClient.getInstance().reportAction(formBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse>() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(ResultResponse response) {
                        }
                    });
        }
    }

    /**
     * Fire-and-forget report to the same reportAction endpoint. event becomes action, from becomes
     * toAccountId and time becomes extend, and each is added only when non-empty. Unlike
     * reportAction, it does not consult key_reportaction.
     */
    public static void reportEvent(String event, String type, String from, String time) {
        HashMap<String, String> stringObjectHashMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if (!TextUtils.isEmpty(event)) {
            stringObjectHashMap.put("action", event);
        }
        if (!TextUtils.isEmpty(event)) {
            stringObjectHashMap.put("type", type);
        }
        if (!TextUtils.isEmpty(from)) {
            stringObjectHashMap.put("toAccountId", from);
        }
        if (!TextUtils.isEmpty(time)) {
            stringObjectHashMap.put("extend", time);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().reportAction(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse response) {
                    }
                });
    }

    /**
     * Posts auditId to setAutoTopicPhoto. A code-100 reply leads to no UI, and anything else is
     * surfaced through serviceException.
     */
    private static void submitGuideTopicPhoto(Context context, String auditId) {
        HashMap<String, String> stringObjectHashMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if (!TextUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("auditId", auditId);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().setAutoTopicPhoto(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        if (response.code.intValue() == 100) {

                        } else {
                            ExceptionUtils.serviceException(response.code.intValue(), response.msg, true);
                        }
                    }
                });
    }

    // 获取Boost状态
    private static void showBoostStatus(Context context) {
        // Fetches boost info and picks the popup by getLeftSeconds: above 0 the running popup,
        // exactly 0 the finished one, below 0 or null data nothing. Code 103 opens
        // BuyVipPopupWindow with the reply's type and from, or with empty strings when data is
        // null, and shows no toast first.
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getBoostInfo(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<BoostInfoBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<BoostInfoBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            if(basicResult.data != null){
                                if(basicResult.data.getLeftSeconds() > 0){
                                    BoostInfoUseingPop state = new BoostInfoUseingPop(context, basicResult.data);
                                    state.showPopupWindow();
                                }else if(basicResult.data.getLeftSeconds() == 0){
                                    BoostInfoFinishiPop state = new BoostInfoFinishiPop(context, basicResult.data);
                                    state.showPopupWindow();
                                }
                            }

                        }else if (basicResult.code == 103) {
                            if (basicResult.data != null) {
                                String kind = basicResult.data.getType();
                                String from = basicResult.data.getFrom();
                                BuyVipPopupWindow b = new BuyVipPopupWindow((Activity) context, kind, from);
                            }
                            else {
                                BuyVipPopupWindow b = new BuyVipPopupWindow((Activity) context, "", "");
                            }
                        }
                        else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, true);
                        }
                    }
                });
    }

    // 获取Boost弹窗信息
    private static void showBoostPop(Context context, String from) {
        // Calls getRecReason with an optional from. Reply type 2 opens BoostInfoToUsePop, type 1
        // opens BoostSelectPopup, and any other type opens nothing.
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if (!TextUtils.isEmpty(from)) {
            stringObjectHashMap.put("from", from);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getRecReason(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<RecReasonBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<RecReasonBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            if(basicResult.data.getType() == 2){//进入启动Boost
                                BoostInfoToUsePop boost = new BoostInfoToUsePop(context, basicResult.data);
                                boost.showPopupWindow();
                            }
                            else if(basicResult.data.getType() == 1){//可选择类型
                                BoostSelectPopup quickSelect = new BoostSelectPopup(context, basicResult.data);
                                quickSelect.showPopupWindow();
                            }
                        }
                        else if(basicResult.code == 241){
                            // The fixed link goes back through handleSkipUrl's scheme check, so it
                            // reaches the boost.buy.pop.html branch only when R.string.scheme_fdj
                            // holds sjapp; otherwise handleSkipUrl returns false and nothing
                            // opens.
                            WebSchemeHandler.handleSkipUrl(context, "sjapp://boost.buy.pop.html",false);
                        } else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, true);
                        }
                    }
                });
    }

    // 购买消息轰炸
    private static void showBombBuyPop(Context context) {
        // Fetches BuyBoomBean data and shows BuyBoomPop with it; other codes go to
        // serviceException.
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getBuyBoom(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<BuyBoomBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<BuyBoomBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            BuyBoomPop boom = new BuyBoomPop(context,basicResult.data);
                            boom.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, true);
                        }
                    }
                });
    }

    // 购买超级推荐
    private static void showSuperRecBuyPop(Context context) {
        // Fetches BuySuperRecBean data and shows BuySuperRecPop. handleDeepLinkPath reaches it
        // from both supperrec.buy.pop.html and boost.buy.pop.html.
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getBuySuperRec(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<BuySuperRecBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<BuySuperRecBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            BuySuperRecPop quickR = new BuySuperRecPop(context, basicResult.data);
                            quickR.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, true);
                        }
                    }
                });
    }

    /**
     * Calls getVxProductPopInfo with only the session fields. toAccountId never goes to the
     * server; it is bound to CheckWeChatZeroPop together with the reply.
     */
    private static void showMessageVxPop(Context context, String toAccountId) {
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getVxProductPopInfo(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            CheckWeChatZeroPop wxPop = new CheckWeChatZeroPop(context);
                            wxPop.bindData(basicResult.data,toAccountId);
                            wxPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg);
                        }
                    }
                });
    }

    /**
     * Reports cityCode through setAutoTopicPosition and answers only with toasts:
     * check_in_successfully for code 100, and check_in_failed for other codes and for network
     * errors. No serviceException dialog appears from here.
     */
    private static void submitCityCheckIn(Context context, String cityCode) {
        HashMap<String, String> stringObjectHashMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if (!TextUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("cityCode", cityCode);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().setAutoTopicPosition(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onError(Throwable e) {
                        com.blankj.utilcode.util.ToastUtils.showShort(R.string.check_in_failed);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        if (result.code.intValue() == 100) {
                            com.blankj.utilcode.util.ToastUtils.showShort(R.string.check_in_successfully);
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(R.string.check_in_failed);
                        }
                    }
                });
    }

    /**
     * Fetches the message state. When data is present, a non-empty avatar list opens
     * MessageBoomEndPop and a null or empty list opens MessageBoomUseingPop. Errors and unknown
     * codes pass false as the extra flag to ExceptionUtils, where most handlers in this class pass
     * true; 103 toasts msg and opens BuyVipPopupWindow.
     */
    private static void showMessageBombStatus(Context context) {
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getMessageState(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MessageStateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e, false);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<MessageStateBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {

                            if(basicResult.data != null){
                                if(basicResult.data.getAvatars() != null && basicResult.data.getAvatars().size()!= 0){
                                    MessageBoomEndPop end = new MessageBoomEndPop(context);
                                    end.bindData(basicResult.data);
                                    end.showPopupWindow();
                                }
                                else{
                                    MessageBoomUseingPop use = new MessageBoomUseingPop(context);
                                    use.bindState(basicResult.data);
                                    use.showPopupWindow();
                                }
                            }
                        }
                        else if(basicResult.code == 103){
                            if (!TextUtils.isEmpty(basicResult.msg)) {
                                ToastUtils.show(basicResult.msg);
                            }
                            if(basicResult.data != null){
                                String kind = basicResult.data.getType();
                                String from = basicResult.data.getFrom();
                                BuyVipPopupWindow b = new BuyVipPopupWindow((Activity) context, kind, from);
                            }
                            else {
                                BuyVipPopupWindow b = new BuyVipPopupWindow((Activity) context, "", "");
                            }
                        }
                        else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, false);
                        }
                    }
                });
    }

    /**
     * Picks QuickRecIngPop while getLeftSeconds is above 0 and QuickRecCompletePop otherwise, so 0
     * and negative values both get the complete popup. Errors and other codes pass false to
     * ExceptionUtils.
     */
    private static void showSuperRecStatus(Context context) {
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getQuickRec(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<QuickRecBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e, false);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<QuickRecBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {

                            if(basicResult.data.getLeftSeconds() > 0){
                                QuickRecIngPop state = new QuickRecIngPop(context, basicResult.data);
                                state.showPopupWindow();
                            }else{
                                QuickRecCompletePop state = new QuickRecCompletePop(context,basicResult.data);
                                state.showPopupWindow();
                                state.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                            }
                        } else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, false);
                        }
                    }
                });
    }

    /**
     * Returns false only when MyApplication.isLoggedIn() and the stored key_login_user_data_finish
     * flag are both true. Otherwise it starts SplashLoginActivity and returns true, which tells
     * the caller that the login screen was launched.
     */
    public static boolean redirectToLoginIfNeeded(Context context, boolean fromLogout) {
        boolean loginFinish = PreferenceHelper.getInstance().getBoolean("key_login_user_data_finish");
        if (MyApplication.isLoggedIn() && loginFinish) {
            return false;
        }
        context.startActivity(new Intent(context, SplashLoginActivity.class));
        return true;
    }

    /**
     * First step of the showVmsgView flow: getCheckWechat for toAccountId. The reply goes to a
     * CheckWechatObserver that carries context, toAccountId and from into the later popups and the
     * confirm call.
     */
    private static void showVmsgView(Context context,String from, String toAccountId) {
        HashMap<String, String> stringObjectHashMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        stringObjectHashMap.put("toAccountId", toAccountId);
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getCheckWechat(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckWechatObserver(context, toAccountId,from));
    }

    /**
     * Posts the optional type to requestCommonUrl. A code-100 reply shows a MessagePopup header
     * only for AUTO_BOMB; other types succeed without UI, and other codes go to serviceException.
     */
    private static void requestCommonUrl(Context context, String type) {
        HashMap<String, String> stringObjectHashMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if(!TextUtils.isEmpty(type)){
            stringObjectHashMap.put("type", type);
        }

        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().requestCommonUrl(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse response) {
                        LoadingHelper.dismiss();
                        if (response.code.intValue() == 100) {
                            if("AUTO_BOMB".equals(type)){
                                MessagePopup popup = new MessagePopup(context);
                                popup.showHeadMessage(null,"Sending Message…", "", "MESSAGE_BOMB");
                                popup.showPopupWindow();
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code.intValue(), response.msg, true);
                        }
                    }
                });
    }

    // 单个礼物弹窗
    private static void showGiftOnePop(Context context,String userId) {
        // Fetches single-gift popup data with userId sent as toAccountId, then shows GiftOnePop
        // with the reply and the same userId. A code-100 reply without data shows nothing.
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if (!TextUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("toAccountId", userId);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getGiftOnePop(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<GiftOnePopBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<GiftOnePopBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            if(basicResult.data != null){
                                GiftOnePop dialog = new GiftOnePop(context, basicResult.data,userId);
                                dialog.showPopupWindow();
                            }
                        } else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, true);
                        }
                    }
                });
    }

    // 多个礼物弹窗
    private static void showGiftSomePop(Context context,String userId) {
        // Same request shape as showGiftOnePop, against getGiftSomePop. The reply data is handed
        // to GiftSomePop as received, together with userId.
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if (!TextUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("toAccountId", userId);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getGiftSomePop(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<GiftSomePopBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<GiftSomePopBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            GiftSomePop dialog = new GiftSomePop(context, basicResult.data,userId);
                            dialog.showPopupWindow();
                        }
                        else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, true);
                        }
                    }
                });
    }

    /**
     * Converts the screen width from pixels to dp by dividing by dpi/160 and rounding. For
     * example, 1080 px at 480 dpi gives 1080 / 3 = 360 dp.
     */
    public static int getScreenWidthDp() {
        int width = ScreenUtils.getScreenWidth();
        float density = ScreenUtils.getScreenDensityDpi();
        float scaleFactor = 160.0f;
        return Math.round(width / (density / scaleFactor));
    }

    /**
     * Same conversion for the height; 2340 px at 480 dpi gives 2340 / 3 = 780 dp.
     */
    public static int getScreenHeightDp() {
        int height = ScreenUtils.getScreenHeight();
        ScreenUtils.getScreenWidth();
        float density = ScreenUtils.getScreenDensityDpi();
        float scaleFactor = 160.0f;
        return Math.round(height / (density / scaleFactor));
    }

    /**
     * Fetches MessageBombPopBean data with an optional from and shows MessageBoomMalePop. Code 242
     * reroutes to bombmsg.buy.pop.html through handleSkipUrl, which works only when
     * R.string.scheme_fdj holds sjapp. Errors pass false to ExceptionUtils.
     */
    private static void showMessageBombMalePop(Context context, String from) {
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        if (!TextUtils.isEmpty(from)) {
            stringObjectHashMap.put("from", from);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getMessageBombPop(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MessageBombPopBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e,false);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<MessageBombPopBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            MessageBoomMalePop state = new MessageBoomMalePop(context,basicResult.data);
                            state.showPopupWindow();
                        }
                        else if(basicResult.code == 242){
                            WebSchemeHandler.handleSkipUrl(context, "sjapp://bombmsg.buy.pop.html",false);
                        }else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg,false);
                        }
                    }
                });
    }

    /**
     * Same request and popup as showMessageVxPop; this copy is the one reached through
     * showWxProductPop from CheckWechatObserver.
     */
    private static void showWxProductDialog(Context context, String toAccountId) {
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getVxProductPopInfo(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            CheckWeChatZeroPop wxPop = new CheckWeChatZeroPop(context);
                            wxPop.bindData(basicResult.data, toAccountId);
                            wxPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg);
                        }
                    }
                });
    }

    /**
     * Fetches VipDiscountBean data and shows VipDiscountPop with it; other codes go to
     * serviceException.
     */
    private static void showVipDiscountPop(Context context) {
        HashMap<String, Object> stringObjectHashMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String session = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringObjectHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(session)) {
            stringObjectHashMap.put("sessionId", session);
        }
        RequestBody formBody = ApiClient.toFormBody(stringObjectHashMap);
        ApiClient.getInstance().getVipDiscount(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<VipDiscountBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse<VipDiscountBean> basicResult) {
                        LoadingHelper.dismiss();
                        if (basicResult.code == 100) {
                            //会员折扣
                            VipDiscountPop boom = new VipDiscountPop(context, basicResult.data);
                            boom.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(basicResult.code, basicResult.msg, true);
                        }
                    }
                });
    }



}
