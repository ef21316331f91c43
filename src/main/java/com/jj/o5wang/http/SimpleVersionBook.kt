/*
 * Describes one textbook volume with thumbnail and large cover images, two ids, a volume name and
 * a year. It implements Parcelable so it can be passed between Android components.
 */
package com.jj.o5wang.http

import android.os.Parcel
import android.os.Parcelable

/**
 * @property cover 教材封面的缩略图
 * @property cover_big 教材封面的大图
 * @property id 教材id
 * @property id2 教材id2
 * @property volumes_name 册的名称
 */
class SimpleVersionBook(
    var cover: String = "",
    var cover_big: String = "",
    var id: String = "",
    var id2: String = "",
    var volumes_name: String = "",
    var year: Int = 0
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them, and turns a null string into
     * an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    /**
     * Writes five strings, then one int; any change to this order must be matched in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(cover_big)
        parcel.writeString(id)
        parcel.writeString(id2)
        parcel.writeString(volumes_name)
        parcel.writeInt(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the class's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<SimpleVersionBook> {
        override fun createFromParcel(parcel: Parcel): SimpleVersionBook {
            return SimpleVersionBook(parcel)
        }

        override fun newArray(size: Int): Array<SimpleVersionBook?> {
            return arrayOfNulls(size)
        }
    }
}
