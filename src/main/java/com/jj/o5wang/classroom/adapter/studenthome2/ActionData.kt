/*
 * Pairs an action string with a typed extra value.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

data class ActionData<T>(val action: String,
                         val extra: T)
