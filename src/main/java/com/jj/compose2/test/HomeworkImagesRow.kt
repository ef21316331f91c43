/*
 * Fills a horizontal lazy list with one HomeworkImageItem per homework image, taking content types
 * from ContentTypeAt.
 */
package com.jj.compose2.test

import androidx.compose.foundation.lazy.LazyListScope
import com.jj.o5wang.classroom.adapter.studenthome2.StudentSubjectHomework

class HomeworkImagesRow(private val homework: StudentSubjectHomework) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val imgs = homework.imgs
        // A null key makes the list key items by position, so reordering images recreates their
        // content.
        lazyRow.items(
            imgs.size,
            key = null,
            contentType = ContentTypeAt(NullItemKey, imgs),
            itemContent = { HomeworkImageItem(imgs)(this, it) },
        )
    }
}
