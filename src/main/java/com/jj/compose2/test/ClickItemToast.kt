/*
 * Click handler for a list item, showing a success toast.
 */
package com.jj.compose2.test

import com.jj.common.utils.toastCSuccess

/**
 * item 点击提示。
 */
internal object ClickItemToast : () -> Unit {
    override fun invoke() {
        "点击item".toastCSuccess()
    }
}
