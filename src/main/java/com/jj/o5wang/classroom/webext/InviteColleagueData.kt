/*
 * Mutable pair of a company name string and an integer flag, defaulting to empty and zero.
 */
package com.jj.o5wang.classroom.webext

data class InviteColleagueData(
    var companyName: String = "",
    var isTest: Int = 0
)
