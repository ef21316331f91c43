/*
 * Click handler for an item's check icon, showing a success toast.
 */
package com.jj.compose2.test

import com.jj.common.utils.toastCSuccess

/**
 * 选中图标点击提示。
 */
internal object ClickItemCheckToast : () -> Unit {
    override fun invoke() {
        "点击item-Check".toastCSuccess()
    }
}
