package com.jj.o5wang.http

import android.os.Parcel
import android.os.Parcelable

/**
 * The book of a c_book/detail answer; its name heads the book page. Passed between the book pages ("BOOK_INFO")
 * and kept in saved state, hence Parcelable.
 */
data class BookInfo(var bookname: String = "") : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookname)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BookInfo> {
        override fun createFromParcel(parcel: Parcel): BookInfo = BookInfo(parcel)

        override fun newArray(size: Int): Array<BookInfo?> = arrayOfNulls(size)
    }
}
