/*
 * Uploads one photo part under a fixed upload category and returns the parsed server result, which
 * may be null.
 */
package com.jj.o5wang.bookinfo

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import okhttp3.MultipartBody

class PigaiPhotoUploader(private val photo: MultipartBody.Part) {

    suspend fun upload(): String? {
        val response = HttpManager.getInstance().apiService().upload(photo, "feedback_homework_analysis")
        return response.parse()
    }
}
