/*
 * Steps through a list of pages in a bottom dialog, showing each page's image. Pages with status 4
 * or 5 also get a notice and a retake or upload button. Callers must pass the list and the
 * starting index through initPhotos and currentIndex before init runs, because init renders that
 * index. The caller does the capturing and uploading: the continue button asks for one or the
 * other through the callbacks, and the caller reports back with onPhotoCaptured and
 * onPhotoUploaded. After an upload the dialog moves to the next page with status 4 or above, or
 * dismisses when none is left.
 */
package com.jj.o5wang.needbook.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.jj.o5wang.needbook.adapter.BookContent
import com.fenledex.jj.R

/**
 * 作业图片预览
 */
class BookContentPhotoPreview2Fragment : BottomFragmentDialog() {

    // 作业信息
    private val photos: MutableList<BookContent> = mutableListOf()
    /**
     * Starts at -1 until set, and initPhoto overwrites it whenever the dialog moves to another
     * page. Every lookup uses getOrNull, so an out-of-range value touches no page.
     */
    private var currentIndex = -1 // 当前预览作业所在索引

    fun initPhotos(_photos: List<BookContent>) {
        photos.clear()
        photos.addAll(_photos)
    }

    fun currentIndex(index: Int) {
        currentIndex = index
    }

    // 重拍
    private var capturePhotoCallback: (() -> Unit)? = null

    fun capturePhoto(callback: () -> Unit) {
        capturePhotoCallback = callback
    }

    /**
     * Only the path changes here, and the page's status stays as it was until onPhotoUploaded.
     * That is why the count below skips the current page explicitly. The view calls are null-safe,
     * so before init only the path is stored.
     */
    fun onPhotoCaptured(photo: String) {
        ivPhoto?.let {
            Glide.with(it).load(photo).transforms(RoundedCorners(12.px())).into(it)
        }
        photos.getOrNull(currentIndex)?.path = photo

        val issuesPhotoSize = resumedIssuesPhotoSize()
        // A count of zero other pages selects the first label and color pair, and any positive
        // count selects the second. The notice then shows the 1-based current page and that count.
        if (issuesPhotoSize <= 0) {
            tvContinue?.text = "完成重拍"
            tvNotice?.setTextColor(Color.parseColor("#FF0396FF"))
            vNotice?.setBackgroundColor(Color.parseColor("#1A0396FF"))
        } else {
            tvContinue?.text = "保留继续"
            tvNotice?.setTextColor(Color.parseColor("#FFFE5656"))
            vNotice?.setBackgroundColor(Color.parseColor("#1AFE5656"))
        }
        tvNotice?.text = "已重拍第${currentIndex + 1}页，剩余${issuesPhotoSize}页需要重拍"
        tvDeleteAndTake.visible()
    }

    /**
     * Counts the pages with status 4 or above, skipping the current one. Example: statuses [4, 0,
     * 5, 4] with current index 0 give 2.
     */
    private fun resumedIssuesPhotoSize(): Int {
        var count = 0
        photos.forEachIndexed { index, photo ->
            if (currentIndex != index && photo.status >= 4) {
                count++
            }
        }
        return count
    }

    /**
     * Looks forward from the current page for the first page with status 4 or above. Only if none
     * is found does it scan the earlier pages, where each match overwrites the last, so the latest
     * earlier page wins. Example: statuses [4, 0, 4, 0, 0] at index 3 find nothing ahead and
     * return 2. A result of -1 means no such page.
     */
    private fun nextIssuePhoto(): Int {
        var index = -1
        photos.forEachIndexed { i, photo ->
            if (index < 0 && i > currentIndex && photo.status >= 4) {
                index = i
            }
        }
        if (index <= -1) {
            photos.forEachIndexed { i, photo ->
                if (i < currentIndex && photo.status >= 4) {
                    index = i
                }
            }
        }
        return index
    }

    // 上传
    private var uploadPhotoCallback: ((id: String, realPage: String, photoPath: String) -> Unit)? =
        null

    fun uploadPhoto(callback: (id: String, realPage: String, photoPath: String) -> Unit) {
        uploadPhotoCallback = callback
    }

    fun onPhotoUploaded(photo: String) {
        // Setting status to 0 before the search keeps this page out of nextIssuePhoto. It also
        // makes the page render from its url if it is shown again.
        photos.getOrNull(currentIndex)?.url = photo
        photos.getOrNull(currentIndex)?.status = 0
        val nextIndex = nextIssuePhoto()
        if (nextIndex >= 0) {
            initPhoto(nextIndex)
        } else {
            dismissAllowingStateLoss()
        }
    }

    private var ivPhoto: ImageView? = null
    private var tvCurrentPage: TextView? = null
    private var tvPageCount: TextView? = null
    private var vNotice: View? = null
    private var tvNotice: TextView? = null
    private var vContinue: View? = null
    private var tvContinue: TextView? = null
    private var tvDeleteAndTake: TextView? = null

    override fun init(view: View) {
        ivPhoto = view.findViewById(R.id.preview_photo_iv_photo)

        val width = screenInfo().first
        if (width > 0) {
            72.px()
        }

        tvCurrentPage = view.findViewById(R.id.preview_photo_tv_current_page)
        tvPageCount = view.findViewById(R.id.preview_photo_tv_page_count)
        vNotice = view.findViewById(R.id.preview_photo_v_notice)
        tvNotice = view.findViewById(R.id.preview_photo_tv_notice)
        vContinue = view.findViewById(R.id.preview_photo_v_continue)
        tvDeleteAndTake = view.findViewById(R.id.preview_photo_tv_delete_and_take)
        tvContinue = view.findViewById(R.id.preview_photo_tv_continue)
        // Status 4 or 5 with an empty path means no replacement image exists yet, so a capture is
        // requested. Otherwise the current path goes to the upload callback, together with the
        // page id and real_page as a string.
        tvContinue.onClick {
            val photo = photos.getOrNull(currentIndex)
            photo?.let {
                // 状态未成功且已删除, 重新拍照
                if ((it.status == 4 || it.status == 5) && it.path.isEmpty()) {
                    capturePhotoCallback?.invoke()
                } else {
                    uploadPhotoCallback?.invoke(
                        it.id,
                        it.real_page.toString(),
                        it.path
                    )
                }
            }
        }
        // Clearing the path first makes the next continue click request a capture. initPhoto then
        // resets the button area before the capture callback runs.
        tvDeleteAndTake.onClick {
            photos.getOrNull(currentIndex)?.let {
                it.path = ""
            }
            initPhoto(currentIndex)
            capturePhotoCallback?.invoke()
        }
        initPhoto(currentIndex)
    }

    /**
     * The page texts are set even when the index is out of range, and the method returns before
     * touching the image. For example, index -1 shows 0 against the list size.
     */
    private fun initPhoto(index: Int) {
        currentIndex = index
        tvCurrentPage?.text = "${index + 1}"
        tvPageCount?.text = "/${photos.size}"
        val photo = photos.getOrNull(currentIndex) ?: return
        // Every call hides the delete-and-take button and resets the continue label.
        // onPhotoCaptured changes both after a capture.
        tvDeleteAndTake.gone()
        tvContinue.visible()
        tvContinue?.text = "点击重拍"

        Logger.d("initPhoto:url=${photo.url}")
        // Each status picks its own image source. Status -1 loads the local path, 0 and 1 load the
        // uploaded url, and 4 loads the url with a notice. Status 5 loads a placeholder drawable
        // with a notice naming the 1-based missing page. Any other value hides the notice and
        // leaves the previous image in place.
        when (photo.status) {
            -1 -> {
                vContinue.gone()
                vNotice.gone()
                Glide.with(this).load(photo.path).transforms(RoundedCorners(12.px())).into(ivPhoto!!)
            }
            0, 1 -> {
                vContinue.gone()
                vNotice.gone()
                Glide.with(this).load(photo.url).transforms(RoundedCorners(12.px())).into(ivPhoto!!)
            }
            4 -> {
                vContinue.visible()
                vNotice.visible()
                tvNotice?.text = "重拍原因：作业图片模糊，请重拍！"
                Glide.with(this).load(photo.url).transforms(RoundedCorners(12.px()))
                    .into(ivPhoto!!)
            }
            5 -> {
                vContinue.visible()
                vNotice.visible()
                tvNotice?.text = "重拍原因：缺失第${currentIndex + 1}页图片，请重拍！"
                Glide.with(this)
                    .load(R.drawable.o5wang_img_uploaded_content_preview_default)
                    .transforms(RoundedCorners(12.px())).into(ivPhoto!!)
            }
            else -> {
                vContinue.gone()
                vNotice.gone()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_upload_content_preview_photo2
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onBackPressedDisable(): Boolean {
        return false
    }
}
