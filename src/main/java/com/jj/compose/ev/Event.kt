/*
 * Defines the closed set of notifications sent over EventBus; each carries only the ids of the
 * affected school, teacher, class or student, not the records.
 */
package com.jj.compose.ev

sealed class Event {
    data class OnSchoolChanged(val schoolId:String) : Event()
    data class OnTeacherChanged(val teacherId:String) : Event()
    data class OnClassChanged(val classId:String) : Event()
    data class OnSchoolDeleted(val schoolId:String) : Event()
    data class OnTeacherDeleted(val teacherId:String) : Event()
    data class OnClassDeleted(val classId:String) : Event()
    data class OnClassStudentAdded(val classId:String,val studentIds:List<String>) : Event()
    data class OnStudentAdded(val studentId:String) : Event()
    /**
     * Student changes and deletions also carry class and school ids, so listeners for those scopes
     * can react.
     */
    data class OnStudentChanged(val studentId:String,val classId: String,val schoolId:String) : Event()
    data class OnStudentDeleted(val studentId:String,val classId: String,val schoolId:String) : Event()
}
