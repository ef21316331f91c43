package com.jj.o5wang.http

/**
 * One cell of a Blocks row: a title, its value and the value's colour ("#RRGGBB").
 */
data class Box(var name: String = "", var value: String = "", var value_color: String = "")
