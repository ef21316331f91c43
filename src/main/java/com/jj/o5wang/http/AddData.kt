/*
 * Carries a class id and school id, both empty by default.
 */
package com.jj.o5wang.http

data class AddData(
        var clazzId: String = "",
        var schoolId: String = ""
) {
}
