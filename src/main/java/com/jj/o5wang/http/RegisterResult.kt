/*
 * Wraps one integer uid with no default, so every construction must supply it.
 */
package com.jj.o5wang.http

data class RegisterResult(
    val uid: Int
)
