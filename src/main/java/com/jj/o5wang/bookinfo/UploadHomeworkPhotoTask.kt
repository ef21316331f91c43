/*
 * Uploads a homework photo read from a file path and reports the outcome to the feedback activity
 * through homeworkPhotoUploaded. run reads the bytes, wraps them as a JPEG form part named
 * fileList, shows loading and uploads on the caller's scope. The activity gets the parsed reply or
 * "error"; an empty file is reported with the path rather than the part.
 */
package com.jj.o5wang.bookinfo

import com.jj.common.utils.Coroutines
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import net.pellazo.camera.inner.FileUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadHomeworkPhotoTask(private val photo: Any?,private val activity: JiexiFeedbackActivity) {

    fun run(scope: CoroutineScope) {
        photo?.let {
            // Only a String photo, used as a file path, is uploaded; null or any other type does
            // nothing.
            if(photo is String) {
                val bytes = FileUtils.read(File(photo.toString()))!!
                // Nothing to upload: report the failure right away
                if(bytes.isEmpty()){
                    activity.homeworkPhotoUploaded(photo, "error");
                    return
                }
                activity. showLoading()
                val body = bytes.toRequestBody("image/jpeg".toMediaType(), 0, bytes.size)
                val part = MultipartBody.Part.createFormData("fileList", "img.jpg", body)
                Coroutines.async(scope) {
                    val uploadWithFullUrl = HttpManager.getInstance().apiService().uploadWithFullUrl(
                        part,
                        "answer_feedback_v2_homework"
                    )

                    parse(uploadWithFullUrl)
                }.onSuccess {
                    // A null parse result is reported like a failed request, with "error".
                    it?.let {
                        activity. homeworkPhotoUploaded(part, it)
                    } ?: let {
                        activity.  homeworkPhotoUploaded(part, "error")
                    }
                }.onError {
                    activity.  homeworkPhotoUploaded(part, "error")
                }.start()
            }
        }
    }
}
