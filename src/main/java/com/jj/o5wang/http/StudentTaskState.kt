package com.jj.o5wang.http

import android.os.Parcel
import android.os.Parcelable

data class StudentTaskState(var todo: Int = 0, var done: Int = 0) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(todo)
        parcel.writeInt(done)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because that is the static field the Parcelable framework looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<StudentTaskState> {
        override fun createFromParcel(parcel: Parcel): StudentTaskState {
            return StudentTaskState(parcel)
        }

        override fun newArray(size: Int): Array<StudentTaskState?> {
            return arrayOfNulls(size)
        }
    }
}
