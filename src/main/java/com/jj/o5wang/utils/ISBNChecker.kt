package com.jj.o5wang.utils

import android.text.TextUtils

fun String.isISBN(): Boolean {
    // Accepts exactly 13 digits with no leading zero; empty strings fail.
    return !this.isNullOrEmpty() && TextUtils.isDigitsOnly(this) && !this.startsWith("0") && this.length == 13
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("isISBNOf")
fun isISBN(receiver: String): Boolean = receiver.isISBN()
