/*
 * Holds a mutable id and name, both defaulting to empty strings and compared by value.
 */
package com.jj.o5wang.ev

data class OnSchoolChangedEvent(var id: String = "", var name: String = "")
