/*
 * Uploads a new cover image for a book and remembers the resulting URL per user. Each upload
 * overload turns its input into bytes and sends them as one multipart part; a non-empty string
 * reply is treated as the cover URL and passed to saveBookCover, and only after that second
 * request succeeds is the URL written to MMKV under a key built from the current uid, bookid and
 * id2. getUploadedCover and updateBookCover read that store to swap covers into fetched book
 * details, while keys ending in "_dialog" hold a timestamp that limits a dialog to once per day.
 */
package com.taltetia.kt.utils

import android.graphics.Bitmap

import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.bean.bookdetail.BookDetail
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import com.fenledex.jj.util.BitmapUtils
import com.taltetia.common.parent.utils.UserManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

object BookCoverManagerV2 {
    
    /**
     * Shared store for every key below; because calls go through ?., a null store turns saves into
     * no-ops and lookups into the fallback URL.
     */
    private val mmkv = MMKVWrapper.with("id_book_cover")
    /**
     * Converts the bitmap with BitmapUtils.bitmap2Bytes2 and forwards it, so all three overloads
     * share the byte-array upload path.
     */
    fun uploadBookCover(cover: Bitmap, bookid: String, id2: String, onFinish: (success: Boolean, error: String?) -> Unit) {
        val bs = BitmapUtils.bitmap2Bytes2(cover)
        uploadBookCover(bs!!,bookid, id2,onFinish)
    }

    /**
     * Reads the whole file at path cover into memory first; a missing or unreadable file throws
     * here on the caller's thread, before any request starts and before onFinish is called.
     */
    fun uploadBookCover(cover: String, bookid: String, id2: String, onFinish: (success: Boolean, error: String?) -> Unit) {
        val byteArray = File(cover).readBytes()
        uploadBookCover(byteArray,bookid, id2,onFinish)
    }

    fun uploadBookCover(cover: ByteArray, bookid: String, id2: String, onFinish: (success: Boolean, error: String?) -> Unit) {
        // Wraps the full array (offset 0, length cover.size) as the request body, labelled
        // image/jpeg whatever the source was.
        val body = cover.toRequestBody(
            "image/jpeg".toMediaType(),
            0, cover.size
        )
        // 起别名
        val fileName = "img.jpg"
        // 上传
        val part = MultipartBody.Part.createFormData("fileList", fileName, body)
        // The request runs on the io scheduler and results are observed on the main thread, so
        // onFinish runs on the main thread.
        HttpManagerNew.getInstance().httpService
            .uploadWithFullUrl2(part, "changecover")
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<String>(){
                override fun success(result: String?) {
                    // A null or empty reply counts as failure with the "NULL" marker; otherwise
                    // the returned string is the URL handed to the save step.
                    if (result.isNullOrEmpty()) {
                        onFinish.invoke(false, "上传失败:NULL")
                    }else {
                        saveBookCover(bookid, id2, result,onFinish)
                    }
                }

                override fun error(e: Throwable?) {
                    onFinish.invoke(false, "上传失败:${ExceptionUtil.getMessageFromExceptionSafely(e)}")
                }
            })
    }

    /**
     * Second step of an upload: the local cache is written only after the server accepts coverUrl,
     * so a failed save leaves getUploadedCover returning whatever was stored before.
     */
    private fun saveBookCover(bookid: String, id2: String, coverUrl: String, onFinish: (success: Boolean, error: String?) -> Unit) {
        HttpManagerNew.getInstance().httpService
            .saveBookCover(bookid, id2, coverUrl)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<Any>() {
                override fun success(result: Any?) {
                    saveBookCoverToLocal(bookid, id2, coverUrl)
                    onFinish.invoke(true, null)
                }

                override fun error(e: Throwable?) {
                    onFinish.invoke(false, "保存失败:${ExceptionUtil.getMessageFromExceptionSafely(e)}")
                }
            })
    }
    private fun saveBookCoverToLocal(bookid: String, id2: String, coverUrl: String) {
        // Example: uid 7, bookid "b1", id2 "v2" gives key "7_b1_v2", so covers uploaded by one
        // user are not found for another user on the same device.
        val key = "${UserManager.getInstance().getUid()}_${bookid}_${id2}"
        mmkv?.saveString(key, coverUrl)
    }
    fun getUploadedCover(bookid: String, id2: String, originalUrl:String): String {
        val key = "${UserManager.getInstance().getUid()}_${bookid}_${id2}"
        return mmkv?.decodeString(key) ?: originalUrl
    }
    /**
     * Edits the detail in place; a stored URL replaces both cover and cover_big, and the old cover
     * is kept in originalCover first.
     */
    fun updateBookCover(bookdetail: BookDetail?) {
        if (bookdetail == null) return
        bookdetail.books?.forEach { volume ->
            volume?.volumes?.forEach { book ->
                val bookid = book.id
                val id2 = book.id2
                // Passing "" as the fallback makes an empty result mean "nothing uploaded", so
                // books without a stored URL are left untouched.
                val uploadCover = getUploadedCover(bookid, id2, "")
                if (uploadCover.isNotEmpty()) {
                    book.originalCover = book.cover
                    book.cover = uploadCover
                    book.cover_big = uploadCover
                }
            }
        }

    }

    /**
     * Stores the current time under the cover key plus "_dialog", which canShowDialog compares
     * against.
     */
    fun showDialog(bookid: String, id2: String) {
        val now = System.currentTimeMillis()
        val key = "${UserManager.getInstance().getUid()}_${bookid}_${id2}_dialog"
        mmkv?.encode(key, now)
    }

    fun canShowDialog(bookid: String, id2: String): Boolean {
        val now = System.currentTimeMillis()
        val key = "${UserManager.getInstance().getUid()}_${bookid}_${id2}_dialog"
        // With no record the default 0 makes the difference huge, so the dialog can be shown.
        val lastShowTime = mmkv!!.decodeLong(key, 0L)
        // Strictly greater: shown at 10:00, exactly 86,400,000 ms later the result is still false
        // and turns true one millisecond after.
        return now - lastShowTime > SHOW_INTERVAL
    }

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    private const val SHOW_INTERVAL = 24 * 60 * 60 * 1000L
}
