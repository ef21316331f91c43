/*
 * Holds one class photo's local path and its network path.
 */
package com.jj.o5wang.classroom.adapter

data class ClassInfoPhoto(
		/**
		 * 本地路径
		 */
		var photoPath:String="",

		/**
		 * 网络路径
		 */
		var photoUrl:String=""
)
