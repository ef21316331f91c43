/*
 * simpleTasks flattens one Tasks into a list with one SimpleTask per task string, each with the
 * same subject_id, in the original order.
 */
package com.jj.o5wang.student_task

object NewHomeworkTask {
    data class Tasks(var subject_id:Int = 0,var task:MutableList<String> = arrayListOf())
    data class SimpleTask(var subject_id:Int = 0, var task:String = "")
    fun Tasks.simpleTasks():MutableList<SimpleTask>{
        val st = arrayListOf<SimpleTask>()
        task.forEach {
            st.add(SimpleTask(this.subject_id,it))
        }
        return st
    }
}
