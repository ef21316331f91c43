package com.jj.o5wang.bookinfo

import android.os.Parcel
import android.os.Parcelable

/**
 * A named tag of the answer pages (AnswerInfo2.tags), shown by its name.
 */
data class TagChapter(var name: String = "", var page: Int = 0) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(page)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TagChapter> {
        override fun createFromParcel(parcel: Parcel): TagChapter = TagChapter(parcel)

        override fun newArray(size: Int): Array<TagChapter?> = arrayOfNulls(size)
    }
}
