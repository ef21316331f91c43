/*
 * Shows a student's books grouped by subject in a list, and lets the user scan a barcode to look
 * up a book. init reads the student from the intent, wires the toolbar buttons and starts the
 * first load. fetchStudentBooks runs the request in a coroutine, then either builds subject groups
 * through initStudentBooks or shows the empty view. The EventBus events for an added book, an
 * uploaded homework or a deleted homework each reload the whole list. scan asks for camera
 * permission and starts the scanner for a result, and onActivityResult sends the first scanned
 * code to the search screen with the same student id.
 */
package com.jj.o5wang.classroom.ui

import android.app.Activity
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
import com.jj.common.utils.toastCError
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
import com.fenledex.jj.databinding.ActivityO5wangStudentBookStoreBinding
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.msg
import net.pellazo.camera.ZxingBarcodeScanningActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentBookStoreActivity : BaseActivity<ActivityO5wangStudentBookStoreBinding>() {

    /**
     * Created on the first successful load and reused afterwards, so later reloads only replace
     * its data.
     */
    private var adapter: StudentHomeworkSubjectAdapter? = null

    private var studentId = ""
    private var studentName = ""

    /**
     * Tells the base class to register this activity with EventBus, which the three Subscribe
     * handlers below need in order to receive events.
     */
    override val registerEventBus = true

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangStudentBookStoreBinding {
        return ActivityO5wangStudentBookStoreBinding.inflate(layoutInflater)
    }

    override fun init() {

        // Missing extras fall back to "0" and "?", so the request and the title still get a
        // string.
        studentId = intent.getStringExtra("student_id") ?: "0"
        studentName = intent.getStringExtra("student_name") ?: "?"

        binding.studentHomeToolbarTvTitle.text = "${studentName}的书架"

        binding.studentHomeToolbarIvBack.onClick {
            finish()
        }

        binding.studentBookStoreIvAdd.onClick {
            Logger.d("scan()")
            scan()
        }

        binding.studentBookStoreIvEdit.onClick {
            // Before the first load the adapter is null, so this check also blocks editing in that
            // case, not only when the list is empty.
            if (adapter?.datas.isNullOrEmpty()) {
                toastCError("暂无书籍!")
                return@onClick
            }
            // Flips the current edit state, and treats a missing adapter as not editing.
            adapter?.edit(!(adapter?.isEditing ?: false))
        }

        binding.studentHomeTvAddBook.onClick {
            scan()
        }
        binding.studentHomeToolbarIvSearch.onClick {
            val intent = Intent(this@StudentBookStoreActivity, StudentDetailActivity::class.java)
            intent.putExtra("student_id", studentId)
            startActivity(intent)
        }

        fetchStudentBooks()

        // The retry action of the error view repeats the same load that init starts above.
        binding.studentHomeEael.initError {
            fetchStudentBooks()
            return@initError true
        }

    }

    private fun noData() {
        binding.studentHomeVNoData.visible()
        binding.studentHomeVBooks.gone()
    }


    /**
     * 添加了新书
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookAdded(ev: OnBookAddedEvent){
        fetchStudentBooks()
    }

    /**
     * 刚上传了作业
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkUploaded(ev: StudentHomeworkUploadedEvent){
        fetchStudentBooks()
    }

    /**
     * 删除了某本书的作业
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeworkDeleted(ev: HomeworkDeletedEvent){
        fetchStudentBooks()
    }

    /**
     * Reset at the start of every load and set to true by initStudentBooks when any book's last
     * upload falls on today.
     */
    private var todayUploaded = false

    /**
     * 获取学生书籍
     */
    private fun fetchStudentBooks() {
        todayUploaded = false
        // The loading indicator is hidden again in both the success branch and the error branch.
        showLoading()
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().getStudentBooks(studentId))
        }.onSuccess {
            Logger.d("fetchStudentBooks:${GSON.toJson(it)}")
            // A null result and an empty book list both lead to the empty view.
            if (it != null && it.books.isNotEmpty()) {
                initStudentBooks(it.books.toMutableList())
            } else {
                noData()
            }
            hideLoading()
        }.onError {
            hideLoading()
            toastCError("获取学生书籍失败:${it.msg()}")
            binding.studentHomeEael.showError()
            binding.studentHomeEael.visible()
        }.start()
    }

    /**
     * SparseArray keeps its keys in ascending order, so books with subject ids 3, 1, 3 become two
     * groups in the order 1 then 3, and group 3 keeps its two books in input order.
     */
    private fun initStudentBooks(books: MutableList<StudentBook>) {
        binding.studentHomeVNoData.gone()
        binding.studentHomeVBooks.visible()

        // 按科目分类
        val booksMap: SparseArray<MutableList<StudentBook>> = SparseArray()
        books.forEach {
            // The list is stored before the book is added, so a new list is kept the first time a
            // subject appears; storing an existing list again changes nothing.
            val subjectBooks = booksMap.get(it.subject_id) ?: mutableListOf()
            booksMap.put(it.subject_id, subjectBooks)
            subjectBooks.add(it)
        }

        val subjects = mutableListOf<HomeworkSubjectBook>()

        // 按照分类生成数据
        for (i in 0 until booksMap.size()) {
            val subjectId = booksMap.keyAt(i)
            val subjectBooks = booksMap.valueAt(i)
            // A group list only exists once a book has been added to it, so index 0 always exists;
            // the subject id and name come from that first book.
            val book = subjectBooks[0]
            val subjectBook = HomeworkSubjectBook()
            subjectBook.subjectId = book.subject_id
            subjectBook.subjectName = book.subject_name
            subjectBook.studentId = studentId
            subjectBook.books.addAll(subjectBooks)
            subjects.add(subjectBook)
            // 查询今日是否有上传作业的
            for (subjectBook2 in subjectBooks){
                // last_upload is multiplied by 1000 before the isToday check, turning a seconds
                // value into milliseconds.
                if ((subjectBook2.last_upload*1000).isToday()){
                    todayUploaded = true
                }
            }
        }
        // The first load sets the layout manager and the adapter; later loads replace the data and
        // call notifyDataSetChanged to redraw every row.
        if (adapter == null) {
            adapter = StudentHomeworkSubjectAdapter()
            adapter?.setData(subjects)
            // The adapter's delete callback passes the chosen book to deleteBook and ignores the
            // second argument.
            adapter?.deleteBook { t, i ->
                deleteBook(t)
            }
            binding.studentHomeRvHomework.layoutManager = LinearLayoutManager(this)
            binding.studentHomeRvHomework.adapter = adapter
        } else {
            adapter?.setData(subjects)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun scan(){
        // The first lambda runs when the camera permission is granted, and the second shows a
        // toast when it is refused.
        PermissionManager.requestPermissionWithNotice(
            this,
            "扫描书籍条形码或二维码，快速查询对应图书信息，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf("android.permission.CAMERA"),
            {
                val intent = Intent(this@StudentBookStoreActivity, ZxingBarcodeScanningActivity::class.java)
                intent.putExtra("student_id", studentId)
                // Request code 10086 has to match the branch in onActivityResult that reads the
                // scan.
                startActivityForResult(intent, 10086)
            },
            {
                toastCError("扫码需要授予相机权限!")
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than OK, such as a cancelled scan, goes to super and nothing else
        // happens.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            10086 -> {
                // The scanner returns a list of codes under "SCAN_RESULT2"; missing data gives an
                // empty list, and only the first code is searched.
                val barcodeList = data?.getStringArrayListExtra("SCAN_RESULT2") ?: arrayListOf()
                Logger.d("Scan Result:${GSON.toJson(barcodeList)}")
                val key = barcodeList.firstOrNull() ?: ""
                if (key.isEmpty()) {
                    toastCError("未扫描到内容!")
                    return
                }
                startActivity(Intent(this, SearchBookActivity::class.java).apply {
                    putExtra("search_key", key)
                    putExtra("student_id", studentId)
                })
            }
        }
    }

    private fun deleteBook(book: StudentBook){
    }

    private fun deleteBookReal(book: StudentBook){
    }

}
