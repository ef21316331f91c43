/*
 * Adds a book to an organization's shelf in one of two modes, chosen by the boolean extra
 * "upload_cover". In normal mode it loads the book's page images and lets the user step through
 * them with prev/next before adding. In cover mode the user photographs the cover through
 * TakePhotoActivity, the bytes go to AliOSSManager, and the returned URL is sent with the add
 * request. photoPath and photoUrl carry state from capture through upload to addBook. After a
 * successful add, a response with status 1 opens a dialog offering to expand the bookshelf; every
 * other response sends AfterBookAddedEvent and closes the screen.
 */
package com.jj.o5wang.classroom.ui

import android.widget.TextView
import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.AfterBookAddedEvent
import com.jj.o5wang.ev.OnBookAddedEvent
import com.jj.o5wang.http.BookContent
import com.jj.o5wang.http.BookContentResp
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.OrganizationBookStoreNotice
import com.jj.o5wang.http.parse
import com.jj.o5wang.http.result
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangAddBookBinding
import java.io.File
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import net.pellazo.camera.ext.TakePhotoActivity

class AddBookActivity : BaseActivity<ActivityO5wangAddBookBinding>() {
    /**
     * Sent as "onlyid" in the add request; bookid and typeId are used only to fetch page content.
     */
    private var onlyId = ""
    private var bookid = ""
    private var typeId = ""
    /**
     * Local file of the latest photo; empty until a photo is taken.
     */
    private var photoPath = ""
    /**
     * URL returned by the upload; empty means the current photo has not been uploaded yet.
     */
    private var photoUrl = ""
    private var needBookCover = false
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangAddBookBinding {
        return ActivityO5wangAddBookBinding.inflate(layoutInflater)
    }

    override fun init() {
        onlyId = intent.getStringExtra("onlyId") ?: ""
        bookid = intent.getStringExtra("bookid") ?: ""
        // Accepts either key spelling, "typeId" first, and falls back to an empty string.
        typeId = intent.getStringExtra("typeId") ?: intent.getStringExtra("typeid") ?: ""

        needBookCover = intent.getBooleanExtra("upload_cover", false)
        Logger.d("needBookCover:$needBookCover")
        //监听事件
        binding.addBookToolbarIvBack.onClick { finish() }
        binding.addBookTvCancel.onClick { finish() }
        // The upload area and the retake button both open the camera flow.
        binding.addBookVUpload.onClick { takeBookCover() }
        binding.addBookIvPrev.onClick { prev() }
        binding.addBookIvNext.onClick { next() }
        binding.addBookTvAdd.onClick { addBook() }
        binding.addBookTvRetake.onClick { takeBookCover() }
        binding.addBookTvAdd2.onClick { uploadBookCover() }
        // Normal mode fetches page images at once; cover mode hides the preview and action row
        // until a photo arrives.
        if (!needBookCover) {
            binding.addBookVLeakCover.invisible()
            binding.addBookVNormal.visible()
            fetchBookContent()
        } else {
            binding.addBookVNormal.invisible()
            binding.addBookVLeakCover.visible()
            binding.addBookVUpload.visible()
            binding.addBookIvContent2.invisible()
            binding.addBookVAction.invisible()
        }
    }

    /**
     * A non-empty photoUrl means an earlier upload already succeeded, for example when the add
     * request failed after it, so the add is retried without uploading again.
     */
    private fun uploadBookCover() {
        if (photoUrl.isNotEmpty()) {
            addBook()
            return
        }
        // Any read failure, including an empty photoPath, becomes null and is reported below
        // instead of crashing.
        val data = kotlin.runCatching { File(photoPath).readBytes() }.getOrNull()
        if (data == null || data.isEmpty()) {
            toastCError("封面图片读取失败!请重试")
            return
        }
        showLoading("上传中...")
        // On success the loading dialog stays up and addBook takes it over; only the error path
        // hides it here.
        AliOSSManager.instance.upload(data, success = {
            photoUrl = it
            addBook()
        }, error = {
            toastCError("封面图片上传失败:${it}")
            hideLoading()
        })
    }

    private fun takeBookCover() {
        // The granted callback starts the camera with request code 10087, which onActivityResult
        // matches.
        PermissionManager.requestPermissionWithNotice(
            this,
            "拍摄书籍封面，识别书名、作者等信息，用于快速录入您想要上传的书籍资料，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
            granted = {
                startActivityForResult(Intent(this, TakePhotoActivity::class.java), 10087)
            },
            denied = {
                toastCError("拍照需要授予相机权限!")
            }
        )
    }

    private fun onPhotoTaken(path: String) {
        binding.addBookVUpload.invisible()
        binding.addBookIvContent2.visible()
        binding.addBookVAction.visible()
        binding.addBookToolbarTvTitle.text = "封面预览"
        photoPath = path
        // Cleared so a retaken photo is uploaded again rather than reusing the previous photo's
        // URL.
        photoUrl = ""
        Glide.with(this).load(path)
            .into(binding.addBookIvContent2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10087 -> {
                    // Prefers the single "IMAGE_FILE" extra, then the first entry of
                    // "IMAGE_FILES"; an empty result leaves the screen unchanged.
                    val imagePath = data?.getStringExtra("IMAGE_FILE") ?: data?.getStringArrayListExtra("IMAGE_FILES")?.firstOrNull() ?: ""
                    if (imagePath.isNotEmpty()) {
                        onPhotoTaken(imagePath)

                    }
                }
            }
        } else {
            // Only results that are not OK are passed to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Used by both modes; the cover field is present only after a successful upload.
     */
    private fun addBook() {
        showLoading("添加中")
        Coroutines.async(this) {
            val map = mutableMapOf<String, String>()
            map["onlyid"] = onlyId
            if (photoUrl.isNotEmpty()) {
                map["cover"] = photoUrl
            }
            HttpManager.getInstance().apiService().addOrganizationBook(map).parse()
        }.onSuccess {
            hideLoading()
            // Sent on every successful add, before the status decides what follows.
            EventBusHelper.send(OnBookAddedEvent())
            toastCSuccess("添加成功")
            // A null response falls into the else branch, just like any status other than 1.
            if (it != null && it.status == 1) {
                showNoticeAfterAddedBook(it)
            } else {
                toBookDetailPage()
                finish()
            }
        }.onError {
            hideLoading()
            toastCError("添加失败:${it.msg()}")
        }.start()
    }

    private fun toBookDetailPage() {
        EventBusHelper.send(AfterBookAddedEvent())
    }

    private fun showNoticeAfterAddedBook(notice: OrganizationBookStoreNotice) {
        // Touching outside does not dismiss it, so the user must pick cancel, which closes the
        // screen, or commit, which calls expandBookshelf.
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_organization_book_store_notice)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_organization_book_store_notice_tv_cancel) { v ->
                toBookDetailPage()
                finish()
            }
            .addListener(R.id.dialog_organization_book_store_notice_tv_commit) { v ->
                expandBookshelf()
            }
            .action<TextView>(R.id.dialog_organization_book_store_notice_tv_msg) {
                it?.text = notice.note
            }
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * Whether expansion succeeds or fails, the book is already added, so both paths close the
     * screen the same way.
     */
    private fun expandBookshelf() {
        showLoading()
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().expandBookShelf().parse()
        }.onSuccess {
            hideLoading()
            // Shows the server's "note" value when the response map has one, otherwise a default
            // message.
            toastCSuccess(it?.get("note") ?: "扩容成功!")
            toBookDetailPage()
            finish()
        }.onError {
            hideLoading()
            toastCError(it.msg())
            toBookDetailPage()
            finish()
        }.start()
    }

    //数据相关代码
    private var currentBookContentIndex = 0
    /**
     * Filled once by fetchBookContent and read by index through showBookContent, prev and next.
     */
    private val bookContent = mutableListOf<BookContent>()
    private fun showBookContent(index: Int) {
        currentBookContentIndex = index
        // getOrNull keeps an out-of-range index from throwing, and the arrows are still refreshed
        // afterwards.
        val item = bookContent.getOrNull(index)
        if (item != null) {
            Glide.with(this).load(item.img)
                .into(binding.addBookIvContent)
        } else {
            binding.addBookIvContent.setBackgroundDrawable(null)
        }
        initPrevAndNextState()
    }

    /**
     * An arrow is blue when a move in that direction is possible, grey otherwise.
     */
    private fun initPrevAndNextState() {
        if (enableNext()) {
            binding.addBookIvNext
                .setImageResource(R.drawable.o5wang_icon_right_blue_24)
        } else {
            binding.addBookIvNext
                .setImageResource(R.drawable.o5wang_icon_right_grey_24)
        }
        if (enablePrev()) {
            binding.addBookIvPrev
                .setImageResource(R.drawable.o5wang_icon_left_blue_24)
        } else {
            binding.addBookIvPrev
                .setImageResource(R.drawable.o5wang_icon_left_grey_24)
        }
    }

    private fun prev() {
        if (enablePrev()) {
            showBookContent(currentBookContentIndex - 1)
        } else {
            // Reaching either end tells the user to tap the add button to see the full data.
            toastCError("点击下方“添加”查看完整数据")
        }
    }

    private fun enablePrev(): Boolean {
        return currentBookContentIndex > 0
    }

    private fun enableNext(): Boolean {
        // With 3 items, next is enabled at index 0 and 1 but not at 2; with an empty list, size -
        // 1 is -1, so next is never enabled.
        return currentBookContentIndex < bookContent.size - 1
    }

    private fun next() {
        if (enableNext()) {
            showBookContent(currentBookContentIndex + 1)
        } else {
            toastCError("点击下方“添加”查看完整数据")
        }
    }

    private fun fetchBookContent() {
        showLoading("加载中")
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().bookContent(bookid, typeId).result()
        }.onSuccess { res ->
            if (res == null || res.content.isEmpty()) {
                toastCError("暂无书籍数据!")
            } else {
                bookContent.addAll(res.content)
                showBookContent(0)
            }
            // The loading dialog is hidden on both branches and on error, so it never stays stuck.
            hideLoading()
        }.onError {
            toastCError("获取书籍内容异常:${it.msg()}")
            hideLoading()
        }.start()
    }
}
