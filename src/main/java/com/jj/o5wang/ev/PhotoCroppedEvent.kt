/*
 * Holds one immutable photoPath string with no default, so every caller must supply it.
 */
package com.jj.o5wang.ev

data class PhotoCroppedEvent(val photoPath: String)
