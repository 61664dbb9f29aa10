/*
 * Declares the app's server endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, and each call's request is sent when its returned RxJava Observable is
 * subscribed. Most methods bind a fixed path and post a RequestBody the caller has already built,
 * so the caller picks the content type and fields and Retrofit sends the bytes unchanged. A few
 * put values into the URL through Query or QueryMap, some send no body, two upload multipart
 * parts, and one streams a raw download. Except for that download, every result is wrapped in
 * ResultResponse, whose type argument names what the data part is read into; the interface itself
 * holds no state.
 */
package app.api;

import com.torletor.hiyo.library.http.ResultResponse;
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
import com.torletor.hiyo.model.ChatsBean;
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
import com.torletor.hiyo.widget.popup.QuickRepalyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * api
 */

public interface HiyoApi {


    //登录相关----------------------------------------------------------

    /**
     * 新版一键登录/注册
     */
    @POST("/hiyo/uc/loginOne")
    Observable<ResultResponse<User>> loginOne(@Body RequestBody map);

    /**
     * 新版手机号登录
     */
    @POST("/hiyo/uc/loginMobile")
    Observable<ResultResponse<User>> loginWithMobile(@Body RequestBody map);

    /**
     * A GET with no arguments, so the request carries only what the Retrofit client adds on its
     * own. The leading slash resolves the path from the base URL's host root, dropping any path
     * segment the base URL has, as with every path here that starts with a slash.
     */
    @GET("/hiyo/app/update")
    Observable<ResultResponse<AppUpdateBean>> getAppUpdate();

    /**
     * 新版判断session
     */
    @POST("/hiyo/uc/checkSession")
    Observable<ResultResponse<User>> checkSession(@Body RequestBody params);

    /**
     * 登录的时候初始化的接口
     */
    @POST("/hiyo/uc/init")
    Observable<ResultResponse<SplashResult>> initApp(@Body RequestBody params);

    /**
     * Both values go into the URL query string, percent-encoded by Retrofit, and no body is
     * declared, so Retrofit posts an empty body. Passing null for either argument makes Retrofit
     * leave that parameter out of the URL instead of failing.
     */
    @POST("/api/uc/login/password")
    Observable<ResultResponse<User>> loginWithPassword(@Query("mobile") String mobile, @Query("password") String pwd);

    /**
     * google登录
     */
    @POST("/api/uc/login/google")
    Observable<ResultResponse<User>> loginWithGoogle(@Body RequestBody params);

    /**
     * facebook登录
     */
    @POST("/api/uc/login/facebook")
    Observable<ResultResponse<User>> loginWithFacebook(@Body RequestBody params);

    /**
     * 判断手机号是否注册过
     */
    @POST("/api/uc/login/checkMobile")
    Observable<ResultResponse<Boolean>> checkMobile(@Body RequestBody params);

    /**
     * 检测昵称的唯一性
     */
    @POST("/hiyo/uc/nickname/check")
    Observable<ResultResponse<Boolean>> checkNickname(@Body RequestBody params);

    /**
     * 获取默认昵称
     */
    @POST("/hiyo/uc/nickname/default")
    Observable<ResultResponse<String>> getDefaultNickname(@Body RequestBody params);

    /**
     * 校验验证码的正确性
     */
    @POST("/api/uc/smscode/validate")
    Observable<ResultResponse<Boolean>> validateSmsCode(@Body RequestBody params);

    /**
     * Reads its data part into a single ShowInterestBean; the body's fields are whatever the
     * caller encoded into the RequestBody, since this declaration fixes only the path and the
     * result type.
     */
    @POST("/api/uc/showInterest")
    Observable<ResultResponse<ShowInterestBean>> getShowInterest(@Body RequestBody params);

    /**
     * 校验邀请码的误填
     */
    @POST("/api/uc/checkInviteCodeInput")
    Observable<ResultResponse<Boolean>> checkInviteCode(@Body RequestBody params);

    /**
     * google分析上传用户的token
     */
    @POST("/notify/google/client")
    Observable<ResultResponse<Boolean>> registerGoogleClient(@Body RequestBody map);

    /**
     * 关闭账号
     */
    @POST("/api/uc/closeAccount")
    Observable<ResultResponse<Boolean>> closeAccount(@Body RequestBody params);

    //首页----------------------------------------------------------

    /**
     * 首页用户列表
     */
    @POST("/home/discovery")
    Observable<ResultResponse<HomeDataBean>> getDiscovery(@Body RequestBody map);

    /**
     * 更新时区
     */
    @POST("/position/timeZone")
    Observable<ResultResponse<Boolean>> setTimeZone(@Body RequestBody map);

    /**
     * Unlike most calls here, the data part is a List of AreaBean, so callers iterate the result
     * rather than reading one bean.
     */
    @POST("/position/search")
    Observable<ResultResponse<List<AreaBean>>> searchPosition(@Body RequestBody map);

    /**
     * Home Filter产品
     */
    @POST("/home/filter/get")
    Observable<ResultResponse<FilterBean>> getFilter(@Body RequestBody map);

    /**
     * 更新FILTER
     */
    @POST("/home/filter/update")
    Observable<ResultResponse<Boolean>> updateFilter(@Body RequestBody map);

    /**
     * 首页Vstors
     */
    @POST("/hiyo/home/vstors")
    Observable<ResultResponse<HomeDataBean>> getHomeVstors(@QueryMap Map<String, String> params);

    /**
     * Like searchPosition, the data part is a list, here of NearByDateBean, read from the home
     * path.
     */
    @POST("/home/positive")
    Observable<ResultResponse<List<NearByDateBean>>> getPositiveDates(@Body RequestBody map);

    /**
     * Declared without a body parameter; for a POST, Retrofit then sends an empty request body
     * rather than omitting the body.
     */
    @POST("/home/active/notices")
    Observable<ResultResponse<List<NoticeBean>>> getActiveNotices();

    /**
     * 最近消息列表
     */
    @POST("/hiyo/msg/list")
    Observable<ResultResponse<List<ChatsBean>>> getChats(@Body RequestBody map);

    /**
     * quick match
     */
    @POST("/hiyo/msg/quickMatch")
    Observable<ResultResponse<QuickMatchBean>> getQuickMatch(@Body RequestBody map);

    //我的相关----------------------------------------------------------

    @POST("/hiyo/user/update")
    Observable<ResultResponse<String>> updateUserProfile(@Body RequestBody map);

    /**
     * 获得minebrief
     */
    @POST("/hiyo/user/mineBrief")
    Observable<ResultResponse<MineBriefBean>> getMineBrief(@Body RequestBody map);

    /**
     * vip页面信息
     */
    @POST("/hiyo/user/vipPage")
    Observable<ResultResponse<VipPageInfoBean>> getVipPage(@Body RequestBody map);

    /**
     * Shares its path with getEditDetail. Both send a caller-built body, but this one reads the
     * data part into EditInfoBean while the other reads EditDetailBean, so one server response
     * feeds whichever type the calling method names.
     */
    @POST("/hiyo/user/editDetail")
    Observable<ResultResponse<EditInfoBean>> getEditInfo(@Body RequestBody map);

    /**
     * The annotation has no path, so url supplies it: an absolute URL replaces the base URL and a
     * relative one is resolved against it. Each map entry becomes a query parameter, and a null
     * map, key or value makes Retrofit throw when the call is built.
     */
    @POST
    Observable<ResultResponse<Boolean>> postToUrl(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 上传资源文件
     */
    @Multipart
    @POST("/hiyo/cm/file/upload")
    Observable<ResultResponse<String>> uploadFile(@Part List<MultipartBody.Part> params);

    /**
     * 用户相册
     */
    @POST("/hiyo/cm/load/files")
    Observable<ResultResponse<SaveBean>> loadFiles(@Body RequestBody params);

    /**
     * Posts to the same path as updateUserProfile with the same String data type, so the two are
     * identical at the HTTP level; any difference lies only in the body each caller builds.
     */
    @POST("/hiyo/user/update")
    Observable<ResultResponse<String>> updateUserBasic(@Body RequestBody params);

    /**
     * Reads its data into MyCardBean, the same type unlockCard returns from its own contact path.
     */
    @POST("/contact/sendContactInfo")
    Observable<ResultResponse<MyCardBean>> sendContactInfo(@Body RequestBody params);

    /**
     * 发送名片
     */
    @POST("/contact/sendCard")
    Observable<ResultResponse<SendCardBean>> sendCard(@Body RequestBody params);

    /**
     * 获得名片信息
     */
    @POST("/contact/get")
    Observable<ResultResponse<ContactBean>> getContact(@Body RequestBody params);

    /**
     * 加入通讯最近联系人
     */
    @POST("/contact/add")
    Observable<ResultResponse<Boolean>> addContact(@Body RequestBody params);

    /**
     * 解锁名片
     */
    @POST("/contact/unlockCard")
    Observable<ResultResponse<MyCardBean>> unlockCard(@Body RequestBody params);

    @POST("/contact/viewPrivatePhoto")
    Observable<ResultResponse<PrivatePhotoListBean>> getPrivatePhotos(@Body RequestBody params);

    /**
     * Returns UnLockContactBean, a different data type from the MyCardBean of unlockCard, although
     * both sit under the contact path.
     */
    @POST("/contact/unlockContactInfo")
    Observable<ResultResponse<UnLockContactBean>> unlockContactInfo(@Body RequestBody params);

    /**
     * 设置自动布置的状态
     */
    @POST("/topic/auto/photo")
    Observable<ResultResponse<Boolean>> setAutoTopicPhoto(@Body RequestBody params);

    /**
     * Counterpart of setAutoTopicPhoto under the same topic/auto prefix; both report only a
     * Boolean in the data part.
     */
    @POST("/topic/auto/position")
    Observable<ResultResponse<Boolean>> setAutoTopicPosition(@Body RequestBody params);

    /**
     * TOPIC banner
     */
    @POST("/activity/banner/topic")
    Observable<ResultResponse<MovingBannerBean>> getTopicBanner(@Body RequestBody params);

    /**
     * topic 列表
     */
    @POST("/hiyo/tp/list")
    Observable<ResultResponse<TopicWallBean>> listTopics(@Body RequestBody map);

    /**
     * Only a Boolean comes back, so this call's declared data carries nothing about the published
     * topic beyond success.
     */
    @POST("/hiyo/tp/publish")
    Observable<ResultResponse<Boolean>> publishTopic(@Body RequestBody map);

    /**
     * One of several pop calls under the order path, with getVisitedPop2 and getVMsgPop; each
     * reads its own bean type.
     */
    @POST("/hiyo/order/vipPop")
    Observable<ResultResponse<VipPopDtoBean>> getVipPop(@Body RequestBody map);

    /**
     * deleteTopic, loatheTopic, unloatheTopic and impeachTopic all read their data part as a plain
     * String rather than a Boolean.
     */
    @POST("/hiyo/tp/delete")
    Observable<ResultResponse<String>> deleteTopic(@Body RequestBody map);

    /**
     * 不喜欢话题
     */
    @POST("/hiyo/tp/loathe")
    Observable<ResultResponse<String>> loatheTopic(@Body RequestBody map);

    /**
     * 取消不喜欢话题
     */
    @POST("/hiyo/tp/unloathe")
    Observable<ResultResponse<String>> unloatheTopic(@Body RequestBody map);

    /**
     * 不喜欢列表
     */
    @POST("/hiyo/tp/loathes")
    Observable<ResultResponse<List<TopicDtoBean>>> getLoatheTopics(@Body RequestBody map);

    /**
     * 获得topic 的tag
     */
    @POST("/topic/tags")
    Observable<ResultResponse<List<MedalBean>>> getTopicTags(@Body RequestBody map);

    /**
     * Returns a list of UserTagsBean from the user path, while getTopicTags reads MedalBean
     * entries from a separate topic path.
     */
    @POST("/user/tags")
    Observable<ResultResponse<List<UserTagsBean>>> getUserTags(@Body RequestBody map);

    /**
     * 举报topic
     */
    @POST("/hiyo/tp/impeach")
    Observable<ResultResponse<String>> impeachTopic(@Body RequestBody map);

    /**
     * Uses the pt prefix, unlike the tp prefix of the topic calls around it, and reads its data as
     * a String.
     */
    @POST("/hiyo/pt/report")
    Observable<ResultResponse<String>> reportPhoto(@Body RequestBody map);

    /**
     * 点赞topic
     */
    @POST("/hiyo/tp/like")
    Observable<ResultResponse<Boolean>> likeTopic(@Body RequestBody map);

    /**
     * 分享接口创建
     */
    @POST("/hiyo/cm/share/code")
    Observable<ResultResponse<String>> getShareCode(@Body RequestBody map);

    /**
     * 向分享接口上报用户行为
     */
    @POST("/hiyo/cm/action/report")
    Observable<ResultResponse> reportAction(@Body RequestBody map);

    /**
     * 获得bomb的product
     */
    @POST("/order/product/bombMsg")
    Observable<ResultResponse<BuyBoomBean>> getBombMsgProduct(@Body RequestBody map);

    /**
     * boot pop
     */
    @POST("/order/product/boostPop")
    Observable<ResultResponse<BuySuperRecBean>> getBoostPopProduct(@Body RequestBody map);

    /**
     * matchinfo
     */
    @POST("/home/video/matchinfo")
    Observable<ResultResponse<VideoMatchInfoVo>> getVideoMatchInfo();

    /**
     * 获取force lock产品
     */
    @POST("/order/product/forceLock")
    Observable<ResultResponse<List<ForceLockBean>>> getForceLockProducts();

    /**
     * Reads the boost pop path into RecReasonBean; the boost info path that follows is declared
     * twice.
     */
    @POST("/boost/pop")
    Observable<ResultResponse<RecReasonBean>> getBoostPop(@Body RequestBody map);

    /**
     * Same path and body form as getBoostInfo. Only the data type differs, QuickRecBean here and
     * BoostInfoBean there, so one server response is read into whichever type the calling method
     * names.
     */
    @POST("/boost/info")
    Observable<ResultResponse<QuickRecBean>> getQuickRec(@Body RequestBody map);

    /**
     * boost info
     */
    @POST("/boost/info")
    Observable<ResultResponse<BoostInfoBean>> getBoostInfo(@Body RequestBody map);

    /**
     * 付费Aboom
     */
    @POST("/bomb/save")
    Observable<ResultResponse<Boolean>> saveBomb(@Body RequestBody map);

    /**
     * Declared with the raw ResultResponse type, so the data part has no type argument and callers
     * get no typed result from it.
     */
    @POST("/boost/save")
    Observable<ResultResponse> saveBoost(@Body RequestBody map);

    /**
     * Takes no arguments, unlike getTargetVMessageInfo, which names its target through query
     * parameters; Retrofit posts an empty body here.
     */
    @POST("/user/getVMessagePageInfo")
    Observable<ResultResponse<WxPageInfoBean>> getWxPageInfo();

    /**
     * The map travels as URL query parameters on a POST with no declared body, so every key and
     * value must be non-null or Retrofit throws before sending.
     */
    @POST("/user/getTargetVMessageInfo")
    Observable<ResultResponse<WxInfoBean>> getTargetVMessageInfo(@QueryMap Map<String, String> params);

    /**
     * The data part is a list of PayMethodBean rather than a single bean.
     */
    @POST("/hiyo/order/payMethods")
    Observable<ResultResponse<List<PayMethodBean>>> getPayMethods(@Body RequestBody map);

    /**
     * Reads the order path's response into AddOrderBean; the order's contents come entirely from
     * the caller's body.
     */
    @POST("/hiyo/order/add")
    Observable<ResultResponse<AddOrderBean>> addOrder(@Body RequestBody map);

    @POST("/user/minePropsStore")
    Observable<ResultResponse<PropsBean>> getMinePropsStore(@Body RequestBody map);

    /**
     * No arguments, so Retrofit posts an empty body and the server response is read into
     * RoamProductBean.
     */
    @POST("/order/product/roaming")
    Observable<ResultResponse<RoamProductBean>> getRoamProduct();

    /**
     * Reads the invite path into RankDateBean; the nested friends path, used by getInviteFriends,
     * reads InviteFriendsBean instead.
     */
    @POST("/activity/invite")
    Observable<ResultResponse<RankDateBean>> getInvite(@Body RequestBody map);

    /**
     * 查看谁喜欢我
     */
    @POST("/visited/likes")
    Observable<ResultResponse<SeeMeChatsBean>> getVisitedLikes(@Body RequestBody map);

    /**
     * 查看谁看过我
     */
    @POST("/visited/visitors")
    Observable<ResultResponse<VisitorBean>> getVisitors(@Body RequestBody map);

    /**
     * 全局看过我
     */
    @POST("/hiyo/visited/recent")
    Observable<ResultResponse<RecentContactBean>> getRecentVisited(@Body RequestBody map);

    /**
     * 查看看过你的限免
     */
    @POST("/hiyo/visited/trial/give")
    Observable<ResultResponse<SeeMePopwonBean>> giveVisitedTrial(@Body RequestBody map);

    /**
     * 查看谁看过就用这个接口来给限免
     */
    @POST("/hiyo/visited/trial/unlock")
    Observable<ResultResponse<SeeMeSurplusBean>> unlockVisitedTrial(@Body RequestBody map);

    /**
     * Reads the order path's visited pop into VisitPopBean; no other method in this interface
     * returns that type.
     */
    @POST("/hiyo/order/visitedPop")
    Observable<ResultResponse<VisitPopBean>> getVisitedPop2(@Body RequestBody map);

    /**
     * The data part is a Map from String to String, so every config value comes back as a string
     * and callers convert it themselves.
     */
    @POST("/common/activityIniConfigs")
    Observable<ResultResponse<Map<String, String>>> getActivityIniConfigs(@Body RequestBody params);

    // 我的相关------------------------------------------------------->

    /**
     * 获取basic信息
     */
    @POST("/user/getBasicInfo")
    Observable<ResultResponse<BasicDataBean>> getBasicInfo(@Body RequestBody params);

    /**
     * Reports only a Boolean in the data part; any changed config is not echoed back.
     */
    @POST("/user/setUserConfig")
    Observable<ResultResponse<Boolean>> setUserConfig(@Body RequestBody params);

    /**
     * Unlike the other check calls, the data part is read as a String rather than a Boolean or a
     * bean.
     */
    @POST("/user/checkVip")
    Observable<ResultResponse<String>> checkVip(@Body RequestBody params);

    /**
     * 消息页头部
     */
    @POST("/hiyo/msg/getHeadInfo")
    Observable<ResultResponse<MsgStatisticsBean>> getMsgHeadInfo(@Body RequestBody params);

    /**
     * 聊天锁信息和城镇滤镜
     */
    @POST("/msg/list/extra")
    Observable<ResultResponse<MessageExtraBean>> getMsgListExtra(@Body RequestBody params);

    /**
     * Returns only a Boolean in the data part, under the msg privilege path.
     */
    @POST("/msg/privilege/unlock")
    Observable<ResultResponse<Boolean>> unlockMsgPrivilege(@Body RequestBody params);

    /**
     * 获得用户聊天的topic信息
     */
    @POST("/hiyo/user/topics")
    Observable<ResultResponse<List<DynamicBean>>> getUserTopics(@Body RequestBody params);

    /**
     * Reads the other-user path into OtherUserBean, while getOtherUserInfo reads a separate path
     * into UserInfoBean.
     */
    @POST("/user/other/get")
    Observable<ResultResponse<OtherUserBean>> getOtherUser(@Body RequestBody params);

    /**
     * face like action
     */
    @POST("/hiyo/user/like")
    Observable<ResultResponse> likeUser(@Body RequestBody params);

    /**
     * disliked
     */
    @POST("/hiyo/user/loathe")
    Observable<ResultResponse<String>> loatheUser(@Body RequestBody params);

    /**
     * disliked undone
     */
    @POST("/hiyo/user/unloathe")
    Observable<ResultResponse<String>> unloatheUser(@Body RequestBody params);

    /**
     * 举报用户
     */
    @POST("/hiyo/user/impeach")
    Observable<ResultResponse<String>> impeachUser(@Body RequestBody map);

    /**
     * 查看不喜欢列表
     */
    @POST("/hiyo/user/loathes")
    Observable<ResultResponse<List<LoatheUserBean>>> getLoatheUsers(@Body RequestBody params);

    /**
     * 点亮某段勋章
     */
    @POST("/user/lock/upsert")
    Observable<ResultResponse<String>> upsertLock(@Query("lightMedals") String lightMedals);

    /**
     * 用户详情页面
     */
    @POST("/hiyo/user/info")
    Observable<ResultResponse<UserInfoBean>> getUserInfo(@Body RequestBody params);

    /**
     * Raw ResultResponse, like likeUser, so no data type is declared for the result.
     */
    @POST("/user/background/like")
    Observable<ResultResponse> likeBackground(@Body RequestBody params);

    /**
     * 检查是否开启锁住的聊天
     */
    @POST("/user/checkLock")
    Observable<ResultResponse<CheckLockResBean>> checkLock(@Query("targetAccountId") String targetAccountId);

    /**
     * Reads one page of chat data into ChatPageBean; the paging values live in the caller's body.
     */
    @POST("/msg/page")
    Observable<ResultResponse<ChatPageBean>> getChatPage(@Body RequestBody map);

    /**
     * The data part is a list of RecentVisitorBean, read from the msg path rather than the visited
     * path.
     */
    @POST("/msg/recent")
    Observable<ResultResponse<List<RecentVisitorBean>>> getRecentMsgs(@Body RequestBody map);

    /**
     * video inrfo
     */
    @POST("/home/video/info")
    Observable<ResultResponse<VideoVoBean>> getVideoInfo();

    /**
     * 用户提交认证
     */
    @POST("/hiyo/user/auth")
    Observable<ResultResponse> submitUserAuth(@Body RequestBody params);

    /**
     * Same path as submitUserAuth; that one is declared with the raw ResultResponse, while this
     * one reads the data part as a String.
     */
    @POST("/hiyo/user/auth")
    Observable<ResultResponse<String>> getUserAuthResult(@Body RequestBody params);

    /**
     * 提交反馈
     */
    @POST("/common/feedback")
    Observable<ResultResponse<String>> submitFeedback(@Body RequestBody map);

    /**
     * 获得用户信息详情
     */
    @POST("/hiyo/user/editDetail")
    Observable<ResultResponse<EditDetailBean>> getEditDetail(@Body RequestBody params);

    /**
     * Sends to the uc path with Boolean data, separate from the msg send calls that return raw
     * results.
     */
    @POST("/hiyo/uc/sendMsg")
    Observable<ResultResponse<Boolean>> sendUcMsg(@Body RequestBody map);

    /**
     * Reads ShareConfigBean from the share path; getShareCode on a sibling path returns a String
     * instead.
     */
    @POST("/hiyo/cm/share/config")
    Observable<ResultResponse<ShareConfigBean>> getShareConfig(@Body RequestBody map);

    /**
     * Only a Boolean comes back from the share-out report.
     */
    @POST("/activity/share/out")
    Observable<ResultResponse<Boolean>> reportShareOut(@Body RequestBody map);

    /**
     * Reads the msg marketing path into SemBean.
     */
    @POST("/hiyo/msg/marketing")
    Observable<ResultResponse<SemBean>> getMarketingSem(@Body RequestBody map);

    /**
     * 发送魔法表情
     */
    @POST("/box/give")
    Observable<ResultResponse<Boolean>> giveBox(@Body RequestBody map);

    /**
     * 获得 给value礼物的接口
     */
    @POST("/gift/popInfo")
    Observable<ResultResponse<GiftPopBean>> getGiftPop(@Body RequestBody map);

    /**
     * 给value刷礼物
     */
    @POST("/gift/popOneInfo")
    Observable<ResultResponse<GiftOnePopBean>> getGiftOnePop(@Body RequestBody map);

    /**
     * 获得 给多个人刷礼物的接口
     */
    @POST("/gift/popSomeInfo")
    Observable<ResultResponse<GiftSomePopBean>> getGiftSomePop(@Body RequestBody map);

    /**
     * 刷礼物的接口
     */
    @POST("/hiyo/gf/unlockGiftPop")
    Observable<ResultResponse<UnLockChatBean>> getUnlockGiftPop(@Body RequestBody map);

    /**
     * First of three calls on the accostchat path; nothing here ties them together, so any order
     * among pop, confirm and use is kept by callers and the server.
     */
    @POST("/hiyo/order/accostchat/pop")
    Observable<ResultResponse<AccostChatBean>> getAccostChatPop(@Body RequestBody map);

    /**
     * The confirm step reads its data into AccostChatConfirmBean, a type distinct from the pop
     * step's AccostChatBean.
     */
    @POST("/hiyo/order/accostchat/confirm")
    Observable<ResultResponse<AccostChatConfirmBean>> confirmAccostChat(@Body RequestBody map);

    /**
     * The use step returns only a Boolean in its data part.
     */
    @POST("/hiyo/order/accostchat/use")
    Observable<ResultResponse<Boolean>> useAccostChat(@Body RequestBody map);

    /**
     * unlockchat的钱包余额
     */
    @POST("/hiyo/order/coin/consumePop")
    Observable<ResultResponse<CoinPopBean>> getCoinConsumePop(@Body RequestBody map);

    /**
     * Reads ActivatePopBean from the order path, alongside the coin consume calls.
     */
    @POST("/hiyo/order/activatePop")
    Observable<ResultResponse<ActivatePopBean>> getActivatePop(@Body RequestBody map);

    /**
     * 消耗金币
     */
    @POST("/hiyo/order/coin/consume")
    Observable<ResultResponse<Boolean>> consumeCoin(@Body RequestBody map);

    /**
     * Uses the coin products path without the hiyo prefix, unlike the coin consume calls under the
     * hiyo order path.
     */
    @POST("/coin/products")
    Observable<ResultResponse<ProductCoinBean>> getCoinProducts(@Body RequestBody map);

    /**
     * Reads the gift accost pop into RestrainPopBean.
     */
    @POST("/gift/accostPop")
    Observable<ResultResponse<RestrainPopBean>> getAccostGiftPop(@Body RequestBody map);

    /**
     * The list element type QuickRepalyBean comes from the widget popup package, not the model
     * package of the other result types.
     */
    @POST("/topic/quick/reply")
    Observable<ResultResponse<List<QuickRepalyBean>>> getQuickReplies(@Body RequestBody map);

    /**
     * 发送quick CHAT
     */
    @POST("/hiyo/msg/send/random")
    Observable<ResultResponse> sendRandomMsg(@Body RequestBody map);

    /**
     * Raw ResultResponse, the same as sendRandomMsg, so no data type is declared.
     */
    @POST("/hiyo/msg/send/vibrate")
    Observable<ResultResponse> sendVibrate(@Body RequestBody map);

    /**
     * quick gift info
     */
    @POST("/gift/quickInfo")
    Observable<ResultResponse<QuickGiftBean>> getQuickGift(@Body RequestBody map);

    /**
     * The data part is a list of GiftReceivedBean.
     */
    @POST("/hiyo/gf/received")
    Observable<ResultResponse<List<GiftReceivedBean>>> getGiftReceived(@Body RequestBody map);

    /**
     * 打开礼物袋的接口
     */
    @POST("/hiyo/gf/bag/info")
    Observable<ResultResponse<BagPopBean>> getGiftBagInfo(@Body RequestBody map);

    /**
     * Raw ResultResponse; the result carries no typed data, unlike getGiftBagInfo on the sibling
     * path.
     */
    @POST("/hiyo/gf/bag/give")
    Observable<ResultResponse> giveGiftBag(@Body RequestBody map);

    /**
     * Reads the order path's pop into VxProductPopInfoBean.
     */
    @POST("/hiyo/order/vmsgPop")
    Observable<ResultResponse<VxProductPopInfoBean>> getVMsgPop(@Body RequestBody map);

    /**
     * 查看微信价格
     */
    @POST("/hiyo/msg/vMsg/viewVMsgPop")
    Observable<ResultResponse<CheckWechatBean>> viewVMsgPop(@Body RequestBody map);

    /**
     * 付费查看微信
     */
    @POST("/hiyo/msg/vMsg/use")
    Observable<ResultResponse<UseCheckWechatBean>> useVMsg(@Body RequestBody map);

    /**
     * 发送微信
     */
    @POST("/hiyo/msg/vMsg/send")
    Observable<ResultResponse> sendVMsg(@Body RequestBody map);

    /**
     * 请求微信
     */
    @POST("/hiyo/msg/vMsg/req")
    Observable<ResultResponse<Boolean>> requestVMsg(@Body RequestBody map);

    /**
     * 拒绝发送微信
     */
    @POST("/hiyo/msg/vMsg/refuse")
    Observable<ResultResponse<Boolean>> refuseVMsg(@Body RequestBody map);

    /**
     * 获取重新编辑信息
     */
    @POST("/hiyo/msg/vMsg/editPop")
    Observable<ResultResponse<AddWeChatBean>> getVMsgEditPop(@Body RequestBody map);

    /**
     * 获取聊天盒子的信息
     */
    @POST("/box/chatPop")
    Observable<ResultResponse<ChatBoxBean>> getChatBoxPop(@Body RequestBody map);

    /**
     * 检查认证的一些状态
     */
    @POST("/hiyo/user/authPage")
    Observable<ResultResponse<UserVideoVerifyBean>> getAuthPage(@Body RequestBody map);

    /**
     * Reads bomb info into MessageStateBean, while getBombPop on the sibling path reads
     * MessageBombPopBean.
     */
    @POST("/bomb/info")
    Observable<ResultResponse<MessageStateBean>> getBombInfo(@Body RequestBody map);

    @POST("/bomb/pop")
    Observable<ResultResponse<MessageBombPopBean>> getBombPop(@Body RequestBody map);

    /**
     * 获取签到的信息
     */
    @POST("/box/signin/pop")
    Observable<ResultResponse<SignPopBean>> getSignInPop(@Body RequestBody map);

    /**
     * 获取签到的结果
     */
    @POST("/box/signin/result")
    Observable<ResultResponse<SignResultBean>> getSignInResult(@Body RequestBody map);

    /**
     * The map is sent as query parameters with no declared body, so Retrofit posts an empty body
     * and rejects null keys or values.
     */
    @POST("/home/video/operate")
    Observable<ResultResponse<Boolean>> operateHomeVideo(@QueryMap Map<String, String> params);

    /**
     * 提现接口
     */
    @POST("/withdraw/withdraw")
    Observable<ResultResponse<String>> withdraw(@QueryMap Map<String, String> params);

    /**
     * Takes a body and reads WithdrawBean, unlike withdraw above, which sends a query map and
     * reads a String.
     */
    @POST("/withdraw/redpacketwithdraw")
    Observable<ResultResponse<WithdrawBean>> withdrawRedPacket(@Body RequestBody map);


    /**
     * 领取红包
     */
    @POST("/redpacket/receive")
    Observable<ResultResponse<RedPacketReceiveBean>> receiveRedPacket(@Body RequestBody map);

    /**
     * 获取红包信息
     */
    @POST("/redpacket/redPacketInfo")
    Observable<ResultResponse<RedPacketInfoBean>> getRedPacketInfo(@Body RequestBody map);

    /**
     * 获取红包详情列表
     */
    @POST("redpacket/redPacketList")
    Observable<ResultResponse<RedPacketUserBean>> getRedPacketList(@Body RequestBody map);

    /**
     * Reads the red packet roll into RedPacketRollBean.
     */
    @POST("/redpacket/redPacketRoll")
    Observable<ResultResponse<RedPacketRollBean>> getRedPacketRoll(@Body RequestBody map);

    /**
     * Reads the red packet confirmation into ConFirmationBean.
     */
    @POST("/redpacket/confirmation")
    Observable<ResultResponse<ConFirmationBean>> getRedPacketConfirmation(@Body RequestBody map);

    /**
     * No arguments, so Retrofit posts an empty body; the data part is a list of ChatLockBean.
     */
    @POST("/medal/lock/list")
    Observable<ResultResponse<List<ChatLockBean>>> listMedalLocks();

    /**
     * 获取用户信用卡 信息
     */
    @POST("/hiyo/withdraw/bankcard/list")
    Observable<ResultResponse<BankCardBean>> listBankCards(@Body RequestBody map);

    /**
     * Returns only a Boolean in the data part; the updated card list must be fetched again through
     * listBankCards.
     */
    @POST("/hiyo/withdraw/bankcard/delete")
    Observable<ResultResponse<Boolean>> deleteBankCard(@Body RequestBody map);

    /**
     * Returns only a Boolean in the data part, like the other withdraw save calls.
     */
    @POST("/hiyo/withdraw/coin/bank")
    Observable<ResultResponse<Boolean>> bindCoinBank(@Body RequestBody map);

    /**
     * 检测coin提现
     */
    @POST("/hiyo/withdraw/coin/check")
    Observable<ResultResponse<WithdrawCheckBean>> checkCoinWithdraw(@Body RequestBody map);

    /**
     * 设置用户的真实ID信息
     */
    @POST("/hiyo/withdraw/identity/save")
    Observable<ResultResponse<Boolean>> saveIdentity(@Body RequestBody map);

    /**
     * Same Boolean-only result as saveIdentity on the sibling withdraw path.
     */
    @POST("/hiyo/withdraw/bankcard/save")
    Observable<ResultResponse<Boolean>> saveBankCard(@Body RequestBody map);

    @POST("/test/wait2")
    Observable<ResultResponse<Boolean>> testWait(@Body RequestBody map);

    /**
     * Reads the nearby banner into NearbyBannerBean, while getTopicBanner reads MovingBannerBean
     * from the topic banner path.
     */
    @POST("/activity/banner/nearby")
    Observable<ResultResponse<NearbyBannerBean>> getNearbyBanner(@Body RequestBody map);

    /**
     * Reads the card lock check into UserLockBean.
     */
    @POST("/home/check/card/lock")
    Observable<ResultResponse<UserLockBean>> getCardLock(@Body RequestBody map);

    /**
     * Reads VisitiedRetainBean, while getVipRetain on the sibling path reads VipRetainBean.
     */
    @POST("/hiyo/msg/retain/visited")
    Observable<ResultResponse<VisitiedRetainBean>> getVisitedRetain(@Body RequestBody map);

    @POST("/hiyo/msg/retain/vip")
    Observable<ResultResponse<VipRetainBean>> getVipRetain(@Body RequestBody map);

    /**
     * Reads the same UserInfoBean type as getUserInfo, but from the other-info path.
     */
    @POST("/hiyo/user/other/info")
    Observable<ResultResponse<UserInfoBean>> getOtherUserInfo(@Body RequestBody map);

    /**
     * Reads the user view path into OtherViewDtoBean.
     */
    @POST("/hiyo/user/view")
    Observable<ResultResponse<OtherViewDtoBean>> getUserView(@Body RequestBody map);

    @POST("/activity/invite/friends")
    Observable<ResultResponse<InviteFriendsBean>> getInviteFriends(@Body RequestBody map);

    /**
     * Reads the msg detail path into MsgUserTopBean.
     */
    @POST("/msg/detail")
    Observable<ResultResponse<MsgUserTopBean>> getMsgDetail(@Body RequestBody map);

    /**
     * vip打折信息
     */
    @POST("/order/product/vipDiscountPopInfo")
    Observable<ResultResponse<VipDiscountBean>> getVipDiscountInfo(@Body RequestBody map);

    /**
     * Reads CoinInfoBean, while getPocketLog reads UserPocketBean for the account history.
     */
    @POST("/hiyo/user/coinInfo")
    Observable<ResultResponse<CoinInfoBean>> getCoinInfo(@Body RequestBody map);

    /**
     * coin账户明细
     */
    @POST("/hiyo/user/pocketLog")
    Observable<ResultResponse<UserPocketBean>> getPocketLog(@Body RequestBody map);

    /**
     * Raw ResultResponse, so the shortened result has no declared data type.
     */
    @POST("/common/shortUrl")
    Observable<ResultResponse> shortenUrl(@Body RequestBody map);

    /**
     * Reads CouponBean as one bean, not a list.
     */
    @POST("/hiyo/user/coupons")
    Observable<ResultResponse<CouponBean>> getCoupons(@Body RequestBody map);

    /**
     * The data part is read as a String rather than a Boolean.
     */
    @POST("/hiyo/user/clubCheck")
    Observable<ResultResponse<String>> checkClub(@Body RequestBody map);

    /**
     * Reads the msg limit check into CheckMsgResBean.
     */
    @POST("/msg/limit/check")
    Observable<ResultResponse<CheckMsgResBean>> checkMsgLimit(@Body RequestBody map);

    /**
     * 批量上传附件
     */
    @Multipart
    @POST("/common/batchUploadFile")
    Observable<ResultResponse<List<String>>> batchUploadFiles(@Part List<MultipartBody.Part> params);

    /**
     * DOWNLOAD FILE
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadUrl(@Url String url);

    /**
     * Returns only a Boolean in the data part after the msg lock update.
     */
    @POST("/hiyo/msg/lock/update")
    Observable<ResultResponse<Boolean>> updateMsgLock(@Body RequestBody map);

}
