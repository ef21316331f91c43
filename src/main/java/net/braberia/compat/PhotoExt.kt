/*
 * Extension helpers that turn picked images into compressed files and upload them. Uri.compress
 * works asynchronously through a listener and stores the returned bytes with save2File. The
 * compressSync variants block and return the output file directly. Failures in any of these become
 * null values rather than thrown exceptions. The upload helpers read or stream a file and report
 * through one callback that takes a url on success or a message on failure.
 */
package net.braberia.compat

import android.graphics.Bitmap
import android.net.Uri
import com.draravik.kirino.Kirino
import com.draravik.kirino.OnCompressListener
import com.fenledex.jj.app.MyApp
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import net.pellazo.base.utils.AliOSSManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The file is named by the current millisecond, so two saves in the same millisecond target the
 * same file, and the later write replaces the earlier one; any IO error gives null.
 */
fun ByteArray.save2File(): File? {
    return try {
        val dir = FileManager.innerCacheDir("book_cover_cip_content_dir")
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        file.writeBytes(this)
        file
    } catch (e: Throwable) {
        null
    }
}

fun Uri.compress(callback: (File?, String?) -> Unit) {
    Kirino
        .with(MyApp.getAppContext())
        .quality(90)
        .load(this)
        .compressListener(object : OnCompressListener<ByteArray> {
            override fun onSuccess(result: ByteArray?) {
                // A null byte result or a failed save reaches the callback as a null file with no
                // message; only onError supplies a message.
                callback.invoke(result?.save2File(), null)
            }

            override fun onError(e: Throwable) {
                callback.invoke(null, e.message)
            }

            override fun onStart() {
            }
        })
        .start()

}


/**
 * Blocks until compression at quality 80 ends, which is why ImagePicker calls it inside a
 * TaskManager task; a non-File result or any thrown error gives null.
 */
fun Uri.compressSync(): File? {
    return try {
        Kirino
            .with(MyApp.getAppContext())
            .load(this)
            .asFile()
            .quality(80)
            .build()
            .startSync() as? File?
    } catch (e: Throwable) {
        null
    }

}

/**
 * Same steps as the Uri version, but loads from an existing file.
 */
fun File.compressSync(): File? {
    return try {
        Kirino
            .with(MyApp.getAppContext())
            .load(this)
            .asFile()
            .quality(80)
            .build()
            .startSync() as? File?
    } catch (e: Throwable) {
        null
    }

}

fun File.upload2OSS(callback: (url: String?, msg: String?) -> Unit) {
    // The whole file is read into memory, because the bytes themselves are passed to the OSS
    // upload; a read failure is reported before any upload starts.
    val filePath = try {
        this.readBytes()
    } catch (e: Throwable) {
        null
    }
    if (filePath == null) {
        callback.invoke(null, "read photo error")
        return
    }
    AliOSSManager.getInstance().upload(filePath, { url ->
        callback.invoke(url, null)
    }, { msg ->
        callback.invoke(null, msg)
    })
}

fun File.upload(callback: (url: String?, msg: String?) -> Unit) {
    val coverBody = try {
        // Builds a multipart part under the field "fileList" with the fixed name img.jpg and a
        // JPEG media type; any failure here is reported without a network call.
        val requestFile = this.asRequestBody("image/jpeg".toMediaType())
        MultipartBody.Part.createFormData("fileList", "img.jpg", requestFile)
    } catch (e: Throwable) {
        null
    }
    if (coverBody == null) {
        callback.invoke(null, "building request error")
        return
    }
    // The request is subscribed and unsubscribed on the io scheduler, and results are delivered on
    // Android's main thread, so callback runs there.
    HttpManagerNew
        .getInstance()
        .getHttpService()
        .upload2(coverBody, "needbook")
        // 订阅发生在子线程
        .subscribeOn(Schedulers.io())
        // 取消订阅发生在子线程
        .unsubscribeOn(Schedulers.io())
        // 观察在主线程
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : CommonSubscriber<String>() {

            override fun success(img: String?) {
                // A null server result is passed on as an empty string, so callers recognise
                // success by the null message rather than by the url.
                callback.invoke(img ?: "", null)
            }

            override fun error(e: Throwable?) {
                // An error without a message falls back to "unknown error".
                callback.invoke(null, e?.message ?: "unknown error")
            }

        })
}

/**
 * A null bitmap is ignored instead of being recycled.
 */
fun Bitmap?.recycleSafely() {
    this?.recycle()
}
