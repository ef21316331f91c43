/*
 * Lets a user photograph book pages, arrange them in a three-column grid and submit them, either
 * as a new book or as extra pages for an existing book given by the "book_id" extra. The grid's
 * first item is a sentinel whose path is "add" and which opens the camera; real pages follow it,
 * which is why many index checks skip position 0. Submitting first uploads each page that lacks a
 * url to AliOSS, one at a time, and writes each returned url into its BookContent. Only when no
 * page is left without a url is the JSON page list posted to the server. Camera results come back
 * through onActivityResult by request code, and deletes and page replacements pass through a
 * confirm dialog or a preview fragment before the adapter changes.
 */
package com.jj.o5wang.needbook.ui

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.BookUploadedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.needbook.adapter.BookContent
import com.jj.o5wang.needbook.adapter.BookContentAdapter
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangUploadBookContentBinding

import java.io.File

import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.isVisible
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import net.pellazo.camera.ext.TakePhotoActivity

import org.json.JSONArray
import org.json.JSONObject

class UploadBookContentActivity : BaseActivity<ActivityO5wangUploadBookContentBinding>() {
    internal var bookContentAdapter: BookContentAdapter? = null
    /**
     * Grid position of the page last opened in a preview; deletePhoto, onPhotoRemoved() and
     * onPhotoChecked act on this position, so it must be set before a preview is shown.
     */
    private var currentPhotoIndex = -1
    /**
     * Maps each local photo path to its uploaded url, with an empty string marking a page still
     * waiting to upload; keying by path means pages sharing one file path are uploaded once.
     */
    private val pendingUploadPhotos = LinkedHashMap<String, String>()
    private var currentPhoto: BookContent? = null
    private var photoPreviewDialog: BookContentPhotoPreviewFragment? = null
    internal var photoPreviewDialog2: BookContentPhotoPreview2Fragment? = null
    private var editMode = false
    /**
     * Set together with the position below by the grid's per-item delete icon just before the
     * confirm dialog opens, so the dialog's commit handler knows which page to remove.
     */
    private var pendingDeleteBookContent: BookContent? = null
    private var pendingDeleteBookContentPosition = -1

    /**
     * Set after a page replacement is saved; onDestroy then sends BookUploadedEvent.
     */
    internal var uploadBookContentChanged = false

    /**
     * Empty means a new book is being created; any other value puts the screen into append mode
     * through isAppendingContent.
     */
    internal var bookid = ""
    /**
     * Page to preselect in the grid, read from "book_progress"; -1 when the extra is absent.
     */
    private var bookProgress = -1

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangUploadBookContentBinding {
        return ActivityO5wangUploadBookContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        bookid = intent.getStringExtra("book_id") ?: ""
        val book_name = intent.getStringExtra("book_name") ?: ""
        bookProgress = intent.getIntExtra("book_progress", -1)

        val photos = intent.getStringArrayListExtra("photos") ?: arrayListOf()

        if (book_name.isNotEmpty()) {
            binding.uploadBookContentToolbarTvTitle.text = book_name
        } else {
            binding.uploadBookContentToolbarTvTitle.text = "上传内容"
        }

        // The previous button starts hidden, though its click handler still closes the screen.
        binding.uploadBookContentTvPrev.gone()

        binding.uploadBookContentToolbarIvBack.onClick {
            finish()
        }

        binding.uploadBookContentVAddContent.onClick {
            takePhoto()
        }

        // While editing, the next button only leaves edit mode; otherwise it submits, taking the
        // append path when a book id was supplied.
        binding.uploadBookContentTvNext.onClick {
            if (editMode) {
                editMode = !editMode
                bookContentAdapter?.edit(editMode)
            } else {
                if (isAppendingContent()) {
                    commitAppendContent()
                } else {
                    commit()
                }
            }
        }

        binding.uploadBookContentToolbarIvDelete.onClick {
            // Entering edit mode is refused while the grid holds only the add tile (fewer than 2
            // items), but leaving edit mode is always allowed, so the toggle cannot get stuck on.
            if (!editMode && (bookContentAdapter?.itemCount ?: 0) < 2) {
                toastCError("暂无内容可以删除!")
            } else {
                editMode = !editMode
                bookContentAdapter?.edit(editMode)
            }
        }

        binding.uploadBookContentTvPrev.onClick {
            finish()
        }

        // In create mode the grid starts with just the add tile (page -1), and any paths passed in
        // the "photos" extra are appended after it as numbered pages; append mode builds the list
        // from the server instead.
        val defaultBookContent = ArrayList<BookContent>()
        defaultBookContent.add(BookContent().apply {
            this.page = -1
            path = "add"
        })

        if (isAppendingContent()) {
            fetchBookContents()
        } else {
            initBookContentList(defaultBookContent)

            if (photos.isNotEmpty()) {
                onPhotosTaken(photos)
            }
        }
    }

    /**
     * A non-empty bookid is the only switch between creating a book and appending pages to one.
     */
    private fun isAppendingContent(): Boolean {
        return bookid.isNotEmpty()
    }

    /**
     * Loads the stored pages for bookid, sorts them by page number and places them after the add
     * tile. onPhotoAdded runs before the adapter exists here, so its button check finds no adapter
     * and disables the button; the later checkCommitBtnState call recomputes it once the list is
     * built. On error only the loading view is hidden and no list is built.
     */
    private fun fetchBookContents() {
        showLoading("获取数据中")

        Coroutines.async {
            HttpManager.getInstance().apiService().fetchNeedBookContent(bookid).parse()
        }.onSuccess { bookContent ->
            val defaultBookContent = ArrayList<BookContent>()
            defaultBookContent.add(BookContent().apply {
                path = "add"
            })

            if (!bookContent.isNullOrEmpty()) {
                defaultBookContent.addAll(bookContent.sortedBy { it.page })
                if (defaultBookContent.size > 1) {
                    onPhotoAdded()
                }
            }

            initBookContentList(defaultBookContent)

            checkCommitBtnState()

            hideLoading()
        }.onError {
            hideLoading()
        }.start()
    }

    /**
     * In edit mode, Back leaves edit mode instead of closing the screen.
     */
    override fun onBackPressed() {
        if (editMode) {
            editMode = false
            bookContentAdapter?.edit(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Builds a new adapter on each call and attaches it to the grid; the constructor gets true
     * only in create mode. Taps are ignored while editing; position 0 (the add tile) opens the
     * camera and any other position opens the page preview.
     */
    private fun initBookContentList(defaultBookContent: List<BookContent>) {
        bookContentAdapter = BookContentAdapter(!isAppendingContent()).apply {
            setOnItemClickListener(object : GenericAdapter.OnItemClickListener<BookContent> {
                override fun onItemClick(data: BookContent, pos: Int) {
                    if (editMode) {
                        // ignore
                    } else {
                        if (pos <= 0) {
                            takePhoto()
                        } else {
                            onPhotoClicked2(data, pos)
                        }
                    }
                }
            })

            // The delete icon records the item and its position and asks for confirmation; the
            // removal itself happens in deleteUploadedContentReal.
            addOnSubViewClickListener(R.id.item_rv_upload_book_content_iv_delete, object : GenericAdapter.OnItemClickListener<BookContent> {
                override fun onItemClick(data: BookContent, pos: Int) {
                    pendingDeleteBookContent = data
                    pendingDeleteBookContentPosition = pos
                    deleteUploadedContent()
                }
            })

            setData(defaultBookContent.toMutableList())
            selectPage(bookProgress)
        }

        binding.uploadBookContentRvBookContent.run {
            layoutManager = GridLayoutManager(this@UploadBookContentActivity, 3)

            adapter = bookContentAdapter
        }
    }

    /**
     * Confirmation dialog that cannot be dismissed by touching outside; only its commit button
     * leads to deletion, and the cancel listener does nothing itself.
     */
    private fun deleteUploadedContent() {
        DialogFactory.custom2()
                .layout(R.layout.dialog_o5wang_delete_uploaded_content)
                .cancelableOnTouchOutside(false)
                .addListener(R.id.dialog_delete_homework_tv_cancel) {

                }
                .addListener(R.id.dialog_delete_homework_tv_commit) {
                    deleteUploadedContentReal()
                }
                .backgroundColor(Color.TRANSPARENT)
                .show(this)
    }

    /**
     * A page with no id exists only on the device, so it is dropped locally. A page with an id is
     * first deleted on the server and leaves the grid only after that succeeds, so on failure it
     * stays in place.
     */
    private fun deleteUploadedContentReal() {
        if (pendingDeleteBookContent?.id.isNullOrEmpty()) {
            onPhotoRemoved(pendingDeleteBookContentPosition)
        } else {
            showLoading("删除中")

            Coroutines.async {
                HttpManager.getInstance().apiService().deleteNeedBookContent(pendingDeleteBookContent!!.id).parse()
            }.onSuccess {
                toastCSuccess("删除成功")

                onPhotoRemoved(pendingDeleteBookContentPosition)

                hideLoading()
            }.onError {
                toastCError("删除失败:${it.msg()}")

                hideLoading()
            }.start()
        }
    }

    /**
     * Same permission prompt and camera screen as takePhoto, but with request code 10089, so the
     * result replaces a page in the open preview instead of adding a new one.
     */
    private fun capturePhoto() {
        PermissionManager.requestPermissionForCameraWithNoticeV2(this, "拍摄书籍内容，用于录入您想要上传的书籍资料，需要开启<font color = '#FF0000'>相机权限</font>。", "拍摄书籍内容") {
            Intent(this, TakePhotoActivity::class.java).apply {
                putExtra("photo_detect", true)
            }.run {
                startActivityForResult(this, 10089)
            }
        }
    }

    /**
     * Replaces a saved page: the file at path goes to AliOSS, the returned url is saved against
     * record id, and on success the preview is given the new url and the grid cell holding that id
     * is redrawn. An OSS failure and a save failure each hide the loading view and show an error,
     * leaving the grid unchanged.
     */
    private fun uploadAndReplacePhoto(id: String, realPage: String, path: String) {
        showLoading("上传图片中")

        AliOSSManager.getInstance().upload(File(path).readBytes(), { image ->
            showLoading("保存中")

            Coroutines.async {
                HttpManager.getInstance().apiService().updateNeedBookContent(id, image).parse()
            }.onSuccess {
                hideLoading()

                toastCSuccess("保存成功!")

                photoPreviewDialog2?.onPhotoUploaded(image)

                var selectIndex = -1
                // Scans the whole list and keeps the last index whose id matches; -1 means the
                // page is no longer in the grid, and nothing is redrawn.
                bookContentAdapter?.getDatas()?.forEachIndexed { index, bookContent ->
                    if (bookContent.id == id) {
                        selectIndex = index
                    }
                }

                if (selectIndex >= 0) {
                    bookContentAdapter?.notifyItemChanged(selectIndex)
                }

                uploadBookContentChanged = true
            }.onError {
                toastCError("保存失败:${it.msg()},请重新提交!")

                hideLoading()
            }.start()
        }, {
            hideLoading()

            toastCError("图片上传失败:$it")
        })
    }

    /**
     * The preview fragment is created once and reused, so its callbacks are wired only on first
     * use. It receives the pages without the add tile, so grid position index maps to preview
     * index index - 1: tapping grid position 3 opens preview index 2.
     */
    private fun onPhotoClicked2(photo: BookContent, index: Int) {
        currentPhoto = photo
        currentPhotoIndex = index

        if (photoPreviewDialog2 == null) {
            photoPreviewDialog2 = BookContentPhotoPreview2Fragment().apply {
                capturePhoto {
                    capturePhoto()
                }

                uploadPhoto { id, realPage, path ->
                    uploadAndReplacePhoto(id, realPage, path)
                }
            }
        }

        val photos = ArrayList<BookContent>()

        bookContentAdapter?.getDatas()?.let { bookContentList ->
            photos.addAll(bookContentList.filter { it.path != "add" })
        }

        photoPreviewDialog2!!.apply {
            initPhotos(photos)
            currentIndex(index - 1)
        }.run {
            show(supportFragmentManager, "dialog_upload_content_photo_preview")
        }
    }

    /**
     * Opens the single-page preview for grid position index. Its delete action runs deletePhoto on
     * currentPhotoIndex, its check box starts ticked only when this position is the adapter's
     * selected one, and its continue action does nothing.
     */
    private fun onPhotoClicked(photo: BookContent, index: Int) {
        currentPhoto = photo
        currentPhotoIndex = index

        if (photoPreviewDialog == null) {
            photoPreviewDialog = BookContentPhotoPreviewFragment().apply {
                whenContinue {

                }

                whenDelete {
                    deletePhoto()
                }

                checkChanged {
                    onPhotoChecked()
                }
            }
        }

        photoPreviewDialog!!.apply {
            photo(photo.valid())

            fromContentPage(true)

            check(bookContentAdapter?.selectedIndex() == currentPhotoIndex)
        }.run {
            show(supportFragmentManager, "dialog_upload_content_photo_preview")
        }
    }

    /**
     * Needs at least three items, the add tile plus two pages. If no page lacks an id, nothing new
     * was added, and the screen closes with a success toast. If every page already has a url, the
     * new pages are posted at once; otherwise uploads run first and uploadPhoto posts when they
     * finish.
     */
    private fun commitAppendContent() {
        val bookContent = bookContentAdapter?.getDatas() ?: arrayListOf()

        if (bookContent.size <= 2) {
            toastCError("需要拍书籍内容!")
        } else {
            if (bookContent.firstOrNull { it.path != "add" && it.id.isNullOrEmpty() } == null) {
                toastCSuccess("保存成功!")

                finish()
            } else if (bookContent.firstOrNull { it.path != "add" && it.url.isEmpty() } == null) {
                commitFinalAppendContent()
            } else {
                uploadPhotos()
            }
        }
    }

    /**
     * Only pages without an id are sent, so pages fetched from the server are left out; each entry
     * carries the uploaded url as "img" and its page number.
     */
    private fun commitFinalAppendContent() {
        val jsonObject = JSONObject()

        jsonObject.put("content", JSONArray().apply {
            bookContentAdapter?.getDatas()?.let { bookContentList ->
                bookContentList.forEach { bookContent ->
                    if (bookContent.path != "add" && bookContent.id.isNullOrEmpty()) {
                        put(JSONObject().apply {
                            put("img", bookContent.url)
                            put("page", bookContent.page)
                        })
                    }
                }
            }
        })

        showLoading("保存中")

        // On success the screen closes without sending BookUploadedEvent here; onDestroy sends it
        // only when a replacement set uploadBookContentChanged.
        Coroutines.async {
            HttpManager.getInstance().apiService().appendNeedBook(bookid, jsonObject.toString()).parse()
        }.onSuccess {
            hideLoading()

            toastCSuccess("保存成功!")

            finish()
        }.onError {
            toastCError("保存失败:${it.msg()},请重新提交!")

            hideLoading()
        }.start()
    }

    /**
     * Same three-item minimum as the append path. Pages that got a url in an earlier, partly
     * failed attempt are not uploaded again, because only pages with an empty url are queued.
     */
    private fun commit() {
        val bookContent = bookContentAdapter?.getDatas() ?: arrayListOf()

        if (bookContent.size <= 2) {
            toastCError("需要拍书籍内容!")
        } else {
            retryCount = 0

            if (bookContent.firstOrNull { it.path != "add" && it.url.isEmpty() } == null) {
                commitFinal()
            } else {
                uploadPhotos()
            }
        }
    }

    /**
     * Posts every page after position 0 except the add tile, in grid order, as "img" and "page"
     * pairs, then sends BookUploadedEvent before the screen closes.
     */
    private fun commitFinal() {
        val jsonObject = JSONObject()

        val bookContentList = bookContentAdapter?.getDatas()
        val url1 = bookContentList?.getOrNull(1)?.url

        jsonObject.put("content", JSONArray().apply {
            bookContentList?.forEachIndexed { index, bookContent ->
                if (bookContent.path != "add" && index >= 1) {
                    put(JSONObject().apply {
                        put("img", bookContent.url)
                        put("page", bookContent.page)
                    })
                }
            }
        })

        showLoading("保存中")

        Coroutines.async {
            HttpManager.getInstance().apiService().needBook(jsonObject.toString()).parse()
        }.onSuccess {
            hideLoading()

            toastCSuccess("保存成功!")

            EventBusHelper.send(BookUploadedEvent())

            finish()
        }.onError {
            toastCError("保存失败:${it.msg()},请重新提交!")

            hideLoading()
        }.start()
    }

    private var retryCount = 0

    /**
     * Rebuilds the queue from the grid on every submit, so it matches the current pages, then
     * starts the first upload.
     */
    private fun uploadPhotos() {
        Logger.d("uploadPhotos")

        pendingUploadPhotos.clear()

        bookContentAdapter?.getDatas()?.let { bookContentList ->
            bookContentList.forEach { bookContent ->
                if (bookContent.path != "add" && bookContent.url.isEmpty()) {
                    pendingUploadPhotos.put(bookContent.path, bookContent.url)
                }
            }
        }

        uploadPhoto()
    }

    /**
     * Returns the last queued path whose url is still empty, or an empty string when none is left.
     * With {a:"", b:""} it returns b; after b is uploaded, {a:"", b:"x"} yields a; then "" ends
     * the chain. Uploads therefore run from the newest queued page back to the oldest.
     */
    private fun nextPendingUploadPhoto(): String {
        var res = ""

        pendingUploadPhotos.forEach {
            if (it.value.isEmpty()) {
                res = it.key
            }
        }

        return res
    }

    /**
     * Drives the upload chain: each finished upload calls back here through photoUploaded until no
     * pending path remains, and then the matching final request is sent. A failed upload stops the
     * chain, and urls already uploaded stay on their pages for the next attempt.
     */
    private fun uploadPhoto() {
        Logger.d("uploadPhoto")

        val nextPendingUploadPhoto = nextPendingUploadPhoto()

        if (nextPendingUploadPhoto.isEmpty()) {
            if (isAppendingContent()) {
                commitFinalAppendContent()
            } else {
                commitFinal()
            }
        } else {
            uploadPhoto(nextPendingUploadPhoto)
        }
    }

    /**
     * Reads the whole file into memory and sends its bytes to AliOSS; a failure hides the loading
     * view and shows the error text.
     */
    private fun uploadPhoto(photoPath: String) {
        Logger.d("uploadPhoto photoPath=${photoPath}")

        showLoading("上传图片中")

        AliOSSManager.getInstance().upload(File(photoPath).readBytes(), {
            photoUploaded(photoPath, it)
        }, {
            hideLoading()

            toastCError("图片上传失败:$it")
        })
    }

    /**
     * Marks the path as done in the queue, so nextPendingUploadPhoto moves on. It also writes the
     * url into every grid item with that path, which is where commitFinal and
     * commitFinalAppendContent read it.
     */
    private fun photoUploaded(photoPath: String, photo: String) {
        Logger.d("uploadPhoto photoPath=${photoPath},photo=${photo}")

        pendingUploadPhotos.put(photoPath, photo)

        bookContentAdapter?.getDatas()?.let { bookContentList ->
            bookContentList.forEach { bookContent ->
                if (bookContent.path == photoPath) {
                    bookContent.url = photo
                }
            }
        }

        uploadPhoto()
    }

    /**
     * Marks currentPhotoIndex as the selected page in the adapter and re-evaluates the next
     * button.
     */
    private fun onPhotoChecked() {
        bookContentAdapter?.select(currentPhotoIndex)

        checkCommitBtnState()
    }

    /**
     * Runs after pages are added; the notice text and view swap happen only on the first switch
     * from the empty-state add view to the grid, since later calls return once the grid is
     * visible.
     */
    private fun onPhotoAdded() {
        checkCommitBtnState()

        if (binding.uploadBookContentRvBookContent.isVisible()) {
            return
        }

        binding.uploadBookContentTvNotice.text = "选择当前作业进度页面，平台安排老师及时解题"
        binding.uploadBookContentVAddContent.gone()
        binding.uploadBookContentRvBookContent.visible()
    }

    /**
     * More than one item means at least one real page besides the add tile; with only the tile, or
     * with no adapter yet, the button is disabled.
     */
    private fun checkCommitBtnState() {
        binding.uploadBookContentTvNext.isEnabled = (bookContentAdapter?.itemCount ?: 0) > 1
    }

    /**
     * Same local-or-server rule as deleteUploadedContentReal, but for the page opened in the
     * single-page preview, removed at currentPhotoIndex.
     */
    private fun deletePhoto() {
        if (currentPhoto?.id.isNullOrEmpty()) {
            onPhotoRemoved()
        } else {
            showLoading("删除中")

            Coroutines.async {
                HttpManager.getInstance().apiService().deleteNeedBookContent(currentPhoto!!.id).parse()
            }.onSuccess {
                toastCSuccess("删除成功")

                onPhotoRemoved()

                hideLoading()
            }.onError {
                toastCError("删除失败:${it.msg()}")

                hideLoading()
            }.start()
        }
    }

    /**
     * Removes the item and, once only the add tile is left, returns to the empty state with the
     * add view and notice shown and the grid hidden; the visibility check stops this from
     * repeating.
     */
    private fun onPhotoRemoved(index: Int) {
        bookContentAdapter?.delete(index)

        checkCommitBtnState()

        if ((bookContentAdapter?.itemCount ?: 0) > 1) {
            return
        }

        if (binding.uploadBookContentVAddContent.isVisible()) {
            return
        }

        binding.uploadBookContentTvNotice.text = "请尽量保证上传的页面清晰、水平、完整"
        binding.uploadBookContentVAddContent.visible()
        binding.uploadBookContentRvBookContent.gone()
    }

    /**
     * Same as the overload above, but removes the position stored in currentPhotoIndex.
     */
    private fun onPhotoRemoved() {
        bookContentAdapter?.delete(currentPhotoIndex)

        checkCommitBtnState()

        if ((bookContentAdapter?.itemCount ?: 0) > 1) {
            return
        }

        if (binding.uploadBookContentVAddContent.isVisible()) {
            return
        }

        binding.uploadBookContentTvNotice.text = "请尽量保证上传的页面清晰、水平、完整"
        binding.uploadBookContentVAddContent.visible()
        binding.uploadBookContentRvBookContent.gone()
    }

    /**
     * The page number is read from the adapter before the new item is appended, so it counts only
     * the pages already in the grid.
     */
    private fun onPhotoTaken(imageFilePath: String) {
        bookContentAdapter?.appendAndNotify(BookContent().apply {
            val nextPage = bookContentAdapter?.nextPage() ?: 0

            path = imageFilePath
            page = nextPage
        })

        onPhotoAdded()
    }

    /**
     * Pages are numbered with a local counter because the adapter is updated only once, after the
     * loop. If nextPage() returns 5, three paths get pages 5, 6 and 7. The counter asks the
     * adapter again only while it is 0 or below.
     */
    private fun onPhotosTaken(imageFilePath: List<String>) {
        val bookContents = ArrayList<BookContent>()

        var nextPage = 0
        imageFilePath.forEach { path ->
            bookContents.add(BookContent().apply {
                if (nextPage <= 0) {
                    nextPage = bookContentAdapter?.nextPage() ?: 0
                }

                this.path = path
                page = nextPage
                Logger.d("bookContent.page=${page}")
                nextPage += 1
            })
        }
        // Appending all pages in one call refreshes the grid once.
        bookContentAdapter?.appendAndNotify(bookContents)

        onPhotoAdded()
    }

    /**
     * Asks for camera permission with an explanatory notice, then opens the camera screen with
     * photo detection on; the returned image arrives under request code 10087.
     */
    private fun takePhoto() {
        PermissionManager.requestPermissionForCameraWithNoticeV2(this, "拍摄书籍内容，用于录入您想要上传的书籍资料，需要开启<font color = '#FF0000'>相机权限</font>。", "拍摄书籍内容") {
            Intent(this, TakePhotoActivity::class.java).apply {
                putExtra("photo_detect", true)
            }.run {
                startActivityForResult(this, 10087)
            }
        }
    }

    /**
     * Only RESULT_OK results are handled here; others go to the superclass. 10087 appends one new
     * page, 10088 appends a list of pages, and 10089 hands the image to the open replacement
     * preview. The single-image cases accept either "IMAGE_FILE" or the first entry of
     * "IMAGE_FILES", and an empty result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10087 -> {
                    val imageFilePath = data?.getStringExtra("IMAGE_FILE") ?: data?.getStringArrayListExtra("IMAGE_FILES")?.firstOrNull() ?: ""
                    if (imageFilePath.isNotEmpty()) {
                        onPhotoTaken(imageFilePath)
                    }
                }
                10088 -> {
                    val imageFilePaths = data?.getStringArrayListExtra("IMAGE_FILE_LIST") ?: ArrayList()

                    if (imageFilePaths.isNotEmpty()) {
                        onPhotosTaken(imageFilePaths)
                    }
                }
                10089 -> {
                    val imageFilePath = data?.getStringExtra("IMAGE_FILE") ?: data?.getStringArrayListExtra("IMAGE_FILES")?.firstOrNull() ?: ""
                    if (imageFilePath.isNotEmpty()) {
                        photoPreviewDialog2?.onPhotoCaptured(imageFilePath)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sends BookUploadedEvent on close only when a page was replaced; this covers the append path,
     * whose final commit sends no event itself.
     */
    override fun onDestroy() {
        if (uploadBookContentChanged) {
            EventBusHelper.send(BookUploadedEvent())
        }

        super.onDestroy()
    }
}
