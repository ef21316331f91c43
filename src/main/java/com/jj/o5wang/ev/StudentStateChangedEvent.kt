/*
 * Holds an immutable studentId and state with no defaults, so both are required at construction.
 */
package com.jj.o5wang.ev

data class StudentStateChangedEvent(val studentId: String, val state: Int)
