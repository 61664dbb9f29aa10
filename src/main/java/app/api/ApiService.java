/*
 * Retrofit declarations of extra POST endpoints on top of those inherited from HiyoApi. Each call
 * returns an RxJava Observable of the server's ResultResponse envelope. Most take a ready-made
 * RequestBody, so the caller decides how the fields are encoded.
 */
package app.api;

import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.MyCardBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The calls ApiClient makes that HiyoApi does not declare; everything else comes from HiyoApi.
 */
public interface ApiService extends HiyoApi {

    /**
     * 上传经纬度
     */
    @POST("/position/upload")
    Observable<ResultResponse<String>> postForText(@Body RequestBody map);

    /**
     * 发送验证码
     */
    @POST("/api/uc/smscode/send")
    Observable<ResultResponse<String>> sendMobileCode(@Body RequestBody params);

    /**
     * The answer's data is parsed into a MyCardBean.
     */
    @POST("/contact/myCard")
    Observable<ResultResponse<MyCardBean>> fetchMyCard(@Body RequestBody params);

    @POST("/common/text/submit")
    Observable<ResultResponse<String>> submitForText(@Body RequestBody map);

    @POST("/common/text/send")
    Observable<ResultResponse<String>> sendForText(@Body RequestBody map);

    @POST("/common/text/request")
    Observable<ResultResponse<String>> requestText(@Body RequestBody map);

    @POST("/common/text/result")
    Observable<ResultResponse<String>> getTextResult(@Body RequestBody map);

    /**
     * The flag endpoints return their data as a Boolean in the envelope.
     */
    @POST("/common/flag/post")
    Observable<ResultResponse<Boolean>> postForFlag(@Body RequestBody map);

    @POST("/common/flag/submit")
    Observable<ResultResponse<Boolean>> submitForFlag(@Body RequestBody map);

    /**
     * Unlike the other calls, the parameters travel in the URL query string through QueryMap,
     * although the method is still POST.
     */
    @POST("/common/flag")
    Observable<ResultResponse<Boolean>> getFlag(@QueryMap Map<String, String> params);

    /**
     * 提交邀请码
     */
    @POST("/api/uc/submitInviteCode")
    Observable<ResultResponse<String>> submitInviteCode(@Body RequestBody params);

    @POST("/hiyo/user/accountMessage")
    Observable<ResultResponse<String>> getAccountMessage(@Body RequestBody params);

    @POST("/hiyo/tp/status")
    Observable<ResultResponse<String>> updateTopicStatus(@Body RequestBody map);

    /**
     * 聊天权限校验
     */
    @POST("/msg/permission/check")
    Observable<ResultResponse> checkChatPermission(@Body RequestBody map);

    /**
     * A raw ResultResponse leaves the data's type unset, so callers must cast the data or ignore
     * it.
     */
    @POST("/common/url")
    Observable<ResultResponse> requestCommonUrl(@Body RequestBody map);

    /**
     * 使用boost
     */
    @POST("/boost/use")
    Observable<ResultResponse> useBoost(@Body RequestBody map);
}
