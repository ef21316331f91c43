/*
 * Wraps feedback requests in callback-style methods: each one starts a request on the caller's
 * CoroutineScope through Coroutines.async, unwraps the service response with parse(), and reports
 * the outcome to an optional OnRequestListener. On success the listener gets either a placeholder
 * object or a freshly built item list; on error it gets the text from e.msg(). The methods share
 * no state beyond the HttpManager instance, and each chain attaches its success and error handlers
 * before calling start().
 */
package com.jj.o5wang.bookinfo.helper

import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.Coroutines
import com.jj.o5wang.bookinfo.FeedbackItemV2
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import kotlinx.coroutines.CoroutineScope
import net.pellazo.base.utils.msg
import retrofit2.http.Field

/**
 * Stateless singleton, so its methods can be called from anywhere that has a scope to run in.
 */
object FeedbackHelper {

    /**
     * 喜欢 不喜欢评价
     *
     * @param id 评价ID
     */
    fun like(
            scope : CoroutineScope,
            id:Int,
            listener: OnRequestListener<Any>?
    ){
        // The parsed response is discarded; only whether the call completes or throws matters.
        Coroutines.async(scope) { HttpManager.instance.apiService().likeFeedback(id).parse() }
                .onSuccess {
                    // A new Any() stands in for the result because callers only need the success
                    // signal.
                    listener?.onSuccess(Any())
                }
                .onError { e ->
                listener?.onFailure(e.msg())
            }
                .start()
    }


    fun postFeedback(
            scope : CoroutineScope,
            @Field("bookid") bookId: String?,
            @Field("id2") bookId2: String?, @Field("reason") reason: String?,
            @Field("page") page: Int,
            @Field("imgs") imgs: String?,
            @Field("typeid") typeid: Int,
            @Field("answer_url") answer_url: String?,
            @Field("text_type") text_type: Int,
            @Field("score") score: Int,
            @Field("gift_type") gift_type: Int,
            @Field("nickname") nickname: String?,
            @Field("answer_type") answer_type: Int,
            @Field("timuid") timu_id: String?,
            listener: OnRequestListener<Any>?
    ) {
        // Each nullable String is replaced with "" before the call, while Int fields pass through
        // unchanged, so a null bookId is sent as an empty string.
        Coroutines.async(scope) { HttpManager.instance.apiService().postFeedbackV4( (bookId ?: ""), (bookId2 ?: ""), (reason ?: ""), page, (imgs ?: ""), typeid, (answer_url ?: ""),text_type,score, gift_type, (nickname ?: ""),answer_type, (timu_id ?: "")).parse() }
                .onSuccess {
                    listener?.onSuccess(Any())
                }
                .onError { e ->
                listener?.onFailure(e.msg())
            }
                .start()

    }

    /**
     * Same as the overload above without timu_id; it goes through postFeedbackV3 instead.
     */
    fun postFeedback(
            scope : CoroutineScope,
            @Field("bookid") bookId: String?,
            @Field("id2") bookId2: String?, @Field("reason") reason: String?,
            @Field("page") page: Int,
            @Field("imgs") imgs: String?,
            @Field("typeid") typeid: Int,@Field("answer_url") answer_url: String?,@Field("text_type") text_type: Int,@Field("score") score: Int,@Field("gift_type") gift_type: Int,@Field("nickname") nickname: String?,
            @Field("answer_type") answer_type : Int,
            listener: OnRequestListener<Any>?){

        Coroutines.async(scope) { HttpManager.instance.apiService().postFeedbackV3( (bookId ?: ""), (bookId2 ?: ""), (reason ?: ""), page, (imgs ?: ""), typeid, (answer_url ?: ""),text_type,score, gift_type, (nickname ?: ""),answer_type).parse() }
                .onSuccess {
                    listener?.onSuccess(Any())
                }
                .onError { e ->
                listener?.onFailure(e.msg())
            }
                .start()
    }


    /**
     * Drops answer_type as well and calls postFeedbackV2, so all three overloads differ only in
     * trailing fields and endpoint.
     */
    fun postFeedback(
            scope : CoroutineScope,
            @Field("bookid") bookId: String?,
            @Field("id2") bookId2: String?, @Field("reason") reason: String?,
            @Field("page") page: Int,
            @Field("imgs") imgs: String?,
            @Field("typeid") typeid: Int,@Field("answer_url") answer_url: String?,@Field("text_type") text_type: Int,@Field("score") score: Int,@Field("gift_type") gift_type: Int,@Field("nickname") nickname: String?,
            listener: OnRequestListener<Any>?){

        Coroutines.async(scope) { HttpManager.instance.apiService().postFeedbackV2( (bookId ?: ""), (bookId2 ?: ""), (reason ?: ""), page, (imgs ?: ""), typeid, (answer_url ?: ""),text_type,score, gift_type, (nickname ?: "")).parse() }
                .onSuccess {
                    listener?.onSuccess(Any())
                }
                .onError { e ->
                listener?.onFailure(e.msg())
            }
                .start()
    }



    /**
     * Fetches the feedback item list using feedbackItemsV2 with no argument.
     */
    fun feedbackItems(
            scope : CoroutineScope,
            listener: OnRequestListener<List<FeedbackItemV2>?>?){
        Coroutines.async(scope) { HttpManager.instance.apiService().feedbackItemsV2().parse() }
                .onSuccess { data ->
                    val list : MutableList<FeedbackItemV2> = arrayListOf()
                    // A null payload becomes an empty list, so on success the listener always
                    // receives a non-null list.
                    if(data!=null){
                        list.addAll(data)
                    }
                    listener?.onSuccess(list)
                }
                .onError { e ->
                listener?.onFailure(e.msg())
            }
                .start()
    }

    /**
     * Same as feedbackItems but passes 3 to feedbackItemsV2; null handling and callbacks are
     * identical.
     */
    fun feedbackItemsV2(
            scope : CoroutineScope,
            listener: OnRequestListener<List<FeedbackItemV2>?>?){
        Coroutines.async(scope) { HttpManager.instance.apiService().feedbackItemsV2(3).parse() }
                .onSuccess { data ->
                    val list : MutableList<FeedbackItemV2> = arrayListOf()
                    if(data!=null){
                        list.addAll(data)
                    }
                    listener?.onSuccess(list)
                }
                .onError { e ->
                listener?.onFailure(e.msg())
            }
                .start()
    }


}
