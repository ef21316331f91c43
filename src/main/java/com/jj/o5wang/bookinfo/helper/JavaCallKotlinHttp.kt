/*
 * Turns calls on the shared API service from HttpManager into callbacks, so callers pass a
 * coroutine scope and success and error lambdas instead of suspending. Each function builds a
 * Coroutines.async block that runs parse on the service call, attaches onSuccess and onError, and
 * calls start last. A null parsed result reaches the error lambda as "NULL", while failures pass
 * the exception's msg() text.
 */
package com.jj.o5wang.bookinfo.helper

import com.jj.common.utils.Coroutines
import com.jj.o5wang.bookinfo.AnswerFeedbackInfo
import com.jj.o5wang.bookinfo.AnswerInfo2
import com.jj.o5wang.bookinfo.GiftInfo
import com.jj.o5wang.bookinfo.JiexiDetailInfo
import com.jj.o5wang.bookinfo.JiexiImg
import com.taltetia.common.homework.bean.OriginalBookContent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellazo.base.utils.msg
import net.pellazo.camera.inner.FileUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Field

/**
 * Reads the whole file at path file into memory before uploading, and forwards from to the service
 * unchanged.
 */
fun uploadImageWithFullUrl(scope: CoroutineScope, file: String, from: String, success: (String) -> Unit, error: (String) -> Unit) {
    scope.launch(Dispatchers.IO) {
        val byteArray = FileUtils.read(File(file))!!
        // An empty file never reaches the network, and because this branch runs on the IO
        // dispatcher the error lambda is switched onto the main dispatcher.
        if (byteArray.isEmpty()) {
            withContext(Dispatchers.Main) { error("NULL") }
        } else {
            val requestBody = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, byteArray.size)
            // The part always goes out under form field fileList with the name img.jpg and type
            // image/jpeg, whatever format the source file has.
            val part = MultipartBody.Part.createFormData("fileList", "img.jpg", requestBody)
            // The request runs in the launched coroutine's own scope, so it is a child of the
            // coroutine started on the caller's scope.
            Coroutines.async(this) {
                parse(HttpManager.instance.apiService().uploadWithFullUrl(part, from))
            }.onSuccess {
                // A null or empty URL string counts as failure and is reported as NULL.
                if (!it.isNullOrEmpty()) success(it) else error("NULL")
            }.onError { error(it.msg()) }.start()
        }
    }
}

fun answerFeedbackDetail(scope: CoroutineScope, bookid: Int, typeid: Int, success: (AnswerFeedbackInfo) -> Unit, error: (String) -> Unit) {
    Coroutines.async(scope) {
        parse(HttpManager.instance.apiService().answerFeedbackDetail(bookid, typeid))
    }.onSuccess {
        if (it != null) success(it) else error("NULL")
    }.onError { error(it.msg()) }.start()
}

fun fetchAnswerJiexiDetailByTimuidv2(scope: CoroutineScope, timuid: String, success: (JiexiDetailInfo) -> Unit, error: (String) -> Unit) {
    Coroutines.async(scope) {
        parse(HttpManager.instance.apiService().fetchAnswerJiexiDetailByTimuidv2(timuid))
    }.onSuccess {
        if (it != null) success(it) else error("NULL")
    }.onError { error(it.msg()) }.start()
}

fun fetchJiexiImgV2(scope: CoroutineScope, params: Map<String, String>, success: (JiexiImg) -> Unit, error: (String) -> Unit) {
    Coroutines.async(scope) {
        parse(HttpManager.instance.apiService().fetchJiexiImgV2(params))
    }.onSuccess {
        if (it != null) success(it) else error("NULL")
    }.onError { error(it.msg()) }.start()
}

/**
 * Null bookid, bookid2, typeid and img become empty strings before the request, so the service
 * always receives non-null values.
 */
fun uploadHelpBookHomework(scope: CoroutineScope, @Field("bookid") bookid: String?, @Field("id2") bookid2: String?, @Field("typeid") typeid: String?, @Field("page") page: Int, @Field("img") img: String?, success: (Int) -> Unit, error: (String) -> Unit) {
    Coroutines.async(scope) {
        parse(HttpManager.instance.apiService().uploadHelpBookHomework(bookid ?: "", bookid2 ?: "", typeid ?: "", page, img ?: ""))
    }.onSuccess {
        // Falls back to a wait time of 20 when the server returns no data
        success(it?.waitfor ?: 20)
    }.onError { error(it.msg()) }.start()
}

fun giftCount(scope: CoroutineScope, bookid: Int, typeid: Int, success: (GiftInfo) -> Unit, error: (String) -> Unit) {
    Coroutines.async(scope) {
        parse(HttpManager.instance.apiService().giftCount(bookid, typeid))
    }.onSuccess {
        // Only the total field of the parsed response is copied into a new GiftInfo.
        if (it != null) success(GiftInfo(it.total)) else error("NULL")
    }.onError { error(it.msg()) }.start()
}

fun getOriginalBookContent(scope: CoroutineScope, bookid: Int, typeid: Int, page: Int, success: (OriginalBookContent) -> Unit, error: (String) -> Unit) {
    Coroutines.async(scope) {
        parse(HttpManager.instance.apiService().getOriginalBookContent(bookid, typeid, page))
    }.onSuccess {
        if (it != null) success(it) else error("NULL")
    }.onError { error(it.msg()) }.start()
}

fun fetchAnswerV4(scope: CoroutineScope, bookid: Int, funcId: Int, success: (AnswerInfo2) -> Unit, error: (String) -> Unit) {
    Coroutines.async(scope) {
        parse(HttpManager.instance.apiService().fetchAnswerV4(bookid, funcId))
    }.onSuccess {
        if (it != null) success(it) else error("NULL")
    }.onError { error(it.msg()) }.start()
}

fun realAnswerUrl(scope: CoroutineScope, extra: String, success: (String) -> Unit, error: (String) -> Unit) {
    Coroutines.async(scope) {
        parse(HttpManager.instance.apiService().realAnswerUrl(extra))
    }.onSuccess {
        // Unlike the image upload, an empty string here still goes to success, and only null is
        // reported as NULL.
        if (it != null) success(it) else error("NULL")
    }.onError { error(it.msg()) }.start()
}
