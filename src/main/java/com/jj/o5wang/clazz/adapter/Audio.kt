/*
 * Pairs an audio URL string with a path string; both fields are mutable.
 */
package com.jj.o5wang.clazz.adapter

data class Audio(
    var audio_url: String = "",
    var audio_path: String = ""
)
