/*
 * Pairs a filter's id, which decides selection, with the name shown for it.
 */
package com.jj.o5wang.classroom.adapter

data class ClassroomFilter(
		var id: String = "",
		var name: String = ""
)
