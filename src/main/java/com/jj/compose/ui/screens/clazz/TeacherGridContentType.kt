/*
 * Maps a grid index to a content type by applying the lambda to that teacher.
 */
package com.jj.compose.ui.screens.clazz

import com.jj.compose.network.PrincipalManage

private class TeacherGridContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<PrincipalManage.Teacher>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
