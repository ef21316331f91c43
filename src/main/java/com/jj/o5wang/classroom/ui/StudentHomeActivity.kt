/*
 * Shows one student's books grouped by subject and runs that student's check-in and scanning
 * flows. init reads the student from the intent, copies it into the companion fields, wires the
 * buttons and calls fetchStudentBooks. The three event handlers and the error view's retry also
 * call fetchStudentBooks to reload the list. Arrival and departure check-ins go through two lazily
 * created dialogs whose finish callbacks update studentState and the sign-in button. Scan results
 * come back to onActivityResult under request code 10086 and open a book search. Results under
 * 10087 pass a photo path to whichever dialog last asked for one.
 */
package com.jj.o5wang.classroom.ui

import android.Manifest
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.jj.common.utils.Coroutines
import com.jj.common.utils.GSON
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.isToday
import com.jj.common.utils.onClick
import com.jj.common.utils.today
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.visible
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.StudentHomeworkSubjectAdapter
import com.jj.o5wang.ev.HomeworkDeletedEvent
import com.jj.o5wang.ev.OnBookAddedEvent
import com.jj.o5wang.ev.StudentHomeworkUploadedEvent
import com.jj.o5wang.http.HomeworkSubjectBook
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.StudentBook
import com.jj.o5wang.http.parse
import com.fenledex.jj.databinding.ActivityO5wangStudentHomeBinding
import com.jj.o5wang.clazz.ui.DailyReportActivity
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.msg
import net.pellazo.camera.ZxingBarcodeScanningActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentHomeActivity : BaseActivity<ActivityO5wangStudentHomeBinding>() {
    /**
     * Static copies of the open student, readable by other classes without an instance; init
     * overwrites them and onDestroy writes the state back.
     */
    companion object {
        var currentStudentState = -1
        var currentStudentId: String = ""
        var currentStudentName: String = ""
    }

    override val registerEventBus = true


    private var studentId = ""
    private var studentName = ""
    private var studentState = -1
    private var adapter: StudentHomeworkSubjectAdapter? = null
    /**
     * Set in initStudentBooks when any book was uploaded today and cleared at the start of each
     * fetch; it gates the daily report button.
     */
    private var todayUploaded = false

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangStudentHomeBinding {
        return ActivityO5wangStudentHomeBinding.inflate(layoutInflater)
    }

    override fun init() {
        // Missing extras fall back to "0" for the id and "?" for the name, so later requests and
        // intents always get a non-null id.
        studentId = intent.getStringExtra("student_id") ?: "0"
        currentStudentId = studentId
        studentName = intent.getStringExtra("student_name") ?: "?"
        currentStudentName = studentName
        studentState = intent.getIntExtra("student_state", -1)
        currentStudentState = studentState

        binding.studentHomeToolbarTvTitle.setText(studentName)
        onClick(binding.studentHomeToolbarTvTitle) {
            Intent(this, StudentDetailActivity::class.java).apply {
                putExtra("student_id", studentId)
                startActivity(this)
            }
        }
        onClick(binding.studentHomeToolbarIvBack) { finish() }

        // The report opens only after a load found a book uploaded today; during a fetch or after
        // a failed or empty one the flag is false and the error toast shows instead.
        onClick(binding.studentHomeVDailyReport) {
            if (todayUploaded) {
                Intent(this@StudentHomeActivity, DailyReportActivity::class.java).apply {
                    putExtra("student_id", studentId)
                    putExtra("day", today())
                    startActivity(this)
                }
            } else {
                toastCError("今天没有作业，请先拍照收作业～")
            }
        }
        onClick(binding.studentHomeIvScan) {
            Logger.d("scan()")
            scan()
        }
        onClick(binding.studentHomeIvEdit) {
            // Toggles edit mode; before the first successful load adapter is null and the tap does
            // nothing.
            adapter?.edit(!(adapter?.isEditing() ?: false))
        }
        onClick(binding.studentHomeTvFunctionWrongQuestion) {
            startActivity(Intent(this, WrongQuestionActivity::class.java))
        }
        initSignInBtnState()
        // State 0 opens the arrival dialog and 1 to 4 the departure dialog; 5 and any other value,
        // including the -1 default, do nothing.
        onClick(binding.studentHomeTvSignIn) {
            when (studentState) {
                5 -> {
                }
                0 -> arrivedSignIn()
                in 1..4 -> awaySignIn()
                else -> {}
            }
        }
        onClick(binding.studentHomeTvAddBook) {
            scan()
        }
        onClick(binding.studentHomeToolbarIvSearch) {
            Intent(this, StudentDetailActivity::class.java).apply {
                putExtra("student_id", studentId)
                startActivity(this)
            }
        }
        onClick(binding.studentHomeTvReceiveHomework) {
        }
        fetchStudentBooks()
        binding.studentHomeEael.initError {
            fetchStudentBooks()
            true
        }
    }

    private fun initSignInBtnState() {
        // Disabled only for state 5; the arrival label is used only for state 0, so -1 and 1 to 4
        // all show the departure label.
        binding.studentHomeTvSignIn.isEnabled = studentState != 5
        binding.studentHomeTvSignIn.text = if (studentState == 0)
            "到校打卡" else
            "离校打卡"
    }

    /**
     * Swaps the list for the empty view; the adapter keeps its previous data.
     */
    private fun noData() {
        visible(binding.studentHomeVNoData)
        gone(binding.studentHomeVBooks)
    }


    /**
     * Adding a book, uploading homework or deleting homework each trigger a full reload on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookAdded(ev: OnBookAddedEvent) {
        fetchStudentBooks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkUploaded(ev: StudentHomeworkUploadedEvent) {
        fetchStudentBooks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkDeleted(ev: HomeworkDeletedEvent) {
        fetchStudentBooks()
    }

    private fun fetchStudentBooks() {
        // Cleared before the request so that a failed or empty load leaves the daily report
        // locked.
        todayUploaded = false
        showLoading()
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().getStudentBooks(studentId))
        }.onSuccess {
            Logger.d("fetchStudentBooks:" + GSON.toJson(it))
            gone(binding.studentHomeEael)
            // A null response, null books or an empty list all lead to the empty view.
            if (it?.books?.isNotEmpty() == true) {
                initStudentBooks(it.books.toMutableList())
            } else {
                noData()
            }
            hideLoading()
        }.onError {
            hideLoading()
            toastCError("获取学生书籍失败:${it.msg()}")
            binding.studentHomeEael.showError()
            visible(binding.studentHomeEael)
        }.start()
    }


    private fun initStudentBooks(books: MutableList<StudentBook>) {
        gone(binding.studentHomeVNoData)
        visible(binding.studentHomeVBooks)

        // Group the books by subject
        val map = SparseArray<MutableList<StudentBook>>()
        // SparseArray keeps keys in ascending order, so subjects come out sorted by subject_id,
        // not in response order; e.g. books A, B, C with subject ids 3, 1, 3 give groups 1:[B] and
        // 3:[A, C].
        books.forEach {
            map.get(it.subject_id)?.let { list ->
                list.add(it)
            } ?: run {
                val list = mutableListOf<StudentBook>()
                list.add(it)
                map.put(it.subject_id, list)
            }
        }
        val subjectBooks = mutableListOf<HomeworkSubjectBook>()
        for (i in 0 until map.size()) {
            map.keyAt(i).let { sId ->
                val bh = map.valueAt(i)
                // Each group was created holding one book, so bh[0] exists; the subject name is
                // taken from the group's first book.
                val book = bh[0]
                subjectBooks.add(HomeworkSubjectBook().apply {
                    subjectId = book.subject_id
                    subjectName = book.subject_name
                    studentId = this@StudentHomeActivity.studentId
                    this.books.addAll(bh)
                }).let {
                    bh.forEach {
                        // last_upload is multiplied by 1000 before the isToday check; one book
                        // uploaded today in any subject is enough to set the flag.
                        if ((it.last_upload * 1000).isToday())
                            todayUploaded = true
                    }
                }
            }
        }
        // The first successful load creates the adapter and attaches it with a vertical
        // LinearLayoutManager; later loads replace its data and redraw every row.
        adapter?.let {
            it.setData(subjectBooks)
            it.notifyDataSetChanged()
        } ?: run {
            adapter = StudentHomeworkSubjectAdapter().also {
                it.setData(subjectBooks)
            }
            binding.studentHomeRvHomework.layoutManager = LinearLayoutManager(this)
            binding.studentHomeRvHomework.adapter = adapter
        }
    }

    private fun scan() {
        // Camera permission is requested with an explanatory notice; if granted the scanner opens
        // under request code 10086, otherwise an error toast is shown.
        PermissionManager.requestPermissionWithNotice(this,
                "扫描书籍条形码或二维码，快速查询对应图书信息，需要开启<font color = '#FF0000'>相机权限</font>。",
                arrayOf(Manifest.permission.CAMERA), {
            Intent(this, ZxingBarcodeScanningActivity::class.java).also {
                it.putExtra("student_id", studentId)
                startActivityForResult(it, 10086)
            }
        }
        ) {
            toastCError("扫码需要授予相机权限!")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK goes to super; OK results with an unknown request code
        // are dropped.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10086 -> {
                    var name = ""
                    // Only the first scanned string is used; a missing extra, an empty list or an
                    // empty first entry all end in the error toast.
                    val value = data?.getStringArrayListExtra("SCAN_RESULT2") ?: arrayListOf<String>()
                    Logger.d("Scan Result:" + GSON.toJson(value))
                    if (value.isNotEmpty()) {
                        name = value.first()
                    }
                    if (name.isEmpty()) {
                        toastCError("未扫描到内容!")
                        return
                    }
                    Intent(this@StudentHomeActivity, SearchBookActivity::class.java).also {
                        it.putExtra("search_key", name)
                        it.putExtra("student_id", studentId)
                        startActivity(it)
                    }
                }
                10087->{
                    var path = data?.getStringExtra("IMAGE_FILE") ?: ""
                    if(path.isNotEmpty()){
                        // isShowingArrivedDialog records which dialog's takePhoto callback ran
                        // last, so the photo goes back to that dialog; an empty path is ignored.
                        if(isShowingArrivedDialog){
                            arrivedSignInDialog?.onPhotoTaken(path)
                        }else {
                            awaySignInDialog?.onPhotoTaken(path)
                        }
                    }
                }
                else -> {
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * Defaults to true, so a photo result that arrives before either dialog asked for one goes to
     * the arrival dialog.
     */
    private var isShowingArrivedDialog = true
    private var arrivedSignInDialog: ArrivedSignInDialog? = null

    private fun arrivedSignIn() {
        // The dialog and its callbacks are created once and reused; each later call only sets the
        // student id again and shows the dialog.
        if(arrivedSignInDialog == null){
            arrivedSignInDialog = ArrivedSignInDialog()
            arrivedSignInDialog!!.takePhoto {
                isShowingArrivedDialog = true
                takePhoto()
            }
            arrivedSignInDialog!!.finish {
                signInSuccessDialog()
                // The arrival dialog reports the new state, which replaces studentState and
                // relabels the button.
                studentState = it
                initSignInBtnState()
            }
        }
        arrivedSignInDialog!!.studentId("",studentId)
        arrivedSignInDialog!!.show(supportFragmentManager,"dialog_arrived_sign_in")
    }

    private var awaySignInDialog: AwaySignInDialog? = null
    private fun awaySignIn() {
        if(awaySignInDialog == null){
            awaySignInDialog = AwaySignInDialog()
            awaySignInDialog!!.takePhoto {
                isShowingArrivedDialog = false
                takePhoto()
            }
            awaySignInDialog!!.finish {
                signInSuccessDialog()
                // A completed departure always sets state 5, which disables the sign-in button.
                studentState = 5
                initSignInBtnState()
            }
        }
        awaySignInDialog!!.studentId("",studentId)
        awaySignInDialog!!.show(supportFragmentManager,"dialog_away_sign_in")
    }

    override fun onDestroy() {
        // Another StudentHomeActivity may have replaced currentStudentId since init, so the state
        // is written back only when this screen still holds that id.
        if (currentStudentId == studentId) {
            currentStudentState = studentState
        }
        super.onDestroy()
    }

    private fun takePhoto() {
    }


    private fun signInSuccessDialog() {
        toastCSuccess("打卡成功!")
    }
}
