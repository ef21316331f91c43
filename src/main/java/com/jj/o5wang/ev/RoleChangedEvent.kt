/*
 * Holds a mutable role string and an integer state, defaulting to empty and 0.
 */
package com.jj.o5wang.ev

data class RoleChangedEvent(var role: String = "", var state: Int = 0)
