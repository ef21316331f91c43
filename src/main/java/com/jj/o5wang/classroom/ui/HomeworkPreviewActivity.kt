/*
 * Shows captured homework photos in a swipeable pager and lets the user delete photos, pick a
 * subject and a student with a class, then submits the homework. The photos list drives the pager,
 * the page indicator and deletion, while currentIndex follows the selected page. uploadPhotos maps
 * each local path to its upload state. Commit first uploads every photo still lacking a URL, and
 * each upload callback decides whether all uploads are done. Once every photo has a URL, a single
 * request sends those URLs with the student, class and subject ids.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.globalPostDelayed
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.ChooseStudentDialog
import com.jj.o5wang.classroom.adapter.studenthome2.SubjectAdapter
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.clazz.widget.LazyViewPager
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.CuotiFeedbackItem
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkPreviewBinding
import java.io.File
import kotlin.io.readBytes
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import net.pellazo.camera.ext.Homework2CameraActivity
import org.json.JSONArray
import org.json.JSONObject

class HomeworkPreviewActivity : BaseActivity<ActivityO5wangHomeworkPreviewBinding>() {

    /**
     * Local file paths in page order; after any change the pager adapter and initIndicator must
     * both be refreshed, since both read this list directly.
     */
    private var photos = mutableListOf<String>()

    // 本地图片路径 -> 阿里云OSS地址(未上传为空, 上传失败为"error")
    private var uploadPhotos = mutableMapOf<String, String>()
    /**
     * Null means no subject chosen, which currentSelectedSubject reports as -1.
     */
    private var selectedSubject: CuotiFeedbackItem? = null

    private var clazz: Clazz? = null
    private var student: StudentInfo? = null
    private var chooseStudentDialog: ChooseStudentDialog? = null
    private var photoPagerAdapter: HomeworkPreviewPagerAdapter? = null
    /**
     * Zero-based index of the visible page, set by onPageSelected and adjusted by deletePhoto.
     */
    private var currentIndex = 0

    private val subjects = mutableListOf<CuotiFeedbackItem>()

    /**
     * Set after any deletion so commit drops map keys that no longer match a photo in the list.
     */
    private var photoSizeChanged = false

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangHomeworkPreviewBinding {
        return ActivityO5wangHomeworkPreviewBinding.inflate(layoutInflater)
    }

    override fun init() {
        // Clears any earlier list before the intent's paths are loaded.
        photos.clear()
        intent.getStringArrayListExtra("photos")?.let {
            if (it.isNotEmpty()) {
                photos.addAll(it)
                photos.forEach {
                    // An empty value marks a photo as not yet uploaded; insertion order here is
                    // later the order of the submitted images.
                    uploadPhotos[it] = ""
                }
            }
        }

        clazz = intent.getParcelableExtra<Clazz?>("clazz")
        student = intent.getParcelableExtra<StudentInfo?>("student")

        binding.homeworkPreviewIvDelete.onClick {
            deletePhoto()
        }
        binding.homeworkPreviewTvTakePhoto.onClick {
            val intent = Intent(
                this,
                Homework2CameraActivity::class.java
            )
            clazz?.let {
                intent.putExtra("clazz", it)
            }
            student?.let {
                intent.putExtra("student", it)
            }
            intent.putExtra("is_homework", true)
            if (photos.isNotEmpty()) {
                intent.putStringArrayListExtra("photos", ArrayList(photos))
            }
            startActivity(intent)
            // Finishing here drops this screen's upload state, so URLs already uploaded are not
            // carried over to the camera screen.
            finish()
        }
        binding.homeworkPreviewTvChooseStudent.onClick {
            showChooseStudentDialog()
        }
        binding.homeworkPreviewTvCommit.onClick {
            commit()
        }
        // Runs after clazz and student are read from the intent, because it chooses its views from
        // them.
        initStudentInfo()

        initSubjectList()
        initIndicator()
        initViewPager()
    }

    /**
     * Enabled only if a subject, at least one photo, a student and a class are all present; for
     * example, choosing a subject with no student still leaves the button disabled.
     */
    private fun checkForCommitBtnState() {
        binding.homeworkPreviewTvCommit.isEnabled =
            currentSelectedSubject() != -1 && photos.isNotEmpty() && student != null && clazz != null
    }

    private fun initStudentInfo() {
        val student = this.student
        val clazz = this.clazz
        // If either value is missing, the plain text is hidden and the choose-student button is
        // shown instead.
        if (clazz == null || student == null) {
            binding.homeworkPreviewTvStudentInfo.invisible()
            binding.homeworkPreviewTvChooseStudent.visible()
        } else {
            binding.homeworkPreviewTvChooseStudent.invisible()
            binding.homeworkPreviewTvStudentInfo.text = "${student.name}   ${clazz.name}"
            binding.homeworkPreviewTvStudentInfo.visible()
        }
    }

    private fun initSubjectList() {
        subjects.clear()
        // These ids, 1 to 10, are what commitFinal sends as subject_id.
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

        val adapter = SubjectAdapter(true)
        adapter.setData(subjects)
        adapter.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<CuotiFeedbackItem> {
            override fun onItemClick(
                data: CuotiFeedbackItem,
                pos: Int
            ) {
                selectedSubject = data
                // Marks the choice by id and then redraws every item so the old highlight is
                // cleared.
                adapter.select(data.id)
                adapter.notifyDataSetChanged()

                checkForCommitBtnState()
            }
        })

        binding.homeworkPreviewRvSubject.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.homeworkPreviewRvSubject.adapter = adapter
    }

    // 提交作业
    private fun commit() {
        if (photos.isEmpty()) {
            toastCError("请先拍点作业吧!")
            return
        }
        if (currentSelectedSubject() == -1) {
            toastCError("请选择作业科目!")
            return
        }

        // Removes entries whose path is no longer in photos, so deleted pictures are neither
        // uploaded nor submitted.
        if (photoSizeChanged) {
            var notFoundPhotos = mutableListOf<String>()
            uploadPhotos.entries.forEach {
                val photoLocalPath = it.key
                if (!photos.contains(photoLocalPath)) {
                    notFoundPhotos.add(photoLocalPath)
                }
            }
            if (notFoundPhotos.isNotEmpty()) {
                notFoundPhotos.forEach {
                    uploadPhotos.remove(it)
                }
            }
        }

        // Photos that failed on the last attempt are reset to empty so they are uploaded again.
        photos.forEach {
            if (uploadPhotos[it] == "error") {
                uploadPhotos[it] = ""
            }
        }


        // True only if every entry already has a URL, for example on a retry after a failed submit
        // request, so no upload is repeated.
        var photoUploaded = true
        uploadPhotos.forEach {
            if (it.value.isNullOrEmpty()) {
                photoUploaded = false
            }
        }

        if (photoUploaded) {
            commitFinal()
        } else {
            // 上传图片
            showLoading("上传图片中")
            // All pending uploads start together; the loading dialog stays open until the last
            // callback reaches onPhotoUploaded.
            uploadPhotos.forEach {
                // 如果图片还没上传到阿里云OSS, 则开始上传操作
                if (it.value.isNullOrEmpty()) {
                    uploadPhoto(it.key)
                }
            }
        }
    }

    // 最终提交作业
    private fun commitFinal() {
        // Student and class ids are added only when set, while subject_id and the fixed task_type
        // are always sent.
        val map = mutableMapOf<String, String>()
        student?.let {
            map["student_id"] = it.id
        }
        clazz?.let {
            map["class_id"] = it.id
        }
        map["subject_id"] = currentSelectedSubject().toString()
        map["task_type"] = "2"
        val imgs = JSONArray()
        // Builds the imgs field from the map's insertion order; two photos give
        // [{"img":url1},{"img":url2}].
        uploadPhotos.forEach {
            val ossImage = it.value
            val img = JSONObject()
            img.put("img", ossImage)
            imgs.put(img)
        }
        map["imgs"] = imgs.toString()
        showLoading("提交中")
        // On success the screen broadcasts the upload event and closes. On failure it stays open
        // with its URLs kept, so the next commit goes straight to this request.
        Coroutines.async(this) {
            parse(HttpManager.getInstance().apiService().commitHomework(map))
        }.onSuccess {
            hideLoading()

            toastCSuccess("提交成功!")

            // 发布作业上传完成事件
            EventBusHelper.send(OnHomeworkUploadedEvent())

            // 关闭当前页面
            finish()
        }.onError {
            hideLoading()

            toastCError("提交失败")
        }.start()
    }

    // 上传图片
    private fun uploadPhoto(photoLocalPath: String) {
        val photoFile = File(photoLocalPath)
        // Reads the whole file into memory on the calling thread; a missing file throws here
        // before any upload starts.
        val data = photoFile.readBytes()
        // The success callback stores the returned URL, and the failure callback stores the
        // "error" marker that commit later clears.
        AliOSSManager.instance.upload(data, { ossUrl ->
            onPhotoUploaded(photoLocalPath, ossUrl)
        }, {
            onPhotoUploaded(photoLocalPath, "error")
        })
    }

    /**
     * Stores one result, then acts only when no entry is still empty. With three photos giving
     * url, error and url, the third callback finds none empty but one error, so it hides loading
     * and shows the retry toast.
     */
    private fun onPhotoUploaded(photoLocalPath: String, ossUrl: String) {
        uploadPhotos[photoLocalPath] = ossUrl
        var photoUploaded = true
        var uploadSucceed = true
        uploadPhotos.forEach {
            if (it.value.isNullOrEmpty()) {
                photoUploaded = false
            }
            if (it.value == "error") {
                uploadSucceed = false
            }
        }
        if (photoUploaded) {
            if (uploadSucceed) {
                commitFinal()
            } else {
                hideLoading()
                toastCError("图片上传失败，请重试!")
            }
        }
    }

    // 删除图片
    private fun deletePhoto() {
        // Removes the current page and its map entry. The first page keeps index 0, the last page
        // steps back one, and a middle page keeps its index so the next photo moves into view.
        if (photos.isNotEmpty()) {
            photoSizeChanged = true
            if (currentIndex == 0) {
                photos.removeAt(currentIndex).run {
                    uploadPhotos.remove(this)
                }
                photoPagerAdapter?.notifyDataSetChanged()
                initIndicator()
            } else {
                if (currentIndex == photos.size - 1) {
                    photos.removeAt(currentIndex).run {
                        uploadPhotos.remove(this)
                    }
                    // With three photos and page 2 showing, removal leaves two photos, so the
                    // index becomes 1.
                    currentIndex -= 1
                    photoPagerAdapter?.notifyDataSetChanged()
                    initIndicator()
                    // Waits so the pager can rebuild its pages after notifyDataSetChanged before
                    // the item is selected.
                    globalPostDelayed(200) {
                        binding.homeworkPreviewVp.currentItem = currentIndex
                    }
                } else {
                    photos.removeAt(currentIndex).run {
                        uploadPhotos.remove(this)
                    }
                    photoPagerAdapter?.notifyDataSetChanged()
                    initIndicator()

                    globalPostDelayed(200) {
                        binding.homeworkPreviewVp.currentItem = currentIndex
                    }
                }
            }
        } else {
            toastCError("暂无图片!")
        }

        checkForCommitBtnState()
    }

    private fun currentSelectedSubject(): Int {
        return selectedSubject?.id ?: -1
    }

    private fun initViewPager() {
        photoPagerAdapter = HomeworkPreviewPagerAdapter()
        // Keeps one page on each side of the current page alive.
        binding.homeworkPreviewVp.offscreenPageLimit = 1
        binding.homeworkPreviewVp.addOnPageChangeListener(object : LazyViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                onIndicatorChanged()
            }
        })
        binding.homeworkPreviewVp.adapter = photoPagerAdapter
    }

    private fun initIndicator() {
        binding.homeworkPreviewTvPhotoCount.text = "/${photos.size}"
        onIndicatorChanged()
    }

    private fun onIndicatorChanged() {
        // Shows the 1-based page number, or "0" with no photos; index 0 of three photos reads "1"
        // beside "/3".
        binding.homeworkPreviewTvIndicator.text = if (photos.size > 0) {
            "${currentIndex + 1}"
        } else {
            "0"
        }
    }

    private fun showChooseStudentDialog() {
        // Builds the dialog once and reuses it; its commit callback writes back the student and
        // class, then refreshes the label and button.
        if (chooseStudentDialog == null) {
            chooseStudentDialog = ChooseStudentDialog().apply {
                defaultClasses((GlobalWebJsDatas.currentSchool?.clazz ?: mutableListOf()))
                commit { selectedClazz, selectedStudent ->
                    student = selectedStudent
                    clazz = selectedClazz
                    initStudentInfo()
                    checkForCommitBtnState()
                }
            }
        }
        if (clazz == null) {
            // Falls back to the global current class; this value stays set even if the dialog is
            // closed without a choice.
            clazz = GlobalWebJsDatas.currentClazz
        }
        chooseStudentDialog!!.apply {
            defaultClass(clazz)
            defaultStudent(student)
        }.show(supportFragmentManager, "dialog_homework_preview_choose_student")
    }

    /**
     * Reads the outer photos list directly, so the page count always matches it.
     */
    inner class HomeworkPreviewPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return photos.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView =
                LayoutInflater.from(container.context).inflate(R.layout.vp_o5wang_item_homework_previerw, null)

            val photoView = itemView.findViewById<PhotoView>(R.id.rv_item_homework_preview_pv)

            // A position past the list end gets an empty page rather than an exception.
            photos.getOrNull(position)?.let {
                Glide.with(photoView).load(it).into(photoView)
            }

            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so
            // deleted photos do not stay on screen.
            return PagerAdapter.POSITION_NONE
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
