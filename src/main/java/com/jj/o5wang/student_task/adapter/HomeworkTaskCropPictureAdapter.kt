/*
 * Shows a task's cropped picture boxes as rounded-corner images. Before Glide loads each box's
 * local file, the image view is sized to the box's width-to-height ratio, capped at the screen
 * width minus 40 dp.
 */
package com.jj.o5wang.student_task.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.adjustBounds
import com.jj.kt.utils.screenWidth
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.student_task.HomeworkTask
import com.fenledex.jj.R

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class HomeworkTaskCropPictureAdapter : GenericAdapter<HomeworkTask.SubTaskBox>() {
    override fun getLayoutRes(): Int {
        return R.layout.item_o5wang_rv_homework_task_crop_picture
    }

    /**
     * Computed on the first bind and reused afterwards; it stays 0 and is recomputed until a
     * positive width is obtained.
     */
    private var ivMaxWidth: Int = 0

    override fun bind(holder: GenericViewHolder, data: HomeworkTask.SubTaskBox, position: Int) {
        val ivType =
            holder.get<ImageView?>(R.id.add_homework_task_v_type_picture1_rv_crop_picture)
        if (ivMaxWidth <= 0) {
            ivMaxWidth =
                screenWidth(holder.itemView.context) - ScreenUtil.dp2px(
                    40
                )
        }

        if (ivMaxWidth > 0 && ivType != null) {
            // For example, a 400 by 300 box passes a ratio of about 1.333 along with the cached
            // maximum width.
            ivType.adjustBounds((data.width * 1f / data.height), ivMaxWidthPx = ivMaxWidth)
        }
        Glide.with(ivType!!)
            .load(data.localPath)
            .transform(RoundedCornersTransformation(ScreenUtil.dp2px(8), 0))
            .into(ivType)
    }
}
