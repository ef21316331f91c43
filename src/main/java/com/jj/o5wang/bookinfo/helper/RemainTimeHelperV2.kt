/*
 * Keeps homework polling state in an MMKV store under three kinds of key: a set of homework ids
 * per class and student, one global set of "classId_studentId" entries, and an integer time for
 * each homework id. checkStudentHomework compares a student's fetched homework against the stored
 * ids, drops the ids that fail the status check and removes the student entry when none succeed.
 * Every add or remove reads the current set, copies it into a new LinkedHashSet, changes the copy
 * and encodes it back. If the store fails to open, set reads come back empty, loadTime returns 0
 * and writes do nothing.
 */
package com.jj.o5wang.bookinfo.helper

import com.jj.common.utils.Logger
import com.jj.o5wang.classroom.adapter.studenthome2.StudentHomework
import com.jj.o5wang.classroom.adapter.studenthome2.StudentSubjectHomework
import com.tencent.mmkv.MMKV
import kotlin.math.min

object RemainTimeHelperV2 {

    /**
     * Stays null when opening the store throws, because runCatching swallows the failure; every
     * access below goes through ?. for that case.
     */
    var mmkv: MMKV? = null

    init {
        runCatching {
            mmkv = MMKV.mmkvWithID("homework_pigai_remain_time")
        }
    }

    /**
     * Returns the smallest stored time across the student's hids, for example times 30 and 12 give
     * 12. With no hids the result stays Int.MAX_VALUE.
     */
    fun loadTimes(classId: String, studentId: String): Int {
        var minTime = Int.MAX_VALUE
        val hids = loadHids(classId, studentId)
        hids.forEach {
            minTime = min(loadTime(it), minTime)
        }
        return minTime
    }

    fun loadTime(hid: String): Int {
        // MMKV returns 0 for a missing key, so one hid without a saved time makes loadTimes return
        // 0.
        return mmkv?.decodeInt("sum_time_$hid") ?: 0
    }

    fun checkStudentHomework(
            classId: String,
            studentId: String,
            homeworks: List<StudentSubjectHomework>
    ): Boolean {
        // Flattens the images of every subject into one list so they can be matched against the
        // stored hids.
        val alList = ArrayList<StudentHomework>()
        for (studentSubjectHomework in homeworks) {
            alList.addAll(studentSubjectHomework.imgs)
        }
        val set = loadHids(classId, studentId)
        // Only images whose hid is in the stored set count for this round; the others are ignored
        // entirely.
        alList
                .filter { set.contains(it.hid.toString()) }//本轮需要轮询的
                .run {
                    // Stored hids with task_type 2 whose status is not 3 are removed from the
                    // persisted set.
                    this.filter {
                        it.task_type == 2
                                && it.status != 3
                    }.apply {//删除这些hid
                        if (this.isNotEmpty())
                            removeHids(classId, studentId, this.map { it.hid })
                    }

                    // This return leaves checkStudentHomework itself, since run is inline. For
                    // example, statuses 1 and 3 remove the first hid and return true, while status
                    // 1 alone returns false and also drops the student. The stored hid set for
                    // that student is not cleared here.
                    return this.filter {
                        it.task_type == 2
                                && it.status == 3
                    }.run {
                        if (this.isEmpty())//一个都没有时，删除student
                            removeStudent(classId, studentId)

                        isNotEmpty()
                    }
                }

    }

    fun loadHids(classId: String, studentId: String): MutableSet<String> {
        val hids = LinkedHashSet<String>()
        // Copies the decoded set into a new LinkedHashSet, so the caller can change it without
        // touching what MMKV returned.
        mmkv?.decodeStringSet("hids_${classId}_${studentId}")?.apply {
            hids.addAll(this)
        }
        return hids
    }

    fun addHid(classId: String, studentId: String, hid: Long) {
        Logger.d("添加需要轮询的作业id")
        // Same key format as loadHids, so the written set is what the next loadHids reads.
        val key = "hids_${classId}_${studentId}"
        val hids = loadHids(classId, studentId)
        val allHids = LinkedHashSet<String>()
        allHids.addAll(hids)
        allHids.add("$hid")
        Logger.d("当前需要轮询的作业id有:${allHids.joinToString(",")}")
        mmkv?.encode(key, allHids)
    }

    fun removeHid(classId: String, studentId: String, hid: Long) {
        val key = "hids_${classId}_${studentId}"
        val hids = loadHids(classId, studentId)
        val allHids = LinkedHashSet<String>()
        allHids.addAll(hids)
        allHids.remove("$hid")

        mmkv?.encode(key, allHids)
    }

    fun removeHids(classId: String, studentId: String, hid: List<Long>) {
        val key = "hids_${classId}_${studentId}"
        val hids = loadHids(classId, studentId)
        val allHids = LinkedHashSet<String>()
        allHids.addAll(hids)
        // Hids are stored as strings, so the Long values are converted before removal; ids that
        // are not present are ignored.
        allHids.removeAll(hid.map {
            it.toString()
        }.toSet())

        mmkv?.encode(key, allHids)
    }

    fun loadStudents(): MutableSet<String> {
        val students = LinkedHashSet<String>()
        // Entries are "classId_studentId" strings, in the same form that addStudent and
        // removeStudent build.
        mmkv?.decodeStringSet("students")?.apply {
            students.addAll(this)
        }
        return students
    }

    fun addStudent(classId: String, studentId: String) {
        Logger.d("添加需要轮询的学生id")
        val students = loadStudents()
        val hasStudents = LinkedHashSet<String>()
        hasStudents.addAll(students)
        hasStudents.add("${classId}_$studentId")

        mmkv?.encode("students", hasStudents)
    }

    fun removeStudent(classId: String, studentId: String) {
        val students = loadStudents()
        val hasStudents = LinkedHashSet<String>()
        hasStudents.addAll(students)
        hasStudents.remove("${classId}_$studentId")

        mmkv?.encode("students", hasStudents)
    }

    fun saveTime(hid: Long, allTime: Int) {
        // Saved under the key that loadTime reads and removeTime deletes.
        mmkv?.encode("sum_time_$hid", allTime)
    }

    fun removeTime(hid: Long) {
        mmkv?.removeValueForKey("sum_time_$hid")
    }


}
