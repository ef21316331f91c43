package net.braberia.photo

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.UUID

/**
 * 多图选择封装类
 * 基于 Android Photo Picker，注册 PickMultipleVisualMedia 契约。
 *
 * PickMultipleVisualMedia(maxItems) 的 maxItems 必须为：
 *   1. 严格大于 1
 *   2. 不超过 MediaStore.getPickImagesMaxLimit()
 *
 * 例：maxItems = 1 时抛异常，应改用 SinglePhotoPicker。
 *
 * 注意：
 *   - 不支持动态变更上限，每次 launch 注册独立 Launcher
 *   - 返回空 List 表示用户取消
 */
internal object MultiPhotoPicker {

    /** Activity 版本 */
    fun launch(
        activity: AppCompatActivity,
        maxCount: Int,
        onResult: (List<Uri>) -> Unit
    ) {
        // Registration runs on every call, on the registry, which takes it in any lifecycle state;
        // the launcher unregisters once its result arrives. maxCount must be greater than 1 or the
        // contract constructor throws.
        lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>
        launcher = activity.activityResultRegistry.register(
            "photo_picker_" + UUID.randomUUID(), ActivityResultContracts.PickMultipleVisualMedia(maxCount)
        ) { uris -> launcher.unregister(); onResult(uris) }
        // The callback receives an empty list when the user closes the picker without choosing.
        launcher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    /** Fragment 版本 */
    fun launch(
        fragment: Fragment,
        maxCount: Int,
        onResult: (List<Uri>) -> Unit
    ) {
        // Registered on the host activity's registry, so it may run after the fragment is past CREATED.
        lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "photo_picker_" + UUID.randomUUID(), ActivityResultContracts.PickMultipleVisualMedia(maxCount)
        ) { uris -> launcher.unregister(); onResult(uris) }
        launcher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }
}
