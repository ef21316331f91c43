/*
 * Loads a class's attendance records and shows them in two three-column grids, split by status
 * into normal and abnormal. init reads the class id from the intent and starts the fetch. On
 * success, initStudentSignInfos refills the shared lists and either creates the adapters or hands
 * them the new lists. A failed request shows an error toast.
 */
package com.jj.o5wang.attendance.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.jj.common.utils.Coroutines
import com.jj.common.utils.toastCError
import com.jj.o5wang.attendance.adapter.StudentSignInAdapter
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.StudentSignIn
import com.jj.o5wang.http.parse
import com.fenledex.jj.databinding.ActivityO5wangAttendanceBinding
import net.pellazo.base.utils.msg

class StudentSignInActivity: BaseActivity<ActivityO5wangAttendanceBinding>() {
    private var abnormalSignInAdapter: StudentSignInAdapter? = null
    private var normalSignInAdapter: StudentSignInAdapter? = null
    private var classId: String = ""
    /**
     * Both dates start empty and are sent as they stand with the class id.
     */
    private var dateStart: String = ""
    private var dateEnd: String = ""
    private val signInNormal = mutableListOf<StudentSignIn>()
    private val signInAbnormal = mutableListOf<StudentSignIn>()
    /**
     * Collects records with a non-empty note, alongside their normal or abnormal list.
     */
    private val signInMarked = mutableListOf<StudentSignIn>()

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangAttendanceBinding {
        return ActivityO5wangAttendanceBinding.inflate(layoutInflater)
    }

    override fun init() {
        // A missing extra becomes an empty id rather than null.
        classId = intent.getStringExtra("class_id") ?: ""
        fetchStudentSignInInfos()
    }

    private fun fetchStudentSignInInfos() {
        Coroutines.async(this){
            HttpManager.instance.apiService().fetchStudentSigiInInfo(classId, dateStart, dateEnd).parse()
        }.onSuccess { infos->
            initStudentSignInfos(infos ?: arrayListOf())
        }.onError {
            toastCError("考勤数据获取失败:${it.msg()}")
        }.start()
    }

    private fun initStudentSignInfos(studentSignIns: List<StudentSignIn>) {
        // Clearing first makes a repeated load replace the lists instead of appending to them.
        signInAbnormal.clear()
        signInNormal.clear()
        signInMarked.clear()
        studentSignIns.forEach {
            // Same split as the adapter: a record with status 3 goes to signInAbnormal, one with
            // status 1 to signInNormal.
            if (it.status > 1){
                signInAbnormal.add(it)
            }else{
                signInNormal.add(it)
            }
            if (it.note.isNotEmpty()){
                signInMarked.add(it)
            }
        }
        // Each adapter and its grid layout are set up only once; later loads reuse the adapter and
        // notify a full data change.
        if (normalSignInAdapter == null){
            normalSignInAdapter = StudentSignInAdapter().apply {
                setData(signInNormal)
            }
            binding.attendanceRvNormalStudent.layoutManager = GridLayoutManager(this, 3)
            binding.attendanceRvNormalStudent.adapter = normalSignInAdapter!!
        }else{
            normalSignInAdapter!!.setData(signInNormal)
            normalSignInAdapter!!.notifyDataSetChanged()
        }
        if (abnormalSignInAdapter == null){
            abnormalSignInAdapter = StudentSignInAdapter().apply {
                setData(signInAbnormal)
            }
            binding.attendanceRvAbnormalStudent.layoutManager = GridLayoutManager(this, 3)
            binding.attendanceRvAbnormalStudent.adapter = abnormalSignInAdapter!!
        }else{
            abnormalSignInAdapter!!.setData(signInAbnormal)
            abnormalSignInAdapter!!.notifyDataSetChanged()
        }
        binding.attendanceRvMarkedStudent
    }
}
