/*
 * Lists DailyReportSubjectInfo items as selectable subject labels and exposes the photos of the
 * selected subject. selectedSubjectIndex is the single piece of state. select() moves it and
 * redraws the old and new rows, bind styles each row from it, and getPhotos() reads the images of
 * the item at that index. Callers can use select()'s result to decide when to reload photos.
 */
package com.jj.o5wang.clazz.adapter

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.DailyReportSubjectInfo
import com.fenledex.jj.R

/**
 *
 * desc   :日报预览的学科
 */
class DailyReportPreviewSubjectAdapter : GenericAdapter<DailyReportSubjectInfo>() {

    private val layoutRes = R.layout.item_o5wang_rv_daily_report_preview_subject

    /**
     * Starts at 0, so the first subject is selected before any call to select.
     */
    private var selectedSubjectIndex = 0

    companion object {
        private val normalTextColor = Color.parseColor("#FF616676")
        private var selectedTextColor = Color.WHITE
        private var normalItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_normal
        private var selectedItemBg = R.drawable.o5wang_shape_daily_report_preview_subject_bg_selected
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }


    /**
     * Returns whether the selection changed. For example, with index 0 selected, select(2) redraws
     * rows 0 and 2 and returns true; calling select(2) again returns false and redraws nothing.
     */
    fun select(pos: Int): Boolean {
        val oldSelectedIndex = selectedSubjectIndex
        if (pos == oldSelectedIndex) {
            return false
        }
        selectedSubjectIndex = pos
        notifyItemChanged(oldSelectedIndex)
        notifyItemChanged(selectedSubjectIndex)
        return true
    }

    fun getPhotos(): List<String> {
        // If getItem returns null for the selected index, an empty list is returned.
        return getItem(selectedSubjectIndex)?.images() ?: arrayListOf()
    }


    override fun bind(holder: GenericViewHolder, data: DailyReportSubjectInfo, position: Int) {
        val tvView = holder.get<TextView>(R.id.item_rv_daily_report_preview_subject_tv_subject)
        tvView?.text = data.subject_name

        if (selectedSubjectIndex == position) {
            tvView?.setTextColor(selectedTextColor)
            tvView?.setBackgroundResource(selectedItemBg)
        } else {
            tvView?.setTextColor(normalTextColor)
            tvView?.setBackgroundResource(normalItemBg)
        }
    }

}
