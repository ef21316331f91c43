/*
 * Wraps the activity's album picker: each entry point asks openAlbumGlobal for up to maxCount
 * items and hands the caller a list of strings. The compressing variants turn each picked item
 * into a compressed file path with the blocking compressSync. They queue that work on TaskManager
 * and post the finished list back through HandlerUtils. V2 also shows the activity's loading
 * indicator around that work.
 */
package net.pellazo.compat

import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.util.HandlerUtils
import com.fenledex.jj.util.TaskManager
import net.braberia.photo.PhotoPickerManager

/**
 * 一个简单的上层接口封装
 */
object ImagePicker {

    fun openAlbum(
        ctx: BaseActivity<*>,
        maxCount: Int,
        success: ((uris: MutableList<String>) -> Unit),
        error: (msg: String) -> Unit
    ) {
        // Each picked item is turned into its string form, so the caller receives URI strings, not
        // file paths.
        ctx.openAlbumGlobal(maxCount) { uris ->
            success.invoke(uris.map { it.toString() }.toMutableList())
        }
    }

    fun openAlbumWithCompress(
        ctx: BaseActivity<*>,
        maxCount: Int,
        success: ((files: List<String>) -> Unit),
        error: (msg: String) -> Unit
    ) {
        ctx.openAlbumGlobal(maxCount) { urls ->
           if (urls.isEmpty()) {
               // An empty selection answers at once with an empty list and queues no compression
               // task.
               success.invoke(mutableListOf())
           } else {
               TaskManager.getInstance().addTask {
                   // Items whose compression fails give null and are dropped, so the list can be
                   // shorter than the selection.
                   val files = urls.mapNotNull { url -> url.compressSync()?.absolutePath }
                   HandlerUtils.getInstance().post {
                       success.invoke(files)
                   }
               }
           }
        }
    }

    fun openAlbumWithCompressV2(
        ctx: BaseActivity<*>,
        maxCount: Int,
        success: ((files: List<String>) -> Unit)
    ) {
        ctx.openAlbumGlobal(maxCount) { urls ->
            if (urls.isEmpty()) {
                success.invoke(mutableListOf())
            } else {
                ctx.showCurrentLoading()
                TaskManager.getInstance().addTask {
                    val files = urls.mapNotNull { url -> url.compressSync()?.absolutePath }
                    HandlerUtils.getInstance().post {
                        // The indicator is hidden before success runs, so the callback never sees
                        // it still showing.
                        ctx.hideCurrentLoading()
                        success.invoke(files)
                    }
                }
            }
        }
    }

}
