/*
 * Shows a remote image in an ImageView, using a cached copy first and downloading when needed.
 * load checks ImageCache first. If no cached copy exists, or the cached copy fails to load,
 * loadFromWeb fetches the URL with the shared OkHttp client inside a TaskManager task. It stores
 * the body with ImageCache.saveImage and then loads it back from the cache. Every outcome of the
 * download is posted to the main-looper handler, so Glide and the caller's callbacks run there.
 */
package com.taltetia.kt.utils.imagecache

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.util.TaskManager
import okhttp3.Request
import java.io.File

object ImageManager {

    /**
     * Handler on the main looper; loadFromWeb posts each of its results through it, because the
     * download itself runs inside a TaskManager task.
     */
    private val handler = Handler(Looper.getMainLooper())
    fun load(
        url: String,
        imageView: ImageView,
        success: () -> Unit,
        error: (String) -> Unit
    ) {
        if (ImageCache.exist(url)) {
            // Fall back to downloading when the cached file cannot be loaded
            ImageCache.loadImage(url, {
                Glide.with(imageView).load(it).into(imageView)
                success.invoke()
            }, {
                loadFromWeb(url, {
                    Glide.with(imageView).load(it).into(imageView)
                    success.invoke()
                }, {
                    error.invoke(it)
                })
            })
        } else {
            loadFromWeb(url, {
                Glide.with(imageView).load(it).into(imageView)
                success.invoke()
            }, {
                error.invoke(it)
            })
        }
    }

    private fun loadFromWeb(url: String, success: ((File?) -> Unit)? = null, error: ((String) -> Unit)? = null) {
        TaskManager.getInstance().addTask {
            val client = HttpManagerNew.getInstance().getmOkHttpClient()
            val request = Request.Builder().get().url(url).build()
            val kotlin = runCatching {
                // execute blocks the task, and use closes the response once the block ends, so
                // saveImage has to consume the byte stream inside this block, before the body is
                // closed.
                client.newCall(request).execute().use { newCall ->
                if (newCall.isSuccessful) {
                    val inputStream = newCall.body?.byteStream()
                    if (inputStream != null) {
                        ImageCache.saveImage(url, inputStream)
                        handler.post {
                            ImageCache.loadImage(url, {
                                success?.invoke(it)
                            }, {
                                error?.invoke(it)
                            })
                        }
                    } else {
                        handler.post {
                            error?.invoke("服务端返回空")
                        }
                    }
                } else {
                    handler.post {
                        error?.invoke("请求出错:code=${newCall.code}")
                    }
                }
                }
            }
            // Any exception thrown by the call, by reading the stream or by saveImage lands here
            // and is posted as an error carrying the exception message.
            kotlin.exceptionOrNull()?.let {
                handler.post {
                    error?.invoke("请求出错:${it.message}")
                }
            }
        }
    }
}
