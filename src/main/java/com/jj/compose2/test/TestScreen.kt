/*
 * Declares TestScreen, a function with no parameters and an empty body.
 */
package com.jj.compose2.test

fun TestScreen(){
}
