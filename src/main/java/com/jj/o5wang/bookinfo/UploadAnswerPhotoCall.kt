/*
 * Uploads one prepared multipart photo under the answer feedback tag and returns the parsed reply,
 * which may be null.
 */
package com.jj.o5wang.bookinfo

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import okhttp3.MultipartBody

class UploadAnswerPhotoCall(private val photo: MultipartBody.Part) {


   suspend operator fun invoke():String?{

        val uploadWithFullUrl = HttpManager.getInstance().apiService().uploadWithFullUrl(
            photo,
            "answer_feedback_v2_answer"
        )

        return parse(uploadWithFullUrl)
    }

}
