/*
 * Shows one student's wrong-question book: a WebView page renders the list, and a native bar of
 * three dropdown filters (entry date, subject, mastery state) plus a few toolbar actions sits
 * around it. The page calls the activity through the JavaScript object named android, passing a
 * JSON string. Each call moves to the main thread, is parsed with Gson into a matching data class
 * and turned into an HTTP request. The answer goes back by evaluating setData, setSimilarData or
 * setActionResult in the page. The filter fields gradeId, subjectId, versionId and wrongBookPoints
 * are shared state read by every list fetch, so changing one and refetching page 1 replaces the
 * page's list. init itself fetches nothing; fetches come from the page's getWrongBook calls,
 * filter changes and EventBus events.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.defaultFormatYMD
import com.jj.common.utils.GSON
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.subjectNameBySubjectId
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.SearchFilterAdapter
import com.jj.o5wang.classroom.adapter.studenthome2.WrongQuestion2Adapter
import com.jj.o5wang.classroom.bean.SimilarQuestion
import com.jj.o5wang.classroom.webext.DelWrongBookData
import com.jj.o5wang.classroom.webext.GetSimilarData
import com.jj.o5wang.classroom.webext.GetWrongBookData
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.classroom.webext.OpenWrongBookDetailData
import com.jj.o5wang.classroom.webext.PrintWrongBookData
import com.jj.o5wang.classroom.webext.SetWrongBookPointFilterData
import com.jj.o5wang.classroom.webext.SetWrongBookStatusData
import com.jj.o5wang.classroom.webext.SetWrongBookUseTextData
import com.jj.o5wang.classroom.webext.WrongBookData
import com.jj.o5wang.classroom.webext.WrongBookPointFilter
import com.jj.o5wang.ev.OnHomeworkSubjectChangedEvent
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.ev.OnWrongQuestionChangedEvent
import com.jj.o5wang.ev.OnWrongQuestionDeletedEvent
import com.jj.o5wang.http.Cuoti
import com.jj.o5wang.http.FilterInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangWrongQuestionListBinding
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import com.fenledex.jj.util.DateUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

/**
 * 描述:错题本
 */
class WrongQuestionListActivity : BaseActivity<ActivityO5wangWrongQuestionListBinding>() {

    /**
     * Colors and arrow icons for a filter header: the selected pair is applied while its dropdown
     * is open (onFilterShow), the normal pair after it closes (onFilterHide).
     */
    companion object {
        private val selectedFilterTextColor = Color.parseColor("#FF0396FF")
        private val normalFilterTextColor = Color.parseColor("#FF8E93A3")
        private var selectedFilterIcon = R.drawable.o5wang_icon_arrow_up_blue_16
        private var normalFilterIcon = R.drawable.o5wang_icon_arrow_down_grey_16
    }

    /**
     * White status and navigation bars with dark status-bar icons; fitsSystemWindows keeps content
     * out from under the system bars.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init()
    }

    /**
     * 是否注册EventBus,默认true
     */
    override val registerEventBus: Boolean = true

    /**
     * Adapter for the native RecyclerView list, built lazily in initWrongQuestions; the delete
     * event, the print actions and the select-all toggle all use it through safe calls, so they do
     * nothing while it is null.
     */
    private var questionAdapter: WrongQuestion2Adapter? = null
    /**
     * Created on first use in showSubjectDialog and reused afterwards, so its commit callback is
     * registered once.
     */
    private var subjectDialog: ChooseSubjectDialog? = null
    private var finalSubjectId = -1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubjectSelected(ev: OnHomeworkSubjectChangedEvent) {
        finalSubjectId = ev.subjectId
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 错题列表有修改,则重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWrongQuestionChanged(ev: OnWrongQuestionChangedEvent) {
        //重新拉取数据
        fetchWrongQuestionsV2(1)
    }

    /**
     * 错题删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWrongQuestionDeleted(ev: OnWrongQuestionDeletedEvent) {
        // Scans the whole adapter list; if several rows share the id the last one wins, and an
        // empty event id matches nothing.
        var pos = -1
        questionAdapter?.datas?.forEachIndexed { index, cuoti ->
            if (ev.id.isNotEmpty() && cuoti.id == ev.id) {
                pos = index
            }
        }
        // Besides removing the row, its id is dropped from the adapter's print selection so a
        // deleted question is not printed.
        if (pos >= 0) {
            questionAdapter?.deleteAndNotify(pos)
            questionAdapter?.removePrintCount(ev.id)
        }
    }

    /**
     * Filled in init from the intent or GlobalWebJsDatas; sent as student_id with every list fetch
     * and passed on to WrongQuestion2Activity.
     */
    var studentId: String = ""//学生id
    private var studentName: String = ""//学生名字

    /**
     *子类必须实现传入viewBinding对象*/
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangWrongQuestionListBinding {
        return ActivityO5wangWrongQuestionListBinding.inflate(layoutInflater)
    }
    /**
     * Order matters: student and subject are resolved from the intent before initSubject and
     * initFilters read subjectId, and the WebView is loaded last, with the loading indicator shown
     * until the page reports finished or failed.
     */
    override fun init() {

        //获取学生id 学生名字
        studentId = intent.getStringExtra("student_id") ?: ""
        // An absent or empty extra falls back to the student held in GlobalWebJsDatas; the name
        // below follows the same rule.
        if (studentId.isEmpty()) {
            studentId = GlobalWebJsDatas.currentStudentId()
        }
        studentName = intent.getStringExtra("student_name") ?: ""
        if (studentName.isEmpty()) {
            studentName = GlobalWebJsDatas.currentStudentName()
        }
        if (studentName.isNotEmpty()) {
            binding.wrongQuestionListToolbarTvTitle.text = "${studentName}的错题本"
        }
        binding.wrongQuestionListToolbarIvBack.onClick {
            finish()
        }
        // A string subject id takes priority: "5" gives 5, while "abc", "0" or "-2" leave
        // subjectId at 0, so the integer extra subject_id (default 0) is tried next.
        val strSubjectId = intent.getStringExtra("str_subject_id")
        if (!strSubjectId.isNullOrEmpty()) {
            val tmpId = strSubjectId.toIntOrNull() ?: 0
            if (tmpId > 0) {
                subjectId = tmpId
            }
        }
        if (subjectId <= 0) {
            subjectId = intent.getIntExtra("subject_id", 0)
        }
        //初始化筛选条件
        initSubject()
        initFilters()


        // Opens WrongQuestion2Activity for the same student and the subject currently selected
        // here.
        binding.wrongQuestionListToolbarTvMore.onClick {
            val intent = Intent(this, WrongQuestion2Activity::class.java)
            intent.putExtra("student_id", studentId)
            intent.putExtra("student_name", studentName)
            intent.putExtra("subject_id", subjectId)
            intent.putExtra("subject_name", subjectNameBySubjectId(subjectId))
            startActivity(intent)
        }
        // Prints the questions checked in the native adapter; the page's own print action arrives
        // through printWrongBook instead.
        binding.wrongQuestionListTvPrint.onClick {
            printPreview()
        }

        binding.wrongQuestionListToolbarTvTitle.text = "${studentName}的错题本"
        // Select-all is delegated to the adapter and does nothing until the adapter exists.
        binding.wrongQuestionListVCheck.onClick {
            questionAdapter?.allCheckStateChanged()
        }

        // hideLoading is handed to WrongQuestionWebViewClient as the callback it runs when the
        // page finishes or fails.
        showLoading()
        initWebView(binding.wrongQuestionListWvContent) {
            hideLoading()
        }
    }

    /**
     * Row whose mastery button was tapped last; changeWrongQuestionKnowState reads it both before
     * the request and when it succeeds.
     */
    private var currentCuoti:Cuoti? = null

    private var currentGetWrongBook: GetWrongBookData? = null
    /**
     * Kept so initSimilarQuestion can echo its reqId back to the page together with the similar
     * questions.
     */
    private var currentGetSimilarData:GetSimilarData? = null
    /**
     * Raw JSON of the latest delete, status, display-type or point-filter call; comfirmResult
     * echoes it verbatim to setActionResult, so a newer action overwrites the string an older
     * pending one will report.
     */
    private var currentJsAction:String = ""

    /**
     * The dialog's commit sets subjectId, refreshes the subject label, shows the WebView over the
     * empty view and triggers the refresh layout; select marks the current subject each time
     * before it is shown.
     */
    private fun showSubjectDialog() {
        if (subjectDialog == null) {
            subjectDialog = ChooseSubjectDialog()
            subjectDialog!!.commit { homeworkSubject ->
                subjectId = homeworkSubject.id
                initSubject()
                hasData()
                binding.wrongQuestionListRefreshLayout.autoRefresh()
            }
        }
        subjectDialog!!.select(subjectId)
        subjectDialog!!.show(supportFragmentManager, "dialog_choose_subject")
    }

    /**
     * 0 means no subject chosen; the filter's -1024 is also treated as none for requests, because
     * fetchWrongQuestionsV2 sends subject_id only when it is positive.
     */
    private var subjectId = 0
    /**
     * Only the exact value 0 gets the all-subjects label; any other value is looked up through
     * subjectNameBySubjectId.
     */
    private fun initSubject() {
        if (subjectId == 0) {
            binding.wrongQuestionListTvFilterSubject.text = "全部科目"
        } else {
            binding.wrongQuestionListTvFilterSubject.text = subjectNameBySubjectId(
                    subjectId
            )
        }
    }

    /**
     * 错题打印预览
     */
    private fun printPreview() {
        // A null list (no adapter) and an empty one are both rejected with a toast before any
        // request is made.
        val printIds = questionAdapter?.printIds()
        if (printIds.isNullOrEmpty()) {
            toastCError("请先添加要打印的错题")
            return
        }
        // Joins the ids with commas and trims the last character to drop the trailing comma, which
        // is safe because the list is non-empty: ids a and b become "a,b".
        val sb = StringBuilder()
        printIds.forEach {
            sb.append(it).append(",")
        }
        sb.setLength(sb.length - 1)
        showLoading("处理中")

        // The result is read as a string map: a null result or a missing url ends with an error
        // toast, while a missing cover_id is replaced by "0".
        Coroutines.async {
            requestPrintPreview(sb, this@WrongQuestionListActivity)
        }
                .onSuccess {
                    hideLoading()
                    if (it == null || it["url"] == null) {
                        toastCError("失败:服务端返回为空!")
                        return@onSuccess
                    }
                    val coverId = it["cover_id"] ?: "0"
                    printPreviewReal(coverId,it["url"]!!)
                }
                .onError {
                    hideLoading()
                    toastCError("请求失败:${it.msg()}")
                }.start()
    }

    /**
     * The share title concatenates DateUtil.getSimpleDate2(), the subject name, 错题, the selected
     * count and 道, so three selected questions give a title ending in 错题3道; the count falls back
     * to 0 without an adapter.
     */
    private fun printPreviewReal(coverId: String,url: String) {
        val intent = Intent(this, PrintPreviewActivity::class.java)
        intent.putExtra("url", url)

        val printIdCount = questionAdapter?.printIdCount() ?: 0
        intent.putExtra("shareTitle", DateUtil.getSimpleDate2() + subjectNameBySubjectId(subjectId) + "错题" + printIdCount + "道")
        intent.putExtra("count", printIdCount)
        intent.putExtra("cover_id", coverId)
        startActivity(intent)
    }

    /**
     * 初始化刷新布局
     */
    private fun initRefreshLayout() {
        // Configures pull-to-refresh with a material header; both listeners just end the refresh
        // or load-more animation without fetching, and the final autoRefresh starts one such
        // cycle.
        val refreshLayout = binding.wrongQuestionListRefreshLayout
        refreshLayout.setEnableLoadmore(true)
        refreshLayout.setEnableHeaderTranslationContent(false)
        // Content stops taking input while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenLoading(true)
        refreshLayout.setDisableContentWhenRefresh(true)
        refreshLayout.setEnableOverScrollBounce(false)
        val materialHeader = MaterialHeader(this)
        materialHeader.setShowBezierWave(false)
        materialHeader.setColorSchemeColors(
                Color.RED,
                Color.GREEN,
                Color.BLUE
        )
        refreshLayout.setRefreshHeader(materialHeader)
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                refreshLayout.finishRefresh()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                refreshLayout.finishLoadmore()
            }
        })
        refreshLayout.autoRefresh()
    }



    /**
     * hasData and noData are opposites: each shows one of the WebView and the empty-state view and
     * hides the other.
     */
    private fun hasData() {
        binding.wrongQuestionListWvContent.visible()
        binding.wrongQuestionListVNoData.invisible()
    }

    private fun noData() {
        binding.wrongQuestionListWvContent.invisible()
        binding.wrongQuestionListVNoData.visible()
    }

    /**
     * 请求数据
     */
    private var jsPage = 0
    /**
     * Builds the query from the shared filter state and sends the result to the page. Page 1 shows
     * the loader and replaces the page's list, while later pages append without a loader. Optional
     * parameters are added only when their filter is active, so both 0 and the -1024 all ids are
     * left out.
     */
    private fun fetchWrongQuestionsV2(page: Int) {
        jsPage = page
        val params = HashMap<String, String>()
        params["student_id"] = studentId
        params["page"] = page.toString()
        if (subjectId > 0) {
            params["subject_id"] = subjectId.toString()
        }
        // Point-filter ids are comma-joined: ids 12 and 15 give "12,15".
        if (wrongBookPoints.isNotEmpty()) {
            params["timu_point"] = wrongBookPoints.map { it.id }.joinToString(",")
        }
        if (versionId > 0) {
            params["status_know"] = versionId.toString()
        }
        // gradeId holds a number of days: with 7, end_date is today and start_date is seven days
        // earlier, both formatted by defaultFormatYMD. The shared calendar is set to now first so
        // earlier calls do not shift the range.
        if (gradeId > 0) {
            var todayDate = Date()
            calendar.time = todayDate
            val endDate = todayDate.defaultFormatYMD()
            calendar.add(Calendar.DATE, -gradeId)
            todayDate = calendar.time
            val startDate = todayDate.defaultFormatYMD()
            params["start_date"] = startDate
            params["end_date"] = endDate
        }

        if (jsPage<=1){
            showLoading()
        }
        Coroutines.async {
           fetchWrongQuestionsRequest(params)
        }.onSuccess{
            // 主线程处理数据
            if (page<=1){
                hideLoading()
            }
            // An empty first page switches to the empty view without calling setData; an empty
            // later page only keeps the WebView visible, so the page gets no setData for that
            // request.
            if (it==null || it.items.isEmpty()){
                if (page<=1){
                    noData()
                }else{
                    hasData()
                }
            }else{
                hasData()
                initWrongQuestionsV2(it.items, it.nextpage, page)
            }
        }.onError{
            // 错误处理
            if (page<=1){
                hideLoading()
            }
            toastCError("请求失败:${it.msg()}")
           // On failure the page still gets a setData call with no items and nextpage -1, in
           // append mode for pages after 1.
           initWrongQuestionsV2(listOf(), -1, page)
        }.start()

    }

    /**
     * Calls the page's setData with an append flag and the items plus next page as JSON: page 1
     * sends 0 (replace), any higher page sends 1, so page 3 with nextpage 4 gives setData(1, ...).
     * The JavaScript result callback is ignored.
     */
    private fun initWrongQuestionsV2(cuotis: List<Any>, nextpage: Int, currentPage: Int) {
        val wrongBookData = WrongBookData(cuotis,nextpage)
        val isAppend = if(currentPage<=1) 0 else 1
        Logger.d("initWrongQuestionsV2,nextpage:$nextpage")
        Logger.d("initWrongQuestionsV2,javascript:setData(${isAppend},${json(wrongBookData)})")
        binding.wrongQuestionListWvContent.evaluateJavascript(
            "javascript:setData(${isAppend},${json(wrongBookData)})"
        ) {

        }
    }


    /**
     * 填充数据
     */
    private fun initWrongQuestions(cuotis: List<Cuoti>, refresh: Boolean) {
        // The first call builds the adapter, wires its per-row buttons and attaches it to the
        // RecyclerView; later calls replace the data when refresh is true and append it otherwise.
        if (questionAdapter == null) {
            questionAdapter = WrongQuestion2Adapter()
            questionAdapter!!.setData(cuotis.toMutableList())
            questionAdapter!!.onPrintCountChanged {
                onWrongQuestionPrintListChanged()
            }

            // The three mastery buttons map to states 3, 2 and 1 in order; tapping the state a row
            // already has does nothing, otherwise the row becomes currentCuoti and the change
            // request is sent.
            questionAdapter!!.addOnSubViewClickListener(R.id.item_rv_wrong_question2_tv_know_state1, object : GenericAdapter.OnItemClickListener<Cuoti> {
                override fun onItemClick(
                        data: Cuoti,
                        pos: Int
                ) {

                    if (data?.status_know == "3") {
                        return
                    }
                    currentCuoti = data
                    changeWrongQuestionKnowState(3)
                }
            })
            questionAdapter!!.addOnSubViewClickListener(R.id.item_rv_wrong_question2_tv_know_state2, object : GenericAdapter.OnItemClickListener<Cuoti> {
                override fun onItemClick(
                        data: Cuoti,
                        pos: Int
                ) {

                    if (data?.status_know == "2") {
                        return
                    }
                    currentCuoti = data
                    changeWrongQuestionKnowState(2)
                }
            })
            questionAdapter!!.addOnSubViewClickListener(R.id.item_rv_wrong_question2_tv_know_state3, object : GenericAdapter.OnItemClickListener<Cuoti> {
                override fun onItemClick(
                        data: Cuoti,
                        pos: Int
                ) {

                    if (data?.status_know == "1") {
                        return
                    }
                    currentCuoti = data
                    changeWrongQuestionKnowState(1)
                }
            })
            // Delete goes through a confirmation dialog before any request.
            questionAdapter!!.addOnSubViewClickListener(R.id.item_rv_wrong_question2_tv_delete,
                    object :
                            GenericAdapter.OnItemClickListener<Cuoti> {
                        override fun onItemClick(data: Cuoti, pos: Int) {
                            deleteWrongQuestion(data)
                        }
                    })
            binding.wrongQuestionListRvWrongQuestions.adapter = questionAdapter
            binding.wrongQuestionListRvWrongQuestions.layoutManager = LinearLayoutManager(this)
        } else if (refresh) {
            questionAdapter!!.setData(cuotis.toMutableList())
            questionAdapter!!.notifyDataSetChanged()
        } else {
            questionAdapter!!.appendAndNotify(cuotis)
        }
    }
    /**
     * Question waiting for confirmation; read again when the delete request succeeds to build the
     * event.
     */
    private var pendingDeleteCuoti: Cuoti? = null

    /**
     * Outside taps do not dismiss the dialog; its cancel listener does nothing, and only the
     * commit button leads to deleteWrongQuestionReal.
     */
    private fun deleteWrongQuestion(cuoti: Cuoti) {
        pendingDeleteCuoti = cuoti
        DialogFactory.custom2()
                .layout(R.layout.dialog_o5wang_delete_wrong_question)
                .cancelableOnTouchOutside(false)
            .addListener(
                R.id.dialog_delete_homework_tv_cancel,
                View.OnClickListener { }
            )
            .addListener(
                R.id.dialog_delete_homework_tv_commit,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        deleteWrongQuestionReal()
                    }
                })
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * On success the list is not edited here: the posted OnWrongQuestionDeletedEvent is also
     * received by this activity (EventBus is registered) in onWrongQuestionDeleted, which removes
     * the row.
     */
    private fun deleteWrongQuestionReal() {
        if (pendingDeleteCuoti == null) {
            toastCSuccess("删除失败:NULL")
            return
        }
        showLoading("删除中")
        Coroutines.async(this) {
            HttpManager.getInstance()
                .apiService().deleteCuoti(pendingDeleteCuoti!!.id).parse()
        }
            .onSuccess {
                hideLoading()
                toastCSuccess("删除成功!")
                //发送事件
                EventBusHelper.send(OnWrongQuestionDeletedEvent(pendingDeleteCuoti!!.id,subjectId))
            }
            .onError {
                hideLoading()
                toastCSuccess("删除失败:${it.msg()}")
            }
            .start()
    }

    /**
     * States are 1, 2 or 3 and are compared and sent as strings; a null currentCuoti or an
     * unchanged state returns before any request.
     */
    private fun changeWrongQuestionKnowState(state: Int) {
        if (currentCuoti==null) {
            return
        }
        if (currentCuoti!!.status_know == state.toString()) {
            return
        }
        showLoading("修改中")
        Coroutines.async(this) {
            HttpManager.getInstance()
                .apiService().updateStatusKnow(currentCuoti!!.id,state.toString()).parse()
        }
            .onSuccess {
                toastCSuccess("修改成功!")
                currentCuoti!!.status_know = state.toString()
                // Every adapter row with the same id gets the new state; pos ends at the last such
                // row.
                var pos = -1
                questionAdapter?.datas?.forEachIndexed { index, cuoti ->
                    if (cuoti.id == currentCuoti!!.id) {
                        cuoti.status_know = state.toString()
                        pos = index
                    }
                }
                // With a mastery filter active and a new state that differs, the row no longer
                // matches and is removed: filter 2 and new state 3 removes it, filter 2 and new
                // state 2 just redraws it.
                if (pos>=0) {
                    if(versionId>0 && versionId!=state ) {
                        questionAdapter?.deleteAndNotify(pos)
                    } else {
                        questionAdapter?.notifyItemChanged(pos)
                    }
                }
                hideLoading()
            }
            .onError {
                toastCSuccess("修改失败:${it.msg()}")
                hideLoading()
            }
            .start()
    }

    /**
     * 当错题的勾选状态有改变时,当前页的控件评辩,比如全选框、底部打印按钮
     */
    private fun onWrongQuestionPrintListChanged() {
        // Zero selected shows 全选 with the grey icon and disables printing; any selection switches
        // to 取消全选 with the blue icon and shows the count on the print button, e.g. 打印错题（4）.
        val printCount = questionAdapter?.printIdCount() ?: 0
        if (printCount <= 0) {
            binding.wrongQuestionListTvCheck.text = "全选"
            binding.wrongQuestionListIvCheck.setImageResource(R.drawable.o5wang_icon_opt_normal_grey_24)
            binding.wrongQuestionListTvPrint.text = "打印错题"
            binding.wrongQuestionListTvPrint.isEnabled = false
        } else {
            binding.wrongQuestionListTvCheck.text = "取消全选"
            binding.wrongQuestionListIvCheck.setImageResource(R.drawable.o5wang_icon_opt_selected_blue_24)
            binding.wrongQuestionListTvPrint.text = "打印错题（$printCount）"
            binding.wrongQuestionListTvPrint.isEnabled = true
        }
    }


    /**-------------------------以下为错题筛选----------------------**/

    /**
     * 初始化筛选条件
     */
    private fun initFilters() {
        // Header index 0, 1, 2 is the filter type used from here on: entry date, subject, mastery
        // state.
        binding.wrongQuestionListVFilterGrade.onClick {
            showFilterPopupWindow(0)
        }
        binding.wrongQuestionListVFilterSubject.onClick {
            showFilterPopupWindow(1)
        }
        binding.wrongQuestionListVFilterVersion.onClick {
            showFilterPopupWindow(2)
        }
        // Date ids are day counts that fetchWrongQuestionsV2 turns into start_date; -1024 is the
        // all option.
        var filterInfo = FilterInfo()
        filterInfo.name = "全部录入时间"
        filterInfo.id = -1024
        dateFilters.add(filterInfo)
        filterInfo = FilterInfo()
        filterInfo.name = "近1天"
        filterInfo.id = 1
        dateFilters.add(filterInfo)
        filterInfo = FilterInfo()
        filterInfo.name = "近1周"
        filterInfo.id = 7
        dateFilters.add(filterInfo)
        filterInfo = FilterInfo()
        filterInfo.name = "近1月"
        filterInfo.id = 30
        dateFilters.add(filterInfo)
        filterInfo = FilterInfo()
        filterInfo.name = "近3月"
        filterInfo.id = 90
        dateFilters.add(filterInfo)
        filterInfo = FilterInfo()
        filterInfo.name = "近6月"
        filterInfo.id = 180
        dateFilters.add(filterInfo)
        filterInfo = FilterInfo()
        // Subject ids 1 to 10 are sent as subject_id; -1024 is the all option.
        filterInfo.name = "全部科目"
        filterInfo.id = -1024
        subjectFilters.add(filterInfo)
        subjectFilters.add(FilterInfo(1, "语文"))
        subjectFilters.add(FilterInfo(2, "数学"))
        subjectFilters.add(FilterInfo(3, "英语"))
        subjectFilters.add(FilterInfo(4, "物理"))
        subjectFilters.add(FilterInfo(5, "化学"))
        subjectFilters.add(FilterInfo(6, "地理"))
        subjectFilters.add(FilterInfo(7, "历史"))
        subjectFilters.add(FilterInfo(8, "道德与法制"))
        subjectFilters.add(FilterInfo(9, "生物"))
        subjectFilters.add(FilterInfo(10, "科学"))

        // Mastery ids 1 to 3 are the same values sent as status_know and set by the mastery
        // buttons.
        filterInfo = FilterInfo()
        filterInfo.name = "全部掌握情况"
        filterInfo.id = -1024
        knowStateFilters.add(filterInfo)
        filterInfo = FilterInfo()
        filterInfo.name = "未掌握"
        filterInfo.id = 1
        knowStateFilters.add(filterInfo)
        filterInfo = FilterInfo()
        filterInfo.name = "需巩固"
        filterInfo.id = 2
        knowStateFilters.add(filterInfo)
        filterInfo = FilterInfo()
        filterInfo.name = "已掌握"
        filterInfo.id = 3
        knowStateFilters.add(filterInfo)

        // The subject slot starts at the incoming subjectId rather than -1024, so with a positive
        // id the dropdown opens with that subject selected.
        filterIndexes.put(0, -1024)
        filterIndexes.put(1, subjectId)
        filterIndexes.put(2, -1024)
        // mCurrentType is set to 1 first because filterInfoChanged switches on it; needRequest
        // false only updates the header label, leaving the fetch to the page.
        if (subjectId > 0) {
            mCurrentType = 1
            subjectFilters.forEach {
                if (subjectId == it.id) {
                    filterInfoChanged(it, false)
                }
            }
        }
    }

    /**
     * 重置筛选条件
     */
    private fun resetFilter() {
        // Clears all three selections and the shared ids; 0 instead of -1024 for the ids gives the
        // same requests, since only positive values are sent.
        filterIndexes.put(0, -1024)
        filterIndexes.put(1, -1024)
        filterIndexes.put(2, -1024)
        gradeId = 0
        subjectId = 0
        versionId = 0
        binding.wrongQuestionListTvFilterGrade.text = "录入时间"
        binding.wrongQuestionListTvFilterSubject.text = "科目"
        binding.wrongQuestionListTvFilterVersion.text = "掌握情况"
    }

    // 各筛选类型(0录入时间,1科目,2掌握情况)当前选中的id,-1024表示全部
    private var filterIndexes = SparseIntArray().apply {
        put(0, -1024)
        put(1, -1024)
        put(2, -1024)
    }

    /**
     * 筛选器相关的设置
     */
    private var mFilterRecyclerView: RecyclerView? = null
    /**
     * The popup pieces are built once and reused; mCurrentType tells the shared item listener and
     * the dismiss listener which filter the popup shows.
     */
    private var mFilterAdapter: SearchFilterAdapter? = null
    private var mCurrentType: Int = 0
    private var mFilterWindow: PopupWindow? = null
    private var mFilterWindowContentView: View? = null
    private var dateFilters: MutableList<FilterInfo> = ArrayList()
    private var subjectFilters: MutableList<FilterInfo> = ArrayList()
    private var knowStateFilters: MutableList<FilterInfo> = ArrayList()
    /**
     * Used for the date-range calculation; fetchWrongQuestionsV2 sets its time to now before each
     * use.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Clears the old items first so the previous filter's list is not shown, builds the popup
     * once, anchors it under the filter bar, then fills it with the list for the type, applying
     * the stored selection before the data.
     */
    private fun showFilterPopupWindow(type: Int) {
        mFilterAdapter?.apply {
            setDatas(null)
            notifyDataSetChanged()
        }
        mCurrentType = type
        if (mFilterWindow == null) {
            if (mFilterWindowContentView == null) {
                mFilterWindowContentView = layoutInflater.inflate(
                        R.layout.o5wang_popupwindow_search_book_filter,
                        null
                )
                mFilterRecyclerView = mFilterWindowContentView!!.findViewById(
                        R.id.popupwindow_search_book_filter_rv_filter)
                mFilterRecyclerView!!.layoutManager = GridLayoutManager(this, 3)
                mFilterAdapter = SearchFilterAdapter()
                // Choosing an item records its id for the current type, applies it (refetching
                // page 1) and closes the popup; the dismiss listener then restores the header
                // style.
                mFilterAdapter!!.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<FilterInfo> {
                    override fun onItemClick(
                            data: FilterInfo,
                            position: Int
                    ) {
                        mFilterAdapter?.select(data.id)
                        filterIndexes.put(mCurrentType, data.id)
                        filterInfoChanged(data)
                        mFilterWindow?.dismiss()
                    }
                })
                mFilterRecyclerView!!.adapter = mFilterAdapter
            }
            // Focusable window, so it takes touch focus from the activity while open.
            mFilterWindow = PopupWindow(
                    mFilterWindowContentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
            )
            // A background drawable is set together with outside-touchable so that a tap outside
            // the popup dismisses it.
            mFilterWindow!!.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
            mFilterWindow!!.isOutsideTouchable = true
            mFilterWindow!!.animationStyle = android.R.style.Animation_Dialog
            // Runs on every dismissal, from an item choice or an outside tap, and relies on
            // mCurrentType still naming the open filter.
            mFilterWindow!!.setOnDismissListener {
                onFilterHide(
                        mCurrentType
                )
                dismissBlockingLayer()
            }
        }
        mFilterWindow!!.showAsDropDown(
                binding.wrongQuestionListVFilter,
                0,
                0
        )
        showBlockingLayer()
        onFilterShow(type)
        var list: MutableList<FilterInfo>? = null
        when (type) {
            0 -> list = dateFilters
            1 -> list = subjectFilters
            else -> list = knowStateFilters
        }
        // The when-else sends every type other than 0 and 1 to the mastery list.
        mFilterAdapter!!.select(filterIndexes.get(type), false)
        mFilterAdapter!!.setDatas(list.toMutableList())
        mFilterAdapter!!.notifyDataSetChanged()
    }

    /**
     * 显示弹窗后的颜色、图片等的改变
     */
    private fun showBlockingLayer() {
        // Shown with each popup and hidden again by the popup's dismiss listener.
        binding.wrongQuestionListVBlockinglayer.visible()
    }

    private fun dismissBlockingLayer() {
        binding.wrongQuestionListVBlockinglayer.gone()
    }

    /**
     * Types outside 0 to 2 match no branch and leave the headers unchanged; onFilterHide follows
     * the same mapping.
     */
    private fun onFilterShow(type: Int) {
        var arrow: ImageView? = null
        var tv: TextView? = null
        when (type) {
            0 -> {
                arrow = binding.wrongQuestionListIvFilterGrade
                tv = binding.wrongQuestionListTvFilterGrade
            }
            1 -> {
                arrow = binding.wrongQuestionListIvFilterSubject
                tv = binding.wrongQuestionListTvFilterSubject
            }
            2 -> {
                arrow = binding.wrongQuestionListIvFilterVersion
                tv = binding.wrongQuestionListTvFilterVersion
            }
        }
        arrow?.setImageResource(selectedFilterIcon)
        tv?.setTextColor(selectedFilterTextColor)
    }

    /**
     * 筛选弹窗隐藏后颜色、图片等的改变
     */
    private fun onFilterHide(type: Int) {
        var arrow: ImageView? = null
        var tv: TextView? = null
        when (type) {
            0 -> {
                arrow = binding.wrongQuestionListIvFilterGrade
                tv = binding.wrongQuestionListTvFilterGrade
            }
            1 -> {
                arrow = binding.wrongQuestionListIvFilterSubject
                tv = binding.wrongQuestionListTvFilterSubject
            }
            2 -> {
                arrow = binding.wrongQuestionListIvFilterVersion
                tv = binding.wrongQuestionListTvFilterVersion
            }
        }
        arrow?.setImageResource(normalFilterIcon)
        tv?.setTextColor(normalFilterTextColor)
    }

    /**
     * gradeId is the chosen day count and versionId the chosen mastery state; 0 or -1024 means no
     * filter.
     */
    private var gradeId = 0
    private var versionId = 0
    /**
     * 筛选器条件治愈有变化时
     */
    private fun filterInfoChanged(filterInfo: FilterInfo, needRequest: Boolean = true) {
        // Writes the chosen id into the shared field for mCurrentType and sets the header text,
        // using the plain header title for -1024; needRequest decides whether page 1 is refetched.
        when (mCurrentType) {
            0 -> {
                gradeId = filterInfo.id
                val text = if (filterInfo.id == -1024) "录入时间" else filterInfo.name
                binding.wrongQuestionListTvFilterGrade.text = text
            }
            1 -> {
                subjectId = filterInfo.id
                val text = if (filterInfo.id == -1024) "科目" else filterInfo.name
                binding.wrongQuestionListTvFilterSubject.text = text
            }
            2 -> {
                versionId = filterInfo.id
                val text = if (filterInfo.id == -1024) "掌握情况" else filterInfo.name
                binding.wrongQuestionListTvFilterVersion.text = text
            }
        }
        if (needRequest) {
            fetchWrongQuestionsV2(1)
        }
    }

    /**-------------------------以上为错题筛选----------------------**/

    inner class JSTool {

        /**
         * The page calls these bridge methods on a WebView background thread, so each hands its
         * work to the main-thread handler; after onDestroy the handler is null and calls are
         * dropped.
         */
        @JavascriptInterface
        fun log(log: String) {
            mJsHandler?.post {
                jsLog(log)
            }
        }

        // 删除错题本
        @JavascriptInterface
        fun delWrongBook(json: String) {
            Logger.d("delWrongBook:$json")
            mJsHandler?.post {
                jsDelWrongBook(json)
            }
        }

        // 获取错题列表
        @JavascriptInterface
        fun getWrongBook(json: String) {
            Logger.d("getWrongBook:$json")
            mJsHandler?.post {
                jsGetWrongBook(json)
            }
        }

        // 获取相似题
        @JavascriptInterface
        fun getSimilar(json: String) {
            Logger.d("getSimilar:$json")
            mJsHandler?.post {
                jsGetSimilar(json)
            }
        }

        // 打开错题详情
        @JavascriptInterface
        fun openWrongBookDetail(json: String) {
            Logger.d("openWrongBookDetail:$json")
            mJsHandler?.post {
                jsOpenWrongBookDetail(json)
            }
        }

        // 打印错题本
        @JavascriptInterface
        fun printWrongBook(json: String) {
            Logger.d("printWrongBook:$json")
            mJsHandler?.post {
                jsPrintWrongBook(json)
            }
        }

        // 设置错题掌握状态
        @JavascriptInterface
        fun setWrongBookStatus(json: String) {
            Logger.d("setWrongBookStatus:$json")
            mJsHandler?.post {
                jsSetWrongBookStatus(json)
            }
        }

        // 设置错题显示类型
        @JavascriptInterface
        fun setWrongBookUseText(json: String) {
            Logger.d("setWrongBookUseText:$json")
            mJsHandler?.post {
                jsSetWrongBookUseText(json)
            }
        }

        // 设置统计分析筛选
        @JavascriptInterface
        fun setWrongBookPointFilter(json: String) {
            Logger.d("setWrongBookPointFilter:$json")
            mJsHandler?.post {
                jsSetWrongBookPointFilter(json)
            }
        }
    }

    /**
     * Registered under the name android in initWebView.
     */
    private var jsTool: JSTool = JSTool()
    /**
     * Carries bridge calls onto the UI thread; onDestroy clears its queue and sets it to null.
     */
    private var mJsHandler: Handler? = Handler(Looper.getMainLooper())

    private fun jsLog(msg: String) {
        Logger.d("jsLog:$msg")
    }

    override fun onDestroy() {
        super.onDestroy()
        mJsHandler?.removeCallbacksAndMessages(null)
        mJsHandler = null
    }

    private val webHeaderParams: MutableMap<String, String> = LinkedHashMap()
    /**
     * Sends the app version code as the VERA request header with the page load. JavaScript and DOM
     * storage are enabled, file access is on but file URLs cannot reach other files or origins,
     * and cache is off, so each load goes to the network.
     */
    private fun initWebView(webView: WebView, finish: () -> Unit) {
        //初始化webView头部
        webHeaderParams["VERA"] = AppInfoProvider.getInstance().versionCode().toString()

        webView.webViewClient = WrongQuestionWebViewClient(finish)
        val settings = webView.settings
        webView.settings.javaScriptEnabled = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setBuiltInZoomControls(true)
        settings.setDisplayZoomControls(false)
        webView.settings.useWideViewPort = true
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        webView.settings.loadWithOverviewMode = true
        webView.settings.allowFileAccess = true
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.textZoom = 100
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.addJavascriptInterface(jsTool, "android")
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.setInitialScale(100)

        webView.loadUrl("https://api.example/app_wrong_book/questions", webHeaderParams)
    }

    /**
     * 设置错题本统计分析筛选
     */
    private val wrongBookPoints: MutableList<WrongBookPointFilter> = mutableListOf()

    /**
     * 获取相似题
     */
    private fun jsGetSimilar(json: String) {
        // Each js handler parses its JSON the same way: any exception is logged and becomes null,
        // and a null result ends the handler with no reply to the page.
        val data = try {
            val token = object : TypeToken<GetSimilarData>() {}
            val type = token.type
            GSON.fromJson<GetSimilarData>(json, type)
        } catch (e: Throwable) {
            Logger.d("parse() error:${e.message}")
            null
        }
        if (data == null) {
            return
        }
        currentGetSimilarData = data
        //请求相似题
        fetchSimilarQuestion(data.id)
    }

    /**
     * Errors and a null result both reach the page as an empty list, so each successful parse gets
     * one setSimilarData reply.
     */
    private fun fetchSimilarQuestion(id: String) {
        Coroutines.async(this) {
            fetchSimilarRequest(id)
        }.onSuccess {
            initSimilarQuestion(it?: listOf())
        }.onError {
            initSimilarQuestion(listOf())
        }.start()
    }

    /**
     * Calls setSimilarData with the stored reqId (0 if none) and the list as JSON.
     */
    private fun initSimilarQuestion(list: List<SimilarQuestion>) {
        Logger.d("initWrongQuestionsV2,javascript:setSimilarData(${currentGetSimilarData?.reqId ?: 0},${json(list)})")
        binding.wrongQuestionListWvContent.evaluateJavascript(
            "javascript:setSimilarData(${currentGetSimilarData?.reqId ?: 0},${json(list)})"
        ) {

        }
    }

    /**
     * 打开错题详情
     */
    private fun jsOpenWrongBookDetail(json: String) {
        // Opens the native detail screen for the question id sent by the page.
        val data = try {
            val token = object : TypeToken<OpenWrongBookDetailData>() {}
            val type = token.type
            GSON.fromJson<OpenWrongBookDetailData>(json, type)
        } catch (e: Throwable) {
            Logger.d("parse() error:${e.message}")
            null
        }
        if (data == null) {
            return
        }
        val intent = Intent(this, WrongQuestionDetailActivity::class.java)
        intent.putExtra("question_id", data.id)
        startActivity(intent)
    }

    /**
     * js端获取需要打印的id和相似题id,然后请求h5预览页
     */
    private fun jsPrintWrongBook(json: String) {
        val data = try {
            val token = object : TypeToken<PrintWrongBookData>() {}
            val type = token.type
            GSON.fromJson<PrintWrongBookData>(json, type)
        } catch (e: Throwable) {
            Logger.d("parse() error:${e.message}")
            null
        }
        if (data == null) {
            return
        }
        // Flattens the selection into {id, f} entries, f 0 for a wrong question and 1 for a
        // similar one: an item q1 with similar ids s1 and s2 gives
        // [{"id":"q1","f":0},{"id":"s1","f":1},{"id":"s2","f":1}]. An item with an empty id still
        // adds its similar questions.
        val array = JSONArray()
        for (d in data.items) {
            if (d.id.isNotEmpty()) {
                val obj = JSONObject()
                obj.put("id", d.id)
                obj.put("f", 0)//0代表正题,1代表相似题
                array.put(obj)
            }
            if (d.similarIds.isNotEmpty()) {
                for (sid in d.similarIds) {
                    val obj = JSONObject()
                    obj.put("id", sid)
                    obj.put("f", 1)
                    array.put(obj)
                }
            }
        }
        val ids = array.toString()
        getPreviewUrl(ids)
    }

    /**
     * Same response rules as printPreview: a null result or missing url ends with an error toast,
     * and only url is used.
     */
    private fun getPreviewUrl(ids: String) {
        showLoading("处理中")
        Coroutines.async {
           requestPreviewUrl(ids, this@WrongQuestionListActivity)
        }.onSuccess {
            hideLoading()
            if (it == null || it["url"] == null) {
                toastCError("失败:服务端返回为空!")
                return@onSuccess
            }
            toPreviewPage(it["url"]!!)
        }.onError {
            hideLoading()
            toastCError("请求失败:${it.msg()}")
        }.start()
    }

    /**
     * The share title is the date text followed by 错题, with no subject or count, and no count or
     * cover_id extra is passed.
     */
    private fun toPreviewPage(url: String) {
        val intent = Intent(this, PrintPreviewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("shareTitle", DateUtil.getSimpleDate2() + "错题")
        startActivity(intent)
    }

    /**
     * 删除错题请求解析
     */
    private fun jsDelWrongBook(json: String) {
        // Stored before parsing so comfirmResult can echo this exact string to the page.
        currentJsAction = json
        val data = try {
            val token = object : TypeToken<DelWrongBookData>() {}
            val type = token.type
            GSON.fromJson<DelWrongBookData>(json, type)
        } catch (e: Throwable) {
            Logger.d("parse() error:${e.message}")
            null
        }
        if (data == null) {
            return
        }
        //删除错题
        deleteWrongQuestions(data.ids)
    }

    /**
     * Success replies ok with deleteData true so the page removes the questions; failure replies
     * not ok without deletion.
     */
    private fun deleteWrongQuestions(ids: List<String>) {
        showLoading("删除中")
        Coroutines.async(this) {
            deleteWrongQuestionsRequest(ids)
        }.onSuccess {
            hideLoading()
            comfirmResult(true,true)
            toastCSuccess("删除成功!")
        }.onError {
            hideLoading()
            toastCError("删除失败:${it.msg()}")
            comfirmResult(false,false)
        }.start()
    }

    /**
     * 设置错题掌握状态
     */
    private fun jsSetWrongBookStatus(json: String) {
        currentJsAction = json
        val data = try {
            val token = object : TypeToken<SetWrongBookStatusData>() {}
            val type = token.type
            GSON.fromJson<SetWrongBookStatusData>(json, type)
        } catch (e: Throwable) {
            Logger.d("parse() error:${e.message}")
            null
        }
        if (data == null) {
            return
        }
        //请求
        changeQuestionKnowState(data.id, data.status_know)
    }

    /**
     * After success, deleteData asks the page to drop the question when it no longer matches the
     * mastery filter: filter 1 with new status "3" gives true, and no filter (0 or -1024) gives
     * false.
     */
    private fun changeQuestionKnowState(cuotiId: String, statusKnow: String) {
        showLoading("修改中")
        Coroutines.async(this) {
            updateQuestionKnowStateRequest(cuotiId, statusKnow)
        }.onSuccess {
            toastCSuccess("修改成功!")
            val delete = versionId>0 && versionId.toString()!=statusKnow
            comfirmResult(true,delete)
            hideLoading()
        }.onError {
            toastCSuccess("修改失败:${it.msg()}")
            hideLoading()
            comfirmResult(false,false)
        }.start()
    }

    /**
     * use_text is passed through unchanged, and the reply never asks the page to delete.
     */
    private fun jsSetWrongBookUseText(json: String) {
        currentJsAction = json
        val data = try {
            val token = object : TypeToken<SetWrongBookUseTextData>() {}
            val type = token.type
            GSON.fromJson<SetWrongBookUseTextData>(json, type)
        } catch (e: Throwable) {
            Logger.d("parse() error:${e.message}")
            null
        }
        if (data == null) {
            return
        }
        //请求
        changeQuestionDisplayType(data.id, data.use_text)
    }

    /**
     * 设置统计分析级别错题
     */
    private fun jsSetWrongBookPointFilter(json: String) {
        // Replaces the point-filter list as a whole and refetches page 1; an empty points list
        // removes timu_point from later requests.
        currentJsAction = json
        val data = try {
            val token = object : TypeToken<SetWrongBookPointFilterData>() {}
            val type = token.type
            GSON.fromJson<SetWrongBookPointFilterData>(json, type)
        } catch (e: Throwable) {
            Logger.d("parse() error:${e.message}")
            null
        }
        if (data == null) {
            return
        }
        wrongBookPoints.clear()
        wrongBookPoints.addAll(data.points)
        //请求
        fetchWrongQuestionsV2(1)
    }

    /**
     * The result code is inverted from isOk: success sends 0 and failure 1, so a delete ends with
     * setActionResult('<json>',0,true). The stored JSON is placed inside single quotes as is.
     */
    private fun comfirmResult(isOk: Boolean,deleteData: Boolean = false) {
        val result = if (!isOk) 1 else 0
        Logger.d("javascript:setActionResult('${currentJsAction}',${result},${deleteData})")
        binding.wrongQuestionListWvContent.evaluateJavascript(
            "javascript:setActionResult('${currentJsAction}',${result},${deleteData})"
        ) {

        }
    }

    private fun changeQuestionDisplayType(cuotiId: String, showType: String) {
        showLoading("修改中")
        Coroutines.async(this) {
            updateQuestionDisplayTypeRequest(cuotiId, showType)
        }.onSuccess {
            toastCSuccess("修改成功!")
            comfirmResult(true,false)
            hideLoading()
        }.onError {
            toastCSuccess("修改失败:${it.msg()}")
            hideLoading()
            comfirmResult(false,false)
        }.start()
    }

    /**
     * The page drives paging: each getWrongBook call fetches the page number it sends, and the
     * reply arrives through setData.
     */
    private fun jsGetWrongBook(json: String) {
        val data = try {
            val token = object : TypeToken<GetWrongBookData>() {}
            val type = token.type
            GSON.fromJson<GetWrongBookData>(json, type)
        } catch (e: Throwable) {
            Logger.d("parse() error:${e.message}")
            null
        }
        if (data == null) {
            return
        }
        currentGetWrongBook = data
        fetchWrongQuestionsV2(data.page)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkDeleted(ev: OnHomeworkUploadedEvent) {

    }

}

/**
 * WebViewClient that calls finish when the page finishes, on a load error or on an HTTP error
 * response, and refuses to load URLs whose scheme is not http or https.
 */
private class WrongQuestionWebViewClient(private val finish: () -> Unit) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        finish()
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        finish()
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        finish()
    }

    /**
     * The scheme is the text before the first colon: "tel:123" gives tel and returns true, so the
     * WebView does not load it and nothing else handles it here; http and https return false and
     * load normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val scheme: String? = url!!.substring(0, url.indexOf(":"))
        return if (scheme != null && scheme != "http" && scheme != "https") {
            true
        } else {
            false
        }
    }
}
