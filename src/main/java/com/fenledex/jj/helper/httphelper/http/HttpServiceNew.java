/*
 * Declares the app's Retrofit API. Each abstract method binds one HTTP endpoint relative to the
 * base URL chosen when the service is built, unless the annotation or an @Url argument gives a
 * full URL. Arguments become path segments, query parameters, form fields, multipart parts or a
 * raw body. Every call returns an RxJava Observable, most of them wrapping a typed payload in the
 * NewApiBaseEntity envelope; a few use other envelopes, raw ResponseBody or untyped Object. The
 * methods share no state and need no call order. @Cache (strategy and lifetime) and @ChildRelated
 * are metadata on the method that this interface does not act on itself.
 */
package com.fenledex.jj.helper.httphelper.http;

import com.jj.o5wang.add_question.SubmitHomeworkResp;
import com.jj.o5wang.add_question.ZyjlHomeworkDetail;
import com.fenledex.jj.answer.bean.JiexiDetailInfo;
import com.fenledex.jj.base.VercodeBean;
import com.fenledex.jj.bean.ADStatusBean;
import com.fenledex.jj.bean.AnotherBookAnswerBean;
import com.fenledex.jj.bean.AnswerBean2;
import com.fenledex.jj.bean.AnswerJieXiBean;
import com.fenledex.jj.bean.AnswerJieXiPriceBean;
import com.fenledex.jj.bean.AppLock;
import com.fenledex.jj.bean.ArticleBannerInfo;
import com.fenledex.jj.bean.ArticleInfo;
import com.fenledex.jj.bean.BookDetailInfo;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.ContactInfo;
import com.fenledex.jj.bean.CourseResp;
import com.fenledex.jj.bean.CuotiJiexiBean;
import com.fenledex.jj.bean.DajxResultEneity;
import com.fenledex.jj.bean.DiffVersionBookBean;
import com.fenledex.jj.bean.HelpStatusBean;
import com.fenledex.jj.bean.HomePageNotice;
import com.fenledex.jj.bean.HomePopInfo;
import com.fenledex.jj.bean.HomeworkBean;
import com.fenledex.jj.bean.HomeworkCorrectingBean;
import com.fenledex.jj.bean.HomeworkEntity;
import com.fenledex.jj.bean.HomeworkPostingStatus;
import com.fenledex.jj.bean.Message2Bean;
import com.fenledex.jj.bean.NeedAnswerBean;
import com.fenledex.jj.bean.NewBookDetail;
import com.fenledex.jj.bean.NewMessageInfo;
import com.fenledex.jj.bean.OtherUserInfo;
import com.fenledex.jj.bean.PiGaiPriceBean;
import com.fenledex.jj.bean.PigaiAnswerBean;
import com.fenledex.jj.bean.PigaiStatusDesc;
import com.fenledex.jj.bean.QbWithdrawResult;
import com.fenledex.jj.bean.QingdouLogBean2;
import com.fenledex.jj.bean.QuestionCheckEntity;
import com.fenledex.jj.bean.QuizPrice;
import com.fenledex.jj.bean.RechargeCardEntity;
import com.fenledex.jj.bean.RechargeListResp;
import com.fenledex.jj.bean.RecommendBook;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.bean.SearchBookNewResultBean;
import com.fenledex.jj.bean.SelfAdShowBean;
import com.fenledex.jj.bean.UpdatedBook;
import com.fenledex.jj.bean.UploadAnswerListBean;
import com.fenledex.jj.bean.UploadContentContactInfo;
import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.bean.UserProfileBean;
import com.fenledex.jj.bean.VersionBook;
import com.fenledex.jj.bean.WeixinAndQQInfo;
import com.fenledex.jj.bean.WeixinInfo;
import com.fenledex.jj.bean.WrongQuestionBean;
import com.fenledex.jj.bean.analysis.AnalysedPageInfo;
import com.fenledex.jj.bean.analysis.AnalysisInfo;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.analysis.AvailableUploadItemResp;
import com.fenledex.jj.bean.analysis.BookContentNotice;
import com.fenledex.jj.bean.analysis.BookInfo;
import com.fenledex.jj.bean.analysis.BookInfo2;
import com.fenledex.jj.bean.analysis.PageStateInfo;
import com.fenledex.jj.bean.analysis.PigaiPrice;
import com.fenledex.jj.bean.answer.AnswerInfo2;
import com.fenledex.jj.bean.answer.BasicAnalysisInfo;
import com.fenledex.jj.bean.answer.BookMuluResp;
import com.fenledex.jj.bean.answer.FeedbackItem;
import com.fenledex.jj.bean.bookdetail.BookDetail;
import com.fenledex.jj.bean.bookdetail.BookFuncResp;
import com.fenledex.jj.bean.bookdetail.NewReadingInfoResp;
import com.fenledex.jj.bean.bookdetail.ReadingDetailInfo;
import com.fenledex.jj.bean.coupon.CouponInfos;
import com.fenledex.jj.bean.course.CourseInfo;
import com.fenledex.jj.bean.course.CourseRecord;
import com.fenledex.jj.bean.jiexi.PendingPurchaseBookInfo;
import com.fenledex.jj.bean.kousuan.KousuanDetailInfo;
import com.fenledex.jj.bean.kousuan.KousuanInfo;
import com.fenledex.jj.bean.kousuan.KousuanResult;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo2;
import com.fenledex.jj.bean.other_homework.UserRankItem;
import com.fenledex.jj.bean.qingdoutask.Task;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuBookDetail;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadBean;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadDetailBean;
import com.fenledex.jj.bean.search.NewSearchResult;
import com.fenledex.jj.bean.search.SearchResultItem;
import com.fenledex.jj.bean.test.TestResponseEntry;
import com.fenledex.jj.dict.bean.Question;
import com.fenledex.jj.dict.bean.server.SuggestionSearchKeys;
import com.fenledex.jj.dict.bean.server.Words;
import com.fenledex.jj.dict2.bean.SearchResp;
import com.fenledex.jj.dict_en.bean.SearchResult;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionAnswerData;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.helper.httphelper.Subject.SearchCount;
import com.fenledex.jj.helper.httphelper.Subject.SingleHomeWorkCommentSubject;
import com.fenledex.jj.helper.httphelper.Subject.VersionInfoSubject;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuDtaileResult;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuResult;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianduV2;
import com.fenledex.jj.helper.httphelper.entity.BaseEntity;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.NewFriendEntity;
import com.fenledex.jj.helper.httphelper.entity.QingdouEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.entity.qd.QdLogResult;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletResult;
import com.fenledex.jj.httpcache2.Cache;
import com.fenledex.jj.httpcache2.CacheStrategy;
import com.fenledex.jj.httpcache2.ChildRelated;
import com.fenledex.jj.remedial.bean.DailyHomework;
import com.fenledex.jj.remedial.bean.FilterInfo;
import com.fenledex.jj.remedial.bean.HomeworkDetail3;
import com.fenledex.jj.remedial.bean.HomeworkInfo;
import com.fenledex.jj.remedial.bean.HomeworkPigaiInfo;
import com.fenledex.jj.remedial.bean.MsgId;
import com.fenledex.jj.remedial.bean.PostHomeworkImg;
import com.fenledex.jj.remedial.bean.ScanningWordResult;
import com.fenledex.jj.remedial.bean.SubjectHomeworkInfo;
import com.fenledex.jj.remedial.bean.UserHomeworkDetail;
import com.fenledex.jj.remedial.bean.qa2.Message;
import com.fenledex.jj.remedial.bean.qa2.MessageResp;
import com.fenledex.jj.test.TestAnalysisInfo;
import com.fenledex.jj.test.TestData;
import com.fenledex.jj.wordcard.bean.WordCardResp;
import com.taltetia.common.answerfeedback.bean.AnswerFeedbackInfo;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.answerfeedback.bean.GiftInfo;
import com.taltetia.common.book.bean.ClassBookStore;
import com.taltetia.common.help.HelpBook;
import com.taltetia.common.homework.bean.BookPageInfo;
import com.taltetia.common.homework.bean.Decal;
import com.taltetia.common.homework.bean.GivenGiftInfo;
import com.taltetia.common.homework.bean.HomeworkAnalysis;
import com.taltetia.common.homework.bean.HomeworkBook;
import com.taltetia.common.homework.bean.HomeworkPigaiDetail;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.bean.NeedTime;
import com.taltetia.common.homework.bean.OriginalBookContent;
import com.taltetia.common.homework.bean.OssCredential;
import com.taltetia.common.homework.bean.PurchaseJiexiDetail;
import com.taltetia.common.homework.bean.SimpleAnswerChapterAnswerResp;
import com.taltetia.common.homework.bean.SimpleAnswerChapterResp;
import com.taltetia.common.homework.bean.VideoNeedStatus;
import com.taltetia.common.homework.bean.jiexi.JiexiAnswerEntity;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPages;
import com.taltetia.common.homework.bean.pigai.TempPigaiItem;
import com.taltetia.common.login.bean.WxQrLoginInfo;
import com.taltetia.common.organization.bean.OrganizationInfos;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.bean.District;
import com.taltetia.common.parent.bean.Parent;
import com.taltetia.common.parent.bean.ScanInfo;
import com.taltetia.common.parent.bean.School;
import com.taltetia.common.parent.bean.User;
import com.taltetia.common.parent.bean.UserDistrict;
import com.taltetia.common.user.bean.CoInfo;
import com.taltetia.common.user.bean.CouponCodeRecords;
import com.taltetia.common.user.bean.VipInfo;
import com.taltetia.common.user.bean.VipPurchasable;
import com.taltetia.common.user.bean.VipPurchaseRecord;
import com.taltetia.kt.utils.RequestJson;
import com.taltetia.zyjl.kotlin.learning_forest.AddQuestionReward;
import com.taltetia.zyjl.kotlin.learning_forest.LearningForestHomeworkResult;
import com.taltetia.zyjl.kotlin.learning_forest.LearningForestHomeworkWaitingTime;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpServiceNew {
    /**
     * Fields in an interface are implicitly public, static and final, so the explicit modifiers
     * add nothing; 0 is the value this interface names as success.
     */
    public static final int CODE_STATUS_SUCCESS = 0;
    /**
     * Written in hex but equal to 1, one above CODE_STATUS_SUCCESS, so the two stay distinct in
     * any comparison against an int status.
     */
    public static final int CODE_STATUS_UNLOGIN = 0x01;

    //验证码登录
    @POST("login/mobile_vcode")
    @FormUrlEncoded
    Observable<NewApiBaseEntity<Map<String, String>>> loginByVercode(
            @Field("mobile") String mobile,
            @Field("vcode") String vcode);

    //退出登录
    @GET("login/out")
    Observable<NewApiBaseEntity<Object>> logout();

    //用二维码登录网站
    @GET("login/scan_web")
    Observable<NewApiBaseEntity<Object>> loginWebsiteByQr(@Query("code") String code);

    //用户信息
    @GET("user/profile/get_info")
    Observable<NewApiBaseEntity<User>> getUser();

    /**
     * Same User payload and envelope as getUser but on the get_info_v2 path; switching a caller
     * between the two changes only the endpoint, not the parsed type.
     */
    @GET("user/profile/get_info_v2")
    Observable<NewApiBaseEntity<User>> getUserV2();

    /**
     * Marks this profile-counter read as CACHE_FRIST; cacheAlive is omitted, so the annotation's
     * declared default lifetime applies.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("user/profile/index_num")
    Observable<NewApiBaseEntity<UserProfileBean>> getUserProfile();

    /**
     * 填写个人信息
     */
    @FormUrlEncoded
    @POST("user/profile/set_realname_grade")
    Observable<NewApiBaseEntity<Object>> setUserInfo(
            @FieldMap Map<String, String> params
    );

    /**
     * Sends all five profile values in one form post and returns the older BaseEntity envelope
     * rather than NewApiBaseEntity. A null realname or nickname String is left out of the body,
     * while the three int fields are always sent.
     */
    @FormUrlEncoded
    @POST("user/profile/set_all_profile")
    Observable<BaseEntity> setUpUserInfos(
            @Field("realname") String realName,
            @Field("genderid") int gender,
            @Field("schoolid") int schoolid,
            @Field("gradeid") int gradeId,
            @Field("nickname") String nickName
    );

    //设置年级
    @GET("user/profile/set_grade/{gradeid}")
    Observable<NewApiBaseEntity<Object>> setGrade(@Path("gradeid") int gradeId);

    //设置身份
    @GET("user/profile/set_role/{role}")
    Observable<NewApiBaseEntity<WeixinAndQQInfo>> setRole(@Path("role") String role);

    /**
     * Calls set_role2 instead of set_role and parses the same payload type as setRole. The role
     * string is URL-encoded into the path, so a slash inside it is sent as %2F rather than adding
     * a segment.
     */
    @GET("user/profile/set_role2/{role}")
    Observable<NewApiBaseEntity<WeixinAndQQInfo>> setTempRole(@Path("role") String role);

    //更改昵称
    @FormUrlEncoded
    @POST("user/profile/set_nickname")
    Observable<NewApiBaseEntity<Object>> setNickName(@Field("nickname") String nickName);

    //更改性别
    @GET("user/profile/set_gender/{gender}")
    Observable<NewApiBaseEntity<Object>> setGender(@Path("gender") int gender);

    /**
     * Overloads setGender by argument count: the one-int form puts gender in the set_gender path,
     * while this form calls set_gender2 with gender and media as query parameters. A null
     * avatarUrl drops the media parameter instead of sending it empty.
     */
    @GET("user/profile/set_gender2")
    Observable<NewApiBaseEntity<Object>> setGender(@Query("gender") int gender, @Query("media") String avatarUrl);

    //更改QQ
    @GET("user/profile/set_qq/{qq}")
    Observable<NewApiBaseEntity<Object>> setQQNumber(@Path("qq") String qq);

    //绑定手机号
    @GET("user/profile/bind_mobile/{phone}/{verifyCode}")
    Observable<NewApiBaseEntity<Object>> bindPhone(
            @Path("phone") String phoneNumber,
            @Path("verifyCode") String verifyCode
    );

    //检测是否绑定手机号
    @GET("user/profile/has_bind_mobile")
    Observable<NewApiBaseEntity<Integer>> checkPhoneNumber();

    //获取PR status
    @GET("user/profile/get_personalise_status")
    Observable<NewApiBaseEntity<String>> getPRStatus();

    //设置PR status
    @GET("user/profile/set_personalise_status/{status}")
    Observable<NewApiBaseEntity<Object>> setupPRStatus(@Path("status") String status);

    //获取Push status
    @GET("user/profile/get_push_status")
    Observable<NewApiBaseEntity<String>> getPushStatus();

    //设置Push status
    @GET("user/profile/set_push_status/{status}")
    Observable<NewApiBaseEntity<Object>> setupPushStatus(@Path("status") String status);

    //接受邀请
    @FormUrlEncoded
    @POST("check/qrcode")
    Observable<NewApiBaseEntity<Object>> acceptInvitation(@Field("code") String code);

    //删除账号
    @GET("login/remove_user")
    Observable<NewApiBaseEntity<Object>> deleteAccount();

    //获取unid
    @GET("user/profile/get_unid")
    Observable<NewApiBaseEntity<String>> fetchUnid();

    //设置孩子暱称
    @FormUrlEncoded
    @POST("user/profile/set_child_nickname")
    Observable<NewApiBaseEntity<Object>> setChildNickname(@Field("nickname") String nickname);

    //增加孩子
    @FormUrlEncoded
    @POST("user/profile/add_child")
    Observable<NewApiBaseEntity<Child>> addChild(
            @Field("head_id") int headId,
            @Field("grade_id") int gradeId,
            @Field("school_id") int schoolId,
            @Field("class_id") int classId
    );

    //更新孩子信息
    @FormUrlEncoded
    @POST("user/profile/update_child")
    Observable<NewApiBaseEntity<Object>> updateChild(
            @Field("head_id_old") int headIdOld,
            @Field("head_id_new") int headIdNew,
            @Field("grade_id") int gradeId,
            @Field("school_id") int schoolId,
            @Field("class_id") int classId
    );

    //删除孩子
    @GET("user/profile/delete_child")
    Observable<NewApiBaseEntity<Child>> delChild(@Query("bid") int bid);

    //解绑孩子
    @GET("user/profile/unbind_child")
    Observable<NewApiBaseEntity<Object>> unbindChild(@Query("uid") int uid, @Query("bid") int bid);

    //设置应用锁
    @FormUrlEncoded
    @POST("user/profile/set_app_lock")
    Observable<NewApiBaseEntity<AppLock>> setAppLock(@Field("passwd") String passwd);

    //解除应用锁
    @FormUrlEncoded
    @POST("user/profile/set_app_unlock")
    Observable<NewApiBaseEntity<Object>> cleanAppLock(@Field("passwd") String passwd);

    //发送验证码
    @Deprecated
    @GET("sms/send/{type}/{phone}")
    Observable<NewApiBaseEntity<Object>> verifyCode(@Path("type") String type, @Path("phone") String phone);

    //验证验证码
    @GET("sms/check/{type}/{vercode}/{phone}")
    Observable<NewApiBaseEntity<Object>> checkVercode(
            @Path("type") int type,
            @Path("vercode") String vercode,
            @Path("phone") String phone);

    /**
     * Unlike the deprecated getVercodeCommon, which puts the mobile number in the URL path, this
     * posts everything in the single pars form field that the caller prepares.
     */
    @FormUrlEncoded
    @POST("sms/only_mobile_v2")
    Observable<NewApiBaseEntity<VercodeBean>> getVercodeCommon2(
            @Field("pars") String pars
    );

    /**
     * Deprecated; the mobile number becomes a path segment and so appears in the request URL. A
     * null mobile makes Retrofit throw IllegalArgumentException when building the request, since
     * path values may not be null.
     */
    @Deprecated
    @GET("sms/only_mobile/{mobile}")
    Observable<NewApiBaseEntity<VercodeBean>> getVercodeCommon(
            @Path("mobile") String mobile);

    //充值列表
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("pay/get_recharge_list")
    Observable<RechargeListResp> getRechargeInfos();

    /**
     * Deprecated and returns the raw ResponseBody with no conversion; the subscriber owns that
     * body and must close it after reading, as OkHttp requires.
     */
    @Deprecated
    @GET("user/coupon/get_coupon")
    Observable<ResponseBody> requestCouponInfo();

    //青豆明细
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/wallet/{type}")
    Observable<QdLogResult> qingdouLog(@Path("type") String type, @Query("page") int page);

    //领取激励视频奖励
    @GET("user/task/get_reward_jili_video/{bookid}")
    Observable<NewApiBaseEntity<HashMap<String, String>>> getRewardForJiliVideo(@Path("bookid") int bookId);

    /**
     * Form post of the pages chosen for grading. pages is one String the caller has already
     * formatted, use_ticket is sent as given (omitted if null), and jindou is always included
     * because it is a primitive int.
     */
    @FormUrlEncoded
    @POST("user/check/need_pigai_pages_submit")
    Observable<NewApiBaseEntity<Object>> postHomeworkForPigai(
            @Field("bookid") int bookId,
            @Field("pages") String pages,
            @Field("use_ticket") String useTicket,
            @Field("jindou") int jindou
    );

    /**
     * The payload type is Object, so no typed bean is produced; callers must inspect the converted
     * structure and cast it themselves.
     */
    @FormUrlEncoded
    @POST("homework/get_homework")
    Observable<Object> getHomeworks(@FieldMap Map<String, String> params);

    /**
     * Sends the homework id as the hid query parameter under the cuoti path and parses an
     * AddQuestionReward payload; hid stays a String, so no numeric formatting happens here.
     */
    @GET("cuoti/add_timu")
    Observable<NewApiBaseEntity<AddQuestionReward>> addLearningForestQuestion(@Query("hid") String hid);

    @GET("forest/get_homework")
    Observable<NewApiBaseEntity<LearningForestHomeworkResult>> getLearningForestHomeworkResult(@Query("hid") String hid);

    /**
     * Posts the image reference in the img field; the reply is parsed as
     * LearningForestHomeworkWaitingTime, not as the homework result that
     * getLearningForestHomeworkResult returns.
     */
    @FormUrlEncoded
    @POST("forest/submit_homework")
    Observable<NewApiBaseEntity<LearningForestHomeworkWaitingTime>> submitLearningForestHomework(@Field("img") String img);

    /**
     * The Java parameter is named hid but is sent as the query parameter id. Retrofit uses only
     * the annotation value, so renaming the parameter is harmless but changing the annotation
     * changes the request.
     */
    @GET("forest/get_award")
    Observable<NewApiBaseEntity<Object>> getLearningForestHomeworkReward(@Query("id") String hid);

    @FormUrlEncoded
    @POST("search/appdata")
    Observable<NewApiBaseEntity<Object>> uploadBookInfos(@FieldMap Map<String, String> params);

    /**
     * Every entry of the map becomes a query parameter on search/app; null keys or values in the
     * map make Retrofit throw when the request is built.
     */
    @GET("search/app?")
    Observable<NewApiBaseEntity<SearchBookNewResultBean>> search(@QueryMap Map<String, String> params);

    /**
     * Saves a homework check with form fields from the map. Field order in the body follows the
     * map's iteration order, so a HashMap gives no fixed order.
     */
    @FormUrlEncoded
    @POST("user/check/save")
    Observable<NewApiBaseEntity<Object>> postHomework(@FieldMap Map<String, String> params);

    /**
     * Lists finished homework with the filter map sent as query parameters; the payload is a list
     * of the remedial HomeworkInfo type imported above.
     */
    @GET("homework/list_all")
    Observable<NewApiBaseEntity<List<HomeworkInfo>>> fetchFinishedHomeworks(@QueryMap Map<String, String> params);

    //其他青豆记录
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("user/wallet/qingdou_other_log/{page}/{limit}")
    Observable<NewApiBaseEntity<List<QingdouLogBean2>>> getOtherQingdouLogs(@Path("page") int page, @Path("limit") int limit);

    /**
     * 绑定微信
     */
    @GET("login/bind_weixin")
    Observable<NewApiBaseEntity<Object>> bindWeixin(@Query("code") String code);

    /**
     * 获取微信登录的qr相关信息
     */
    @GET("login/wx_scan_info")
    Observable<NewApiBaseEntity<WxQrLoginInfo>> fetchWeixinQrLoginInfo();

    /**
     * Takes no arguments; the ticket comes back as the String payload of the envelope.
     */
    @GET("login/wx_get_ticket")
    Observable<NewApiBaseEntity<String>> fetchWeixinTicket();

    /**
     * 系统推送信息列表
     */
    @GET("notice/get_system_message")
    Observable<NewApiBaseEntity<List<NewMessageInfo>>> fetchMessages(@Query("page") int page);

    /**
     * 标记系统消息为已读
     *
     * @param messageId 系统消息id
     */
    @GET("notice/read_system_message/{messageId}")
    Observable<NewApiBaseEntity<Object>> markMessageHasRead(@Path("messageId") String messageId);

    /**
     * 删除系统消息
     *
     * @param messageId 系统消息id
     */
    @GET("notice/del_system_message/{messageId}")
    Observable<NewApiBaseEntity<Object>> deleteMessage(@Path("messageId") String messageId);

    /**
     * 获取与登录账号绑定的家长信息列表
     */
    @GET("user/friend/my_invited")
    Observable<NewApiBaseEntity<List<Parent>>> fetchInvitedParents(@Query("page") int page);

    /**
     * 解绑家长
     */
    @GET("user/friend/del_invited")
    Observable<NewApiBaseEntity<Object>> deleteParent(@Query("uid2") int parentUserId);

    @Multipart
    @POST("searchimg/onlycover")
    Observable<NewApiBaseEntity<List<SearchResultItem>>> searchByImg(@Part MultipartBody.Part file);

    /**
     * 作业情况
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/index")
    Observable<NewApiBaseEntity<HomeworkEntity>> getHomeworkInfos(@QueryMap Map<String, String> params);

    /**
     * 设置作业所在教材页数
     */
    @FormUrlEncoded
    @POST("homework/set_pages")
    Observable<NewApiBaseEntity<Object>> setHomeworkPages(@Field("pages") String perPages);

    /**
     * 获取作业列表
     */
    @GET("homework/list_oneday")
    Observable<NewApiBaseEntity<DailyHomework>> fetchHomeworkList(@Query("day") String date);

    /**
     * 获取作业明细
     *
     * @param hids 要获取的 homeworkId s
     * @return hids 对应的作业
     */
    @GET("homework/start_onebook")
    Observable<NewApiBaseEntity<List<HomeworkDetail3>>> startHomework(@Query("hids") String hids);

    /**
     * Reads the current homework posting status with no arguments into a HomeworkPostingStatus
     * bean.
     */
    @GET("user/check/note")
    Observable<NewApiBaseEntity<HomeworkPostingStatus>> fetchHomeworkPostingStatus();

    /**
     * hids is one String holding every requested id, formatted by the caller. The payload is a
     * list of HomeworkDetail3, the same type startHomework returns for the same parameter name.
     */
    @GET("homework/pigai_imgs")
    Observable<NewApiBaseEntity<List<HomeworkDetail3>>> getUserHomeworks(@Query("hids") String hids);

    /**
     * Java names differ from the query names: moduleId is sent as id2 and sid as subid. A null
     * moduleId or sid is omitted from the URL, while bookId and typeId are always present.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("homework/get_jiexi_pages_v2")
    Observable<NewApiBaseEntity<JiexiPages>> fetchJiexiPages(@Query("bookid") int bookId,
                                                             @Query("id2") String moduleId,
                                                             @Query("typeid") int typeId,
                                                             @Query("subid") String sid);

    /**
     * 扫单词/提交扫单词图
     */
    @Multipart
    @POST("book_tingxie/get_text")
    Observable<NewApiBaseEntity<ScanningWordResult>> scanningWordPhoto(@Part MultipartBody.Part file);

    /**
     * No parameters; the scan request data is parsed into a RequestJson payload.
     */
    @GET("book_search/get_scan_request_data")
    Observable<NewApiBaseEntity<RequestJson>> scanRequestData();

    /**
     * Form post built entirely from the map, with the reply parsed as SubmitHomeworkResp; null map
     * entries are rejected by Retrofit.
     */
    @POST("book_search/submit_homework")
    @FormUrlEncoded
    Observable<NewApiBaseEntity<SubmitHomeworkResp>> submitHomework(@FieldMap Map<String, String> params);

    //同步原始图片
    @GET("homework/save_img_source")
    Observable<NewApiBaseEntity<Object>> saveOriginalPhoto(@Query("id") int id, @Query("img_file") String imgFile);

    @Multipart
    @POST("http://192.168.0.200/api/pigai/fullpage?bookid=1&page=1&typeid=1")
    Observable<NewApiBaseEntity<TestData>> test(@Part MultipartBody.Part file);

    /**
     * Also posts to an absolute URL outside the base URL. The payload is typed as three nested
     * lists of Float, so a reply of any other JSON shape fails during conversion.
     */
    @Multipart
    @POST("http://192.168.0.200/api/jieti/ocr_question_page")
    Observable<NewApiBaseEntity<List<List<List<Float>>>>> testQuestionRects(@Part MultipartBody.Part file);

    /**
     * 青豆任务奖励列表
     */
    @GET("user/task/get_reward_list")
    Observable<NewApiBaseEntity<List<QingdouEntity>>> getRewardList();

    /**
     * 上传答案
     */
    @FormUrlEncoded
    @POST("daan/need_upload_new")
    Observable<NewApiBaseEntity<Object>> helpOrUploadAnswer(@FieldMap Map<String, String> params);

    /**
     * page is a String path segment, so the caller formats the number; the list is marked
     * NETWORK_FIRST.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("daan/user_answers/{page}")
    Observable<NewApiBaseEntity<List<NeedAnswerBean>>> fetchUploadAnswerList(@Path("page") String page);

    /**
     * Sends the location data as GET query parameters, so the values appear in the URL rather than
     * in a body.
     */
    @GET("version/saveinfo")
    Observable<NewApiBaseEntity<Object>> postLocation(@QueryMap Map<String, String> params);

    /**
     * 获取我发布的问题
     */
    @GET("article/my_questions")
    Observable<NewApiBaseEntity<List<Question>>> fetchLastedQuestions();

    //获取问题列表
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("question/get_question2")
    Observable<NewApiBaseEntity<List<QuestionData>>> getCommonQuestionList(@QueryMap Map<String, String> params);

    //获取问题列表
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("question/get_question")
    Observable<NewApiBaseEntity<List<QuestionData>>> getQuestionList(@QueryMap Map<String, String> params);

    //获取问题列表
    @FormUrlEncoded
    @POST("question/get_question")
    Observable<NewApiBaseEntity<List<QuestionData>>> getQuestions(@FieldMap Map<String, String> params);

    //问题详情
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("question/question_detail_new/{id}/{page}")
    Observable<NewApiBaseEntity<QuestionAnswerData>> getQuestionDetail(@Path("id") int questionId, @Path("page") int page);

    //提交问题
    @POST("question/make_question")
    @FormUrlEncoded
    Observable<NewApiBaseEntity<Object>> makeQuestion(@FieldMap Map<String, String> params);

    /**
     * 首页菜单显示
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("memu/home")
    Observable<NewApiBaseEntity<List<String>>> menuDisplay();

    /**
     * 标记解析的有效性
     *
     * @param timuid 题目id
     */
    @GET("tongji/timu_approve/{timuid}/{type}")
    Observable<NewApiBaseEntity<Object>> markAnalysis(@Path("timuid") String timuid,
                                                      @Path("type") int addition);

    /**
     * 标记答案的有效性
     */
    @GET("tongji/book_approve/{bookid}/{type}/{page}/{answer_type}")
    Observable<NewApiBaseEntity<Object>> markAnswer(@Path("bookid") int bookId,
                                                    @Path("type") int typeId,
                                                    @Path("page") int page,
                                                    @Path("answer_type") int answerType);

    //获取网页
    @GET
    Observable<ResponseBody> htmlTmp(@Url String url);

    /**
     * 查询答案详情
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 24 * 3600L)
    @GET("book/answer/{bookid}")
    Observable<NewApiBaseEntity<AnswerInfo2>> fetchAnswerInfo(@Path("bookid") String bookId);

    /**
     * Sends screen width and height as w and h; both are primitive ints and always present.
     * cacheAlive 24 * 3600L evaluates to the long 86400, the same value fetchBookDetail writes as
     * 86400L.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST, cacheAlive = 24 * 3600L)
    @GET("config/v2")
    Observable<NewApiBaseEntity<Config>> getProperties(@Query("w") int width, @Query("h") int height);

    /**
     * 获取奖励总量
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("user/wallet/award_answer_total")
    Observable<NewApiBaseEntity<Integer>> fetchAwardQb();

    /**
     * 获取所有奖励列表
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/wallet/award_answer")
    Observable<NewApiBaseEntity<UploadAnswerListBean>> getAwardAnswerList();

    /**
     * Deprecated. It shares the NewBookDetail payload with getBookDetail2, which addresses a book
     * by only_id rather than bookid and sets cacheAlive where this one uses the default.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @Deprecated
    @GET("daan/book_detail/{bookid}")
    Observable<NewApiBaseEntity<NewBookDetail>> getBookDetail(@Path("bookid") String bookId);

    /**
     * The onlyId argument fills the {only_id} segment.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 24 * 3600L)
    @GET("daan/onlybook_detail/{only_id}")
    Observable<NewApiBaseEntity<NewBookDetail>> getBookDetail2(@Path("only_id") String onlyId);

    /**
     * Returns answers together with newer-version book data as one AnswerBean2; bookId is a String
     * path segment, URL-encoded by Retrofit.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("daan/answerwithnewbook/{bookid}")
    Observable<NewApiBaseEntity<AnswerBean2>> getBookAnswerWithNewVersion(@Path("bookid") String bookId);

    /**
     * The fetchAnswerV2, V3 and V4 calls all send bookid and funcid as int path segments and parse
     * the same AnswerInfo2. They differ only in the version segment of the path, answer_v2 here.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("book/answer_v2/{bookid}/{funcid}")
    Observable<NewApiBaseEntity<AnswerInfo2>> fetchAnswerV2(@Path("bookid") int bookId,
                                                            @Path("funcid") int funcId);

    /**
     * Same request shape as fetchAnswerV2 on the answer_v3 path; the Java parameter typeId1 fills
     * the funcid segment.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("book/answer_v3/{bookid}/{funcid}")
    Observable<NewApiBaseEntity<AnswerInfo2>> fetchAnswerV3(@Path("bookid") int bookId, @Path("funcid") int typeId1);

    /**
     * Same shape again on the answer_v4 path, with typeId1 filling funcid.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("book/answer_v4/{bookid}/{funcid}")
    Observable<NewApiBaseEntity<AnswerInfo2>> fetchAnswerV4(@Path("bookid") int bookId, @Path("funcid") int typeId1);

    /**
     * Returns the user's uploaded answers for one book as an UploadedAnswerBean; the String book
     * id is a path segment.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("daan/my_need_detail/{bookid}")
    Observable<NewApiBaseEntity<UploadedAnswerBean>> getUploadedAnswers(@Path("bookid") String bookId);

    /**
     * The path always ends in a fixed /1 while bookid and typeid travel as query parameters; the
     * payload type is the same BookMuluResp that getUploadedBookMulu returns.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("daan/get_user_answer/1")
    Observable<NewApiBaseEntity<BookMuluResp>> getUploadedAnswers2(@Query("bookid") int bookId, @Query("typeid") int typeId);

    //删除用户自己上传的答案
    @POST("daan/delete_my_answer")
    @FormUrlEncoded
    Observable<NewApiBaseEntity<Object>> deleteUploadedAnswer(@Field("book_id") String bookId);

    /**
     * 上传个人答案
     */
    @POST("daan/upload_answer")
    @FormUrlEncoded
    Observable<NewApiBaseEntity<Object>> uploadAnswerForSpecifiedBook(
            @Field("bookid") String bookId,
            @Field("answer_img") String filePaths, @Field("typeid") int typeid);

    /**
     * Posts content images for a book; filePaths is one String holding every image reference. It
     * differs from uploadAnswerForSpecifiedBook in path and field names: content_img and type
     * here, answer_img and typeid there.
     */
    @POST("daan/save_book_content")
    @FormUrlEncoded
    Observable<NewApiBaseEntity<Object>> uploadBookContent(
            @Field("bookid") String bookId,
            @Field("content_img") String filePaths, @Field("type") int type);

    @GET("user/check/answer_one_page/{bookid}/{page}/{type}")
    Observable<NewApiBaseEntity<UploadedUserInfo>> fetchStandardAnswer(@Path("bookid") String bookId,
                                                                       @Path("page") int page,
                                                                       @Path("type") int type);

    /**
     * 购买标准答案
     */
    @GET("user/check/answer_buy/{bookid}/{page}")
    Observable<NewApiBaseEntity<Object>> purchaseStandardAnswer(@Path("bookid") String bookId, @Path("page") int page);

    /**
     * content_status_v2 returns a PageStateInfo for one book and type; fetchBookInfos2 calls the
     * unversioned content_status path with the book id only.
     */
    @GET("user/check/content_status_v2/{bookid}/{typeid}")
    Observable<NewApiBaseEntity<PageStateInfo>> fetchUploadStatus(@Path("bookid") int bookId, @Path("typeid") int typeId);

    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/one_page/{bookid}/{page}/{typeid}")
    Observable<NewApiBaseEntity<AreaInfo>> fetchUserAnalysisInfo(@Path("bookid") int bookId,
                                                                 @Path("typeid") int typeId,
                                                                 @Path("page") int page);

    /**
     * Same path prefix as getUploadedDetailByZzz but with one segment instead of three; segment
     * count is the only difference in the request.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/user_one_page/{id}")
    Observable<NewApiBaseEntity<AreaInfo>> getUploadedDetailById(@Path("id") String answerId);

    /**
     * All three values are String path segments in the order bookid/uid/page. A null in any of
     * them makes Retrofit throw when the request is built.
     */
    @GET("user/check/user_one_page/{bookid}/{uid}/{page}")
    Observable<NewApiBaseEntity<AreaInfo>> getUploadedDetailByZzz(
            @Path("bookid") String bookId,
            @Path("uid") String uid,
            @Path("page") String page);

    /**
     * 获取用户已传的页
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/user_uploaded_pages/{bookid}/{uid}/{type}")
    Observable<NewApiBaseEntity<Map<String, String>>> getUploadedPageByUser(@Path("bookid") String bookId, @Path("uid") String uid, @Path("type") int type);

    /**
     * Cache-first suggestion lookup; Retrofit percent-encodes the word as UTF-8, so non-ASCII
     * input is sent escaped in the query string.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("search/suggest/sortlxc")
    Observable<NewApiBaseEntity<List<SearchCount>>> getSearchTips(@Query("word") String query);

    @Cache
    @GET("book/one_answer")
    Observable<NewApiBaseEntity<String>> realAnswerUrl(@Query("str") String words);

    /**
     * Per-chapter payment data for a book's analysis. This call, fetchAnswerJiexiPriceInfo and
     * purchaseAnswerJieXi share the textbook_jiexi prefix and the String bookid segment.
     */
    @GET("textbook_jiexi/get_chapter_pay/{bookid}")
    Observable<NewApiBaseEntity<AnswerJieXiBean>> fetchAnswerJieXiInfo(@Path("bookid") String bookId);

    /**
     * Price data for the same book id, parsed into AnswerJieXiPriceBean.
     */
    @GET("textbook_jiexi/pay_info/{bookid}")
    Observable<NewApiBaseEntity<AnswerJieXiPriceBean>> fetchAnswerJiexiPriceInfo(@Path("bookid") String bookId);

    //购买解析
    @GET("textbook_jiexi/buy_book/{bookid}")
    Observable<NewApiBaseEntity<Object>> purchaseAnswerJieXi(@Path("bookid") String bookId);

    /**
     * 获取课程列表
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("cjkt/lists")
    Observable<NewApiBaseEntity<CourseResp>> fetchCourses();

    /**
     * 获取我的购买课程
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("cjkt/mycourse")
    Observable<NewApiBaseEntity<List<CourseRecord>>> fetchMyCourse();

    /**
     * Main course data as a single CourseInfo, distinct from fetchCourses, which parses cjkt/lists
     * into a CourseResp.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("cjkt/main")
    Observable<NewApiBaseEntity<CourseInfo>> fetchCourseNew();

    /**
     * Deprecated ad status read marked NETWORK_FIRST, with no parameters.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @Deprecated
    @GET("ad/status")
    Observable<NewApiBaseEntity<ADStatusBean>> getAdStatus();

    /**
     * 自有广告
     */
    @GET("ad/is_show2")
    Observable<NewApiBaseEntity<SelfAdShowBean>> selfAdNeedToShow();

    /**
     * GET with both payment way and amount as path segments, returning the StringEntity envelope
     * instead of NewApiBaseEntity. payForJindou, by contrast, posts the amount as a form field to
     * pay/{type}.
     */
    @GET("pay/{type}/{amount}")
    Observable<StringEntity> pay(@Path("type") String way, @Path("amount") String num);

    /**
     * Several methods post to pay/{type}: payForJindou, payForVip, payForHomework,
     * payForHomework2, payCommon and payForEveningNursery. They differ only in the form fields
     * they add, and the way argument fills the path segment. Here amount is a String, so the
     * caller formats it.
     */
    @FormUrlEncoded
    @POST("pay/{type}")
    Observable<NewApiBaseEntity<Object>> payForJindou(@Path("type") String way, @Field("amount") String num);

    /**
     * 购买会员
     */
    @FormUrlEncoded
    @POST("pay/{type}")
    Observable<NewApiBaseEntity<Object>> payForVip(@Path("type") String way, @Field("amount") int amount, @Field("id") int vipId);

    /**
     * 会员信息
     */
    @GET("user/vip/info")
    Observable<NewApiBaseEntity<VipInfo>> fetchVipInfos(@Query("cid") int cid);

    /**
     * 会员购买记录
     */
    @GET("user/vip/buy_record")
    Observable<NewApiBaseEntity<List<VipPurchaseRecord>>> fetchVipPurchaseRecords(@Query("page") int page,
                                                                                 @Query("cid") int cid);

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("feedback/book")
    Observable<NewApiBaseEntity<Object>> postFeedback(
            @Field("bookid") String bookId,
            @Field("reason") String reason,
            @Field("page") int page,
            @Field("imgs") String imgs,
            @Field("typeid") int typeId,
            @Field("answer_url") String answerUrl,
            @Field("text_type") int textType
    );

    /**
     * 提交解析反馈
     */
    @FormUrlEncoded
    @POST("feedback/book_jiexi")
    Observable<NewApiBaseEntity<Object>> postJiexiFeedback(
            @Field("reason") String reason,
            @Field("timuid") String timuId
    );

    /**
     * 精确到题的反馈
     *
     * @param utimuid 反馈题目的id
     * @param uimgs   图片数组，用json字符串存
     */
    @FormUrlEncoded
    @POST("feedback/answer_timu")
    Observable<NewApiBaseEntity<Object>> postTimuFeedback(@Field("timuid") String utimuid,
                                                          @Field("bookid") int bookid,
                                                          @Field("id2") String id2,
                                                          @Field("typeid") int typeid,
                                                          @Field("text_type") int type,
                                                          @Field("remark") String info,
                                                          @Field("imgs") String uimgs);

    /**
     * Reads feedback detail for a question; a null uid or timuid drops that query parameter from
     * the URL.
     */
    @GET("feedback/timu_detail")
    Observable<NewApiBaseEntity<Object>> getV2TimuFeedback(@Query("uid") String uid, @Query("timuid") String timuid);

    /**
     * @param timuid 题目id
     */
    @GET("feedback/ai_answer")
    Observable<NewApiBaseEntity<Object>> postV2TimuFeedback(@Query("timuid") String timuid,
                                                            @Query("uid") String uid,
                                                            @Query("text_type") int type,
                                                            @Query("remark") String info);

    /**
     * ai搜题反馈
     *
     * @param utimuid 反馈题目的id
     */
    @GET("feedback/ai_answer")
    Observable<NewApiBaseEntity<Object>> postAITimuFeedback(@Query("timuid") String utimuid,
                                                            @Query("text_type") int type,
                                                            @Query("remark") String info);

    /**
     * 文本题答案反馈
     */
    @FormUrlEncoded
    @POST("feedback/book")
    Observable<NewApiBaseEntity<Object>> postFeedbackV2(
            @Field("bookid") String bookId,
            @Field("id2") String id2,
            @Field("reason") String reason,
            @Field("page") int page,
            @Field("imgs") String imgs,
            @Field("typeid") int typeId,
            @Field("answer_url") String answerUrl,
            @Field("text_type") int textType,
            @Field("score") int score,
            @Field("gift_type") int giftType,
            @Field("nickname") String nickName
    );

    /**
     * 文本题答案反馈
     */
    @FormUrlEncoded
    @POST("feedback/book")
    Observable<NewApiBaseEntity<Object>> postFeedbackV3(
            @Field("bookid") String bookId,
            @Field("id2") String id2,
            @Field("reason") String reason,
            @Field("page") int page,
            @Field("imgs") String imgs,
            @Field("typeid") int typeId,
            @Field("answer_url") String answerUrl,
            @Field("text_type") int textType,
            @Field("score") int score,
            @Field("gift_type") int giftType,
            @Field("nickname") String nickName,
            @Field("answer_type") int answerType
    );

    /**
     * 文本题答案反馈
     */
    @FormUrlEncoded
    @POST("feedback/book")
    Observable<NewApiBaseEntity<Object>> postFeedbackV4(
            @Field("bookid") String bookId,
            @Field("id2") String id2,
            @Field("reason") String reason,
            @Field("page") int page,
            @Field("imgs") String imgs,
            @Field("typeid") int typeId,
            @Field("answer_url") String answerUrl,
            @Field("text_type") int textType,
            @Field("score") int score,
            @Field("gift_type") int giftType,
            @Field("nickname") String nickName,
            @Field("answer_type") int answerType,
            @Field("timuid") String timuid
    );
    /**
     * 视频发现问题
     */
    @GET("feedback/timu_video")
    Observable<NewApiBaseEntity<Object>> postVideoFeedback(@Query("str") String str,
                                                           @Query("text_type") int type,
                                                           @Query("current_play_time") int current_play_time,
                                                           @Query("remark") String remark);

    /**
     * 答案列表 - 文本答案 - 反馈
     */
    @GET("feedback/book_reply/{bookid}/{typeid}")
    Observable<NewApiBaseEntity<com.fenledex.jj.bean.answer.AnswerFeedbackInfo>> fetchAnswerFeedbackList(@Path("bookid") String bookId,
                                                                                                      @Path("typeid") int typeId);

    /**
     * Two AnswerFeedbackInfo types exist. This one is the com.taltetia type, the same as the
     * import. fetchAnswerFeedbackList uses the com.fenledex.jj.bean.answer type, which has the same
     * simple name.
     */
    @GET("feedback/detail")
    Observable<NewApiBaseEntity<com.taltetia.common.answerfeedback.bean.AnswerFeedbackInfo>> answerFeedbackDetail(
            @Query("bookid") int bookId,
            @Query("typeid") int typeId
    );

    /**
     * 反馈点赞
     */
    @FormUrlEncoded
    @POST("feedback/zan")
    Observable<NewApiBaseEntity<Object>> likeFeedback(@Field("id") int id);

    /**
     * Requests analysis for a whole book by int id; postJiexiReq2 adds a page segment and takes
     * the book id as a String.
     */
    @GET("book/need_jiexi/{bookid}")
    Observable<NewApiBaseEntity<HashMap<String, String>>> postJiexiReq(@Path("bookid") int bookId);

    /**
     * The two-segment form of postJiexiReq; bookId is a String here, so callers holding an int
     * must convert it.
     */
    @GET("book/need_jiexi/{bookid}/{page}")
    Observable<NewApiBaseEntity<HashMap<String, String>>> postJiexiReq2(@Path("bookid") String bookId,
                                                                        @Path("page") int page);

    /**
     * objectId is only the placeholder name; the String passed as id fills it and must not be
     * null.
     */
    @GET("daan/hdanswer/{objectId}")
    Observable<NewApiBaseEntity<List<AnotherBookAnswerBean>>> getHdAnswer(@Path("objectId") String id);

    /**
     * Returns help-request status for one book; the argument id fills the bookid segment.
     */
    @GET("daan/has_need_status/{bookid}")
    Observable<NewApiBaseEntity<HelpStatusBean>> getHelpStatus(@Path("bookid") String id);

    /**
     * Paged article list marked NETWORK_FIRST; page is a primitive int and always sent.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("article/lists")
    Observable<NewApiBaseEntity<List<ArticleInfo>>> fetchArticles(@Query("page") int page);

    /**
     * 文章评论
     *
     * @param aid     文章id
     * @param comment 评论内容
     */
    @FormUrlEncoded
    @POST("article/comment")
    Observable<NewApiBaseEntity<Object>> commitArticle(@Field("article_id") String aid,
                                                       @Field("comment") String comment);

    /**
     * 新建一篇问答文章
     *
     * @param title 问题
     */
    @FormUrlEncoded
    @POST("article/ask")
    Observable<NewApiBaseEntity<Integer>> postArticle(@Field("title") String title);

    /**
     * Banner entries for articles, with no arguments.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("article/banner")
    Observable<NewApiBaseEntity<List<ArticleBannerInfo>>> fetchArticleBannerInfos();

    @FormUrlEncoded
    @POST("user/check/add_tags/{type}")
    Observable<NewApiBaseEntity<Object>> addTags(@Path("type") String type,
                                                 @Field("tags[]") List<String> ids,
                                                 @Field("id") String id2
    );

    @GET
    Observable<ResponseBody> checkJiexiAnswerImageUrl(@Url String url);

    /**
     * cacheAlive 1296000L is 15 × 86400, with the strategy left to the annotation default; nid is
     * sent as id.
     */
    @Cache(cacheAlive = 1296000L)
    @GET("search/get_district")
    Observable<NewApiBaseEntity<List<District>>> fetchDistrict(@Query("id") int nid);

    /**
     * 学校列表
     */
    @GET("search/school")
    Observable<NewApiBaseEntity<List<School>>> searchSchool(@Query("word") String word, @Query("district_id2") int district_id);

    /**
     * cacheAlive 1209600L is 14 × 86400; the about text arrives as a String-to-String map.
     */
    @Cache(cacheAlive = 1209600L)
    @GET("version/about")
    Observable<NewApiBaseEntity<HashMap<String, String>>> fetchAPPDesc();

    /**
     * 公告
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("notice/announcement")
    Observable<NewApiBaseEntity<List<String>>> fetchAnnouncement();

    /**
     * Book content analysis keyed by an int book id; fetchBookInfos2 reads a different path and
     * returns BookInfo2.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("book/content_jiexi/{bookid}")
    Observable<NewApiBaseEntity<BookInfo>> fetchBookInfos(@Path("bookid") int bookid);

    /**
     * The unversioned content_status path with only the book id; fetchUploadStatus uses the v2
     * path and also takes a type.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/content_status/{bookid}")
    Observable<NewApiBaseEntity<BookInfo2>> fetchBookInfos2(@Path("bookid") int bookid);

    //上传方法
    @Multipart
    @POST("upload/img/0/{type}")
    Observable<StringEntity> upload(@Part MultipartBody.Part file, @Path("type") String type);

    /**
     * Same request as upload, to upload/img/0/{type}, but parses the reply into
     * NewApiBaseEntity<String> instead of StringEntity.
     */
    @Multipart
    @POST("upload/img/0/{type}")
    Observable<NewApiBaseEntity<String>> upload2(@Part MultipartBody.Part file, @Path("type") String type);

    /**
     * Differs from upload and upload2 only by the 1 segment in the path; the reply type is
     * StringEntity.
     */
    @Multipart
    @POST("upload/img/1/{type}")
    Observable<StringEntity> uploadWithFullUrl(@Part MultipartBody.Part file,
                                               @Path("type") String type);
    /**
     * upload/img/1 again with the NewApiBaseEntity<String> envelope; uploadImageWithFullUrl is the
     * same request plus an encrypt query parameter.
     */
    @Multipart
    @POST("upload/img/1/{type}")
    Observable<NewApiBaseEntity<String>> uploadWithFullUrl2(@Part MultipartBody.Part file,
                                               @Path("type") String type);

    /**
     * Mixes a multipart body with a query parameter: encrypt goes into the URL while the file
     * travels in the body. As a primitive int, encrypt is always sent.
     */
    @Multipart
    @POST("upload/img/1/{type}")
    Observable<NewApiBaseEntity<String>> uploadImageWithFullUrl(@Part MultipartBody.Part file,
                                                                @Path("type") String type,
                                                                @Query("encrypt") int encrypt);

    /**
     * Media upload with a single part and no path variable; the returned String is the envelope
     * payload.
     */
    @Multipart
    @POST("upload/media")
    Observable<NewApiBaseEntity<String>> uploadMedia(@Part MultipartBody.Part file);

    //上传头像
    @Multipart
    @POST("upload/headimg")
    Observable<StringEntity> uploadHead(@Part MultipartBody.Part file);

    /**
     * This overload adds check as a query parameter to the same form post. Java selects it when a
     * second int argument is passed.
     */
    @FormUrlEncoded
    @POST("book/add_user_book_content")
    Observable<NewApiBaseEntity<NeedTime>> uploadHelpBookHomework(
            @FieldMap Map<String, String> params,
            @Query("check") int checked
    );

    /**
     * Same form post without the check parameter; argument count selects between the two
     * overloads, and both parse NeedTime.
     */
    @FormUrlEncoded
    @POST("book/add_user_book_content")
    Observable<NewApiBaseEntity<NeedTime>> uploadHelpBookHomework(@FieldMap Map<String, String> params);

    /**
     * Identical request to the one-argument uploadHelpBookHomework, but the payload stays Object,
     * so no NeedTime conversion happens.
     */
    @FormUrlEncoded
    @POST("book/add_user_book_content")
    Observable<NewApiBaseEntity<Object>> uploadHelpBookHomeworkF(@FieldMap Map<String, String> params);

    /**
     * 上传书籍信息方法
     */
    @FormUrlEncoded
    @POST("book/add_user_book")
    Observable<NewApiBaseEntity<OnlyBook>> uploadHelpInfo(@Field("isbn") String isbn, @Field("img") String fileId,
                                                          @Field("cip") String cip);

    /**
     * Adds the mulu field to the uploadHelpInfo request and parses the reply as HelpBook instead
     * of OnlyBook; imgs is a single String holding every image.
     */
    @FormUrlEncoded
    @POST("book/add_user_book")
    Observable<NewApiBaseEntity<HelpBook>> uploadHelpInfo2(@Field("isbn") String isbn, @Field("img") String fileId,
                                                          @Field("cip") String cip,
                                                          @Field("mulu") String imgs);

    /**
     * book_stayon, book_stayon2 and book_stayon3 each send a query map and return Object. Only the
     * path differs, so the map content decides what is recorded.
     */
    @GET("tongji/book_stayon")
    Observable<NewApiBaseEntity<Object>> postAnswerStatistics(@QueryMap Map<String, String> params);

    /**
     * Second variant of the same statistics family, same map-to-query shape.
     */
    @GET("tongji/book_stayon2")
    Observable<NewApiBaseEntity<Object>> postAnswerStatistics2(@QueryMap Map<String, String> params);

    /**
     * Third variant on book_stayon3; null map entries are rejected as in the other two.
     */
    @GET("tongji/book_stayon3")
    Observable<NewApiBaseEntity<Object>> postAnswerStatistics3(@QueryMap Map<String, String> params);

    /**
     * Analysis variant of the same statistics family, on book_stayon_jiexi.
     */
    @GET("tongji/book_stayon_jiexi")
    Observable<NewApiBaseEntity<Object>> postAnalysisStatistics(@QueryMap Map<String, String> params);

    /**
     * Batch form post where all statistics ride in one data field, so the caller serialises them
     * into a single string.
     */
    @FormUrlEncoded
    @POST("tongji/book_stayon_more")
    Observable<NewApiBaseEntity<Object>> uploadStatisticalData(@Field("data") String data);

    /**
     * id and code are both path segments; code is a primitive int and therefore always present.
     */
    @GET("tongji/ap_count/{id}/{code}")
    Observable<NewApiBaseEntity<Object>> postDetectionResult(@Path("id") String id, @Path("code") int code);

    /**
     * 自定义行为日志发送
     */
    @FormUrlEncoded
    @POST("tongji/savelog")
    Observable<NewApiBaseEntity<Object>> savelog(@Field("text") String action);

    /**
     * 推送点击统计
     */
    @FormUrlEncoded
    @POST("tongji/push_click")
    Observable<NewApiBaseEntity<Object>> uploadPushClicks(@Field("url") String position,
                                                          @Field("pars") String EncryptedData);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("sms/reg")
    Observable<NewApiBaseEntity<Object>> getRegisterCode(@Field("pars") String EncryptedData);

    /**
     * Stores push registration fields from the map as form fields; null keys or values make
     * Retrofit throw.
     */
    @FormUrlEncoded
    @POST("version/save_push_uuid")
    Observable<NewApiBaseEntity<Object>> storePushInfo2Server(@FieldMap Map<String, String> map);

    /**
     * Lists KousuanInfo records without arguments; fetchKousuanDetail then reads one of them by
     * its String id.
     */
    @GET("pigai/my_kousuan")
    Observable<NewApiBaseEntity<List<KousuanInfo>>> fetchKousuanInfoList();

    /**
     * Reads one KousuanDetailInfo by id; a null id drops the parameter.
     */
    @GET("pigai/kousuan_by_id")
    Observable<NewApiBaseEntity<KousuanDetailInfo>> fetchKousuanDetail(@Query("id") String id);

    /**
     * Uploads one image part to pigai/itr and parses a KousuanResult.
     */
    @Multipart
    @POST("pigai/itr")
    Observable<NewApiBaseEntity<KousuanResult>> postKousuanpic(@Part MultipartBody.Part file);

    /**
     * key fills the jiexi_id segment. The payload is AnalysisInfo, the same type
     * fetchUserJiexiInfo reads from user/check/pigai_jiexi.
     */
    @GET("book/timu/{jiexi_id}")
    Observable<NewApiBaseEntity<AnalysisInfo>> fetchJiexiInfo(@Path("jiexi_id") String key);

    @Cache
    @GET("pigai/search")
    Observable<NewApiBaseEntity<List<TestAnalysisInfo>>> fetchAnalysisByTimuId(@Query("id") String timuId);

    /**
     * Single QuizPrice payload, marked NETWORK_FIRST, with no arguments.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("question/answer_price")
    Observable<NewApiBaseEntity<QuizPrice>> getQuizPrice();

    /**
     * bookid is a String query value and page an int; the reply is a ranking list for that page.
     */
    @GET("user/check/ranking_page")
    Observable<NewApiBaseEntity<List<UserRankItem>>> userRankingByPage(@Query("bookid") String bookId,
                                                                       @Query("page") int page);

    /**
     * Four int path segments in the order bookid/typeid/page/style, matching the Java order; the
     * payload is AreaInfo.
     */
    @GET("book/answer_onepage/{bookid}/{typeid}/{page}/{style}")
    Observable<NewApiBaseEntity<AreaInfo>> fetchJiexiOrTextAnswerByPage(@Path("bookid") int bookId,
                                                                        @Path("typeid") int typeId,
                                                                        @Path("page") int page,
                                                                        @Path("style") int style);

    /**
     * recommend_onlybook_nearby2 returns RecommendBookDetail items, whereas fetchRecommendBooks
     * calls the unsuffixed path and returns RecommendBook; both take a query map.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("daan/recommend_onlybook_nearby2")
    Observable<NewApiBaseEntity<List<RecommendBookDetail>>> fetchRecommendBooksNew(@QueryMap Map<String, String> params);

    /**
     * The unsuffixed nearby recommendation, cache-first, returning RecommendBook items.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("daan/recommend_onlybook_nearby")
    Observable<NewApiBaseEntity<List<RecommendBook>>> fetchRecommendBooks(@QueryMap Map<String, String> params);

    @Cache
    @GET("recommend/onlybook")
    Observable<NewApiBaseEntity<List<RecommendBookDetail>>> fetchRecommendBooks2(@QueryMap Map<String, String> params);

    /**
     * cacheAlive 604800L is 7 × 86400 with the cache-first strategy; hot searches arrive as plain
     * strings.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 604800L)
    @GET("recommend/hot_search")
    Observable<NewApiBaseEntity<List<String>>> hotSearch();

    /**
     * Three int path segments bookid/cid/tid; the payload type is DajxResultEneity.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("textbook_jiexi/get_timu2/{bookid}/{cid}/{tid}")
    Observable<NewApiBaseEntity<DajxResultEneity>> get_timu2(@Path("bookid") int bookId,
                                                             @Path("cid") int cid,
                                                             @Path("tid") int tid
    );

    //验证码
    @GET
    Observable<ResponseBody> captcha(@Url String url);

    //邀请图
    @GET
    Observable<ResponseBody> inviteQrImage(@Url String url);

    @Cache
    @GET("ai/v1")
    Observable<NewApiBaseEntity<Words>> fetchWordsInfo(@Query("q") String q,
                                                       @Query("word_type") String word_type,
                                                       @Query("sid") String sid);

    /**
     * Only q is sent, and the payload is a SearchResp rather than Words.
     */
    @Cache
    @GET("ai2/v1")
    Observable<NewApiBaseEntity<SearchResp>> fetchWordsInfo2(@Query("q") String q);

    /**
     * reason fills the content field and questiondata fills id, since Retrofit sends by annotation
     * value. transform is overloaded: this two-argument form posts to ai/reparse/v1, the
     * one-argument form to ai/ask.
     */
    @FormUrlEncoded
    @POST("ai/reparse/v1")
    Observable<NewApiBaseEntity<Words>> transform(@Field("content") String reason,
                                                  @Field("id") String questiondata);

    /**
     * Counterpart of transform on the ai2 path, with the reply parsed as SearchResp.
     */
    @FormUrlEncoded
    @POST("ai2/reparse")
    Observable<NewApiBaseEntity<SearchResp>> transform2(@Field("content") String content,
                                                        @Field("id") String id);

    /**
     * Usage data serialised into a single data form field.
     */
    @FormUrlEncoded
    @POST("tongji/appstay")
    Observable<NewApiBaseEntity<Object>> uploadUsageDatas(@Field("data") String data);

    /**
     * The payload is a boxed Integer, so a caller must handle null before unboxing it.
     */
    @GET("ad/is_show")
    Observable<NewApiBaseEntity<Integer>> uploadAnswerAdNeedToShow();

    /**
     * 点读
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 604800L)
    @GET("book_diandu/get_chapter_v2")
    Observable<NewApiBaseEntity<DianduV2>> getDianduChaptersV2(@QueryMap Map<String, String> params);

    /**
     * Older chapter call returning a list of DianDuResult, while getDianduChaptersV2 returns one
     * DianduV2; both use cache-first with cacheAlive 604800L.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 604800L)
    @GET("book_diandu/get_chapter")
    Observable<NewApiBaseEntity<List<DianDuResult>>> getDianduChapters(@QueryMap Map<String, String> params);

    /**
     * Detail read with the same cache-first, 604800L setting and a query map.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 604800L)
    @GET("book_diandu/get_detail")
    Observable<NewApiBaseEntity<List<DianDuDtaileResult>>> getDianduDetail(@QueryMap Map<String, String> params);

    /**
     * action fills the path, so the one method serves whatever book_diandu action string the
     * caller passes; params become query parameters.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 604800L)
    @GET("book_diandu/{action}?")
    Observable<NewApiBaseEntity<List<BookDetailInfo>>> getDianduBooks(@Path("action") String indexOrMore, @QueryMap Map<String, String> params);

    /**
     * Payload is untyped Object; callers must inspect its structure themselves.
     */
    @GET("book_diandu/get_select")
    Observable<NewApiBaseEntity<Object>> getVersionNames();

    /**
     * Form post of the page data taken from the map.
     */
    @FormUrlEncoded
    @POST("book_diandu/save_page")
    Observable<NewApiBaseEntity<Object>> saveDianduInfo(@FieldMap Map<String, String> params);

    /**
     * 课文跟读
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 604800L)
    @GET("book_gendu/{action}?")
    Observable<NewApiBaseEntity<List<BookDetailInfo>>> getGenduBooks(@Path("action") String indexOrMore, @QueryMap Map<String, String> params);

    /**
     * 课文听写
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 604800L)
    @GET("book_tingxie/get_book?")
    Observable<NewApiBaseEntity<String>> getTingxiePageUrl(@QueryMap Map<String, String> params);

    /**
     * id and score are primitive ints and always sent; detail carries the evaluation as one
     * String.
     */
    @FormUrlEncoded
    @POST("book_gendu/save_score_v2")
    Observable<NewApiBaseEntity<Object>> saveXunfeiEvaluationResult(
            @Field("id") int id,
            @Field("detail") String detail,
            @Field("score") int score
    );

    /**
     * The bean types are written fully qualified here; chapters come back as a list for the String
     * book id.
     */
    @GET("book_gendu/get_chapter")
    Observable<NewApiBaseEntity<List<com.fenledex.jj.helper.httphelper.Subject.gendu.GenduChapter>>> getGenduChapters(@Query("bookid") String bookId);

    /**
     * bookid and sectionid travel as query parameters; the payload is one GenduDetail.
     */
    @GET("book_gendu/get_detail")
    Observable<NewApiBaseEntity<com.fenledex.jj.helper.httphelper.Subject.gendu.GenduDetail>> getGenduSection(@Query("bookid") String bookId, @Query("sectionid") String sectionId);

    /**
     * The path ends in a fixed /1 with bookid and typeid in the query; same BookMuluResp as
     * getUploadedAnswers2.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("book/get_user_book_mulu/1")
    Observable<NewApiBaseEntity<BookMuluResp>> getUploadedBookMulu(@Query("bookid") int bookId, @Query("typeid") int typeId);

    /**
     * subject_id is a String path segment; the reply lists VersionBook entries.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("book/get_press/{subject_id}")
    Observable<NewApiBaseEntity<List<VersionBook>>> getVersionBooks(@Path("subject_id") String subjectId);

    /**
     * pageId is sent as page and uiType as uitype; the response is a String-to-String HashMap.
     */
    @FormUrlEncoded
    @POST("user/check/save_book_page")
    Observable<NewApiBaseEntity<HashMap<String, String>>> associateImageWithBookPage(
            @Field("bookid") int bookId, @Field("page") int pageId,
            @Field("typeid") int typeId, @Field("img") String imgFile, @Field("uitype") int uiType);

    /**
     * uploadid and type are both String path segments, marked NETWORK_FIRST.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("daan/get_user_upload_detail/{uploadid}/{type}")
    Observable<NewApiBaseEntity<QiuzhuUploadDetailBean>> getQiuzhuUploadDetail(@Path("uploadid") String uploadedId,
                                                                                @Path("type") String type);

    /**
     * Book info for the help flow, parsed as QiuzhuBookDetail.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("daan/book_info/{bookid}")
    Observable<NewApiBaseEntity<QiuzhuBookDetail>> getQiuzhuBookInfo(@Path("bookid") String bookId);

    /**
     * page is a String path segment, like bookid, so both must be non-null.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("daan/get_user_upload/{bookid}/{page}")
    Observable<NewApiBaseEntity<List<QiuzhuUploadBean>>> getQiuzhuUploadList(@Path("bookid") String bookId,
                                                                             @Path("page") String page);

    /**
     * friendId is sent as uid2 alongside bookid and page as query parameters.
     */
    @GET("user/check/homework_need")
    Observable<NewApiBaseEntity<Object>> inviteUserForUploadingHomework(
            @Query("bookid") String bookId,
            @Query("page") int page,
            @Query("uid2") String friendId);

    /**
     * Returns a list of UploadedUserInfo; getUserListByPage2 adds a type segment and returns the
     * single UploadedUserInfo2 wrapper.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/page_other_users/{bookid}/{page}")
    Observable<NewApiBaseEntity<List<UploadedUserInfo>>> getUserListByPage(@Path("bookid") String bookId,
                                                                           @Path("page") String page);

    /**
     * typeid is the third path segment and always present as an int.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/page_other_users_v2/{bookid}/{page}/{type}")
    Observable<NewApiBaseEntity<UploadedUserInfo2>> getUserListByPage2(@Path("bookid") String bookId,
                                                                       @Path("page") String page,
                                                                       @Path("type") int typeid);

    /**
     * 题目定位
     */
    @Cache
    @GET("feedback/get_timupos")
    Observable<NewApiBaseEntity<List<com.taltetia.common.homework.bean.question.Question>>> fetchTimuRects(@Query("bookid") int bookId, @Query("typeid") int typeId,
                                                                                                           @Query("page") int page);

    /**
     * Cache-first list of FeedbackItemV2 for per-question feedback, with no arguments.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("feedback/answer_timu_item")
    Observable<NewApiBaseEntity<List<FeedbackItemV2>>> getTimuFeedbackInfos();

    /**
     * bookitem returns FeedbackItem entries; getFeedbackInfos2 reads the bookitem/homework path
     * with the same type.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("feedback/bookitem")
    Observable<NewApiBaseEntity<List<FeedbackItem>>> getFeedbackInfos();

    /**
     * Homework variant of the feedback item list, cache-first.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("feedback/bookitem/homework")
    Observable<NewApiBaseEntity<List<FeedbackItem>>> getFeedbackInfos2();

    /**
     * No-argument form of feedbackItemsV2. The overload below adds answer_type as a query
     * parameter; both are cache-first, so the query string is what separates their requests.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("feedback/bookitem/v2")
    Observable<NewApiBaseEntity<List<FeedbackItemV2>>> feedbackItemsV2();

    /**
     * Same path with answer_type always present, because it is a primitive int.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("feedback/bookitem/v2")
    Observable<NewApiBaseEntity<List<FeedbackItemV2>>> feedbackItemsV2(@Query("answer_type") int answerType);

    /**
     * Cache-first item list for the AI answer feedback.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("feedback/bookitem/ai_answer")
    Observable<NewApiBaseEntity<List<FeedbackItemV2>>> aiFeedbackItems();

    @GET("feedback/timu_video_item")
    Observable<NewApiBaseEntity<List<FeedbackItemV2>>> videoFeedbackItems();

    /**
     * Gift counts for a book and type, parsed as GiftInfo.
     */
    @GET("feedback/recive_gifts")
    Observable<NewApiBaseEntity<GiftInfo>> giftCount(@Query("bookid") int bookId, @Query("typeid") int typeId);

    /**
     * Payload is a list of untyped Object.
     */
    @GET("feedback/get_gift_type")
    Observable<NewApiBaseEntity<List<Object>>> getGiftType();

    /**
     * uid and timuid as query parameters; the payload is GivenGiftInfo.
     */
    @GET("feedback/timu_zan")
    Observable<NewApiBaseEntity<GivenGiftInfo>> givenGiftInfo(@Query("uid") String uid, @Query("timuid") String timuid);
    /**
     * 课本目录数据
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("book/mulu_jiexi/{bookid}")
    Observable<NewApiBaseEntity<AnalysedPageInfo>> getAnalysedPages(@Path("bookid") int bookId);

    /**
     * pigaiId is sent as cuoti_id and page is a String query value; the list is NETWORK_FIRST.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/pigai_zhuiwen")
    Observable<NewApiBaseEntity<List<PigaiAnswerBean>>> getChatList(
            @Query("cuoti_id") String pigaiId,
            @Query("page") String page
    );

    /**
     * timuid and id are sent together; id is a primitive int and always present.
     */
    @GET("homework/get_news")
    Observable<NewApiBaseEntity<List<Message>>> fetchNewestQAList(
            @Query("timuid") String timuid,
            @Query("id") int id
    );

    /**
     * 获取题目答疑列表
     */
    @GET("homework/timu")
    Observable<NewApiBaseEntity<MessageResp>> fetchQAList(@QueryMap Map<String, String> params);

    /**
     * 发送答疑消息
     */
    @GET("homework/user_send")
    Observable<NewApiBaseEntity<MsgId>> sendQA(@QueryMap Map<String, String> params);

    /**
     * 与老师的消息列表
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("question/get_teacher_message/{id}/{uid}/{page}")
    Observable<NewApiBaseEntity<List<PigaiAnswerBean>>> getChatListWithTeacher(
            @Path("id") String id,
            @Path("uid") String uid,
            @Path("page") String page
    );

    /**
     * 给老师发消息
     */
    @FormUrlEncoded
    @POST("question/send_teacher_message")
    Observable<NewApiBaseEntity<Object>> sendMsg2Teacher(@FieldMap Map<String, String> params);

    /**
     * page and limit are path segments, so (1, 20) requests homework/homework_message_new/1/20.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("homework/homework_message_new/{page}/{limit}")
    Observable<NewApiBaseEntity<Message2Bean>> getMessages(@Path("page") int page, @Path("limit") int limit);

    /**
     * 标记消息已读/删除
     */
    @FormUrlEncoded
    @POST("homework/message_operate")
    Observable<NewApiBaseEntity<Object>> readOrDeleteMessage(
            @Field("id") String pigaiId,
            @Field("type") String type
    );

    /**
     * 发送追问消息
     */
    @FormUrlEncoded
    @POST("user/check/pigai_zhuiwen_send")
    Observable<NewApiBaseEntity<Object>> sendZhuiwenMsg(
            @Field("cuoti_id") String msgKey,
            @Field("text") String msgText
    );

    /**
     * 客服微信号
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("ad/kefu")
    Observable<NewApiBaseEntity<WeixinInfo>> fetchWeixinInfo();

    /**
     * Returns a String-to-String map for the given isbn, marked NETWORK_FIRST.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("search/get_qqun")
    Observable<NewApiBaseEntity<Map<String, String>>> fetchContactByISBN(@Query("isbn") String isbn);

    /**
     * Takes bookid and calls book/content_upload, whereas getUploadContentContactInfo takes
     * nothing and calls notice/book_content_upload; both parse UploadContentContactInfo.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("book/content_upload")
    Observable<NewApiBaseEntity<UploadContentContactInfo>> getUploadContentContactInfo2(@Query("bookid") int bookId);

    /**
     * cacheAlive 604800L with the strategy left at the annotation default.
     */
    @Cache(cacheAlive = 604800L)
    @GET("book/homework_note/{bookid}")
    Observable<NewApiBaseEntity<BookContentNotice>> fetchUploadHomeworkNotice(@Path("bookid") int bookId);

    /**
     * Object payload; bookid as a String and page as an int path segment.
     */
    @GET("user/check/user_one_page_needusers/{bookid}/{page}")
    Observable<NewApiBaseEntity<Object>> unuploadHomeworkStatus(@Path("bookid") String bookId,
                                                                @Path("page") int page);

    /**
     * 查询优惠券
     */
    @GET("user/quan/main")
    Observable<NewApiBaseEntity<CouponInfos>> fetchCouponList();

    /**
     * 标准答案评分
     *
     * @param bookId 课本id
     */
    @GET("user/check/answer_rate/{type}/{bookid}/{page}")
    Observable<NewApiBaseEntity<Object>> rateStandardAnswer(
            @Path("type") String type,
            @Path("bookid") String bookId,
            @Path("page") int page);

    /**
     * 批改评分
     */
    @FormUrlEncoded
    @POST("user/check/pigai_dianping")
    Observable<NewApiBaseEntity<Object>> ratePigai(
            @FieldMap Map<String, String> pars
    );

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("user/coupon/receive_coupon")
    Observable<NewApiBaseEntity<Object>> getCoupon(@Field("coupon_id") String couponId);

    /**
     * Bought cards as one RechargeCardEntity, NETWORK_FIRST.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/coupon/bought_card")
    Observable<NewApiBaseEntity<RechargeCardEntity>> getCardList();
    /**
     * 提交评价
     */
    @FormUrlEncoded
    @POST("feedback/book_score")
    Observable<NewApiBaseEntity<Object>> rateAnswer(
            @FieldMap Map<String, String> pars
    );

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("pay/{type}")
    Observable<NewApiBaseEntity<Object>> payForHomework(
            @Path("type") String way,
            @Field("amount") int amount,
            @Field("bookid") int bookId
    );

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("pay/{type}")
    Observable<NewApiBaseEntity<Object>> payForHomework2(
            @Path("type") String way,
            @Field("amount") int amount,
            @Field("bookid") int bookId,
            @Field("timuid") String timuid
    );

    /**
     * 解析是否购买
     */
    @GET("homework/book_jiexi_price")
    Observable<NewApiBaseEntity<PurchaseJiexiDetail>> fetchPurchaseJiexiDetail(
            @Query("timuid") String timuid,
            @Query("only_timu") int only_timu
    );

    /**
     * purchaseJiexiByJindou and purchaseJiexiByQingdou differ only in the fixed segment after
     * buy_jiexi; both take an int book id.
     */
    @GET("book/buy_jiexi/jindou/{bookid}")
    Observable<NewApiBaseEntity<Object>> purchaseJiexiByJindou(
            @Path("bookid") int bookId);

    /**
     * Multipart twin of uploadHomeworkV5, with the same path and query parameters, but the image
     * goes as a file part instead of an img_file string field.
     */
    @Multipart
    @POST("homework/save_onepage_book_v5")
    Observable<NewApiBaseEntity<HomeworkRecord>> uploadHomeworkV5Failover(
            @Part MultipartBody.Part file,
            @Query("bookid") int bookId,
            @Query("typeid") int typeId,
            @Query("page") int page,
            @Query("app_check") int appCheck
    );

    /**
     * A form post with one field plus four query parameters; app_check is always sent because it
     * is a primitive int.
     */
    @FormUrlEncoded
    @POST("homework/save_onepage_book_v5")
    Observable<NewApiBaseEntity<HomeworkRecord>> uploadHomeworkV5(
            @Field("img_file") String img,
            @Query("bookid") int bookId,
            @Query("typeid") int typeId,
            @Query("page") int page,
            @Query("app_check") int appCheck
    );

    /**
     * The second currency variant of purchaseJiexiByJindou, same int bookid segment.
     */
    @GET("book/buy_jiexi/qingdou/{bookid}")
    Observable<NewApiBaseEntity<Object>> purchaseJiexiByQingdou(
            @Path("bookid") int bookId);

    /**
     * uploadHomework is overloaded. This three-argument form posts to
     * homework/save_onepage_book_v2 and parses HomeworkRecord. The five-argument form posts to
     * pigai/fullpage and parses TestData, so argument count chooses the endpoint.
     */
    @Multipart
    @POST("homework/save_onepage_book_v2")
    Observable<NewApiBaseEntity<HomeworkRecord>> uploadHomework(
            @Part MultipartBody.Part file,
            @Query("bookid") int bookId,
            @Query("typeid") int typeId);

    /**
     * postPigaiHomework is overloaded: one argument posts to save_onepage_home, three arguments to
     * save_onepage_book with bookid and typeid.
     */
    @Multipart
    @POST("homework/save_onepage_home")
    Observable<NewApiBaseEntity<HomeworkPigaiInfo>> postPigaiHomework(@Part MultipartBody.Part file);

    /**
     * Adds bookid and typeid as query parameters to a multipart upload; the result type matches
     * the one-argument overload.
     */
    @Multipart
    @POST("homework/save_onepage_book")
    Observable<NewApiBaseEntity<HomeworkPigaiInfo>> postPigaiHomework(@Part MultipartBody.Part file,
                                                                      @Query("bookid") int bookId,
                                                                      @Query("typeid") int typeId);

    /**
     * 解锁答案
     */
    @FormUrlEncoded
    @POST("book/unlock_log")
    Observable<NewApiBaseEntity<Object>> unlockHomeworkAnswer(@Field("bookid") String bookId,
                                                              @Field("typeid") String typeId,
                                                              @Field("page") int pageId);

    /**
     * 购买标准答案
     */
    @GET("book/buy_answer/{bookid}")
    Observable<NewApiBaseEntity<Object>> purchaseAnswer(
            @Path("bookid") int bookId);

    /**
     * The five-argument uploadHomework; query parameters are bookid, page, typeid and uitype, all
     * primitive ints and always sent.
     */
    @Multipart
    @POST("pigai/fullpage")
    Observable<NewApiBaseEntity<TestData>> uploadHomework(@Part MultipartBody.Part file,
                                                          @Query("bookid") int bookId,
                                                          @Query("page") int page,
                                                          @Query("typeid") int typeId,
                                                          @Query("uitype") int uitype);

    /**
     * 支付宝打赏
     */
    @GET("pay/give_gift_zhifubao")
    Observable<NewApiBaseEntity<Object>> zfbGivenGift(@Query("amount") String amount,
                                                      @Query("uid") String uid,
                                                      @Query("timuid") String timuid);

    /**
     * 微信打赏
     */
    @GET("pay/give_gift_weixin")
    Observable<NewApiBaseEntity<Object>> wxGivenGift(@Query("amount") String amount,
                                                     @Query("uid") String uid,
                                                     @Query("timuid") String timuid);

    /**
     * The annotation holds an absolute URL, so this request bypasses the configured base URL.
     */
    @Multipart
    @POST("http://192.168.0.200/api/pigai/itr")
    Observable<NewApiBaseEntity<TestData>> testXunfei(@Part MultipartBody.Part file);

    /**
     * 多页作业提交
     */
    @GET("homework/submit")
    Observable<NewApiBaseEntity<Object>> commitHomework(@Query("hids") String homeworkIds, @Query("usetime") long time);

    /**
     * Query map to homework/records, returning a list of HomeworkRecord.
     */
    @GET("homework/records")
    Observable<NewApiBaseEntity<List<HomeworkRecord>>> fetchHomeworkRecords(@QueryMap Map<String, String> params);

    /**
     * Form fields taken from the map; null entries are rejected by Retrofit.
     */
    @FormUrlEncoded
    @POST("goal/add_achievement")
    Observable<NewApiBaseEntity<Object>> addAchievement(@FieldMap Map<String, String> params);

    /**
     * timuid fills the path segment of the wrong-question add call.
     */
    @GET("user/incorrect/addfromtimu/{timuid}")
    Observable<NewApiBaseEntity<Object>> addAnalysis2WrongQuestion(@Path("timuid") String timuid);

    /**
     * The coupon code travels as a query parameter, so it appears in the URL.
     */
    @GET("user/quan/add_quan")
    Observable<NewApiBaseEntity<Object>> addCoupon2(@Query("code") String code);

    /**
     * friendUid is sent as fuid; deleteFriend uses the same parameter name on cancel_concern.
     */
    @GET("user/friend/make_friend")
    Observable<NewApiBaseEntity<Object>> addFriend(@Query("fuid") int friendUid);

    /**
     * Adds a book by bookid; removeHomeworkBook sends the same parameter to homework/del_book.
     */
    @GET("homework/add_book")
    Observable<NewApiBaseEntity<Object>> addHomeworkBook(@Query("bookid") int bookId);

    /**
     * id and bookid are both primitive ints and always present.
     */
    @GET("homework/add_to_book")
    Observable<NewApiBaseEntity<Object>> addHomeworkToBook(@Query("id") int id, @Query("bookid") int bookId);

    /**
     * uid is a String path segment and must not be null.
     */
    @GET("user/collect/add_onlybook_other_user/{uid}")
    Observable<NewApiBaseEntity<Object>> addOnlyBooksOfOtherUser(@Path("uid") String uid);

    @ChildRelated
    @GET("user/collect/add_onlybook/{onlyid}/1")
    Observable<NewApiBaseEntity<OnlyBook>> autoCollectOnlyBook(@Path("onlyid") String onlyId);

    /**
     * NewFriendEntity is returned directly rather than inside NewApiBaseEntity, as for concernMe
     * and myConcern.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/friend/both_concern/{page}/{limit}")
    Observable<NewFriendEntity> bothConcern(@Path("page") int page, @Path("limit") int limit);

    /**
     * Same get_tags path as zanHomework, with cai instead of zan as the fixed segment.
     */
    @GET("user/check/get_tags/cai/{uploadedId}")
    Observable<NewApiBaseEntity<List<String>>> caiHomework(@Path("uploadedId") String uploadedId);

    /**
     * No arguments; the payload is VipPurchasable.
     */
    @GET("user/vip/can_buy")
    Observable<NewApiBaseEntity<VipPurchasable>> canBuyVip();

    /**
     * Deprecated; the payload is a boxed Boolean that may need a null check before unboxing.
     */
    @Deprecated
    @GET("user/check/check/{timuid}")
    Observable<NewApiBaseEntity<Boolean>> checkAnalysisAddingStatus(@Path("timuid") String timuid);

    /**
     * No arguments; returns RecommendBookDetail items from recommend/answer_update.
     */
    @GET("recommend/answer_update")
    Observable<NewApiBaseEntity<List<RecommendBookDetail>>> checkAnswerUpdatingStatus();

    /**
     * No arguments; returns a single HomePopInfo.
     */
    @GET("recommend/pop")
    Observable<NewApiBaseEntity<HomePopInfo>> checkHomePopStatus();

    /**
     * The String bookid path segment; discollectBookById calls delete_book with the same segment.
     */
    @GET("user/collect/add_book/{bookid}")
    Observable<NewApiBaseEntity<Object>> collectBookById(@Path("bookid") String bookId);

    /**
     * No arguments; the request path alone selects the action.
     */
    @GET("user/collect/add_school_book")
    Observable<NewApiBaseEntity<Object>> collectClassBooks();

    @ChildRelated
    @GET("user/collect/add_onlybook/{onlyid}")
    Observable<NewApiBaseEntity<OnlyBook>> collectOnlyBook(@Path("onlyid") String onlyId);

    /**
     * Generic form post where controller and action both come from arguments, so it can reach any
     * two-segment path. Each value is URL-encoded, so a slash inside either is sent as %2F, not as
     * an extra segment.
     */
    @FormUrlEncoded
    @POST("{controller}/{action}")
    Observable<StringEntity> commonSave(@Path("controller") String controller,
                                        @Path("action") String action,
                                        @FieldMap Map<String, String> params);

    /**
     * page and limit as path segments; NewFriendEntity returned directly.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/friend/concern_me/{page}/{limit}")
    Observable<NewFriendEntity> concernMe(@Path("page") int page, @Path("limit") int limit);

    /**
     * question_id and id are primitive ints and always sent.
     */
    @FormUrlEncoded
    @POST("question/confirm_answer")
    Observable<NewApiBaseEntity<Object>> confirmAnswer(@Field("question_id") int questionId, @Field("id") int id);

    /**
     * The code is sent as a query parameter, so it appears in the request URL.
     */
    @GET("user/vip/exchange")
    Observable<NewApiBaseEntity<Object>> confirmCouponCode(@Query("code") String code);

    /**
     * confirmTask and doTask build the same request: a POST to user/task/confirm_task_done with a
     * type field.
     */
    @FormUrlEncoded
    @POST("user/task/confirm_task_done")
    Observable<NewApiBaseEntity<Object>> confirmTask(@Field("type") String type);

    /**
     * Paged record list; page is always present as an int.
     */
    @GET("user/vip/exchange_log")
    Observable<NewApiBaseEntity<CouponCodeRecords>> couponCodeRecords(@Query("page") int page);

    /**
     * Deletes by int id on the goal path.
     */
    @GET("goal/del_achievement")
    Observable<NewApiBaseEntity<Object>> delAchievement(@Query("id") int id);

    /**
     * The String id is omitted from the query if null.
     */
    @GET("kousuan/del_record")
    Observable<NewApiBaseEntity<Object>> delExerciseRecord(@Query("id") String id);

    /**
     * Same fuid parameter as addFriend, on cancel_concern.
     */
    @GET("user/friend/cancel_concern")
    Observable<NewApiBaseEntity<Object>> deleteFriend(@Query("fuid") int friendUid);

    /**
     * Goal deletion by int id; restartGoal takes the same parameter.
     */
    @GET("goal/del")
    Observable<NewApiBaseEntity<Object>> deleteGoal(@Query("id") int id);

    /**
     * String id as a query parameter on user/check/delete.
     */
    @GET("user/check/delete")
    Observable<NewApiBaseEntity<Object>> deleteHomework(@Query("id") String id);

    /**
     * Deletes all pages of a book and type; both ints are always sent.
     */
    @GET("homework/del_allpages")
    Observable<NewApiBaseEntity<Object>> deleteHomeworkBook(@Query("bookid") int bookId, @Query("typeid") int typeId);

    /**
     * deleteHomeworkPic and deleteHomeworkPicv2 build the same request: homework/del_onepage with
     * an int id.
     */
    @GET("homework/del_onepage")
    Observable<NewApiBaseEntity<Object>> deleteHomeworkPic(@Query("id") int id);

    /**
     * Same request as deleteHomeworkPic.
     */
    @GET("homework/del_onepage")
    Observable<NewApiBaseEntity<Object>> deleteHomeworkPicv2(@Query("id") int id);

    /**
     * Deletes one grading comment by int id.
     */
    @GET("homework/del_pigai_comment")
    Observable<NewApiBaseEntity<Object>> deletePigaiComment(@Query("id") int id);

    /**
     * deleteWrongQuestion removes the entry, while deleteWrongQuestionMedia calls del_media with
     * the same id parameter.
     */
    @GET("user/incorrect/delete")
    Observable<NewApiBaseEntity<Object>> deleteWrongQuestion(@Query("id") String id);

    /**
     * The media counterpart of deleteWrongQuestion.
     */
    @GET("user/incorrect/del_media")
    Observable<NewApiBaseEntity<Object>> deleteWrongQuestionMedia(@Query("id") String id);

    /**
     * Mirror of collectBookById on delete_book.
     */
    @GET("user/collect/delete_book/{bookid}")
    Observable<NewApiBaseEntity<Object>> discollectBookById(@Path("bookid") String bookId);

    @ChildRelated
    @GET("user/collect/delete_onlybook/{onlyid}")
    Observable<NewApiBaseEntity<Object>> discollectOnlyBook(@Path("onlyid") String onlyId);

    /**
     * Same request as confirmTask.
     */
    @FormUrlEncoded
    @POST("user/task/confirm_task_done")
    Observable<NewApiBaseEntity<Object>> doTask(@Field("type") String type);

    /**
     * Posts goal data as one serialised string; the payload is a boxed Integer.
     */
    @FormUrlEncoded
    @POST("goal/save")
    Observable<NewApiBaseEntity<Integer>> editTask(@Field("data") String data);

    /**
     * App feedback as form fields from the map.
     */
    @FormUrlEncoded
    @POST("feedback/app")
    Observable<NewApiBaseEntity<Object>> feedback(@FieldMap Map<String, String> params);

    /**
     * Reads overall grading items by id; saveAllPigai writes them back as a json field to
     * save_pigai_overall.
     */
    @GET("homework/get_pigai_overall")
    Observable<NewApiBaseEntity<List<TempPigaiItem>>> fetchAllPigai(@Query("id") int id);

    /**
     * bookid and page as int path segments, NETWORK_FIRST.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("book/one_page/{bookid}/{page}")
    Observable<NewApiBaseEntity<AreaInfo>> fetchAnalysisInfo(@Path("bookid") int bookId, @Path("page") int page);

    /**
     * Same payload type as fetchAnswerJiexiDetailByTimuidv2, which sends timuid as a query
     * parameter on homework/answer_timu instead of a path segment.
     */
    @GET("book/answer_timu/{timu_id}")
    Observable<NewApiBaseEntity<JiexiDetailInfo>> fetchAnswerJiexiDetailByTimuid(@Path("timu_id") String timuId);

    /**
     * The query-parameter form; a null timuId drops the parameter instead of throwing.
     */
    @GET("homework/answer_timu")
    Observable<NewApiBaseEntity<JiexiDetailInfo>> fetchAnswerJiexiDetailByTimuidv2(@Query("timuid") String timuId);

    /**
     * Two int path segments bookid/typeid, returning AvailableUploadItemResp.
     */
    @GET("user/check/reward_list/{bookid}/{typeid}")
    Observable<NewApiBaseEntity<AvailableUploadItemResp>> fetchAvailableUploadItems(@Path("bookid") int bookId,
                                                                                   @Path("typeid") int typeId);

    /**
     * NETWORK_FIRST, with bookid/typeid as path segments.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/info/{bookid}/{typeid}")
    Observable<NewApiBaseEntity<BasicAnalysisInfo>> fetchBasicAnalysisInfo(@Path("bookid") int bookId,
                                                                          @Path("typeid") int typeId);

    /**
     * onlyid goes in the path and isbn in the query: a null isbn just omits that parameter, while
     * a null onlyId throws when the request is built.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST, cacheAlive = 86400L)
    @GET("book/detail/{onlyid}")
    Observable<NewApiBaseEntity<BookDetail>> fetchBookDetail(@Path("onlyid") String onlyId, @Query("isbn") String isbn);

    /**
     * bookid path segment plus an id2 query parameter that is omitted if null.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("book/funcs/{bookid}")
    Observable<NewApiBaseEntity<BookFuncResp>> fetchBookFuncs(@Path("bookid") String bookId, @Query("id2") String id2);

    /**
     * cacheAlive 21600L is 6 × 3600; school_id and grade_id are always sent.
     */
    @Cache(cacheAlive = 21600L)
    @GET("book/get_school_book")
    Observable<NewApiBaseEntity<ClassBookStore>> fetchClassBooks(@Query("school_id") int schoolId,
                                                                 @Query("grade_id") int gradeId);

    @Cache
    @GET("homework/get_tiezhi")
    Observable<NewApiBaseEntity<List<Decal>>> fetchDecails();

    /**
     * Three int query parameters, always present.
     */
    @GET("homework/analysis")
    Observable<NewApiBaseEntity<HomeworkAnalysis>> fetchHomeworkAnalysisResult(@Query("bookid") int bookId,
                                                                              @Query("typeid") int typeId,
                                                                              @Query("page") int page);

    /**
     * Uses the fully qualified analysis HomeworkInfo, not the imported remedial HomeworkInfo that
     * fetchFinishedHomeworks returns.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/booklist")
    Observable<NewApiBaseEntity<com.fenledex.jj.bean.analysis.HomeworkInfo>> fetchHomeworkBookList();

    @Cache
    @GET("homework/bookpages")
    Observable<NewApiBaseEntity<BookPageInfo>> fetchHomeworkBookPages(@Query("bookid") int bookId,
                                                                      @Query("typeid") int typeId);

    /**
     * No arguments; returns HomeworkBook items.
     */
    @GET("homework/book_list")
    Observable<NewApiBaseEntity<List<HomeworkBook>>> fetchHomeworkBooks();

    /**
     * pigaiId is sent as id, NETWORK_FIRST.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/detail")
    Observable<NewApiBaseEntity<HomeworkBean>> fetchHomeworkByPigaiId(@Query("id") String pigaiId);

    /**
     * The int id is always sent; the payload is the imported HomeworkPigaiDetail.
     */
    @GET("homework/pigai_detail_v2")
    Observable<NewApiBaseEntity<HomeworkPigaiDetail>> fetchHomeworkDetectionResult(@Query("id") int id);

    /**
     * Uncached JiexiAnswerEntity for a book and type; fetchJiexiImg adds page and caches.
     */
    @GET("homework/get_jiexi")
    Observable<NewApiBaseEntity<JiexiAnswerEntity>> fetchJiexiAnswer(@Query("bookid") int bookId,
                                                                     @Query("typeid") int typeId);

    @Cache
    @GET("homework/get_jiexi_img")
    Observable<NewApiBaseEntity<JiexiImg>> fetchJiexiImg(@Query("bookid") int bookId,
                                                         @Query("typeid") int typeId,
                                                         @Query("page") int page);

    /**
     * Adds a Connect-Timeout header with value 5 to this request only; the map supplies the query
     * string.
     */
    @Cache
    @GET("homework/get_jiexi_img_v4")
    @Headers("Connect-Timeout:5")
    Observable<NewApiBaseEntity<JiexiImg>> fetchJiexiImgV2(@QueryMap Map<String, String> params);

    /**
     * Path order is bookid/page/typeid, matching the Java order.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("book/diandu2/{bookid}/{page}/{typeid}")
    Observable<NewApiBaseEntity<ReadingDetailInfo>> fetchNewReadingDetailInfos(@Path("bookid") int bookId,
                                                                              @Path("page") int page,
                                                                              @Path("typeid") int typeId);

    /**
     * bookid/typeid path segments, cache-first.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("book/content2/{bookid}/{typeid}")
    Observable<NewApiBaseEntity<NewReadingInfoResp>> fetchNewReadingInfos(@Path("bookid") int bookId,
                                                                         @Path("typeid") int typeId);

    /**
     * img_count and pigai_type are both Strings, so callers format them.
     */
    @GET("user/check/pigai_price")
    Observable<NewApiBaseEntity<PiGaiPriceBean>> fetchPiGaiPrice(@Query("img_count") String imgCount,
                                                                 @Query("pigai_type") String pigaiType);

    /**
     * aid as a query parameter; Object payload.
     */
    @GET("homework/get_pigai_comment")
    Observable<NewApiBaseEntity<Object>> fetchPigaiComment(@Query("aid") String aid);

    /**
     * This uses the com.taltetia...pigai.HomeworkPigaiDetail type. fetchHomeworkDetectionResult
     * uses the imported homework-bean type with the same simple name.
     */
    @GET("homework/pigai_detail_v3")
    Observable<NewApiBaseEntity<com.taltetia.common.homework.bean.pigai.HomeworkPigaiDetail>> fetchPigaiDetails(@Query("id") int id);

    /**
     * pages is a single String form field beside the int bookid.
     */
    @FormUrlEncoded
    @POST("user/check/pigai_price_pages")
    Observable<NewApiBaseEntity<PigaiPrice>> fetchPigaiPriceWithPages(@Field("bookid") int bookId,
                                                                      @Field("pages") String pages);

    /**
     * Cache-first, no arguments, same WeixinInfo payload type as fetchWeixinInfo.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("ad/kefu_pigai")
    Observable<NewApiBaseEntity<WeixinInfo>> fetchPigaiWeixinInfo();

    /**
     * int bookid path segment; PendingPurchaseBookInfo payload.
     */
    @GET("book/buy_jiexi_detail/{bookid}")
    Observable<NewApiBaseEntity<PendingPurchaseBookInfo>> fetchPurchasingBookInfo(@Path("bookid") int bookId);

    /**
     * fetchQywx and fetchQywxV2 are four overloads of GET contact/get_wxkf that differ only in the
     * single query parameter they add. This form adds none.
     */
    @GET("contact/get_wxkf")
    Observable<NewApiBaseEntity<CoInfo>> fetchQywx();

    /**
     * Adds timuid. fetchQywxV2(String) also takes one String, so the method name alone decides
     * between timuid and scene_id.
     */
    @GET("contact/get_wxkf")
    Observable<NewApiBaseEntity<CoInfo>> fetchQywx(@Query("timuid") String timuid);

    /**
     * An int argument selects this overload and sends role_check.
     */
    @GET("contact/get_wxkf")
    Observable<NewApiBaseEntity<CoInfo>> fetchQywxV2(@Query("role_check") int roleCheck);

    /**
     * The String overload of fetchQywxV2, which sends scene_id.
     */
    @GET("contact/get_wxkf")
    Observable<NewApiBaseEntity<CoInfo>> fetchQywxV2(@Query("scene_id") String sceneId);

    /**
     * code as a form field; ScanInfo payload.
     */
    @FormUrlEncoded
    @POST("check/get_scan_info")
    Observable<NewApiBaseEntity<ScanInfo>> fetchScanInfo(@Field("code") String code);

    /**
     * Three int path segments book_id/page/limit, cache-first.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("check_list/index/{book_id}/{page}/{limit}")
    Observable<NewApiBaseEntity<List<HomeworkCorrectingBean>>> fetchSharedHomeworks(@Path("book_id") int bookId,
                                                                                   @Path("page") int page,
                                                                                   @Path("limit") int limit);

    @Cache
    @GET("ai/sug")
    Observable<NewApiBaseEntity<SuggestionSearchKeys>> fetchSuggestionSearchKey();

    /**
     * The one-argument fetchUserArticles lists with page only; the overload below adds a uid path
     * segment.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("article/lists_user")
    Observable<NewApiBaseEntity<List<ArticleInfo>>> fetchUserArticles(@Query("page") int page);

    /**
     * uid in the path and page in the query, NETWORK_FIRST.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("article/lists_user/{uid}")
    Observable<NewApiBaseEntity<List<ArticleInfo>>> fetchUserArticles(@Path("uid") String uid, @Query("page") int page);

    /**
     * Map<String, Double>: each Double is sent via its toString, so 31.5 becomes 31.5; a null
     * value makes Retrofit throw.
     */
    @GET("search/get_district_user")
    Observable<NewApiBaseEntity<UserDistrict>> fetchUserDistrict(@QueryMap Map<String, Double> location);

    /**
     * jiexiId fills the jiexi_id segment, NETWORK_FIRST.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/pigai_jiexi/{jiexi_id}")
    Observable<NewApiBaseEntity<AnalysisInfo>> fetchUserJiexiInfo(@Path("jiexi_id") String jiexiId);

    @GET
    Observable<NewApiBaseEntity<WordCardResp>> fetchWordCards(@Url String url, @Query("page") int page);

    /**
     * Form fields from the map to goal/done.
     */
    @FormUrlEncoded
    @POST("goal/done")
    Observable<NewApiBaseEntity<Object>> finishTask(@FieldMap Map<String, String> params);

    /**
     * No arguments.
     */
    @GET("user/coupon/receive_all_coupon")
    Observable<NewApiBaseEntity<Object>> getAllCoupons();

    /**
     * No arguments; getTaskReward is the single-id counterpart.
     */
    @GET("goal/get_all_reward")
    Observable<NewApiBaseEntity<Object>> getAllReward();

    /**
     * pageId is sent as pageid.
     */
    @GET("homework/show_oneimg")
    Observable<NewApiBaseEntity<AreaInfo>> getAnswerJiexi2(@Query("pageid") int pageId);

    /**
     * Cache-first; the answers arrive as a list of strings.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("daan/answer/{bookid}")
    Observable<NewApiBaseEntity<List<String>>> getBookAnswers(@Path("bookid") String bookId);

    /**
     * bookid and type as form fields; a list of strings comes back.
     */
    @FormUrlEncoded
    @POST("daan/get_book_content")
    Observable<NewApiBaseEntity<List<String>>> getBookContent(@Field("bookid") String bookId, @Field("type") int type);

    /**
     * Deprecated NETWORK_FIRST read with uid as a path segment.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @Deprecated
    @GET("user/collect/get_book/{uid}")
    Observable<NewApiBaseEntity<List<CollectSubject>>> getCollectByUid(@Path("uid") String uid);

    /**
     * No arguments; returns SubjectHomeworkInfo items.
     */
    @GET("homework/collect_book")
    Observable<NewApiBaseEntity<List<SubjectHomeworkInfo>>> getCollectedBooks();

    /**
     * Deprecated; no arguments.
     */
    @Deprecated
    @GET("daan/get_contact_info")
    Observable<NewApiBaseEntity<ContactInfo>> getContactInfo();

    /**
     * page and limit as path segments, cache-first.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("user/coupon/get_coupon_message/{page}/{limit}")
    Observable<NewApiBaseEntity<List<NotificationSubject>>> getCouponMessages(@Path("page") int page,
                                                                             @Path("limit") int limit);

    /**
     * Uses the fully qualified ebook BookInfo, not the imported analysis BookInfo.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("book/content/{bookid}")
    Observable<NewApiBaseEntity<com.fenledex.jj.bean.ebook.BookInfo>> getEbookInfo(@Path("bookid") String bookId);

    /**
     * Deprecated; the count arrives as a String.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @Deprecated
    @GET("user/friend/concern_me_count")
    Observable<NewApiBaseEntity<String>> getFansCount();

    /**
     * Cache-first list of HomePageNotice.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("notice/homepage")
    Observable<NewApiBaseEntity<List<HomePageNotice>>> getHomePageNotices();

    @Cache
    @GET("search/groupby")
    Observable<NewApiBaseEntity<List<FilterInfo>>> getHomeworkSearchFilterItems(@QueryMap Map<String, String> params);

    /**
     * page is a String path segment, cache-first.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("daan/need_books/{page}")
    Observable<NewApiBaseEntity<List<NeedAnswerBean>>> getNeedAnswerList(@Path("page") String page);

    @ChildRelated
    @GET("user/collect/get_onlybook/{uid}")
    Observable<NewApiBaseEntity<List<OnlyBook>>> getOnlyBooks(@Path("uid") String uid);

    @Cache
    @GET("homework/get_book_content")
    Observable<NewApiBaseEntity<OriginalBookContent>> getOriginalBookContent(@Query("bookid") int bookId,
                                                                             @Query("typeid") int typeId,
                                                                             @Query("page") int page);

    /**
     * uid is an int path segment here, unlike the String uid used elsewhere.
     */
    @GET("user/profile/ucenter/{uid}")
    Observable<NewApiBaseEntity<OtherUserInfo>> getOtherUserInfo(@Path("uid") int uid);

    /**
     * pigaiId is sent as pigai_id.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/pigai_answer")
    Observable<NewApiBaseEntity<CuotiJiexiBean>> getPigaiDetail(@Query("pigai_id") String pigaiId);

    /**
     * String id as a query parameter; returns QuestionCheckEntity items.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/pigai")
    Observable<NewApiBaseEntity<List<QuestionCheckEntity>>> getPigaiInfo(@Query("id") String id);

    /**
     * Three int query parameters, always present.
     */
    @GET("homework/pigai_list_book")
    Observable<NewApiBaseEntity<List<HomeworkPigaiInfo>>> getPigaiRecords(@Query("bookid") int bookId,
                                                                          @Query("typeid") int typeId,
                                                                          @Query("page") int page);

    /**
     * NETWORK_FIRST status description by String id.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/check/pigai_status")
    Observable<NewApiBaseEntity<PigaiStatusDesc>> getPigaiStatusDesc(@Query("id") String id);

    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @ChildRelated
    @GET("homework/pigai_list_home")
    Observable<NewApiBaseEntity<List<HomeworkPigaiInfo>>> getRecentlyPigaiRecords(@Query("page") int page);

    /**
     * book_id String path segment, cache-first.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("daan/get_related_books/{book_id}")
    Observable<NewApiBaseEntity<List<DiffVersionBookBean>>> getRelatedBooks(@Path("book_id") String bookId);

    /**
     * id as an int form field.
     */
    @FormUrlEncoded
    @POST("user/task/get_reward")
    Observable<NewApiBaseEntity<Object>> getReward(@Field("id") int id);

    /**
     * Cache-first with the map as query parameters, returning SearchCount items like
     * getSearchTips.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("search/onlybookgroupby")
    Observable<NewApiBaseEntity<List<SearchCount>>> getSearchFilterItems(@QueryMap Map<String, String> params);

    /**
     * String id query; SimpleAnswerChapterAnswerResp payload.
     */
    @GET("book2/get_chapter_answer")
    Observable<NewApiBaseEntity<SimpleAnswerChapterAnswerResp>> getSimpleAnswerChapterAnswers(@Query("id") String id);

    /**
     * bookid and typeid as int query parameters.
     */
    @GET("book2/get_chapter")
    Observable<NewApiBaseEntity<SimpleAnswerChapterResp>> getSimpleAnswerChapters(@Query("bookid") int bookId,
                                                                                  @Query("typeid") int typeId);

    /**
     * No arguments; returns the imported qingdoutask Task, not the task bean used by the goal
     * calls.
     */
    @GET("user/task/mine")
    Observable<NewApiBaseEntity<List<Task>>> getTaskList();

    /**
     * Single-reward counterpart of getAllReward, by int id.
     */
    @GET("goal/get_one_reward")
    Observable<NewApiBaseEntity<Object>> getTaskReward(@Query("id") int id);

    /**
     * question_id as a String query parameter, cache-first.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("question/get_teacher_answer")
    Observable<NewApiBaseEntity<CuotiJiexiBean>> getTeachersAnswer(@Query("question_id") String questionId);

    /**
     * No arguments; returns UpdatedBook items.
     */
    @GET("daan/book_notice")
    Observable<NewApiBaseEntity<List<UpdatedBook>>> getUpdatedCollectionBooks();

    /**
     * See getUploadContentContactInfo2 for the per-book variant.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("notice/book_content_upload")
    Observable<NewApiBaseEntity<UploadContentContactInfo>> getUploadContentContactInfo();

    /**
     * imgId is sent as imgid.
     */
    @GET("homework/pigai_detail")
    Observable<NewApiBaseEntity<UserHomeworkDetail>> getUserHomeworkDetail(@Query("imgid") int imgId);

    /**
     * NETWORK_FIRST, no arguments.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("version")
    Observable<NewApiBaseEntity<VersionInfoSubject>> getVersionInfos();

    /**
     * timuid as a query parameter; VideoNeedStatus payload.
     */
    @GET("check/jiexi_video")
    Observable<NewApiBaseEntity<VideoNeedStatus>> getVideoNeedStatus(@Query("timuid") String timuid);

    /**
     * NETWORK_FIRST detail by String id.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/incorrect/detail")
    Observable<NewApiBaseEntity<WrongQuestionBean>> getWrongQuestionDetail(@Query("id") String id);

    /**
     * NETWORK_FIRST list filtered by the query map.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/incorrect/index")
    Observable<NewApiBaseEntity<List<WrongQuestionBean>>> getWrongQuestionList(@QueryMap Map<String, String> params);

    /**
     * Four path segments hid/pid/page/limit; hid is a String, the rest are ints.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("homework/zy_comment/{hid}/{pid}/{page}/{limit}")
    Observable<NewApiBaseEntity<List<SingleHomeWorkCommentSubject>>> getZyxReply(@Path("hid") String hid,
                                                                                @Path("pid") int pid,
                                                                                @Path("page") int page,
                                                                                @Path("limit") int limit);

    /**
     * hid is a boxed Long, so a null value omits the parameter.
     */
    @GET("book_search/imgs_detail")
    Observable<NewApiBaseEntity<ZyjlHomeworkDetail>> homeworkDetail(@Query("hid") Long hid);

    /**
     * page and limit path segments; NewFriendEntity returned directly.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/friend/my_concern/{page}/{limit}")
    Observable<NewFriendEntity> myConcern(@Path("page") int page, @Path("limit") int limit);

    /**
     * String bookid path segment.
     */
    @GET("user/collect/need_book/{bookid}")
    Observable<NewApiBaseEntity<Object>> needBookAnswer(@Path("bookid") String bookId);

    /**
     * Cache-first search with the map as query parameters.
     */
    @Cache(cacheStrategy = CacheStrategy.CACHE_FRIST)
    @GET("search/onlybook/v3")
    Observable<NewApiBaseEntity<NewSearchResult>> newSearch(@QueryMap Map<String, String> params);

    /**
     * The map becomes query parameters for jigou/main.
     */
    @GET("jigou/main")
    Observable<NewApiBaseEntity<OrganizationInfos>> organizationInfos(@QueryMap Map<String, String> params);

    /**
     * score is an int and always sent.
     */
    @GET("jigou/save_score")
    Observable<NewApiBaseEntity<Object>> organizationMark(@Query("id") String id, @Query("score") int score);

    /**
     * No arguments; the payload is an OssCredential.
     */
    @GET("upload/get_sts_token")
    Observable<NewApiBaseEntity<OssCredential>> ossCredential();

    /**
     * Posts any form fields from the map to pay/{type}, the catch-all among the pay calls.
     */
    @FormUrlEncoded
    @POST("pay/{type}")
    Observable<NewApiBaseEntity<Object>> payCommon(@Path("type") String way, @FieldMap Map<String, String> params);

    /**
     * amount, bid and id are primitive ints and always sent.
     */
    @FormUrlEncoded
    @POST("pay/{type}")
    Observable<NewApiBaseEntity<Object>> payForEveningNursery(@Path("type") String way,
                                                              @Field("amount") int amount,
                                                              @Field("bid") int bid,
                                                              @Field("id") int id);

    /**
     * q and content as form fields, parsed into SearchResult.
     */
    @FormUrlEncoded
    @POST("dict_en/reparse")
    Observable<NewApiBaseEntity<SearchResult>> postEnResult(@Field("q") String q, @Field("content") String content);

    /**
     * A multipart file plus hid and hids query parameters; hids is one caller-formatted String.
     */
    @Multipart
    @POST("homework/save_onepage")
    Observable<NewApiBaseEntity<PostHomeworkImg>> postHomeworkPic(@Part MultipartBody.Part file,
                                                                  @Query("hid") int hid,
                                                                  @Query("hids") String hids);

    /**
     * Form fields from the map to user/incorrect/save.
     */
    @FormUrlEncoded
    @POST("user/incorrect/save")
    Observable<NewApiBaseEntity<Object>> postWrongQuestion(@FieldMap Map<String, String> params);

    /**
     * id and url as form fields; deleteWrongQuestionMedia removes media by the same id.
     */
    @FormUrlEncoded
    @POST("user/incorrect/save_media")
    Observable<NewApiBaseEntity<Object>> postWrongQuestionMeida(@Field("id") String id, @Field("url") String url);

    /**
     * courseId is sent as cid.
     */
    @GET("cjkt/pay_v2")
    Observable<NewApiBaseEntity<Object>> purchaseCourse(@Query("cid") String courseId);

    /**
     * Mirror of addHomeworkBook.
     */
    @GET("homework/del_book")
    Observable<NewApiBaseEntity<Object>> removeHomeworkBook(@Query("bookid") int bookId);

    /**
     * Same int id parameter as deleteGoal.
     */
    @GET("goal/restart")
    Observable<NewApiBaseEntity<Object>> restartGoal(@Query("id") int id);

    /**
     * The overall grading items go as one json string field.
     */
    @FormUrlEncoded
    @POST("homework/save_pigai_overall")
    Observable<NewApiBaseEntity<Object>> saveAllPigai(@Field("id") int id, @Field("json") String json);

    /**
     * Three query parameters, one String and two ints.
     */
    @GET("book/save_answer_check_file")
    Observable<NewApiBaseEntity<Object>> saveAnswerCheckFile(@Query("img_file") String imgFile,
                                                             @Query("bookid") int bookId,
                                                             @Query("typeid") int typeId);

    /**
     * saveBookCover and saveUploadedCover both call book/save_cover; this one also sends id2.
     */
    @GET("book/save_cover")
    Observable<NewApiBaseEntity<Object>> saveBookCover(@Query("bookid") String bookId,
                                                       @Query("id2") String id2,
                                                       @Query("url") String url);

    /**
     * total and usetime are ints, always sent; wrong_timu and chapter_id are Strings omitted if
     * null.
     */
    @FormUrlEncoded
    @POST("kousuan/save_record")
    Observable<NewApiBaseEntity<Object>> saveKousuanExerciseRecord(@Field("total") int total,
                                                                   @Field("wrong_timu") String wrongTimu,
                                                                   @Field("chapter_id") String chapterId,
                                                                   @Field("usetime") int useTime,
                                                                   @Field("img") String img);

    /**
     * Fully qualified arithmetic2 KousuanInfo, distinct from the imported kousuan KousuanInfo.
     */
    @GET("kousuan/get_info")
    Observable<NewApiBaseEntity<com.fenledex.jj.other.arithmetic2.bean.KousuanInfo>> getKousuanInfo();

    /**
     * Three int query parameters, always present.
     */
    @GET("kousuan/get_chapter")
    Observable<NewApiBaseEntity<List<com.fenledex.jj.other.arithmetic2.bean.Chapter>>> getKousuanChapter(@Query("grade_id") int gradeId, @Query("volume_id") int volumeId, @Query("version_id") int versionId);

    /**
     * chapter_id as a String query parameter.
     */
    @GET("kousuan/get_timu")
    Observable<NewApiBaseEntity<List<com.fenledex.jj.other.arithmetic2.bean.Question>>> getKousuanTimuInfo(@Query("chapter_id") String chapterId);

    /**
     * Paged records; page is always sent.
     */
    @GET("kousuan/get_record")
    Observable<NewApiBaseEntity<List<com.fenledex.jj.other.arithmetic2.bean.KousuanExerciseRecord>>> getKousuanExerciseRecords(@Query("page") int page);

    /**
     * Overload of saveOriginalPhoto with book, type and page instead of a single id; both send
     * img_file to homework/save_img_source.
     */
    @GET("homework/save_img_source")
    Observable<NewApiBaseEntity<Object>> saveOriginalPhoto(@Query("bookid") int bookId,
                                                           @Query("typeid") int typeId,
                                                           @Query("page") int page,
                                                           @Query("img_file") String imgFile);

    /**
     * aid and data are Strings and type is an int; the payload is a boxed Integer.
     */
    @FormUrlEncoded
    @POST("homework/save_pigai_comment")
    Observable<NewApiBaseEntity<Integer>> savePigaiComment(@Field("aid") String aid,
                                                           @Field("type") int type,
                                                           @Field("data") String data);

    /**
     * aid and status as form fields.
     */
    @FormUrlEncoded
    @POST("homework/pigai_one")
    Observable<NewApiBaseEntity<Object>> savePigaiStatus(@Field("aid") String aid, @Field("status") int status);

    /**
     * Sends only bookid and url to book/save_cover.
     */
    @GET("book/save_cover")
    Observable<NewApiBaseEntity<Object>> saveUploadedCover(@Query("bookid") String bookId, @Query("url") String url);

    /**
     * cacheAlive 604800L with the default strategy.
     */
    @Cache(cacheAlive = 604800L)
    @GET("dict_en/v1")
    Observable<NewApiBaseEntity<SearchResult>> searchEn(@Query("q") String q);

    @Cache
    @GET("search/homeworkbook")
    Observable<NewApiBaseEntity<List<com.fenledex.jj.remedial.bean.SearchResult>>> searchHomeworkBook(@QueryMap Map<String, String> params);

    /**
     * Fully qualified remedial BookPageInfo, not the imported homework BookPageInfo.
     */
    @GET("homework/show_pages")
    Observable<NewApiBaseEntity<List<com.fenledex.jj.remedial.bean.BookPageInfo>>> showHomeworkPages(@Query("bookid") int bookId);

    /**
     * An absolute URL in the annotation, so the configured base URL is not used.
     */
    @GET("http://192.168.0.112/jiajiaot/api/temp/test_ocr")
    Observable<NewApiBaseEntity<TestResponseEntry>> testOcr();

    /**
     * One-argument transform overload, posting to ai/ask.
     */
    @FormUrlEncoded
    @POST("ai/ask")
    Observable<NewApiBaseEntity<Object>> transform(@Field("question") String question);

    /**
     * The RequestBody is sent unchanged, with its own content type, and no converter applies.
     */
    @POST("task/app")
    Observable<NewApiBaseEntity<Object>> uploadAppResult(@Body RequestBody body);

    /**
     * bookid and typeid are ints; imgs is one String.
     */
    @FormUrlEncoded
    @POST("book/add_user_book_mulu")
    Observable<NewApiBaseEntity<Object>> uploadBookMulu(@Field("bookid") int bookId,
                                                        @Field("imgs") String imgs,
                                                        @Field("typeid") int typeId);

    /**
     * Raw RequestBody sent as is.
     */
    @POST("ai/search_log")
    Observable<NewApiBaseEntity<Object>> uploadSearchLog(@Body RequestBody body);

    /**
     * Three String form fields.
     */
    @FormUrlEncoded
    @POST("tongji/share")
    Observable<NewApiBaseEntity<Object>> uploadShareInfos(@Field("moduleid") String moduleId,
                                                          @Field("type") String type,
                                                          @Field("module") String module);

    /**
     * task_id and result as form fields.
     */
    @FormUrlEncoded
    @POST("task/confirm_task")
    Observable<NewApiBaseEntity<Object>> uploadTaskResult(@Field("task_id") String taskId, @Field("result") String result);

    /**
     * Raw RequestBody sent unchanged.
     */
    @POST("task/r")
    Observable<NewApiBaseEntity<Object>> uploadVerificationInfo(@Body RequestBody body);

    /**
     * Raw RequestBody sent unchanged.
     */
    @POST("task/zy")
    Observable<NewApiBaseEntity<Object>> uploadVerifyTaskResult(@Body RequestBody body);

    /**
     * id as a query parameter.
     */
    @GET("user/quan/use_quan")
    Observable<NewApiBaseEntity<Object>> useCoupon2(@Query("id") String id);

    /**
     * Unlike the deprecated verifyCode, which puts type and phone in the path, this sends one pars
     * form field.
     */
    @FormUrlEncoded
    @POST("sms/send_v2")
    Observable<NewApiBaseEntity<Object>> verifyCode2(@Field("pars") String pars);

    /**
     * status is an int and always sent.
     */
    @GET("tongji/task")
    Observable<NewApiBaseEntity<Object>> verifyTaskState(@Query("id") String id, @Query("status") int status);

    /**
     * int id as a query parameter.
     */
    @GET("user/vip/refund")
    Observable<NewApiBaseEntity<Object>> vipRefund(@Query("id") int id);

    /**
     * NETWORK_FIRST; WalletResult is returned directly rather than inside NewApiBaseEntity.
     */
    @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
    @GET("user/wallet/all")
    Observable<WalletResult> walletAll();

    /**
     * The value is a path segment and must be non-null.
     */
    @GET("user/wallet/award_answer_shenqing/{qq}")
    Observable<NewApiBaseEntity<QbWithdrawResult>> withdrawQb(@Path("qq") String qq);

    /**
     * The zan counterpart of caiHomework.
     */
    @GET("user/check/get_tags/zan/{uploadedId}")
    Observable<NewApiBaseEntity<List<String>>> zanHomework(@Path("uploadedId") String uploadedId);

    // 目标任务（goal/*，与 goal/save、goal/done 同前缀）
    @GET("goal/template")
    Observable<NewApiBaseEntity<List<com.taltetia.common.task.bean.Task>>> goalTemplate();

    /**
     * scope 1 lists the normal goals, 3 the deleted ones.
     */
    @GET("goal/manage")
    Observable<NewApiBaseEntity<List<com.taltetia.common.task.bean.Task>>> manageGoal(@Query("scope") int scope, @Query("page") int page);

    /**
     * No arguments; returns one TaskResp.
     */
    @GET("goal/list")
    Observable<NewApiBaseEntity<com.taltetia.common.task.bean.TaskResp>> taskList();

    /**
     * int id query; TaskFinishDetail payload.
     */
    @GET("goal/detail")
    Observable<NewApiBaseEntity<com.taltetia.common.task.bean.TaskFinishDetail>> taskDetail(@Query("id") int id);

    /**
     * Same id parameter as taskDetail on goal/more_detail.
     */
    @GET("goal/more_detail")
    Observable<NewApiBaseEntity<com.taltetia.common.task.bean.TaskMoreDetail>> taskMoreDetail(@Query("id") int id);

    /**
     * day is yyyyMMdd.
     */
    @GET("goal/record_day")
    Observable<NewApiBaseEntity<com.taltetia.common.task.bean.TaskRecord>> recordDay(@Query("day") String day);

    /**
     * start_date and end_date are Strings, so the caller formats them.
     */
    @GET("goal/record_days")
    Observable<NewApiBaseEntity<com.taltetia.common.task.bean.TaskRangeRecord>> recordDays(@Query("start_date") String startDate, @Query("end_date") String endDate);
}
