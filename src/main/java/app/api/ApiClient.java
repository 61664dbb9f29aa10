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

/**
 * Thin client over the ApiService interface. It holds one shared instance, helpers that turn
 * string maps into form bodies, and one wrapper per call that returns the service's result
 * unchanged. Only getSeeMeChats and getSeeMeSurplus add accountId and sessionId themselves; for
 * every other wrapper, callers must put those and any device fields into the body first.
 */
public class ApiClient {

    /**
     * Built once in the constructor and never replaced, so every wrapper below goes through the
     * same Retrofit setup.
     */
    private ApiService service;

    public static String baseHost = "";

    private static ApiClient instance;

    /**
     * Both constructors use the same fixed base URL on port 553.
     */
    public ApiClient() {
        service = RetrofitWrapper.getInstance("https://api.backend.example:553/").create(ApiService.class);
    }

    /**
     * initUrl is handed to RetrofitWrapper next to the fixed base URL; this class does not keep or
     * read it again.
     */
    public ApiClient(String initUrl) {
        service = RetrofitWrapper.getInstance("https://api.backend.example:553/", initUrl).create(ApiService.class);
    }

    /**
     * 添加设备信息字段
     */
    @SuppressLint("CheckResult")
    public static RequestBody createDeviceBody(Context context) {

        // Builds a complete form body from device fields plus the stored login, for calls that
        // carry nothing else. It starts from a fresh map, so nothing the caller holds is changed.
        String dlinkman = "";
        // Settings.Global.DEVICE_NAME exists from API 25 on; older releases fall back to the
        // "bluetooth_name" secure setting. Either lookup may return null, and toFormBody then
        // writes the text "null" as the value.
        if (Build.VERSION.SDK_INT >= 25) {
            dlinkman = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME); // 请求必要参数
        } else {
            dlinkman = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name"); // 请求必要参数
        }

        HashMap<String, String> map = new HashMap<>();// 请求必要参数
        // systemName here is the device name read above, while appendDeviceParams fills the same
        // key from a different call. The two helpers can send different systemName values for the
        // same device.
        map.put("systemName", dlinkman);// 请求必要参数
        map.put("systemVersion", String.valueOf(com.blankj.utilcode.util.DeviceUtils.getSDKVersionCode()));
        // Height comes first, then width, joined by "*": a height of 800 and a width of 360 give
        // "800*360". Swapping the two calls changes what the server receives.
        map.put("resolution", WebSchemeHandler.getScreenHeightDp() + "*" + WebSchemeHandler.getScreenWidthDp());
        map.put("uniqueID", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId());
        map.put("deviceType", com.blankj.utilcode.util.DeviceUtils.getModel());
        // Whatever DeviceIdHelper returns is sent under "imei" as is; a null result becomes "null"
        // in the body.
        String imeiMd5 = DeviceIdHelper.getImei(context);
        map.put("imei", imeiMd5);

        map.put("deviceBrand", MyApplication.getDeviceBrand());
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        // Login fields are added only when stored and non-empty. A signed-out device therefore
        // sends no accountId or sessionId key at all, rather than an empty one.
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        return toFormBody(map);
    }

    /**
     * 添加设备信息字段
     */
    @SuppressLint("CheckResult")
    public static RequestBody appendDeviceParams(Context context, HashMap<String, String> map) {

        // Writes the device fields and the stored login into the caller's map, then encodes it.
        // The map is changed in place and keeps these keys afterwards, and it must not be null.
        // Device keys such as "imei" always replace what the caller put under the same name.
        map.put("systemName", com.blankj.utilcode.util.DeviceUtils.getSDKVersionName());
        map.put("systemVersion", String.valueOf(com.blankj.utilcode.util.DeviceUtils.getSDKVersionCode()));
        map.put("resolution", WebSchemeHandler.getScreenHeightDp() + "*" + WebSchemeHandler.getScreenWidthDp());
        map.put("uniqueID", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId());
        map.put("deviceType", com.blankj.utilcode.util.DeviceUtils.getModel());
        String imeiMd5 = DeviceIdHelper.getImei(context);
        map.put("imei", imeiMd5);

        map.put("deviceBrand", MyApplication.getDeviceBrand());
        // accountId and sessionId replace the caller's entries only when a non-empty value is
        // stored. Otherwise any accountId or sessionId the caller put is left as it was.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        return toFormBody(map);
    }

    /**
     * Joins entries as key=value pairs separated by "&": {a=1, b=2} becomes "a=1&b=2" or
     * "b=2&a=1". Pair order follows HashMap iteration and is not fixed. Keys and values are
     * written exactly as given, with no percent-encoding in this method, and a null key or value
     * becomes the text "null".
     */
    public static RequestBody toFormBody(Map<String, ?> map) {
        StringBuffer postDataBuffer = new StringBuffer();
        // A null or empty map yields an empty body that still carries the form content type.
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                postDataBuffer.append(key).append("=").append(value).append("&");
            }
        }
        String postData;
        // Every appended pair ends in "&", so a non-empty buffer always has exactly one to drop:
        // "a=1&b=2&" becomes "a=1&b=2".
        if (postDataBuffer.length() >= 1) {
            // drop the trailing "&"
            postData = postDataBuffer.substring(0, postDataBuffer.length() - 1);
        } else {
            postData = postDataBuffer.toString();
        }
        // The charset in the media type decides how okhttp turns postData into bytes, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), postData);
        return requestBody;
    }

    /**
     * Creates the shared client with the default constructor on first use. Whichever of
     * getInstance and getInstanceWithHost runs first fixes the instance for the rest of the
     * process; later calls return it unchanged.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * initUrl takes effect only when no instance exists yet. If getInstance has already run, the
     * argument is ignored and the existing client is returned. This must be the first call for the
     * URL to apply.
     */
    public static ApiClient getInstanceWithHost(String initUrl) {
        if (instance == null) {
            instance = new ApiClient(initUrl);
        }

        return instance;
    }

    /* app更新 */
    public Observable<ResultResponse<AppUpdateBean>> getAppUpdate() {

        // No body goes with this call, so no session or device fields are sent from here. The same
        // holds for getVideoVo, getVideoMatchInfo, getNotices, getChatLocks, getRoamProduct and
        // getForceLocks.
        return service.getAppUpdate();
    }

    /**
     * Parts are passed through unchanged; building them, including any fields besides the file, is
     * the caller's job.
     */
    public Observable<ResultResponse<String>> getStringUpload(List<MultipartBody.Part> map) {
        Observable<ResultResponse<String>> observable = service.uploadFile(map);
        return observable;
    }

    /**
     * Same part list as getStringUpload, but the batch call returns a list of strings instead of
     * one.
     */
    public Observable<ResultResponse<List<String>>> getStringList(List<MultipartBody.Part> map) {
        Observable<ResultResponse<List<String>>> observable = service.batchUploadFiles(map);
        return observable;
    }

    /**
     * url must not be null, as marked; it goes to the service unchanged.
     */
    public Observable<ResponseBody> getRawBody(@NonNull String url) {
        Observable<ResponseBody> observable = service.downloadUrl(url);
        return observable;
    }

    /**
     * 首次闪屏同步请求
     */
    public Observable<ResultResponse<SplashResult>> getSplash(RequestBody body) {
        // The wrapper name and the endpoint differ: this calls service.initApp.
        Observable<ResultResponse<SplashResult>> observable = service.initApp(body);
        return observable;
    }

    public Observable<ResultResponse<String>> unloatheTopic(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.unloatheTopic(body);
        return observable;
    }

    public Observable<ResultResponse<VideoVoBean>> getVideoVo() {
        Observable<ResultResponse<VideoVoBean>> observable = service.getVideoInfo();
        return observable;
    }

    public Observable<ResultResponse<VideoMatchInfoVo>> getVideoMatchInfo() {
        Observable<ResultResponse<VideoMatchInfoVo>> observable = service.getVideoMatchInfo();
        return observable;
    }

    /**
     * 登录
     */
    public Observable<ResultResponse<User>> getUser(RequestBody body) {
        // Despite the generic name, this performs the Facebook login through
        // service.loginWithFacebook. The Google and mobile logins have their own methods below.
        Observable<ResultResponse<User>> observable = service.loginWithFacebook(body);
        return observable;
    }

    /**
     * 登录
     */
    public Observable<ResultResponse<User>> loginWithGoogle(RequestBody body) {
        Observable<ResultResponse<User>> observable = service.loginWithGoogle(body);
        return observable;
    }

    /**
     * 登录
     */
    public Observable<ResultResponse<User>> loginWithMobile(RequestBody body) {

        Observable<ResultResponse<User>> observable = service.loginWithMobile(body);
        return observable;
    }

    public Observable<ResultResponse<String>> updateUserBasic(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.updateUserBasic(body);
        return observable;
    }

    public Observable<ResultResponse<String>> submitFeedback(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.submitFeedback(body);
        return observable;
    }

    /**
     * 用户名密码登录接口
     */
    public Observable<ResultResponse<User>> getUserByCredentials(String username, String password) {
        // Username and password go to the service as separate arguments, not in a form body. No
        // device or session fields accompany them from here.
        Observable<ResultResponse<User>> observable = service.loginWithPassword(username, password);
        return observable;
    }

    public Observable<ResultResponse<UserVideoVerifyBean>> getUserVideoVerify(RequestBody body) {
        Observable<ResultResponse<UserVideoVerifyBean>> observable = service.getAuthPage(body);
        return observable;
    }

    /**
     * Takes a plain map rather than a RequestBody and hands it to the service as is. It never
     * passes through toFormBody, so nothing is added here; getWxInfo, operateHomeVideo and
     * getHomeDataByQuery work the same way.
     */
    public Observable<ResultResponse<String>> withdraw(Map<String, String> body) {
        Observable<ResultResponse<String>> observable = service.withdraw(body);
        return observable;
    }

    public Observable<ResultResponse<WxPageInfoBean>> getWxPageInfo() {
        Observable<ResultResponse<WxPageInfoBean>> observable = service.getWxPageInfo();
        return observable;
    }

    /* 获取印象集合 */
    public Observable<ResultResponse<List<UserTagsBean>>> getUserTags(RequestBody body) {
        Observable<ResultResponse<List<UserTagsBean>>> observable = service.getUserTags(body);
        return observable;
    }

    /* 获取会员购买相关信息 */
    public Observable<ResultResponse<VipPageInfoBean>> getVipPageInfo(RequestBody body) {
        Observable<ResultResponse<VipPageInfoBean>> observable = service.getVipPage(body);
        return observable;
    }

    /* 签到页面弹窗接口 */
    public Observable<ResultResponse<SignPopBean>> getSignPop(RequestBody body) {
        Observable<ResultResponse<SignPopBean>> observable = service.getSignInPop(body);
        return observable;
    }

    /* 签到 */
    public Observable<ResultResponse<SignResultBean>> getSignResult(RequestBody body) {
        Observable<ResultResponse<SignResultBean>> observable = service.getSignInResult(body);
        return observable;
    }

    public Observable<ResultResponse<VipRetainBean>> getVipRetain(RequestBody body) {
        Observable<ResultResponse<VipRetainBean>> observable = service.getVipRetain(body);
        return observable;
    }

    /* 激活弹窗接口 */
    public Observable<ResultResponse<ActivatePopBean>> getActivatePop(RequestBody body) {
        Observable<ResultResponse<ActivatePopBean>> observable = service.getActivatePop(body);
        return observable;
    }

    /* 礼物背包弹窗接口 */
    public Observable<ResultResponse<BagPopBean>> getBagPop(RequestBody body) {
        Observable<ResultResponse<BagPopBean>> observable = service.getGiftBagInfo(body);
        return observable;
    }

    public Observable<ResultResponse<String>> checkVip(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.checkVip(body);
        return observable;
    }

    /**
     * 话题删除接口
     */
    public Observable<ResultResponse<String>> deleteTopic(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.deleteTopic(body);
        return observable;
    }

    public Observable<ResultResponse<GiftPopBean>> getGiftPop(RequestBody body) {
        Observable<ResultResponse<GiftPopBean>> observable = service.getGiftPop(body);
        return observable;
    }

    public Observable<ResultResponse<GiftOnePopBean>> getGiftOnePop(RequestBody body) {
        Observable<ResultResponse<GiftOnePopBean>> observable = service.getGiftOnePop(body);
        return observable;
    }

    /**
     * 编辑资料-所有国家接口
     */
    public Observable<ResultResponse<List<AreaBean>>> getAreas(RequestBody body) {
        Observable<ResultResponse<List<AreaBean>>> observable = service.searchPosition(body);
        return observable;
    }

    /* 独立充值产品接口 */
    public Observable<ResultResponse<ProductCoinBean>> getProductCoin(RequestBody body) {
        Observable<ResultResponse<ProductCoinBean>> observable = service.getCoinProducts(body);
        return observable;
    }

    /* 付款方式列表接口 */
    public Observable<ResultResponse<List<PayMethodBean>>> getPayMethods(RequestBody body) {
        Observable<ResultResponse<List<PayMethodBean>>> observable = service.getPayMethods(body);
        return observable;
    }

    /**
     * 创建话题接口
     */
    public Observable<ResultResponse<Boolean>> publishTopic(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.publishTopic(body);
        return observable;
    }

    /* 举报用户接口 */
    public Observable<ResultResponse<String>> impeachUser(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.impeachUser(body);
        return observable;
    }

    public Observable<ResultResponse<String>> unloatheUser(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.unloatheUser(body);
        return observable;
    }

    /* 获取所支持的优惠券类型 */
    public Observable<ResultResponse<CouponBean>> getCoupon(RequestBody body) {
        Observable<ResultResponse<CouponBean>> observable = service.getCoupons(body);
        return observable;
    }

    public Observable<ResultResponse<String>> checkClub(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.checkClub(body);
        return observable;
    }

    /* 绑定币银行卡 */
    public Observable<ResultResponse<Boolean>> bindCoinBank(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.bindCoinBank(body);
        return observable;
    }

    /* 校验能否提币 */
    public Observable<ResultResponse<WithdrawCheckBean>> getWithdrawCheck(RequestBody body) {
        Observable<ResultResponse<WithdrawCheckBean>> observable = service.checkCoinWithdraw(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> deleteBankCard(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.deleteBankCard(body);
        return observable;
    }

    public Observable<ResultResponse<BankCardBean>> getBankCard(RequestBody body) {
        Observable<ResultResponse<BankCardBean>> observable = service.listBankCards(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> saveBomb(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.saveBomb(body);
        return observable;
    }

    /* 保存用户绑定的银行卡 */
    public Observable<ResultResponse<Boolean>> saveBankCard(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.saveBankCard(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> closeAccount(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.closeAccount(body);
        return observable;
    }

    /* 验证验证码有效性 */
    public Observable<ResultResponse<Boolean>> validateSmsCode(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.validateSmsCode(body);
        return observable;
    }

    /* 设置用户配置 */
    public Observable<ResultResponse<Boolean>> setUserConfig(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.setUserConfig(body);
        return observable;
    }

    /**
     * 动态banner
     */
    public Observable<ResultResponse<MovingBannerBean>> getMovingBanner(RequestBody body) {
        Observable<ResultResponse<MovingBannerBean>> observable = service.getTopicBanner(body);
        return observable;
    }

    public Observable<ResultResponse<WxInfoBean>> getWxInfo(Map<String, String> body) {
        Observable<ResultResponse<WxInfoBean>> observable = service.getTargetVMessageInfo(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> refuseVMsg(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.refuseVMsg(body);
        return observable;
    }

    /**
     * 喜欢或者取消喜欢话题接口
     */
    public Observable<ResultResponse<Boolean>> likeTopic(@Body RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.likeTopic(body);
        return observable;
    }

    public Observable<ResultResponse<List<TopicDtoBean>>> getTopicDtoList(RequestBody body) {
        Observable<ResultResponse<List<TopicDtoBean>>> observable = service.getLoatheTopics(body);
        return observable;
    }

    /**
     * 动态-获取某人的话题接口
     */
    public Observable<ResultResponse<TopicWallBean>> getTopicWall(RequestBody body) {
        Observable<ResultResponse<TopicWallBean>> observable = service.listTopics(body);
        return observable;
    }

    /**
     * 分享给好友后调用该接口进行分享邀请接口
     */
    public Observable<ResultResponse<Boolean>> reportShareOut(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.reportShareOut(body);
        return observable;
    }

    /**
     * 校验是否需要填写邀请码接口
     */
    public Observable<ResultResponse<Boolean>> checkInviteCode(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.checkInviteCode(body);
        return observable;
    }

    /* 获取用户封号信息 */
    public Observable<ResultResponse<UserLockBean>> getUserLock(RequestBody body) {
        Observable<ResultResponse<UserLockBean>> observable = service.getCardLock(body);
        return observable;
    }

    /**
     * 获取默认名称接口
     */
    public Observable<ResultResponse<String>> getDefaultNickname(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.getDefaultNickname(body);
        return observable;
    }

    /**
     * getSave calls service.loadFiles.
     */
    public Observable<ResultResponse<SaveBean>> getSave(RequestBody body) {
        Observable<ResultResponse<SaveBean>> observable = service.loadFiles(body);
        return observable;
    }

    /**
     * Raw ResultResponse with no type argument: the payload is untyped and callers must cast it.
     * likeUser, sendVMsg, sendRandomMsg, shortenUrl, reportAction, saveBoost, sendVibrate and
     * giveGiftBag return the same way.
     */
    public Observable<ResultResponse> submitUserAuth(RequestBody body) {
        Observable<ResultResponse> observable = service.submitUserAuth(body);
        return observable;
    }

    public Observable<ResultResponse<List<MedalBean>>> getMedals(RequestBody body) {
        // getMedals calls service.getTopicTags.
        Observable<ResultResponse<List<MedalBean>>> observable = service.getTopicTags(body);
        return observable;
    }

    /**
     * 获取钱包记录列表
     */
    public Observable<ResultResponse<UserPocketBean>> getUserPocket(RequestBody body) {
        Observable<ResultResponse<UserPocketBean>> observable = service.getPocketLog(body);
        return observable;
    }

    /**
     * 获取用户信息
     */
    public Observable<ResultResponse<OtherUserBean>> getOtherUser(RequestBody body) {
        Observable<ResultResponse<OtherUserBean>> observable = service.getOtherUser(body);
        return observable;
    }

    public Observable<ResultResponse<Map<String, String>>> getActivityIniConfigs(RequestBody body) {
        Observable<ResultResponse<Map<String, String>>> observable = service.getActivityIniConfigs(body);
        return observable;
    }

    public Observable<ResultResponse<AddOrderBean>> getAddOrder(  RequestBody body) {
        Observable<ResultResponse<AddOrderBean>> observable = service.addOrder(body);
        return observable;
    }



    public Observable<ResultResponse<Boolean>> unlockMsgPrivilege(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.unlockMsgPrivilege(body);
        return observable;
    }

    public Observable<ResultResponse<MineBriefBean>> getMineBrief(RequestBody body) {
        Observable<ResultResponse<MineBriefBean>> observable = service.getMineBrief(body);
        return observable;
    }

    public Observable<ResultResponse<String>> loatheUser(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.loatheUser(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> operateHomeVideo(Map<String, String> body) {
        Observable<ResultResponse<Boolean>> observable = service.operateHomeVideo(body);
        return observable;
    }

    /**
     * 个人信息
     */
    public Observable<ResultResponse<EditInfoBean>> getEditInfo(RequestBody body) {
        Observable<ResultResponse<EditInfoBean>> observable = service.getEditInfo(body);
        return observable;
    }

    public Observable<ResultResponse<SemBean>> getSem(RequestBody body) {
        Observable<ResultResponse<SemBean>> observable = service.getMarketingSem(body);
        return observable;
    }

    /**
     * The name reads like a fetch, but it calls service.giveVisitedTrial.
     */
    public Observable<ResultResponse<SeeMePopwonBean>> getSeeMePopup(RequestBody body) {
        Observable<ResultResponse<SeeMePopwonBean>> observable = service.giveVisitedTrial(body);
        return observable;
    }

    public Observable<ResultResponse<VisitiedRetainBean>> getVisitiedRetain(RequestBody body) {
        Observable<ResultResponse<VisitiedRetainBean>> observable = service.getVisitedRetain(body);
        return observable;
    }

    public Observable<ResultResponse<AddWeChatBean>> getAddWeChat(RequestBody body) {
        Observable<ResultResponse<AddWeChatBean>> observable = service.getVMsgEditPop(body);
        return observable;
    }

    public Observable<ResultResponse<String>> getShareCode(RequestBody userId) {
        // The parameter named userId is a whole RequestBody, passed on unchanged.
        Observable<ResultResponse<String>> observable = service.getShareCode(userId);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> useAccostChat(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.useAccostChat(body);
        return observable;
    }

    public Observable<ResultResponse<ShowInterestBean>> getShowInterest(RequestBody body) {
        Observable<ResultResponse<ShowInterestBean>> observable = service.getShowInterest(body);
        return observable;
    }

    public Observable<ResultResponse<RedPacketUserBean>> getRedPacketUser(RequestBody body) {

        Observable<ResultResponse<RedPacketUserBean>> observable = service.getRedPacketList(body);
        return observable;
    }

    public Observable<ResultResponse<RedPacketRollBean>> getRedPacketRoll(RequestBody body) {

        Observable<ResultResponse<RedPacketRollBean>> observable = service.getRedPacketRoll(body);
        return observable;
    }

    public Observable<ResultResponse<RedPacketInfoBean>> getRedPacketInfo(RequestBody body) {

        Observable<ResultResponse<RedPacketInfoBean>> observable = service.getRedPacketInfo(body);
        return observable;
    }

    public Observable<ResultResponse<ConFirmationBean>> getConfirmation(RequestBody body) {

        Observable<ResultResponse<ConFirmationBean>> observable = service.getRedPacketConfirmation(body);
        return observable;
    }

    public Observable<ResultResponse<MyCardBean>> getMyCard(RequestBody body) {
        // getMyCard calls service.sendContactInfo. The fetch that returns the same bean type is
        // fetchMyCard below.
        Observable<ResultResponse<MyCardBean>> observable = service.sendContactInfo(body);
        return observable;
    }

    public Observable<ResultResponse<ContactBean>> getContact(RequestBody body) {
        Observable<ResultResponse<ContactBean>> observable = service.getContact(body);
        return observable;
    }

    public Observable<ResultResponse<List<NearByDateBean>>> getNearByDates(RequestBody body) {
        Observable<ResultResponse<List<NearByDateBean>>> observable = service.getPositiveDates(body);
        return observable;
    }

    public Observable<ResultResponse<UseCheckWechatBean>> getUseCheckWechat(RequestBody body) {
        Observable<ResultResponse<UseCheckWechatBean>> observable = service.useVMsg(body);
        return observable;
    }

    /**
     * 获取个人信息
     */
    public Observable<ResultResponse<UserInfoBean>> getUserInfo(RequestBody body) {
        // getUserInfo calls service.getOtherUserInfo, while getUserInfoByAlt calls
        // service.getUserInfo; the names are crossed.
        Observable<ResultResponse<UserInfoBean>> observable = service.getOtherUserInfo(body);
        return observable;
    }

    public Observable<ResultResponse<User>> loginOne(RequestBody body) {
        Observable<ResultResponse<User>> observable = service.loginOne(body);
        return observable;
    }

    public Observable<ResultResponse<UserInfoBean>> getUserInfoByAlt(RequestBody body) {
        Observable<ResultResponse<UserInfoBean>> observable = service.getUserInfo(body);
        return observable;
    }

    public Observable<ResultResponse> likeUser(@Body RequestBody body) {
        Observable<ResultResponse> observable = service.likeUser(body);
        return observable;
    }

    public Observable<ResultResponse<BoostInfoBean>> getBoostInfo(RequestBody body) {
        Observable<ResultResponse<BoostInfoBean>> observable = service.getBoostInfo(body);
        return observable;
    }

    public Observable<ResultResponse<CheckMsgResBean>> getCheckMsg(RequestBody body) {
        Observable<ResultResponse<CheckMsgResBean>> observable = service.checkMsgLimit(body);
        return observable;
    }

    public Observable<ResultResponse<CheckLockResBean>> getCheckLock(String pageType) {
        // pageType is passed as a plain string argument, not in a form body.
        Observable<ResultResponse<CheckLockResBean>> observable = service.checkLock(pageType);
        return observable;
    }

    /**
     * 查看用户私照接口
     */
    public Observable<ResultResponse<PrivatePhotoListBean>> getPrivatePhotos(RequestBody body) {
        Observable<ResultResponse<PrivatePhotoListBean>> observable = service.getPrivatePhotos(body);
        return observable;
    }

    public Observable<ResultResponse<RestrainPopBean>> getRestrainPop(RequestBody body) {
        Observable<ResultResponse<RestrainPopBean>> observable = service.getAccostGiftPop(body);
        return observable;
    }

    public Observable<ResultResponse<VisitPopBean>> getVisitPop(RequestBody body) {
        Observable<ResultResponse<VisitPopBean>> observable = service.getVisitedPop2(body);
        return observable;
    }

    /**
     * 获取最近来访
     */
    public Observable<ResultResponse<VisitorBean>> getVisitor(RequestBody body) {
        Observable<ResultResponse<VisitorBean>> observable = service.getVisitors(body);
        return observable;
    }

    public Observable<ResultResponse<BuyBoomBean>> getBuyBoom(RequestBody body) {
        Observable<ResultResponse<BuyBoomBean>> observable = service.getBombMsgProduct(body);
        return observable;
    }

    public Observable<ResultResponse> sendVMsg(RequestBody body) {
        Observable<ResultResponse> observable = service.sendVMsg(body);
        return observable;
    }

    public Observable<ResultResponse<List<NoticeBean>>> getNotices() {
        Observable<ResultResponse<List<NoticeBean>>> observable = service.getActiveNotices();
        return observable;
    }

    public Observable<ResultResponse<RecentContactBean>> getRecentContact(RequestBody body) {
        Observable<ResultResponse<RecentContactBean>> observable = service.getRecentVisited(body);
        return observable;
    }

    /**
     * 获取信箱最近来访人列表
     */
    public Observable<ResultResponse<List<RecentVisitorBean>>> getRecentVisitorList(RequestBody body) {
        Observable<ResultResponse<List<RecentVisitorBean>>> observable = service.getRecentMsgs(body);
        return observable;
    }

    public Observable<ResultResponse<List<GiftReceivedBean>>> getGiftReceivedList(RequestBody body) {

        Observable<ResultResponse<List<GiftReceivedBean>>> observable = service.getGiftReceived(body);
        return observable;
    }

    /**
     * 领取红包
     */
    public Observable<ResultResponse<RedPacketReceiveBean>> getRedPacketReceive(RequestBody body) {

        Observable<ResultResponse<RedPacketReceiveBean>> observable = service.receiveRedPacket(body);
        return observable;
    }

    public Observable<ResultResponse<MessageStateBean>> getMessageState(RequestBody body) {
        Observable<ResultResponse<MessageStateBean>> observable = service.getBombInfo(body);
        return observable;
    }

    public Observable<ResultResponse<CoinInfoBean>> getCoinInfo(RequestBody body) {
        Observable<ResultResponse<CoinInfoBean>> observable = service.getCoinInfo(body);
        return observable;
    }

    public Observable<ResultResponse<WithdrawBean>> getWithdraw(RequestBody body) {
        // getWithdraw calls service.withdrawRedPacket with a form body. The map-based withdraw
        // above calls service.withdraw instead.
        Observable<ResultResponse<WithdrawBean>> observable = service.withdrawRedPacket(body);
        return observable;
    }

    public Observable<ResultResponse<ChatPageBean>> getChatPage(RequestBody body) {
        Observable<ResultResponse<ChatPageBean>> observable = service.getChatPage(body);
        return observable;
    }

    public Observable<ResultResponse> sendRandomMsg(RequestBody body) {
        Observable<ResultResponse> observable = service.sendRandomMsg(body);
        return observable;
    }

    public Observable<ResultResponse<SeeMeChatsBean>> getSeeMeChats(String userId) {

        // Builds its own body with only lastId and the stored login; no device fields are added.
        // The parameter is sent under "lastId", and String.valueOf turns a null userId into
        // "null".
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
        RequestBody body = toFormBody(query);
        Observable<ResultResponse<SeeMeChatsBean>> observable = service.getVisitedLikes(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> sendUcMsg(RequestBody body) {

        Observable<ResultResponse<Boolean>> observable = service.sendUcMsg(body);
        return observable;
    }

    /**
     * 设置时区偏移值
     */
    public Observable<ResultResponse<Boolean>> setTimeZone(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.setTimeZone(body);
        return observable;
    }

    public Observable<ResultResponse<CoinPopBean>> getCoinPop(RequestBody body) {

        Observable<ResultResponse<CoinPopBean>> observable = service.getCoinConsumePop(body);
        return observable;
    }

    public Observable<ResultResponse<FilterBean>> getFilter(RequestBody body) {
        Observable<ResultResponse<FilterBean>> observable = service.getFilter(body);
        return observable;
    }

    public Observable<ResultResponse<NearbyBannerBean>> getNearbyBanner(RequestBody body) {
        Observable<ResultResponse<NearbyBannerBean>> observable = service.getNearbyBanner(body);
        return observable;
    }

    /**
     * 更新筛选
     */
    public Observable<ResultResponse<Boolean>> updateFilter(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.updateFilter(body);
        return observable;
    }

    public Observable<ResultResponse<List<DynamicBean>>> getDynamicList(RequestBody body) {
        Observable<ResultResponse<List<DynamicBean>>> observable = service.getUserTopics(body);
        return observable;
    }

    public Observable<ResultResponse<MsgStatisticsBean>> getMsgStatistics(RequestBody body) {
        Observable<ResultResponse<MsgStatisticsBean>> observable = service.getMsgHeadInfo(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> requestVMsg(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.requestVMsg(body);
        return observable;
    }

    public Observable<ResultResponse<String>> postForText(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.postForText(body);
        return observable;
    }

    public Observable<ResultResponse<String>> sendMobileCode(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.sendMobileCode(body);
        return observable;
    }

    /**
     * 购买会员弹出管理
     */
    public Observable<ResultResponse<VipPopDtoBean>> getVipPopDto(RequestBody body) {
        Observable<ResultResponse<VipPopDtoBean>> observable = service.getVipPop(body);
        return observable;
    }

    /**
     * 获取会员最新折扣
     */
    public Observable<ResultResponse<VipDiscountBean>> getVipDiscount(RequestBody body) {
        Observable<ResultResponse<VipDiscountBean>> observable = service.getVipDiscountInfo(body);
        return observable;
    }

    public Observable<ResultResponse<SeeMeSurplusBean>> getSeeMeSurplus(String userId) {

        // userId is sent as "toAccountId". The stored login is then added under the same non-empty
        // rule as above, and no device fields are added. put is called on the map MapBuilder.of
        // returns, so that map must accept further entries.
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
        Observable<ResultResponse<SeeMeSurplusBean>> observable = service.unlockVisitedTrial(body);
        return observable;
    }

    public Observable<ResultResponse> shortenUrl(RequestBody body) {
        Observable<ResultResponse> observable = service.shortenUrl(body);
        return observable;
    }

    public Observable<ResultResponse<UnLockContactBean>> getUnlockContact(RequestBody body) {
        Observable<ResultResponse<UnLockContactBean>> observable = service.unlockContactInfo(body);
        return observable;
    }

    public Observable<ResultResponse<List<ChatLockBean>>> getChatLocks() {
        // getChatLocks calls service.listMedalLocks and sends no body.
        Observable<ResultResponse<List<ChatLockBean>>> observable = service.listMedalLocks();
        return observable;
    }

    public Observable<ResultResponse<User>> checkSession(RequestBody body) {
        Observable<ResultResponse<User>> observable = service.checkSession(body);
        return observable;
    }

    public Observable<ResultResponse<List<LoatheUserBean>>> getLoatheUsers(RequestBody body) {
        Observable<ResultResponse<List<LoatheUserBean>>> observable = service.getLoatheUsers(body);
        return observable;
    }

    public Observable<ResultResponse<InviteFriendsBean>> getInviteFriends(RequestBody body) {
        Observable<ResultResponse<InviteFriendsBean>> observable = service.getInviteFriends(body);
        return observable;
    }

    public Observable<ResultResponse<RecReasonBean>> getRecReason(RequestBody body) {
        Observable<ResultResponse<RecReasonBean>> observable = service.getBoostPop(body);
        return observable;
    }

    public Observable<ResultResponse<CheckWechatBean>> getCheckWechat(RequestBody body) {
        Observable<ResultResponse<CheckWechatBean>> observable = service.viewVMsgPop(body);
        return observable;
    }

    public Observable<ResultResponse<QuickGiftBean>> getQuickGift(RequestBody body) {
        Observable<ResultResponse<QuickGiftBean>> observable = service.getQuickGift(body);
        return observable;
    }

    public Observable<ResultResponse<AccostChatConfirmBean>> getAccostConfirm(RequestBody body) {
        Observable<ResultResponse<AccostChatConfirmBean>> observable = service.confirmAccostChat(body);
        return observable;
    }

    public Observable<ResultResponse<List<QuickRepalyBean>>> getQuickReplies(RequestBody body) {
        Observable<ResultResponse<List<QuickRepalyBean>>> observable = service.getQuickReplies(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> updateMsgLock(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.updateMsgLock(body);
        return observable;
    }

    public Observable<ResultResponse<MsgUserTopBean>> getMsgUserTop(RequestBody body) {
        Observable<ResultResponse<MsgUserTopBean>> observable = service.getMsgDetail(body);
        return observable;
    }

    public Observable<ResultResponse<UnLockChatBean>> getUnlockChat(RequestBody body) {
        Observable<ResultResponse<UnLockChatBean>> observable = service.getUnlockGiftPop(body);
        return observable;
    }

    public Observable<ResultResponse<MessageBombPopBean>> getMessageBombPop(RequestBody body) {
        Observable<ResultResponse<MessageBombPopBean>> observable = service.getBombPop(body);
        return observable;
    }

    public Observable<ResultResponse<ChatBoxBean>> getChatBox(RequestBody body) {
        Observable<ResultResponse<ChatBoxBean>> observable = service.getChatBoxPop(body);
        return observable;
    }

    public Observable<ResultResponse<VxProductPopInfoBean>> getVxProductPopInfo(RequestBody body) {
        Observable<ResultResponse<VxProductPopInfoBean>> observable = service.getVMsgPop(body);
        return observable;
    }

    public Observable<ResultResponse<BuySuperRecBean>> getBuySuperRec(RequestBody body) {
        Observable<ResultResponse<BuySuperRecBean>> observable = service.getBoostPopProduct(body);
        return observable;
    }

    public Observable<ResultResponse<String>> fetchStringById(String id) {
        // Despite the name, id goes to service.upsertLock.
        Observable<ResultResponse<String>> observable = service.upsertLock(id);
        return observable;
    }

    public Observable<ResultResponse> reportAction(RequestBody body) {
        Observable<ResultResponse> observable = service.reportAction(body);
        return observable;
    }

    public Observable<ResultResponse> saveBoost(RequestBody body) {
        Observable<ResultResponse> observable = service.saveBoost(body);
        return observable;
    }

    public Observable<ResultResponse> sendVibrate(RequestBody body) {
        Observable<ResultResponse> observable = service.sendVibrate(body);
        return observable;
    }

    public Observable<ResultResponse> giveGiftBag(RequestBody body) {
        Observable<ResultResponse> observable = service.giveGiftBag(body);
        return observable;
    }

    public Observable<ResultResponse<RoamProductBean>> getRoamProduct() {
        Observable<ResultResponse<RoamProductBean>> observable = service.getRoamProduct();
        return observable;
    }

    public Observable<ResultResponse<List<ForceLockBean>>> getForceLocks() {
        Observable<ResultResponse<List<ForceLockBean>>> observable = service.getForceLockProducts();
        return observable;
    }

    public Observable<ResultResponse<Boolean>> setAutoTopicPhoto(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.setAutoTopicPhoto(body);
        return observable;
    }

    public Observable<ResultResponse<SendCardBean>> getSendCard(RequestBody body) {
        Observable<ResultResponse<SendCardBean>> observable = service.sendCard(body);
        return observable;
    }

    public Observable<ResultResponse<ShareConfigBean>> getShareConfig(RequestBody body) {
        Observable<ResultResponse<ShareConfigBean>> observable = service.getShareConfig(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> testWait(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.testWait(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> saveIdentity(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.saveIdentity(body);
        return observable;
    }

    public Observable<ResultResponse<PropsBean>> getProps(RequestBody body) {
        Observable<ResultResponse<PropsBean>> observable = service.getMinePropsStore(body);
        return observable;
    }

    public Observable<ResultResponse<EditDetailBean>> getEditDetailBean(RequestBody body) {
        Observable<ResultResponse<EditDetailBean>> observable = service.getEditDetail(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> addContact(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.addContact(body);
        return observable;
    }

    public Observable<ResultResponse<BasicDataBean>> getBasicData(RequestBody body) {
        Observable<ResultResponse<BasicDataBean>> observable = service.getBasicInfo(body);
        return observable;
    }

    public Observable<ResultResponse<MessageExtraBean>> getMessageExtra(RequestBody body) {
        Observable<ResultResponse<MessageExtraBean>> observable = service.getMsgListExtra(body);
        return observable;
    }

    /**
     * Sends a form body; getHomeDataByQuery below reaches the same bean type with a plain map
     * instead.
     */
    public Observable<ResultResponse<HomeDataBean>> getHomeData(RequestBody body) {
        Observable<ResultResponse<HomeDataBean>> observable = service.getDiscovery(body);
        return observable;
    }

    public Observable<ResultResponse<HomeDataBean>> getHomeDataByQuery(Map<String, String> query) {
        Observable<ResultResponse<HomeDataBean>> observable = service.getHomeVstors(query);
        return observable;
    }

    public Observable<ResultResponse<GiftSomePopBean>> getGiftSomePop(RequestBody body) {
        Observable<ResultResponse<GiftSomePopBean>> observable = service.getGiftSomePop(body);
        return observable;
    }

    public Observable<ResultResponse<MyCardBean>> fetchMyCard(RequestBody body) {
        Observable<ResultResponse<MyCardBean>> observable = service.fetchMyCard(body);
        return observable;
    }

    public Observable<ResultResponse<Map<String, String>>> getKeyValueMap(RequestBody body) {
        Observable<ResultResponse<Map<String, String>>> observable = service.getActivityIniConfigs(body);
        return observable;
    }

    public Observable<ResultResponse<OtherViewDtoBean>> getOtherViewDto(RequestBody body) {
        Observable<ResultResponse<OtherViewDtoBean>> observable = service.getUserView(body);
        return observable;
    }

    public Observable<ResultResponse<QuickRecBean>> getQuickRec(RequestBody body) {
        Observable<ResultResponse<QuickRecBean>> observable = service.getQuickRec(body);
        return observable;
    }

    public Observable<ResultResponse<QuickMatchBean>> getQuickMatch(RequestBody body) {
        Observable<ResultResponse<QuickMatchBean>> observable = service.getQuickMatch(body);
        return observable;
    }

    public Observable<ResultResponse<RankDateBean>> getRankDate(RequestBody body) {
        Observable<ResultResponse<RankDateBean>> observable = service.getInvite(body);
        return observable;
    }

    public Observable<ResultResponse<AccostChatBean>> getAccostChat(RequestBody body) {
        Observable<ResultResponse<AccostChatBean>> observable = service.getAccostChatPop(body);
        return observable;
    }

    public Observable<ResultResponse<String>> submitForText(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.submitForText(body);
        return observable;
    }

    public Observable<ResultResponse<String>> sendForText(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.sendForText(body);
        return observable;
    }

    public Observable<ResultResponse<String>> requestText(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.requestText(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> postForFlag(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.postForFlag(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> submitForFlag(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.submitForFlag(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> sendForFlag(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.giveBox(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> requestFlag(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.setAutoTopicPosition(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> checkFlag(RequestBody body) {
        Observable<ResultResponse<Boolean>> observable = service.consumeCoin(body);
        return observable;
    }

    public Observable<ResultResponse<Boolean>> getFlag(Map<String, String> body) {
        Observable<ResultResponse<Boolean>> observable = service.getFlag(body);
        return observable;
    }

    public Observable<ResultResponse<String>> getTextResult(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.getTextResult(body);
        return observable;
    }

    /* 提交邀请码 */
    public Observable<ResultResponse<String>> submitInviteCode(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.submitInviteCode(body);
        return observable;
    }

    public Observable<ResultResponse<String>> getAccountMessage(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.getAccountMessage(body);
        return observable;
    }

    public Observable<ResultResponse<String>> updateTopicStatus(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.updateTopicStatus(body);
        return observable;
    }

    public Observable<ResultResponse<String>> blockTopic(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.loatheTopic(body);
        return observable;
    }

    public Observable<ResultResponse<String>> postSummary(RequestBody body) {
        Observable<ResultResponse<String>> observable = service.impeachTopic(body);
        return observable;
    }

    public Observable<ResultResponse> checkChatPermission(RequestBody body) {
        Observable<ResultResponse> observable = service.checkChatPermission(body);
        return observable;
    }

    public Observable<ResultResponse> requestCommonUrl(RequestBody body) {
        Observable<ResultResponse> observable = service.requestCommonUrl(body);
        return observable;
    }

    public Observable<ResultResponse> useBoost(RequestBody body) {
        Observable<ResultResponse> observable = service.useBoost(body);
        return observable;
    }

}
