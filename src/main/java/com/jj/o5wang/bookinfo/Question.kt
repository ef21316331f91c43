package com.jj.o5wang.bookinfo

import android.os.Parcel
import android.os.Parcelable

/**
 * One question ("timu") marked on an answer image (JiexiImg.timu); Gson fills it from the page's timu list, and
 * timuid keys its analysis and feedback requests. Passed to the feedback screen ("answer_feedback2_answer_timus"),
 * hence Parcelable.
 */
data class Question(var id: String = "", var timuid: String = "") : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(timuid)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question = Question(parcel)

        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }
}
