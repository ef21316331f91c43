/*
 * Holds one mutable name string, empty by default, as a data class.
 */
package com.jj.o5wang.http

data class DialyReportStudent(
    var name: String = ""
)
