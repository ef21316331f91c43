/*
 * Fetches a request configuration once, then turns local images into enhanced Base64 images with
 * one HTTP call per image. preInit stores the application context and fetches a RequestJson.
 * applyRequestJson fills two stacks: function names and request items. enhanceImage pops one of
 * each under the shared lock and builds a JSON body from the item, the function and the image. It
 * sends the body synchronously and reads the Base64 result. The function stack and its expiry are
 * written to SharedPreferences after every change, so a restarted process can reload them.
 */
package com.taltetia.kt.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.Stack
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 图片增强管理器
 *
 * - [preInit]：拉取 RequestJson，初始化 [functionStack]（function 名）与 [reqStack]（RequestItem，含 body/headers/url）。
 *   增强请求方法取 [RequestJson.method]（默认 POST）。cache_time 秒内重复 preInit 只更新 reqs，不覆盖 functions。
 * - [enhanceImage]：从两栈各 pop 一条，用 body + headers 请求 url，body.inputConfigs 中 nature_high_definition 换为 function。
 */
object ImageEnhanceManager {
    /** 无 `cache_time` 或非正数时的默认有效期 */
    var cacheValidDurationMs: Long = 10 * 60 * 1000L

    private const val PLACEHOLDER = "nature_high_definition"
    private const val PREFS_NAME = "image_enhance_manager"
    private const val KEY_FUNCTIONS = "cached_functions"
    private const val KEY_EXPIRE_AT = "cached_expire_at"

    private const val CACHE_TIME_SECONDS_THRESHOLD = 1_000_000L

    /** 将 RequestJson.cache_time（秒）转为与 [expireAt]、System.currentTimeMillis 同一时间轴的有效期毫秒数 */
    private fun normalizeCacheTimeToMs(raw: Long?): Long = when {
        // A missing or non-positive value falls back to cacheValidDurationMs, which is 600000 by
        // default; otherwise seconds become milliseconds, e.g. 300 becomes 300000.
        raw == null || raw <= 0L -> cacheValidDurationMs
        else -> raw * 1000L
    }

    private val gson = Gson()

    /**
     * Built lazily, so no client exists until the first enhanceImage call reaches the network
     * step.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Guards functionStack, reqStack and expireAt; both stacks are replaced or popped only while
     * holding it.
     */
    private val lock = Any()

    private var functionStack = Stack<String>()

    private var reqStack = Stack<RequestItem>()

    private var expireAt = 0L

    @Volatile
    private var currentMethod = "POST"

    @Volatile
    private var initialized = false

    @Volatile
    private var appContext: Context? = null

    /**
     * 从拉取的 [RequestJson] 填充栈（逆序入栈以保持原顺序）。
     * - functions：仅当缓存过期或栈为空时重载并写盘；未过期且栈有数据时只更新 reqs
     * - reqs：每次合格拉取后都重建
     */
    internal fun applyRequestJson(request: RequestJson) {
        // Before preInit has stored a context there are no preferences to use, so the payload is
        // ignored.
        val ctx = appContext ?: return
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        synchronized(lock) {
            val now = System.currentTimeMillis()
            // A null or blank method falls back to POST.
            currentMethod = request.method?.takeIf { it.isNotBlank() } ?: "POST"
            val reqList = request.reqs.orEmpty()
            // Pushing in reverse puts the first list element on top: for reqs [A, B, C], the next
            // three pops return A, then B, then C.
            reqStack = Stack<RequestItem>().apply {
                reqList.asReversed().forEach { push(it) }
            }
            // After a process restart the in-memory stack is empty, so persisted functions and
            // their expiry are loaded before deciding whether to reload.
            if (functionStack.isEmpty()) {
                restoreFunctionsFromPrefs(prefs)
            }
            // expireAt starts at 0 and restored entries lacking an expiry also read 0, so the
            // first payload always reloads functions.
            val shouldReloadFunctions = now >= expireAt || functionStack.isEmpty()
            if (shouldReloadFunctions) {
                val fnList = request.functions.orEmpty()
                // An empty functions list from the server leaves the current stack and expireAt
                // untouched.
                if (fnList.isNotEmpty()) {
                    functionStack = Stack<String>().apply {
                        fnList.asReversed().forEach { push(it) }
                    }
                    val ttlMs = normalizeCacheTimeToMs(request.cache_time)
                    expireAt = now + ttlMs
                    persistFunctions(prefs, functionStack, expireAt)
                }
            }
            // Usable only when both stacks hold data; enhanceImage checks this flag before taking
            // the lock.
            initialized = reqStack.isNotEmpty() && functionStack.isNotEmpty()
        }
    }

    private fun asJsonObjectOrNull(element: JsonElement): JsonObject? {
        // Returns an object only for a string primitive whose trimmed text starts with "{" and
        // parses as a JSON object; any other value, or a parse error, gives null.
        if (!element.isJsonPrimitive || !element.asJsonPrimitive.isString) return null
        val text = element.asString.trim()
        if (!text.startsWith("{")) return null
        return try {
            JsonParser.parseString(text).asJsonObject
        } catch (_: Exception) {
            null
        }
    }

    /**
     * pop 一条 function 与 RequestItem 发起增强请求，取响应中的 `data.ImageInfo[0].ImageBase64`。
     *
     * @param imageFile 本地图片，将转为 base64 data URI 写入请求体的 `dataBase64` 字段
     * @return 成功为接口返回的 Base64 字符串，失败为 [Result.failure]
     */
    fun enhanceImage(imageFile: File): Result<String> {
        // A null context means preInit was never called.
        val ctx = appContext ?: return Result.failure(IllegalStateException("请先调用 preInit()"))

        if (!initialized) return Result.failure(IllegalStateException("未初始化或数据为空，请先调用 preInit()"))

        if (!imageFile.exists()) {
            return Result.failure(IOException("图片文件不存在: ${imageFile.absolutePath}"))
        }

        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val pair = synchronized(lock) {
            // Exhausted stacks clear the flag, so canProcess reports false until a new payload
            // refills them.
            if (functionStack.isEmpty() || reqStack.isEmpty()) {
                initialized = false
                return@synchronized null
            }
            if (reqStack.peek().url.isNullOrBlank()) {
                // An item without url cannot be sent, so only it is dropped and the function stays.
                reqStack.pop()
                return Result.failure(IllegalStateException("请求 url 为空"))
            }
            // One function and one request item are always consumed together. The remaining
            // functions are persisted at once, so used ones are not restored after a restart.
            val fn = functionStack.pop()
            val reqItem = reqStack.pop()
            persistFunctions(prefs, functionStack, expireAt)
            fn to reqItem
        } ?: return Result.failure(IllegalStateException("functions 或 reqs 已用尽，请重新调用 preInit()"))

        val (functionOption, reqItem) = pair
        val targetUrl = reqItem.url?.takeIf { it.isNotBlank() }
            ?: return Result.failure(IllegalStateException("请求 url 为空"))

        // Reading the file, network errors, non-2xx codes and a missing result all become
        // Result.failure here rather than being thrown.
        return runCatching {
            // The body is copied, so the RequestItem's own JsonObject is left unchanged.
            val requestBody = (reqItem.body?.deepCopy() ?: JsonObject()).apply {
                addProperty("dataBase64", toBase64DataUri(imageFile))
                get("inputConfigs")?.let { ic ->
                    // inputConfigs 为 JSON 对象字符串时写入 function_option，否则按字符串替换占位符
                    val parsed = asJsonObjectOrNull(ic)
                    // For example, "{\"a\":1}" becomes "{\"a\":1,\"function_option\":\"fn\"}",
                    // still stored as a string. A plain string has the placeholder replaced. Any
                    // other JSON value is left as it is.
                    when {
                        parsed != null -> {
                            parsed.addProperty("function_option", functionOption)
                            addProperty("inputConfigs", parsed.toString())
                        }

                        ic.isJsonPrimitive && ic.getAsJsonPrimitive().isString -> {
                            val raw = ic.getAsString()
                            addProperty(
                                "inputConfigs",
                                raw.replace(PLACEHOLDER, functionOption),
                            )
                        }
                    }
                }
            }

            val requestBuilder = Request.Builder().url(targetUrl).apply {
                // Each header is a "Name: value" line split at the first colon, so "Auth: a:b"
                // gives name Auth and value "a:b". Lines with no colon, or with a colon first, are
                // skipped.
                reqItem.headers?.forEach { line ->
                    val idx = line.indexOf(':')
                    if (idx > 0) {
                        val name = line.substring(0, idx).trim()
                        val value = line.substring(idx + 1).trim()
                        if (name.isNotEmpty()) addHeader(name, value)
                    }
                }
            }
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val body = requestBody.toString().toRequestBody(mediaType)
            // Unknown methods are sent as POST. GET is sent without the body, because OkHttp does
            // not allow a body on GET.
            when (currentMethod.uppercase(Locale.ROOT)) {
                "PUT" -> requestBuilder.put(body)
                "PATCH" -> requestBuilder.patch(body)
                "DELETE" -> requestBuilder.delete(body)
                "GET" -> requestBuilder.get()
                else -> requestBuilder.post(body)
            }

            // execute blocks the calling thread, so enhanceImage must not run on the Android main
            // thread. use closes the response.
            httpClient.newCall(requestBuilder.build()).execute().use { response ->
                val json = if (response.isSuccessful) {
                    response.body?.string().orEmpty()
                } else {
                    throw IOException("HTTP ${response.code} ${response.message}")
                }
                // The raw response text is put into the error message to help with diagnosis.
                parseImageBase64(json) ?: throw IllegalStateException("响应中未取到 ImageBase64: $json")
            }
        }
    }

    /**
     * Reads the volatile flag without the lock, so it can change right after it returns.
     */
    fun canProcess(): Boolean = initialized

    /**
     * Clears memory state and every key in this preferences file. appContext is kept, so a later
     * preInit result can be applied again.
     */
    fun reset() {
        synchronized(lock) {
            functionStack = Stack()
            reqStack = Stack()
            expireAt = 0L
            currentMethod = "POST"
            initialized = false
            appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                ?.edit()?.clear()?.apply()
        }
    }

    private fun persistFunctions(prefs: SharedPreferences, stack: Stack<String>, expireAt: Long) {
        // ArrayList(stack) copies the elements in Stack iteration order, bottom to top.
        prefs.edit()
            .putString(KEY_FUNCTIONS, gson.toJson(ArrayList(stack)))
            .putLong(KEY_EXPIRE_AT, expireAt)
            .apply()
    }

    private fun restoreFunctionsFromPrefs(prefs: SharedPreferences) {
        // A missing key, unreadable JSON or an empty list leaves the stack and expireAt unchanged.
        val raw = prefs.getString(KEY_FUNCTIONS, null) ?: return
        try {
            val list = gson.fromJson<List<String>>(raw, object : TypeToken<List<String>>() {}.type)
            if (list.isNullOrEmpty()) return
            functionStack = Stack<String>().apply {
                list.asReversed().forEach { push(it) }
            }
            // The expiry is read only once a list has loaded. A missing value reads 0, which
            // counts as expired.
            expireAt = prefs.getLong(KEY_EXPIRE_AT, 0L)
        } catch (_: Exception) {
        }
    }

    private fun parseImageBase64(json: String): String? {
        return try {
            // Follows data.ImageInfo[0].ImageBase64. A missing step, an empty array, a wrong
            // element type (which throws and is caught) or a blank value all give null.
            JsonParser.parseString(json)
                .asJsonObject
                .getAsJsonObject("data")
                ?.getAsJsonArray("ImageInfo")
                ?.takeIf { it.size() > 0 }
                ?.get(0)
                ?.asJsonObject
                ?.get("ImageBase64")
                ?.asString
                ?.takeIf { it.isNotBlank() }
        } catch (_: Exception) {
            null
        }
    }

    private fun toBase64DataUri(file: File): String {
        // The whole file is read into memory. NO_WRAP keeps the Base64 on one line for the JSON
        // string.
        val bytes = file.readBytes()
        val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        return "data:${guessMimeType(file.name)};base64,$base64"
    }

    private fun guessMimeType(fileName: String): String {
        // No dot gives an empty extension. That case and unknown extensions are sent as
        // image/jpeg; "photo.PNG" gives image/png.
        return when (fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)) {
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "bmp" -> "image/bmp"
            "heic", "heif" -> "image/heic"
            else -> "image/jpeg"
        }
    }

    /**
     * The context is stored before the request starts, so applyRequestJson can read preferences
     * when the result arrives.
     */
    fun preInit(context: Context, finished: ((Boolean) -> Unit) = {}) {
        appContext = context.applicationContext
        HttpManagerNew.getInstance().getHttpService().scanRequestData()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscriber<RequestJson>() {
                override fun success(result: RequestJson?) {
                    if (result != null) {
                        // Runs on the main thread because of observeOn; a null result still
                        // reports true but leaves all state unchanged.
                        applyRequestJson(result)
                    }
                    finished.invoke(true)
                }

                override fun error(e: Throwable?) {
                    // On failure the stacks and flag keep whatever values they had before.
                    finished.invoke(false)
                }

            })
    }
}
