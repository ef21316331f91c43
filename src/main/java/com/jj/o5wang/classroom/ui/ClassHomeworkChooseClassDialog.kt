/*
 * Lets the user pick a school and then one of its classes from two three-column grids, and reports
 * the pair when the commit text is tapped. Both lists come from GlobalWebJsDatas.classResp and are
 * treated as empty when it is absent. The preset ids from defaultInfo seed the first selection, so
 * it must be called before the view is created. Changing the school refills the class grid from
 * the same data and preselects that school's first class.
 */
package com.jj.o5wang.classroom.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.onClick
import com.jj.o5wang.classroom.adapter.SimpleClassAdapter
import com.jj.o5wang.classroom.adapter.SimpleSchoolAdapter
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.School
import com.fenledex.jj.R

/**
 * 班级作业 选择班级的dialog
 */
class ClassHomeworkChooseClassDialog : BottomFragmentDialog(){

    private var chooseListener: ((School, Clazz) -> Unit)? = null

    /**
     * The school-change handler overwrites this, so after a switch it holds the newly picked
     * school id.
     */
    private var defaultSchoolId = ""
    private var defaultClassId = ""

    fun defaultInfo(schoolId: String, classId: String) {
        this.defaultSchoolId = schoolId
        this.defaultClassId = classId
    }
        fun choose(callback: (school: School, clazz: Clazz) -> Unit){
        this.chooseListener = callback
    }

    override fun canceledOnTouchOutside(): Boolean = true //点击外部 可以消失
    override fun onBackPressedDisable(): Boolean = false //返回 可以消失

    override fun getLayoutId(): Int  = R.layout.dialog_o5wang_class_homework_choose_class
    override fun getHeight(): Int  = WRAP_CONTENT

    @SuppressLint("SetTextI18n")
    override fun init(contentView: View?) {
        contentView?.run {
            val rvSchools = findViewById<RecyclerView>(R.id.dialog_o5wang_class_homework_choose_class_rv_schools)
            val rvClasses = findViewById<RecyclerView>(R.id.dialog_o5wang_class_homework_choose_class_rv_classes)
            val tvCommit = findViewById<TextView>(R.id.dialog_o5wang_class_homework_choose_class_tv_commit)

            val classAdapter = SimpleClassAdapter()
            val schooldapter = SimpleSchoolAdapter()


            // 处理学校
            val schoolList = GlobalWebJsDatas.classResp?.school ?: emptyList()
            schooldapter.setDatas(schoolList.toMutableList())
            schooldapter.select(defaultSchoolId, false)
            schooldapter.onSchoolChanged { newSchoolId ->
                defaultSchoolId = newSchoolId
                //切换班级
                val classes = GlobalWebJsDatas.classResp?.school?.firstOrNull { it.id == defaultSchoolId }?.clazz ?: emptyList()
                classAdapter.setData(classes.toMutableList())
                // A school with no classes leaves the class grid empty and selects nothing.
                if(classes.isNotEmpty()){
                    classAdapter.select(classes.first().id)
                }
                classAdapter.notifyDataSetChanged()
            }
            rvSchools.layoutManager = GridLayoutManager(rvSchools.context,3)
            rvSchools.adapter = schooldapter

            // If the preset school id matches no school, this list is empty and the class grid
            // starts blank.
            val classes =  GlobalWebJsDatas.classResp?.school?.firstOrNull { it.id == defaultSchoolId }?.clazz ?: emptyList() // 当前选择的学校的班级列表
            classAdapter.setDatas(classes.toMutableList())
            classAdapter.select(defaultClassId, false)

            rvClasses.layoutManager = GridLayoutManager(rvClasses.context,3)
            rvClasses.adapter =   classAdapter
            tvCommit.onClick {
                if(chooseListener == null ) return@onClick
                val selectedSchoolId = schooldapter.selectedSchoolId()
                val selectedClassId = classAdapter.selectedClassId()
                // The ids are resolved back to objects from the list captured when the view was
                // built. If either lookup fails, the tap does nothing.
                val chooseSchool = schoolList.firstOrNull { it.id == selectedSchoolId  }
                val chooseClass = chooseSchool?.clazz?.firstOrNull { it.id == selectedClassId }
                if(chooseSchool == null || chooseClass == null) return@onClick

                // The dialog is not dismissed here, so it stays open after reporting the choice.
                chooseListener!!.invoke(chooseSchool,chooseClass)
            }
        }
    }
}
