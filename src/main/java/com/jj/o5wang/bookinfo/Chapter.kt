package com.jj.o5wang.bookinfo

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of a book's table of contents: its name, level and first page.
 */
data class Chapter(var name: String = "", var lev: Int = 0, var page: Int = 0) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(lev)
        parcel.writeInt(page)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter = Chapter(parcel)

        override fun newArray(size: Int): Array<Chapter?> = arrayOfNulls(size)
    }
}
