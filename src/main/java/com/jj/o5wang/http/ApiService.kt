/*
 * Declares the Retrofit contract for the app's backend. Each suspend method maps to one relative
 * endpoint under BASE_URL, and Retrofit's generated implementation builds the request purely from
 * the annotations. GET methods put their arguments into the URL query, @FormUrlEncoded POSTs put
 * @Field and @FieldMap values into a form body, and the three @Multipart methods send one file
 * part. Every payload comes back wrapped in HttpResponse<T>. Several endpoints are declared more
 * than once with different parameter sets or return types, so the overload the caller picks
 * decides what goes on the wire. Non-2xx statuses surface as Retrofit's HttpException and
 * transport failures as IOException, both thrown from the suspend call, which must run inside a
 * coroutine.
 */
package com.jj.o5wang.http

import com.fenledex.jj.bean.bookdetail.BookFuncResp
import com.jj.common.utils.today
import com.jj.compose.network.PrincipalManage
import com.jj.compose2.coin.CoinBean
import com.jj.o5wang.add_question.Homeworks
import com.jj.o5wang.add_question.QuestionDetailInfo
import com.jj.o5wang.add_question.RemovedImgInfo
import com.jj.o5wang.add_question.WrongQuestionInfos
import com.jj.o5wang.bookinfo.AnswerFeedbackInfo
import com.jj.o5wang.bookinfo.AnswerInfo2
import com.jj.o5wang.bookinfo.FeedbackItemV2
import com.taltetia.common.answerfeedback.bean.GiftInfo
import com.jj.o5wang.bookinfo.JiexiDetailInfo
import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.o5wang.bookinfo.JiexiPages
import com.taltetia.common.homework.bean.NeedTime
import com.taltetia.common.homework.bean.OriginalBookContent
import com.jj.o5wang.classroom.adapter.OrganizationJoinInfo
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHomeworks
import com.jj.o5wang.classroom.adapter.studenthome2.StudentMoreHomeworks
import com.jj.o5wang.classroom.bean.DailyConfigs
import com.jj.o5wang.classroom.bean.O5wangInvatePathClass
import com.jj.o5wang.classroom.bean.O5wangWrongQuestionDetail
import com.jj.o5wang.classroom.bean.SimilarQuestion
import com.jj.o5wang.needbook.adapter.UploadedBookContent
import com.jj.o5wang.student_task.HomeworkTask
import com.jj.o5wang.student_task.NewHomeworkTask
import com.taltetia.common.config.HttpConfig
import com.taltetia.zyjl.kotlin.answer.BookChapterResp
import com.taltetia.zyjl.kotlin.answer.ChapterAnswer
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation at runtime from these annotations. Renaming a Kotlin
 * parameter does not change the request, but editing an annotation string changes the path, the
 * method or the wire key.
 */
interface ApiService {
    /**
     * Companion members are read as ApiService.BASE_URL and so on, without any service instance.
     */
    companion object {
        /**
         * Evaluated once, when the companion is first initialized, so a later change in what
         * HttpConfig.host() returns is not picked up. The trailing slash matters because every
         * path below is relative and has no leading slash. For example, "c_login/username"
         * resolves to host + "/api/v9/c_login/username", while a leading slash would drop
         * "/api/v9/".
         */
        val BASE_URL: String = HttpConfig.host() + "/api/v9/"
        /**
         * Three distinct integer outcome codes: fail is -1, success is 0 and not-logged-in is 1.
         * Nothing in this interface reads them.
         */
        const val CODE_FAIL = -1
        const val CODE_SUCCESS = 0
        const val CODE_UNLOGIN = 1
    }

    /**
     * Username and password travel as URL-encoded form fields in the POST body, so characters such
     * as & or = are escaped by Retrofit rather than breaking the body.
     */
    @FormUrlEncoded
    @POST("c_login/username")
    suspend fun login(@Field("username") username: String, @Field("password") password: String)
            : HttpResponse<RegisterResult>

    /**
     * This single-argument overload is chosen by argument count. Its parameter is named username,
     * but the value is sent as the form field "token" to a different path.
     */
    @FormUrlEncoded
    @POST("c_login/verified_mobile")
    suspend fun login(@Field("token") username: String): HttpResponse<RegisterResult>

    /**
     * Sends no parameters. The payload is typed Any?, so callers only look at the HttpResponse
     * wrapper.
     */
    @GET("c_login/out")
    suspend fun logout(): HttpResponse<Any?>

    @GET("c_login/wx_scan_info")
    suspend fun fetchWeixinTicket(): HttpResponse<WxQrLoginInfo>

    /**
     * The code is sent as a query parameter, so it appears in the request URL.
     */
    @GET("c_login/scan_web")
    suspend fun webLogin(@Query("code") code: String): HttpResponse<Any?>

    @GET("c_tongji/pop_click")
    suspend fun popClick(@Query("id") id: String): HttpResponse<Any?>

    /**
     * Uses the same form shape and RegisterResult type as the password login, but posts to the
     * c_register path.
     */
    @FormUrlEncoded
    @POST("c_register/username")
    suspend fun register(@Field("username") username: String, @Field("password") password: String)
            : HttpResponse<RegisterResult>

    @GET("c_upload/get_sts_token")
    suspend fun ossCredential(): HttpResponse<OssCredential>

    @GET("c_login/test")
    suspend fun testLogin(): HttpResponse<RegisterResult>

    /**
     * The payload type is nullable, so a successful wrapper can still carry no Config.
     */
    @GET("c_config/v1")
    suspend fun config(): HttpResponse<Config?>

    /**
     * Mobile and code both go in the query string. Compare verifyCode, which sends only the mobile
     * to c_sms/send.
     */
    @GET("c_user/bind_mobile")
    suspend fun bindMobile(@Query("mobile") mobile: String, @Query("code") code: String)
            : HttpResponse<Any?>

    @GET("c_login/remove_user")
    suspend fun deleteAccount(): HttpResponse<Any?>

    @GET("c_book/get_student_books")
    suspend fun getStudentBooks(@Query("student_id") studentId: String)
            : HttpResponse<StudentBookResp>

    /**
     * A write issued as a GET, with both ids as query pairs named exactly like the Kotlin
     * parameters.
     */
    @GET("c_book/add_student_book")
    suspend fun addStudentBook(@Query("student_id") student_id: String, @Query("bookid") bookid: String)
            : HttpResponse<Any?>

    /**
     * This overload adds typeid. The one-argument overload below hits the same path and omits
     * typeid from the request entirely.
     */
    @GET("c_book/show_content")
    suspend fun bookContent(@Query("bookid") bookId: String, @Query("typeid") typeid: String)
            : HttpResponse<BookContentResp>

    @GET("c_book/show_content")
    suspend fun bookContent(@Query("bookid") bookId: String)
            : HttpResponse<BookContentResp>

    /**
     * Keyed by a String id on imgs_detail. The V2 call below keys by a Long hid, which Retrofit
     * turns into its decimal text.
     */
    @GET("c_book/imgs_detail")
    suspend fun homeworksDetail(@Query("id") id: String)
            : HttpResponse<HomeworksDetailInfo>

    @GET("c_book/imgs_detail_v2")
    suspend fun homeworksDetailV2(@Query("hid") hid: Long)
            : HttpResponse<HomeworksDetailInfoV2>

    @GET("c_book/cuoti_info")
    suspend fun getCuotiInfo(@Query("hid") hid: String)
            : HttpResponse<WrongQuestionInfos>

    /**
     * questionId goes out as rect_id and imgId as id. addWrongQuestion and saveWrongInfo use the
     * same pairing of keys.
     */
    @GET("c_book/timu_detail")
    suspend fun fetchQuestionDetail(@Query("rect_id") questionId: String, @Query("id") imgId: Long)
            : HttpResponse<QuestionDetailInfo>

    @GET("c_cuoti/get_removed_img")
    suspend fun getRemovedImg(@Query("imgid") imgId: String)
            : HttpResponse<RemovedImgInfo>

    @GET("c_cuoti/cancel_save")
    suspend fun cancelCuoti(@Query("hid") hid: Long)
            : HttpResponse<Any?>

    @GET("c_homework/answer_timu")
    suspend fun fetchAnswerJiexiDetailByTimuidv2(@Query("timuid") timuid: String)
            : HttpResponse<JiexiDetailInfo>

    /**
     * Each map entry becomes one query pair, with keys and values URL-encoded. The map's value
     * type is non-null, so Retrofit's rejection of null values cannot be triggered by Kotlin
     * callers.
     */
    @GET("c_homework/get_jiexi_img_v3")
    suspend fun fetchJiexiImgV2(@QueryMap params: Map<String, String>)
            : HttpResponse<JiexiImg>

    /**
     * bookid and typeid are Ints rendered as decimal text. The String parameter bookid2 goes out
     * under the key id2.
     */
    @GET("c_homework/get_jiexi_pages_v2")
    suspend fun fetchJiexiPages(@Query("bookid") bookid: Int, @Query("id2") bookid2: String, @Query("typeid") typeid: Int)
            : HttpResponse<JiexiPages>

    @GET("c_coin/log_coin")
    suspend fun coinLog(@Query("student_id") studentId: String, @Query("page") page: Int)
            : HttpResponse<CoinBean.CoinRecordInfo>

    /**
     * imgs is a single form field, so any list of images must already be serialized into one
     * string by the caller.
     */
    @FormUrlEncoded
    @POST("c_book/submit_correct_homework")
    suspend fun fixHomework(@Field("hid") hid: String, @Field("imgs")imgs: String)
            : HttpResponse<Any?>

    /**
     * The content parameter is sent under the form key "json".
     */
    @FormUrlEncoded
    @POST("c_report/add_class_daily")
    suspend fun addClassInfo(@Field("class_id") classId: String, @Field("json") content: String)
            : HttpResponse<Any?>

    /**
     * All four query values are non-null Strings, so photo is always sent. studentArrivedAppend
     * hits the same path but sends day instead of photo.
     */
    @GET("c_home/student_arrived")
    suspend fun studentArrived(
        @Query("class_id") classId: String,
        @Query("student_id") studentId: String,
        @Query("status") status: String,
        @Query("photo") photo: String

    ): HttpResponse<String?>

    /**
     * Shares the c_home attendance parameters with studentArrived but has no status, only class,
     * student and photo.
     */
    @GET("c_home/student_away")
    suspend fun studentAway(
        @Query("class_id") classId: String,
        @Query("student_id") studentId: String,
        @Query("photo") photo: String

    ): HttpResponse<String?>

    @GET("c_home/get_classes")
    suspend fun getClasses(): HttpResponse<ClassResp>

    @GET("c_home/get_class_detail")
    suspend fun getClassDetail(@Query("class_id") classId: String)
            : HttpResponse<MyClassResp>

    @GET("c_home/get_school_detail")
    suspend fun getSchoolDetail(@Query("school_id") schoolId: String)
            : HttpResponse<MyClassResp>

    /**
     * getStudentStatesWithDate uses the same path and adds a day query. This form lets the server
     * choose the day.
     */
    @GET("c_home/get_students")
    suspend fun getStudentStates(@Query("class_id") classId: String)
            : HttpResponse<StudentInfoResp>

    @GET("c_home/get_students")
    suspend fun getStudentStatesWithDate(@Query("class_id") classId: String, @Query("day") day: String)
            : HttpResponse<StudentInfoResp>

    /**
     * The Kotlin names start and end go out as start_date and end_date. No date format is enforced
     * here.
     */
    @GET("c_home/get_sign_status")
    suspend fun getSignStatus(
        @Query("class_id") classId: String,
        @Query("start_date") start: String,
        @Query("end_date") end: String
    ): HttpResponse<SignStatus>

    /**
     * The payload is a plain list of NewHomeworkTask.Tasks, not a response object.
     */
    @GET("c_home/todo_today")
    suspend fun todoToday(@Query("class_id") classId: String)
            : HttpResponse<List<NewHomeworkTask.Tasks>>

    @GET("c_manage/get_classes")
    suspend fun classList(): HttpResponse<PrincipalManage.ClassResp>

    @GET("c_manage/get_students")
    suspend fun studentList(): HttpResponse<List<PrincipalManage.Student>?>

    /**
     * 园长获取教师列表
     */
    @GET("c_manage/get_teachers")
    suspend fun teacherList(): HttpResponse<List<PrincipalManage.Teacher>?>


    @GET("c_manage/school_list")
    suspend fun schoolList(): HttpResponse<PrincipalManage.SchoolResp?>

    /**
     * 园长获取教师列表
     */
    @GET("c_manage/get_teacher_list")
    suspend fun manageTeacherList(): HttpResponse<PrincipalManage.ManageTeacherResp?>

    @GET("c_manage/get_invite_info")
    suspend fun inviteCode(@QueryMap params: Map<String, String>): HttpResponse<PrincipalManage.InviteCodeInfo>

    /**
     * Sends teacher_uid. allSchoolAndClasses below calls the same path with no query at all and
     * expects the same TeacherDetail type.
     */
    @GET("c_manage/get_teacher_detail")
    suspend fun teacherDetail(@Query("teacher_uid") teacherUid: String): HttpResponse<PrincipalManage.TeacherDetail>

    @GET("c_manage/get_teacher_detail")
    suspend fun allSchoolAndClasses(): HttpResponse<PrincipalManage.TeacherDetail>

    /**
     * Sends class_id. allSchoolAndTeacher below calls the same path without it and expects a
     * non-null ClassDetail type.
     */
    @GET("c_manage/get_class_detail")
    suspend fun classDetail(@Query("class_id") classId: String): HttpResponse<PrincipalManage.ClassDetail?>

    @GET("c_manage/get_class_detail")
    suspend fun allSchoolAndTeacher(): HttpResponse<PrincipalManage.ClassDetail>


    @GET("c_home/get_daily_config")
    suspend fun dailyConfig(@Query("class_id") classId: String): HttpResponse<DailyConfigs?>

    /**
     * is_on is passed as a String query value, so the caller decides its textual form.
     */
    @GET("c_home/set_daily_config")
    suspend fun changeDailyConfig(
        @Query("class_id") classId: String,
        @Query("id") id: String,
        @Query("is_on") is_on: String
    ): HttpResponse<Any?>

    @GET("c_user/save_my_name")
    suspend fun saveTeacherName(@Query("name") name: String): HttpResponse<HttpResponse<Any?>?>


    /**
     * Fixed form fields code and realname. join2Organization posts to the same path with an
     * arbitrary field map instead.
     */
    @FormUrlEncoded
    @POST("c_user/join_class")
    suspend fun joinClass(@Field("code") code: String, @Field("realname") realName: String)
            : HttpResponse<String?>

    /**
     * Returns StudentDetailInfo from get_invate_code. studentDetailInfo returns the same type from
     * get_invate_parent_code.
     */
    @GET("c_share/get_invate_code")
    suspend fun getShareHomeworkCode(@Query("student_id") studentId: String): HttpResponse<StudentDetailInfo>

    /**
     * hid is a Long placed in the form body as decimal text, alongside the comment content.
     */
    @FormUrlEncoded
    @POST("c_report/save_comment")
    suspend fun saveComment(@Field("hid") hid: Long, @Field("content") content: String)
            : HttpResponse<Any?>


    @GET("c_book/funcs")
    suspend fun fetchBookFuncs(@Query("id") bookid: String
                               , @Query("id2") bookid2: String): HttpResponse<BookFuncResp>

    /**
     * Uses the same rect_id and id pair as fetchQuestionDetail. saveWrongInfo adds wrong_reason to
     * that pair.
     */
    @GET("c_cuoti/add_one")
    suspend fun addWrongQuestion(@Query("rect_id") questionId: String, @Query("id") imgId: Long)
            : HttpResponse<Any?>

    @GET("c_cuoti/save_reason")
    suspend fun saveWrongInfo(@Query("rect_id") questionId: String, @Query("id") imgId: Long
                              , @Query("wrong_reason") wrongReason: String)
            : HttpResponse<Any?>

    @GET("c_cuoti/main")
    suspend fun wrongQuestionPageInfo(@Query("student_id") studentId: String, @Query("subject_id") subjectId: Int)
            : HttpResponse<CuotiPageInfo>

    @GET("c_cuoti/get_timu")
    suspend fun searchCuoti(@QueryMap params: Map<String, String>)
            : HttpResponse<CuotiSearchResult?>

    /**
     * content is sent as a query value, so free text ends up URL-encoded in the request line
     * rather than in a body.
     */
    @GET("c_cuoti/submit_feedback")
    suspend fun commitFeedback(@Query("id") id: String, @Query("type") type: String, @Query("content") content: String)
            : HttpResponse<Any?>

    @GET("c_feedback/detail")
    suspend fun answerFeedbackDetail(@Query("bookid") bookid: Int, @Query("typeid") typeid: Int)
            : HttpResponse<AnswerFeedbackInfo?>

    /**
     * This overload sends answer_type. The zero-argument overload hits the same path without it,
     * and aiFeedbackItems reads the same element type from a different path.
     */
    @GET("c_feedback/bookitem/v2")
    suspend fun feedbackItemsV2(@Query("answer_type") answer_type: Int)
            : HttpResponse<List<FeedbackItemV2>?>

    @GET("c_feedback/bookitem/v2")
    suspend fun feedbackItemsV2()
            : HttpResponse<List<FeedbackItemV2>?>

    @GET("c_feedback/bookitem/ai_answer")
    suspend fun aiFeedbackItems()
            : HttpResponse<List<FeedbackItemV2>?>

    @GET("c_feedback/recive_gifts")
    suspend fun giftCount(@Query("bookid") bookid: Int, @Query("typeid") typeid: Int)
            : HttpResponse<GiftInfo?>

    @GET("c_manage/set_class_circle_status")
    suspend fun setClassCircleStatus(@Query("teacher_uid") uid: String
                                     , @Query("status") status: String)
            : HttpResponse<Any?>

    @FormUrlEncoded
    @POST("c_cuoti/update_question")
    suspend fun updateQuestion(@Field("id") id: String, @Field("content") content: String)
            : HttpResponse<Any?>

    /**
     * question and answer go out under the short form keys q and a. updateTimuV2 posts to the same
     * path with caller-built keys.
     */
    @FormUrlEncoded
    @POST("c_cuoti/update_timu")
    suspend fun updateTimu(@Field("id") id: String
                           , @Field("q") question: String, @Field("a") answer: String)
            : HttpResponse<Any?>

    /**
     * The same endpoint as updateTimu, but the caller must supply the exact form keys itself.
     */
    @FormUrlEncoded
    @POST("c_cuoti/update_timu")
    suspend fun updateTimuV2(@FieldMap parmas: Map<String, String>)
            : HttpResponse<Any?>

    @GET("c_cuoti/update_status_know")
    suspend fun updateStatusKnow(@Query("id") id: String, @Query("status_know") statusKnow: String)
            : HttpResponse<Any?>

    /**
     * select_type is a String while subject_id is an Int. Both are rendered into the query.
     */
    @GET("c_cuoti/get_timu_option")
    suspend fun getTimuOptions(@Query("student_id") studentId: String
                               , @Query("subject_id") subjectId: Int, @Query("select_type") selectType: String)
            : HttpResponse<List<KnowledgePoint>?>

    @FormUrlEncoded
    @POST("c_cuoti/save_cuoti")
    suspend fun saveCuoti(@FieldMap params: Map<String, String>)
            : HttpResponse<Any?>

    /**
     * The same map-driven form shape as saveCuoti, on the save_cuoti_v2 path.
     */
    @FormUrlEncoded
    @POST("c_cuoti/save_cuoti_v2")
    suspend fun saveCuotiV2(@FieldMap params: Map<String, String>)
            : HttpResponse<Any?>

    /**
     * getInviteParentCode hits the same path but types the payload as Any?.
     */
    @GET("c_share/get_invate_parent_code")
    suspend fun studentDetailInfo(@Query("student_id") studentId: String)
            : HttpResponse<StudentDetailInfo?>

    /**
     * Reuses the student_arrived path with day in place of photo, so the two calls differ only in
     * that fourth query key.
     */
    @GET("c_home/student_arrived")
    suspend fun studentArrivedAppend(
        @Query("class_id") classId: String,
        @Query("student_id") studentId: String,
        @Query("status") status: String,
        @Query("day") day: String
    ): HttpResponse<String?>

    /**
     * Five fixed form fields, all non-null and therefore always sent. The map overload below posts
     * to the same path with caller-chosen keys.
     */
    @FormUrlEncoded
    @POST("c_report/save_daily")
    suspend fun saveDailyReport(
        @Field("student_id") studentId: String,
        @Field("content") content: String,
        @Field("audio") audio: String,
        @Field("send") send: String,
        @Field("day") day: String
    ): HttpResponse<Any?>

    @FormUrlEncoded
    @POST("c_report/save_daily")
    suspend fun saveDailyReport(
        @FieldMap params: Map<String, String>
    ): HttpResponse<Any?>

    /**
     * The part annotation carries no name, as Retrofit requires for MultipartBody.Part. The part
     * itself supplies its form name and headers.
     */
    @Multipart
    @POST("c_upload/media")
    suspend fun uploadMedia(@Part photo: MultipartBody.Part)
            : HttpResponse<String?>


    /**
     * from is substituted into {type} after URL-encoding. The fixed segment 0 is the only
     * difference from uploadWithFullUrl.
     */
    @Multipart
    @POST("c_upload/img/0/{type}")
    suspend fun upload(@Part photo: MultipartBody.Part
                       , @Path("type") from: String): HttpResponse<String?>

    /**
     * The same as upload except for the fixed path segment 1.
     */
    @Multipart
    @POST("c_upload/img/1/{type}")
    suspend fun uploadWithFullUrl(@Part photo: MultipartBody.Part
                                  , @Path("type") from: String): HttpResponse<String?>

    @FormUrlEncoded
    @POST("c_user/add_need_book_content")
    suspend fun addNeedBookContent(@FieldMap params: Map<String, String>)
            : HttpResponse<Any?>

    /**
     * appendNeedBook posts to the same path and also puts id in the URL query.
     */
    @FormUrlEncoded
    @POST("c_book/need_book")
    suspend fun needBook(@Field("json") json: String)
            : HttpResponse<Any?>

    @GET("c_sms/send")
    suspend fun verifyCode(@Query("mobile") mobile: String)
            : HttpResponse<Any?>

    /**
     * searchBookFilter2 takes the same map shape but reads onlybookgroupby.
     */
    @GET("c_search/groupby")
    suspend fun searchBookFilter(@QueryMap params: Map<String, String>)
            : HttpResponse<List<FilterInfo>?>

    @GET("c_search/onlybookgroupby")
    suspend fun searchBookFilter2(@QueryMap params: Map<String, String>)
            : HttpResponse<List<FilterInfo>?>

    @GET("c_detail/get_sign_data")
    suspend fun fetchStudentSigiInInfo(@Query("class_id")class_id: String, @Query("start_date") start_date: String
    , @Query("end_date") end_date: String)
            : HttpResponse<List<StudentSignIn>?>

    @GET("c_search/book")
    suspend fun searchBook(@QueryMap params: Map<String, String>)
            : HttpResponse<SearchBookResp>

    @GET("c_search/onlybook")
    suspend fun searchBook2(@QueryMap params: Map<String, String>)
            : HttpResponse<SearchBookResp>

    /**
     * Mixes encodings: id goes into the URL query string while json goes into the form body.
     */
    @FormUrlEncoded
    @POST("c_book/need_book")
    suspend fun appendNeedBook(@Query("id") bookId: String, @Field("json") json: String)
            : HttpResponse<Any?>


    /**
     * bookId is sent under the form key id.
     */
    @FormUrlEncoded
    @POST("c_user/save_bookname")
    suspend fun changeBookName(@Field("id") bookId: String, @Field("name") name: String)
            : HttpResponse<Any?>

    @GET("c_user/get_need_books")
    suspend fun fetchNeedBooks(@Query("page") page: Int)
            : HttpResponse<List<UploadedBookContent>>

    /**
     * The element type is written with its full package name because it is not imported here.
     */
    @GET("c_user/get_need_book_content")
    suspend fun fetchNeedBookContent(@Query("id") id: String)
            : HttpResponse<List<com.jj.o5wang.needbook.adapter.BookContent>>

    @GET("c_user/update_need_book_content")
    suspend fun updateNeedBookContent(@Query("id") id: String, @Query("img") img: String)
            : HttpResponse<Any?>

    @GET("c_user/del_need_book")
    suspend fun deleteNeedBook(@Query("id") id: String)
            : HttpResponse<Any?>

    @GET("c_user/del_need_book_content")
    suspend fun deleteNeedBookContent(@Query("id") id: String)
            : HttpResponse<Any?>

    @GET("c_book/get_pigai_pages")
    suspend fun fetchPigaiPages(
        @Query("student_id") studentId: String, @Query("bookid") bookId: String
    ): HttpResponse<PagesResp>

    @GET("c_book/pigai_detail")
    suspend fun pigaiDetail(@Query("id") id: String)
            : HttpResponse<PigaiDetail>

    @GET("c_home/get_class_circle_url")
    suspend fun fetchClassUrl(@Query("class_id") classId: String): HttpResponse<String?>

    /**
     * Kotlin callers who omit day get today() evaluated at that call, not once when the interface
     * loads.
     */
    @GET("c_book/check_info")
    suspend fun fetchClassPigaiState(
        @Query("class_id") class_id: String, @Query("day") day: String = today()
    ): HttpResponse<ClassStudentPigaiStateResp>

    /**
     * This path starts with book/ instead of the c_ prefix, but it still resolves under BASE_URL's
     * /api/v9/.
     */
    @GET("book/get_answer_chapters")
    suspend fun getBookChapters(
        @Query("bookid") bookId: String,
        @Query("typeid") typeId: String
    ): HttpResponse<BookChapterResp?>

    @GET("book/get_answer")
    suspend fun getAnswerByChapterId(
        @Query("id") id: String,
    ): HttpResponse<ChapterAnswer?>

    @GET("c_book/one_answer")
    suspend fun realAnswerUrl(@Query("str") str: String)
            : HttpResponse<String?>

    /**
     * The Kotlin parameter funcid is sent under the key typeid.
     */
    @GET("c_book/answer")
    suspend fun fetchAnswerV4(@Query("bookid") bookid: Int, @Query("typeid") funcid: Int)
            : HttpResponse<AnswerInfo2?>

    @GET("c_book/answer_preview")
    suspend fun fetchAnswerPreviewImages(@Query("bookid") bookid: Int, @Query("typeid") typeid: Int)
            : HttpResponse<BookContentResp?>

    @GET("c_book/get_company_books")
    suspend fun getOrganizationBooks(@QueryMap params: Map<String, String>)
            : HttpResponse<OrganizationBooks?>

    @GET("c_book/get_company_onlybooks")
    suspend fun getOrganizationBooks2(@QueryMap params: Map<String, String>)
            : HttpResponse<OrganizationBooks2?>


    /**
     * Deletes by bookid. deleteOrganizationBook2 deletes by onlyid on a different path.
     */
    @GET("c_book/del_company_book")
    suspend fun deleteOrganizationBook(@Query("bookid") bookid: String)
            : HttpResponse<Any?>

    @GET("c_book/del_company_onlybook")
    suspend fun deleteOrganizationBook2(@Query("onlyid") onlyid: String)
            : HttpResponse<Any?>

    /**
     * The overloads differ by argument type. A single String goes to add_company_book with an Any?
     * payload, while a map goes to add_company_onlybook and returns a notice object.
     */
    @GET("c_book/add_company_book")
    suspend fun addOrganizationBook(@Query("bookid") bookid: String)
            : HttpResponse<Any?>

    @GET("c_book/add_company_onlybook")
    suspend fun addOrganizationBook(@QueryMap params: Map<String, String>)
            : HttpResponse<OrganizationBookStoreNotice?>

    /**
     * Unlike the delete calls, the payload type here is a non-null String.
     */
    @GET("c_manage/save_class")
    suspend fun editClass(@QueryMap params: Map<String, String>): HttpResponse<String>

    @GET("c_manage/del_class")
    suspend fun deleteClass(@Query("class_id") classId: String): HttpResponse<Any?>

    /**
     * status is an Int rendered as decimal text in the query.
     */
    @GET("c_manage/set_class_status")
    suspend fun changeClassState(@Query("class_id") classId: String, @Query("status") status: Int): HttpResponse<Any?>

    @GET("c_manage/del_student")
    suspend fun deleteStudent(@Query("student_id") studentId: String): HttpResponse<Any?>
    @GET("c_manage/save_student")
    suspend fun editStudent(@QueryMap params: Map<String, String>): HttpResponse<String>
    @GET("c_manage/del_school")
    suspend fun deleteSchool(@Query("school_id") schoolId: String): HttpResponse<Any?>
    @GET("c_manage/school_save")
    suspend fun editSchool(@QueryMap params: Map<String, String>): HttpResponse<String>

    @GET("c_manage/del_teacher")
    suspend fun deleteTeacher(@Query("teacher_uid") teacherUid: String): HttpResponse<Any?>

    @GET("c_manage/save_teacher")
    suspend fun editTeacher(@QueryMap params: Map<String, String>): HttpResponse<Any?>

    /**
     * Both ids are query values. No amount travels with the request, only rule_id and student_id.
     */
    @GET("c_coin/change_coin")
    suspend fun changeCoin(@Query("rule_id") ruleId: String, @Query("student_id") studentId: String): HttpResponse<Any?>

    @GET("c_coin/del_rule")
    suspend fun deleteCoinRule(@Query("id") ruleId: String): HttpResponse<Any?>

    @GET("c_coin/save_rule")
    suspend fun editCoinRule(@QueryMap params: Map<String, String>): HttpResponse<String>

    @GET("c_coin/main")
    suspend fun studentCoinInfos(@Query("student_id") studentId: String): HttpResponse<CoinBean.CoinInfo>

    @GET("c_contact/get_wxkf")
    suspend fun fetchQywx(): HttpResponse<CoInfo>

    /**
     * Three query values. subject_id and page are Ints.
     */
    @GET("c_cuoti/print_log")
    suspend fun printLogs(@Query("student_id") studentId: String, @Query("subject_id") subjectId: Int, @Query("page") page: Int): HttpResponse<PrintLogs?>

    @GET("c_cuoti/view_status")
    suspend fun changeQuestionViewStatus(@Query("id") id: String, @Query("use_text") use_text:String): HttpResponse<Any>

    /**
     * ids is one String, so several ids must be joined by the caller. The payload is a
     * string-to-string map.
     */
    @GET("c_cuoti/get_preview_url")
    suspend fun printPreview(@Query("ids") ids: String, @Query("student_id") studentId: String): HttpResponse<Map<String,String>>

    /**
     * hasPrint is sent as the form key has_print, next to the url field.
     */
    @FormUrlEncoded
    @POST("c_cuoti/print_share")
    suspend fun printOrShareCuoti(@Field("has_print") hasPrint: String, @Field("url") url: String): HttpResponse<Map<String,String>>

    @GET("c_homework/get_book_content")
    suspend fun getOriginalBookContent(@Query("bookid") bookid: Int, @Query("typeid") typeid: Int, @Query("page") page: Int)
    : HttpResponse<OriginalBookContent>

    /**
     * The two overloads differ only in the Kotlin type of id. Both send the same query key, and
     * Kotlin picks the overload by the argument's static type.
     */
    @GET("c_homework/get_jiexi_imgid")
    suspend fun getJiexiByImgId(@Query("id") id: Long): HttpResponse<JiexiImg>

    @GET("c_homework/get_jiexi_imgid")
    suspend fun getJiexiByImgId(@Query("id") id: String): HttpResponse<JiexiImg>

    @GET("c_cuoti/get_timu_detail")
    suspend fun getTimuDetail(@Query("id") id: String): HttpResponse<O5wangWrongQuestionDetail>

    @GET("c_share/get_invate_path_class")
    suspend fun getInvatePathClass(@Query("class_id") classId: String): HttpResponse<O5wangInvatePathClass>

    @GET("c_share/get_invate_parent_code")
    suspend fun getInviteParentCode(@Query("student_id") studentId: String): HttpResponse<Any?>

    @GET("c_homework/get_text_boxes")
    suspend fun homeworkTaskBoxes(@Query("imgfile") imgfile: String): HttpResponse<HomeworkTask.TaskBoxes?>

    /**
     * set_boxes carries the caller-serialized boxes as one form field alongside imgfile.
     */
    @FormUrlEncoded
    @POST("c_homework/get_text_setboxes")
    suspend fun boxOcr(@Field("imgfile") imgfile: String, @Field("set_boxes") boxes: String):
            HttpResponse<HomeworkTask.BoxesOcr?>

    @GET("c_homework/status_task")
    suspend fun changeTaskState(@Query("id") id: String, @Query("status") status: String): HttpResponse<Any?>

    @GET("c_homework/get_task_list")
    suspend fun getStudentTaskList(@Query("student_id") studentId: String, @Query("day") day: String): HttpResponse<HomeworkTask.Tasks?>

    @FormUrlEncoded
    @POST("c_homework/save_task_list")
    suspend fun saveHomeworkTask(@FieldMap params: Map<String, String>): HttpResponse<Any?>

    /**
     * The same map-driven form as saveHomeworkTask, on the save_task_list_v2 path.
     */
    @FormUrlEncoded
    @POST("c_homework/save_task_list_v2")
    suspend fun saveHomeworkTaskV2(@FieldMap params: Map<String, String>): HttpResponse<Any?>

    /**
     * Kotlin callers may omit isbn and get the declared default. onlyid is always required.
     */
    @GET("c_book/detail")
    suspend fun fetchBookDetail(@Query("onlyid") onlyid: String, @Query("isbn") isbn: String = ""): HttpResponse<BookDetail>

    /**
     * Reads img_detail, which is a different path from homeworksDetail's imgs_detail.
     */
    @GET("c_book/img_detail")
    suspend fun homeworkDetail(@Query("id") id: String): HttpResponse<HomeworkDetailInfo>

    /**
     * The list elements are nullable, so callers must filter null items.
     */
    @GET("c_feedback/answer_timu_item")
    suspend fun getTimuFeedbackInfos(): HttpResponse<List<FeedbackItemV2?>>

    /**
     * The note text travels in the URL query of a GET.
     */
    @GET("c_homework/save_note")
    suspend fun saveNote(@Query("id") id: String, @Query("note") note: String): HttpResponse<Any?>

    @GET("c_homework/get_students_same_grade")
    suspend fun sameGradeStudents(@Query("student_id") studentId: String): HttpResponse<HomeworkTask.SameGroupStudents>

    @GET("c_homework/get_students_same_group")
    suspend fun sameGroupStudents(@Query("student_id") studentId: String): HttpResponse<HomeworkTask.SameGroupStudents>

    /**
     * studentIds is one String, so several ids must be joined by the caller.
     */
    @GET("c_homework/save_students_group")
    suspend fun saveGroupStudents(@Query("student_ids") studentIds: String): HttpResponse<Any?>

    @GET("c_version/about")
    suspend fun appDesc(): HttpResponse<HashMap<String, String>>

    @GET("c_manage/get_student_detail")
    suspend fun studentInfo(@QueryMap params: Map<String, String>): HttpResponse<PrincipalManage.StudentDetail?>

    /**
     * The new image reference is sent as img_file and the homework id as id.
     */
    @GET("c_book/img_modify")
    suspend fun replaceHomeworkImg(@Query("id") homeworkId: String, @Query("img_file") newImg: String): HttpResponse<Any?>

    /**
     * hid is a Long and type is an Int, both rendered as decimal text.
     */
    @GET("c_report/set_good_homework")
    suspend fun setGoodHomework(@Query("hid") hid: Long, @Query("type") type: Int): HttpResponse<Any?>

    @GET("c_report/get_daily")
    suspend fun getDailyReport(@Query("student_id") studentId: String, @Query("day") day: String)
            : HttpResponse<DailyReport>

    @GET("c_homework/confirm_answer")
    suspend fun confirmAnswer(@Query("id") id: Long)
            : HttpResponse<Any?>

    @GET("c_book/del_page")
    suspend fun deleteHomework(@Query("id") id: String)
            : HttpResponse<Any?>

    @GET("c_book/change_page")
    suspend fun changePage(@Query("id") id: String, @Query("student_id") studentId: String)
            : HttpResponse<Any?>

    @FormUrlEncoded
    @POST("c_book/pigai_pages")
    suspend fun saveAllPigai(@Field("json") json: String)
            : HttpResponse<List<PigaiResultResp>?>

    /**
     * Posts the same single json field as saveAllPigai. The payload is a map of String to Long
     * instead of a result list.
     */
    @FormUrlEncoded
    @POST("c_book/pigai_pages_v2")
    suspend fun saveAllPigaiV2(@Field("json") json: String)
            : HttpResponse<Map<String, Long>?>

    /**
     * Like appendNeedBook, this mixes encodings: id goes into the query string and json goes into
     * the form body.
     */
    @FormUrlEncoded
    @POST("c_book/pigai_onepage")
    suspend fun savePigai(@Query("id") id: String, @Field("json") json: String)
            : HttpResponse<PigaiResultResp>

    @FormUrlEncoded
    @POST("c_book/save_pigai_imgs")
    suspend fun savePigaiSnap(@Field("json") json: String): HttpResponse<Any?>

    /**
     * Seven String query values, including the x, y, w and h box values, all rendered as given.
     */
    @GET("c_book/pigai_one")
    suspend fun editPigai(
        @Query("id") id: String, @Query("boxid") boxid: String, @Query("status") status: String,
        @Query("x") x: String, @Query("y") y: String, @Query("w") w: String, @Query("h") h: String
    ): HttpResponse<Any?>

    @GET("c_book/save_onepage")
    suspend fun saveOnePage(
        @Query("student_id") studentId: String, @Query("img_file") imgFile: String
    ): HttpResponse<SavedPageInfo?>

    @GET("c_book/expand_bookshelf")
    suspend fun expandBookShelf(): HttpResponse<Map<String, String>>

    /**
     * The four-argument overload reads get_student_homework_more with subject and page. The
     * two-argument overload below reads get_student_homework with only student and class.
     */
    @GET("c_book/get_student_homework_more")
    suspend fun fetchStudentHomeworks(
        @Query("student_id") studentId: String, @Query("subject_id") subjectId: Int,
        @Query("class_id") classId: String, @Query("page") page: Int
    ): HttpResponse<StudentMoreHomeworks>

    @GET("c_book/get_student_homework")
    suspend fun fetchStudentHomeworks(
        @Query("student_id") studentId: String, @Query("class_id") classId: String
    ): HttpResponse<StudentHomeworks>

    /**
     * Both the list and its elements are nullable in the payload type.
     */
    @FormUrlEncoded
    @POST("c_homework/get_task_content")
    suspend fun parseInputContent(@FieldMap params: Map<String, String>): HttpResponse<List<NewHomeworkTask.Tasks?>?>

    /**
     * updateAnswer posts content to c_cuoti. changeAnswer posts answer to
     * c_homework/modify_answer.
     */
    @FormUrlEncoded
    @POST("c_cuoti/update_answer")
    suspend fun updateAnswer(@Field("id") id: String, @Field("content") content: String)
            : HttpResponse<Any?>

    /**
     * V2, V3 and V4 all post to c_feedback/book. V3 adds answer_type and V4 further adds timuid,
     * so the overload chosen decides which of those fields the server receives.
     */
    @FormUrlEncoded
    @POST("c_feedback/book")
    suspend fun postFeedbackV2(
        @Field("bookid") bookId: String,
        @Field("id2") bookId2: String,
        @Field("reason") reason: String,
        @Field("page") page: Int,
        @Field("imgs") imgs: String,
        @Field("typeid") typeid: Int,
        @Field("answer_url") answer_url: String,
        @Field("text_type") text_type: Int,
        @Field("score") score: Int,
        @Field("gift_type") gift_type: Int,
        @Field("nickname") nickname: String
    ): HttpResponse<Any?>

    @FormUrlEncoded
    @POST("c_feedback/book")
    suspend fun postFeedbackV3(
        @Field("bookid") bookId: String, @Field("id2") bookId2: String, @Field("reason") reason: String,
        @Field("page") page: Int, @Field("imgs") imgs: String, @Field("typeid") typeid: Int,
        @Field("answer_url") answer_url: String, @Field("text_type") text_type: Int, @Field("score") score: Int,
        @Field("gift_type") gift_type: Int, @Field("nickname") nickname: String, @Field("answer_type") answer_type: Int
    ): HttpResponse<Any?>

    @FormUrlEncoded
    @POST("c_feedback/book")
    suspend fun postFeedbackV4(
        @Field("bookid") bookId: String, @Field("id2") bookId2: String, @Field("reason") reason: String,
        @Field("page") page: Int, @Field("imgs") imgs: String, @Field("typeid") typeid: Int,
        @Field("answer_url") answer_url: String, @Field("text_type") text_type: Int, @Field("score") score: Int,
        @Field("gift_type") gift_type: Int, @Field("nickname") nickname: String, @Field("answer_type") answer_type: Int
        , @Field("timuid") timu_id: String
    ): HttpResponse<Any?>

    /**
     * Mixed parameter types: bookid and typeid are Ints while id2 stays a String.
     */
    @FormUrlEncoded
    @POST("c_feedback/answer_timu")
    suspend fun postTimuFeedback(
        @Field("timuid") timuid: String, @Field("bookid") bookid: Int, @Field("id2") bookid2: String,
        @Field("typeid") typeid: Int, @Field("text_type") text_type: Int, @Field("remark") remark: String,
        @Field("imgs") imgs: String
    ): HttpResponse<Any?>

    @FormUrlEncoded
    @POST("c_feedback/zan")
    suspend fun likeFeedback(@Field("id") id: Int): HttpResponse<Any?>

    @FormUrlEncoded
    @POST("c_homework/modify_answer")
    suspend fun changeAnswer(@Field("id") id: String, @Field("answer") answer: String):
            HttpResponse<Any?>

    /**
     * A GET, so remark travels URL-encoded in the query string.
     */
    @GET("c_feedback/ai_answer")
    suspend fun postAITimuFeedback(@Query("timuid") timuid: String, @Query("text_type") text_type: Int, @Query("remark") remark: String)
    : HttpResponse<Any?>

    @GET("c_cuoti/get_similar")
    suspend fun getSimilarQuestion(@Query("id") id: String): HttpResponse<List<SimilarQuestion>>

    @GET("c_cuoti/get_feedback_types")
    suspend fun getFeedbackTypes(): HttpResponse<List<CuotiFeedbackItem>>

    @GET("c_cuoti/del_timu")
    suspend fun deleteCuoti(
        @Query("id") id: String,
    ): HttpResponse<Any?>

    /**
     * Builds the form body from the map. The payload may be null inside the wrapper.
     */
    @FormUrlEncoded
    @POST("c_book/submit_homework")
    suspend fun commitHomework(@FieldMap params: Map<String, String>): HttpResponse<CommitHomeworkResult?>

    @FormUrlEncoded
    @POST("c_book/submit_homework_self_v2")
    suspend fun submitHomeworkSelf(@FieldMap params: Map<String, String>): HttpResponse<Homeworks?>

    /**
     * page is an Int while the other four values are Strings. The payload is NeedTime.
     */
    @FormUrlEncoded
    @POST("c_book/add_user_book_content")
    suspend fun uploadHelpBookHomework(
        @Field("bookid") bookid: String,
        @Field("id2") bookid2: String,
        @Field("typeid") typeid: String,
        @Field("page") page: Int,
        @Field("img") img: String
    ): HttpResponse<NeedTime>

    @GET("c_user/save_company_name")
    suspend fun createOrganization(@Query("name") name: String, @Query("mobile") mobile: String): HttpResponse<Any?>

    @GET("c_user/update_company_name")
    suspend fun updateCompanyName(@Query("name") name: String): HttpResponse<Any?>

    @GET("c_user/save_banner")
    suspend fun saveBanner(@Query("img") img: String): HttpResponse<Any?>

    @GET("c_user/info")
    suspend fun meUserInfo(): HttpResponse<Map<String, String>?>

    @GET("c_user/join_info")
    suspend fun organizationJoinInfo(@Query("code") code: String): HttpResponse<OrganizationJoinInfo?>

    @FormUrlEncoded
    @POST("c_user/join_class")
    suspend fun join2Organization(@FieldMap params: Map<String, String>): HttpResponse<Any?>

    @GET("c_user/exit_company")
    suspend fun exitOrganization(): HttpResponse<Any?>

    @FormUrlEncoded
    @POST("c_user/reg_company")
    suspend fun regCompany(
        @Field("name") name: String,
        @Field("mobile") mobile: String,
        @Field("imgs") imgs: String?
    ): HttpResponse<Any?>
}
