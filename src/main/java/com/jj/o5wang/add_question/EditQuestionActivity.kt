/*
 * Lets the user edit the question boxes drawn over a homework image. It reads the homework id, an
 * image URL or local path, and a JSON list of saved rects from the intent. It then loads the image
 * into the editing view, downloading it to a file through Glide first when no local path is given.
 * The saved boxes are added only after the image has loaded. The add, delete and commit buttons
 * act on the view; commit posts an OnQuestionRectsChangedEvent and closes the screen.
 */
package com.jj.o5wang.add_question

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.gson.reflect.TypeToken
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.invisible
import com.jj.common.utils.json
import com.jj.common.utils.parse
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.jj.o5wang.app.App
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.OnQuestionRectsChangedEvent
import com.fenledex.jj.databinding.ActivityEditQuestionBinding
import com.jj.common.utils.onClick
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.msg
import java.io.File
import java.lang.reflect.Type

class EditQuestionActivity : BaseActivity<ActivityEditQuestionBinding>() {

    private var homeworkId: Long = 0
    private var homeworkImg: String = ""
    private var homeworkImgType: Int = 0//图片类型
    private var homeworkImgPath: String = ""
    private var homeworkImgRects: MutableList<HomeworkQuestionRect> = ArrayList()
    /**
     * Gson needs the full generic type to parse a list, so TypeToken captures
     * List<HomeworkQuestionRect> here.
     */
    private val homeworkImgRectJsonType: Type =
        object : TypeToken<List<HomeworkQuestionRect>>() {}.type

    override fun viewBind(layoutInflater: LayoutInflater): ActivityEditQuestionBinding {
        return ActivityEditQuestionBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.editQuestionToolbarIvBack.onClick {
            finish()
        }

        // Missing extras fall back to 0 or an empty string, so a missing path or rect list is
        // treated like an empty one.
        homeworkId = intent.getLongExtra("homework_id", 0)
        homeworkImg = intent.getStringExtra("homework_img") ?: ""
        homeworkImgType = intent.getIntExtra("homework_img_type", 0)
        homeworkImgPath = intent.getStringExtra("homework_img_path") ?: ""
        val homeworkImgRectsStr: String = intent.getStringExtra("homework_img_rects") ?: ""
        // An empty extra skips parsing, and a null or empty parse result leaves homeworkImgRects
        // empty, so the view starts with no boxes.
        if (homeworkImgRectsStr.length > 0) {
            val homeworkQuestionRects: List<HomeworkQuestionRect>? =
                homeworkImgRectsStr.parse<MutableList<HomeworkQuestionRect>>(
                    homeworkImgRectJsonType
                )
            if (!homeworkQuestionRects.isNullOrEmpty()) {
                homeworkImgRects.addAll(homeworkQuestionRects)
            }
        }

        binding.editQuestionVAdd.onClick {
            binding.editQuestionVEqv.addBoxV2(homeworkId)
        }

        binding.editQuestionVDelete.onClick {
            binding.editQuestionVEqv.deleteEditingQuestion()
        }

        binding.editQuestionTvCommit.onClick {
            // This runs before saveQuestionRects so the box being edited is settled before
            // allBoxes and the id lists are read.
            binding.editQuestionVEqv.commitEditingQuestion()
            saveQuestionRects()
        }

        loadImage()
    }

    /**
     * Builds one HomeworkQuestionRect per box, copying its ids and converting its relativeRect
     * through fromRectF. It attaches the removed, edited and new id lists, posts the event, and
     * then finishes the activity.
     */
    private fun saveQuestionRects() {
        val bean: OnQuestionRectsChangedEvent = OnQuestionRectsChangedEvent()
        bean.id = homeworkId
        bean.photoShowingType = homeworkImgType
        val rects: MutableList<HomeworkQuestionRect> = mutableListOf()
        val newEditBoxes = binding.editQuestionVEqv.allBoxes()
        for (q in newEditBoxes) {
            val r: HomeworkQuestionRect = HomeworkQuestionRect()
            r.incorrect_id = q.incorrect_id
            r.id = q.id
            r.imgId = q.imgId
            r.fromRectF(q.relativeRect)
            rects.add(r)
        }
        bean.imgRects = rects
        bean.removedQuestionIds = binding.editQuestionVEqv.removedBoxIds()
        bean.editQuestionIds = binding.editQuestionVEqv.editBoxIds()
        bean.newQuestionIds = binding.editQuestionVEqv.newBoxIds()
        EventBusHelper.send(bean)
        Logger.d("EditQuestionActivity.saveQuestionRects:" + json(bean))
        finish()
    }

    private fun loadImage() {
        // The listener must be set before showPhoto starts loading so that onImageLoaded cannot be
        // missed.
        binding.editQuestionVEqv.setOnImageEventListener(object :
            SubsamplingScaleImageView.DefaultOnImageEventListener() {
            override fun onImageLoadError(e: Exception) {
                super.onImageLoadError(e)
                Logger.d("QuestionImageView.onImageLoadError:" + e.msg())
                binding.editQuestionVLoading.invisible()
            }

            override fun onImageLoaded() {
                super.onImageLoaded()
                // Boxes are placed only once the image exists in the view; if loading fails, they
                // are never added.
                binding.editQuestionVEqv.addBoxes(homeworkId,homeworkImgRects)
                binding.editQuestionVLoading.invisible()
            }
        })
        showPhoto()
    }

    private fun showPhoto() {
        binding.editQuestionVLoading.visible()
        // A local path skips the download. Otherwise Glide preloads homeworkImg into a file, and
        // its callback stores that file's path before calling showPhotoReal.
        if (homeworkImgPath.length > 0) {
            showPhotoReal()
        } else {
            Glide.with(binding.editQuestionVEqv)
                .asFile()
                .load(homeworkImg)
                .addListener(object : RequestListener<File> {

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On a failed download, only the loading indicator is hidden, so the view
                        // shows no image.
                        binding.editQuestionVLoading.gone()
                        // Returning false leaves Glide's normal failure handling in place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        homeworkImgPath = resource.absolutePath ?: ""
                        showPhotoReal()
                        return false
                    }
                })
                .preload()
        }
    }

    private fun showPhotoReal() {
        val screenValue: Pair<Int, Int> = screenInfo(App.appContext)
        val screenWidth: Int = screenValue.first
        // The indicator is shown again here because showPhotoReal can also be reached directly
        // from showPhoto.
        binding.editQuestionVLoading.visible()
        // Both caches are skipped, so every call decodes the file again. The width is capped at
        // the screen width while the height stays unconstrained. Hardware bitmaps are disallowed,
        // so the result is a software bitmap that copy can read.
        Glide.with(binding.editQuestionVEqv)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .disallowHardwareConfig()
            .load(homeworkImgPath)
            .override(screenWidth, Target.SIZE_ORIGINAL)
            .into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The view gets a mutable ARGB_8888 copy rather than the bitmap Glide
                    // delivered.
                    val previewBitmap =
                        resource.copy(Bitmap.Config.ARGB_8888, true)
                    binding.editQuestionVEqv.setImage(ImageSource.bitmap(previewBitmap))
                    binding.editQuestionVLoading.gone()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.editQuestionVLoading.gone()
                }
            })
    }
}
