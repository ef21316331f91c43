/*
 * One book page: its page label and image string, empty by default.
 */
package com.jj.o5wang.http

data class BookContent(
        var page: String = "",
        var img: String = ""
) {

}
