package com.taltetia.kt

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * WebView IME（输入法）隔离辅助工具
 *
 * 不使用 adjustResize/usePerformResize 模式，直接操作容器 padding 与 WebView 分发，
 * 处理软键盘与底部导航栏占用的空间。
 *
 * 用法：
 * ```kotlin
 * class MainActivity : AppCompatActivity() {
 *     // 在 webView 初始化完成后调用即可
 *     private val imeHelper by lazy { WebViewImeInsetHelper.attach(this, webView, webView.parent as View) }
 *
 *     override fun onDestroy() {
 *         imeHelper.release()
 *         super.onDestroy()
 *     }
 * }
 * ```
 */
class WebViewImeInsetHelper private constructor(
    private val activity: Activity,
    private val webView: WebView,
    private val container: View
) {
    /**
     * Insets are never negative, so -1 forces the first pass to apply padding.
     */
    private var lastBottomInset = -1

    private val listener = OnApplyWindowInsetsListener { _, insets ->
        // 获取真实的 IME 和 NavBar 高度
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The larger value is used because the keyboard and nav bar overlap rather than stack. For
        // example, ime 800 and nav 48 give 800. With the keyboard hidden, ime 0 gives 48.
        val bottom = max(ime.bottom, navBar.bottom)

        // Padding is skipped when unchanged, which avoids a relayout on every dispatch.
        if (bottom != lastBottomInset) {
            lastBottomInset = bottom
            // 推移容器 padding，WebView 自然挤压大小
            container.setPadding(
                container.paddingLeft,
                container.paddingTop,
                container.paddingRight,
                bottom
            )
        }

        // 深拷贝：清理被 container 消费掉的 insets，不留给 WebView 再次处理
        val cleanInsets = WindowInsetsCompat.Builder(insets)
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.NONE)
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.NONE)
            .build()
        ViewCompat.onApplyWindowInsets(webView, cleanInsets)
        // The original insets are returned untouched; only the WebView gets the cleared copy.
        insets
    }

    private fun setupListener() {
        // This replaces any listener already set on the decor view.
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, listener)
    }

    fun release() {
        // This clears the decor view listener even if another caller set it after attach.
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView, null)
        container.setPadding(
            container.paddingLeft,
            container.paddingTop,
            container.paddingRight,
            0
        )
        // After reset, a later attach on the same container will always reapply padding.
        lastBottomInset = -1
    }

    companion object {
        /**
         * 一键挂载：将 IME 容器隔离内聚在此函数内部，调用者无需再手动 setOnApplyWindowInsetsListener 一遍
         */
        @JvmStatic
        fun attach(
            activity: Activity,
            webView: WebView,
            container: View
        ): WebViewImeInsetHelper {
            val helper = WebViewImeInsetHelper(activity, webView, container)
            helper.setupListener()
            return helper
        }
    }
}
