/*
 * Holds one nullable hid string, which starts as an empty string rather than null.
 */
package com.jj.o5wang.classroom.webext

data class GotoCameraData(
    var hid: String? = ""
)
