/*
 * Pairs a homework entry's string id with its image string; both default to empty.
 */
package com.jj.o5wang.add_question

data class ZyjlHomeworkInfo(val id: String = "", val img: String = "") {
}
