/*
 * Shows one daily setting per row as its icon, its name and a blue or grey check mark.
 */
package com.jj.o5wang.classroom.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jj.o5wang.classroom.bean.DailyConfig
import com.fenledex.jj.R
import com.fenledex.jj.generic.GenericAdapter
import com.fenledex.jj.generic.GenericViewHolder

class ClassHomeSettingAdapter: GenericAdapter<DailyConfig>(R.layout.item_rv_class_homework_setting) {
    override fun bind(holder: GenericViewHolder, config: DailyConfig, pos: Int) {
        // Typed non-null, unlike the other two views, so a layout without this id fails here
        // rather than skipping.
        val iv_icon: ImageView = holder.get(R.id.iv_icon)
        val tv_content: TextView? = holder.get(R.id.tv_content)
        val iv_check: ImageView? = holder.get(R.id.iv_check)
        Glide.with(iv_icon).load(config.icon).into(iv_icon)
        if (tv_content != null)
            tv_content.text = config.name
        // Only the exact string "1" counts as on; any other value, including an empty one, shows
        // the grey mark.
        if (config.is_on == "1") {
            if (iv_check != null)
                iv_check.setImageResource(R.drawable.icon_opt_solid_blue_16)
        } else {
            if (iv_check != null)
                iv_check.setImageResource(R.drawable.icon_opt_normal_grey_20)
        }
    }
}
