/*
 * Holds one student's sign-in record for a day, with empty or zero defaults for every field.
 */
package com.jj.o5wang.http

data class StudentSignIn(var id: String="",
                         var student_id: String="",
                         var day: String="",
                         var note: String="",
                         var status: Int=0,
                         var student_name:String="")
