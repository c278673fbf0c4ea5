/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation and turns each method's annotations into a request, so a method's path, verb and
 * parameter annotations together decide what goes on the wire. Most calls return an rx Observable
 * of BaseResponseBean<T>, the shared envelope whose payload type T is chosen per method; the three
 * token and user-info calls at the top return their beans bare, and the gift list returns a raw
 * Call. An Observable sends nothing until it is subscribed. Callers pass plain maps whose keys
 * become the wire parameter names, so key spelling must match the server exactly.
 */
package com.common.commonproject.net;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.base.CoinBean;
import com.common.commonproject.base.CouponBean;
import com.common.commonproject.base.OrderBean;
import com.common.commonproject.bean.AccessTokenBean;
import com.common.commonproject.bean.AddressItemBean;
import com.common.commonproject.bean.BindPhoneBean;
import com.common.commonproject.bean.Campus;
import com.common.commonproject.bean.CommodityBean;
import com.common.commonproject.bean.CourseCategoryBean;
import com.common.commonproject.bean.DownloadDataBean;
import com.common.commonproject.bean.ExpressBean;
import com.common.commonproject.bean.GiftOrder;
import com.common.commonproject.bean.LiveCourseCheckBean;
import com.common.commonproject.bean.LoginResopnse;
import com.common.commonproject.bean.MsgBean;
import com.common.commonproject.bean.MyLiveCourseBean;
import com.common.commonproject.bean.MyLiveLectureBean;
import com.common.commonproject.bean.MyOnlineCuurseBean;
import com.common.commonproject.bean.MyOnly;
import com.common.commonproject.bean.NoticeCountResponse;
import com.common.commonproject.bean.OpenIdBean;
import com.common.commonproject.bean.OrderDetailBean;
import com.common.commonproject.bean.PointsSortData;
import com.common.commonproject.bean.ProcedureAddOrderBean;
import com.common.commonproject.bean.ProcedureAreaBean;
import com.common.commonproject.bean.ProcedureCourseAddCommentBean;
import com.common.commonproject.bean.ProcedureCourseDetailBean;
import com.common.commonproject.bean.ProcedureCourseFindCommentBean;
import com.common.commonproject.bean.ProcedureCourseOutlineBean;
import com.common.commonproject.bean.ProcedureDataCourseBean;
import com.common.commonproject.bean.ProcedureDataDownCateBean;
import com.common.commonproject.bean.ProcedureDataListBean;
import com.common.commonproject.bean.ProcedureFindCategoryBean;
import com.common.commonproject.bean.ProcedureFindCourseListBean;
import com.common.commonproject.bean.ProcedureFindHomeBean;
import com.common.commonproject.bean.ProcedureFindHoursBean;
import com.common.commonproject.bean.ProcedureFindLectureListBean;
import com.common.commonproject.bean.ProcedureFindOrderCourseBean;
import com.common.commonproject.bean.ProcedureFindPositionBean;
import com.common.commonproject.bean.ProcedureFindSubjectBean;
import com.common.commonproject.bean.ProcedureOnlineRadioBean;
import com.common.commonproject.bean.ProcedureOnlineReadBean;
import com.common.commonproject.bean.ProcedurePlayListBean;
import com.common.commonproject.bean.ProcedureWxPayBean;
import com.common.commonproject.bean.SendCodeBean;
import com.common.commonproject.bean.SortListItemBean;
import com.common.commonproject.bean.UserCenterBean;
import com.common.commonproject.bean.UserInfoBean;
import com.common.commonproject.bean.VersionBean;
import com.common.commonproject.bean.WxLoginBean;
import com.common.commonproject.bean.WxUserInfo;
import com.common.commonproject.modules.study.bean.CoursePreviewItem;
import com.common.commonproject.modules.study.bean.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Paths without a leading slash resolve against the Retrofit base URL. The seven that start with
 * "/" (orderDetail, findCommodity, findCampus, addGiftOrder, orderReceipt, orderCancel and
 * sendExpress) resolve from the host root and drop any path segment the base URL carries; the two
 * forms only reach the same place when the base URL has no path. Observable return types need an
 * RxJava call adapter on the Retrofit builder, or Retrofit rejects the method when it is first
 * used. getGifList's Call needs no adapter.
 */
public interface ApiService {

    /**
     * Posts the map as an application/x-www-form-urlencoded body, one field per entry. Retrofit
     * rejects a null key or value in a field map with IllegalArgumentException, so callers must
     * leave absent parameters out rather than put null. Unlike the backend calls below, the
     * response is parsed straight into AccessTokenBean with no BaseResponseBean envelope around
     * it.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<AccessTokenBean> getAccessToken(@FieldMap Map<String, String> maps);

    /**
     * 获取openid
     */

    @GET("sns/oauth2/access_token")
    Observable<OpenIdBean> getOpenId(@QueryMap HashMap<String, String> maps);

    /**
     * 获取 wx 信息
     */
    @GET("sns/userinfo")
    Observable<WxUserInfo> wxUserinfo(@QueryMap HashMap<String, String> maps);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("api/procedure/checkUnionid")
    Observable<BaseResponseBean<WxLoginBean>> wxLogin(@FieldMap HashMap<String, String> maps);

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("api/procedure/checkUnionid")
    Observable<BaseResponseBean<WxLoginBean>> wechatLogin(@FieldMap Map<String, String> maps);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("api/procedure/sendMobileCode3")
    Observable<BaseResponseBean<SendCodeBean>> getSmsCode(@FieldMap HashMap<String, String> maps);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/procedure/registerApp")
    Observable<BaseResponseBean<LoginResopnse>> registerApp(@FieldMap HashMap<String, String> maps);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/procedure/login")
    Observable<BaseResponseBean<LoginResopnse>> login(@FieldMap HashMap<String, String> maps);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("api/procedure/forgetPass")
    Observable<BaseResponseBean<Object>> forgetPass(@FieldMap HashMap<String, String> maps);

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("api/procedure/findHome")
    Observable<BaseResponseBean<ProcedureFindHomeBean>> procedureFindHome(@Field("access_token") String access_token, @Field("areaId") String areaId, @Field("memberId") String memberId);

    /**
     * 获取二维码背景图
     */
    @FormUrlEncoded
    @POST("api/procedure/onlineRadio")
    Observable<BaseResponseBean<ProcedureOnlineRadioBean>> procedureOnlineRadio(@FieldMap HashMap<String, String> maps);

    /**
     * 地区列表
     */
    @FormUrlEncoded
    @POST("api/procedure/area")
    Observable<BaseResponseBean<ArrayList<ProcedureAreaBean>>> procedureArea(@FieldMap HashMap<String, String> maps);

    /**
     * 课堂
     */
    @FormUrlEncoded
    @POST("api/procedure/findCategory")
    Observable<BaseResponseBean<ArrayList<ProcedureFindCategoryBean>>> procedureFindCategory(@FieldMap Map<String, String> maps);

    /**
     * 取专题
     */

    @FormUrlEncoded
    @POST("api/procedure/findSubject")
    Observable<BaseResponseBean<ArrayList<ProcedureFindSubjectBean>>> procedureFindSubject(@FieldMap Map<String, String> maps);

    /**
     * 专题讲座列表
     */
    @FormUrlEncoded
    @POST("api/procedure/findLectureList")
    Observable<BaseResponseBean<ProcedureFindLectureListBean>> procedureFindLectureList(@FieldMap Map<String, String> maps);

    /**
     * 专题课程列表
     */
    @FormUrlEncoded
    @POST("api/procedure/findCourseList")
    Observable<BaseResponseBean<ArrayList<ProcedureFindCourseListBean>>> procedureFindCourseList(@FieldMap Map<String, String> maps);

    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST("api/procedure/courseDetail")
    Observable<BaseResponseBean<ProcedureCourseDetailBean>> procedureCourseDetail(@FieldMap Map<String, String> maps);

    /**
     * 看点和收获
     */
    @FormUrlEncoded
    @POST("api/procedure/courseOutline")
    Observable<BaseResponseBean<ArrayList<ProcedureCourseOutlineBean>>> procedureCourseOutline(@FieldMap Map<String, String> maps);

    /**
     * 添加吐槽评论
     */
    @FormUrlEncoded
    @POST("api/procedure/addComment")
    Observable<BaseResponseBean<ProcedureCourseAddCommentBean>> procedureCourseAddComment(@FieldMap Map<String, String> maps);

    /**
     * 课程吐槽列表
     */
    @FormUrlEncoded
    @POST("api/procedure/findComment")
    Observable<BaseResponseBean<ArrayList<ProcedureCourseFindCommentBean>>> procedureCourseFindComment(@FieldMap HashMap<String, String> maps);

    /**
     * 订单初始化请求数据
     */
    @FormUrlEncoded
    @POST("api/procedure/findOrderCourse")
    Observable<BaseResponseBean<ProcedureFindOrderCourseBean>> procedureFindOrderCourse(@FieldMap HashMap<String, String> maps);

    /**
     * 选择预约上课时间接口
     */
    @FormUrlEncoded
    @POST("api/procedure/findHours")
    Observable<BaseResponseBean<ArrayList<ProcedureFindHoursBean>>> procedureFindHours(@FieldMap HashMap<String, String> maps);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("api/procedure/addOrder")
    Observable<BaseResponseBean<ProcedureAddOrderBean>> procedureAddOrder(@FieldMap HashMap<String, String> maps);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("api/procedure/wxPay")
    Observable<BaseResponseBean<ProcedureWxPayBean>> procedureWxPay(@FieldMap HashMap<String, String> maps);

    /**
     * 推荐码接口
     */
    @FormUrlEncoded
    @POST("api/procedure/recommendUser")
    Observable<BaseResponseBean<String>> recommendUser(@FieldMap HashMap<String, String> maps);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("api/procedure/aliPay")
    Observable<BaseResponseBean<String>> procedureAliPay(@FieldMap HashMap<String, String> maps);

    /**
     * 我的在线阅读
     */
    @FormUrlEncoded
    @POST("api/procedure/onlineRead")
    Observable<BaseResponseBean<ArrayList<ProcedureOnlineReadBean>>> procedureOnlineRead(@FieldMap HashMap<String, String> maps);

    /**
     * 我的播放
     */
    @FormUrlEncoded
    @POST("api/procedure/playList")
    Observable<BaseResponseBean<ArrayList<ProcedurePlayListBean>>> procedurePlayList(@FieldMap Map<String, String> maps);

    /**
     * 资料下载
     */
    @FormUrlEncoded
    @POST("api/procedure/dataList")
    Observable<BaseResponseBean<ArrayList<ProcedureDataListBean>>> procedureDataList(@FieldMap HashMap<String, String> maps);

    /**
     * 资料下载列表
     */
    @FormUrlEncoded
    @POST("api/procedure/downDataList")
    Observable<BaseResponseBean<ArrayList<DownloadDataBean>>> downDataList(@FieldMap HashMap<String, String> maps);

    /**
     * 资料下载 分类下课程列表
     */

    @GET("api/procedure/dataCourse")
    Observable<BaseResponseBean<ProcedureDataCourseBean>> procedureDataCourse(@QueryMap HashMap<String, String> maps);

    /**
     * 资料下载列表 分类下的 下载分类
     */

    @GET("api/procedure/dataDownCate")
    Observable<BaseResponseBean<ArrayList<ProcedureDataDownCateBean>>> procedureDataDownCate(@QueryMap HashMap<String, String> maps);

    /**
     * 课程相关推荐
     */

    @GET("api/procedure/relevantCourse")
    Observable<BaseResponseBean<ArrayList<ProcedureFindCourseListBean>>> procedureRelevantCourse(@QueryMap HashMap<String, String> maps);

    /**
     * 搜索
     * area_id 地区ID
     * title 搜索标题
     */

    @GET("api/procedure/search")
    Observable<BaseResponseBean<List<SearchResponse>>> search(@Query("access_token") String access_token,  @Query("area_id") int area_id, @Query("title") String title);

    /**
     * Uses the same form-map contract as the other POSTs, but this variant's payload is a
     * BindPhoneBean, while bindMobile below yields a LoginResopnse. Code that switches between the
     * two must read a different result type.
     */
    @FormUrlEncoded
    @POST("api/procedure/bindMobile2")
    Observable<BaseResponseBean<BindPhoneBean>> bindMobile2(@FieldMap HashMap<String, String> maps);

    /**
     * Yields the same LoginResopnse payload type as login and registerApp. The result of binding a
     * number can therefore go through the same handling as a login result.
     */
    @FormUrlEncoded
    @POST("api/procedure/bindMobile")
    Observable<BaseResponseBean<LoginResopnse>> bindMobile(@FieldMap HashMap<String, String> maps);

    @Multipart
    @POST("api/procedure/upImg")
    Observable<BaseResponseBean<String>> upImage(@PartMap HashMap<String, RequestBody> reqPartBody, @Part MultipartBody.Part partFile, @QueryMap HashMap<String, String> maps);

    /**
     * The payload is typed Object, so no bean shape is fixed for it. Callers of this and the other
     * Object-typed endpoints can depend only on the BaseResponseBean envelope, not on the
     * payload's structure.
     */
    @FormUrlEncoded
    @POST("api/procedure/changeUser")
    Observable<BaseResponseBean<Object>> changeUser(@FieldMap HashMap<String, String> maps);

    /**
     * The method name and the server path differ: userInfo posts to userDisplay, so a search for
     * the endpoint name will not turn up this method.
     */
    @FormUrlEncoded
    @POST("api/procedure/userDisplay")
    Observable<BaseResponseBean<UserInfoBean>> userInfo(@FieldMap HashMap<String, String> maps);

    /**
     * Form-posts the map to the Android version check and parses the payload into VersionBean.
     * This declaration fixes no field names, so the caller alone decides what the map must hold.
     */
    @FormUrlEncoded
    @POST("api/procedure/androidVersionInspect")
    Observable<BaseResponseBean<VersionBean>> version(@FieldMap HashMap<String, String> maps);

    /**
     * Another Object-payload call. The whole map is sent as form fields, so leaving a key out only
     * leaves it out of the request; what the server does with a missing field is not decided here.
     */
    @FormUrlEncoded
    @POST("api/procedure/changeAddress")
    Observable<BaseResponseBean<Object>> changeAddress(@FieldMap HashMap<String, String> maps);

    /**
     * 我的课程
     */
    @FormUrlEncoded
    @POST("api/procedure/myOnlineCourse")
    Observable<BaseResponseBean<ArrayList<MyOnlineCuurseBean>>> myOnlineCourse(@FieldMap HashMap<String, String> maps);

    /**
     * 我的讲座
     */
    @POST("api/procedure/myLiveLecture")
    @FormUrlEncoded
    Observable<BaseResponseBean<ArrayList<MyLiveLectureBean>>> myLiveLecture(@FieldMap HashMap<String, String> maps);

    @POST("api/procedure/myLiveCourse")
    @FormUrlEncoded
    Observable<BaseResponseBean<ArrayList<MyLiveCourseBean>>> myLiveCourse(@FieldMap HashMap<String, String> maps);

    /**
     * The request goes to classContent, and the result is parsed as a single LiveCourseCheckBean,
     * not as a list like the one myLiveCourse above returns.
     */
    @POST("api/procedure/classContent")
    @FormUrlEncoded
    Observable<BaseResponseBean<LiveCourseCheckBean>> myLiveCourseCheck(@FieldMap HashMap<String, String> maps);

    /**
     * The Object payload means success can be judged only from the envelope. The usual field-map
     * rule applies: no null keys or values.
     */
    @FormUrlEncoded
    @POST("api/procedure/addAddress")
    Observable<BaseResponseBean<Object>> addAddress(@FieldMap HashMap<String, String> maps);

    /**
     * The form fields come from a HashMap, whose iteration order is not fixed, so the order of
     * fields in the body can differ from call to call.
     */
    @FormUrlEncoded
    @POST("api/procedure/defaultAddress")
    Observable<BaseResponseBean<Object>> defaultAddress(@FieldMap HashMap<String, String> maps);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("api/procedure/delAddress")
    Observable<BaseResponseBean<Object>> deleteAddress(@FieldMap HashMap<String, String> maps);

    @GET("api/procedure/market/straight")
    Observable<BaseResponseBean<List<SortListItemBean>>> getSortList(@Query("access_token") String access_token,
                                                                     @Query("position_id") String positionID,
                                                                     @Query("area_id") String areaId);


    /**
     * Takes the same three query parameters as getSortList and getAfterClazz. Only the path
     * segment, front versus after, decides which list of CoursePreviewItem comes back.
     */
    @GET("api/procedure/market/front")
    Observable<BaseResponseBean<List<CoursePreviewItem>>> getBeforeClazz(@Query("access_token") String access_token,
                                                                         @Query("position_id") String positionID, @Query("area_id") String areaId);

    /**
     * Mirrors getBeforeClazz against market/after with the same parameter set and element type, so
     * both can be fed from the same three values.
     */
    @GET("api/procedure/market/after")
    Observable<BaseResponseBean<List<CoursePreviewItem>>> getAfterClazz(@Query("access_token") String access_token,
                                                                        @Query("position_id") String positionID,
                                                                        @Query("area_id") String areaId);

    //用户加入体验课/市场部分侧边栏课程
    @FormUrlEncoded
    @POST("api/procedure/market/appointment")
    Observable<BaseResponseBean<Object>> appointment(@Query("access_token") String access_token, @Field("sort_id") String sort_id, @Field("member_id") String member_id);

    //判断用户是否是会员
    @GET("api/procedure/market/isStudent")
    Observable<BaseResponseBean<Object>> isVipMember(@Query("access_token") String access_token, @Query("sort_id") String sort_id,
                                                     @Query("member_id") String member_id);


    /**
     * 常见类目页面
     */
    @GET("api/procedure/market/position")
    Observable<BaseResponseBean<ArrayList<CourseCategoryBean>>> courseCategory(@QueryMap HashMap<String, String> maps);

    /**
     * 规划
     */
    @FormUrlEncoded
    @POST("api/procedure/findPosition")
    Observable<BaseResponseBean<ArrayList<ProcedureFindPositionBean>>> procedureFindPosition(@FieldMap Map<String, String> maps);

    /**
     * 我的优惠券
     */
    @FormUrlEncoded
    @POST("api/procedure/findCoupons")
    Observable<BaseResponseBean<ArrayList<CouponBean>>> getCoupons(@FieldMap HashMap<String, String> maps);

    /**
     * 注销账户
     */
    @FormUrlEncoded
    @POST("api/procedure/cancellation")
    Observable<BaseResponseBean<Object>> cancellation(@FieldMap HashMap<String, String> maps);


    /**
     * 个人中心信息
     */
    @FormUrlEncoded
    @POST("api/procedure/userCenter")
    Observable<BaseResponseBean<UserCenterBean>> userCenter(@FieldMap HashMap<String, String> maps);

    /**
     * 兑换礼品
     */
    @FormUrlEncoded
    @POST("api/procedure/redeemGift")
    Observable<BaseResponseBean<String>> redeemGift(@FieldMap HashMap<String, String> maps);

    /**
     * 积分明细
     */
    @FormUrlEncoded
    @POST("api/procedure/pointList")
    Observable<BaseResponseBean<ArrayList<CoinBean>>> getPointList(@FieldMap HashMap<String, String> maps);

    /**
     * 订单明细
     */
    @FormUrlEncoded
    @POST("api/procedure/orderList")
    Observable<BaseResponseBean<ArrayList<OrderBean>>> getOrderList(@FieldMap HashMap<String, Object> maps);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("/api/procedure/orderDetail")
    Observable<BaseResponseBean<OrderDetailBean>> getOrderDetail(@FieldMap HashMap<String, String> maps);

    /**
     * 取地址列表
     */
    @FormUrlEncoded
    @POST("api/procedure/addressList")
    Observable<BaseResponseBean<ArrayList<AddressItemBean>>> addressList(@FieldMap HashMap<String, String> maps);

    /**
     * 取地址详情
     */
    @FormUrlEncoded
    @POST("api/procedure/checkAddress")
    Observable<BaseResponseBean<AddressItemBean>> addressDetail(@FieldMap HashMap<String, String> maps);

    /**
     * 可用优惠券
     */
    @FormUrlEncoded
    @POST("api/procedure/findCoupon")
    Observable<BaseResponseBean<ArrayList<CouponBean>>> getCoupon(@FieldMap HashMap<String, String> maps);

    /*
    积分tab
     */
    @GET("api/procedure/giftSort")
    Observable<BaseResponseBean<ArrayList<PointsSortData>>> getGifSort(@Query("access_token") String access_token);

    /*
    积分商品列表
     */
    @FormUrlEncoded
    @POST("api/procedure/giftList")
    Call<ResponseBody> getGifList(@FieldMap Map<String, Object> map);

    /*
   积分详情
    */
    @FormUrlEncoded
    @POST("/api/procedure/findCommodity")
    Observable<BaseResponseBean<CommodityBean>> findCommodity(@FieldMap HashMap<String, String> maps);


    /*
    取校区列表
     */
    @FormUrlEncoded
    @POST("/api/procedure/findCampus")
    Observable<BaseResponseBean<ArrayList<Campus>>> getCampus(@FieldMap HashMap<String, String> maps);

    /*
    下单
     */
    @FormUrlEncoded
    @POST("/api/procedure/addGiftOrder")
    Observable<BaseResponseBean<GiftOrder>> addGiftOrder(@FieldMap HashMap<String, String> maps);

    /*
    消息
     */
    @FormUrlEncoded
    @POST("api/procedure/noticeList")
    Observable<BaseResponseBean<ArrayList<MsgBean>>> getMsgList(@FieldMap HashMap<String, Object> map);

    /*
    消息未读提示
     */
    @FormUrlEncoded
    @POST("api/procedure/noticeCount")
    Observable<BaseResponseBean<NoticeCountResponse>> getNoticeCount(@FieldMap HashMap<String, String> maps);

    /*
    查看消息
     */
    @FormUrlEncoded
    @POST("api/procedure/noticeRead")
    Observable<BaseResponseBean<Object>> noticeRead(@FieldMap HashMap<String, String> map);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("/api/procedure/orderReceipt")
    Observable<BaseResponseBean<String>> orderReceipt(@FieldMap HashMap<String, String> map);

    /*
    取消订单
     */
    @FormUrlEncoded
    @POST("/api/procedure/orderCancel")
    Observable<BaseResponseBean<String>> cancelOrder(@FieldMap HashMap<String, String> map);

    /*
    讲座
     */
    @FormUrlEncoded
    @POST("api/procedure/getMyOnly")
    Observable<BaseResponseBean<MyOnly>> getMyOnly(@FieldMap HashMap<String, String> map);


    /*
    物流
     */
    @FormUrlEncoded
    @POST("/api/procedure/sendExpress")
    Observable<BaseResponseBean<ExpressBean>> getExpressProcess(@FieldMap HashMap<String, String> map);


}
