/*
 * Wraps the host activity's openAlbumGlobal picker so callers get the picked images through plain
 * Kotlin callbacks, as Uri objects, as their string forms or as compressed file paths. The
 * compressing variant queues its work on TaskManager and compresses each Uri with compressSync
 * from PhotoExt. It then posts the collected paths back through HandlerUtils before it invokes the
 * callback.
 */
package net.braberia.compat

import android.content.Intent
import android.net.Uri
import com.fenledex.jj.base.BaseActivityAdapter
import com.fenledex.jj.util.HandlerUtils
import com.fenledex.jj.util.TaskManager
import com.taltetia.zyjl.kotlin.KotlinBaseActivity
import net.braberia.photo.PhotoPickerManager

object ImagePicker {

    /**
     * 多图片选择器
     *
     * @param ctx   Activity
     * @param maxCount 数量
     * @param success 回调
     */
    fun openAlbumV2(ctx: BaseActivityAdapter, maxCount: Int, success: (MutableList<Uri>) -> Unit) {
        // The listener copies the read-only picker result into a new mutable list, so the callback
        // can edit it without changing the picker's list.
        ctx.openAlbumGlobal(maxCount, object : PhotoPickerManager.OnPhotoPickedListener {
            override fun onResult(uris: List<Uri>) {
                success.invoke(uris.toMutableList())
            }
        })
    }

    fun openAlbumV3(ctx: BaseActivityAdapter, maxCount: Int, success: (MutableList<String>) -> Unit, error: (String) -> Unit) {
        ctx.openAlbumGlobal(maxCount, object : PhotoPickerManager.OnPhotoPickedListener {
            override fun onResult(uris: List<Uri>) {
                // Uri strings, not file paths, are returned; for example, two picked images give
                // two toString values in the order they were picked.
                success.invoke(uris.map { it.toString() }.toMutableList())
            }
        })
    }

    fun openAlbumV3Kt(ctx: KotlinBaseActivity<*>, maxCount: Int, success: (MutableList<String>) -> Unit) {
        ctx.openAlbumGlobal(maxCount, object : PhotoPickerManager.OnPhotoPickedListener {
            override fun onResult(uris: List<Uri>) {
                success.invoke(uris.map { it.toString() }.toMutableList())
            }
        })
    }

    fun openAlbumWithCompressV2(ctx: BaseActivityAdapter, maxCount: Int, success: (MutableList<String>) -> Unit, error: (String) -> Unit={}) {
        ctx.openAlbumGlobal(maxCount, object : PhotoPickerManager.OnPhotoPickedListener {
            override fun onResult(urls: List<Uri>) {
                // An empty pick skips the task queue and answers at once with an empty list.
                if (urls.isEmpty()) {
                    success.invoke(mutableListOf())
                } else {
                    // 压缩
                    TaskManager.getInstance().addTask {
                        val list = mutableListOf<String>()
                        urls.forEach { uri ->
                            uri.compressSync()?.let {
                                list.add(it.absolutePath)
                            }
                        }
                        // success runs from the handler post, not on the task's thread.
                        HandlerUtils.getInstance().post {
                            success(list)
                        }
                    }
                }
            }
        })

    }

    fun commonGetSelectedImages(intent: Intent?): List<Uri> {
        return emptyList()
    }


}
