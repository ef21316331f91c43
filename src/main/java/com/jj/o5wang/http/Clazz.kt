package com.jj.o5wang.http

import android.os.Parcel
import android.os.Parcelable

data class Clazz(var id:String="",var name:String="", var students: MutableList<StudentInfo> = mutableListOf()):Parcelable {
    /**
     * Reads must stay in the same order as writeToParcel: id first, then name, then students. A
     * null string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.createTypedArrayList(StudentInfo) ?: mutableListOf()
    ) {
    }

    /**
     * Writes id, name, then students. The constructor above reads them back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeTypedList(students)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Clazz> {
        override fun createFromParcel(parcel: Parcel): Clazz {
            return Clazz(parcel)
        }

        override fun newArray(size: Int): Array<Clazz?> {
            return arrayOfNulls(size)
        }
    }
}
