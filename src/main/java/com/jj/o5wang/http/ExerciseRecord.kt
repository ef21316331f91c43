/*
 * Holds one mutable id string, empty by default, as a data class.
 */
package com.jj.o5wang.http

data class ExerciseRecord(
    var id: String = ""
)
