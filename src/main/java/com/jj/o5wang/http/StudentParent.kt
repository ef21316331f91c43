/*
 * Holds parent uid, role name and status, all defaulted.
 */
package com.jj.o5wang.http

@KeepClass
data class StudentParent(
    var parent_uid: Int = 0,
    var role_name: String = "",
    var status: Int = 0
)
