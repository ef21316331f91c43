/*
 * Turns an item-based key function into an index-based one by reading items[index] on each call.
 */
package com.jj.compose.ui.screens.teacher

import com.jj.compose.network.PrincipalManage

class EditTeacherItemKey(
    private val key: (Any) -> Any,
    private val items: List<Pair<String, String>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
