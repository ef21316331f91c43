/*
 * Holds one photo entry's local path and URL, both defaulting to empty.
 */
package com.jj.o5wang.login.adapter

data class OrganizationPhoto(
    var filePath: String = "", var fileUrl: String = ""
)
