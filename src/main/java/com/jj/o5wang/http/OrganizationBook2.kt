/*
 * Book record with onlyid, cover, and grade and subject names and ids, all defaulted.
 */
package com.jj.o5wang.http

data class OrganizationBook2(
    val bookname: String="",
    val cover: String="",
    val onlyid: String="",
    val grade_name: String="",
    val grade_id: Int=0,
    val subject_name: String="",
    val subject_id: Int=0
)
