package net.braberia.photo

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * 单图选择封装类
 * 基于 Android Photo Picker，注册 PickVisualMedia 契约。
 *
 * 注意：
 *   - 必须在 Activity/Fragment 初始化时调用 launch()（即调用 registerForActivityResult）
 *   - 不能在按钮点击等事件中动态调用，否则抛 IllegalStateException
 *   - 每次调用都会注册一个新的 Launcher，不要在循环中重复调用
 */
internal object SinglePhotoPicker {

    /** Activity 版本 */
    fun launch(
        activity: AppCompatActivity,
        onResult: (List<Uri>) -> Unit
    ) {
        // Each call registers a new launcher, so it must run before the activity is STARTED. A
        // null Uri from a cancelled pick becomes an empty list.
        val launcher = activity.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri -> onResult(if (uri != null) listOf(uri) else emptyList()) }
        launcher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    /** Fragment 版本 */
    fun launch(
        fragment: Fragment,
        onResult: (List<Uri>) -> Unit
    ) {
        // A fragment accepts registration only until it is past CREATED, so call this during
        // fragment setup.
        val launcher = fragment.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri -> onResult(if (uri != null) listOf(uri) else emptyList()) }
        launcher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }
}
