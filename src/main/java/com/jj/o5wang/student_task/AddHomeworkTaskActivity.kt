/*
 * Lets a teacher build a homework list for one student, either by typing one item per line or by
 * picking a photo and marking boxes on it. A marked photo is cropped into one file per box. The
 * crops are then either sent for text recognition, which feeds an editable text field, or kept as
 * images that are uploaded one by one when the list is submitted. Every source ends in
 * initPreviewList, which rebuilds the preview rows and keeps previewSubjectList (one subject id
 * per row, 0 for unassigned) the same length as the rows. commitFinal then groups the rows by
 * subject and sends them together with the selected students. Picking a photo also uploads it and
 * draws the boxes the server detects.
 */
package com.jj.o5wang.student_task

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.FileManager
import com.jj.common.utils.Logger
import com.jj.kt.utils.ConfigHelper
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.student_task.HomeworkTask.Student
import com.jj.o5wang.student_task.HomeworkTask.SubTaskBox
import com.jj.o5wang.student_task.HomeworkTask.Subject
import com.jj.o5wang.student_task.HomeworkTask.Task
import com.jj.o5wang.student_task.adapter.HomeworkTaskCropPictureAdapter
import com.jj.o5wang.student_task.adapter.HomeworkTaskPreviewAdapter
import com.jj.o5wang.student_task.adapter.StudentListAdapter
import com.jj.o5wang.student_task.adapter.SubjectAdapter
import com.jj.o5wang.student_task.widget.AddHomeworkTaskView
import com.fenledex.jj.databinding.ActivityO5wangAddHomeworkTaskBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.PermissionManager
import net.pellazo.compat.ImagePicker
import okhttp3.internal.toImmutableList
import org.json.JSONArray
import org.json.JSONObject
import com.jj.common.utils.bold
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.text
import com.jj.common.utils.unBold
import com.jj.common.utils.visible
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.screenWidth
import com.jj.common.utils.cropPercentage
import com.jj.kt.utils.saveBoolean
import com.jj.kt.utils.loadBoolean
import com.jj.o5wang.http.parse

/**
 * The screen's mode is carried by three flags, and commit and onPictureTypeClicked branch on them.
 * currentIsTextType picks typed entry over picture entry. currentIsEditing is true while boxes are
 * being marked on a loaded picture. currentIsOcr records whether the marked boxes were turned into
 * recognized text (true) or kept as cropped images (false).
 */
class AddHomeworkTaskActivity : BaseActivity<ActivityO5wangAddHomeworkTaskBinding>() {

    private var setStudentGroupDialog: SetStudentGroupDialog? = null
    private var cropPictureAdapter: HomeworkTaskCropPictureAdapter? = null

    // 当前切换到的作业录入的方式type, 文本 图片
    private var currentIsTextType = false

    // 当前是否处于编辑状态
    private var currentIsEditing = false

    // 是否是图片识别状态
    private var currentIsOcr = false

    // 当前已选的题目的分割结构体
    internal val subTaskBoxes = mutableListOf<SubTaskBox>()
    /**
     * Each value is "" while the crop is not yet uploaded, the literal "ERROR" after a failed
     * upload, or the returned URL. mutableMapOf keeps insertion order, so the values come back in
     * subTaskBoxes order, which is the order commitFinal pairs with the subject list.
     */
    private val photoUrls = mutableMapOf<String, String>()  // 裁剪图片本地路径 -> 上传后的地址
    /**
     * Students from sameGradeStudents; filled the first time the group dialog opens and reused
     * afterwards.
     */
    private val sameGroupStudents = mutableListOf<Student>()
    /**
     * Snapshot of the student adapter's rows, handed to the group dialog as its preselected
     * students.
     */
    private val groupStudents = mutableListOf<Student>() // 当前分组中的学生
    private var studentId = ""

    private var text = ""
    private var picture = ""

    private var subjectAdapter: SubjectAdapter? = null
    private var studentAdapter: StudentListAdapter? = null
    private var previewAdapter: HomeworkTaskPreviewAdapter? = null

    // 录入类型TextView选中字体颜色
    private val selectedTypeTextColor = Color.parseColor("#FF0396FF")


    // 录入类型TextView默认字体颜色
    private val normalTypeTextColor = Color.parseColor("#FF242939")


    // 预览中全选状态，为true时刷新预览列表后默认全选
    private var isAllSelectMode = true


    private val imageLoadListener = object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
    }

    /**
     * Lets picture mode open the album by itself only on its first visit without a picture; later
     * visits need a tap on the empty picture area.
     */
    private var pendingToOpenAlbum = true

    /**
     * Address of the whole uploaded photo, which is also the URL sent to homeworkTaskBoxes for box
     * detection.
     */
    internal var pictureUrl = ""

    // 预览列表中每一项content的学科Id
    private var previewSubjectList = mutableListOf<Int>()

    override fun init() {
        studentId = intent.getStringExtra("studentId") ?: ""
        // Without a student id no view is set up and no request is made; only the toast appears.
        if (studentId.length == 0) {
            toastCError("缺少关键数据，请重新打开当前页面!")
            return
        }
        initViews()
        fetchStudentInfos()
    }

    /**
     * Splits on newlines, trims each line and drops blank ones. For example "a\r\n  \n b " gives
     * ["a", "b"], because trim also strips the carriage return.
     */
    private fun String.splitLines(): List<String> {
        return split("\n").map {
            it.trim()
        }.filter {
            it.isNotEmpty()
        }
    }

    private fun initViews() {
        binding.addHomeworkTaskToolbarIvBack.onClick { finish() }

        binding.addHomeworkTaskVEditNoticeIvClose.onClick {
            binding.addHomeworkTaskVEditNotice.gone()
            // Stores that the notice was dismissed; checkForShowOrHideEditNotice reads the same
            // key, so the notice stays hidden on later visits.
            ConfigHelper.mmkv()?.saveBoolean("flag_add_homework_task_notice", true)
        }

        // 点击文本录入方式
        binding.addHomeworkTaskTvTypeText.onClick {
            if (currentIsTextType) {
                return@onClick
            }
            // Switching away is refused while boxes are being marked, so the markup state is not
            // left half done.
            if (currentIsEditing) {
                toastCSuccess("请先编辑完成后再切换!")
                return@onClick
            }
            onTextTypeClicked()
        }

        binding.addHomeworkTaskVTypeTextEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Rebuilds the preview on every keystroke. Subject choices survive because
            // initPreviewList keeps previewSubjectList aligned by position, padding new lines with
            // 0 and cutting removed ones from the end.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val lines = s?.toString()?.splitLines() ?: emptyList()
                initPreviewList(true, lines)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.addHomeworkTaskVTypePicture1EtOcrResult.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                
            }

            // Fires both when the user edits the recognized text and when initPictureOcrLayout or
            // the edit button call setText, so in OCR mode the preview always follows this field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val lines = s?.toString()?.splitLines() ?: emptyList()
                initPreviewList(true, lines)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // 点击图片录入方式
        binding.addHomeworkTaskTvTypePicture.onClick {
            onPictureTypeClicked()
        }


        // 点击图片空区域选择，打开相册
        binding.addHomeworkTaskVTypePicture.onClick {
            openAlbum()
        }


        // 点击开始框起作业标签
        binding.addHomeworkTaskVTypePictureMarkVActionTvStart.onClick {
            startMark()
        }


        // 编辑模式下取消添加的题目
        binding.addHomeworkTaskVTypePictureMarkVActionVEditTvDelete.onClick {
            deleteCurrentEditingTask()
        }

        // 确认当前编辑的作业框
        binding.addHomeworkTaskVTypePictureMarkVActionVEditTvCommit.onClick {
            commitEditingTask()
        }


        // 点击以图片方式添加作业
        binding.addHomeworkTaskVTypePictureMarkVActionTvAddPhoto.onClick {
            // currentQuestions is read from the AddHomeworkTaskView class, not from the view
            // instance; with no marked boxes there is nothing to crop.
            if (AddHomeworkTaskView.currentQuestions.isEmpty()) {
                toastCError("请先圈选一些作业任务框吧!")
                return@onClick
            }
            currentIsEditing = false
            showPictureAddLayout()
        }


        // 点击开始识别
        binding.addHomeworkTaskVTypePictureMarkVActionTvOcr.onClick {
            if (AddHomeworkTaskView.currentQuestions.isEmpty()) {
                toastCError("请先圈选一些作业任务框吧!")
                return@onClick
            }
            currentIsEditing = false
            showPictureOcrLayout()
        }


        // 点击编辑按钮
        binding.addHomeworkTaskVTypePicture1IvEdit.onClick {
            // Going back to markup clears the OCR field, whose watcher then sees no lines. The
            // explicit empty call also shrinks previewSubjectList to nothing, so subjects chosen
            // for the old items are dropped.
            currentIsEditing = true
            binding.addHomeworkTaskVTypePicture1EtOcrResult.setText("")
            initPreviewList(true, emptyList())
            showPictureEditLayout()
        }

        // 点击设置学生分组
        binding.addHomeworkTaskVStudentTvSetGroup.onClick {
            showSetStudentGroupDialog()
        }

        // 图片标注框架事件
        binding.addHomeworkTaskVTypePictureMarkAhtv.setOnImageEventListener(imageLoadListener)


        // The view reports when editing of a single box starts or ends; the action bar and the
        // edit bar are swapped so only one of them shows.
        binding.addHomeworkTaskVTypePictureMarkAhtv.addOnEditStateChangedListener {
            if (it) {
                binding.addHomeworkTaskVTypePictureMarkVActionVEdit.visible()
                binding.addHomeworkTaskVTypePictureMarkVAction.gone()
            } else {
                binding.addHomeworkTaskVTypePictureMarkVActionVEdit.gone()
                binding.addHomeworkTaskVTypePictureMarkVAction.visible()
            }
        }

        binding.addHomeworkTaskVTypePictureMarkAhtv.addOnQuestionSizeChangedListener {
        }

        // 点击提交作业
        binding.addHomeworkTaskTvAdd.onClick {
            commit()
        }


        // 点击预览区全选
        binding.addHomeworkTaskVPreviewTvSelectAll.onClick {
            // Toggles between all and none. isAllSelectMode is stored so the next initPreviewList
            // keeps the same choice after rebuilding the rows.
            if (previewAdapter != null) {
                if (previewAdapter!!.selectedIndexes().size == previewAdapter!!.itemCount) {
                    // 取消全选
                    previewAdapter?.unselectedAll()
                    isAllSelectMode = false
                } else {
                    // 全选
                    previewAdapter?.selectAll()
                    isAllSelectMode = true
                }
            }
        }

        // The screen always starts in typed entry.
        onTextTypeClicked()
    }


    /**
     * 开始标注
     */
    private fun startMark() {
        // The delete and commit bar replaces the main action bar for the box just added.
        binding.addHomeworkTaskVTypePictureMarkAhtv.addBox()
        binding.addHomeworkTaskVTypePictureMarkVAction.gone()
        binding.addHomeworkTaskVTypePictureMarkVActionVEdit.visible()
    }


    private fun deleteCurrentEditingTask() {
        binding.addHomeworkTaskVTypePictureMarkAhtv.deleteEditingQuestion()
        binding.addHomeworkTaskVTypePictureMarkVAction.visible()
        binding.addHomeworkTaskVTypePictureMarkVActionVEdit.gone()
    }


    private fun commitEditingTask() {
        // Both delete and commit end box editing, so the main action bar comes back.
        binding.addHomeworkTaskVTypePictureMarkAhtv.commitEditingQuestion()
        binding.addHomeworkTaskVTypePictureMarkVAction.visible()
        binding.addHomeworkTaskVTypePictureMarkVActionVEdit.gone()
    }

    /**
     * 申请相册权限后打开相册
     */
    private fun openAlbum() {
        // openAlbumReal runs only from the permission callback.
        PermissionManager.requestPermissionForAlbumWithNotice(this) {
            openAlbumReal()
        }
    }


    /**
     * 打开相册
     */
    private fun openAlbumReal() {
        // Asks for a single image; an empty result is ignored, and only the first path is used.
        ImagePicker.openAlbumWithCompress(this,
            1,
            {
                if (it.isNotEmpty()) {
                    onPhotoSelected(it.first())
                }
            },
            {
                toastCError("打开相册失败:${it}")
            })
    }


    /**
     * Loads the photo into the markup view and at the same time uploads it, so that
     * server-detected boxes can be drawn. The loading indicator opened here is closed either by
     * the upload failure path or by processImageTaskBox.
     */
    private fun onPhotoSelected(photo: String) {
        showLoading()
        // The picture is shown in markup mode at once, so the screen is in editing state from here
        // on.
        currentIsEditing = true
        picture = photo
        Logger.d("onPhotoSelected,photo=${photo}")
        // 先加载图片
        showPictureEditLayout()
        // The bitmap is decoded at the content width, which is the screen width minus 32dp, with
        // the height scaled to match. For example, if 32dp is 84px on a 1080px screen, the bitmap
        // is 996px wide.
        val width = screenWidth() - ScreenUtil.dp2px(32)
        // Both Glide caches are skipped, so the bitmap is decoded fresh from the file each time.
        Glide.with(this)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .load(photo)
            .override(width, Target.SIZE_ORIGINAL)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // A mutable ARGB_8888 copy is kept in currentBitmap for cropping, instead of
                    // Glide's own bitmap. Crops are therefore cut from this scaled bitmap, not
                    // from the file at full resolution.
                    val copy = resource.copy(Bitmap.Config.ARGB_8888, true)
                    currentBitmap = copy
                    binding.addHomeworkTaskVTypePictureMarkAhtv.setImage(ImageSource.bitmap(copy))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    toastCError("图片加载失败!")
                }
            })

        // 上传图片，成功后识别图片中的作业框
        try {
            val file = File(photo)
            // readBytes loads the whole file into memory and can throw; the catch below turns that
            // into a toast.
            AliOSSManager.getInstance().upload(file.readBytes(), {
                pictureUrl = it
                Logger.d("onPhotoSelected,pictureUrl=${pictureUrl}")
                processImageTaskBox(it)
            }, {
                hideLoading()
                toastCError("图片上传失败:${it}")
            })
        } catch (t: Throwable) {
            hideLoading()
            toastCError("图片处理失败:${t.message}")
        }

    }


    private var currentBitmap: Bitmap? = null


    /**
     * 根据上传后的图片地址获取识别出的作业框
     */
    private fun processImageTaskBox(url: String) {
        // Box detection runs on the uploaded URL; a non-null result is converted with
        // toTaskBoxList and drawn through addBoxes.
        Coroutines.async(this) {
            parse(HttpManager.getInstance().apiService().homeworkTaskBoxes(url))
        }
            .onSuccess {
                hideLoading()
                it?.let {
                    binding.addHomeworkTaskVTypePictureMarkAhtv.addBoxes(it.toTaskBoxList())
                }
            }
            .onError {
                hideLoading()
                showGlobalNetworkErrorToast()
            }
            .start()
    }


    /**
     * 图片标注编辑状态
     */
    private fun showPictureEditLayout() {
        // Markup mode hides every other section, including the preview, subject, student and
        // submit parts. The notice shows only if it has not been dismissed.
        binding.addHomeworkTaskVTypeOtherRoot.gone()
        binding.addHomeworkTaskVTypePictureRoot.gone()
        binding.addHomeworkTaskVTypePicture1Root.gone()
        checkForShowOrHideEditNotice()
        binding.addHomeworkTaskVTypePictureMarkRoot.visible()

        binding.addHomeworkTaskVPreview.gone()
        binding.addHomeworkTaskVSubject.gone()
        binding.addHomeworkTaskVStudent.gone()
        binding.addHomeworkTaskTvAdd.gone()
    }

    /**
     *  图片标注完成后，点击了识别文字
     */
    private fun showPictureOcrLayout() {
        // Clearing photoUrls means crops from an earlier run are never reused; commitPhotoTask
        // seeds the map again from subTaskBoxes.
        photoUrls.clear()
        currentIsOcr = true
        binding.addHomeworkTaskVTypeOtherRoot.visible()
        binding.addHomeworkTaskVTypePictureRoot.gone()
        checkForShowOrHideEditNotice(false)
        binding.addHomeworkTaskVTypePictureMarkRoot.gone()
        binding.addHomeworkTaskVTypePicture1Root.visible()

        binding.addHomeworkTaskVPreview.visible()
        binding.addHomeworkTaskVSubject.visible()
        binding.addHomeworkTaskVStudent.visible()
        binding.addHomeworkTaskTvAdd.visible()
        // 对框选的题目进行文字识别
        this.ocrPicture()
    }

    /**
     * 裁剪框选区域后，调用识别接口进行文字识别
     */
    private fun ocrPicture() {
        showLoading()
        var me = this
        this.cropSelectedBitmap {
            // A non-null argument is the crop error, and the user is sent back to markup.
            if (it != null) {
                toastCError("图片处理失败，请重试!")
                currentIsEditing = true
                showPictureEditLayout()
                hideLoading()
            } else {
                // Each box is sent as [left, top, width, height] in fractions of the image. For
                // example, a rect from (0.1, 0.2) to (0.6, 0.5) becomes [0.1, 0.2, 0.5, 0.3].
                val pointsData = JSONArray()
                for (box in me.subTaskBoxes) {
                    val taskPoint = JSONArray()
                    taskPoint.put(box.rect.left)
                    taskPoint.put(box.rect.top)
                    taskPoint.put(box.rect.width())
                    taskPoint.put(box.rect.height())
                    pointsData.put(taskPoint)
                }
                Coroutines.async(this) {
                    me.requestBoxOcr(pointsData)
                }
                    .onSuccess {
                        me.hideLoading()
                        // Once the request succeeds, the content of each crop is shown in the OCR
                        // text field.
                        me.initPictureOcrLayout()
                    }
                    .onError {
                        me.hideLoading()
                        showGlobalNetworkErrorToast()
                    }
                    .start()
            }
        }
    }


    /**
     * 识别图片成功，初始化图片识别成文字后的页面
     */
    internal fun initPictureOcrLayout() {
        // 文字选择排布
        if (cropPictureAdapter == null) {
            // The adapter is created once and only its list is replaced on later runs. It gets a
            // copy of the list, so a later clear of subTaskBoxes does not empty its rows.
            cropPictureAdapter = HomeworkTaskCropPictureAdapter()
            cropPictureAdapter?.setDatas(subTaskBoxes.toMutableList())
            binding.addHomeworkTaskVTypePicture1RvCropPicture.layoutManager = LinearLayoutManager(this)
            binding.addHomeworkTaskVTypePicture1RvCropPicture.adapter = cropPictureAdapter
        } else {
            cropPictureAdapter?.setDatas(subTaskBoxes.toMutableList())
            cropPictureAdapter?.notifyDataSetChanged()
        }

        // 用分割出的taskBox的识别内容初始化输入框，每行一项
        val content = subTaskBoxes.map { it.content }.joinToString("\n")
        // setText fires the OCR text watcher, which builds the preview from these lines. Blank
        // contents are dropped by splitLines, so the preview can have fewer rows than there are
        // boxes.
        binding.addHomeworkTaskVTypePicture1EtOcrResult.setText(content)
    }


    /**
     * 对选择的图片根据分割的结构体进行裁剪，然后保存为文件，内存中只保存对应的path
     */
    private fun cropSelectedBitmap(after: (e: String?) -> Unit) {
        // Cleared on the calling thread before the background work starts, so boxes from an
        // earlier crop never mix with new ones.
        subTaskBoxes.clear()
        launch(Dispatchers.IO) {
            val areas = AddHomeworkTaskView.currentQuestions
            // The Glide copy is preferred and decoding the original file is the fallback; a decode
            // exception is treated the same as a missing bitmap.
            var bmp = currentBitmap ?: try {
                BitmapFactory.decodeFile(picture)
            } catch (t: Throwable) {
                null
            }
            if (bmp == null) {
                withContext(Dispatchers.Main) {
                    after("bitmap is null")
                }
                return@launch
            }
            val picWidth = bmp.width
            val picHeight = bmp.height
            for (item in areas) {
                // relativeRect holds fractions of the image. For example, a box 0.5 wide on a
                // 996px bitmap stores a width of 498 in its SubTaskBox.
                val cropBitmap = bmp.cropPercentage(item.relativeRect)
                val file = FileManager.saveToOuterFile(cropBitmap)
                // A box whose file could not be saved is skipped, so subTaskBoxes can be shorter
                // than currentQuestions.
                if (file != null) {
                    subTaskBoxes.add(
                        SubTaskBox(
                            item.id,
                            RectF(item.relativeRect),
                            (picWidth * item.relativeRect.width()).toInt(),
                            (picHeight * item.relativeRect.height()).toInt(),
                            file.absolutePath
                        )
                    )
                }
            }
            // The callback runs on the main thread, and null means success.
            withContext(Dispatchers.Main) {
                after(null)
            }
        }
    }


    /**
     * 标注完成后，以图片方式添加作业
     */
    private fun showPictureAddLayout() {
        // Image mode: the preview shows cropped image paths, and currentIsOcr set to false routes
        // commit to commitPhotoTask.
        photoUrls.clear()
        currentIsOcr = false
        binding.addHomeworkTaskVTypeOtherRoot.visible()
        binding.addHomeworkTaskVTypePictureRoot.gone()
        checkForShowOrHideEditNotice(false)
        binding.addHomeworkTaskVTypePictureMarkRoot.gone()
        binding.addHomeworkTaskVTypePicture1Root.gone()

        binding.addHomeworkTaskVPreview.visible()
        binding.addHomeworkTaskVSubject.visible()
        binding.addHomeworkTaskVStudent.visible()
        binding.addHomeworkTaskTvAdd.visible()

        initPictureAddLayout()
    }


    private fun initPictureAddLayout() {
        showLoading()
        this.cropSelectedBitmap {
            if (it != null) {
                toastCError("图片处理失败，请重试!")
                currentIsEditing = true
                showPictureEditLayout()
            } else {
                // The preview rows are the local crop paths, built with isText false, so their
                // type is 1.
                initPreviewList(false, subTaskBoxes.map {
                    it.localPath
                })
            }
            hideLoading()
        }
    }


    /**
     * The checks run in order. Every preview row needs a subject, with 0 as the placeholder for
     * unassigned. At least one student must be selected. Then the submission path is chosen from
     * the mode flags.
     */
    private fun commit() {
        // 先检查每个作业项是否选择学科
        val haveNoSubjectTask = previewSubjectList.any {
            it <= 0
        }
        if (haveNoSubjectTask) {
            toastCError("存在未设置科目的作业!")
            return
        }

        val selectedStudents = studentAdapter?.selectedStudentIds() ?: emptyList()
        if (selectedStudents.size <= 0) {
            toastCError("请选择学生")
            return
        }

        // Typed entry and OCR both submit lines of text with type 0; only image mode uploads
        // crops.
        if (currentIsTextType) {
            commitTextTask(true)
        } else if (currentIsOcr) {
            commitTextTask(false)
        } else {
            commitPhotoTask()
        }
    }


    /**
     * 提交文本/识别文字的作业任务, textInput=true表示直接文本输入作业
     */
    private fun commitTextTask(textInput: Boolean = false) {
        val items = mutableListOf<String>()
        if (textInput) {
            // The lines are read again from the field with the same splitLines rules the watcher
            // used, so they line up with previewSubjectList.
            val lines =  binding.addHomeworkTaskVTypeTextEt.text.toString().splitLines()
            if (lines.isEmpty()) {
                toastCError("请先输入作业清单!")
                return
            }
            items.addAll(lines)
        } else {
            val lines = binding.addHomeworkTaskVTypePicture1EtOcrResult.text.toString().splitLines()
            if (lines.isEmpty()) {
                toastCError("请先输入作业清单!")
                return
            }
            items.addAll(lines)
        }

        commitFinal(0, items)
    }

    /**
     * 提交图片的作业任务
     */
    private fun commitPhotoTask() {
        // The map is seeded only on the first attempt after a markup run. A retry keeps the URLs
        // already uploaded and only redoes entries that are "" or "ERROR".
        if (photoUrls.isEmpty()) {
            for (box in this.subTaskBoxes) {
                photoUrls[box.localPath] = ""
            }
        }

        val allUploaded = !photoUrls.any {
            it.value.isEmpty() || it.value == "ERROR"
        }

        // Every entry holds a URL, so the map's values, in crop order, are submitted with type 1.
        if (allUploaded) {
            val all = photoUrls.map { it.value }
            commitFinal(1, all)
        } else {
            // 需要先上传的图片
            val localPaths = photoUrls.filter {
                it.value.isEmpty() || it.value == "ERROR"
            }.map {
                it.key
            }
            showLoading()
            // All pending entries are reset to "" before any upload starts, so an early callback
            // cannot find a finished-looking set and submit too soon.
            for (localPath in localPaths) {
                photoUrls[localPath] = ""
            }
            for (localPath in localPaths) {
                uploadCropImage(localPath)
            }
        }
    }


    /**
     * Called after each upload result, and acts only once no entry is still "". At that point any
     * "ERROR" entry stops the submission with a toast; otherwise all URLs go to commitFinal. For
     * example, with three crops the last of the three callbacks makes the decision.
     */
    private fun checkIfAllPhotoProcessed() {
        val localPictures = photoUrls.filter {
            it.value.isEmpty()
        }

        if (localPictures.isEmpty()) {
            // 全上传完了，再检查是否有上传失败的
            val errors = photoUrls.filter {
                it.value == "ERROR"
            }

            if (errors.isNotEmpty()) {
                // 提示部分图片上传失败
                toastCError("部分图片上传失败，请重试!")
                hideLoading()
                return
            }

            // 所有图片都上传成功，提交作业
            val all = photoUrls.map {
                it.value
            }
            commitFinal(1, all)
        }
    }


    private fun uploadCropImage(localPath: String) {
        // Success stores the URL and failure stores the ERROR marker; both paths report back so
        // the check can finish.
        AliOSSManager.getInstance().upload(File(localPath).readBytes(), {
            photoUrls[localPath] = it
            checkIfAllPhotoProcessed()
        }, {
            // 标记上传失败
            photoUrls[localPath] = "ERROR"
            checkIfAllPhotoProcessed()
        })
    }


    /**
     * 最终提交作业
     */
    private fun commitFinal(type: Int, items: List<String>) {
        // type 0 marks text items and type 1 marks image URLs, the same values initPreviewList
        // gives the preview rows.
        val params = mutableMapOf<String, String>()
        params["type"] = type.toString()


        // 按学科分组作业项
        val itemsArrayMap = mutableMapOf<Int, MutableList<String>>()
        // Rows are grouped by subject, pairing previewSubjectList and items by index. For example,
        // subjects [3, 5, 3] with items [a, b, c] give [{subject_id:3, task:[a, c]},
        // {subject_id:5, task:[b]}]; the map keeps subjects in the order they first appear.
        for ((index, value) in previewSubjectList.withIndex()) {
            itemsArrayMap.getOrPut(value) {
                mutableListOf()
            }.add(items[index])
        }

        val itemsArray = JSONArray()
        for ((subject, tasks) in itemsArrayMap) {
            val subjectTask = JSONObject()
            subjectTask.put("subject_id", subject)
            val itemsTask = JSONArray()
            for (task in tasks) {
                itemsTask.put(task)
            }
            subjectTask.put("task", itemsTask)
            itemsArray.put(subjectTask)
        }

        val selectedStudents = studentAdapter?.selectedStudentIds() ?: emptyList()
        params["items"] = itemsArray.toString()
        // Student ids are sent comma-joined, for example "12,15".
        params["student_ids"] = selectedStudents.joinToString(",")

        showLoading()
        Coroutines.async(this) {
            saveHomeworkTask(params)
        }
            .onSuccess {
                toastCSuccess("作业清单保存成功!")
                hideLoading()
                // The event carries the ids of the students who received the list, and is sent
                // before the screen closes.
                EventBusHelper.send(HomeworkTask.TaskStateChanged(selectedStudents))
                finish()
            }
            .onError {
                toastCError("作业清单保存失败:${it.message},请重试")
                hideLoading()
            }
            .start()
    }


    private fun showSetStudentGroupDialog() {
        // The grade's students are fetched only once; later openings reuse sameGroupStudents.
        if (sameGroupStudents.isEmpty()) {
            showLoading()
            Coroutines.async(this) {
                parse(HttpManager.getInstance().apiService().sameGradeStudents(studentId))
            }.onSuccess {
                    sameGroupStudents.clear()
                    it?.let {
                        sameGroupStudents.addAll(it.students)
                    }
                    showSetStudentGroupDialogUncheck()
                    hideLoading()

                }.onError {
                    toastCError("获取学生列表失败!请重试")
                    hideLoading()
                }.start()
        } else {
            showSetStudentGroupDialogUncheck()
        }
    }


    /**
     * Saves a group and runs after only on success. The inner call goes to the one-argument
     * saveStudentGroup with the comma-joined ids; for example, students 3 and 7 give "3,7".
     */
    private fun saveStudentGroup(students: List<Student>, after: ()->Unit) {
        val ids = students.map {
            it.id
        }.joinToString(",")
        showLoading()
        Coroutines.async(this) {
            saveStudentGroup(ids)
        }
            .onSuccess {
                hideLoading()
                toastCSuccess("保存学生分组成功!")
                after()
            }
            .onError {
                hideLoading()
                toastCError("保存学生分组失败:${it.message}")
            }
            .start()
    }


    private fun showSetStudentGroupDialogUncheck() {
        // The dialog and its commit handler are created once; later openings reuse them with
        // refreshed student lists.
        if (setStudentGroupDialog == null) {
            setStudentGroupDialog = SetStudentGroupDialog()
            setStudentGroupDialog?.commit {
                // After the group is saved, the selection is reconciled. Selected students left
                // out of the new group are unselected, newcomers are selected, and then the rows
                // are replaced. For example, rows A and B, both selected, with new group B and C:
                // A is unselected, C is selected, and B and C are shown.
                saveStudentGroup(it) {
                    val selectedIds = studentAdapter?.selectedStudentIds() ?: emptyList()
                    val origins = studentAdapter?.datas?.map {
                        it.id
                    } ?: emptyList()
                    val newCheckedIds = it.map {
                        it.id
                    }
                    val needUnSelectGroupIds = selectedIds.filter {
                        newCheckedIds.contains(it).not()
                    }
                    val needSelectGroupIds = it.filter {
                        origins.contains(it.id).not()
                    }
                    for (studentId in needUnSelectGroupIds) {
                        studentAdapter?.unSelect(studentId, false)
                    }

                    studentAdapter?.select(needSelectGroupIds.map {
                        it.id
                    }, false)
                    initStudents(it.toMutableList())
                }


            }
        }
        // groupStudents is a snapshot of the current rows, shown in the dialog as already chosen.
        groupStudents.clear()
        groupStudents.addAll(studentAdapter?.datas ?: emptyList())
        setStudentGroupDialog?.setStudents(this.sameGroupStudents.toImmutableList())
        setStudentGroupDialog?.setSelectedStudents(this.groupStudents.toImmutableList())
        setStudentGroupDialog?.show(supportFragmentManager, "dialog_set_student_group")
    }


    private fun onTextTypeClicked() {
        currentIsTextType = true
        binding.addHomeworkTaskTvTypeText.bold()
        binding.addHomeworkTaskTvTypeText.setTextColor(selectedTypeTextColor)
        binding.addHomeworkTaskTvTypePicture.unBold()
        binding.addHomeworkTaskTvTypePicture.setTextColor(normalTypeTextColor)
        binding.addHomeworkTaskVTypeOtherRoot.visible()
        binding.addHomeworkTaskVTypeTextRoot.visible()
        binding.addHomeworkTaskVTypePictureRoot.gone()
        binding.addHomeworkTaskVTypePicture1Root.gone()

        // The preview, subject, student and submit parts show only when the text field already has
        // content, and in that case the preview is rebuilt from that content.
        val text = binding.addHomeworkTaskVTypeTextEt.text()
        if (text.isEmpty()) {
            binding.addHomeworkTaskVPreview.gone()
            binding.addHomeworkTaskVSubject.gone()
            binding.addHomeworkTaskVStudent.gone()
            binding.addHomeworkTaskTvAdd.gone()
        } else {
            initPreviewList(true, text.splitLines())
            binding.addHomeworkTaskVPreview.visible()
            binding.addHomeworkTaskVSubject.visible()
            binding.addHomeworkTaskVStudent.visible()
            binding.addHomeworkTaskTvAdd.visible()
        }
    }


    private fun openAlbumFirstTime() {
        if (pendingToOpenAlbum) {
            pendingToOpenAlbum = false
            openAlbum()
        }
    }


    /**
     * 根据是否已关闭过提示，显示或隐藏编辑提示
     */
    private fun checkForShowOrHideEditNotice(show: Boolean = true) {
        if (show) {
            // A missing storage instance counts as not dismissed, so the notice is shown.
            val showedNotice = ConfigHelper.mmkv()?.loadBoolean("flag_add_homework_task_notice", false) ?: false
            if (showedNotice) {
                binding.addHomeworkTaskVEditNotice.gone()
            } else {
                binding.addHomeworkTaskVEditNotice.visible()
            }
        } else {
            binding.addHomeworkTaskVEditNotice.gone()
        }
    }


    /**
     * Chooses one of three layouts. With no picture, the picker area shows and the album may open
     * by itself. While editing, the markup view returns. Otherwise the result area is rebuilt from
     * the OCR text or from the crop paths, depending on currentIsOcr.
     */
    private fun onPictureTypeClicked() {
        currentIsTextType = false
        binding.addHomeworkTaskTvTypePicture.bold()
        binding.addHomeworkTaskTvTypePicture.setTextColor(selectedTypeTextColor)
        binding.addHomeworkTaskTvTypeText.unBold()
        binding.addHomeworkTaskTvTypeText.setTextColor(normalTypeTextColor)
        binding.addHomeworkTaskVTypeTextRoot.gone()
        if (picture.isEmpty()) {
            // 选择图片
            binding.addHomeworkTaskVTypeOtherRoot.visible()
            binding.addHomeworkTaskVTypePictureRoot.visible()
            checkForShowOrHideEditNotice(false)
            binding.addHomeworkTaskVTypePictureMarkRoot.gone()
            binding.addHomeworkTaskVTypePicture1Root.gone()

            binding.addHomeworkTaskVPreview.gone()
            binding.addHomeworkTaskVSubject.gone()
            binding.addHomeworkTaskVStudent.gone()
            binding.addHomeworkTaskTvAdd.gone()
            openAlbumFirstTime()
        } else {
            binding.addHomeworkTaskVTypePictureRoot.gone()
            if (currentIsEditing) {
                // 编辑状态
                checkForShowOrHideEditNotice()
                binding.addHomeworkTaskVTypePictureMarkRoot.visible()
                binding.addHomeworkTaskVTypeOtherRoot.gone()
            } else {
                checkForShowOrHideEditNotice(false)
                binding.addHomeworkTaskVTypePictureMarkRoot.gone()
                binding.addHomeworkTaskVTypeOtherRoot.visible()
                if (currentIsOcr) {
                    binding.addHomeworkTaskVTypePicture1Root.visible()
                } else {
                    binding.addHomeworkTaskVTypePicture1Root.gone()
                }

                // previewSubjectList is shared with typed entry, so subjects chosen there carry
                // over here by position after the resize in initPreviewList.
                val data = if (currentIsOcr) {
                    binding.addHomeworkTaskVTypePicture1EtOcrResult.text?.toString()?.splitLines() ?: emptyList()
                } else {
                    subTaskBoxes.map { it.localPath }
                }
                initPreviewList(currentIsOcr, data)

                binding.addHomeworkTaskVPreview.visible()
                binding.addHomeworkTaskVSubject.visible()
                binding.addHomeworkTaskVStudent.visible()
                binding.addHomeworkTaskTvAdd.visible()
            }

        }
    }


    // 将array2的长度补0或截断到与array1一致
    private fun synchronizeArrays(array1: List<String>, array2: MutableList<Int>) {
        // For example, three contents with [2, 5] give [2, 5, 0], one content with [2, 5, 0] gives
        // [2], and equal sizes change nothing.
        if (array1.size > array2.size) {
            val itemCount = array1.size - array2.size
            for (i in 0..itemCount - 1) {
                array2.add(0)
            }
        } else if (array1.size < array2.size) {
            val itemCount = array2.size - array1.size
            array2.subList(array2.size - itemCount, array2.size).clear()
        }
    }


    /**
     * Rebuilds the preview rows from contents; isText sets type 0 for text and 1 for image paths.
     * previewSubjectList is resized to match contents first, and then each row gets its subject as
     * fakeSubjectId.
     */
    private fun initPreviewList(isText: Boolean, contents: List<String>) {
        if (contents.isEmpty()) {
            binding.addHomeworkTaskVPreview.gone()
            binding.addHomeworkTaskVSubject.gone()
            binding.addHomeworkTaskVStudent.gone()
            binding.addHomeworkTaskTvAdd.gone()
        } else {
            binding.addHomeworkTaskVPreview.visible()
            binding.addHomeworkTaskVSubject.visible()
            binding.addHomeworkTaskVStudent.visible()
            binding.addHomeworkTaskTvAdd.visible()
        }


        synchronizeArrays(contents, previewSubjectList)

        // The adapter and its selection callback are set up only once. The label switches to the
        // unselect-all text when every row is selected and to the select-all text otherwise.
        if (previewAdapter == null) {
            previewAdapter = HomeworkTaskPreviewAdapter()
            previewAdapter?.onSelectedItemCountChanged { selectedCount, allCount ->
                if (selectedCount == previewAdapter?.itemCount ?: -1) {
                    binding.addHomeworkTaskVPreviewTvSelectAll.setText("取消全选")
                    isAllSelectMode = true
                } else {
                    isAllSelectMode = false
                    binding.addHomeworkTaskVPreviewTvSelectAll.setText("全选")
                }
            }

            binding.addHomeworkTaskVPreviewRv.layoutManager = LinearLayoutManager(this)
            binding.addHomeworkTaskVPreviewRv.adapter = previewAdapter
        }

        subjectAdapter?.selectedSubjectId()
        // Rows get ids of 100000 plus their index, so the third row is "100002". Ids repeat across
        // rebuilds but are unique within one list.
        val items = contents.mapIndexed { index, content ->
            var task = Task(
                (100000 + index).toString(),
                0,
                if (isText) 0 else 1,
                content,
                0, "", 0
            )
            task
        }

        for ((index, item) in items.withIndex()) {
            item.fakeSubjectId = previewSubjectList[index]
        }

        previewAdapter!!.setDatas(items.toMutableList())
        // isAllSelectMode reapplies select-all after each rebuild, so new rows start selected
        // unless the user cleared the selection.
        if (isAllSelectMode) {
            previewAdapter!!.selectAll(false)
        }
        previewAdapter!!.notifyDataSetChanged()
    }

    private fun onSubjectChanged(subjectId: Int) {
        // previewSubjectList is handed to the adapter together with the chosen subject.
        // Afterwards, if any row still has subject 0, only the first such row is left selected.
        previewAdapter?.onSubjectChangedV2(subjectId, previewSubjectList, true)
        val index = previewSubjectList.indexOf(0)
        if (index >= 0) {
            previewAdapter?.unselectedAll(false)
            previewAdapter?.select(index)
        }
    }


    private fun fetchStudentInfos() {
        showLoading()
        Coroutines.async(this) {
            // One request returns both the student rows and the subject choices; a null result
            // leaves both lists unset.
            parse(HttpManager.getInstance().apiService().sameGroupStudents(this@AddHomeworkTaskActivity.studentId))
        }.onSuccess {
                it?.let {
                    initStudents(it.students)
                    initSubjects(it.subjects)
                }
                hideLoading()
            }.onError {
                hideLoading()
                showGlobalNetworkErrorToast()
            }.start()
    }

    private fun initSubjects(subjects: List<Subject>) {
        // Subject chips are laid out three per row, and the change callback is attached only when
        // the adapter is created.
        if (subjectAdapter == null) {
            subjectAdapter = SubjectAdapter()
            subjectAdapter?.setData(subjects.toMutableList())
            subjectAdapter?.onSubjectChanged {
                this@AddHomeworkTaskActivity.onSubjectChanged(it)
            }
            binding.addHomeworkTaskVSubjectRv.layoutManager = GridLayoutManager(this, 3)
            binding.addHomeworkTaskVSubjectRv.adapter = subjectAdapter
        } else {
            subjectAdapter?.setData(subjects.toMutableList())
            subjectAdapter?.notifyDataSetChanged()
        }
    }

    private fun initStudents(students: List<Student>) {
        if (studentAdapter == null) {
            studentAdapter = StudentListAdapter()
            studentAdapter?.setData(students.toMutableList())
            // On first load every student starts selected; later calls replace the rows without
            // reselecting.
            studentAdapter?.select(students.map {
                it.id
            }, false)
            studentAdapter?.selectedStudentSizeChanged { size ->
                if (size > 0) {
                    binding.addHomeworkTaskVStudentTvCount.setText("已选择${size}位学生")
                } else {
                    binding.addHomeworkTaskVStudentTvCount.setText("未选择学生")
                }
            }

            binding.addHomeworkTaskVStudentRv.layoutManager = GridLayoutManager(this, 3)
            binding.addHomeworkTaskVStudentRv.adapter = studentAdapter
        } else {
            studentAdapter?.setData(students.toMutableList())
            studentAdapter?.notifyDataSetChanged()
        }
    }

    override fun viewBind(layoutInflater: LayoutInflater) = ActivityO5wangAddHomeworkTaskBinding.inflate(layoutInflater)


    override fun onDestroy() {
        super.onDestroy()
        // currentQuestions is read through the AddHomeworkTaskView class rather than an instance,
        // so that class-level state outlives this activity; it is reset once the activity is
        // destroyed.
        AddHomeworkTaskView.reset()
    }
}
