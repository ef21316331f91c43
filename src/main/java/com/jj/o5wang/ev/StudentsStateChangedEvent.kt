/*
 * Holds a list of studentIds with one shared state, plus a date defaulting to empty; data class
 * equality compares the list element by element in order.
 */
package com.jj.o5wang.ev

data class StudentsStateChangedEvent(val studentIds: List<String>, val state: Int, val date: String = "")
