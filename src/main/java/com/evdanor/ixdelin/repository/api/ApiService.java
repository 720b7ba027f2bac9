/*
 * Describes the app's HTTP back end for Retrofit, one method per remote call, covering content
 * menus, channel schedules, history and collections, family groups, payments, passwords, tokens
 * and log upload. Each method returns an RxJava 1 Observable, mostly of a BaseBean wrapping the
 * payload, though a few return their bean unwrapped. Relative paths begin with a service segment
 * such as dms, user, aaa, pay or log, and many calls also send a url_name header equal to that
 * segment. Methods with an @Url argument go to whatever absolute address the caller passes. The
 * interface holds no state and enforces no call order.
 */
package com.evdanor.ixdelin.repository.api;

import com.evdanor.ixdelin.common.event.PayMsgEvent;
import com.evdanor.ixdelin.entity.ApkUpdateVerReqBean;
import com.evdanor.ixdelin.entity.AuthReqBean;
import com.evdanor.ixdelin.entity.AuthTokenBean;
import com.evdanor.ixdelin.entity.AuthVideoBean;
import com.evdanor.ixdelin.entity.ChanelShowListReqBean;
import com.evdanor.ixdelin.entity.ChanelUpdateVerReqBean;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.DispatchUrlBean;
import com.evdanor.ixdelin.entity.EncryTokenBean;
import com.evdanor.ixdelin.entity.FamilyGroupBean;
import com.evdanor.ixdelin.entity.FamilyUser;
import com.evdanor.ixdelin.entity.HistoryBean;
import com.evdanor.ixdelin.entity.InvitationItemBean;
import com.evdanor.ixdelin.entity.IsCollectBean;
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.entity.MediaAuthReqBean;
import com.evdanor.ixdelin.entity.MediaOnlineBean;
import com.evdanor.ixdelin.entity.MemberItemBean;
import com.evdanor.ixdelin.entity.MyOrderItemBean;
import com.evdanor.ixdelin.entity.MyVoucherReqBean;
import com.evdanor.ixdelin.entity.NavMenuBean;
import com.evdanor.ixdelin.entity.PayCodeBean;
import com.evdanor.ixdelin.entity.ProductGroBean;
import com.evdanor.ixdelin.entity.ProgramlistBean;
import com.evdanor.ixdelin.entity.RecommentBean;
import com.evdanor.ixdelin.entity.RefreshTokenBean;
import com.evdanor.ixdelin.entity.RetValueBean;
import com.evdanor.ixdelin.entity.ScreenSaverBean;
import com.evdanor.ixdelin.entity.SearchBean;
import com.evdanor.ixdelin.entity.SearchResultDataBean;
import com.evdanor.ixdelin.entity.SnsUserBean;
import com.evdanor.ixdelin.entity.SpecialDesBean;
import com.evdanor.ixdelin.entity.SpecialSubCollectionBean;
import com.evdanor.ixdelin.entity.StartInfoBean;
import com.evdanor.ixdelin.entity.StartRecomBean;
import com.evdanor.ixdelin.entity.SubContentBean;
import com.evdanor.ixdelin.entity.SubContentListBean;
import com.evdanor.ixdelin.entity.Temp;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.entity.TotalNameBean;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.VodChildMenuBean;
import com.evdanor.ixdelin.entity.VodCollectionBean;
import com.evdanor.ixdelin.entity.VodNavMenuBean;
import com.evdanor.ixdelin.entity.VodRetValueBean;
import com.evdanor.ixdelin.entity.VoucherResultBean;
import com.evdanor.ixdelin.entity.base.BaseBean;
import com.evdanor.ixdelin.entity.log.LogSetBean;
import com.evdanor.ixdelin.entity.log.live.BaseLogEntity;
import com.evdanor.ixdelin.entity.request.AuthVideoReq;
import com.evdanor.ixdelin.entity.request.BootReq;
import com.evdanor.ixdelin.entity.request.CloudListBean;
import com.evdanor.ixdelin.entity.request.CollectParam;
import com.evdanor.ixdelin.entity.request.CollectionDeleteParam;
import com.evdanor.ixdelin.entity.request.CollectionGetParam;
import com.evdanor.ixdelin.entity.request.HistoryDeleteParam;
import com.evdanor.ixdelin.entity.request.HistoryParam;
import com.evdanor.ixdelin.entity.request.PlayRecParam;
import com.evdanor.ixdelin.entity.request.RecommentParam;
import com.evdanor.ixdelin.entity.request.RegisterBean;
import com.evdanor.ixdelin.entity.request.SubContentId;
import com.evdanor.ixdelin.entity.request.UserCollectBean;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation from these annotations, so method names are never sent;
 * only paths, headers and parameter annotations shape each request. With Retrofit's RxJava
 * adapter, nothing is sent until a subscriber attaches, and each new subscription repeats the
 * request. Some paths are shared by several methods that differ mainly in the bean the reply is
 * parsed into, such as user/ReCoollSet, dms/DisContentReq, dms/SearchColumnMovieView, dms/speData
 * and aaa/userEffectiveProduct. A change to one server response shape can therefore affect more
 * than one method here.
 */
public interface ApiService {

    /**
     * A parameterless GET: the request is just the base URL plus dms/openTv and the url_name
     * header. The reply is expected to be a BaseBean whose payload is a JSON array of
     * ScreenSaverBean items.
     */
    @GET("dms/openTv")
    @Headers({"url_name:dms"})
    Observable<BaseBean<List<ScreenSaverBean>>> getScreenSaverList();

    /**
     * 修改收藏查看状态
     *
     * @param bean
     * @return
     */
    @POST("user/ReCoollectorSetViewIsNot")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<String>> updateCollectViewState(@Field("data") CollectParam bean);

    /**
     * 删除收藏
     *
     * @param bean
     * @return
     */
    @POST("user/CoollectorDelOrAll")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<Temp>> deleteCollections(@Field("data") CollectionDeleteParam bean);


    /**
     * 获取收藏列表
     *
     * @param collectionGetParam
     * @return
     */
    @POST("user/ReCoollSet ")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<List<VodCollectionBean>>> getCollections(@Field("data") CollectionGetParam collectionGetParam);

    /**
     * 删除观看记录
     *
     * @param playRecParam
     * @return
     */
    @POST("user/PlayDelOrAll")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<Temp>> deleteHistory(@Field("data") HistoryDeleteParam playRecParam);

    /**
     * 获取历史记录
     *
     * @param historyParam
     * @return
     */
    @POST("user/GetPlayRecReq")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<List<HistoryBean>>> getHistory(@Field("data") HistoryParam historyParam);

    /**
     * 上报播放记录
     *
     * @param playRecParam
     * @return
     */
    @POST("user/PlayRecReq")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<String>> reportPlayRecord(@Field("data") PlayRecParam playRecParam);

    /**
     * 获取推荐列表
     *
     * @param data
     * @return
     */
    @POST("dms/GetRecommendView")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<RecommentBean>> getRecommendView(@Field("data") RecommentParam data);

    /**
     * 获取inter 列表
     *
     * @param subContentId
     * @return
     */
    @POST("dms/GetSpecialAll")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<List<SubContentListBean>>> getSpecialList(@Field("data") SubContentId subContentId);

    @POST("dms/GetNavMenuReq")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<NavMenuBean>> getNavMenu(@Field("nullable") String val);

    @POST
    @Headers({"Content-Type:application/json",
            "Accept:application/json"})
    Observable<BaseBean<AuthReqBean>> bootAuth(@Url String url, @Body BootReq bootBean, @Query("apkVersion") String apkVersion, @Query("apkCode") String apkCode);

    /**
     * 注册绑定
     *
     * @param registerBean
     * @return
     */
    @POST("user/getRegisterBinding")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<LoginResultBean>> registerBinding(@Field("Ip") String ip, @Field("data") RegisterBean registerBean);


    /**
     * 获取mediaid
     *
     * @param contenID
     * @param categroyID
     * @return
     */
    @POST("dms/GetContentDataReq")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<TvPlayInfoBean>> getContentData(@Field("ContenID") String contenID, @Field("categroyID") String categroyID);

    /**
     * 点播鉴权
     *
     * @param authVideoReq
     * @return
     */
    @POST
    @Headers({"Content-Type:application/json;charset=utf-8",
            "Content-Length:nnn"})
    Observable<BaseBean<AuthVideoBean>> authorizeVideo(@Url String url, @Header("Authorization") String Authorization,
                                                @Body AuthVideoReq authVideoReq);

    /**
     * Posts three form fields to dms/DisContentReq, each as a single string, and parses the reply
     * as a list of VodChildMenuBean. getTemplateContent posts to the same path with TempletType as
     * a list and reads a different bean, so both must stay in step with that endpoint's replies. A
     * null cateID, templetype or columntype drops that field from the form.
     */
    @POST("dms/DisContentReq")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<List<VodChildMenuBean>>> getDisplayContent(@Field("CategroyID") String cateID, @Field("TempletType") String templetype, @Field("ColumnType") String columntype);

    /**
     * 获取调度地址
     *
     * @return
     */
    @GET
    Observable<BaseBean<DispatchUrlBean>> getDispatchUrl(@Url String url, @Query("Action") String action,
                                                  @Query("UserID") String userId,
                                                  @Query("return_type") int return_type,
                                                  @Query("client_id") String client_id);

    /**
     * 发起宽带支付
     */
    @POST("pay/broadbandPay")
    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    Observable<BaseBean<PayMsgEvent>> payBroadband(@Query("productCode") String productCode, @Query("userId") String userId,
                                            @Query("contentCode") String contentCode, @Query("renew") int renew,
                                            @Query("mac") String mac, @Field("password") String password,
                                            @Query("apkCode") String apkCode);

    /**
     * 获取频道节目单
     *
     * @param groupID
     * @param channelNumber
     * @param dateTime
     * @param platformType
     * @return
     */
    @GET("dms/GetChnnelDay")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:dms"})
    Observable<BaseBean<List<ProgramlistBean>>> getChannelSchedule(@Query("groupId") String groupID, @Query("channelId") String channelNumber, @Query("DateTime") String dateTime, @Query("platformType") String platformType);

    /**
     * 获取支付码
     *
     * @param productCode
     * @param userID
     * @param ContentCode
     * @param mac
     * @param apkCode
     * @return
     */
    @POST("pay/qrcode")
    @Headers({"Content-Type:application/json",
            "Accept:application/json"})
    Observable<BaseBean<PayCodeBean>> getPayQrCode(@Query("productCode") String productCode, @Query("userId") String userID,
                                            @Query("contentCode") String ContentCode, @Query("mac") String mac,
                                            @Query("apkCode") String apkCode);

    /**
     * 获取播放鉴权
     *
     * @param user_id
     * @param mediaID
     * @param mac
     * @param ip
     * @param apkCode
     * @param pack
     * @return
     */
    @GET("aaa/playAuth")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:aaa"})
    Observable<BaseBean<MediaAuthReqBean>> getMediaAuth(@Query("uwbCode") String user_id, @Query("mediaId") String mediaID, @Query("mac") String mac, @Query("ip") String ip, @Query("platformType") String apkCode, @Query("districtNumber") String pack);


    /**
     * 获取鉴权token
     *
     * @param url
     * @param grant_type
     * @param client_id
     * @param UserID
     * @param DeviceType
     * @param DeviceVersion
     * @param authinfo
     * @return
     */
    @GET
    Observable<BaseBean<AuthTokenBean>> getAuthToken(@Url String url, @Query("grant_type") String grant_type, @Query("client_id") String client_id,
                                              @Query("UserID") String UserID, @Query("DeviceType") String DeviceType, @Query("DeviceVersion") String DeviceVersion,

                                              @Query("authinfo") String authinfo);

    /**
     * Sends a batch of log records as a request body serialized from the list, while logType,
     * deviceRegionId and logCreateTime ride in the query string. Nothing here skips an empty list;
     * it is serialized and posted like any other. Unlike the dms and user calls, no url_name
     * header is attached, and the reply's payload is itself parsed as a raw BaseBean.
     */
    @POST("log/sendLogInformation")
    @Headers({"Content-Type:application/json",
            "Accept:application/json"})
    Observable<BaseBean<BaseBean>> sendLog(@Query("logType") String logType, @Query("deviceRegionId") String deviceRegionId, @Query("logCreateTime") String logCreateTime, @Body ArrayList<BaseLogEntity> list);

    /**
     * Same endpoint as getDisplayContent, but TempletType is a List<Integer>. Retrofit writes one
     * form pair per element, so [1, 3] becomes TempletType=1&TempletType=3, and an empty list
     * sends no TempletType pair at all. The reply is read as a list of TemplateTemp, so the
     * server's answer to this multi-type form must have that shape.
     */
    @POST("dms/DisContentReq")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<List<TemplateTemp>>> getTemplateContent(@Field("CategroyID") String cateID, @Field("TempletType") List<Integer> templetype, @Field("ColumnType") String columntype);

    /**
     * 家庭播放机顶盒开关
     *
     * @param allow
     * @return
     */
    @GET("user/family/SetAllCloud")
    @Headers({"url_name:user"})
    Observable<BaseBean<Temp>> setAllCloudAllowed(@Query("allow") boolean allow);

    /**
     * The leading slash makes Retrofit resolve this path against the root of the base URL's host,
     * dropping any path segments the base URL carries, whereas the other relative paths here are
     * appended after them. With a base ending in /api/, this call goes to
     * /aaa/getDataCollectionConfig rather than /api/aaa/getDataCollectionConfig. It takes no
     * parameters, sends no url_name header and parses the reply as a LogSetBean.
     */
    @GET("/aaa/getDataCollectionConfig")
    @Headers({"Content-Type:application/json",
            "Accept:application/json"})
    Observable<BaseBean<LogSetBean>> getDataCollectionConfig();


    /**
     * 获取inter 子列表
     *
     * @param collectionGetParam
     * @return
     */
    @POST("user/ReCoollSet ")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<List<SpecialSubCollectionBean>>> getSpecialSubCollections(@Field("data") CollectionGetParam collectionGetParam);

    /**
     * 根据专题内容code获取专题内容详情,然后获取专题点播列表
     *
     * @param subContentId
     * @return
     */
    @POST("dms/GetSpecialView")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<SubContentBean>> getSpecialView(@Field("data") SubContentId subContentId);


    /**
     * 根据类型 获取点播一级目录菜单
     *
     * @param groupId
     * @return
     */
    @GET("dms/StairNaviga")
    @Headers({"url_name:dms"})
    Observable<BaseBean<List<VodNavMenuBean>>> getStairNavMenu(@Query("data") String groupId);


    /**
     * GET to a caller-supplied absolute address with only apkCode added to its query string; the
     * JSON Accept and Content-Type headers are sent even though a GET carries no body. The reply
     * is a BaseBean holding a list of ChannelBean. getChannelShowList uses the same
     * url-plus-apkCode shape but parses a bare ChanelShowListReqBean, so the two are not
     * interchangeable for one address.
     */
    @GET
    @Headers({"Content-Type:application/json",
            "Accept:application/json"})
    Observable<BaseBean<List<ChannelBean>>> getChannelList(@Url String url, @Query("apkCode") String apkCode);

    /**
     * 获取频道更新版本配置
     *
     * @param platformType
     * @param districtNumber
     * @param time
     * @return
     */
    @GET("dms/GetChaneelIsUpDate")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:dms"})
    Observable<BaseBean<ChanelUpdateVerReqBean>> getChannelUpdateVersion(@Query("platformType") String platformType, @Query("districtNumber") String districtNumber, @Query("playTime") String time);

    /**
     * 取消订购
     *
     * @param productCode
     * @param userID
     * @param orderCode
     * @param apkCode
     * @return
     */
    @POST("pay/userCancelRenew")
    @Headers({"Content-Type:application/json",
            "Accept:application/json"})
    Observable<BaseBean<String>> cancelRenew(@Query("productCode") String productCode, @Query("userId") String userID,
                                      @Query("orderCode") String orderCode, @Query("apkCode") String apkCode);


    /**
     * Mixes two encodings in one request. UserID and apkCode are appended to the query string,
     * while passwordOld, password1 and password2 travel in the url-encoded form body. A call with
     * userID "u1" and apkCode "7" posts to aaa/pwdModify?UserID=u1&apkCode=7, with the three
     * password fields in the body, percent-encoded by Retrofit. The new password is sent twice, as
     * password1 and password2, and nothing in this interface compares the two copies.
     */
    @POST("aaa/pwdModify")
    @FormUrlEncoded
    @Headers({"Accept:application/json", "url_name:aaa"})
    Observable<BaseBean<String>> changePassword(@Query("UserID") String userID, @Field("passwordOld") String oldPass,

                                         @Field("password1") String newPass1, @Field("password2") String newPass2, @Query("apkCode") String apkCode);

    /**
     * 获取更新app 配置
     *
     * @param url 请求路径
     * @return
     */
    @GET
    Observable<BaseBean<ApkUpdateVerReqBean>> getApkUpdateVersion(@Url String url, @Query("ip") String ip, @Query("groupId") String groupId, @Query("districtNumber") String districtNumber, @Query("apkCode") String apkCode, @Query("package") String pack);

    /**
     * 获取购票记录
     *
     * @param userID
     * @return
     */
    @GET("aaa/userCouponLog")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:aaa"})
    Observable<BaseBean<List<MyVoucherReqBean>>> getUserCouponLog(@Query("userId") String userID);


    /**
     * 获取券码信息
     *
     * @param userID
     * @param couponCode
     * @return
     */
    @GET("aaa/movieCoupon")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:aaa"})
    Observable<VoucherResultBean> getMovieCoupon(@Query("userId") String userID, @Query("couponCode") String couponCode);

    /**
     * 获取剧集下载地址
     *
     * @param MediaCode
     * @param MovieCode
     * @param col
     * @return
     */
    @GET("dms/GetSpecialVod")
    @Headers({"url_name:dms"})
    Observable<BaseBean<TvPlayInfoBean.ContentDataBean.VideoSetBean>> getSpecialVod(@Query("mediacode") String MediaCode, @Query("moviecode") String MovieCode,
                                                                             @Query("num") String col);


    @POST("aaa/pwdInit")
    @FormUrlEncoded
    @Headers({"Accept:application/json", "url_name:aaa"})
    Observable<BaseBean<String>> initPassword(@Query("UserID") String userID, @Field("password1") String newPass1,
                                       @Field("password2") String newPass2, @Query("apkCode") String apkCode);


    /**
     * 获取refreshToken
     *
     * @param url
     * @param grantType
     * @param refreshToken
     * @param clientId
     * @param clientSec
     * @return
     */
    @GET
    Observable<BaseBean<RefreshTokenBean>> getRefreshToken(@Url String url, @Query("grant_type") String grantType, @Query("refresh_token") String refreshToken,
                                                    @Query("client_id") String clientId, @Query("client_secret") String clientSec);

    /**
     * 获取热词列表
     *
     * @param firstChar
     * @return
     */
    @GET("user/hotword")
    @Headers({"url_name:user"})
    Observable<BaseBean<List<SearchBean>>> getHotWords(@Query("firstChar") String firstChar);

    /**
     * 确认券码使用
     * @param userID
     * @param couponCode
     * @return
     */
    @GET("aaa/confirmUse")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:aaa"})
    Observable<VoucherResultBean> confirmCouponUse(@Query("userId") String userID,@Query("couponCode") String couponCode);


    /**
     * 获取加密token
     * @param url
     * @param response_type
     * @param client_id
     * @param userid
     * @return
     */
    @GET
    Observable<BaseBean<EncryTokenBean>> getEncryToken(@Url String url, @Query("response_type") String response_type, @Query("client_id") String client_id,
                                                @Query("userid") String userid);


    /**
     * 搜索
     * @param queryStr
     * @return
     */
    @POST("dms/PageQuyervideo")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<SearchResultDataBean>> searchVideos(@Field("data") String queryStr);


    /**
     * 获取频道洗牌版本配置
     * @param url
     * @param apkCode
     * @return
     */
    @GET
    @Headers({"Content-Type:application/json",
            "Accept:application/json"})
    Observable<ChanelShowListReqBean> getChannelShowList(@Url String url,@Query("apkCode") String apkCode);


    /**
     * 专题
     * @param queryStr
     * @return
     */
    @POST("dms/SearchColumnMovieView")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<RetValueBean>> searchColumnMovies(@Field("data") String queryStr);


    /**
     * 获取频道收藏列表
     * @param userID
     * @param platformType
     * @return
     */
    @GET("user/GetChannelCollectList")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:user"})
    Observable<BaseBean<List<UserCollectBean>>> getUserChannelCollects(@Query("UserId") String userID, @Query("platformType") String platformType);


    /**
     * 获取点播专题
     * @param queryStr
     * @return
     */
    @POST("dms/SearchColumnMovieView")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<VodRetValueBean>> searchVodColumnMovies(@Field("data") String queryStr);


    /**
     * 获取用户个人信息
     * @param Data
     * @param ip
     * @return
     */
    @GET("user/snsUser")
    @Headers({"url_name:user"})
    Observable<BaseBean<SnsUserBean>> getSnsUser(@Query(value = "data", encoded = true) String Data, @Query("Ip") String ip);


    /**
     * 获取专题目录
     * @param data
     * @return
     */
    @POST("dms/GetSpecial")
    @FormUrlEncoded
    @Headers({"url_name:dms"})
    Observable<BaseBean<TotalNameBean>> getSpecialTotalNames(@Field("special") String data);


    /**
     * 获取特惠商品
     * @param data
     * @param groupId
     * @return
     */
    @GET("dms/speData")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:dms"})
    Observable<BaseBean<ProductGroBean>> getSpeProducts(@Query("typeValue") String data, @Query("groupId") String groupId);


    /**
     * 获取验证码
     * @param phone
     * @return
     */
    @POST("user/getVerCode")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<String>> getVerificationCode(@Field("phone") String phone);


    /**
     * 获取我的全部订单
     * @param uwbCode
     * @param apkCode
     * @return
     */
    @POST("aaa/userProduct")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:aaa"})
    Observable<BaseBean<List<MyOrderItemBean>>> getUserProducts(@Query("uwbCode") String uwbCode, @Query("apkCode") String apkCode);


    /**
     * 获取明星信息
     * @param id
     * @return
     */
    @GET("user/starsInfo")
    @Headers({"url_name:user"})
    Observable<BaseBean<StartInfoBean>> getStarsInfo(@Query("id") String id);


    /**
     * 获取当前有效订单列表
     * @param uwbCode
     * @param apkCode
     * @return
     */
    @POST("aaa/userEffectiveProduct")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:aaa"})
    Observable<BaseBean<List<MyOrderItemBean>>> getUserEffectiveProducts(@Query("uwbCode") String uwbCode, @Query("apkCode") String apkCode);


    /**
     * 获取明星相关资产
     * @param id
     * @return
     */
    @GET("user/starProducts")
    @Headers({"url_name:user"})
    Observable<BaseBean<List<StartRecomBean>>> getStarProducts(@Query("id") String id);


    /**
     * 获取密码锁是否开启
     * @param userId
     * @param password
     * @return
     */
    @GET("aaa/pwdIsOpen")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:aaa"})
    Observable<BaseBean<String>> isPasswordOpen(@Query("UserId") String userId, @Query("password") String password);


    /**
     * 获取用户家庭群
     * @param data
     * @return
     */
    @GET("user/family/GetUserFamily")
    @Headers({"url_name:user"})
    Observable<BaseBean<FamilyGroupBean>> getUserFamily(@Query("data") String data);


    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:aaa"})
    @POST("aaa/userEffectiveProduct")
    Observable<BaseBean<MyOrderItemBean>> getUserEffectiveProduct(@Query("uwbCode") String uwbCode, @Query("apkCode") String apkCode);


    /**
     * 根据家庭id和用户id 获取成员信息(成员-pc端家庭页面数据, 包含点播数据)
     * @param Data
     * @return
     */
    @GET("user/family/GetMember")
    @Headers({"url_name:user"})
    Observable<BaseBean<MemberItemBean>> getFamilyMember(@Query(value = "data", encoded = true) String Data);


    /**
     * 批量获取明星信息
     * @param IDS
     * @return
     */
    @POST("user/starsInfoList ")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<List<StartInfoBean>>> getStarsInfoList(@Field("ids") String IDS);


    /**
     * 获取家庭播放列表
     * @param Data
     * @return
     */
    @GET("user/family/GetCloudPlay")
    @Headers({"url_name:user"})
    Observable<BaseBean<CloudListBean>> getCloudPlayList(@Query(value = "data", encoded = true) String Data);


    /**
     * 删除家庭播放历史和收藏
     * @param Data
     * @return
     */
    @GET("user/family/DelCloudPlay")
    @Headers({"url_name:user"})
    Observable<BaseBean<Temp>> deleteCloudPlay(@Query(value = "data", encoded = true) String Data);


    /**
     * 获取未反馈指定家庭邀请列表
     * @param Data
     * @return
     */
    @GET("user/family/GetInviters")
    @Headers({"url_name:user"})
    Observable<BaseBean<InvitationItemBean>> getInviters(@Query("data") String Data);


    /**
     * 移除成员
     * @param Data
     * @return
     */
    @GET("user/family/RemoveMember")
    @Headers({"url_name:user"})
    Observable<BaseBean<Temp>> removeFamilyMember(@Query(value = "data", encoded = true) String Data);

    /**
     * 反馈家庭邀请
     * @param Data
     * @return
     */
    @GET("user/family/InviteFeedback")
    @Headers({"url_name:user"})
    Observable<BaseBean<Temp>> feedbackInvite(@Query(value = "data", encoded = true) String Data);


    /**
     * 删除点播播放历史和收藏
     * @param Data
     * @return
     */
    @GET("user/family/DelCloudPlayTrue")
    @Headers({"url_name:user"})
    Observable<BaseBean<Temp>> deleteCloudPlayTrue(@Query("data") String Data);



    /**
     * Shares the dms/speData path with getSpeProducts but sends only typeValue, without groupId or
     * the JSON Accept and Content-Type headers. It parses the payload as a SpecialDesBean rather
     * than a ProductGroBean. Retrofit percent-encodes typeValue before appending it, unlike the
     * encoded = true data parameters on the family calls, which callers must encode themselves.
     */
    @GET("dms/speData")
    @Headers({"url_name:dms"})
    Observable<BaseBean<SpecialDesBean>> getSpecialDes(@Query("typeValue") String typeValue);


    /**
     * 获取家庭下指定用户
     * @param Data
     * @return
     */
    @GET("user/family/GetUser")
    @Headers({"url_name:user"})
    Observable<BaseBean<FamilyUser>> getFamilyUser(@Query(value = "data", encoded = true) String Data);


    /**
     * 获取资产是否被收藏
     * @param Code
     * @return
     */
    @POST("user/newsCoollector ")
    @FormUrlEncoded
    @Headers({"url_name:user"})
    Observable<BaseBean<IsCollectBean>> isCollected(@Field("Code") String Code);


    /**
     * 查询是否为6位数密码
     * @param userID
     * @return
     */
    @GET("aaa/pwdTypeUp")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:aaa"})
    Observable<BaseBean<Boolean>> isPasswordTypeUp(@Query("userID") String userID);


    /**
     * 获取视频是否在线
     * @param mediaNumber
     * @return
     */
    @GET("dms/IsExistVideo")
    @Headers({"Content-Type:application/json",
            "Accept:application/json", "url_name:dms"})
    Observable<MediaOnlineBean> isVideoExist(@Query("mediaNumber") String mediaNumber);


}
