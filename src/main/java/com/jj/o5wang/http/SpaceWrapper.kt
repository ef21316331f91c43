/*
 * Wraps one mutable Int, which defaults to zero, in a data class.
 */
package com.jj.o5wang.http

data class SpaceWrapper(var int : Int = 0)
