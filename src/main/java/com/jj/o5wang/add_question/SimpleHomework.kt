/*
 * Carries a homework id and two image strings, and implements Parcelable by hand so it can be put
 * into Android Bundles and Intents.
 */
package com.jj.o5wang.add_question

import android.os.Parcel
import android.os.Parcelable

data class SimpleHomework(
    var id: Long = 0,
    var img : String = "",
    var img2: String = "",
):Parcelable{
    /**
     * Reads the fields in the order writeToParcel writes them, and turns a null string into an
     * empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()?:"",
        parcel.readString()?:""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(img)
        parcel.writeString(img2)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleHomework> {
        override fun createFromParcel(parcel: Parcel): SimpleHomework {
            return SimpleHomework(parcel)
        }

        override fun newArray(size: Int): Array<SimpleHomework?> {
            return arrayOfNulls(size)
        }
    }

}
