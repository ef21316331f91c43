/*
 * Shows a bottom sheet of grades in a three-column grid and hands the tapped grade to a stored
 * callback before closing. The grade list is filled once at construction. commit and select only
 * store state, which init reads when the view is built, so both should be called before the dialog
 * is shown.
 */
package com.jj.o5wang.classroom.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.BottomFragmentDialog
import com.jj.common.base.adpater.GenericAdapter
import com.jj.o5wang.classroom.adapter.studenthome2.SubjectAdapter
import com.jj.o5wang.http.CuotiFeedbackItem
import com.fenledex.jj.R

/**
 * 选择年级的dialog
 */
class ChooseGradeDialog (private val containAllGrade : Boolean = false) : BottomFragmentDialog(){

    /**
     * Filled only in the init block, so its order is the display order: ids 1 to 12, preceded by
     * id 0 when containAllGrade is true.
     */
    private  val grades : MutableList<CuotiFeedbackItem> = mutableListOf() // 年级列表

    private var commitCallback : ((CuotiFeedbackItem)->Unit)? = null

    private var currentSelectedGradeId : Int = -1 // 当前选中的年级id，-1为未选中

    init {
        grades.clear()
        if(containAllGrade){
            grades.add(CuotiFeedbackItem(0,"全部年级"))
        }
        grades.add(CuotiFeedbackItem(1,"一年级"))
        grades.add(CuotiFeedbackItem(2,"二年级"))
        grades.add(CuotiFeedbackItem(3,"三年级"))
        grades.add(CuotiFeedbackItem(4,"四年级"))
        grades.add(CuotiFeedbackItem(5,"五年级"))
        grades.add(CuotiFeedbackItem(6,"六年级"))
        grades.add(CuotiFeedbackItem(7,"七年级"))
        grades.add(CuotiFeedbackItem(8,"八年级"))
        grades.add(CuotiFeedbackItem(9,"九年级"))
        grades.add(CuotiFeedbackItem(10,"高一"))
        grades.add(CuotiFeedbackItem(11,"高二"))
        grades.add(CuotiFeedbackItem(12,"高三"))
    }

    fun commit(callback : (grade : CuotiFeedbackItem)->Unit){
        this.commitCallback = callback
    }

    fun select(id : Int){
        // Read only when init builds the adapter, so a later call does not move the highlight on a
        // dialog already shown.
        this.currentSelectedGradeId = id
    }

    override fun getLayoutId(): Int  = R.layout.dialog_o5wang_choose_subject //选择年级 引用选择科目
    override fun getHeight(): Int  = WRAP_CONTENT

    @SuppressLint("SetTextI18n")
    override fun init(contentView: View?) {
        contentView?.run {
            findViewById<TextView>(R.id.dialog_tv_title).text = "选择年级"   //选择年级
            val rvGrades = findViewById<RecyclerView>(R.id.dialog_rv_subjects)
            val adapterGrade = SubjectAdapter()
            adapterGrade.setData(grades)
            adapterGrade.select(currentSelectedGradeId)
            adapterGrade.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<CuotiFeedbackItem>{
                override fun onItemClick(
                    data: CuotiFeedbackItem,
                    pos: Int
                ) {
                    // With no callback registered, a tap still closes the dialog without reporting
                    // anything.
                    commitCallback?.invoke(data)
                    dismissAllowingStateLoss()
                }
            })
            // Three columns: 12 grades fill 4 rows, or 5 rows when the all-grades item makes 13.
            rvGrades.layoutManager = GridLayoutManager(rvGrades.context,3)
            rvGrades.adapter = adapterGrade

        }

    }
}
