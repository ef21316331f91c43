/*
 * Mutable data holder in which only id lacks a default, so each construction must pass it.
 */
package com.jj.o5wang.classroom.bean

data class SimilarQuestion(
    var id:String,
    var timu_content: String = "",
    var f: Int = 0
)
