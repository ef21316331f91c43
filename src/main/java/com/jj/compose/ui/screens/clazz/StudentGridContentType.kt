/*
 * Maps a grid index to a content type by applying the lambda to that student.
 */
package com.jj.compose.ui.screens.clazz

import com.jj.compose.network.PrincipalManage

private class StudentGridContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<PrincipalManage.Student>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
