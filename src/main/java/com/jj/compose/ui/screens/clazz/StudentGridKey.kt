/*
 * Gives a lazy grid the key for the student at a given index.
 */
package com.jj.compose.ui.screens.clazz

import com.jj.compose.network.PrincipalManage

private class StudentGridKey(
    private val key: (Any?) -> Any?,
    private val items: List<PrincipalManage.Student>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
