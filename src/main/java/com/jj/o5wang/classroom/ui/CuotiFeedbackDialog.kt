/*
 * A bottom-sheet dialog for reporting a problem. It shows problem categories in a two-column grid
 * and has a free-text detail field. The caller supplies the categories with setFeedbackItems and a
 * handler with commit. init reads the list when the view is built, so the items should be set
 * before the dialog is shown. On commit, the selected item and the detail text go to the handler
 * and the dialog closes. Without a selection, an error toast appears and the dialog stays open.
 */
package com.jj.o5wang.classroom.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.o5wang.classroom.adapter.studenthome2.CuotiFeedbackAdapter
import com.jj.o5wang.http.CuotiFeedbackItem
import com.fenledex.jj.R
import net.pellazo.base.utils.content

class CuotiFeedbackDialog:BottomFragmentDialog() {
    private var feedbackItems = mutableListOf<CuotiFeedbackItem>()
    /**
     * Clears and refills the existing list instead of replacing it. Passing null leaves the dialog
     * with no categories.
     */
    fun setFeedbackItems(feedbackItems:List<CuotiFeedbackItem>?){
        this.feedbackItems.clear()
        if (feedbackItems!=null){
            this.feedbackItems.addAll(feedbackItems)
        }
    }

    /**
     * Stays null until commit is called. A tap on the commit button then only dismisses the
     * dialog.
     */
    private var commitCallback:((feedbackItem:CuotiFeedbackItem, detailString:String)->Unit)? = null
    fun commit(commitCallback:((feedbackItem:CuotiFeedbackItem, detailString:String)->Unit)){
        this.commitCallback = commitCallback
    }

    override fun init(contentView: View?) {
        if(contentView==null)return
        val rv_feedbacks = contentView.findViewById<RecyclerView>(R.id.dialog_rv_feedbacks)
        val adapter = CuotiFeedbackAdapter()
        adapter.setData(feedbackItems)
        rv_feedbacks.layoutManager = GridLayoutManager(rv_feedbacks.context, 2)
        rv_feedbacks.adapter = adapter

        val detailEt= contentView.findViewById<EditText>(R.id.dialog_et_content)
        contentView.findViewById<View>(R.id.dialog_tv_cancel).onClick {
            dismissAllowingStateLoss()
        }
        contentView.findViewById<View>(R.id.dialog_tv_commit).onClick {
            val selectedItem =adapter.selectedFeedbackItem()
            // Returning from the click handler here keeps the dialog open so the user can still
            // pick a category.
            if(selectedItem==null){
                toastCError("请选择问题类型!")
                return@onClick
            }
            val detailString = detailEt.content()
            commitCallback?.invoke(selectedItem, detailString)
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_o5wang_homework_detail2_cuoti_feedback
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
