package net.braberia.photo

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * 统一图片选择入口
 *
 * 根据 maxCount 自动路由到 [SinglePhotoPicker] 或 [MultiPhotoPicker]，
 * 调用方无需感知底层差异。
 *
 * 用法（Activity）：
 *   PhotoPicker.launch(this) { uris -> }       // maxCount=1，单图
 *   PhotoPicker.launch(this, 5) { uris -> }    // maxCount=5，多图
 *
 * 用法（Fragment）：
 *   PhotoPicker.launch(this) { uris -> }
 *   PhotoPicker.launch(this, 9) { uris -> }
 *
 * onResult 统一回调 List<Uri>（单图时列表长度最多为 1）。
 */
object PhotoPicker {

    /** Activity 版本 */
    fun launch(
        activity: AppCompatActivity,
        maxCount: Int = 1,
        onResult: (List<Uri>) -> Unit
    ) {
        // Clamp to 1..100, e.g. 0 -> 1 and 150 -> 100, so a zero or negative count still opens the
        // single picker.
        val count = maxCount.coerceIn(1, 100)
        // Exactly one goes to the single picker because the multiple-pick contract rejects a limit
        // of 1.
        if (count == 1) SinglePhotoPicker.launch(activity, onResult)
        else MultiPhotoPicker.launch(activity, count, onResult)
    }

    /** Fragment 版本 */
    fun launch(
        fragment: Fragment,
        maxCount: Int = 1,
        onResult: (List<Uri>) -> Unit
    ) {
        val count = maxCount.coerceIn(1, 100)
        if (count == 1) SinglePhotoPicker.launch(fragment, onResult)
        else MultiPhotoPicker.launch(fragment, count, onResult)
    }
}
