/*
 * Holds a step's index and text, with data-class value equality, hashing and copy.
 */
package com.jj.compose2.test

data class StepInfo(val index: Int, val text: String)
