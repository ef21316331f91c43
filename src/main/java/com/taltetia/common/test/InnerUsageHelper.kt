/*
 * Builds and reads small JSON string maps that QR codes carry to open pages inside the app. The
 * gen*Json methods put an "action" key plus string parameters into a map and serialize it with the
 * shared Gson. genQrBitmap turns that JSON into an image. When a code is scanned,
 * checkInnerUsageQr parses the text back into a map and keeps it only if "action" is present.
 * toTargetPage then picks the activity from that action and copies the parameters into intent
 * extras. The shared instance is created lazily under a lock.
 */
package com.taltetia.common.test

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.google.gson.reflect.TypeToken
import com.fenledex.jj.act.AnswerDetail2Activity
import com.fenledex.jj.act.BookDetailNewNewActivity
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.taltetia.common.base.utils.QRCode
import com.taltetia.common.homework.ui.HomeworkRecord3Activity

class InnerUsageHelper {
    fun isInnerUsageQr(qr: String?): Boolean {
        // True only when the text parses as a string map and that map contains an action key.
        return checkInnerUsageQr(qr) != null
    }

    // 解析二维码内容, 含有 action 字段时返回参数表, 否则返回 null
    fun checkInnerUsageQr(qr: String?): Map<String, String>? {
        // runCatching turns text that Gson cannot read as a string map into null instead of an
        // exception, so arbitrary QR content is simply rejected.
        return runCatching {
            qr?.let { HttpManagerNew.getInstance().gson.fromJson<Map<String,String>>(qr,type) }
        }.getOrNull()?.takeIf { it.containsKey("action") }
    }

    fun toTargetPage(ctx: Context, params: Map<String, String>): Boolean {
        // Returns false for a missing or unknown action, or when a required key is absent. Returns
        // true only after startActivity has been called.
        return when(params["action"]){
            "answer" -> params.run{
                // bookid, onlyid and typeid are required and page is optional. Non-numeric ids
                // become 0, so "bookid":"abc" sends shareid 0.
                val bookid = get("bookid") ?: return@run false
                val onlyId = get("onlyid") ?: return@run false
                val typeId = get("typeid") ?: return@run false
                val page = get("page")
                Intent(ctx,AnswerDetail2Activity::class.java).apply {
                    putExtra("shareid",bookid.toIntOrNull() ?: 0)
                    putExtra("only_id",onlyId)
                    putExtra("type_id",typeId.toIntOrNull() ?: 0)
                    putExtra("answer_index",page?.toIntOrNull() ?: 0)
                }.let {
                    ctx.startActivity(it)
                    true
                }
            }
            "bookdetail" -> params.run{
                // Both keys are required here. onlyid is passed as text and bookid as an int.
                val bookid = get("bookid") ?: return@run false
                val onlyId = get("onlyid") ?: return@run false
                Intent(ctx, BookDetailNewNewActivity::class.java).apply {
                    putExtra("only_id",onlyId)
                    putExtra("bookid2",bookid.toIntOrNull() ?: 0)
                }.let {
                    ctx.startActivity(it)
                    true
                }
            }
            "homework" -> params.run{
                // page is required. Unlike the answer case, a non-numeric page falls back to -1
                // rather than 0, and a missing timuid becomes an empty string.
                val bookid = get("bookid") ?: return@run false
                val page = get("page") ?: return@run false
                val typeId = get("typeid") ?: return@run false
                val timuId = get("timuid")
                Intent(ctx, HomeworkRecord3Activity::class.java).apply {
                    putExtra("type_id",typeId.toIntOrNull() ?: 0)
                    putExtra("book_id",bookid.toIntOrNull() ?: 0)
                    putExtra("page",page.toIntOrNull() ?: -1)
                    putExtra("timu_id",timuId ?: "")
                }.let {
                    ctx.startActivity(it)
                    true
                }
            }
            else -> false
        }
    }

    fun genQrBitmap(json: String): Bitmap? {
        return QRCode.createQRCode(json)
    }

    /**
     * page is written only when it is positive. The default 0 therefore omits the key, and
     * toTargetPage reads null and uses 0. A page of 3 produces "page":"3".
     */
    fun genAnswerPageJson(onlyid: String,bookId:Int,typeid:Int,page:Int = 0): String {
        return HashMap<String,String>().apply {
            put("action","answer")
            put("onlyid",onlyid)
            put("bookid",bookId.toString())
            put("typeid",typeid.toString())
            if (page > 0) put("page",page.toString())
        }.run {
            HttpManagerNew.getInstance().gson.toJson(this)
        }
    }

    /**
     * bookId is stored as given. toTargetPage converts it to an int later, with 0 as the fallback.
     */
    fun genBookDetailPageJson(onlyid: String,bookId: String):String{
        return HashMap<String,String>().apply {
            put("action","bookdetail")
            put("onlyid",onlyid)
            put("bookid",bookId)
        }.run {
            HttpManagerNew.getInstance().gson.toJson(this)
        }
    }

    fun genHomeworkAnalysisPageJson(bookId:Int,typeid:Int,page:Int,timuId:String?):String{
        return HashMap<String,String>().apply {
            put("action","homework")
            put("bookid",bookId.toString())
            put("typeid",typeid.toString())
            put("page",page.toString())
            // A null timuId leaves the key out, and the reader then substitutes an empty string.
            if(timuId!=null) put("timuid",timuId)
        }.run {
            HttpManagerNew.getInstance().gson.toJson(this)
        }
    }

    companion object {
        val instance: InnerUsageHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InnerUsageHelper() }
        /**
         * The TypeToken keeps the generic type, so Gson builds a Map<String, String> instead of
         * using the erased raw type.
         */
        private val type = object : TypeToken<Map<String, String>>() {}.type
    }
}
