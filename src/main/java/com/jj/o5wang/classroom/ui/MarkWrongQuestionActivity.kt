/*
 * Shows a list of captured homework photos in a swipeable pager, lets the user choose a class and
 * student and a task type, and optionally draw marks on a page, then hands the photos to static
 * upload helpers. `init` reads the photos, action type, class and student from the intent and
 * wires the buttons. `initViewPager` then decodes every photo on IO, detects its four corners
 * (sometimes writing a rotated copy), and records sizes in `photoSize` and normalized corners in
 * `aCorners` before building the pager on the main thread. The pager adapter caches per-page views
 * and marks in `SparseArray`s keyed by page position, which `deletePhoto` shifts in step with
 * `photos`. `commit` copies the selection into static fields of `AddQuestionActivity`,
 * `HomeworkCheck2Activity` and `TempUploader`, warps each photo by its corners on IO, queues the
 * resulting paths, and finishes with `commitFinish` on the main thread.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.FileManager
import com.jj.common.utils.Logger
import com.jj.common.utils.globalPostDelayed
import com.jj.common.utils.json
import com.jj.common.utils.newWH
import com.jj.common.utils.onClick
import com.jj.common.utils.recycleSafely
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.kt.utils.imagecache.closeSafely
import com.jj.o5wang.add_question.AddQuestionActivity
import com.jj.o5wang.add_question.HomeworkCheck2Activity
import com.jj.o5wang.add_question.TempUploader
import com.jj.o5wang.add_question.widget.CropImageView2
import com.jj.o5wang.add_question.widget.QuestionImageView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.ChooseStudentDialog
import com.jj.o5wang.bookinfo.helper.applyPerspectiveTransform
import com.jj.o5wang.classroom.adapter.studenthome2.SubjectAdapter
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.clazz.widget.MarkV2Layout
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.CuotiFeedbackItem
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangMarkWrongQuestionBinding
import com.taltetia.image_processor.ImageProcessProxy
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.Settings
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import net.pellazo.camera.ext.Homework2CameraActivity
import org.json.JSONArray
import org.json.JSONObject

class MarkWrongQuestionActivity :
    BaseActivity<ActivityO5wangMarkWrongQuestionBinding>() {
    /**
     * Set from the intent or the choose-student dialog; both this and `clazz` must be non-null
     * before the commit buttons do anything or the commit button is enabled.
     */
    private var student: StudentInfo? = null
    private var clazz: Clazz? = null
    /**
     * Ordered local file paths; page `i` of the pager shows `photos[i]`, and the same index keys
     * `aCorners` and the adapter's marks and crop views.
     */
    private val photos = mutableListOf<String>()
    /**
     * Maps a local path to its uploaded URL, where "" means still pending and "error" means the
     * upload failed; it is seeded with "" for every intent photo and re-keyed when `initViewPager`
     * swaps in a rotated file.
     */
    private val uploadPhotos = mutableMapOf<String, String>()
    private val photoMarks = mutableMapOf<String, String>()///目前未使用

    /**
     * While true, `taskTypeStateChanged` stops after setting the preview labels, `commit` does not
     * demand marks, and the button guards that test `editMode && !freeMode` do not block.
     */
    private var freeMode: Boolean = true
    /**
     * Mirrors the start-mark switch; while true, pager swiping is disabled, back presses are
     * ignored, the commit button is disabled and the task type buttons refuse changes.
     */
    private var editMode: Boolean = false
    private var chooseStudentDialog: ChooseStudentDialog? = null
    //批改模式：1错题整理2批改作业3记录作业
    private var actionType = 1

    /**
     * Value 2 highlights the first type button and value 1 the second; `initTaskTypeLayout` starts
     * it at 1, and 1 is the value for which marking is offered.
     */
    private var taskType = 2
    private var selectedSubject: CuotiFeedbackItem? = null
    private val subjects = mutableListOf<CuotiFeedbackItem>()

    /**
     * Pixel width and height per photo path, (0, 0) when decoding failed; `instantiateItem`
     * measures bounds itself for paths missing here.
     */
    private val photoSize = mutableMapOf<String, Pair<Int, Int>>()

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangMarkWrongQuestionBinding {
        return ActivityO5wangMarkWrongQuestionBinding.inflate(layoutInflater)
    }

    /**
     * Photos are loaded before `initIndicator` and `initViewPager` read them. The action-type
     * labels are written after `initTaskTypeLayout`, so at startup they override the labels
     * written by `taskTypeStateChanged`. A later tap on a type button writes that method's labels
     * again.
     */
    override fun init() {

        photos.clear()
        // Only a non-empty list is copied, and every path starts as pending ("") in
        // `uploadPhotos`.
        intent.getStringArrayListExtra("photos")?.apply {
            if (isNotEmpty()) {
                photos.addAll(this)
                photos.forEach {
                    uploadPhotos[it] = ""
                }
            }
        }

        actionType = intent.getIntExtra("action_type", 1)

        clazz = intent.getParcelableExtra("clazz")
        student = intent.getParcelableExtra("student")

        binding.markWrongQuestionIvDelete.onClick {
            if (editMode && !freeMode) {
                toastCError("请先结束标记后再删除!")
                return@onClick
            }
            deletePhoto()
        }

        initTaskTypeLayout()

        // Hands the current photo list back under the same "photos" key that `init` reads,
        // together with the class, student and action type, and then closes this screen.
        binding.markWrongQuestionTvTakePhoto2.onClick {
            if (editMode && !freeMode) {
                toastCError("请先结束标记后再继续拍照!")
                return@onClick
            }
            val currentIntent =
                Intent(this@MarkWrongQuestionActivity, Homework2CameraActivity::class.java)

            clazz?.apply {
                currentIntent.putExtra("clazz", this)
            }

            student?.apply {
                currentIntent.putExtra("student", this)
            }
            currentIntent.putExtra("action_type", actionType)

            if (photos.isNotEmpty()) {
                currentIntent.putStringArrayListExtra("photos", ArrayList<String>(photos))
            }
            startActivity(currentIntent)
            finish()
        }
        // Both branches run the same class and student check and differ only in
        // `TempUploader.later`: 2 for action type 1 and 1 otherwise. That value later decides
        // whether `uploadTempHomeworks` opens `AddQuestionActivity`.
        binding.markWrongQuestionTvCommit.onClick {
            if (editMode && !freeMode) {
                toastCError("请先结束标记后再提交错题!")
                return@onClick
            }
            if (actionType != 1) {
                if (clazz == null || student == null) {
                    toastCError("请选择班级/学生")
                    return@onClick
                }
                TempUploader.later = 1
                commit(true)
            } else {
                if (clazz == null || student == null) {
                    toastCError("请选择班级/学生")
                    return@onClick
                }
                TempUploader.later = 2
                commit(true)
            }


        }
        // The secondary button always uses later = 1 and `commit(false)`, which on the
        // `uploadTempHomeworks` path finishes without opening another screen.
        binding.markWrongQuestionTvCommitNext.onClick {
            if (editMode && !freeMode) {
                toastCError("请先结束标记后再提交错题!")
                return@onClick
            }
            if (clazz == null || student == null) {
                toastCError("请选择班级/学生")
                return@onClick
            }

            TempUploader.later = 1
            commit(false)
        }
        // Only action type 1 shows the secondary button. For type 2 its text is set while it stays
        // hidden.
        if (actionType == 1) {
            binding.markWrongQuestionTvCommit.text = "立即整理"
            binding.markWrongQuestionTvCommitNext.visible()
            binding.markWrongQuestionTvCommitNext.text = "稍后整理"
            binding.markWrongQuestionTvSubject.text = "错题科目"
        }

        if (actionType == 2) {
            binding.markWrongQuestionTvCommit.text = "批改作业"
            binding.markWrongQuestionTvCommitNext.gone()
            binding.markWrongQuestionTvCommitNext.text = "稍后批改"
            binding.markWrongQuestionTvSubject.text = "作业科目"
        }
        if (actionType == 3) {
            binding.markWrongQuestionTvCommit.text = "记录作业"
            binding.markWrongQuestionTvCommitNext.gone()
            binding.markWrongQuestionTvSubject.text = "作业科目"
        }

        binding.markWrongQuestionIvHelp.onClick {
            showMarkNotice(true)
        }
        // `editMode` is assigned first so that the adapter and `checkForCommitBtnState` see the
        // new value. Turning the switch off makes the adapter snapshot the current page's marks.
        binding.markWrongQuestionScStartMark.setOnCheckedChangeListener { _, b ->
            editMode = b
            binding.markWrongQuestionTvStartMark.text = if (editMode) "关闭标记" else "开启标记"
            //设置viewpager能否滑动
            binding.markWrongQuestionVp.disallowIntercept(editMode)
            photoPagerAdapter?.editMode(editMode)
            checkForCommitBtnState()
        }

        binding.homeworkPreviewTvChooseStudent.onClick {
            showChooseStudentDialog()
        }
        binding.markWrongQuestionTvStudentInfo.onClick {
            showChooseStudentDialog()
        }
        // `initViewPager` runs last because it shows a loading state and finishes asynchronously,
        // building the pager only after all photos are processed.
        initStudentInfo()
        initSubjectList()
        initIndicator()

        initViewPager()
        checkForCommitBtnState()

    }


    ///初始化任务类型布局
    private fun initTaskTypeLayout() {
        // The first button selects value 2 and the second selects value 1. Both refuse changes
        // during marking even in free mode, unlike the other buttons.
        binding.markWrongQuestionTvType1.onClick {
            if (editMode) {
                toastCError("请先结束标记后再选择!")
                return@onClick
            }
            taskType = 2
            taskTypeStateChanged()
        }
        binding.markWrongQuestionTvType2.onClick {
            if (editMode) {
                toastCError("请先结束标记后再选择!")
                return@onClick
            }
            taskType = 1
            taskTypeStateChanged()
        }
        taskType = 1
        taskTypeStateChanged()
    }

    /**
     * 错题标记能力是否可用
     */
    private fun markWrongQuestionEnabled(): Boolean {
        // True only for task type 1, the value set by the second type button.
        return taskType == 1
    }

    /**
     * Colors each type button as selected or normal, then sets the title, commit and subject
     * labels. In free mode it returns after the preview labels, so the mark switch and help icon
     * stay hidden.
     */
    private fun taskTypeStateChanged() {
        if (taskType == 2) {
            binding.markWrongQuestionTvType1.setTextColor(Color.WHITE)
            binding.markWrongQuestionTvType1.setBackgroundResource(R.drawable.o5wang_shape_homework_preview_subject_bg_selected)
        } else {
            binding.markWrongQuestionTvType1.setTextColor(Color.parseColor("#FF616676"))
            binding.markWrongQuestionTvType1.setBackgroundResource(R.drawable.o5wang_shape_homework_preview_subject_bg_normal)
        }
        if (taskType == 1) {
            binding.markWrongQuestionTvType2.setTextColor(Color.WHITE)
            binding.markWrongQuestionTvType2.setBackgroundResource(R.drawable.o5wang_shape_homework_preview_subject_bg_selected)
        } else {
            binding.markWrongQuestionTvType2.setTextColor(Color.parseColor("#FF616676"))
            binding.markWrongQuestionTvType2.setBackgroundResource(R.drawable.o5wang_shape_homework_preview_subject_bg_normal)
        }

        if (freeMode) {
            binding.markWrongQuestionVStartMark.gone()
            binding.markWrongQuestionIvHelp.gone()
            binding.markWrongQuestionToolbarTvTitle.setText("预览")
            binding.markWrongQuestionTvCommit.setText("整理错题")
            binding.markWrongQuestionTvCommitNext.setText("稍后整理")
            return
        }

        if (markWrongQuestionEnabled()) {
            binding.markWrongQuestionVStartMark.visible()
            binding.markWrongQuestionIvHelp.visible()
            binding.markWrongQuestionToolbarTvTitle.setText("错题标记")
            binding.markWrongQuestionTvCommit.setText("提交错题")
            binding.markWrongQuestionTvSubject.setText("错题科目")
        } else {
            binding.markWrongQuestionToolbarTvTitle.setText("作业预览")
            binding.markWrongQuestionTvCommit.setText("提交作业")
            binding.markWrongQuestionTvSubject.setText("作业科目")
            binding.markWrongQuestionVStartMark.gone()
            binding.markWrongQuestionIvHelp.gone()
        }

    }

    /**
     * The button is enabled only while not marking, with at least one photo and both a student and
     * a class chosen. Because `taskType` only takes 1 or 2, the outer condition holds.
     */
    private fun checkForCommitBtnState() {

        var enabled = if (taskType > 0) {
            val selectedSubject = currentSelectedSubject()
            if (!editMode) {
                !(photos.isEmpty() || student == null || clazz == null)
            } else
                false
        } else false

        binding.markWrongQuestionTvCommit.isEnabled = enabled
    }


    private fun checkForShowMarkNotice() {
        // A missing setting reads as 0, which counts as "not yet shown".
        val flag = Settings.getLong("FLAG_SHOW_MARK_WRONG_QUESTION_DIALOG", 0L) ?: 0L

        if (flag == 0L) {
            showMarkNotice(false)
            return
        }
    }

    /**
     * With `autoCloseable` false, neither an outside touch nor back dismisses the notice, so the
     * user has to use the dialog's own commit view.
     */
    private fun showMarkNotice(autoCloseable: Boolean = true) {
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_mark_wrong_question_notice)
            .cancelableOnTouchOutside(autoCloseable)
            .cancelableOnBackPress(autoCloseable)
            .addListener(R.id.dialog_mark_wrong_question_notice_tv_commit, MarkNoticeClickListener())
            .action(R.id.dialog_mark_wrong_question_notice_tv_line1, MarkNoticeTextAction())
            .show(this)
    }

    /**
     * Either value missing shows the choose button instead. Otherwise the label reads "student
     * name", three spaces, then "class name".
     */
    private fun initStudentInfo() {
        if (clazz == null || student == null) {
            binding.markWrongQuestionTvStudentInfo.invisible()
            binding.homeworkPreviewTvChooseStudent.visible()
            return
        }
        binding.homeworkPreviewTvChooseStudent.invisible()
        binding.markWrongQuestionTvStudentInfo.text =
            "${student!!.name}   ${clazz!!.name}"
        binding.markWrongQuestionTvStudentInfo.visible()
    }

    /**
     * A fixed list of ten subjects with ids 1 to 10. A click selects by id, redraws the whole list
     * and rechecks the commit button.
     */
    private fun initSubjectList() {
        subjects.clear()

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
            override fun onItemClick(data: CuotiFeedbackItem, pos: Int) {
                selectedSubject = data
                adapter.select(data.id)
                adapter.notifyDataSetChanged()
                checkForCommitBtnState()
            }

        })
        binding.markWrongQuestionRvSubject.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.markWrongQuestionRvSubject.adapter = adapter
    }

    /**
     * Caches each live page's photo view, mark overlay and crop view by position, and keeps marks
     * per position. Views are dropped in `destroyItem`, but `marks` survives so a recreated page
     * gets its marks back. `commit` and `deletePhoto` reach into these arrays directly.
     */
    inner class HomeworkPreviewPagerAdapter : PagerAdapter() {
        private val photoViews = SparseArray<PhotoView>()
        private val markLayouts = SparseArray<MarkV2Layout>()
        private val cornerImageViews = SparseArray<CropImageView2>()
        private val marks = SparseArray<MutableList<MarkV2Layout.Mark>>()

        fun getPhotoViews() = photoViews

        fun getMarkLayouts() = markLayouts

        fun getCornerImageViews() = cornerImageViews

        fun getMarks() = marks

        override fun getCount(): Int {
            return photos.size
        }


        /**
         * Only the current page is affected. Turning marking off replaces the stored marks for
         * that page with the overlay's current marks. If the page has no overlay yet, the stored
         * list is left empty.
         */
        fun editMode(editEnabled: Boolean) {
            val index = binding.markWrongQuestionVp.currentItem
            val markLayout = markLayouts.get(index)
            markLayout?.edit(editEnabled)
            //关闭编辑功能
            if (!editEnabled) {
                if (marks.get(index) != null) {
                    marks.get(index).clear()
                } else {
                    marks.put(index, mutableListOf())
                }
                marks.get(index)?.clear()
                markLayouts.get(index)?.getMarks()?.apply {
                    if (isNotEmpty()) {
                        marks.get(index).addAll(this)
                    }
                }
            }
        }

        /**
         * `instantiateItem` returns the inflated page view itself as the key object, so identity
         * comparison is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Builds a page in this order: register its views, restore stored marks, size the crop
         * view to fit the pager, load the photo, then reuse stored corners or start corner
         * detection on IO for pages without them.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view =
                LayoutInflater.from(container.context)
                    .inflate(R.layout.vp_o5wang_item_mark_wrong_question, null)
            val photoView =
                view.findViewById<PhotoView>(R.id.rv_item_mark_wrong_question_pv)
            val markLayout =
                view.findViewById<MarkV2Layout>(R.id.rv_item_mark_wrong_question_mark_layout)
            val cornerImageView =
                view.findViewById<CropImageView2>(R.id.rv_item_mark_wrong_question_civ)

            cornerImageView.addOnStateChangedListener {

            }

            photoViews.put(position, photoView)
            cornerImageViews.put(position, cornerImageView)
            markLayouts.put(position, markLayout)

            photoView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Keeps the mark overlay aligned with the photo as it is zoomed or panned, passing
            // both the scale and the displayed rectangle.
            photoView.setOnMatrixChangeListener { first ->
                first?.let {
                    markLayout.scaleChanged(photoView.scale)
                    markLayout.rectChanged(first)

                }
            }

            var pageMarks = marks.get(position)
            if (pageMarks == null) {
                pageMarks = mutableListOf()
                marks.put(position, pageMarks)
            }
            if (pageMarks.isNotEmpty()) {
                markLayout.addMarks(pageMarks)
            }

            val photo = photos.getOrNull(position)
            photo?.apply {
                Logger.d("instantiateItem url:${this}")
                var size = photoSize.get(this)
                var width = 0
                var height = 0

                if (size != null) {
                    width = size.first
                    height = size.second
                } else {
                    width = 0
                    height = 0
                    // This is a bounds-only decode. If it fails, width and height stay 0 and the
                    // crop view keeps its layout size.
                    kotlin.runCatching {
                        val inputStream = FileInputStream(File(this))
                        val options = BitmapFactory.Options()
                        //仅范围宽高  不加载图片
                        options.inJustDecodeBounds = true
                        val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                        inputStream.closeSafely()
                        width = options.outWidth
                        height = options.outHeight
                        bitmap.recycleSafely()
                    }
                }

                // Fits the photo inside the pager while keeping its aspect ratio. For example, a
                // 1080×1920 pager and a 3000×4000 photo give scaleX 0.36 and scaleY 0.48; the
                // minimum, 0.36, sizes the view to 1080×1440.
                if (width > 0 && height > 0) {
                    val scaleX = viewPagerWidth.toFloat() / width.toFloat()
                    val scaleY = viewPagerHeight.toFloat() / height.toFloat()
                    val finalScale = minOf(scaleX, scaleY)

                    cornerImageView.newWH(
                        (width * finalScale).toInt(),
                        (height * finalScale).toInt()
                    )
                }
                // The photo is loaded with the in-memory cache skipped and hardware bitmaps
                // disallowed.
                Glide.with(cornerImageView)
                    .load(this)
                    .disallowHardwareConfig()
                    .skipMemoryCache(true)
                    .into(cornerImageView)

                // 检查是否已存在检测结果
                val existingCorners = corners().get(position)
                // Only a list of exactly four points is reused; anything else triggers a fresh
                // detection.
                if (existingCorners != null && existingCorners.size == 4) {
                    // 如果已存在检测结果，直接设置角点，无需重新检测
                    Logger.d("instantiateItem[$position]已存在corners，无需重复检测")
                    cornerImageView.setCropPoints(existingCorners)
                } else {
                    // 如果不存在检测结果，启动检测
                    Logger.d("instantiateItem[$position]不存在corners，需检测")
                    this@MarkWrongQuestionActivity.launch(Dispatchers.IO) {
                        loadHomeworkPreviewCorners(this@apply, position, cornerImageView)
                    }
                }
            }

            container.addView(view)
            return view
        }

        /**
         * Before the crop view is dropped, its points are copied into the list stored in
         * `aCorners`, but only if the view reports them valid and a stored list exists. The list
         * is cleared and refilled in place, so `aCorners` keeps the same list object.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            markLayouts.remove(position)

            photoViews.remove(position)

            val view = cornerImageViews.get(position)

            val pageCorners = corners().get(position)
            if (view != null && pageCorners != null && view.cropPointsValid()) {
                (pageCorners as MutableList<PointF>).clear()
                pageCorners.addAll(view.getCropPoints())
            }
            cornerImageViews.remove(position)

            container.removeView(`object` as View)
        }

        /**
         * Returning `POSITION_NONE` makes every page rebuild on `notifyDataSetChanged`.
         * `deletePhoto` relies on this so pages rebind to their shifted positions.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Back is swallowed while marking is on; the mark switch must be turned off first.
     */
    override fun onBackPressed() {
        //防止在编辑模式时退出
        if (editMode) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Sends the student and class ids, the task type, and a JSON array of {"img": url} in `photos`
     * order. Photos whose URL is still empty or missing are left out. On success it opens
     * `AddQuestionActivity` and closes this screen; on failure it only hides the loading state and
     * shows a network error.
     */
    private fun commitFinalFree() {
        val params = mutableMapOf<String, String>()
        student?.apply {
            params.put("student_id", id)
        }

        clazz?.apply {
            params.put("class_id", id)
        }
        params.put("task_type", "$taskType")

        val imgs = JSONArray()
        photos.forEach {
            val imgUrl = uploadPhotos.get(it)
            if (!imgUrl.isNullOrEmpty()) {
                imgs.put(JSONObject().apply {
                    put("img", imgUrl)
                })
            }
        }

        params.put("imgs", imgs.toString())

        showLoading("提交中")
        Coroutines.async(this) {
            commitFinalFreeRequest(params)
        }.onSuccess {
            hideLoading()
            toastCSuccess("提交成功!")
            val intent = Intent(this@MarkWrongQuestionActivity, AddQuestionActivity::class.java)
            startActivity(intent)
            finish()
        }.onError {
            hideLoading()
            Logger.d("提交失败:${it?.fillInStackTrace()}")
            showGlobalNetworkErrorToast()
        }.start()
    }

    /**
     * Checks run in this order: photos present, task type set, then marks required only outside
     * free mode when marking is enabled. After that the upload map is tidied, the static helpers
     * are reset and filled, corners are snapshotted on the main thread, and the photos are warped
     * on IO.
     */
    private fun commit(next: Boolean) {
        if (photos.isEmpty()) {
            toastCError("请先拍点错题吧!")
            return
        }
        if (taskType <= 0) {
            toastCError("请选择任务类型!")
            return
        }

        // Any page with a non-empty stored mark list counts. Marks still on an open overlay only
        // count after the mark switch has been turned off, because that is when they are copied
        // into storage.
        var hasMarks = false
        photoPagerAdapter?.getMarks()?.apply {
            for (index in 0 until size()) {
                val key = keyAt(index)
                val value = valueAt(index)

                if (!value.isNullOrEmpty()) {
                    hasMarks = true
                }
            }
        }
        //免费模式不做强制标记规定
        if (!freeMode && !hasMarks && markWrongQuestionEnabled()) {
            toastCError("请先标记错题吧!")
            return
        }
        // After a deletion, any `uploadPhotos` key no longer in `photos` is dropped, so stale
        // paths are not treated as pending.
        if (photoSizeChanged) {
            val tobeRemove = mutableListOf<String>()
            uploadPhotos.forEach { (t, u) ->
                if (!photos.contains(t)) {
                    tobeRemove.add(t)
                }
            }
            if (tobeRemove.isNotEmpty()) {
                tobeRemove.forEach {
                    uploadPhotos.remove(it)
                }
            }
        }

        //忽略上传图片失败的
        photos.forEach {
            // Resetting "error" to "" makes a failed photo count as pending again rather than
            // failed.
            if (uploadPhotos.get(it) == "error") {
                uploadPhotos.put(it, "")
            }
        }

        /*TempUploader所需参数*/
        AddQuestionActivity.resetAllPendingUploadInfo()
        HomeworkCheck2Activity.resetAllPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()

        // These assignments come only after the four resets above, so nothing set here is cleared
        // by them.
        if (student != null) {
            AddQuestionActivity.student_id = student!!.id
            HomeworkCheck2Activity.student_id = student!!.id
            TempUploader.student_id = student!!.id
            AddQuestionActivity.student_name = student!!.name
            HomeworkCheck2Activity.student_name = student!!.name
            TempUploader.student_name = student!!.name
        }
        if (clazz != null) {
            AddQuestionActivity.class_id = clazz!!.id
            HomeworkCheck2Activity.class_id = clazz!!.id
            TempUploader.class_id = clazz!!.id
        }
        AddQuestionActivity.subject_id = currentSelectedSubject().toString()
        HomeworkCheck2Activity.subject_id = currentSelectedSubject().toString()
        TempUploader.subject_id = currentSelectedSubject().toString()
        // The two activities get fixed task types, "1" and "2", while `TempUploader` gets the
        // screen's action type. `uploadTempHomeworks` later branches on that value.
        AddQuestionActivity.task_type = "1"
        HomeworkCheck2Activity.task_type = "2"
        TempUploader.task_type = actionType.toString()

        // Photos and corners are looked up by photo position on the main thread, before the work
        // moves to IO. A page whose crop view is still alive overrides the stored corners with its
        // own points, but only when the view reports them valid. Pages the pager has destroyed
        // fall back to the points saved in destroyItem or initViewPager.
        val commitPhotos = photos.toList()
        val commitCorners = SparseArray<List<PointF>>()
        commitPhotos.indices.forEach { index ->
            var pageCorners = corners().get(index)

            val view = photoPagerAdapter?.getCornerImageViews()?.get(index)
            val selectedCornors = view?.getCropPoints()
            val allowTransform = view?.cropPointsValid() ?: false
            //裁剪控件的角点有效时优先使用
            if (selectedCornors != null && allowTransform) {
                pageCorners = selectedCornors
            }
            pageCorners?.let { commitCorners.put(index, it.toList()) }
        }

        // Each photo is handled in its original order, so the appended image lists keep page
        // order. The result for every photo is either a newly saved warped file or the original
        // path.
        launch(Dispatchers.IO) {
            commitPhotos.forEachIndexed { index, photo ->
                var fileImgPath = ""

                val cornors = commitCorners.get(index)
                Logger.d("commit photoPagerAdapter.cornors:${cornors.json()}")
                val finalCornors = mutableListOf<PointF>()
                // Only a full set of four corners triggers the warp; otherwise the original file
                // is queued unchanged.
                if (cornors != null && cornors.size == 4) {
                    val result = kotlin.runCatching {
                        val inputStream = FileInputStream(File(photo))
                        try {
                            val options = BitmapFactory.Options()
                            //不按屏幕密度缩放
                            options.inScaled = false
                            BitmapFactory.decodeStream(inputStream, null, options)
                        } finally {
                            inputStream.closeSafely()
                        }
                    }
                    val bitmap = result.getOrNull()

                    Logger.d("commit decodeStream,bitmap == null?${bitmap == null},error?${result.exceptionOrNull()?.msg()}")
                    if (bitmap != null) {

                        val result = applyPerspectiveTransform(bitmap, cornors)

                        // For example, a corner at x 0.025 on a 4000-pixel-wide photo becomes 100
                        // pixels. These pixel points are recorded only for the fallback below.
                        cornors.forEach {
                            //cornor坐标是从0到1,乘以图片宽高才能得到图片上的角点位置
                            val xy =
                                PointF(
                                    bitmap.width * it.x,
                                    bitmap.height * it.y,
                                )
                            finalCornors.add(xy)
                        }
                        Logger.d("commit applyPerspectiveTransform,result != null?${result != null}")
                        // If saving gives no existing file, `fileImgPath` stays empty and the
                        // original photo is used below.
                        val file = FileManager.saveToOuterFile(result)
                        if (file != null && file.exists()) {
                            fileImgPath = file.absolutePath
                        }
                        bitmap.recycleSafely()
                    }
                }
                if (fileImgPath.isEmpty()) {
                    fileImgPath = photo
                }

                // The same path goes into both helpers' image lists, with its upload URL marked
                // pending ("").
                HomeworkCheck2Activity.imgs.add(fileImgPath)
                TempUploader.imgs.add(fileImgPath)

                HomeworkCheck2Activity.uploadImgs[fileImgPath] = ""
                TempUploader.uploadImgs[fileImgPath] = ""
                //原图上传上去
                if (fileImgPath == photo) {
                    // Records the normalized corners and their pixel versions under the original
                    // path. When the photo had no stored corners, `cornors` is null and
                    // `finalCornors` is empty.
                    TempUploader.failedImages[fileImgPath] = cornors
                    TempUploader.failedImageCrops[fileImgPath] = finalCornors
                }
            }
            // `commitFinish` runs on the main thread only after every photo has been processed.
            withContext(Dispatchers.Main) {
                commitFinish(next)
            }
        }
    }

    /**
     * 上传暂存的作业
     */
    fun uploadTempHomeworks() {
        // Registers a completion callback and a progress callback, then starts the upload. On
        // success, task type "2" opens the check page, and task type "1" opens
        // `AddQuestionActivity` only when `later` is 2. Every success closes this screen. On
        // failure only the loading state is hidden.
        TempUploader.init(this) { success ->
            hideLoading()
            if (success) {
                //批改作业
                if (TempUploader.task_type == "2") {
                    toHomeworkPigaiPage()
                }
                //错题整理
                if (TempUploader.task_type == "1") {
                    if (TempUploader.later == 1) {

                    } else if (TempUploader.later == 2) {
                        // The new screen receives the uploaded homework's hid and waitfor, plus
                        // the first queued image path or "" when there is none.
                        TempUploader.sHomeworks?.apply {
                            val intent = Intent(
                                this@MarkWrongQuestionActivity,
                                AddQuestionActivity::class.java
                            )
                            intent.putExtra("hid", hid)
                            intent.putExtra("waitfor", waitfor)
                            intent.putExtra(
                                "animation_photo_file",
                                TempUploader.imgs.firstOrNull() ?: ""
                            )
                            startActivity(intent)
                        }
                    }
                }

                finish()
            }
        }
        // Each progress report replaces the loading text, e.g. "上传进度:2/5".
        TempUploader.addUploadingCallback { uploaded, total, imageTotal ->
            Logger.d("正在上传:${uploaded}/${total},总图片数:${imageTotal}")
            showLoading("上传进度:${uploaded}/${total}")
        }

        showLoading("上传中...")

        TempUploader.uploadHomeworkInfo()
    }

    private fun toHomeworkPigaiPage() {
        // `sHomeworks` is read before the resets run, and its hid and waitfor are passed on with
        // defaults 0 and 0L when it is null.
        val hid = TempUploader.sHomeworks
        AddQuestionActivity.resetAllPendingUploadInfo()
        HomeworkCheck2Activity.resetAllPendingUploadInfo()
        QuestionImageView2.reset()
        TempUploader.resetPendingUploadInfo()
        HomeworkCheck2Activity.sHomeworks = null
        HomeworkCheck2Activity.sTempHomeworks = null
        val intent = Intent(this, HomeworkCheck2Activity::class.java)
        //参数设置
        HomeworkCheck2Activity.sStudentId = student?.id ?: ""
        intent.putExtra("disable_delete_homework", true)
        intent.putExtra("default_Is_Showing_Answer", true)
        intent.putExtra("task_finished", false)
        intent.putExtra("waitfor", hid?.waitfor ?: 0)
        intent.putExtra("hid", hid?.hid ?: 0L)
        startActivity(intent)
    }

    /**
     * 提交最终数据
     */
    private fun commitFinal() {
        commitFinalFree()
    }

    private fun commitForHomeworkCheck() {}

    /**
     * The whole file is read into memory before upload. Success records the URL and failure
     * records "error", both through `onPhotoUploaded`.
     */
    private fun uploadPhoto(filePath: String) {
        AliOSSManager.instance.upload(File(filePath).readBytes(), {
            onPhotoUploaded(filePath, it)
        }, {
            onPhotoUploaded(filePath, "error")
        })
    }

    /**
     * Rescans every entry after each result. For example, with three photos at URL, "error" and ""
     * the set is not finished; once the third result arrives it is finished but not successful, so
     * an error toast is shown instead of `commitFinal`.
     */
    private fun onPhotoUploaded(file: String, url: String) {
        uploadPhotos.put(file, url)

        var isAllUploadFinished = true
        var isAllUploadSuccess = true

        for ((key, value) in uploadPhotos) {
            if (value.isEmpty()) {
                isAllUploadFinished = false
            }
            if (value == "error") {
                isAllUploadSuccess = false
            }
        }

        if (isAllUploadFinished) {
            if (isAllUploadSuccess) {
                commitFinal()
            } else {
                hideLoading()
                toastCError("图片上传失败，请重试!")
            }

        }
    }

    /**
     * Removes `index` and moves every later key down by one. For example, keys {0,1,2,3} with
     * index 1 become {0,1,2}, where the old 2 and 3 are now 1 and 2. The shifted pairs are built
     * in a separate array so that a moved key cannot overwrite one that has not been read yet.
     */
    private fun <T> SparseArray<T>.removeAndShift(index: Int) {
        remove(index)
        val kept = SparseArray<T>()
        for (i in 0 until size()) {
            val key = keyAt(i)
            kept.put(if (key > index) key - 1 else key, valueAt(i))
        }
        clear()
        for (i in 0 until kept.size()) {
            put(kept.keyAt(i), kept.valueAt(i))
        }
    }

    /**
     * The per-page arrays are shifted before the path is removed, so every index keeps pointing at
     * the same photo's data. The pager is then rebuilt and the indicator refreshed.
     */
    private fun deletePhoto() {
        if (photos.isNotEmpty()) {
            photoSizeChanged = true

            // `photoViews` and `markLayouts` are not shifted here; their stale entries are
            // replaced as the rebuilt pages are instantiated again.
            photoPagerAdapter?.getMarks()?.removeAndShift(currentIndex)
            photoPagerAdapter?.getCornerImageViews()?.removeAndShift(currentIndex)

            //删除角点
            corners().removeAndShift(currentIndex)

            when (currentIndex) {
                // With a single photo, index 0 matches this first branch, so the list becomes
                // empty and the indicator shows 0.
                0 -> {
                    //删除第一个，直接删
                    val item = photos.removeAt(currentIndex)
                    uploadPhotos.remove(item)

                    photoPagerAdapter?.notifyDataSetChanged()
                    initIndicator()
                }

                // Deleting the last page moves `currentIndex` back one, so it stays in range, and
                // the pager is sent there after 200 ms.
                photos.size - 1 -> {
                    //删最后一个，删了之后往前翻一个
                    val item = photos.removeAt(currentIndex)
                    uploadPhotos.remove(item)
                    currentIndex--
                    photoPagerAdapter?.notifyDataSetChanged()
                    initIndicator()
                    globalPostDelayed(200) {
                        binding.markWrongQuestionVp.currentItem = currentIndex
                    }
                }

                else -> {
                    //其他情况直接删除当前
                    val item = photos.removeAt(currentIndex)
                    uploadPhotos.remove(item)
                    photoPagerAdapter?.notifyDataSetChanged()
                    initIndicator()
                    globalPostDelayed(200) {
                        binding.markWrongQuestionVp.currentItem = currentIndex
                    }
                }
            }
        } else {
            toastCError("暂无图片!")
        }

        checkForCommitBtnState()
    }

    var photoPagerAdapter: HomeworkPreviewPagerAdapter? = null
    /**
     * For each photo on IO, it decodes the full bitmap, records its size, detects corners and
     * possibly rotates the file. Corners are stored on the main thread. Rotated files then replace
     * their originals in `photos`, `photoSize` and `uploadPhotos` before the pager is built on the
     * main thread.
     */
    private fun initViewPager() {
        showLoading("处理中")
        launch(Dispatchers.IO) {
            val corners = SparseArray<List<PointF>>()
            val replaces = mutableMapOf<Int, String>()
            val keyReplaces = mutableMapOf<String, String>()

            photos.forEachIndexed { index, photoPath ->
                val bitmap = runCatching {
                    val inputStream = FileInputStream(File(photoPath))
                    val options = BitmapFactory.Options()
                    options.inScaled = false
                    val decoded = BitmapFactory.decodeStream(inputStream, null, options)
                    // Size is recorded from the full decode, (0, 0) if decoding returned null.
                    photoSize.put(photoPath, decoded?.run {
                        Pair(
                            width,
                            height
                        )
                    } ?: Pair(0, 0))
                    inputStream.closeSafely()
                    decoded
                }.getOrNull()

                var corner_points: MutableList<PointF>

                if (bitmap != null) {
                    val detectQrcodes =
                        ImageProcessProxy.detectCorner(bitmap)
                    bitmap.recycleSafely()
                    // No detection result falls back to a rectangle inset 2.5% from each edge in
                    // normalized 0–1 coordinates, which is the same shape used when the file
                    // cannot be read.
                    if (detectQrcodes == null || detectQrcodes.isEmpty()) {
                        //角点不正确按全屏处理
                        corner_points = mutableListOf()
                        corner_points.add(PointF(0.025f, 0.025f))
                        corner_points.add(PointF(0.975f, 0.025f))
                        corner_points.add(PointF(0.975f, 0.975f))
                        corner_points.add(PointF(0.025f, 0.975f))
                    } else {
                        corner_points = mutableListOf()
                        //图片自动旋转后，保存到新的本地文件
                        val rotImagePath =
                            kotlin.runCatching {
                                // The rotation call fills `corner_points` and returns a path. The
                                // same path means no new file, so the detected points are used
                                // instead. A different path means a rotated copy whose points came
                                // from the rotation.
                                ImageProcessProxy.rotateHomeworkPhotosV3(
                                    photoPath,
                                    detectQrcodes,
                                    corner_points
                                )
                            }.getOrNull()
                        //自动旋转成功
                        if (!rotImagePath.isNullOrEmpty() && corner_points.isNotEmpty()) {
                            if (rotImagePath == photoPath) {
                                corner_points = detectQrcodes.toMutableList()
                                ImageProcessProxy.expandCornerPointsHorizontally(corner_points)
                            } else {
                                // Replacements are applied after the loop, so `photos` is not
                                // modified while it is being iterated.
                                replaces[index] = rotImagePath
                                keyReplaces[photoPath] = rotImagePath
                                ImageProcessProxy.expandCornerPointsHorizontally(corner_points)
                            }
                        }
                        //自动旋转失败 使用检测到的角点
                        else {
                            corner_points = detectQrcodes.toMutableList()
                            ImageProcessProxy.expandCornerPointsHorizontally(corner_points)
                        }
                    }
                }
                //无法读取图片，按全屏处理
                else {
                    corner_points = mutableListOf()
                    corner_points.add(PointF(0.025f, 0.025f))
                    corner_points.add(PointF(0.975f, 0.025f))
                    corner_points.add(PointF(0.975f, 0.975f))
                    corner_points.add(PointF(0.025f, 0.975f))
                }

                // Only four-point results are stored. A page without stored corners runs detection
                // again when it is instantiated.
                if (corner_points.size == 4) {
                    val pagePoints = corner_points
                    // Corners are written on the main thread, the same thread on which the pager
                    // reads and updates `aCorners`.
                    withContext(Dispatchers.Main) {
                        //保存角点
                        corners.put(index, pagePoints)
                        this@MarkWrongQuestionActivity.corners().put(index, pagePoints)
                    }
                }
            }

            //更新新图片
            replaces.forEach { (index, path) ->
                photos[index] = path
                // The rotated file is measured with a bounds-only decode, so `instantiateItem` can
                // size its crop view without decoding again.
                kotlin.runCatching {
                    val inputStream = FileInputStream(File(path))
                    val options = BitmapFactory.Options().apply {
                        //仅范围宽高  不加载图片
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeStream(inputStream, null, options)
                    photoSize.put(
                        path, Pair(
                            options.outWidth,
                            options.outHeight
                        )
                    )
                    inputStream.closeSafely()
                }
            }

            // Upload keys follow the rename: the old path is dropped and the new path starts as
            // pending.
            keyReplaces.forEach { (path, uri) ->
                uploadPhotos.remove(path)
                uploadPhotos[uri] = ""
            }

            withContext(Dispatchers.Main) {
                initPager()

            }
        }
    }

    /**
     * The total is shown as "/N" next to the current number.
     */
    private fun initIndicator() {
        binding.markWrongQuestionTvPhotoCount.text = "/${photos.size}"
        onIndicatorChanged()
    }

    /**
     * The indicator is 1-based, e.g. index 2 shows "3", and it shows "0" when no photos remain.
     */
    fun onIndicatorChanged() {
        binding.markWrongQuestionTvIndicator.text =
            if (photos.size > 0)
                "${currentIndex.plus(1)}"
            else "0"
    }

    /**
     * The dialog is built once with the current school's classes, and its callback updates the
     * selection, the label and the commit button. Each time it opens, the current class and
     * student are preselected. A missing class is filled from the global current class, and that
     * value is kept even if the dialog is then dismissed.
     */
    private fun showChooseStudentDialog() {
        if (chooseStudentDialog == null) {
            chooseStudentDialog = ChooseStudentDialog()
            chooseStudentDialog!!.defaultClasses(
                GlobalWebJsDatas.currentSchool?.clazz ?: mutableListOf()
            )
            chooseStudentDialog!!.commit { selectedClazz, selectedStudent ->
                student = selectedStudent
                clazz = selectedClazz
                initStudentInfo()
                checkForCommitBtnState()
            }
        }
        if (clazz == null) {
            clazz = GlobalWebJsDatas.currentClazz
        }
        chooseStudentDialog!!.defaultClass(clazz)
        chooseStudentDialog!!.defaultStudent(student)
        chooseStudentDialog!!.show(supportFragmentManager, "dialog_homework_preview_choose_student")
    }

    private fun currentSelectedSubject(): Int {
        return 0
    }

    /**
     * Set only by `deletePhoto`; once true, it stays true and makes every later `commit` prune
     * `uploadPhotos`.
     */
    private var photoSizeChanged = false

    /**
     * Page index to four corner points in 0–1 image coordinates. It is written by `initViewPager`
     * and `destroyItem`, shifted by `deletePhoto`, and read by `instantiateItem` and `commit`.
     */
    private val aCorners = SparseArray<List<PointF>>()

    fun corners() = aCorners
    /**
     * The visible page index, used by `deletePhoto` and the indicator; `deletePhoto` lowers it
     * when the last page is removed.
     */
    var currentIndex = 0
    /**
     * Pixel size of the pager, used with the photo size to compute the crop view's fit scale in
     * `instantiateItem`.
     */
    var viewPagerWidth = 0
    var viewPagerHeight = 0
}
