/*
 * One-argument function that ignores its input and always returns null.
 */
package com.jj.compose.ui.screens.student

import kotlin.jvm.internal.Lambda

internal object ClassGridNullKey : Lambda<Void?>(1), (Any?) -> Void? {
    override fun invoke(it: Any?): Void? {
        return null
    }
}
