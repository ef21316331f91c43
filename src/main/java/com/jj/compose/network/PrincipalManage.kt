/*
 * Holds the plain data classes for principal-side school, class, student and teacher records.
 * Every property has a default, so each class can be built with no arguments, and missing values
 * fall back to empty strings, empty lists or zero. The response wrappers nest the item types:
 * SchoolResp holds School, and ClassResp holds Clazz with its Teacher list. ClassDetail,
 * StudentDetail and TeacherDetail pair the selected ids with the full lists of options.
 */
package com.jj.compose.network

object PrincipalManage {


    // 返回的信息
    data class SchoolResp(
        val schools: List<School> = arrayListOf(),
        val editable: Int = 0
    )

    data class School(
        val id: String = "",
        val name: String = "",
        val total_class: Int = 0,
        val total_teacher: Int = 0,
        val total_student: Int = 0,
        val principal_uid: String = ""
    )

    /**
     * addable defaults to 1, while SchoolResp.editable defaults to 0, so an absent flag means
     * allowed here but not allowed there.
     */
    data class ClassResp(
        val classes: List<Clazz> = listOf(),
        val addable: Int = 1
    )

    /**
     * status is a var, so a Clazz can be changed in place after it is created, unlike most other
     * fields here.
     */
    data class Clazz(
        val school_name: String = "",
        val class_id: String = "",
        val class_name: String = "",
        val school_id: String = "",
        val student_num: Int = 0,
        var status: Int = 1,
        val teachers: List<Teacher> = listOf()
    )

    data class Teacher(
        val uid: String = "",
        val name: String = "",
    )

    data class Student(
        var id: String = "",
        var name: String = "",
        var des: String = "",
        /**
         * 0 未绑定
         * 1 绑定
         */
        var has_bind: Int = 0
    )

    data class Grade(
        val id: Int = 0,
        val name: String = ""
    )

    data class Clazz2(
        val id: String = "",
        val name: String = ""
    )

    data class School2(
        val id: String = "",
        val name: String = "",
        val classes: List<Clazz2> = listOf(),
    )

    /**
     * class_teacher_uids holds String uids of the same type as Teacher.uid in all_teachers, and
     * class_school_id has the same type as School.id in schools.
     */
    data class ClassDetail(
        val class_name: String = "",
        val schools: List<School> = listOf(),
        val class_school_id: String = "",
        val all_teachers: List<Teacher> = listOf(),
        val class_teacher_uids: List<String> = listOf(),
        val class_students: List<Student> = listOf(),
    )

    data class StudentDetail(
        val name: String = "",
        val grade_id: Int = 0,
        val class_ids: List<String> = listOf(),
        val grades: List<Grade> = listOf(),
        val schools: List<School2> = listOf()
    )

    data class InviteCodeInfo(
        val invite_code: String = "",
        val expired_date: String = "",
        val download_url: String = ""
    )

    data class ManageTeacherResp(
        val teachers: List<ManageTeacher> = listOf(),
    )

    /**
     * class_circle_status is a String that defaults to "0", not an Int like Student.has_bind.
     */
    data class ManageTeacher(
        val uid: String = "",
        val name: String = "",
        val role_name: String = "",
        val role_id: String = "",
        val teach_classes: String = "",
        val class_circle_status: String = "0"
    )

    /**
     * roles maps String to String, and role_id is also a String, whereas Grade.id is an Int.
     */
    data class TeacherDetail(
        val name: String = "",
        val role_id: String = "",
        val roles: Map<String, String> = emptyMap(),
        val school_ids: List<String> = listOf(),
        val schools: List<School2> = listOf(),
        val class_ids: List<String> = listOf()
    )
}
