/*
 * Wraps a Retrofit ApiService in one shared client whose instance methods each forward a single
 * service call and return its Observable. Request bodies are form-encoded strings.
 * createDeviceBody and appendDeviceParams gather device details plus the stored login accountId
 * and sessionId into a map, and toFormBody turns any map into an application/x-www-form-urlencoded
 * body. getSeeMeChats and getSeeMeSurplus build their own bodies this way, adding only the login
 * keys. Every other wrapper passes its argument through unchanged. Whichever of getInstance or
 * getInstanceWithHost runs first decides which constructor builds the shared instance.
 */
package app.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import collection.MapBuilder;

import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.library.http.RetrofitWrapper;
import com.torletor.hiyo.model.AccostChatBean;
import com.torletor.hiyo.model.AccostChatConfirmBean;
import com.torletor.hiyo.model.ActivatePopBean;
import com.torletor.hiyo.model.AddOrderBean;
import com.torletor.hiyo.model.AddWeChatBean;
import com.torletor.hiyo.model.AppUpdateBean;
import com.torletor.hiyo.model.AreaBean;
import com.torletor.hiyo.model.BagPopBean;
import com.torletor.hiyo.model.BankCardBean;
import com.torletor.hiyo.model.BasicDataBean;
import com.torletor.hiyo.model.BoostInfoBean;
import com.torletor.hiyo.model.BuyBoomBean;
import com.torletor.hiyo.model.BuySuperRecBean;
import com.torletor.hiyo.model.ChatBoxBean;
import com.torletor.hiyo.model.ChatLockBean;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.model.CheckLockResBean;
import com.torletor.hiyo.model.CheckMsgResBean;
import com.torletor.hiyo.model.CheckWechatBean;
import com.torletor.hiyo.model.CoinInfoBean;
import com.torletor.hiyo.model.CoinPopBean;
import com.torletor.hiyo.model.ConFirmationBean;
import com.torletor.hiyo.model.ContactBean;
import com.torletor.hiyo.model.CouponBean;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.EditDetailBean;
import com.torletor.hiyo.model.EditInfoBean;
import com.torletor.hiyo.model.FilterBean;
import com.torletor.hiyo.model.ForceLockBean;
import com.torletor.hiyo.model.GiftOnePopBean;
import com.torletor.hiyo.model.GiftPopBean;
import com.torletor.hiyo.model.GiftReceivedBean;
import com.torletor.hiyo.model.GiftSomePopBean;
import com.torletor.hiyo.model.HomeDataBean;
import com.torletor.hiyo.model.InviteFriendsBean;
import com.torletor.hiyo.model.LoatheUserBean;
import com.torletor.hiyo.model.MedalBean;
import com.torletor.hiyo.model.MessageBombPopBean;
import com.torletor.hiyo.model.MessageExtraBean;
import com.torletor.hiyo.model.MessageStateBean;
import com.torletor.hiyo.model.MineBriefBean;
import com.torletor.hiyo.model.MovingBannerBean;
import com.torletor.hiyo.model.MsgStatisticsBean;
import com.torletor.hiyo.model.MsgUserTopBean;
import com.torletor.hiyo.model.MyCardBean;
import com.torletor.hiyo.model.NearByDateBean;
import com.torletor.hiyo.model.NearbyBannerBean;
import com.torletor.hiyo.model.NoticeBean;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.model.OtherViewDtoBean;
import com.torletor.hiyo.model.PayMethodBean;
import com.torletor.hiyo.model.PrivatePhotoListBean;
import com.torletor.hiyo.model.ProductCoinBean;
import com.torletor.hiyo.model.PropsBean;
import com.torletor.hiyo.model.QuickGiftBean;
import com.torletor.hiyo.model.QuickMatchBean;
import com.torletor.hiyo.model.QuickRecBean;
import com.torletor.hiyo.model.RankDateBean;
import com.torletor.hiyo.model.RecReasonBean;
import com.torletor.hiyo.model.RecentContactBean;
import com.torletor.hiyo.model.RecentVisitorBean;
import com.torletor.hiyo.model.RedPacketInfoBean;
import com.torletor.hiyo.model.RedPacketReceiveBean;
import com.torletor.hiyo.model.RedPacketRollBean;
import com.torletor.hiyo.model.RedPacketUserBean;
import com.torletor.hiyo.model.RestrainPopBean;
import com.torletor.hiyo.model.RoamProductBean;
import com.torletor.hiyo.model.SaveBean;
import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.model.SeeMePopwonBean;
import com.torletor.hiyo.model.SeeMeSurplusBean;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.model.SendCardBean;
import com.torletor.hiyo.model.ShareConfigBean;
import com.torletor.hiyo.model.ShowInterestBean;
import com.torletor.hiyo.model.SignPopBean;
import com.torletor.hiyo.model.SignResultBean;
import com.torletor.hiyo.model.SplashResult;
import com.torletor.hiyo.model.TopicDtoBean;
import com.torletor.hiyo.model.TopicWallBean;
import com.torletor.hiyo.model.UnLockChatBean;
import com.torletor.hiyo.model.UnLockContactBean;
import com.torletor.hiyo.model.UseCheckWechatBean;
import com.torletor.hiyo.model.User;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.model.UserLockBean;
import com.torletor.hiyo.model.UserPocketBean;
import com.torletor.hiyo.model.UserTagsBean;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.model.VideoMatchInfoVo;
import com.torletor.hiyo.model.VideoVoBean;
import com.torletor.hiyo.model.VipDiscountBean;
import com.torletor.hiyo.model.VipPageInfoBean;
import com.torletor.hiyo.model.VipPopDtoBean;
import com.torletor.hiyo.model.VipRetainBean;
import com.torletor.hiyo.model.VisitPopBean;
import com.torletor.hiyo.model.VisitiedRetainBean;
import com.torletor.hiyo.model.VisitorBean;
import com.torletor.hiyo.model.VxProductPopInfoBean;
import com.torletor.hiyo.model.WithdrawBean;
import com.torletor.hiyo.model.WithdrawCheckBean;
import com.torletor.hiyo.model.WxInfoBean;
import com.torletor.hiyo.model.WxPageInfoBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.QuickRepalyBean;

import device.DeviceIdHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

import util.PreferenceHelper;
import util.StringUtils;
import utils.NumberUtils;

/**
 * Holds one ApiService proxy per instance, and all wrapper methods are instance methods that share
 * it. The body-building helpers are static and need no instance, so a caller can prepare a
 * RequestBody before it obtains the client.
 */
public class ApiClient {

    /**
     * Retrofit proxy built in the constructor and assigned only there; every wrapper method below
     * delegates to it.
     */
    private ApiService service;

    public static String baseHost = "";

    /**
     * Shared client returned by getInstance and getInstanceWithHost. It stays null until the first
     * of them runs, and the shown code never replaces it afterwards.
     */
    private static ApiClient instance;

    /**
     * Builds the proxy from RetrofitWrapper with only the fixed base address; getInstance uses
     * this constructor.
     */
    public ApiClient() {
        service = RetrofitWrapper.getInstance("https://api.backend.example:553/").create(ApiService.class);
    }

    /**
     * Same base address, plus initUrl handed to the two-argument RetrofitWrapper.getInstance. Only
     * getInstanceWithHost calls this, and only when no shared instance exists yet.
     */
    public ApiClient(String initUrl) {
        service = RetrofitWrapper.getInstance("https://api.backend.example:553/", initUrl).create(ApiService.class);
    }

    /**
     * 添加设备信息字段
     */
    @SuppressLint("CheckResult")
    public static RequestBody createDeviceBody(Context context) {

        // The initial empty string is always overwritten by one of the two branches.
        // Settings.getString returns null when a setting is absent, so the value can end up null.
        String deviceName = "";
        // Settings.Global.DEVICE_NAME exists only from API 25 (N_MR1). Older systems read the
        // secure setting keyed "bluetooth_name" instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME); // 请求必要参数
        } else {
            deviceName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name"); // 请求必要参数
        }

        // A fresh map is built on every call, so nothing carries over between requests. Unlike
        // appendDeviceParams, the caller cannot add its own fields to this body.
        HashMap<String, String> map = new HashMap<>();// 请求必要参数
        map.put("systemName", deviceName);// 请求必要参数
        // SDK level as decimal text, for example "30" on an API 30 device.
        map.put("systemVersion", String.valueOf(com.blankj.utilcode.util.DeviceUtils.getSDKVersionCode()));
        // The height getter comes first, then the width, joined by "*". If they return 780 and
        // 360, the value is "780*360".
        map.put("resolution", WebSchemeHandler.getScreenHeightDp() + "*" + WebSchemeHandler.getScreenWidthDp());
        map.put("uniqueID", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId());
        map.put("deviceType", com.blankj.utilcode.util.DeviceUtils.getModel());
        // Stored under "imei" exactly as DeviceIdHelper returns it; this method does no further
        // processing.
        String imeiMd5 = DeviceIdHelper.getImei(context);
        map.put("imei", imeiMd5);

        map.put("deviceBrand", MyApplication.getDeviceBrand());
        // Both login values are read from preferences on every call, so a login or logout that
        // just happened shows up in the next body built.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        // Only non-empty values are added. A device with no stored login therefore sends the
        // device keys without any accountId or sessionId field.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // Field order in the encoded body follows HashMap iteration, so the receiver cannot rely
        // on any particular order.
        return toFormBody(map);
    }

    /**
     * 添加设备信息字段
     */
    @SuppressLint("CheckResult")
    public static RequestBody appendDeviceParams(Context context, HashMap<String, String> map) {

        // Writes into the caller's map, so the map stays changed after the call, and any caller
        // value under these device keys is overwritten. Here systemName holds the SDK version
        // name, whereas createDeviceBody puts the device name under the same key.
        map.put("systemName", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName());
        map.put("systemVersion", String.valueOf(com.blankj.utilcode.util.DeviceUtils.getSDKVersionCode()));
        map.put("resolution", WebSchemeHandler.getScreenHeightDp() + "*" + WebSchemeHandler.getScreenWidthDp());
        map.put("uniqueID", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId());
        map.put("deviceType", com.blankj.utilcode.util.DeviceUtils.getModel());
        String imeiMd5 = DeviceIdHelper.getImei(context);
        map.put("imei", imeiMd5);

        map.put("deviceBrand", MyApplication.getDeviceBrand());
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        // A caller-supplied accountId survives when the stored one is empty and is replaced when
        // it is not. The sessionId check below follows the same rule.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // toFormBody builds the text right away, so later edits to the map do not change the
        // returned body.
        return toFormBody(map);
    }

    /**
     * Joins entries as key=value pairs separated by "&": {a=1, b=2} becomes "a=1&b=2" or
     * "b=2&a=1". Pair order follows HashMap iteration and is not fixed. Keys and values are
     * URL-encoded as UTF-8 ("a b&c" becomes "a+b%26c"), and a null key or value becomes the text
     * "null".
     */
    public static RequestBody toFormBody(Map<String, ?> map) {
        // Each entry is appended as key=value followed by "&", and the trailing separator is cut
        // afterwards. This avoids a special case for the first entry inside the loop.
        StringBuffer postDataBuffer = new StringBuffer();
        // A null or empty map skips the loop, which yields a form body with empty content.
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                postDataBuffer.append(NumberUtils.encode(String.valueOf(key))).append("=").append(NumberUtils.encode(String.valueOf(value))).append("&");
            }
        }
        String postData;
        // The buffer is empty only when nothing was appended, because every entry adds at least
        // "=" and "&". A single entry {a=1} gives "a=1&", which is trimmed to "a=1".
        if (postDataBuffer.length() >= 1) {
            // drop the trailing "&"
            postData = postDataBuffer.substring(0, postDataBuffer.length() - 1);
        } else {
            postData = postDataBuffer.toString();
        }
        // The content type tells the receiver to parse the text as URL-encoded form fields in
        // UTF-8.
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), postData);
    }

    /**
     * Creates the shared client with the default constructor on the first call and returns that
     * same object on later calls.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * initUrl takes effect only if this call creates the client. After getInstance or an earlier
     * call here, the argument is ignored and the existing client is returned. Call this before any
     * getInstance call when the extra URL must apply.
     */
    public static ApiClient getInstanceWithHost(String initUrl) {
        if (instance == null) {
            instance = new ApiClient(initUrl);
        }

        return instance;
    }

    /* app更新 */
    public Observable<ResultResponse<AppUpdateBean>> getAppUpdate() {

        // Takes no argument, so this class attaches no device fields and no login keys to this
        // request.
        return service.getAppUpdate();
    }

    /**
     * Multipart parts are sent as given to service.uploadFile, and the response carries a single
     * String.
     */
    public Observable<ResultResponse<String>> getStringUpload(List<MultipartBody.Part> parts) {
        return service.uploadFile(parts);
    }

    /**
     * Batch upload: the parts go to service.batchUploadFiles, and the response carries a List of
     * String instead of one String.
     */
    public Observable<ResultResponse<List<String>>> getStringList(List<MultipartBody.Part> parts) {
        return service.batchUploadFiles(parts);
    }

    /**
     * Unlike the other wrappers, this returns a bare ResponseBody with no ResultResponse envelope,
     * so the caller reads the stream directly.
     */
    public Observable<ResponseBody> getRawBody(@NonNull String url) {
        return service.downloadUrl(url);
    }

    /**
     * 首次闪屏同步请求
     */
    public Observable<ResultResponse<SplashResult>> getSplash(RequestBody body) {
        // The wrapper name differs from the service method: the caller's body goes to
        // service.initApp untouched.
        return service.initApp(body);
    }

    public Observable<ResultResponse<String>> unloatheTopic(RequestBody body) {
        return service.unloatheTopic(body);
    }

    public Observable<ResultResponse<VideoVoBean>> getVideoVo() {
        // No body is passed; this forwards to service.getVideoInfo.
        return service.getVideoInfo();
    }

    public Observable<ResultResponse<VideoMatchInfoVo>> getVideoMatchInfo() {
        return service.getVideoMatchInfo();
    }

    /**
     * 登录
     */
    public Observable<ResultResponse<User>> loginWithFacebook(RequestBody body) {
        // Each login wrapper returns a User inside ResultResponse. This one and the two below
        // differ only in which service method they hit.
        return service.loginWithFacebook(body);
    }

    /**
     * 登录
     */
    public Observable<ResultResponse<User>> loginWithGoogle(RequestBody body) {
        return service.loginWithGoogle(body);
    }

    /**
     * 登录
     */
    public Observable<ResultResponse<User>> loginWithMobile(RequestBody body) {

        return service.loginWithMobile(body);
    }

    public Observable<ResultResponse<String>> updateUserBasic(RequestBody body) {
        return service.updateUserBasic(body);
    }

    public Observable<ResultResponse<String>> submitFeedback(RequestBody body) {
        return service.submitFeedback(body);
    }

    /**
     * 用户名密码登录接口
     */
    public Observable<ResultResponse<User>> getUserByCredentials(String username, String password) {
        // Username and password go to service.loginWithPassword as two separate strings, not as a
        // toFormBody form. No device or session fields are added here.
        return service.loginWithPassword(username, password);
    }

    public Observable<ResultResponse<UserVideoVerifyBean>> getUserVideoVerify(RequestBody body) {
        // Forwards to service.getAuthPage, not to a method named after this wrapper.
        return service.getAuthPage(body);
    }

    public Observable<ResultResponse<String>> withdraw(Map<String, String> body) {
        // Takes a Map instead of a RequestBody and hands it to service.withdraw as is; toFormBody
        // is not applied.
        return service.withdraw(body);
    }

    public Observable<ResultResponse<WxPageInfoBean>> getWxPageInfo() {
        return service.getWxPageInfo();
    }

    /* 获取印象集合 */
    public Observable<ResultResponse<List<UserTagsBean>>> getUserTags(RequestBody body) {
        return service.getUserTags(body);
    }

    /* 获取会员购买相关信息 */
    public Observable<ResultResponse<VipPageInfoBean>> getVipPageInfo(RequestBody body) {
        // Calls service.getVipPage.
        return service.getVipPage(body);
    }

    /* 签到页面弹窗接口 */
    public Observable<ResultResponse<SignPopBean>> getSignPop(RequestBody body) {
        // Calls service.getSignInPop; the result for the sign-in itself comes from getSignResult
        // below.
        return service.getSignInPop(body);
    }

    /* 签到 */
    public Observable<ResultResponse<SignResultBean>> getSignResult(RequestBody body) {
        // Calls service.getSignInResult.
        return service.getSignInResult(body);
    }

    public Observable<ResultResponse<VipRetainBean>> getVipRetain(RequestBody body) {
        return service.getVipRetain(body);
    }

    /* 激活弹窗接口 */
    public Observable<ResultResponse<ActivatePopBean>> getActivatePop(RequestBody body) {
        return service.getActivatePop(body);
    }

    /* 礼物背包弹窗接口 */
    public Observable<ResultResponse<BagPopBean>> getBagPop(RequestBody body) {
        // Calls service.getGiftBagInfo, whose name does not match this wrapper's.
        return service.getGiftBagInfo(body);
    }

    public Observable<ResultResponse<String>> checkVip(RequestBody body) {
        return service.checkVip(body);
    }

    /**
     * 话题删除接口
     */
    public Observable<ResultResponse<String>> deleteTopic(RequestBody body) {
        return service.deleteTopic(body);
    }

    public Observable<ResultResponse<GiftPopBean>> getGiftPop(RequestBody body) {
        return service.getGiftPop(body);
    }

    public Observable<ResultResponse<GiftOnePopBean>> getGiftOnePop(RequestBody body) {
        return service.getGiftOnePop(body);
    }

    /**
     * 编辑资料-所有国家接口
     */
    public Observable<ResultResponse<List<AreaBean>>> getAreas(RequestBody body) {
        // Routed to service.searchPosition; the response is a list of AreaBean.
        return service.searchPosition(body);
    }

    /* 独立充值产品接口 */
    public Observable<ResultResponse<ProductCoinBean>> getProductCoin(RequestBody body) {
        // Calls service.getCoinProducts.
        return service.getCoinProducts(body);
    }

    /* 付款方式列表接口 */
    public Observable<ResultResponse<List<PayMethodBean>>> getPayMethods(RequestBody body) {
        return service.getPayMethods(body);
    }

    /**
     * 创建话题接口
     */
    public Observable<ResultResponse<Boolean>> publishTopic(RequestBody body) {
        return service.publishTopic(body);
    }

    /* 举报用户接口 */
    public Observable<ResultResponse<String>> impeachUser(RequestBody body) {
        return service.impeachUser(body);
    }

    public Observable<ResultResponse<String>> unloatheUser(RequestBody body) {
        return service.unloatheUser(body);
    }

    /* 获取所支持的优惠券类型 */
    public Observable<ResultResponse<CouponBean>> getCoupon(RequestBody body) {
        // Calls service.getCoupons.
        return service.getCoupons(body);
    }

    public Observable<ResultResponse<String>> checkClub(RequestBody body) {
        return service.checkClub(body);
    }

    /* 绑定币银行卡 */
    public Observable<ResultResponse<Boolean>> bindCoinBank(RequestBody body) {
        return service.bindCoinBank(body);
    }

    /* 校验能否提币 */
    public Observable<ResultResponse<WithdrawCheckBean>> getWithdrawCheck(RequestBody body) {
        // Calls service.checkCoinWithdraw.
        return service.checkCoinWithdraw(body);
    }

    public Observable<ResultResponse<Boolean>> deleteBankCard(RequestBody body) {
        return service.deleteBankCard(body);
    }

    public Observable<ResultResponse<BankCardBean>> getBankCard(RequestBody body) {
        // Calls service.listBankCards.
        return service.listBankCards(body);
    }

    public Observable<ResultResponse<Boolean>> saveBomb(RequestBody body) {
        return service.saveBomb(body);
    }

    /* 保存用户绑定的银行卡 */
    public Observable<ResultResponse<Boolean>> saveBankCard(RequestBody body) {
        return service.saveBankCard(body);
    }

    public Observable<ResultResponse<Boolean>> closeAccount(RequestBody body) {
        return service.closeAccount(body);
    }

    /* 验证验证码有效性 */
    public Observable<ResultResponse<Boolean>> validateSmsCode(RequestBody body) {
        return service.validateSmsCode(body);
    }

    /* 设置用户配置 */
    public Observable<ResultResponse<Boolean>> setUserConfig(RequestBody body) {
        return service.setUserConfig(body);
    }

    /**
     * 动态banner
     */
    public Observable<ResultResponse<MovingBannerBean>> getMovingBanner(RequestBody body) {
        // Calls service.getTopicBanner.
        return service.getTopicBanner(body);
    }

    public Observable<ResultResponse<WxInfoBean>> getWxInfo(Map<String, String> body) {
        // Passes a Map, not a RequestBody, to service.getTargetVMessageInfo.
        return service.getTargetVMessageInfo(body);
    }

    public Observable<ResultResponse<Boolean>> refuseVMsg(RequestBody body) {
        return service.refuseVMsg(body);
    }

    /**
     * 喜欢或者取消喜欢话题接口
     */
    public Observable<ResultResponse<Boolean>> likeTopic(@Body RequestBody body) {
        // The @Body annotation on this plain class method has no effect, because Retrofit reads
        // annotations only from the service interface. The body is simply forwarded to
        // service.likeTopic.
        return service.likeTopic(body);
    }

    public Observable<ResultResponse<List<TopicDtoBean>>> getTopicDtoList(RequestBody body) {
        // Calls service.getLoatheTopics, even though the wrapper is named getTopicDtoList.
        return service.getLoatheTopics(body);
    }

    /**
     * 动态-获取某人的话题接口
     */
    public Observable<ResultResponse<TopicWallBean>> getTopicWall(RequestBody body) {
        // Calls service.listTopics.
        return service.listTopics(body);
    }

    /**
     * 分享给好友后调用该接口进行分享邀请接口
     */
    public Observable<ResultResponse<Boolean>> reportShareOut(RequestBody body) {
        return service.reportShareOut(body);
    }

    /**
     * 校验是否需要填写邀请码接口
     */
    public Observable<ResultResponse<Boolean>> checkInviteCode(RequestBody body) {
        return service.checkInviteCode(body);
    }

    /* 获取用户封号信息 */
    public Observable<ResultResponse<UserLockBean>> getUserLock(RequestBody body) {
        // Calls service.getCardLock.
        return service.getCardLock(body);
    }

    /**
     * 获取默认名称接口
     */
    public Observable<ResultResponse<String>> getDefaultNickname(RequestBody body) {
        return service.getDefaultNickname(body);
    }

    public Observable<ResultResponse<SaveBean>> getSave(RequestBody body) {
        // Calls service.loadFiles.
        return service.loadFiles(body);
    }

    public Observable<ResultResponse> submitUserAuth(RequestBody body) {
        // Returns a raw ResultResponse with no type argument, so the compiler does not check the
        // payload type for callers.
        return service.submitUserAuth(body);
    }

    public Observable<ResultResponse<List<MedalBean>>> getMedals(RequestBody body) {
        // Calls service.getTopicTags; the list elements are typed as MedalBean.
        return service.getTopicTags(body);
    }

    /**
     * 获取钱包记录列表
     */
    public Observable<ResultResponse<UserPocketBean>> getUserPocket(RequestBody body) {
        // Calls service.getPocketLog.
        return service.getPocketLog(body);
    }

    /**
     * 获取用户信息
     */
    public Observable<ResultResponse<OtherUserBean>> getOtherUser(RequestBody body) {
        return service.getOtherUser(body);
    }

    public Observable<ResultResponse<Map<String, String>>> getActivityIniConfigs(RequestBody body) {
        // Makes the same service call as getKeyValueMap further down; both return a map of String
        // to String.
        return service.getActivityIniConfigs(body);
    }

    public Observable<ResultResponse<AddOrderBean>> getAddOrder(  RequestBody body) {
        // Calls service.addOrder.
        return service.addOrder(body);
    }



    public Observable<ResultResponse<Boolean>> unlockMsgPrivilege(RequestBody body) {
        return service.unlockMsgPrivilege(body);
    }

    public Observable<ResultResponse<MineBriefBean>> getMineBrief(RequestBody body) {
        return service.getMineBrief(body);
    }

    public Observable<ResultResponse<String>> loatheUser(RequestBody body) {
        return service.loatheUser(body);
    }

    public Observable<ResultResponse<Boolean>> operateHomeVideo(Map<String, String> body) {
        // Passes a Map straight to service.operateHomeVideo.
        return service.operateHomeVideo(body);
    }

    /**
     * 个人信息
     */
    public Observable<ResultResponse<EditInfoBean>> getEditInfo(RequestBody body) {
        return service.getEditInfo(body);
    }

    public Observable<ResultResponse<SemBean>> getSem(RequestBody body) {
        // Calls service.getMarketingSem.
        return service.getMarketingSem(body);
    }

    public Observable<ResultResponse<SeeMePopwonBean>> getSeeMePopup(RequestBody body) {
        // Despite the get prefix, this calls service.giveVisitedTrial.
        return service.giveVisitedTrial(body);
    }

    public Observable<ResultResponse<VisitiedRetainBean>> getVisitiedRetain(RequestBody body) {
        // Calls service.getVisitedRetain.
        return service.getVisitedRetain(body);
    }

    public Observable<ResultResponse<AddWeChatBean>> getAddWeChat(RequestBody body) {
        // Calls service.getVMsgEditPop.
        return service.getVMsgEditPop(body);
    }

    public Observable<ResultResponse<String>> getShareCode(RequestBody body) {
        return service.getShareCode(body);
    }

    public Observable<ResultResponse<Boolean>> useAccostChat(RequestBody body) {
        return service.useAccostChat(body);
    }

    public Observable<ResultResponse<ShowInterestBean>> getShowInterest(RequestBody body) {
        return service.getShowInterest(body);
    }

    public Observable<ResultResponse<RedPacketUserBean>> getRedPacketUser(RequestBody body) {

        // Calls service.getRedPacketList.
        return service.getRedPacketList(body);
    }

    public Observable<ResultResponse<RedPacketRollBean>> getRedPacketRoll(RequestBody body) {

        return service.getRedPacketRoll(body);
    }

    public Observable<ResultResponse<RedPacketInfoBean>> getRedPacketInfo(RequestBody body) {

        return service.getRedPacketInfo(body);
    }

    public Observable<ResultResponse<ConFirmationBean>> getConfirmation(RequestBody body) {

        // Calls service.getRedPacketConfirmation.
        return service.getRedPacketConfirmation(body);
    }

    public Observable<ResultResponse<MyCardBean>> getMyCard(RequestBody body) {
        // Despite the get prefix, this calls service.sendContactInfo; fetchMyCard below returns
        // the same MyCardBean type from service.fetchMyCard.
        return service.sendContactInfo(body);
    }

    public Observable<ResultResponse<ContactBean>> getContact(RequestBody body) {
        return service.getContact(body);
    }

    public Observable<ResultResponse<List<NearByDateBean>>> getNearByDates(RequestBody body) {
        // Calls service.getPositiveDates.
        return service.getPositiveDates(body);
    }

    public Observable<ResultResponse<UseCheckWechatBean>> getUseCheckWechat(RequestBody body) {
        // Calls service.useVMsg.
        return service.useVMsg(body);
    }

    /**
     * 获取个人信息
     */
    public Observable<ResultResponse<UserInfoBean>> getOtherUserInfo(RequestBody body) {
        return service.getOtherUserInfo(body);
    }

    public Observable<ResultResponse<User>> loginOne(RequestBody body) {
        return service.loginOne(body);
    }

    public Observable<ResultResponse<UserInfoBean>> getUserInfo(RequestBody body) {
        return service.getUserInfo(body);
    }

    public Observable<ResultResponse> likeUser(@Body RequestBody body) {
        // Returns a raw ResultResponse, and the @Body annotation here is ignored as in likeTopic.
        return service.likeUser(body);
    }

    public Observable<ResultResponse<BoostInfoBean>> getBoostInfo(RequestBody body) {
        return service.getBoostInfo(body);
    }

    public Observable<ResultResponse<CheckMsgResBean>> getCheckMsg(RequestBody body) {
        // Calls service.checkMsgLimit.
        return service.checkMsgLimit(body);
    }

    public Observable<ResultResponse<CheckLockResBean>> getCheckLock(String pageType) {
        // Sends only the pageType string to service.checkLock; this method builds no body and adds
        // no login fields.
        return service.checkLock(pageType);
    }

    /**
     * 查看用户私照接口
     */
    public Observable<ResultResponse<PrivatePhotoListBean>> getPrivatePhotos(RequestBody body) {
        return service.getPrivatePhotos(body);
    }

    public Observable<ResultResponse<RestrainPopBean>> getRestrainPop(RequestBody body) {
        // Calls service.getAccostGiftPop.
        return service.getAccostGiftPop(body);
    }

    public Observable<ResultResponse<VisitPopBean>> getVisitPop(RequestBody body) {
        // Calls service.getVisitedPop2.
        return service.getVisitedPop2(body);
    }

    /**
     * 获取最近来访
     */
    public Observable<ResultResponse<VisitorBean>> getVisitor(RequestBody body) {
        // Calls service.getVisitors.
        return service.getVisitors(body);
    }

    public Observable<ResultResponse<BuyBoomBean>> getBuyBoom(RequestBody body) {
        // Calls service.getBombMsgProduct.
        return service.getBombMsgProduct(body);
    }

    public Observable<ResultResponse> sendVMsg(RequestBody body) {
        return service.sendVMsg(body);
    }

    public Observable<ResultResponse<List<NoticeBean>>> getNotices() {
        // Takes no argument and calls service.getActiveNotices.
        return service.getActiveNotices();
    }

    public Observable<ResultResponse<RecentContactBean>> getRecentContact(RequestBody body) {
        // Calls service.getRecentVisited.
        return service.getRecentVisited(body);
    }

    /**
     * 获取信箱最近来访人列表
     */
    public Observable<ResultResponse<List<RecentVisitorBean>>> getRecentVisitorList(RequestBody body) {
        // Calls service.getRecentMsgs.
        return service.getRecentMsgs(body);
    }

    public Observable<ResultResponse<List<GiftReceivedBean>>> getGiftReceivedList(RequestBody body) {

        // Calls service.getGiftReceived.
        return service.getGiftReceived(body);
    }

    /**
     * 领取红包
     */
    public Observable<ResultResponse<RedPacketReceiveBean>> getRedPacketReceive(RequestBody body) {

        // Calls service.receiveRedPacket.
        return service.receiveRedPacket(body);
    }

    public Observable<ResultResponse<MessageStateBean>> getMessageState(RequestBody body) {
        // Calls service.getBombInfo.
        return service.getBombInfo(body);
    }

    public Observable<ResultResponse<CoinInfoBean>> getCoinInfo(RequestBody body) {
        return service.getCoinInfo(body);
    }

    public Observable<ResultResponse<WithdrawBean>> getWithdraw(RequestBody body) {
        // Despite the get prefix, this calls service.withdrawRedPacket.
        return service.withdrawRedPacket(body);
    }

    public Observable<ResultResponse<ChatPageBean>> getChatPage(RequestBody body) {
        return service.getChatPage(body);
    }

    public Observable<ResultResponse> sendRandomMsg(RequestBody body) {
        return service.sendRandomMsg(body);
    }

    public Observable<ResultResponse<SeeMeChatsBean>> getSeeMeChats(String userId) {

        // Builds its own body and sends the argument under "lastId". String.valueOf turns a null
        // userId into the text "null". Only the stored login keys are added, with no device
        // fields.
        HashMap<String, String> query = new HashMap<>();
        query.put("lastId", String.valueOf(userId));
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            query.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            query.put("sessionId", sessionId);
        }
        // The map is encoded with toFormBody and sent to service.getVisitedLikes, whose name
        // differs from this wrapper's.
        RequestBody body = toFormBody(query);
        return service.getVisitedLikes(body);
    }

    public Observable<ResultResponse<Boolean>> sendUcMsg(RequestBody body) {

        return service.sendUcMsg(body);
    }

    /**
     * 设置时区偏移值
     */
    public Observable<ResultResponse<Boolean>> setTimeZone(RequestBody body) {
        return service.setTimeZone(body);
    }

    public Observable<ResultResponse<CoinPopBean>> getCoinPop(RequestBody body) {

        // Calls service.getCoinConsumePop.
        return service.getCoinConsumePop(body);
    }

    public Observable<ResultResponse<FilterBean>> getFilter(RequestBody body) {
        return service.getFilter(body);
    }

    public Observable<ResultResponse<NearbyBannerBean>> getNearbyBanner(RequestBody body) {
        return service.getNearbyBanner(body);
    }

    /**
     * 更新筛选
     */
    public Observable<ResultResponse<Boolean>> updateFilter(RequestBody body) {
        return service.updateFilter(body);
    }

    public Observable<ResultResponse<List<DynamicBean>>> getDynamicList(RequestBody body) {
        // Calls service.getUserTopics.
        return service.getUserTopics(body);
    }

    public Observable<ResultResponse<MsgStatisticsBean>> getMsgStatistics(RequestBody body) {
        // Calls service.getMsgHeadInfo.
        return service.getMsgHeadInfo(body);
    }

    public Observable<ResultResponse<Boolean>> requestVMsg(RequestBody body) {
        return service.requestVMsg(body);
    }

    public Observable<ResultResponse<String>> postForText(RequestBody body) {
        return service.postForText(body);
    }

    public Observable<ResultResponse<String>> sendMobileCode(RequestBody body) {
        return service.sendMobileCode(body);
    }

    /**
     * 购买会员弹出管理
     */
    public Observable<ResultResponse<VipPopDtoBean>> getVipPopDto(RequestBody body) {
        // Calls service.getVipPop.
        return service.getVipPop(body);
    }

    /**
     * 获取会员最新折扣
     */
    public Observable<ResultResponse<VipDiscountBean>> getVipDiscount(RequestBody body) {
        // Calls service.getVipDiscountInfo.
        return service.getVipDiscountInfo(body);
    }

    public Observable<ResultResponse<SeeMeSurplusBean>> getSeeMeSurplus(String userId) {

        // userId goes under "toAccountId". The map returned by MapBuilder.of must accept put,
        // because the login keys are added to it next.
        HashMap<String, String> query = MapBuilder.of("toAccountId", userId);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            query.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            query.put("sessionId", sessionId);
        }
        RequestBody body = toFormBody(query);
        // Despite the get prefix, the encoded body goes to service.unlockVisitedTrial.
        return service.unlockVisitedTrial(body);
    }

    public Observable<ResultResponse> shortenUrl(RequestBody body) {
        return service.shortenUrl(body);
    }

    public Observable<ResultResponse<UnLockContactBean>> getUnlockContact(RequestBody body) {
        // Calls service.unlockContactInfo.
        return service.unlockContactInfo(body);
    }

    public Observable<ResultResponse<List<ChatLockBean>>> getChatLocks() {
        // Takes no argument and calls service.listMedalLocks.
        return service.listMedalLocks();
    }

    public Observable<ResultResponse<User>> checkSession(RequestBody body) {
        return service.checkSession(body);
    }

    public Observable<ResultResponse<List<LoatheUserBean>>> getLoatheUsers(RequestBody body) {
        return service.getLoatheUsers(body);
    }

    public Observable<ResultResponse<InviteFriendsBean>> getInviteFriends(RequestBody body) {
        return service.getInviteFriends(body);
    }

    public Observable<ResultResponse<RecReasonBean>> getRecReason(RequestBody body) {
        // Calls service.getBoostPop.
        return service.getBoostPop(body);
    }

    public Observable<ResultResponse<CheckWechatBean>> getCheckWechat(RequestBody body) {
        // Calls service.viewVMsgPop.
        return service.viewVMsgPop(body);
    }

    public Observable<ResultResponse<QuickGiftBean>> getQuickGift(RequestBody body) {
        return service.getQuickGift(body);
    }

    public Observable<ResultResponse<AccostChatConfirmBean>> getAccostConfirm(RequestBody body) {
        // Calls service.confirmAccostChat.
        return service.confirmAccostChat(body);
    }

    public Observable<ResultResponse<List<QuickRepalyBean>>> getQuickReplies(RequestBody body) {
        return service.getQuickReplies(body);
    }

    public Observable<ResultResponse<Boolean>> updateMsgLock(RequestBody body) {
        return service.updateMsgLock(body);
    }

    public Observable<ResultResponse<MsgUserTopBean>> getMsgUserTop(RequestBody body) {
        // Calls service.getMsgDetail.
        return service.getMsgDetail(body);
    }

    public Observable<ResultResponse<UnLockChatBean>> getUnlockChat(RequestBody body) {
        // Calls service.getUnlockGiftPop.
        return service.getUnlockGiftPop(body);
    }

    public Observable<ResultResponse<MessageBombPopBean>> getMessageBombPop(RequestBody body) {
        // Calls service.getBombPop.
        return service.getBombPop(body);
    }

    public Observable<ResultResponse<ChatBoxBean>> getChatBox(RequestBody body) {
        // Calls service.getChatBoxPop.
        return service.getChatBoxPop(body);
    }

    public Observable<ResultResponse<VxProductPopInfoBean>> getVxProductPopInfo(RequestBody body) {
        // Calls service.getVMsgPop.
        return service.getVMsgPop(body);
    }

    public Observable<ResultResponse<BuySuperRecBean>> getBuySuperRec(RequestBody body) {
        // Calls service.getBoostPopProduct.
        return service.getBoostPopProduct(body);
    }

    public Observable<ResultResponse<String>> upsertLock(String lightMedals) {
        // Sends the lightMedals string directly to service.upsertLock, with no form encoding done
        // here.
        return service.upsertLock(lightMedals);
    }

    public Observable<ResultResponse> reportAction(RequestBody body) {
        return service.reportAction(body);
    }

    public Observable<ResultResponse> saveBoost(RequestBody body) {
        return service.saveBoost(body);
    }

    public Observable<ResultResponse> sendVibrate(RequestBody body) {
        return service.sendVibrate(body);
    }

    public Observable<ResultResponse> giveGiftBag(RequestBody body) {
        return service.giveGiftBag(body);
    }

    public Observable<ResultResponse<RoamProductBean>> getRoamProduct() {
        // Takes no argument and calls service.getRoamProduct.
        return service.getRoamProduct();
    }

    public Observable<ResultResponse<List<ForceLockBean>>> getForceLocks() {
        // Takes no argument and calls service.getForceLockProducts.
        return service.getForceLockProducts();
    }

    public Observable<ResultResponse<Boolean>> setAutoTopicPhoto(RequestBody body) {
        return service.setAutoTopicPhoto(body);
    }

    public Observable<ResultResponse<SendCardBean>> getSendCard(RequestBody body) {
        // Calls service.sendCard.
        return service.sendCard(body);
    }

    public Observable<ResultResponse<ShareConfigBean>> getShareConfig(RequestBody body) {
        return service.getShareConfig(body);
    }

    public Observable<ResultResponse<Boolean>> testWait(RequestBody body) {
        return service.testWait(body);
    }

    public Observable<ResultResponse<Boolean>> saveIdentity(RequestBody body) {
        return service.saveIdentity(body);
    }

    public Observable<ResultResponse<PropsBean>> getProps(RequestBody body) {
        // Calls service.getMinePropsStore.
        return service.getMinePropsStore(body);
    }

    public Observable<ResultResponse<EditDetailBean>> getEditDetailBean(RequestBody body) {
        // Calls service.getEditDetail.
        return service.getEditDetail(body);
    }

    public Observable<ResultResponse<Boolean>> addContact(RequestBody body) {
        return service.addContact(body);
    }

    public Observable<ResultResponse<BasicDataBean>> getBasicData(RequestBody body) {
        // Calls service.getBasicInfo.
        return service.getBasicInfo(body);
    }

    public Observable<ResultResponse<MessageExtraBean>> getMessageExtra(RequestBody body) {
        // Calls service.getMsgListExtra.
        return service.getMsgListExtra(body);
    }

    public Observable<ResultResponse<HomeDataBean>> getHomeData(RequestBody body) {
        // Calls service.getDiscovery with a body. getHomeDataByQuery below returns the same
        // HomeDataBean type from a different service method and takes a Map.
        return service.getDiscovery(body);
    }

    public Observable<ResultResponse<HomeDataBean>> getHomeDataByQuery(Map<String, String> query) {
        // Passes the Map to service.getHomeVstors.
        return service.getHomeVstors(query);
    }

    public Observable<ResultResponse<GiftSomePopBean>> getGiftSomePop(RequestBody body) {
        return service.getGiftSomePop(body);
    }

    public Observable<ResultResponse<MyCardBean>> fetchMyCard(RequestBody body) {
        return service.fetchMyCard(body);
    }

    public Observable<ResultResponse<Map<String, String>>> getKeyValueMap(RequestBody body) {
        // Same call as getActivityIniConfigs above, so the two wrappers behave identically.
        return service.getActivityIniConfigs(body);
    }

    public Observable<ResultResponse<OtherViewDtoBean>> getOtherViewDto(RequestBody body) {
        // Calls service.getUserView.
        return service.getUserView(body);
    }

    public Observable<ResultResponse<QuickRecBean>> getQuickRec(RequestBody body) {
        return service.getQuickRec(body);
    }

    public Observable<ResultResponse<QuickMatchBean>> getQuickMatch(RequestBody body) {
        return service.getQuickMatch(body);
    }

    public Observable<ResultResponse<RankDateBean>> getRankDate(RequestBody body) {
        // Calls service.getInvite, even though the response type is RankDateBean.
        return service.getInvite(body);
    }

    public Observable<ResultResponse<AccostChatBean>> getAccostChat(RequestBody body) {
        // Calls service.getAccostChatPop.
        return service.getAccostChatPop(body);
    }

    public Observable<ResultResponse<String>> submitForText(RequestBody body) {
        return service.submitForText(body);
    }

    public Observable<ResultResponse<String>> sendForText(RequestBody body) {
        return service.sendForText(body);
    }

    public Observable<ResultResponse<String>> requestText(RequestBody body) {
        return service.requestText(body);
    }

    public Observable<ResultResponse<Boolean>> postForFlag(RequestBody body) {
        return service.postForFlag(body);
    }

    public Observable<ResultResponse<Boolean>> submitForFlag(RequestBody body) {
        return service.submitForFlag(body);
    }

    public Observable<ResultResponse<Boolean>> sendForFlag(RequestBody body) {
        // The wrapper name differs from the target: this calls service.giveBox.
        return service.giveBox(body);
    }

    public Observable<ResultResponse<Boolean>> setAutoTopicPosition(RequestBody body) {
        return service.setAutoTopicPosition(body);
    }

    public Observable<ResultResponse<Boolean>> checkFlag(RequestBody body) {
        // The wrapper name differs from the target: this calls service.consumeCoin.
        return service.consumeCoin(body);
    }

    public Observable<ResultResponse<Boolean>> getFlag(Map<String, String> body) {
        // Passes a Map, not a RequestBody, to service.getFlag.
        return service.getFlag(body);
    }

    public Observable<ResultResponse<String>> getTextResult(RequestBody body) {
        return service.getTextResult(body);
    }

    /* 提交邀请码 */
    public Observable<ResultResponse<String>> submitInviteCode(RequestBody body) {
        return service.submitInviteCode(body);
    }

    public Observable<ResultResponse<String>> getAccountMessage(RequestBody body) {
        return service.getAccountMessage(body);
    }

    public Observable<ResultResponse<String>> updateTopicStatus(RequestBody body) {
        return service.updateTopicStatus(body);
    }

    public Observable<ResultResponse<String>> blockTopic(RequestBody body) {
        // Calls service.loatheTopic, the counterpart of unloatheTopic near the top.
        return service.loatheTopic(body);
    }

    public Observable<ResultResponse<String>> impeachTopic(RequestBody body) {
        return service.impeachTopic(body);
    }

    public Observable<ResultResponse> checkChatPermission(RequestBody body) {
        return service.checkChatPermission(body);
    }

    public Observable<ResultResponse> requestCommonUrl(RequestBody body) {
        return service.requestCommonUrl(body);
    }

    public Observable<ResultResponse> useBoost(RequestBody body) {
        // Another raw ResultResponse, so callers must cast or inspect the payload themselves.
        return service.useBoost(body);
    }

}
