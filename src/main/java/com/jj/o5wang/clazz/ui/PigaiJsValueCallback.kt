/*
 * Supplies the ValueCallback<String> used for script results; its value may be null.
 */
package com.jj.o5wang.clazz.ui

import android.webkit.ValueCallback

// 忽略脚本返回值
class PigaiJsValueCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
    }
}
