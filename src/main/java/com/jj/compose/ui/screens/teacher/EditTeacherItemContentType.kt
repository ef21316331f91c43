/*
 * Turns an item-based content type function into the index-based form, looking up items[index] on
 * each call.
 */
package com.jj.compose.ui.screens.teacher

import com.jj.compose.network.PrincipalManage

class EditTeacherItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Pair<String, String>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
