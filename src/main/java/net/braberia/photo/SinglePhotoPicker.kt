package net.braberia.photo

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.UUID

/**
 * 单图选择封装类
 * 基于 Android Photo Picker，注册 PickVisualMedia 契约。
 *
 * 注意：
 *   - 可在按钮点击等事件中调用 launch()：Launcher 直接注册到 Activity 的 ActivityResultRegistry，不受生命周期状态限制
 *   - 每次调用都会注册一个新的 Launcher，收到结果后注销，不要在循环中重复调用
 */
internal object SinglePhotoPicker {

    /** Activity 版本 */
    fun launch(
        activity: AppCompatActivity,
        onResult: (List<Uri>) -> Unit
    ) {
        // Each call registers a new launcher on the registry, which takes it in any lifecycle state,
        // and unregisters it once its result arrives. A null Uri from a cancelled pick becomes an
        // empty list.
        lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>
        launcher = activity.activityResultRegistry.register(
            "photo_picker_" + UUID.randomUUID(), ActivityResultContracts.PickVisualMedia()
        ) { uri -> launcher.unregister(); onResult(if (uri != null) listOf(uri) else emptyList()) }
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
        // Registered on the host activity's registry, as the activity version does, so it may run
        // after the fragment is past CREATED.
        lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "photo_picker_" + UUID.randomUUID(), ActivityResultContracts.PickVisualMedia()
        ) { uri -> launcher.unregister(); onResult(if (uri != null) listOf(uri) else emptyList()) }
        launcher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }
}
