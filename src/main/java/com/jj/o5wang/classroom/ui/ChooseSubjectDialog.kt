/*
 * Shows a bottom sheet of subjects in a three-column grid, reports the tapped subject through a
 * stored callback, then closes. The list is fixed at construction and is optionally led by an
 * all-subjects item with id 0. commit and select only store values that init reads once when the
 * view is created.
 */
package com.jj.o5wang.classroom.ui

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.BottomFragmentDialog
import com.jj.common.base.adpater.GenericAdapter
import com.jj.o5wang.classroom.adapter.studenthome2.SubjectAdapter
import com.jj.o5wang.http.CuotiFeedbackItem
import com.fenledex.jj.R

/**
 * 选择科目的dialog
 */
class ChooseSubjectDialog (private val containAllSubject : Boolean = false) : BottomFragmentDialog(){

    private  val subjects : MutableList<CuotiFeedbackItem> = mutableListOf() // 科目列表

    private var commitCallback : ((CuotiFeedbackItem)->Unit)? = null

    /**
     * Passed to the adapter's select; -1 equals none of the ids 0 to 10 built here.
     */
    private var currentSelectedSubjectId : Int = -1 // 当前选中的科目id，-1为未选中

    init {
        subjects.clear()
        if(containAllSubject){
            subjects.add(CuotiFeedbackItem(0,"全部科目"))
        }
        subjects.add(CuotiFeedbackItem(1,"语文"))
        subjects.add(CuotiFeedbackItem(2,"数学"))
        subjects.add(CuotiFeedbackItem(3,"英语"))
        subjects.add(CuotiFeedbackItem(4,"物理"))
        subjects.add(CuotiFeedbackItem(5,"化学"))
        subjects.add(CuotiFeedbackItem(6,"地理"))
        subjects.add(CuotiFeedbackItem(7,"历史"))
        subjects.add(CuotiFeedbackItem(8,"道德与法制"))
        subjects.add(CuotiFeedbackItem(9,"生物"))
        subjects.add(CuotiFeedbackItem(10,"科学"))
    }

    fun commit(callback : (subject : CuotiFeedbackItem)->Unit){
        this.commitCallback = callback
    }

    fun select(id : Int){
        this.currentSelectedSubjectId = id
    }

    override fun getLayoutId(): Int  = R.layout.dialog_o5wang_choose_subject
    override fun getHeight(): Int  = WRAP_CONTENT

    /**
     * Unlike the grade dialog, this leaves the title as the shared layout defines it.
     */
    override fun init(contentView: View?) {
        contentView?.run {
            val rvSubjects = findViewById<RecyclerView>(R.id.dialog_rv_subjects)
            val adapterSubject = SubjectAdapter()
            adapterSubject.setData(subjects)
            adapterSubject.select(currentSelectedSubjectId)
            adapterSubject.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<CuotiFeedbackItem>{
                override fun onItemClick(
                    data: CuotiFeedbackItem,
                    pos: Int
                ) {
                    // The callback runs before dismissal; with a null callback the tap only closes
                    // the dialog.
                    commitCallback?.invoke(data)
                    dismissAllowingStateLoss()
                }
            })
            // Ten subjects in three columns give rows of 3, 3, 3 and 1.
            rvSubjects.layoutManager = GridLayoutManager(rvSubjects.context,3)
            rvSubjects.adapter = adapterSubject

        }

    }
}
