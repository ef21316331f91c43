/*
 * Uploads a batch of homework photos one at a time to OSS, then submits their URLs together with
 * the book parameters in a single request. Callers call init and initParams, fill imgs and
 * uploadImgs, then call uploadHomeworkInfo. Each entry in uploadImgs moves from an empty string
 * (pending) to a URL or "error". Once every entry is settled, errors lead to a retry dialog and a
 * clean set leads to the final request. A successful request saves a wait time per page, posts a
 * refresh event and reports true through the callback.
 */
package com.jj.o5wang.add_question

import android.annotation.SuppressLint
import android.graphics.PointF
import com.jj.common.utils.showRetryDialog
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.remedial.util.EventBusHelper
import com.fenledex.jj.util.ToastUtil
import com.taltetia.common.help.RefreshHomeworkStateEvent
import com.taltetia.common.help.RemainTimeHelper
import com.taltetia.common.homework.bean.NeedTime
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.msg
import org.json.JSONArray
import org.json.JSONObject

@SuppressLint("CheckResult")
object ZyjlHomeworkRecord4TempUploader {

    var bookid = 0
    var bookid2 = ""
    var subId = ""
    var typeid = 0
    var targetPage = -1         // 目标页面
    var bookname = ""

    var imgs = mutableListOf<String>()     // 所有待上传的照片
    /**
     * Values are an empty string while pending, "error" after a failed upload, and otherwise the
     * returned URL.
     */
    var uploadImgs =
            mutableMapOf<String, String>()    // 上传后的作业照片
    /**
     * Only the key is read here: it marks an image to send with nocrop 1. The point list is not
     * used in this object.
     */
    var failedImages = mutableMapOf<String, List<PointF>?>()  // 自动抠题失败的图片
    /**
     * Marks images sent with nocrop 2, which overrides nocrop 1 when an image is in both sets.
     */
    var thirdImages = mutableSetOf<String>()

    private var activityRefs: WeakReference<BaseActivity<*>>? = null
    /**
     * Within this object it is only ever invoked with -1 and -1 as the last two arguments.
     */
    private var callback: (Boolean, Long, Int) -> Unit = { _, _, _ -> }
    private var uploadingCallback: ((
        succeeCount: Int,
        failureCount: Int,
        successCount: Int
    ) -> Unit)? = null

    /**
     * Must run before uploading: without it, activityRefs is null, so no dialog is shown and the
     * final request is never sent.
     */
    fun init(act: BaseActivity<*>, callback: (Boolean, Long, Int) -> Unit) {
        activityRefs = WeakReference(act)
        this.callback = callback
    }

    /**
     * These values are sent with the final request. targetPage stays -1 until this is called.
     */
    fun initParams(
        bookid: Int,
        bookid2: String,
        subid: String,
        typeid: Int,
        page: Int,
        bookname: String
    ) {
        this.bookid = bookid
        this.bookid2 = bookid2
        subId = subid
        this.typeid = typeid
        this.targetPage = page
        this.bookname = bookname
    }

    fun addUploadingCallback(
        callback: ((
            succeeCount: Int,
            failureCount: Int,
            successCount: Int
        ) -> Unit)? = null
    ) {
        uploadingCallback = callback
    }

    /**
     * Clears only the image collections. Book parameters and callbacks are kept.
     */
    fun resetPendingUploadInfo() {
        imgs.clear()
        uploadImgs.clear()
        failedImages.clear()
        thirdImages.clear()
    }

    fun uploadHomeworkInfo() {
        uploadHomeworkPhotos()
    }

    private fun uploadHomeworkPhotos() {
        imgs.forEach {
            // Turns earlier failures back into pending entries so a retry uploads them again.
            if (uploadImgs[it] == "error") {
                uploadImgs[it] = ""
            }
        }
        // If nothing is pending, for example when uploadImgs is empty, the upload step is skipped.
        if (!uploadImgs.values.any { it.isEmpty() }) {
            uploadHomeworkInfoFinal()
            return
        }
        uploadHomeworkPhotoSequentially()
    }

    private fun uploadHomeworkPhotoSequentially() {
        // Takes a snapshot of the pending keys in map insertion order.
        uploadHomeworkPhoto(uploadImgs.filter { it.value.isEmpty() }.keys.toList(), 0)
    }

    private fun uploadHomeworkPhoto(
        filePaths: List<String>,
        index: Int = 0
    ) {
        if (filePaths.size == index) {
            checkHomeworkPhotoUploadStatus()
            return
        }
        val filePath = filePaths[index]

        // Reports the 1-based position, the pending count and the total count, e.g. 2, 3, 5 for
        // the second of 3 pending uploads out of 5 images.
        uploadingCallback?.invoke(
            index + 1,
            filePaths.size,
            uploadImgs.size
        )

        // The next upload starts only after this one succeeds or fails, so uploads never overlap.
        uploadHomeworkPhoto(filePath) {
            uploadHomeworkPhoto(filePaths, index + 1)
        }
    }

    private fun uploadHomeworkPhoto(
        filePath: String,
        end: () -> Unit
    ) {
        AliOSSManager.instance.upload(File(filePath).readBytes(), {
            uploadImgs[filePath] = it
            end()
        }, {
            uploadImgs[filePath] = "error"
            end()
        })
    }

    private fun checkHomeworkPhotoUploadStatus() {
        var suc = true
        var noerror = true

        for ((_, url) in uploadImgs) {
            if (url.isEmpty()) {
                suc = false
            }
            if (url == "error") {
                noerror = false
            }
        }

        // A decision is made only when no entry is empty. Any "error" leads to the dialog, whose
        // retry restarts the whole upload pass.
        if (suc) {
            if (noerror) {
                uploadHomeworkInfoFinal()
            } else {
                activityRefs?.get()?.run {
                    hideCurrentLoading()
                    showRetryDialog("作业图片处理失败",
                            "作业图片处理失败，是否重试(若多次失败，请切换网络再试)?",
                            { callback(false, -1, -1) },
                            {
                                showCurrentLoading()
                                uploadHomeworkPhotos()
                            })
                }
            }
        }
    }

    private fun uploadHomeworkInfoFinal() {
        val params = mutableMapOf<String, String>()

        // 整理图片数据
        val jsonArray = JSONArray()
        val i_bookid = "$bookid"
        val i_typeid = "$typeid"
        // Captured now so the success handler uses the image count at submit time. It includes
        // images that were skipped for having no URL.
        val p_imgSize = imgs.size
        imgs.forEach { id ->
            val url = uploadImgs[id]
            val failed = failedImages.containsKey(id)
            val third = thirdImages.contains(id)
            if (!url.isNullOrEmpty()) {
                val jsonObj = JSONObject().apply {
                    put("img", url)
                    if (failed) {
                        put("nocrop", 1)
                    }
                    if (third) {
                        put("nocrop", 2)
                    }
                }
                jsonArray.put(jsonObj)
            }
        }

        // The value is a JSON array in imgs order, e.g. [{"img":"url","nocrop":1}].
        params["img"] = jsonArray.toString()
        params["bookid"] = i_bookid
        params["id2"] = bookid2
        params["typeid"] = i_typeid
        params["page"] = "$targetPage"
        if (subId.isNotEmpty()) {
            params["subid"] = subId
        }

        // If the activity reference is missing or cleared, nothing is sent and the callback is not
        // invoked.
        activityRefs?.get()?.run {
            HttpManagerNew.getInstance()
                .getHttpService()
                .uploadHelpBookHomework(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonSubscriber<NeedTime>() {

                    override fun success(result: NeedTime?) {
                        ToastUtil.toastCS("上传成功!", true)
                        // Saves a wait time for each consecutive page starting at targetPage,
                        // defaulting to 20. With targetPage 5 and 3 images, pages 5, 6 and 7 are
                        // saved.
                        for (index in 0..(p_imgSize - 1)) {
                            RemainTimeHelper.saveTime(
                                    bookid,
                                    bookid2,
                                    typeid,
                                    targetPage + index,
                                    result?.waitfor ?: 20
                            )
                        }
                        // The second argument is the offset of the last page, e.g. 2 for 3 images.
                        EventBusHelper.post(
                            RefreshHomeworkStateEvent(
                                targetPage,
                                p_imgSize - 1,
                                result?.waitfor ?: 20
                            )
                        )
                        callback(true, -1, -1)
                    }

                    override fun error(exception: Throwable) {
                        // The loading calls resolve against the activity captured by the outer
                        // run, while the dialog uses the freshly dereferenced act. Retry resends
                        // only the final request.
                        activityRefs?.get()?.let { act ->
                            hideCurrentLoading()
                            act.showRetryDialog("作业图片处理失败",
                                    exception.msg() + "，是否重试(若多次失败，请切换网络再试)?",
                                    { callback(false, -1, -1) },
                                    {
                                        showCurrentLoading()
                                        uploadHomeworkInfoFinal()
                                    })
                        }
                    }
                })
        }

    }

}
