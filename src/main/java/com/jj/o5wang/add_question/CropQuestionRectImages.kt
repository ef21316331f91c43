/*
 * Crops rect regions from the bitmap via specialCrop, saves them as JPEGs under dir, and maps rect
 * ids to saved paths in the activity.
 */
package com.jj.o5wang.add_question

import android.graphics.Bitmap
import com.jj.common.utils.Logger
import com.jj.common.utils.specialCrop
import com.jj.kt.utils.imagecache.saveToFileV2
import java.io.File

//截取子题的图片,并保存到本地
fun cropQuestionRectImages(
    bitmap: Bitmap,
    rects: List<HomeworkQuestionRect>,
    id: Long,
    dir: File,
    activity: HomeworkCheck2Activity
) {
    bitmap.specialCrop(rects) { rect, bitmap ->
        val fileName = id.toString() + "_" + rect.id + ".jpg"
        Logger.d("将图片保存到本地")
        // A null crop or null save result leaves no map entry.
        bitmap?.saveToFileV2(dir, fileName)?.let {
            activity.questionRectImages[rect.id] = it.absolutePath
        }
    }
}
