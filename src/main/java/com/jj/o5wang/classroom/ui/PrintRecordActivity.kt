/*
 * Shows one student's print records for a chosen subject as a paged list, with a subject filter
 * and pull-to-refresh and load-more. init reads the student and subject from the intent, fills the
 * title and filter label, then sets up the refresh layout, which starts the first load itself.
 * Every refresh or load-more goes through fetchPrintRecord, which requests one page off the main
 * thread, switches between the list and the empty view, and hands items to initPrintRecords. The
 * page field is shared between calls, and only a non-empty response moves it forward. Picking a
 * subject in the dialog updates subjectId and subjectName and forces a fresh reload.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.invisible
import com.jj.common.utils.onClick
import com.jj.common.utils.stopImmediately
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.studenthome2.PrintRecordAdapter
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.PrintLog
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangPrintRecordBinding
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import net.pellazo.base.utils.msg

class PrintRecordActivity : BaseActivity<ActivityO5wangPrintRecordBinding>() {
    private var subjectDialog: ChooseSubjectDialog? = null
    private var printRecordAdapter: PrintRecordAdapter? = null

    private var studentId = ""
    private var studentName = ""
    /**
     * Used as the fallback when the intent carries no "subject_id"; init swaps the label when the
     * id is 0.
     */
    private var subjectId = 1
    private var subjectName = "语文"
    /**
     * The page the next load-more will request. For example, a refresh that returns items sets it
     * to 2, so the next load-more asks for page 2.
     */
    private var page = 1

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangPrintRecordBinding =
        ActivityO5wangPrintRecordBinding.inflate(layoutInflater)

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun init() {
        studentId = intent.getStringExtra("student_id") ?: ""
        studentName = intent.getStringExtra("student_name") ?: ""
        // Passing the current subjectId as the default keeps it at 1 when the extra is absent.
        subjectId = intent.getIntExtra("subject_id", subjectId)
        subjectName = intent.getStringExtra("subject_name") ?: "语文"
        // Subject id 0 stands for all subjects
        if (subjectId == 0) {
            subjectName = "全部科目"
        }
        Logger.d("PrintRecordActivity:subjectId=$subjectId,subjectName=$subjectName")

        // Without a student name, the title set in the layout is left as it is.
        if (studentName.isNotEmpty()) {
            binding.printRecordToolbarTvTitle.text = "${studentName}的打印记录"
        }

        binding.printRecordToolbarIvBack.onClick {
            finish()
        }

        initSubject()
        binding.printRecordVFilterSubject.onClick {
            showSubjectDialog()
        }

        initRefreshLayout()
    }

    private fun showSubjectDialog() {
        // The dialog is built once and reused, so its commit callback keeps writing into this
        // activity's fields on later picks.
        if (subjectDialog == null) {
            subjectDialog = ChooseSubjectDialog(true).apply {
                commit {
                    subjectId = it.id
                    subjectName = it.name
                    initSubject()
                    // A zero-delay refresh reloads from page 1 under the newly chosen subject.
                    binding.printRecordRefreshLayout.autoRefresh(0)
                }
            }
        }

        subjectDialog!!.apply {
            // Marks the current filter before showing, so the dialog opens on the subject already
            // in use.
            select(subjectId)
            show(supportFragmentManager, "dialog_choose_subject")
        }
    }

    private fun initSubject() {
        binding.printRecordTvFilterSubject.text = subjectName
    }


    private fun initRefreshLayout() {
        binding.printRecordRefreshLayout.apply {
            setEnableLoadmore(true)
            setEnableHeaderTranslationContent(false)
            setDisableContentWhenLoading(true)
            setDisableContentWhenRefresh(true)
            setEnableOverScrollBounce(false)
            val materialHeader = MaterialHeader(this@PrintRecordActivity)
            materialHeader.setShowBezierWave(false)
            materialHeader.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE)
            setRefreshHeader(materialHeader)
            setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                override fun onLoadmore(refreshlayout: RefreshLayout) {
                    fetchPrintRecord(false)
                }

                override fun onRefresh(refreshlayout: RefreshLayout) {
                    // An empty load-more result turns paging off, so a refresh must turn it back
                    // on, or the list could never page again.
                    setEnableLoadmore(true)
                    fetchPrintRecord(true)
                }
            })
            // Fires onRefresh, which makes the first request for page 1.
            autoRefresh()
        }
    }

    private fun hasData() {
        visible(binding.printRecordRefreshLayout)
        invisible(binding.printRecordVNoData)
    }

    private fun noData() {
        invisible(binding.printRecordRefreshLayout)
        visible(binding.printRecordVNoData)
    }

    private fun fetchPrintRecord(freshPage: Boolean) {
        // A refresh always requests page 1; load-more reuses whatever page the last
        // successful fetch left.
        val requestPage = if (freshPage) 1 else page
        Coroutines.async {
            HttpManager.instance.apiService().printLogs(studentId, subjectId, requestPage).parse()
        }
            .onSuccess {
                // An empty page leaves page unchanged. On a refresh it shows the empty view; on
                // load-more it keeps the existing list and only stops further paging.
                if (it == null || it.items.isEmpty()) {
                    if (freshPage) {
                        noData()
                        binding.printRecordRefreshLayout.setEnableLoadmore(false)
                    } else {
                        binding.printRecordRefreshLayout.setEnableLoadmore(false)
                        hasData()
                    }
                    // The refresh or load-more animation is stopped on every path, including the
                    // early return.
                    binding.printRecordRefreshLayout.stopImmediately()
                    return@onSuccess
                }
                page = requestPage + 1
                binding.printRecordRefreshLayout.stopImmediately()
                binding.printRecordRefreshLayout.setEnableLoadmore(true)
                hasData()
                initPrintRecords(it.items, freshPage)
            }
            .onError {
                // On failure, neither page nor the visible views change, so a retry asks for the
                // same page again.
                toastCError("请求失败:${it.msg()}")
                binding.printRecordRefreshLayout.stopImmediately()
            }
            .start()
    }

    private fun initPrintRecords(records: List<PrintLog>, freshPage: Boolean) {
        // The first result creates the adapter and layout manager. After that, a refresh replaces
        // the rows and a load-more appends to them.
        if (printRecordAdapter == null) {
            printRecordAdapter = PrintRecordAdapter().apply {
                setData(records.toMutableList())
            }
            binding.printRecordRvRecords.apply {
                adapter = printRecordAdapter
                layoutManager = LinearLayoutManager(this@PrintRecordActivity)
            }
        } else {
            if (freshPage) {
                printRecordAdapter!!.setData(records.toMutableList())
                printRecordAdapter!!.notifyDataSetChanged()
            } else {
                printRecordAdapter!!.appendAndNotify(records)
            }
        }
    }
}
