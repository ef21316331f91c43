/*
 * Shows one student's wrong-question statistics for a chosen subject and opens the print screens.
 * init reads the student and subject from the intent, builds the horizontal subject selector, and
 * then calls fetchWrongQuestionInfo. On success, initWrongQuestionInfo stores the result in
 * cuotiInfo and fills the four count fields, the seven-day knowledge-point list and the seven-day
 * chart; on error the counts show "?". The quick-print buttons read their links from cuotiInfo, so
 * they can open a preview only after a successful fetch. A deletion event sets a flag, and
 * onResume turns that flag into a single reload.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.subjectNameBySubjectId
import com.jj.common.utils.toStringWithZero
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.SubjectHorizontalListAdapter
import com.jj.o5wang.classroom.adapter.studenthome2.KnowledgePointAdapter
import com.jj.o5wang.ev.OnHomeworkSubjectChangedEvent
import com.jj.o5wang.ev.OnWrongQuestionDeletedEvent
import com.jj.o5wang.http.CuotiFeedbackItem
import com.jj.o5wang.http.CuotiPageInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangWrongQuestion2Binding
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * 错题本
 */
class WrongQuestion2Activity : BaseActivity<ActivityO5wangWrongQuestion2Binding>() {
    override val registerEventBus: Boolean = true
    private var subjectDialog: ChooseSubjectDialog? = null
    /**
     * Latest page data from the server. It is null while a request is running or after a failed
     * one, and every quick-print button checks it.
     */
    private var cuotiInfo: CuotiPageInfo? = null
    private var studentId = ""
    private var studentName = ""
    /**
     * Id of the subject shown. 0 stands for all subjects; this value is sent to the server and
     * compared with the subject id in deletion events.
     */
    private var subjectId = 1
    private var subjectName = "语文"
    private var subjects: MutableList<CuotiFeedbackItem> = mutableListOf()
    private var subjectAdapter: SubjectHorizontalListAdapter? = null

    /**
     * Chart labels in "MM-dd" form. This list and the two below always run in parallel: seven
     * entries, index 0 six days ago and index 6 today.
     */
    val recently7Day: MutableList<String> = mutableListOf()
    /**
     * Wrong-question count per day, in the same order as the label list and the key list.
     */
    val recently7DayDatas: MutableList<Int> = mutableListOf()
    /**
     * Keys in "yyyyMMdd" form, used to look up each day's count in recent_7_days_timu.
     */
    val recently7FullDay: MutableList<String> = mutableListOf()
    private var knowledgePointAdapter: KnowledgePointAdapter? = null

    //是否需要重新加载数据(当删除了错题之后)
    private var needRefreshData: Boolean = false

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangWrongQuestion2Binding {
        return ActivityO5wangWrongQuestion2Binding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        //状态栏(白色背景黑色字)
        ImmersionBar.with(this).statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true).navigationBarColor(R.color.pure_white).fitsSystemWindows(true)
            .init()
    }

    /**
     * Order matters here: the subject list must exist before the selector adapter receives it, and
     * the fetch runs last so it uses the final subjectId.
     */
    override fun init() {
        studentId = intent.getStringExtra("student_id").orEmpty()
        studentName = intent.getStringExtra("student_name").orEmpty()
        subjectId = intent.getIntExtra("subject_id", 1)
        subjectName = subjectNameBySubjectId(subjectId)

        // -1024 表示全部科目
        if (subjectId == -1024) {
            // 0 matches the all-subjects entry added in initSubjects and the all-subjects check in
            // onWrongQuestionDeleted.
            subjectId = 0
            subjectName = "全部科目"
        }
        // With an empty name, the toolbar keeps the title from the layout.
        if (studentName.isNotEmpty()) {
            binding.wrongQuestionToolbarTvTitle.text = "${studentName}的错题本"
        }
        binding.wrongQuestionToolbarIvBack.onClick { finish() }
        binding.wrongQuestionVFilterSubject.onClick {
        }

        binding.wrongQuestion2VCuotiAll.onClick {//点击查看所有错题
            finish()
        }
        binding.wrongQuestion2VPrintRecord.onClick {
            val intent = Intent(this, PrintRecordActivity::class.java)
            intent.putExtra("student_id", studentId)
            intent.putExtra("student_name", studentName)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("subject_name", subjectName)
            startActivity(intent)
        }
        binding.wrongQuestion2TvPrint1.onClick {
            // A tap during a fetch, or after a failed one, finds cuotiInfo null and only shows the
            // toast.
            val quickPrint = cuotiInfo?.quick_print
            if (quickPrint != null && quickPrint.day_1.isNotEmpty()) {
                val intent2 = Intent(this, PrintPreviewActivity::class.java)
                intent2.putExtra("url", quickPrint.day_1)
                intent2.putExtra("shareTitle", "今日错题")
                startActivity(intent2)
            } else {
                toastCError("今日暂无错题数据")
            }

        }
        binding.wrongQuestion2TvPrint7.onClick {
            val quickPrint = cuotiInfo?.quick_print
            if (quickPrint != null && quickPrint.day_7.isNotEmpty()) {
                val intent2 = Intent(this, PrintPreviewActivity::class.java)
                intent2.putExtra("url", quickPrint.day_7)
                intent2.putExtra("shareTitle", "近7日错题")
                startActivity(intent2)
            } else {
                toastCError("近7日暂无错题数据")
            }
        }
        binding.wrongQuestion2TvPrint15.onClick {
            val quickPrint = cuotiInfo?.quick_print
            if (quickPrint != null && quickPrint.recent_15.isNotEmpty()) {
                val intent2 = Intent(this, PrintPreviewActivity::class.java)
                intent2.putExtra("url", quickPrint.recent_15)
                // Of the three quick-print buttons, only this one passes a count to the preview.
                intent2.putExtra("count", 15)
                intent2.putExtra("shareTitle", "最近15道错题")
                startActivity(intent2)
            } else {
                toastCError("暂无错题数据")
            }
        }
        binding.wrongQuestion2TvPrintCustom.onClick {
            finish()
        }
        initSubjects()
        initSubjectList()
        fetchWrongQuestionInfo()
    }

    private fun initSubjects() {
        // Clearing first stops a second call from adding the eleven entries again.
        subjects.clear()
        subjects.add(CuotiFeedbackItem(0, "全部科目"))
        subjects.add(CuotiFeedbackItem(1, "语文"))
        subjects.add(CuotiFeedbackItem(2, "数学"))
        subjects.add(CuotiFeedbackItem(3, "英语"))
        subjects.add(CuotiFeedbackItem(4, "物理"))
        subjects.add(CuotiFeedbackItem(5, "化学"))
        subjects.add(CuotiFeedbackItem(6, "地理"))
        subjects.add(CuotiFeedbackItem(7, "历史"))
        subjects.add(CuotiFeedbackItem(8, "道德与法制"))
        subjects.add(CuotiFeedbackItem(9, "生物"))
        subjects.add(CuotiFeedbackItem(10, "科学"))
    }

    private fun initSubjectList() {
        subjectAdapter = SubjectHorizontalListAdapter().apply {
            setData(subjects)
            // Marks the subject that came from the intent (or 0 for all subjects) before the list
            // is shown.
            select(subjectId, false)
            setOnItemClickListener(object : GenericAdapter.OnItemClickListener<CuotiFeedbackItem> {
                override fun onItemClick(data: CuotiFeedbackItem, pos: Int) {
                    // A tap stores the new subject, reloads the page and broadcasts the new id.
                    // Tapping the subject already selected reloads and broadcasts again.
                    subjectId = data.id
                    subjectName = data.name
                    subjectAdapter?.select(subjectId, true)
                    fetchWrongQuestionInfo()
                    EventBusHelper.send(OnHomeworkSubjectChangedEvent(subjectId))
                }
            })
        }
        binding.wrongQuestionRvSubjects.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.wrongQuestionRvSubjects.adapter = subjectAdapter
    }

    /**
     * 删除了错题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWrongQuestionDeleted(event: OnWrongQuestionDeletedEvent) {
        // A deletion in the subject currently shown, or any deletion while all subjects are shown,
        // marks the data stale. The reload waits for onResume, so several deletions made elsewhere
        // cause one fetch.
        if (this.subjectId == 0 || this.subjectId == event.subjectId) {
            this.needRefreshData = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared as soon as the request starts, whatever its outcome, because the
        // fetch runs asynchronously.
        if (needRefreshData) {
            fetchWrongQuestionInfo()
            needRefreshData = false
        }
    }

    private fun fetchWrongQuestionInfo() {
        showLoading("请稍候")
        // Clearing the old data stops the print buttons from using the previous subject's links
        // while the new request is running.
        cuotiInfo = null
        Coroutines.async(this) {
            val apiService = HttpManager.instance.apiService()
            // The parsed value reaches onSuccess as it and may be null; initWrongQuestionInfo
            // handles the null case.
            parse(apiService.wrongQuestionPageInfo(studentId, subjectId))
        }.onSuccess {
            hideLoading()// 隐藏界面加载动画
            initWrongQuestionInfo(it)
        }.onError {
            hideLoading()
            // On error only the four counts are reset. The chart and the knowledge-point list keep
            // whatever they showed before.
            resetCuotiInfo()
            toastCError("获取错题数据失败:${it.msg()}")
        }.start()
    }

    private fun resetCuotiInfo() {
        binding.wrongQuestion2TvCuotiToday.text = "?"// 今日错题
        binding.wrongQuestion2TvCuoti7.text = "?"// 近7日错题
        binding.wrongQuestion2TvCuoti30.text = "?"// 近30日错题
        binding.wrongQuestion2TvCuoti180.text = "?"//180日错题
    }

    /**
     * A null info is stored as well, which leaves the print buttons disabled, and the counts show
     * "?".
     */
    private fun initWrongQuestionInfo(info: CuotiPageInfo?) {//错题统计信息
        cuotiInfo = info
        if (info != null) {

            binding.wrongQuestion2TvCuotiToday.text = info.cuoti_count.day_1// 今日错题
            binding.wrongQuestion2TvCuoti7.text = info.cuoti_count.day_7 // 近7日错题
            binding.wrongQuestion2TvCuoti30.text = info.cuoti_count.day_30// 近30日错题
            binding.wrongQuestion2TvCuoti180.text = info.cuoti_count.day_180//180日错题

            // Both helpers read the cuotiInfo field rather than info, so the assignment above must
            // come first.
            initRecently7DayKnowledgePoints()
            initRecently7DayCuotiCount()
        } else {
            resetCuotiInfo()
        }
    }

    private fun initRecently7DayCuotiCount() {//初始化最近7日错题统计情况
        val datas = cuotiInfo?.recent_7_days_timu
        if (datas == null || datas.isEmpty()) {
            binding.wrongQuestion2VCuotiContent.gone()
            binding.wrongQuestion2VNoCuoti.visible()
            return
        }
        //有错题数据
        binding.wrongQuestion2VCuotiContent.visible()
        binding.wrongQuestion2VNoCuoti.gone()
        // The three lists are filled only on the first call with data. Later calls reuse the same
        // seven days, even if the date has changed since then.
        if (recently7Day.isEmpty()) {
            val calendar = Calendar.getInstance()
            // Starting six days back means the seven steps of one day end on today.
            calendar.add(Calendar.DAY_OF_MONTH, -6)
            repeat(7) {
                val year = calendar.get(Calendar.YEAR)
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
                val month = calendar.get(Calendar.MONTH) + 1
                recently7FullDay.add("${year}${month.toStringWithZero()}${dayOfMonth.toStringWithZero()}") // 20230724
                recently7Day.add("${month.toStringWithZero()}-${dayOfMonth.toStringWithZero()}") // 07-24
                recently7DayDatas.add(0)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
        // Each day's count is looked up by its key, and a missing key counts as 0. For example, if
        // the map holds only today's key with 3, index 6 becomes 3 and indices 0 to 5 become 0. A
        // negative count is skipped, so that slot keeps its previous value.
        recently7FullDay.forEachIndexed { index, s ->
            val count = datas[s] ?: 0
            if (count >= 0) {
                recently7DayDatas[index] = count
            }
        }
        // The chart receives the labels and the counts together, in matching index order.
        binding.wrongQuestion2WqcvCuoti.setDatas(recently7Day, recently7DayDatas)
    }

    private fun initRecently7DayKnowledgePoints() { //初始化最近7日重点知识点
        val datas = cuotiInfo?.recent_7_days_point
        if (datas == null || datas.isEmpty()) {
            binding.wrongQuestion2RvKnowledgePoints.gone()
            binding.wrongQuestion2VNoKnowledgePoints.visible()
            return
        }
        //有知识点数据
        binding.wrongQuestion2RvKnowledgePoints.visible()
        // The adapter is created and attached, with a vertical LinearLayoutManager, only once.
        // Later fetches replace its data and refresh it.
        knowledgePointAdapter?.apply {
            setData(datas.toMutableList())
            notifyDataSetChanged()
        } ?: run {
            knowledgePointAdapter = KnowledgePointAdapter().apply {
                setData(datas.toMutableList())
            }
            binding.wrongQuestion2RvKnowledgePoints.layoutManager = LinearLayoutManager(this)
            binding.wrongQuestion2RvKnowledgePoints.adapter = knowledgePointAdapter
        }
        // The empty-state view is hidden in both branches once data exists.
        binding.wrongQuestion2VNoKnowledgePoints.gone()
    }

    /**
     * The dialog is built once and reused. Its commit callback sets the subject and reloads, but
     * it does not update subjectAdapter or send OnHomeworkSubjectChangedEvent the way a tap in the
     * selector does. The current subject is marked again before each show.
     */
    private fun showSubjectDialog() {
        if (subjectDialog == null) {
            subjectDialog = ChooseSubjectDialog().apply {
                commit {
                    subjectId = it.id
                    subjectName = it.name
                    fetchWrongQuestionInfo()
                }
            }
        }
        subjectDialog?.select(subjectId)
        subjectDialog?.show(supportFragmentManager, "dialog_choose_subject")
    }
}
