/*
 * Collects photos of a book's content pages, shows them in a three-column grid and a full-screen
 * pager, and uploads them with an optional cover and CIP image before saving the resulting URLs to
 * the server. New photos arrive in the static tempPhotos buffer and are moved into bookContents in
 * init or onResume. Saving runs as a callback chain: cover, then CIP, then OSS credential
 * prefetch, then the content images on the IO dispatcher, then the save request. bookContents is
 * the single ordered list: the pager reads it by index, and the grid holds a copy that must be
 * refreshed after each change.
 */
package com.jj.o5wang.upload_content

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.visible
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.needbook.adapter.BookContent
import com.jj.o5wang.upload_content.adapter.BookContentPhotoAdapter
import com.jj.o5wang.upload_content.ev.BookContentUploadedEvent
import com.jj.o5wang.utils.bookCip
import com.jj.o5wang.utils.bookCover
import com.jj.o5wang.utils.bookISBN
import com.jj.o5wang.utils.joinQQGroup
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangUploadContentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.msg
import net.pellazo.camera.ext.Homework2CameraActivity
import java.io.File

class UploadContentActivity : BaseActivity<ActivityO5wangUploadContentBinding>() {

    /**
     * True while the full-screen preview is shown; onBackPressed uses it to close the preview
     * instead of the activity.
     */
    private var currentIsShowingPreviewLayout = false

    /**
     * Gets a copy of bookContents through setDatas(toMutableList()), so changes to bookContents
     * show in the grid only after setDatas or deleteAndNotify is called.
     */
    private var photoAdapter: BookContentPhotoAdapter? = null

    private var photoPagerAdapter: PhotoPagerAdapter? = null

    /**
     * Holds server items and new local items in display order; a non-empty path marks a local item
     * and a non-empty url marks an uploaded one.
     */
    private var bookContents: MutableList<BookContent> = mutableListOf()

    companion object {

        // Lives in the companion, so it survives this activity being recreated; it is moved into
        // bookContents and then cleared in init, onResume and fetchUploadedPhotos.
        private val tempPhotos = mutableListOf<String>()

        fun appendNewPhotos(photos: List<String>) {
            tempPhotos.addAll(photos)
        }

    }

    /**
     * Non-empty means photos are added to an existing book: the uploaded photos are fetched first,
     * and saving sends only URLs that are new.
     */
    private var bookid = ""
    /**
     * Cover and CIP URLs stay set after a failed later step, so a retry skips uploading those
     * files again.
     */
    private var bookCoverUrl = ""
    private var bookCipUrl = ""

    /**
     * The server's items, kept apart so saveUploadedBookContents can leave their URLs out of the
     * request.
     */
    private val prevUploadedBookContents = mutableListOf<BookContent>()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun viewBind(layoutInflater: LayoutInflater) =
        ActivityO5wangUploadContentBinding.inflate(layoutInflater)

    /**
     * Runs only when tempPhotos has entries, such as on return from the camera; both adapters and
     * the counters are refreshed. The first onResume after init finds the buffer already drained.
     */
    override fun onResume() {
        super.onResume()
        if (tempPhotos.isNotEmpty()) {
            tempPhotos.forEach {
                bookContents.add(BookContent(path = it))
            }
            tempPhotos.clear()

            photoAdapter?.let {
                it.setDatas(bookContents.toMutableList())
                it.notifyDataSetChanged()
            }
            photoPagerAdapter?.notifyDataSetChanged()
            onBookContentUploadSizeChanged()
            initPreviewIndicator()
        }

    }

    override fun init() {
        // A missing extra becomes "", which takes the new-book path below.
        bookid = intent.getStringExtra("book_id") ?: ""
        //大图预览布局
        binding.uploadContentPreviewToolbarIvBack.onClick {
            //大图预览布局 左上角返回
            switchToPhotoListLayout()
        }


        //上传主布局 左上角返回
        binding.uploadContentToolbarIvBack.onClick {
            finish()
        }
        //删除图片
        binding.uploadContentVPreviewIvDelete.onClick {
            showDeleteDialog()
        }

        //初始化数据
        if (bookid.length > 0) {
            // The fetch merges tempPhotos and builds the adapters when it returns, so the adapters
            // are not built here.
            fetchUploadedPhotos()
        } else {
            // With no book id nothing is fetched: buffered photos are moved in and the grid and
            // pager are built at once.
            if (tempPhotos.isNotEmpty()) {
                tempPhotos.forEach {
                    bookContents.add(BookContent(path = it))
                }
                tempPhotos.clear()
            }
            initBookContent(bookContents)
            initPagerAdapter()
        }

        binding.uploadContentVTakePhoto.onClick {
            // Clears leftover paths so only photos appended after this point are merged when the
            // activity resumes.
            tempPhotos.clear()
            val intent = Intent(this, Homework2CameraActivity::class.java)
            intent.putExtra("action_type", 4)
            intent.putExtra("page_from", 1)
            startActivity(intent)
        }

        binding.uploadContentFlEmpty.onClick {
            tempPhotos.clear()
            val intent = Intent(this, Homework2CameraActivity::class.java)
            intent.putExtra("action_type", 4)
            intent.putExtra("page_from", 1)
            startActivity(intent)
        }

        binding.uploadContentVUpload.onClick {

            // Only items with a local path are new; if there are none,
            // nothing is sent.
            if (bookContents.any { it.path.isNotEmpty() } == false) {
                toastCError("请加点新图片吧")
                return@onClick
            }

            // Starts the chain; each step calls the next from its callbacks, so every later step
            // runs after the one before it ends.
            uploadBookCoverAndCip()

        }
        binding.uploadContentIvAddQq.onClick {
            openQQGroup()
        }

        //配置加群
        val configModel = ConfigManager.fetchConfigInternal()
        // The add-group button is shown only when the config has a qqun entry; openQQGroup checks
        // the same thing again.
        if (configModel?.qqun != null) {
            binding.uploadContentIvAddQq.visible()
        } else {
            binding.uploadContentIvAddQq.gone()
        }

    }

    /**
     * 依次上传cover & cip
     */
    private fun uploadBookCoverAndCip() {

        uploadBookCover()


    }

    private fun uploadBookCover() {
        // The cover is uploaded only when its path is set, the file exists and no URL was stored
        // before. A failed upload leaves the URL empty and still goes on to the CIP, so the cover
        // never blocks the content upload.
        val cover = bookCover
        if (cover.isNotEmpty() && File(cover).exists() && bookCoverUrl.isEmpty()) {
            showLoading("上传封面中")
            AliOSSManager.getInstance().upload(File(cover).readBytes(), {
                bookCoverUrl = it ?: ""
                uploadBookCip()
            }, {
                bookCoverUrl = ""
                uploadBookCip()
            })
        } else {
            uploadBookCip()
        }
    }

    private fun uploadBookCip() {
        val cip = bookCip
        // Same rule as the cover: upload once when the file exists, and go on to the credential
        // step whether or not it worked.
        if (cip.isNotEmpty() && File(cip).exists() && bookCipUrl.isEmpty()) {
            showLoading("上传CIP中")
            AliOSSManager.getInstance().upload(File(cip).readBytes(), {
                bookCipUrl = it ?: ""
                initOSSBeforeUpload()
            }, {
                bookCipUrl = ""
                initOSSBeforeUpload()
            })
        } else {
            initOSSBeforeUpload()
        }
    }

    private fun openQQGroup() {
        val configModel = ConfigManager.fetchConfigInternal()
        // Falls back to "" when the config or its key is missing; the join runs only when qqun is
        // present.
        val qqgroup = configModel?.qqun?.key ?: ""
        if (configModel?.qqun != null) {
            joinQQGroup(this, qqgroup)
        }
    }

    /**
     * 上传前初始化阿里服务
     */
    private fun initOSSBeforeUpload() {
        showLoading("预处理中")
        // A success goes on to the content upload; a failure hides the loading state and ends the
        // chain, keeping any cover or CIP URL for a retry.
        AliOSSManager.getInstance().prefetchOssCredential({
            //初始化OSS成功 去上传图片
            uploadBookContent()
        }, {
            //初始化失败
            hideLoading()
            toastCError("处理失败:$it")
        })
    }

    /**
     * 上传书的内容
     */
    private fun uploadBookContent() {

        Logger.d("uploadBookContent,bookContents.size = ${bookContents.size}")
        // Logs the pending items only; this loop changes nothing.
        bookContents.forEach {
            if (it.url.isEmpty() && it.path.length > 0) {
                val msg = "存在未上传的图片 = ${it.path},url=${it.url},${it.json()}"
                Logger.d(msg)

            }

        }

        // Only new items with a local path and no url yet are uploaded.
        val needUploadList = bookContents.filter { it.path.isNotEmpty() && it.url.isEmpty() }

        //开始上传
        launch(Dispatchers.IO) {
            // Runs on IO; the progress callback switches to Main for the dialog. current is
            // zero-based, so the second of three images shows "2/3". An empty list returns no
            // failures at once.
            val uploadResultError =
                uploadImagesWithProgress(needUploadList) { current, total, model ->
                    withContext(Dispatchers.Main) {
                        showLoading("图片上传进度:${current + 1}/${total}")
                    }
                }
            withContext(Dispatchers.Main) {
                // Only a full success saves. Items that did upload keep their url, so a retry
                // filters them out and sends just the failed ones.
                if (uploadResultError.isEmpty()) {
                    //全部上传成功了
                    saveUploadedBookContents()
                } else {
                    toastCError("有${uploadResultError.size}张图片上传失败，请重试!")
                    hideLoading()
                }
            }
        }

    }

    /**
    * 保存收集
    */
    fun saveUploadedBookContents() {

        // With a book id only URLs not already on the server are sent: previous [a, b] and current
        // [a, b, c] give imgs [c]. Without one every URL in bookContents is sent.
        val hashMap = mutableMapOf<String, String>()
        if (bookid.length > 0) {
            hashMap["id"] = bookid
            val imgs = prevUploadedBookContents.map { it.url }
                .let { old ->
                    bookContents.map { it.url }.filter { old.contains(it).not() }

                }
            hashMap["imgs"] = imgs.json()
        } else {
            hashMap["imgs"] = bookContents.map { it.url }.json()
        }
        // Cover, CIP and ISBN are added only when non-empty, so a missing file leaves its key out
        // of the request.
        if (bookCoverUrl.length > 0) {
            hashMap["cover"] = bookCoverUrl
        }
        if (bookCipUrl.length > 0) {
            hashMap["cip"] = bookCipUrl
        }
        if (bookISBN.isNotEmpty()) {
            hashMap["isbn"] = bookISBN
        }

        showLoading("保存中")
        // On success the event is sent, and the shared bookISBN, bookCover and bookCip values are
        // reset so the next book starts empty before the activity closes.
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().addNeedBookContent(hashMap).parse()
        }
            .onSuccess {
                EventBusHelper.send(BookContentUploadedEvent())
                hideLoading()
                toastCSuccess("保存成功！")
                bookISBN = ""
                bookCover = ""
                bookCip = ""

                finish()
            }
            .onError {
                hideLoading()
                // On error the uploaded URLs stay on the models, so pressing upload again goes
                // straight to saving for those items.
                toastCError("保存失败:${it.msg()}")
            }
            .start()
    }


    /**
     * 批量上传图片（带进度回调）
     * @param needUploadList 待上传的图片列表
     * @param onProgress 进度回调：(当前索引, 总数, 当前图片)
     * @return 上传失败的图片列表
     */
    suspend fun uploadImagesWithProgress(
        needUploadList: List<BookContent>,
        onProgress: (suspend (Int, Int, BookContent) -> Unit)? = null
    ): List<BookContent> {
        val successList = mutableListOf<BookContent>()
        val failList = mutableListOf<BookContent>()

        val totalCount = needUploadList.size
        Logger.d("uploadImagesWithProgress,needUploadList.size = ${needUploadList.size}")
        // Images are uploaded one at a time in list order, and progress is reported before each
        // upload begins.
        needUploadList.forEachIndexed { index, model ->
            try {
                // 更新进度
                onProgress?.invoke(index, totalCount, model)

                // 执行上传


                val byteArray = try {
                    // A file that can't be read counts as failed, and return@forEachIndexed moves
                    // on to the next item.
                    File(model.path).readBytes()
                } catch (e: Exception) {
                    Logger.d("readBytes() Error:${e.msg()}")
                    failList.add(model)
                    return@forEachIndexed
                }

                // uploadSync returns either the URL or a text starting with "ERROR", so the prefix
                // is how failure is detected.
                val imageUrlOrError =
                    AliOSSManager.getInstance().uploadSync(byteArray)
                if (imageUrlOrError.startsWith("ERROR")) {
                    Logger.d("uploadSync() Error:${imageUrlOrError}")
                    failList.add(model)
                } else {
                    Logger.d("uploadSync() Success")
                    // filter keeps the same BookContent objects, so this sets the url on the item
                    // inside bookContents and in the grid's copy.
                    model.url = imageUrlOrError
                    successList.add(model)
                }

            } catch (e: Exception) {
                Logger.d("Error[Final]:${e.msg()}")
                failList.add(model)
            }

        }


        // Only failures are returned; an empty list means every item in the input got a url.
        return failList
    }


    /**
     * 获取已上传的照片
     */
    private fun fetchUploadedPhotos() {
        showLoading("获取数据中")
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().fetchNeedBookContent(bookid).parse()
        }
            .onSuccess { list ->
                if (tempPhotos.isNotEmpty()) {
                    bookContents.addAll(tempPhotos.map { BookContent(path = it) })
                    tempPhotos.clear()
                }
                // Server items go into both lists; prevUploadedBookContents lets saving skip their
                // URLs.
                if (!list.isNullOrEmpty()) {
                    bookContents.addAll(list)
                    prevUploadedBookContents.addAll(list)
                }
                initBookContent(bookContents)
                initPagerAdapter()
                hideLoading()
            }
            .onError {
                // On error the screen is still built from local items, so the user can keep adding
                // photos.
                hideLoading()
                toastCError("获取数据失败:${it.msg()}")
                initBookContent(bookContents)
                initPagerAdapter()
            }
            .start()

    }

    /**
     * 初始化
     */
    private fun initBookContent(photos: List<BookContent>) {
        // The first call creates the grid adapter and its layout manager; later calls only replace
        // the adapter's copy of the list.
        if (photoAdapter == null) {
            photoAdapter = BookContentPhotoAdapter()?.apply {
                setDatas(photos.toMutableList())
                setOnItemClickListener(object : GenericAdapter.OnItemClickListener<BookContent> {
                    override fun onItemClick(it: BookContent, position: Int) {
                        onPhotoClicked(it, position)
                    }
                })


            }
            binding.uploadContentRv.adapter = photoAdapter
            binding.uploadContentRv.layoutManager = GridLayoutManager(this, 3)
        } else {
            photoAdapter?.setDatas(photos.toMutableList())
            photoAdapter?.notifyDataSetChanged()
        }
        onBookContentUploadSizeChanged()
    }

    /**
     * URL大小发生改变
     */
    private fun onBookContentUploadSizeChanged() {

        // Counts the grid items that already have a url, e.g. two server photos and three new
        // local ones show 2.
        val successUrlSize = photoAdapter?.datas?.count { it.url.length > 0 } ?: 0
        binding.uploadContentVUploadTvCount.text = "${successUrlSize}"

        // Uses bookContents, not the grid's copy, to choose between the grid and the empty
        // placeholder.
        if (bookContents.isEmpty()) {
            binding.uploadContentRv.gone()
            binding.uploadContentFlEmpty.visible()
        } else {
            binding.uploadContentRv.visible()
            binding.uploadContentFlEmpty.gone()
        }

    }

    private fun switchToPreviewLayout() {
        currentIsShowingPreviewLayout = true
        binding.uploadContentVPreviewRoot.visible()
        binding.uploadContentVUploadRoot.gone()

        initPreviewIndicator()
    }

    private fun switchToPhotoListLayout() {
        currentIsShowingPreviewLayout = false
        binding.uploadContentVPreviewRoot.gone()
        binding.uploadContentVUploadRoot.visible()
    }

    override fun onBackPressed() {
        if (currentIsShowingPreviewLayout) {
            switchToPhotoListLayout()
        } else {
            super.onBackPressed()
        }
    }

    private fun onPhotoClicked(photo: BookContent, index: Int) {
        switchToPreviewLayout()
        // Grid and pager positions match because both come from bookContents in the same order.
        binding.uploadContentVPreviewVp.currentItem = index
        initPreviewIndicator()
    }

    /**
     * Built once after the data first loads; later changes only call notifyDataSetChanged on this
     * adapter.
     */
    private fun initPagerAdapter() {
        photoPagerAdapter = PhotoPagerAdapter()
        binding.uploadContentVPreviewVp.adapter = photoPagerAdapter
        binding.uploadContentVPreviewVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                initPreviewIndicator()
            }

        })

    }

    /**
     * Shows a one-based page number with the total, e.g. item 0 of 5 shows "1" and "/5".
     */
    private fun initPreviewIndicator() {
        val currentIndex = binding.uploadContentVPreviewVp.currentItem
        binding.uploadContentVPreviewTvCount.text = "/${bookContents.size}"

        binding.uploadContentVPreviewTvIndex.text = "${currentIndex + 1}"
    }


    private fun showDeleteDialog() {
        DialogFactory.notice()
            .htmlMessage("确认删除该页图片吗？")
            .leftButton("取消", null)
            .rightButtonColor(Color.parseColor("#FF6666"))
            .rightButton("确定") {
                // Confirming deletes the page that is currently selected in the pager.
                deleteOnPage()
            }
            .show(this)
    }

    /**
     * Removes the item from bookContents, the pager and the grid's separate list so all three stay
     * aligned by index, then recounts the preview and leaves it once no page is left.
     */
    private fun deleteOnPage(index: Int) {
        bookContents.removeAt(index)
        // bookContents must shrink before this call, because getCount reads its size while the
        // pager rebuilds.
        photoPagerAdapter?.notifyDataSetChanged()
        photoAdapter?.deleteAndNotify(index)
        onBookContentUploadSizeChanged()
        if (bookContents.isEmpty()) {
            switchToPhotoListLayout()
        }
        initPreviewIndicator()
    }

    private fun deleteOnPage() {
        // Reads the page before any request; getOrNull returns with no action when the list is
        // empty.
        val currentIndex = binding.uploadContentVPreviewVp.currentItem
        val model = bookContents.getOrNull(currentIndex) ?: return

        // A non-empty id marks a server item: it is deleted remotely first and removed locally
        // only if that works. Local-only items are removed at once.
        if (model.id.isNotEmpty()) {
            showLoading("删除中")
            Coroutines.async(this) {
                HttpManager.getInstance().apiService().deleteNeedBookContent(model.id).parse()
            }
                .onSuccess {
                    toastCSuccess("删除成功")
                    // Uses the index read before the request, so changing the page during the
                    // request does not change which item is removed.
                    deleteOnPage(currentIndex)
                    hideLoading()
                }
                .onError {
                    toastCError("删除失败:${it.msg()}")
                    hideLoading()
                }
                .start()
        } else {
            deleteOnPage(currentIndex)
        }
    }

    /**
     * Reads bookContents directly, so its page count always matches the list when
     * notifyDataSetChanged is called.
     */
    inner class PhotoPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return bookContents.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_o5wang_vp_book_content_photo, container, false)
            val iv = itemView.findViewById<ImageView>(R.id.item_vp_book_content_photo_iv_photo)
            val vLoading = itemView.findViewById<View>(R.id.item_vp_book_content_photo_v_loading)

            val model = bookContents[position]
            // A local path is shown if present, otherwise the server url.
            val imgOrUrl = model.path.let {
                if (it.length == 0) model.url else it
            }

            Glide.with(iv).load(imgOrUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The spinner is hidden both when the load fails and when it succeeds;
                        // returning false lets Glide set the image or the error drawable itself.
                        vLoading?.visibility = View.INVISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        vLoading?.visibility = View.INVISIBLE
                        return false
                    }

                })
                .into(iv)

            container.addView(itemView)
            return itemView
        }

        override fun getItemPosition(@NonNull `object`: Any): Int {
            // POSITION_NONE makes the pager rebuild all its pages on each notify, so pages after a
            // deleted item move back one index and show the right image.
            return POSITION_NONE

        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Each page is its own inflated view, so a page matches its key only when they are the
         * same object.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
