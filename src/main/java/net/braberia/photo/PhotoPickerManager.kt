/*
 * Builds one picker launcher per limit at construction (single pick for 1, multiple pick for 2
 * through 9) and keeps them in a map keyed by that limit. openAlbum clamps the requested count,
 * stores the listener and launches the matching launcher. Each launcher's callback hands its Uris
 * to the stored listener and then clears it, so only one pick can be pending. The manager observes
 * the activity's lifecycle and drops the listener on destroy.
 */
package net.braberia.photo

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 图片选择管理器
 * <p>
 * 抽离重复的 ActivityResultLauncher 注册逻辑，支持多次复用、自动适配生命周期、防泄漏
 *
 */
class PhotoPickerManager(private val activity: AppCompatActivity) : DefaultLifecycleObserver {

    /** 选择结果回调 */
    fun interface OnPhotoPickedListener {
        fun onResult(uris: List<Uri>)
    }

    // 缓存所有选图Launcher，避免重复创建
    private val launcherMap = mutableMapOf<Int, ActivityResultLauncher<PickVisualMediaRequest>>()
    /**
     * Only one pending listener is kept, so a second openAlbum before the first result replaces
     * the first caller, who then gets nothing.
     */
    private var currentListener: OnPhotoPickedListener? = null

    /**
     * registerForActivityResult throws once the activity is STARTED, so the manager must be
     * created during or before onCreate.
     */
    init {
        // 自动注册所有选图类型
        registerAllLaunchers()
        // 绑定生命周期，自动释放资源
        activity.lifecycle.addObserver(this)
    }

    /**
     * 注册所有选图Launcher
     * 1张 = 单选，2~9张 = 多选
     */
    private fun registerAllLaunchers() {
        // 1. 单张选图
        launcherMap[1] = activity.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            val list = if (uri != null) listOf(uri) else emptyList()
            currentListener?.onResult(list)
            // Cleared after delivery so a later result reaches no caller unless openAlbum has set
            // a new listener.
            currentListener = null
        }

        // 2. 多张选图：2~9
        for (max in 2..9) {
            launcherMap[max] = activity.registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(max)
            ) { uris ->
                currentListener?.onResult(uris)
                currentListener = null
            }
        }
    }

    /**
     * 打开相册选图
     * @param maxCount 最大图片数（1~9）
     * @param listener 结果回调
     */
    fun openAlbum(maxCount: Int = 1, listener: OnPhotoPickedListener) {
        // For example, 12 becomes 9 and 0 becomes 1, which match the keys registered in init.
        val count = maxCount.coerceIn(1, 9)
        currentListener = listener

        val launcher = launcherMap[count] ?: run {
            listener.onResult(emptyList())
            currentListener = null
            return
        }

        launcher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    /** 清空当前回调 */
    fun clearListener() {
        currentListener = null
    }

    /** 手动释放资源 */
    fun destroy() {
        clearListener()
        activity.lifecycle.removeObserver(this)
    }

    /** 生命周期销毁自动释放 */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After this, a result that arrives late finds no listener and is dropped.
        destroy()
    }
}
