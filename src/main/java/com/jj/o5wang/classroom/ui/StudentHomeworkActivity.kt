/*
 * Shows one student's homework for one subject and class as a paged three-column grid, and routes
 * each tapped item to the screen that fits its state. The refresh layout drives loading: both
 * pull-to-refresh and load-more call fetchHomeworks, which passes each non-empty page to
 * initHomeworks, where the adapter is built once and then replaced or appended to. A tap fetches
 * V2 detail and, by status and task_type, fills static fields on HomeworkCheck2Activity and
 * AddQuestionActivity before starting one of them. A successful delete sets a flag that makes
 * onDestroy post OnHomeworkUploadedEvent, and incoming upload events trigger a fresh refresh here.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.help.RemainTimeHelper
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.destroyed
import com.jj.common.utils.onClick
import com.jj.common.utils.stopImmediately
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.add_question.AddQuestionActivity
import com.jj.o5wang.add_question.Homework
import com.jj.o5wang.add_question.HomeworkCheck2Activity
import com.jj.o5wang.add_question.Homeworks
import com.jj.o5wang.add_question.SimpleHomework
import com.jj.o5wang.add_question.TempUploader
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.QuestionImageView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHome2HomeworkAdapter
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHomework
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.ev.OnHomeworkUploadedEvent2
import com.jj.o5wang.http.HomeworkCommit
import com.jj.o5wang.http.HomeworksDetailInfoV2
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangStudentHomeworkBinding
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import net.pellazo.base.utils.msg
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentHomeworkActivity : BaseActivity<ActivityO5wangStudentHomeworkBinding>() {

    override val registerEventBus: Boolean = true

    /**
     * Stays null until the first non-empty page arrives. initHomeworks then creates it once and
     * reuses it for every later refresh or append.
     */
    private var homeworkAdapter: StudentHome2HomeworkAdapter? = null

    //学生ID
    private var studentId = ""

    //学生姓名
    private var studentName = ""

    /**
     * Holds the next page to request. A refresh resets it to 1, and it is incremented only after a
     * successful non-empty response, so a failed or empty load asks for the same page again.
     */
    private var page = 1

    //科目id
    private var subjectId: Int = -1

    //科目名
    private var subjectName = "未知"

    /**
     * Comes from the "class_id" extra. It is sent with the list request and copied into the static
     * context of the editor screens.
     */
    private var classId = ""
    /**
     * Set only after a delete succeeds. onDestroy reads it to decide whether to broadcast a
     * refresh.
     */
    private var notifyStudentHomeRefresh = false

    /**
     * Gives white status and navigation bars with dark status icons. fitsSystemWindows keeps the
     * layout from drawing under the status bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * autoRefresh(0) starts a refresh with no delay. It goes through onRefresh, so page resets to
     * 1 and the list is replaced, which shows a just-uploaded homework.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkUploaded(ev: OnHomeworkUploadedEvent) {
        binding.studentHomeworkRefreshLayout.autoRefresh(0)
    }

    /**
     * The second upload event type causes the same immediate full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkUploaded2(ev: OnHomeworkUploadedEvent2) {
        binding.studentHomeworkRefreshLayout.autoRefresh(0)
    }

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangStudentHomeworkBinding {
        return ActivityO5wangStudentHomeworkBinding.inflate(layoutInflater)
    }

    /**
     * A missing string extra becomes "", except the subject name, which falls back to "其他" and
     * replaces the field's initial "未知". A missing subject_id stays -1 and is sent as is.
     */
    override fun init() {
        subjectId = intent.getIntExtra("subject_id", -1)
        studentId = intent.getStringExtra("student_id") ?: ""
        subjectName = intent.getStringExtra("subject_name") ?: "其他"
        studentName = intent.getStringExtra("student_name") ?: ""
        classId = intent.getStringExtra("class_id") ?: ""
        binding.studentHomeworkToolbarIvBack.onClick {
            finish()
        }
        // Toggles edit mode, in which items show their delete icon. While edit mode is on,
        // onBackPressed leaves it instead of closing the screen.
        binding.studentHomeworkIvDelete.onClick {
            homeworkAdapter?.editStateChanged()
        }
        // Runs after the extras are read so the title uses them. initRefreshLayout runs last
        // because its autoRefresh fires a request that needs studentId, subjectId and classId.
        initTitle()
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        binding.studentHomeworkRefreshLayout.apply {
            setEnableLoadmore(true)
            setEnableHeaderTranslationContent(false)
            // Content is disabled while loading or refreshing, so items can't be tapped or deleted
            // while the list is being swapped or extended.
            setDisableContentWhenLoading(true)
            setDisableContentWhenRefresh(true)
            setEnableOverScrollBounce(false)
            val refreshHeader =  MaterialHeader(this@StudentHomeworkActivity).apply {
                setShowBezierWave(false)
                setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE)
            }
            setRefreshHeader(refreshHeader)
            setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                override fun onLoadmore(refreshlayout: RefreshLayout) {
                    fetchHomeworks(false)
                }

                override fun onRefresh(refreshlayout: RefreshLayout) {
                    // Turns load-more back on, because an earlier empty load-more page switches it
                    // off.
                    setEnableLoadmore(true)
                    fetchHomeworks(true)
                }
            })
            // Triggers the first page load as soon as the listener is attached.
            autoRefresh(0)
        }
    }

    private fun initTitle() {
        // For example, studentName "A" and subjectName "数学" give "A的数学作业". With no student name
        // the title starts with "的".
        binding.studentHomeworkTvTitle.text = "$studentName" + "的${subjectName}作业"
    }

    /**
     * `refresh` restarts from page 1 and replaces the list; otherwise the next page is appended.
     * Errors stop the refresh or load-more and show a toast, and `page` is left unchanged.
     */
    private fun fetchHomeworks(refresh:Boolean) {
        if (refresh){
            page = 1
        }
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().fetchStudentHomeworks(studentId, subjectId, classId, page).parse()
        }.onSuccess {
            // On a null or empty page the current list is left as it is. Load-more stays enabled
            // after a refresh, but is disabled when a load-more comes back empty, which marks the
            // end of the list.
            if ( it == null || it.items.isEmpty()){
                binding.studentHomeworkRefreshLayout.setEnableLoadmore(refresh)
                binding.studentHomeworkRefreshLayout.stopImmediately()
                return@onSuccess
            }
            // Incremented before the list is updated. For example, a refresh requests page 1, and
            // after that succeeds the next load-more asks for page 2.
            page++
            initHomeworks(it.items,refresh)
        }.onError {
            binding.studentHomeworkRefreshLayout.stopImmediately()
            toastCError("获取作业信息失败:${it.msg()}")
        }.start()
    }

    /**
     * Load-more is kept on whenever the page has items, and both refresh and load-more animations
     * are stopped before the list changes.
     */
    private fun initHomeworks(studentHomeworks: List<StudentHomework>,refresh:Boolean) {
        binding.studentHomeworkRefreshLayout.setEnableLoadmore(!studentHomeworks.isEmpty())
        binding.studentHomeworkRefreshLayout.stopImmediately()
        // First data: the adapter is built from this page whatever the refresh flag is, and its
        // listeners and grid are set up only here.
        if (homeworkAdapter == null){
            val adapter = StudentHome2HomeworkAdapter().apply {
                setData(studentHomeworks.toMutableList())
            }
            homeworkAdapter = adapter
            homeworkAdapter!!.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<StudentHomework>{
                override fun onItemClick(data: StudentHomework, pos: Int) {
                    // Item taps use the V2 detail request, keyed by the item's hid.
                    fetchHomeworkDetailInfoV2(data,subjectId.toString())
                }
            })
            // Only a tap on the item's delete icon opens the delete confirmation.
            homeworkAdapter!!.addOnSubViewClickListener(R.id.item_rv_student_home2_homework2_iv_delete,object :GenericAdapter.OnItemClickListener<StudentHomework>{
                override fun onItemClick(data: StudentHomework, pos: Int) {
                    deleteHomework(data)
                }
            })
            binding.studentHomeworkRvHomeworks.apply {
                // Three columns per row.
                layoutManager = GridLayoutManager(this@StudentHomeworkActivity, 3)
                this.adapter = homeworkAdapter
            }
        }else{
            // A refresh replaces the whole backing list and rebinds every row.
            if (refresh){
                Logger.d("initSearchResult setData and notifyDataSetChanged")
                homeworkAdapter!!.setData(studentHomeworks.toMutableList())
                homeworkAdapter!!.notifyDataSetChanged()
            }else{
                val oldSize= homeworkAdapter!!.itemCount
                Logger.d("initSearchResult itemCount=$oldSize")
                if (studentHomeworks.isEmpty()){
                    Logger.d("initSearchResult isEnableLoadmore = false")
                    binding.studentHomeworkRefreshLayout.setEnableLoadmore(false)
                }else{
                    // The insert starts at the old size. For example, 12 shown items plus 6 new
                    // ones give notifyItemRangeInserted(12, 6).
                    val positionStart = homeworkAdapter!!.itemCount
                    val itemCount = studentHomeworks.size
                    // When the adapter holds no rows, the list is replaced through setData with a
                    // full rebind instead of appending to datas.
                    if (oldSize<=0){
                        homeworkAdapter!!.setData(studentHomeworks.toMutableList())
                        homeworkAdapter!!.notifyDataSetChanged()
                    }else {
                        // Appends straight into the adapter's list, which must happen before the
                        // range-inserted notice so the positions match.
                        homeworkAdapter!!.datas!!.addAll(studentHomeworks)
                        homeworkAdapter!!.notifyItemRangeInserted(positionStart, itemCount)
                        Logger.d("initSearchResult add and notifyItemRangeInserted($positionStart,$itemCount)")
                    }
                }
            }
        }
    }

    /**
     * Opens the read-only detail viewer on the given image ids. The index of clickedHomeworkId is
     * passed along; it defaults to 0, and with duplicate ids the last match wins. For example, ids
     * [a, b, c] with b clicked give index 1.
     */
    private fun toHomeworkDetailPage(imgids: List<String>,taskType:Int,clickedHomeworkId:String){
        val intent = Intent(this, HomeworkDetail2Activity::class.java)
        val homeworkIds = ArrayList<String>()
        homeworkIds.addAll(imgids)
        intent.putStringArrayListExtra("homework_ids", homeworkIds)
        var clickedIndex = 0
        homeworkIds.forEachIndexed { index, s ->
            if (clickedHomeworkId == s){
                clickedIndex = index
            }
        }
        intent.putExtra("homework_id_index",clickedIndex)
        intent.putExtra("task_type",taskType)
        startActivity(intent)
    }

    private fun toHomeworkPigaiPage(homework: Homeworks,subjectId: String){
        // Pending upload state in the shared static holders is cleared before new homework is
        // loaded, so the check screen does not pick up leftovers from an earlier session.
        AddQuestionActivity.resetPendingUploadInfo()
        HomeworkCheck2Activity.resetPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
        //初始化作业批改页面数据
        HomeworkCheck2Activity.sHomeworks = homework
        // The same object is assigned to both sHomeworks and sTempHomeworks.
        HomeworkCheck2Activity.sTempHomeworks = homework
        HomeworkCheck2Activity.sHomeworks?.let {
            it.imgs?.forEach {
                // Saves a remaining time per image from the homework's waitfor value, using 20
                // when it is null.
                RemainTimeHelper.saveTime(it.id,HomeworkCheck2Activity.sHomeworks?.waitfor ?: 20)
                it.rects.forEach {
                    // A rect whose string id is empty or "0" takes the next value of the
                    // QuestionImageView2 counter. For example, with the counter at 5, two such
                    // rects get "5" and "6" and leave the counter at 7.
                    if (it.id.isEmpty() || it.id == "0"){
                        it.id = QuestionImageView2.nextQuestionId.toString()
                        QuestionImageView2.nextQuestionId++
                    }
                }
                it.rects2.forEach {
                    // rects2 ids are numeric. Any id that is zero or negative takes the next
                    // HomeworkCheckView counter value in the same way.
                    if (it.id <= 0){
                        it.id = HomeworkCheckView.nextQuestionId
                        HomeworkCheckView.nextQuestionId++
                    }
                }
            }
        }
        // The student context is set on the check screen with task_type "2" and on the
        // add-question screen with task_type "1", all before startActivity, so both are in place
        // when the new screen opens.
        HomeworkCheck2Activity.student_id = studentId
        HomeworkCheck2Activity.student_name = studentName
        HomeworkCheck2Activity.class_id = classId
        HomeworkCheck2Activity.subject_id = subjectId
        HomeworkCheck2Activity.task_type = "2"

        AddQuestionActivity.student_id = studentId
        AddQuestionActivity.student_name = studentName
        AddQuestionActivity.class_id = classId
        AddQuestionActivity.subject_id = subjectId
        AddQuestionActivity.task_type = "1"

        //跳转至作业批改页面
        val intent = Intent(this, HomeworkCheck2Activity::class.java)
        intent.putExtra("disable_delete_homework",true)
        startActivity(intent)
    }

    /**
     * Clears the same pending state and sets only AddQuestionActivity's static context. The
     * homework argument is not read here.
     */
    private fun toAddHomeworkWrongQuestionPage(homework: Homeworks,subjectId: String){
        AddQuestionActivity.resetPendingUploadInfo()
        HomeworkCheck2Activity.resetPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()

        AddQuestionActivity.student_id = studentId
        AddQuestionActivity.student_name = studentName
        AddQuestionActivity.class_id = classId
        AddQuestionActivity.subject_id = subjectId
        AddQuestionActivity.task_type = "1"

        val intent = Intent(this, AddQuestionActivity::class.java)
        intent.putExtra("disable_delete_homework",true)
        startActivity(intent)
    }

    /**
     * Looks up detail by list id. data1 is sent to an editor by the item's numeric task_type (1
     * add-question, 2 check), and data2 is sent to the read-only viewer with its image ids. data1
     * is checked first.
     */
    private fun fetchHomeworkDetailInfo(studentHomework: StudentHomework,subjectId: String){
        showLoading("正在获取作业详细数据")
        Coroutines.async(this){
            HttpManager.getInstance().apiService().homeworksDetail(studentHomework.id).parse()
        }.onSuccess {
            // Once the activity is destroyed, the callback exits before hiding the loader or
            // touching views.
            if (destroyed()) return@onSuccess
            hideLoading()
            if (it == null){
                toastCError("作业详细数据获取失败:NULL,请重试!")
                return@onSuccess
            }

            if (it.data1 != null){
                if (studentHomework.task_type == 1){
                    //纠错
                    toAddHomeworkWrongQuestionPage(it.data1!!,subjectId)
                }else if (studentHomework.task_type == 2){
                    //批改
                    toHomeworkPigaiPage(it.data1!!,subjectId)
                }else {
                    toastCError("不支持的作业类型!")
                }
            }else if (it.data2 != null){
                toHomeworkDetailPage(it.data2!!.imgids, studentHomework.task_type,studentHomework.id.toString())
            }else{
                toastCError("暂无作业详细数据,请重试!")
            }
        }.onError {
            if (destroyed()) return@onError
            hideLoading()
            toastCError("作业详细数据获取失败:${it.msg()},请重试!")
        }.start()
    }

    /**
     * Looks up detail by hid and branches on the response's status and string task_type, not on
     * the list item's task_type. Status 3 means queued, 2 opens editors as unfinished, and 1 opens
     * them as finished or opens the record page for task_type "3". With status 1 and any other
     * task_type, nothing opens; the loader is already hidden.
     */
    private fun fetchHomeworkDetailInfoV2(studentHomework: StudentHomework,subjectId: String){
        showLoading("正在获取作业详细数据")
        Coroutines.async(this){
            HttpManager.getInstance().apiService().homeworksDetailV2(studentHomework.hid).parse()
        }.onSuccess { rr ->
            if (destroyed()) return@onSuccess
            hideLoading()
            if (rr == null){
                toastCError("作业详细数据获取失败:NULL,请重试!")
                return@onSuccess
            }
            // A queued job is opened only for check work ("2"), and that path uses the raw detail
            // object. Any other queued type gets a toast asking the user to wait.
            if (rr.status == 3){
                //排队中
                if (rr.task_type == "2"){
                    toPigaiPageWhenUndone(studentHomework.hid,subjectId,rr)
                }else{
                    toastCError("正在处理中，请耐心等待")
                }
                return@onSuccess
            }else if (rr.status == 2){
                // Status 2 opens both editors with finished=false.
                if (rr.task_type == "1"){
                    //纠错
                    toAddQuestionPage(studentHomework.hid,subjectId,rr.imgs,false, rr)
                }else if (rr.task_type == "2"){
                    //批改
                    toPigaiPage(studentHomework.hid,subjectId,rr.imgs,false, rr)
                }else {
                    toastCError("不支持的作业类型!")
                }
            }else if (rr.status == 1){
                //完成
                if (rr.task_type == "3"){
                    //订正作业 跳至 订正作业展示页面
                    toHomeworkRecordPage(studentHomework.id,studentHomework.hid,subjectId,rr.imgs)
                } else if (rr.task_type == "1"){
                    //纠错
                    toAddQuestionPage(studentHomework.hid,subjectId,rr.imgs,true, rr)
                }else if (rr.task_type == "2"){
                    //批改
                    toPigaiPage(studentHomework.hid,subjectId,rr.imgs,true, rr)
                }
            }else{
                // Any status other than 1, 2 or 3 is reported with its value.
                toastCError("作业状态异常:${rr.status}")
            }
        }.onError {
            if (destroyed()) return@onError
            hideLoading()
            toastCError("作业详细数据获取失败:${it.msg()},请重试!")
        }.start()
    }

    /**
     * Opens the replay of a correction record. homeworkId is the list item's id, compared as a
     * string with each image id to find the starting image.
     */
    private fun toHomeworkRecordPage(homeworkId:String,hid:Long,subjectId: String,imgs:List<Homework>){
        //进入校讲订正记录回放界面
        val intent = Intent(this,SimpleHomeworkDetail2Activity::class.java)
        val homeworkIds = imgs.map {
            it.id.toString()
        }
        val index = homeworkIds.indexOf(homeworkId)

        intent.putExtra("student_id",studentId)
        intent.putExtra("student_name",studentName)
        intent.putExtra("class_id",classId)
        intent.putExtra("subject_id",subjectId)
        intent.putExtra("hid",hid)
        // The index is passed only when it is above 0, so both "not found" (-1) and the first
        // image leave the extra out. For example, ids ["7", "9"] with homeworkId "9" pass index 1.
        if (index > 0) {
            intent.putExtra("homework_index",index)
        }
        val tmpImgs = imgs.map {
            SimpleHomework(it.id,it.img,it.img2)
        }
        // Each image is reduced to SimpleHomework(id, img, img2) so it can travel as a parcelable
        // list.
        intent.putParcelableArrayListExtra("imgs", ArrayList(tmpImgs))
        startActivity(intent)
    }

    /**
     * Wraps the V2 images into a Homeworks with the given hid and a third argument of 0. A null
     * comment becomes an empty HomeworkCommit. It then delegates with the finished flag.
     */
    private fun toAddQuestionPage(hid: Long, subjectId: String, imgs: List<Homework>,finished:Boolean = false, homework: HomeworksDetailInfoV2){
        val homeworks = Homeworks(
            hid,
            imgs.toMutableList(), 0,
            homework.comment ?: HomeworkCommit(),
            homework.is_good,
            homework.student_name
        )
        toAddHomeworkWrongQuestionPage(homeworks,subjectId,finished)
    }

    /**
     * Same setup as the two-argument overload, plus the finished flag sent as the "task_finished"
     * extra.
     */
    private fun toAddHomeworkWrongQuestionPage(homework: Homeworks,subjectId: String,finished:Boolean = false){
        AddQuestionActivity.resetPendingUploadInfo()
        HomeworkCheck2Activity.resetPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()

        AddQuestionActivity.student_id = studentId
        AddQuestionActivity.student_name = studentName
        AddQuestionActivity.class_id = classId
        AddQuestionActivity.subject_id = subjectId
        AddQuestionActivity.task_type = "1"
        val intent = Intent(this, AddQuestionActivity::class.java)
        intent.putExtra("disable_delete_homework",true)
        intent.putExtra("task_finished",finished)
        startActivity(intent)
    }

    /**
     * For queued check work, the raw V2 detail and the student id go through
     * sHomeworksDetailInfoV2 and sStudentId. No Homeworks is built and no rect ids are assigned.
     * hid and from_student_home_page go in as extras.
     */
    private fun toPigaiPageWhenUndone(hid:Long,subjectId: String,homework: HomeworksDetailInfoV2){
        AddQuestionActivity.resetPendingUploadInfo()
        HomeworkCheck2Activity.resetPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
        //初始化作业批改页面数据
        HomeworkCheck2Activity.sHomeworksDetailInfoV2 = homework
        HomeworkCheck2Activity.sStudentId = studentId
        //跳转至作业批改页面
        val intent = Intent(this, HomeworkCheck2Activity::class.java)
        intent.putExtra("disable_delete_homework",true)
        intent.putExtra("task_finished",false)
        intent.putExtra("hid",hid)
        intent.putExtra("from_student_home_page",true)
        startActivity(intent)
    }

    /**
     * The check-screen counterpart of toAddQuestionPage. It builds the same Homeworks wrapper and
     * delegates with the finished flag.
     */
    private fun toPigaiPage(hid: Long, subjectId: String, imgs: List<Homework>,finished:Boolean = false, homework: HomeworksDetailInfoV2){
        val homeworks = Homeworks(
            hid,
            imgs.toMutableList(), 0,
            homework.comment ?: HomeworkCommit(),
            homework.is_good,
            homework.student_name
        )
        toHomeworkPigaiPage(homeworks,subjectId,finished)
    }

    /**
     * Same time saving, rect id assignment and static context as the two-argument
     * toHomeworkPigaiPage, plus the "task_finished" extra.
     */
    private fun toHomeworkPigaiPage(homework: Homeworks,subjectId: String,finished:Boolean = false){
        AddQuestionActivity.resetPendingUploadInfo()
        HomeworkCheck2Activity.resetPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
        //初始化作业批改页面数据
        HomeworkCheck2Activity.sHomeworks = homework
        HomeworkCheck2Activity.sTempHomeworks = homework
        HomeworkCheck2Activity.sHomeworks?.let {
            it.imgs?.forEach {
                RemainTimeHelper.saveTime(it.id,HomeworkCheck2Activity.sHomeworks?.waitfor ?: 20)
                it.rects.forEach {
                    if (it.id.isEmpty() || it.id == "0"){
                        it.id = QuestionImageView2.nextQuestionId.toString()
                        QuestionImageView2.nextQuestionId++
                    }
                }
                it.rects2.forEach {
                    if (it.id <= 0){
                        it.id = HomeworkCheckView.nextQuestionId
                        HomeworkCheckView.nextQuestionId++
                    }
                }
            }
        }
        HomeworkCheck2Activity.student_id = studentId
        HomeworkCheck2Activity.student_name = studentName
        HomeworkCheck2Activity.class_id = classId
        HomeworkCheck2Activity.subject_id = subjectId
        HomeworkCheck2Activity.task_type = "2"

        AddQuestionActivity.student_id = studentId
        AddQuestionActivity.student_name = studentName
        AddQuestionActivity.class_id = classId
        AddQuestionActivity.subject_id = subjectId
        AddQuestionActivity.task_type = "1"

        //跳转至作业批改页面
        val intent = Intent(this, HomeworkCheck2Activity::class.java)
        intent.putExtra("disable_delete_homework",true)
        intent.putExtra("task_finished",finished)
        startActivity(intent)
    }

    /**
     * Asks for confirmation first. Touching outside does not close the dialog, and only the commit
     * button sends the delete request.
     */
    private fun deleteHomework(data: StudentHomework){
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_delete_homework2)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_delete_homework_tv_cancel,object :View.OnClickListener{
                override fun onClick(v: View?) {

                }
            })
            .addListener(R.id.dialog_delete_homework_tv_commit,object :View.OnClickListener{
                override fun onClick(v: View?) {
                    deleteHomeworkReal(data)
                }
            })
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    private fun deleteHomeworkReal(data: StudentHomework) {
        showLoading("处理中")
        Coroutines.async(this){
            // Deletes by the list item's id, not its hid.
            HttpManager.getInstance().apiService().deleteHomework(data.id).parse()
        }.onSuccess {
            hideLoading()
            toastCSuccess("已删除!")

            // The flag is set before the local removal, so the broadcast in onDestroy happens even
            // if the item is no longer in the list.
            notifyStudentHomeRefresh = true
            var removeIndex = -1
            homeworkAdapter?.datas?.forEachIndexed { index, homework ->
                if (data.id == homework.id) {
                    removeIndex = index
                    // return@forEachIndexed only skips to the next element, so the scan runs to
                    // the end and keeps the last matching index.
                    return@forEachIndexed
                }
            }
            // If the item is not found, for example because a refresh already replaced the list,
            // nothing is removed.
            if (removeIndex >= 0){
                homeworkAdapter?.deleteAndNotify(removeIndex)
            }
        }.onError {
            hideLoading()
            toastCSuccess("删除失败:${it.msg()}")
            Logger.d("删除失败:${it.printStackTrace()}")
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The event goes out only after at least one successful delete, so subscribers to
        // OnHomeworkUploadedEvent learn of the change when this screen closes.
        if (notifyStudentHomeRefresh){
            EventBusHelper.send(OnHomeworkUploadedEvent())
        }
    }

    override fun onBackPressed() {
        // The first back press while the adapter is editable only leaves edit mode. A later press
        // closes the screen.
        if (homeworkAdapter != null && homeworkAdapter!!.editable()) {
            homeworkAdapter?.edit(false)
        } else {
            super.onBackPressed()
        }
    }
}
