/*
 * Declares the client's HTTP API as a Retrofit interface. Each abstract method binds one relative
 * path under api/ to GET or POST, and its annotated parameters fill path placeholders, query
 * strings, form-encoded bodies or multipart parts. Every call returns an RxJava 2 Observable of a
 * response type from the Subject and entity packages, and callers subscribe to receive the parsed
 * result. The interface holds no state of its own; the base URL, converters, headers and call
 * adapter come from whatever Retrofit instance creates the implementation. The areas covered are
 * login and SMS codes, books and answers, homework posts, questions, profile settings, rewards and
 * version checks.
 */
package com.fenledex.jj.helper.httphelper.http;

import com.fenledex.jj.helper.httphelper.Subject.Answer.AnswerByUser;
import com.fenledex.jj.helper.httphelper.Subject.Answer.AnswerDetail;
import com.fenledex.jj.helper.httphelper.Subject.Answer.AnswerList;
import com.fenledex.jj.helper.httphelper.Subject.Answer.MyAnswerList;
import com.fenledex.jj.helper.httphelper.Subject.AnswerDetailSubject;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubjectImpl;
import com.fenledex.jj.helper.httphelper.Subject.Book.NewTrueBook;
import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;
import com.fenledex.jj.helper.httphelper.Subject.ChapterInfoSubject;
import com.fenledex.jj.helper.httphelper.Subject.CheckUsernameSubject;
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.CommitSubject;
import com.fenledex.jj.helper.httphelper.Subject.ContentSubject;
import com.fenledex.jj.helper.httphelper.Subject.ContributePlasticSubject;
import com.fenledex.jj.helper.httphelper.Subject.ContributeSubject;
import com.fenledex.jj.helper.httphelper.Subject.CorrectHomeworkCurrentSubject;
import com.fenledex.jj.helper.httphelper.Subject.DeleteCollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.DeleteSelfFriendCircleSubject;
import com.fenledex.jj.helper.httphelper.Subject.DianZan;
import com.fenledex.jj.helper.httphelper.Subject.District;
import com.fenledex.jj.helper.httphelper.Subject.EbaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.FriendCircleCollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.Head;
import com.fenledex.jj.helper.httphelper.Subject.HomeWorkTrueSubject;
import com.fenledex.jj.helper.httphelper.Subject.IsbnSubject;
import com.fenledex.jj.helper.httphelper.Subject.LoginUserSubject;
import com.fenledex.jj.helper.httphelper.Subject.LoginWxSubject;
import com.fenledex.jj.helper.httphelper.Subject.MyTaskSubject;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.helper.httphelper.Subject.OtherPeopleInfoSubject;
import com.fenledex.jj.helper.httphelper.Subject.PictureOfAnswerSubject;
import com.fenledex.jj.helper.httphelper.Subject.QQBindSubject;
import com.fenledex.jj.helper.httphelper.Subject.QQloginSubject;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionAnsterResult;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionResult;
import com.fenledex.jj.helper.httphelper.Subject.RegisterSubject;
import com.fenledex.jj.helper.httphelper.Subject.ReplayedSubject;
import com.fenledex.jj.helper.httphelper.Subject.ResetPswSubject;
import com.fenledex.jj.helper.httphelper.Subject.ScannerSelfSubject;
import com.fenledex.jj.helper.httphelper.Subject.School;
import com.fenledex.jj.helper.httphelper.Subject.SchoolSearchSubject;
import com.fenledex.jj.helper.httphelper.Subject.Search.ImgSearchResult;
import com.fenledex.jj.helper.httphelper.Subject.SearchCount;
import com.fenledex.jj.helper.httphelper.Subject.SearchIsbn.Result;
import com.fenledex.jj.helper.httphelper.Subject.SearchResultNewNewSubject;
import com.fenledex.jj.helper.httphelper.Subject.SearchResultSubject;
import com.fenledex.jj.helper.httphelper.Subject.ShareSubject;
import com.fenledex.jj.helper.httphelper.Subject.SingleHomeWorkSubject;
import com.fenledex.jj.helper.httphelper.Subject.SingleScoreSubject;
import com.fenledex.jj.helper.httphelper.Subject.StatusSubject;
import com.fenledex.jj.helper.httphelper.Subject.TrueAnswerSubject;
import com.fenledex.jj.helper.httphelper.Subject.TrueBanner;
import com.fenledex.jj.helper.httphelper.Subject.TrueBookSubject;
import com.fenledex.jj.helper.httphelper.Subject.TrueNewFriendCircle;
import com.fenledex.jj.helper.httphelper.Subject.UploadFileSubject;
import com.fenledex.jj.helper.httphelper.Subject.UploadHomeWorkAnswerSubject;
import com.fenledex.jj.helper.httphelper.Subject.VCodeSubject;
import com.fenledex.jj.helper.httphelper.Subject.VcodeCheckSubject;
import com.fenledex.jj.helper.httphelper.Subject.VersionInfoSubject;
import com.fenledex.jj.helper.httphelper.Subject.VersionNewNewSubject;
import com.fenledex.jj.helper.httphelper.Subject.VersionSubject;
import com.fenledex.jj.helper.httphelper.Subject.WXBindSubject;
import com.fenledex.jj.helper.httphelper.Subject.WXloginSubject;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuDtaileResult;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuResult;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.TrueFriendCircleSubject;
import com.fenledex.jj.helper.httphelper.Subject.jiexianwer.JATrueResult;
import com.fenledex.jj.helper.httphelper.entity.FriendEntity;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.entity.bzda.BzdaResultEntity;
import com.fenledex.jj.helper.httphelper.entity.qd.QdLogResult;
import com.fenledex.jj.helper.httphelper.entity.qd.QingdouListEntity;
import com.fenledex.jj.helper.httphelper.entity.qd.TaskListQdEntity;
import com.fenledex.jj.helper.httphelper.entity.qd.TaskQdEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit's create() turns this interface into a proxy and parses each method's annotations the
 * first time that method is called, unless the Retrofit instance validates eagerly, so a malformed
 * annotation shows up as an exception at that first call. Several endpoints are declared more than
 * once. The paths api/login/a-wx, api/login/a-bind-type-wx, api/common/a-share_credit and
 * api/daan/a/upload_lxc_all each back two methods with different result types or field names. The
 * path api/homework/a/zy_one/hid-{x} is used by both a GET and a POST. Editing one member of such
 * a pair leaves the other unchanged.
 */
public interface HttpService {
    /**
     * 登录-用户名与密码
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api/login/a-username")
    Observable<LoginUserSubject> getLoginByUsername(@Field("username")String username, @Field("password")String password);

    /**
     * 登录-手机号与密码
     * @param phone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api/login/a-mobile")
    Observable<LoginUserSubject> getLoginByMobile(@Field("username")String phone, @Field("password")String password);

    /**
     * 注册-提交注册信息
     * @param username
     * @param password
     * @param mobile
     * @param vcode
     * @param yqm
     * @return
     */
    @FormUrlEncoded
    @POST("api/register/a-submit")
    Observable<RegisterSubject> getRegisterBy(@Field("username")String username, @Field("password")String password, @Field("mobile")String mobile, @Field("vcode")String vcode, @Field("yqm")String yqm);

    /**
     * 第三方登录-微信登陆一
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("api/login/a-wx")
    Observable<LoginWxSubject> getLoginByWx(@Field("code")String code);

    @FormUrlEncoded
    @POST("api/login/a-bind-type-wx")
    Observable<Object> bindWx(@Field("unionid") String unionid, @Field("access_token") String accessToken, @Field("openid") String openid, @Field("usernam") String usernam, @Field("password") String password);

    /**
     * 第三方登录-微信登陆二(旧)
     * @param code
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/login/a-wx")
    Observable<WXloginSubject> loginByWX(@Field("code")String code);
    /**
     * 第三方登录-微信绑定
     * @param unionid
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/login/a-bind-type-wx")
    Observable<WXBindSubject> bindWX(@Field("unionid")String unionid, @Field("access_token")String access_token, @Field("openid")String openid, @Field("usernam")String username, @Field("password")String password);

    /**
     * 第三方登录-QQ登陆二(旧)
     * @param openid
     * @param ios
     * @param accessToken
     * @param deviceId
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/login/a-qq")
    Observable<QQloginSubject> loginByQQ(@Field("openid") String openid, @Field("ios") String ios, @Field("access_token") String accessToken, @Field("DeviceId") String deviceId);
    /**
     * 第三方登录-QQ绑定
     * @param username
     * @param password
     * @param openid
     * @param access_token
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/login/a-bind-type-qq")
    Observable<QQBindSubject> bindQQ(@Field("username")String username, @Field("password")String password, @Field("openid")String openid, @Field("access_token") String access_token);

    /**
     * 第三方登录-QQ自动注册
     * @param openid
     * @param access_token
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/register/a-register_by_qq")
    Observable<QQBindSubject> autoRegistorQQ(@Field("openid")String openid, @Field("access_token")String access_token);
    /**
     * 第三方登录-微信自动注册
     * @param unionid
     * @param access_token
     * @param openid
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/register/a-register_by_wx")
    Observable<WXBindSubject> autoRegistorWx(@Field("unionid")String unionid, @Field("access_token")String access_token, @Field("openid")String openid);

    /**
     * 扫一扫--按关键字检索(n)
     * @return
     */
    @GET("api/daan/a-get_sort-word-{word}")
    Observable<Result> doSearchByWord(@Path("word") String key);

    /**
     * 登录-验证手机号程序(与修改密码公用)
     * @param phone
     * @param vcode
     * @return
     */
    @GET("api/sms/a-check-type-1-mobile-{x}-vcode-{y}")
    Observable<VcodeCheckSubject> checkVcodeWhenRegistor(@Path("x") String phone, @Path("y") String vcode);
    /**
     * 登录-重置密码
     * @param phone
     * @param vcode
     * @param password
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/login/a-setnewpassword")
    Observable<ResetPswSubject> resetPswSubject(@Field("mobile")String phone, @Field("vcode")String vcode, @Field("password")String password);

    /**
     * 扫一扫--检测ISBN(o)
     * @return
     */
    @GET("api/daan/a-get_sort-isbn-{word}")
    Observable<SearchResultSubject> doSearchByIsbn(@Path("word") String key);

    /**
     * 家校店铺--获取全部的数据
     */
    @GET("api/book/a/get_book")
    Observable<TrueBookSubject> getBook();

    /**
     * 家校店铺--设置自己的年级和册动
     * @param sid
     * @param volume
     * @return
     */
    @FormUrlEncoded
    @POST("api/book/a/set_book")
    Observable<BaseSubject> setBook(@Field("sid")String sid, @Field("volume")String volume);//年级(sid)九年级(sid=9),册别(volume):1:上册,2:下册

    /**
     * 对收藏中的书籍进行操作
     * @param action
     * @param args
     * @return
     */
    @Deprecated
    @GET("api/user/a-{action}-bookcode-{x}")
    Observable<UploadHomeWorkAnswerSubject> addOneOfCollect(@Path("action") String action, @Path("x") String args);

    /**
     * 获取收藏的书籍
     * @return
     */
    @GET("api/user/a-getcollect")
    Observable<List<CollectSubject>> getCollect();

    /**
     * 从收藏中删除一本书籍
     * @param bookCode
     * @return
     */
    @GET("api/user/a-delcollect-bookcode-{x}")
    Observable<DeleteCollectSubject> deleteOneOfCollect(@Path("x") String bookCode);

    /******家校店铺新接口***********/
    /**
     * 获取家校店铺新的数据
     * @return
     */
    @GET("api/book/a/get_book_new")
    Observable<NewTrueBook> getBookNew();

    /**
     *修改家校店铺的数据
     * @param booksort
     * @return
     */
    @FormUrlEncoded
    @POST("api/book/a/set_book_new")
    Observable<BaseSubject> setBookNew(@Field("booksort") String booksort);

    /**
     * 解析--获取全部的解析(n)
     * @param bookid
     * @return
     */
    @GET("api/daan/a/get_answer_detail/bookid-{x}")
    Observable<List<AnswerDetailSubject>> getAnswerDetail(@Path("x") int bookid);

    /**
     * 解析--获取全部的内容(n)
     * @param bookid
     * @return
     */
    @GET("api/daan/a/get_content_detail/bookid-{x}")
    Observable<List<ContentSubject>> getContentDetail(@Path("x") int bookid);

    /**
     * 新增解析--获取解析
     * @param bookid
     * @param chapterid
     * @param questionid
     * @return
     */
    @GET("api/textbook_jiexi/a/get_timu/bid/{bid}/cid/{cid}/timuid/{timuid}")
    Observable<JATrueResult> getTimu(@Path("bid") int bookid, @Path("cid") int chapterid, @Path("timuid") int questionid);

    /**
     * 新增解析--提交评论
     * @return
     */
    @FormUrlEncoded
    @POST("api/textbook_jiexi/a/make_comment")
    Observable<String> makecomment(@FieldMap Map<String,String> map);

    /**
     * 扫一扫--获取答案详情(n)
     * @param bookMd5
     * @param upid
     * @return
     */
    @Deprecated
    @GET("api/daan/a/get_uid_answer/book_md5/{book_md5}/upid/{upid}")
    Observable<AnswerDetail> getAnswer(@Path("book_md5") String bookMd5, @Path("upid")int upid);

    /**
     * 新的扫一扫--根据md5获取答案详情
     * @param bookmd5
     * @return
     */
    @GET("api/daan/a/get_other_answer/book_md5/{bookId}")
    Observable<AnswerList> getListAnswer(@Path("bookId") String bookmd5);

    /**
     * 获取自己上传的答案
     * @param bookId
     * @return
     */
    @GET("api/daan/a/get_my_answer/book_id/{id}")
    Observable<MyAnswerList> getMyAnswer(@Path("id") int bookId);

    /**
     * 获取某本书籍的答案图片
     * @param bookId
     * @return
     */
    @GET("api/daan/a-answer-id-{x}")
    Observable<PictureOfAnswerSubject> getTargetBookAnswerPics(@Path("x") int bookId);

    /**
     * 点度--获取所有的章节
     * @param bookId
     * @return
     */
    @GET("api/textbook_diandu/a-get_chapter-bookid-{id}")
    Observable<List<DianDuResult>> getChapter(@Path("id") int bookId);

    /**
     * 点读--获取对应参数的章节详情
     * @param bookId
     * @return
     */
    @GET("api/textbook_diandu/a-get_detail-bookid-{id}")
    Observable<List<DianDuDtaileResult>> getDianduDetail(@Path("id") int bookId);

    /**
     * Same shape as getChapter, but under the textbook_gendu prefix. The bookId is substituted
     * inside the last path segment, so bookId 12 requests
     * api/textbook_gendu/a-get_chapter-bookid-12. The JSON array is read into a List of
     * GenduChapter, which is named by its full package because it is not among the imports.
     * saveScore below writes under the same textbook_gendu prefix.
     */
    @GET("api/textbook_gendu/a-get_chapter-bookid-{id}")
    Observable<List<com.fenledex.jj.helper.httphelper.Subject.gendu.GenduChapter>> getGenduChapter(@Path("id") int bookId);

    /**
     * 作业提交--获得某本书籍的章节信息
     * @param bookId
     * @return
     */
    @GET("api/homework/a/get_chapter/bookid/{x}")
    Observable<ChapterInfoSubject> getChapterInfo(@Path("x") int bookId);

    /**
     * 听写--保存成绩
     * @param book_type
     * @param score
     * @return
     */
    @GET("api/textbook_gendu/a-save_score-id-{id}-score-{score}")
    Observable<String> saveScore(@Path("id") int book_type, @Path("score") int score);

    /**
     * 作业提交--对作业进行评分
     * @param hid
     * @param comment
     * @param rate
     * @return
     */
    @FormUrlEncoded
    @POST("api/homework/a/zy_rate")
    Observable<BaseSubject> givenScore(@Field("hid")int hid, @Field("comment")String comment, @Field("rate")int rate);

    /**
     * 作业提交--1、待我矫正--获取批改的作业列表
     * @param gid
     * @param sid
     * @param vid
     * @param ver
     * @param page
     * @return
     */
    @GET("api/homework/a/no_correct_zy/gid/{x}/sid/{y}/vid/{z}/ver/{t}/page/{p}")
    Observable<CorrectHomeworkCurrentSubject> getCorrectHomeworkList(@Path("x") int gid, @Path("y") int sid, @Path("z")int vid, @Path("t") int ver, @Path("p") int page);

    /**
     * 作业提交--对作业进行评论
     * @param hid
     * @param comment

     */
    @FormUrlEncoded
    @POST("api/homework/a/zy_comment")
    Observable<CommitSubject> uploadComment(@Field("hid")int hid, @Field("comment")String comment);

    /**
     * 作业提交--回复某条评论
     * @param hid
     * @param replyId
     * @param comment
     * @return
     */
    @FormUrlEncoded
    @POST("api/homework/a/for_reply")
    Observable<ReplayedSubject> replayCurrentCommit(@Field("hid")int hid, @Field("reply_id")int replyId, @Field("comment")String comment);
    /**
     * 获取精彩点评的大图
     * @param hid
     * @return
     */
    @GET("api/homework/a/zy_one/hid-{x}")
    Observable<SingleHomeWorkSubject> singleHomeWorkDetail(@Path("x")int hid);
    /**
     * 作业提交--发表设置上传作业
     * @param bookid
     * @param uid
     * @param type
     * @param page
     * @return
     */
    @GET("api/homework/a/get_new_zyq/bookid/{bookid}/zy_uid/{uid}/h_type/{type}/page/{page}")
    Observable<TrueNewFriendCircle> getNewZyq(@Path("bookid") int bookid, @Path("uid") int uid, @Path("type") int type, @Path("page") int page);

    /**
     * 朋友圈--获取朋友圈的消息
     */
    @GET("api/homework/a/zyq_message")
    Observable<List<NotificationSubject>> getNotifications();
    /**
     * 朋友圈--删除一些消息
     * @param ids
     */
    @FormUrlEncoded
    @POST("api/homework/a/delete_message")
    Observable<BaseSubject> deleteNotification(@Field("del_ids")String ids);

    /**
     * 推荐的朋友
     * @param map
     * @return
     */
    @GET("api/user/a/getfriend")
    Observable<FriendEntity> getConcentFriend(@QueryMap Map<String, String> map);

    /**
     * 加好友
     * @param friendUid 自己通讯录里面的号码的uid
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/user/a/make_friends")
    Observable<BaseSubject> addFriend(@Field("fuid") int friendUid);

    /**
     * 朋友圈--新建作业的收藏按钮
     * @param hid
     * @return
     */
    @FormUrlEncoded
    @POST("api/homework/a/zy_collect")
    Observable<FriendCircleCollectSubject> addFriendCollect(@Field("hid") int hid);

    /**
     * 朋友圈--作业收藏中删除一本书籍的教程
     * @param hid
     * @return
     */
    @FormUrlEncoded
    @POST("api/homework/a/del_homework_collect")
    Observable<BaseSubject> deleteOneHomeWork(@Field("hid") int hid);

    /**
     * 好友列表面
     * @param fuid
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("api/user/a/cancel_concern")
    Observable<BaseSubject> deleteOneFriend(@Field("fuid") int fuid);

    /**
     * 上传照片到某个课本(每次同步上传一张图)
     * @param answerImgs
     * @param bookId
     * @return
     */
    @FormUrlEncoded
    @POST("api/daan/a/upload_answer")
    Observable<UploadHomeWorkAnswerSubject> uploadPicturesToservice(@Field("answer_img") String answerImgs, @Field("bookid") int bookId);
    /**
     * 作业提交--预约一本书，提醒售货员进行相关的上传课本
     * @param bookName
     * @param cip_img
     * @param cover_img
     * @param grade_id
     * @param isbn
     * @param subject_id
     * @param version
     * @param volumes_id
     * @param banci
     * @param yinci
     * @return
     */
    @FormUrlEncoded
    @POST("api/daan/a/need_upload")
    Observable<BaseSubject> needUpload(@Field("book_name")String bookName, @Field("cip_img")String cip_img, @Field("cover_img")String cover_img, @Field("grade_id")int grade_id
            , @Field("isbn")String isbn, @Field("subject_id")int subject_id, @Field("version")String version
            , @Field("volumes_id")int volumes_id,@Field("banci")String banci, @Field("yinci")String yinci);
    /**
     * 作业提交--获取作业批改中的最新作业列表
     * @return
     */
    @GET("api/homework/a/get_zyq/zy_uid/{x}/page/{p}")
    Observable<TrueFriendCircleSubject> getTargetUidCircleInfo(@Path("x") int zy_uid, @Path("p") int page);

    /**
     * 朋友圈--获取Target数据
     * @return
     */
    @GET("api/homework/a/get_zyq/bookid-{y}/page-{z}")
    Observable<TrueFriendCircleSubject> getTargetBookidCircleInfo(@Path("y") int bookid, @Path("z") int page);

    /**
     * 作业提交--获取我的作业圈中的最新作业列表
     * @return
     */
    @GET("api/homework/a/get_zyq/page/{p}")
    Observable<TrueFriendCircleSubject> getMineCircleInfo(@Path("p") int page);

    /**
     * Posts to api/homework/a/homework_operate, the same path as maskingOption below, sending the
     * homework id under the key id together with op and type. The two methods differ only in which
     * keys reach the server. A caller moving from one to the other also moves the id from key id
     * to key hid and adds or drops type. The op value is chosen by the caller and is not checked
     * here.
     */
    @FormUrlEncoded
    @POST("api/homework/a/homework_operate")
    Observable<BaseSubject> prosecuteReport(@Field("id") int hid, @Field("op") String op, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/homework/a/homework_operate")
    Observable<BaseSubject> maskingOption(@Field("hid") int hid, @Field("op")String op);

    /**
     * 朋友圈--家校作业--点赞
     * @param type
     * @param hid
     * @return
     */
    @FormUrlEncoded
    @POST("api/homework/a/homework_like")
    Observable<DianZan> homeworkLike(@Field("type") String type, @Field("hid") int hid);


    /**
     * 朋友圈--删除朋友圈
     *
     * @param hid
     * @return
     */
    @GET("api/homework/a/del_homework/hid/{x}")
    Observable<DeleteSelfFriendCircleSubject> deleteSelfFriendCircleItem(@Path("x") int hid);

    /**
     * 朋友圈--上传作业至朋友圈
     * @param descript
     * @param chapter_id
     * @param chapter_name
     * @param bookid
     * @param pic
     * @param book_name
     * @return
     */
    @FormUrlEncoded
    @POST("api/homework/a/upload_homework")
    Observable<BaseSubject> sendContentToFriendCircle(@Field("pic")String pic, @Field("bookid")int bookid, @Field("book_name")String book_name, @Field("chapter_id")int chapter_id,
                                                      @Field("chapter_name")String chapter_name, @Field("descript")String descript);

    /**
     * 朋友圈--上传数据到朋友圈
     * @param pic
     * @param bookid
     * @param book_name
     * @param chapter_id
     * @param chapter_name
     * @param h_type
     * @param h_credit
     * @return
     */
    @FormUrlEncoded
    @POST("api/homework/a/upload_homework_new")
    Observable<BaseSubject> uploadHomeworkNew(@Field("pic")String pic, @Field("bookid")int bookid, @Field("book_name")String book_name, @Field("chapter_id")int chapter_id,
                                                      @Field("chapter_name")String chapter_name, @Field("descript")String descript,@Field("h_type")int h_type,@Field("h_credit")int h_credit);

    /**
     * 作业提交--获取单个作业详情
     * @param hid
     * @return
     */
    @Deprecated
    @GET("api/homework/a/zy_one/hid/{x}")
    Observable<List<SingleScoreSubject>> getSingleScore(@Path("x") int hid);

    /**
     * 作业提交--获取单个作业的详情,获取SingleHomeWorkSubject自己的详情
     * @param hid
     * @param token
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @POST("api/homework/a/zy_one/hid-{x}")
    Observable<SingleHomeWorkSubject> getSingleHomeWorkInfo(@Path("x") int hid,@Field("token") String token,@Field("DeviceId") String deviceId);

    /**
     * 作业提交--获取作业详情
     * @return
     */
    @GET("api/homework/a/get_homework")
    Observable<HomeWorkTrueSubject> getHomeWorkInfos();

    /**
     * 获取作业数
     */
    @GET("api/user/a-shaoyishao")
    Observable<ScannerSelfSubject> getScannerInfo();

    /**
     * 我的--家校任务
     */
    @GET("api/user/a-mytask")
    Observable<MyTaskSubject> getTaskInfo();

    /**
     * 我的--确认任务完成
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/a/confirm_task_done")
    Observable<BaseSubject> doTask(@Field("type") String type);

    /**
     * 我的--设置性别
     */
    @FormUrlEncoded
    @POST("api/user/a/set_gender")
    Observable<BaseSubject> setGender(@Field("gender") String gender);

    /**
     * 我的--设置真实姓名
     */
    @FormUrlEncoded
    @POST("api/user/a/set_realname")
    Observable<BaseSubject> setRealname(@Field("realname")String realname);

    /**
     * 我的--设置生日
     */
    @FormUrlEncoded
    @POST("api/user/a/set_birthday")
    Observable<BaseSubject> setBirthday(@Field("year")int year,@Field("month")int month,@Field("day")int day);

    /**
     * 我的--设置学校
     */
    @GET("api/user/a-setschool-id-{x}")
    Observable<StatusSubject> setSchool(@Path("x") int schoolid);

    /**
     *我的--获取城市
     * @param sid
     * @return
     */
    @GET("api/user/a/get_district/id/{id}")
    Observable<District> getDistrict(@Path("id") int sid);

    /**
     *我的--设置年级
     * @param sid
     * @return
     */
    @GET("api/user/a-setgrade-id-{x}")
    Observable<StatusSubject> setGrade(@Path("x") int sid);

    /**
     *我的--获取学校
     * @param city
     * @param dis
     * @param school_nature
     * @return
     */
    @GET("api/user/a/get_school/id1/{id1}/id2/{id2}/id3/{id3}")
    Observable<School> getSchool(@Path("id1") int city,@Path("id2") int dis,@Path("id3") int school_nature);

    /**
     * 我的--上传头像
     */
    @Multipart
    @Deprecated
    @POST("api/upload/type-{type}")
    Observable<Head> uploadHead(@Part MultipartBody.Part file, @Path("type")String type);
    /**
     * 我的--修改头像
     */
    @Multipart
    @POST("api/upload/is_cover-{x}-addsy-{y}")
    Observable<UploadFileSubject> uploadFile(@Path("x")int is_cover, @Path("y")int addsy, @Part("file\"; filename=\"image.jpg\"") RequestBody file);

    /***
     * 教辅上传首页电子书
     */
    @GET("api/daan/a/get_upload_lxc/status-no")
    Observable<ContributePlasticSubject> oneToThree();

    /**
     * The three methods that read api/daan/a/get_upload_lxc differ only in the status suffix.
     * oneToThree asks for status-no, this method for status-yes, and oneToOne for status-at. The
     * digit in each name does not match a status value, so choose a method by the status segment
     * in its path. All three parse into ContributePlasticSubject, so one response type serves
     * every status.
     */
    @GET("api/daan/a/get_upload_lxc/status-yes")
    Observable<ContributePlasticSubject> oneToTwo();

    /**
     * Requests the status-at variant of the same list. It takes no parameters, so every call sends
     * an identical URL and the answer depends only on what the HTTP client attaches and on server
     * state.
     */
    @GET("api/daan/a/get_upload_lxc/status-at")
    Observable<ContributePlasticSubject> oneToOne();

    /***
     * 教辅上传答案
     */
    @GET("api/daan/a/get_upload_answer/type/daan/status-at")
    Observable<ContributeSubject> twoToOne();

    /**
     * Together with twoToOne above and the four methods below, this forms a fixed grid over
     * api/daan/a/get_upload_answer. The type segment is daan for twoToOne through twoToThree and
     * content for twoToFour through twoToSix. Within each group of three, the status runs at, yes,
     * no. This method is type daan with status-yes.
     */
    @GET("api/daan/a/get_upload_answer/type/daan/status-yes")
    Observable<ContributeSubject> twoToTwo();

    /**
     * Type daan with status-no, which closes the daan group; every entry of the grid parses into
     * ContributeSubject.
     */
    @GET("api/daan/a/get_upload_answer/type/daan/status-no")
    Observable<ContributeSubject> twoToThree();

    /**
     * Opens the content group: the same status-at suffix as twoToOne, but with type content, so
     * the two calls differ in one path segment.
     */
    @GET("api/daan/a/get_upload_answer/type/content/status-at")
    Observable<ContributeSubject> twoToFour();

    /**
     * Type content with status-yes, the content counterpart of twoToTwo.
     */
    @GET("api/daan/a/get_upload_answer/type/content/status-yes")
    Observable<ContributeSubject> twoToFive();

    /**
     * Type content with status-no, the content counterpart of twoToThree and the last cell of the
     * six-method grid.
     */
    @GET("api/daan/a/get_upload_answer/type/content/status-no")
    Observable<ContributeSubject> twoToSix();


    /**
     * Map-based overload of needUpload. It posts to the same api/daan/a/need_upload path as the
     * ten-parameter version above but is parsed into BaseSubjectImpl instead of BaseSubject. Each
     * entry of the map becomes one form field, in the map's iteration order. For example, an
     * ordered map {book_name=A, isbn=9} produces the body book_name=A&isbn=9. Retrofit throws
     * IllegalArgumentException when the map, any key or any value is null, so callers leave absent
     * values out instead of storing null.
     */
    @FormUrlEncoded
    @POST("api/daan/a/need_upload")
    Observable<BaseSubjectImpl> needUpload(@FieldMap Map<String, String> map);


    /**
     * 教辅上传答案--上传基本信息
     * @param book_name
     * @param cip_img
     * @param cover_img
     * @param chapter_img
     * @param grade_id
     * @param isbn
     * @param subject_id
     * @param token
     * @param version
     * @param volumes_id
     * @param banci
     * @param yinci
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @POST("api/daan/a/upload_lxc_all")
    Observable<BaseSubject> upload_lxc_all(@Field("book_name") String book_name, @Field("cip_img") String cip_img,
                                                           @Field("cover_img") String cover_img,@Field("chapter_img")String chapter_img,@Field("grade_id") int grade_id,
                                                           @Field("isbn") String isbn, @Field("subject_id") int subject_id, @Field("token") String token,
                                                           @Field("version") String version, @Field("volumes_id") int volumes_id, @Field("banci") String banci,
                                                           @Field("yinci") String yinci, @Field("DeviceId") String deviceId);
    /**
     * 教辅上传答案--上传作业内容
     * @param bookid
     * @param content_img
     * @param list_img
     * @return
     */
    @FormUrlEncoded
    @POST("api/daan/a/upload_need")
    Observable<StatusSubject> uploadContent(@Field("bookid") int bookid, @Field("content_img") String content_img,
                                                 @Field("list_img") String list_img);

    /**
     * 教辅上传答案--上传作业内容
     * @return
     */
    @FormUrlEncoded
    @POST("api/daan/a/upload_lxc_all")
    Observable<BaseSubject> uploadLxcAll(@Field("book_name") String book_name, @Field("subject_id") int subject_id,
                                                     @Field("grade_id") int grade_id, @Field("volumes_id") int volumes_id,
                                                     @Field("cover_img") String cover_img, @Field("cip") String cip,
                                                     @Field("chapter_img") String chapter_img, @Field("version") String version);

    /**
     * 教辅上传答案--上传作业列表
     * @param page 上传列表
     * @return
     */
    @GET("api/daan/a/upload_list/page-{page}")
    Observable<TrueAnswerSubject> uploadAnswerList(@Path("page") int page);
    /***
     * 我的问答--我的提问列表
     * @param map 查询参数
     */
    @GET("api/question/a/question_list")
    Observable<QuestionResult> getQuestionList(@QueryMap Map<String,String> map);

    /***
     * 我的问答--我的提问详情
     * @param id 试题id
     * @param page 页数
     */
    @GET("api/question/a/question_detail/id/{id}/page/{page}")
    Observable<QuestionAnsterResult> getQuestionDetail(@Path("id") int id, @Path("page") int page);
    /***
     * 我的问答--我的提问详情
     * @param id 试题id
     * @param page 页数
     * @param limit 每页条数
     */
    @GET("api/question/a/question_detail/id/{id}/page/{page}/limit/{limit}")
    Observable<QuestionAnsterResult> getQuestionDetail(@Path("id") int id, @Path("page") int page, @Path("limit") int limit);

    /***
     * 我的问答--某用户的回答列表
     * @param questionId 试题id
     * @param uid 用户id
     * @param page 页数
     */
    @GET("api/question/a/answer_detail/question_id/{qid}/uid/{uid}/page/{page}")
    Observable<AnswerByUser> answerListByUid(@Path("qid") int questionId, @Path("uid") int uid, @Path("page") int page);

    /***
     * 我的问答--确认答案
     * @param map
     */
    @FormUrlEncoded
    @POST("api/question/a/confirm_answer")
    Observable<DianZan> confirmAnswer(@FieldMap Map<String, String> map);

    /**
     * 我的问答--点赞
     * @return
     */
    @FormUrlEncoded
    @POST("api/daan/a/answer_like")
    Observable<DianZan> answerLike(@Field("type") String type, @Field("book_md5") String book_md5, @Field("up_uid") int up_uid);

    /**
     * 试题回复
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/question/a/make_answer")
    Observable<DianZan> postCommon(@FieldMap Map<String, String> map);

    /**
     * 我的-我的教师答疑-回复
     * @param map
     */
    @FormUrlEncoded
    @POST("api/teacher_question/a/reply_teacher_answer")
    Observable<DianZan> replyTeacherAnswer(@FieldMap Map<String, String> map);

    /**
     * 我要提问
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api/question/a/make_question")
    Observable<DianZan> tiwen(@FieldMap Map<String, String> map);

    /**
     * 我的-我的教师答疑
     * @param id 用户id
     * @param page 页数
     * @return
     */
    @GET("api/teacher_question/a/get_teacher_answer/id/{id}/page/{page}")
    Observable<BzdaResultEntity> getTeacherAnswer(@Path("id") int id, @Path("page") int page);

    /**
     * 获取分享后的数据
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("api/common/a-share_credit")
    Observable<Integer> getScoreAfterShare(@Field("type")String type);

    /**
     * 获取其他人的个人信息
     */
    @Deprecated
    @GET("api/user/a/get_person/uid/{x}")
    Observable<OtherPeopleInfoSubject> getOtherPeopleInfo(@Path("x")int guid);

    /**
     * 搜索--查询热门搜索关键字
     */
    @GET("api/recommend/a-hot_search")
    Observable<List<String>> hotSearch();

    @GET("api/search/word/{word}/index/zuoyeben2/page/{page}")
    Observable<SearchResultNewNewSubject> doSearch2(@Path("word")String word, @Path("page")int page, @QueryMap Map<String,Integer> kind);
    /**
     * 搜索
     * @return SearchResultNewNewSubject
     */
    @GET("api/search/word/{word}/index/zuoyeben2/{type}/{type_value}/page/{page}")
    Observable<SearchResultNewNewSubject> doSearch2(@Path("word")String word, @Path("type")String type,
                                       @Path("type_value")int type_value, @Path("page")int page);

    /**
     * 搜索--作业搜索
     * @return
     */
    @GET("api/search/word-{x}-index-zuoyeben/page/{y}")
    Observable<SearchResultSubject> doHomeworkKeyWordSearch(@Path("x") String key, @Path("y") int page);

    /**
     * 搜索--学校搜索
     */
    @GET("api/search/word-{x}-index-xuexiao")
    Observable<SchoolSearchSubject> searchSchool(@Path("x") String key);

    /**
     * 搜索细节--图片搜索
     * @return
     */
    @Multipart
    @POST("api/searchimg/a-cover")
    Observable<ImgSearchResult> searchByImg(@Part MultipartBody.Part file);

    /**
     * 签到完成分享朋友圈
     */
    @FormUrlEncoded
    @POST("api/common/a-share_credit")
    Observable<ShareSubject> shareCredit(@Field("type") String type);


    /**
     * 发送验证码
     */
    @GET("api/sms/a-send-type-1-mobile-{x}")
    Observable<VCodeSubject> sendVcodeToTargetPhone(@Path("x") String phone);

    /**
     * 登录--检查用户名是否合法
     */
    @FormUrlEncoded
    @POST("api/check/a-username")
    Observable<CheckUsernameSubject> checkUserName(@Field("username") String username);

    /**
     * 检测ISBN
     * @param word
     * @return IsbnSubject
     */
    @GET("api/daan/a/get_sort/isbn-{x}")
    Observable<IsbnSubject> checkIsbn(@Path("x") String word);

    /**
     * 获取书籍详情
     */
    @GET("api/daan/a-book3-id-{x}-v-{v}")
    Observable<BookDetailSubject> getBookDetailInfo(@Path("x") int statu, @Path("v") int volume);
    /**
     * 获取轮播图
     */
    @GET("api/ad/a-banner")
    Observable<TrueBanner> getBanner();

    /**
     * 通用GET请求
     */
    @GET("api/{action}")
    Observable<String> get(@Path("action") String action);

    /**
     * 我的--蒙版列表
     */
    @GET("api/user/a/get_mask_list")
    Observable<String> getMaskList();

    /**
     * 我的--取消蒙版
     */
    @FormUrlEncoded
    @POST("api/user/a/cancel_mask")
    Observable<BaseSubject> cancelMask(@Field("muid")int muid);

    /**
     * 家校邦财--获取我的累计收益
     */
    @GET("api/user/a/qingdou_log")
    Observable<QdLogResult> qingdouLog(@Query("page") int page);

    /**
     * GETs api/user/a/task with type as a query parameter; for example, type x gives
     * api/user/a/task?type=x. A null type is omitted, which leaves the bare path. The response
     * parses into TaskQdEntity. Unlike the POST methods next to it, this call sends no token
     * field.
     */
    @GET("api/user/a/task")
    Observable<TaskQdEntity> lqQingdou(@Query("type") String type);

    /**
     * Posts a reward id together with a token in the form body, so the caller supplies the token
     * on every call. The int id is sent as decimal text; for example, 7 becomes id=7. The result
     * is the generic BaseSubject rather than a reward-specific type, so callers learn only what
     * that shared type carries.
     */
    @FormUrlEncoded
    @POST("api/user/a/get_reward")
    Observable<BaseSubject> getQingdou(@Field("id") int id, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/user/a/get_task_status")
    Observable<TaskListQdEntity> getTaskListStatus(@Field("token") String deviceId);

    /**
     * Follows the same pattern as getTaskListStatus: a single form field token, filled from a
     * parameter named deviceId, is posted to api/user/a/get_reward_list, and the response is read
     * into QingdouListEntity. With exactly one field, a null argument is skipped and the request
     * goes out with an empty form body rather than failing.
     */
    @FormUrlEncoded
    @POST("api/user/a/get_reward_list")
    Observable<QingdouListEntity> lqQingdouList(@Field("token") String deviceId);

    /**
     * 获取题库模块数量
     * @param actioin
     * @return
     */
    @GET("api/{action}")
    Observable<List<SearchCount>> getSearchCount(@Path("action") String actioin, @QueryMap Map<String, String> map);

    /**
     * 请求答案
     * @param bookid
     * @return
     */
    @FormUrlEncoded
    @POST("api/daan/a/need_answer")
    Observable<BaseSubject> needAnswer(@Field("bookid") int bookid);


    /**
     * 版本更新接口
     */
    @GET("api/version")
    Observable<VersionInfoSubject> getVersionInfo();

    /**
     * 教材版本接口
     */
    @GET("api/book/a/get_version_v2/sid/{x}")
    Observable<VersionSubject> getVersion(@Path("x") String sid);
    /**
     * Overload of getVersion that adds a version segment. Sid 9 with version abc requests
     * api/book/a/get_version_v2/sid/9/version/abc, while the one-argument form stops after the sid
     * segment. Both forms parse into VersionSubject. Both values are percent-encoded Strings, so
     * spaces or non-ASCII text arrive as escapes within one segment. A null value makes Retrofit
     * throw, since path parameters cannot be null.
     */
    @GET("api/book/a/get_version_v2/sid/{x}/version/{y}")
    Observable<VersionSubject> getVersion(@Path("x") String sid,@Path("y") String version);

    /**
     * 新教材版本
     * @param sid
     * @param press_name
     * @return
     */
    @GET("api/book/a/get_press/sid/{sid}/press_name/{pn}")
    Observable<VersionNewNewSubject> getVersionNew(@Path("sid") String sid,@Path("pn") String press_name);

    /**
     * 切换门户，缴费界面
     * @param type
     * @param amount
     * @return
     */
    @GET("api/pay")
    Observable<StringEntity> createOrder(@Query("a") String type, @Query("amount") String amount);

    /**
     * Posts a single coupon_id field to api/user/coupon/use_coupon, a path without the a segment
     * that the other api/user paths in this interface carry. The result is the generic
     * NewApiBaseEntity with an Object payload, so the data part is not bound to a specific class.
     * Callers read what the wrapper exposes or convert the payload themselves.
     */
    @FormUrlEncoded
    @POST("api/user/coupon/use_coupon")
    Observable<NewApiBaseEntity<Object>> useCoupon(@Field("coupon_id") String id);

    /**
     * Posts one gps form field to api/i/a-gps and reads the reply as BaseSubject. The string
     * passes through unchanged apart from form URL encoding, so its format is set entirely by the
     * caller. A null gps is skipped, which sends an empty body.
     */
    @FormUrlEncoded
    @POST("api/i/a-gps")
    Observable<BaseSubject> sendDeviceInfo(@Field("gps")String gps);


    /**
     * Requests an SMS code with type 2 in the path, whereas sendVcodeToTargetPhone uses type 1.
     * The number is substituted inside the segment a-send-type-2-mobile-{x}, so telNumber 123
     * gives api/sms/a-send-type-2-mobile-123. The reply is parsed into EbaseSubject rather than
     * the VCodeSubject used by the type 1 sender.
     */
    @GET("api/sms/a-send-type-2-mobile-{x}")
    Observable<EbaseSubject> getCorrectPswVcode(@Path("x") String telNumber);

    /**
     * Checks a code on the type 2 path, mirroring checkVcodeWhenRegistor, which uses type 1. Both
     * placeholders sit in one segment, so telnumber 123 and pswVcode 456 give
     * api/sms/a-check-type-2-mobile-123-vcode-456. The type digit here matches getCorrectPswVcode,
     * so change both paths together if either one moves.
     */
    @GET("api/sms/a-check-type-2-mobile-{x}-vcode-{y}")
    Observable<EbaseSubject> vitifyCoorectPswVcode(@Path("x") String telnumber,@Path("y") String pswVcode);
}
