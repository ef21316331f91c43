/*
 * Carries a student record that can travel between Android components as a Parcelable, and picks a
 * drawable for its status code. The Parcel constructor and writeToParcel must handle the same five
 * fields in the same order; changing one means changing the other.
 */
package com.jj.o5wang.http

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.fenledex.jj.R

@KeepClass
data class StudentInfo(
    var id: String = "",
    var name: String = "",
    var has_update: Int = 0,
    var task: StudentTaskState? = StudentTaskState(),
    var status: Int = 0
): Parcelable {

    /**
     * Null strings read back as empty, and task stays null if null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readParcelable(StudentTaskState::class.java.classLoader),
        parcel.readInt()
    )

    @DrawableRes
    fun statusImage() : Int {
        // Any code outside 1 to 5, such as the default 0, gets the state2 image.
        return when (status) {
            1 -> R.drawable.o5wang_img_classroom_student_state0 // 未讲解
            2 -> R.drawable.o5wang_img_classroom_student_state3 // 正在讲解
            3 -> R.drawable.o5wang_img_classroom_student_state4 // 已讲完
            4 -> R.drawable.o5wang_img_classroom_student_state1 // 讲解次日
            5 -> R.drawable.o5wang_img_classroom_student_state5 // 假期
            else -> R.drawable.o5wang_img_classroom_student_state2 // 等待上传
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(has_update)
        parcel.writeParcelable(task, flags)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name Android looks up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StudentInfo> {
        override fun createFromParcel(parcel: Parcel): StudentInfo {
            return StudentInfo(parcel)
        }

        override fun newArray(size: Int): Array<StudentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
