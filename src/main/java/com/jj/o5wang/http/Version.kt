/*
 * Holds version metadata: a numeric code, name, description, size text and url.
 */
package com.jj.o5wang.http

data class Version(var code:Int=0,var name:String="",var desc:String="",var size:String="",var url:String="")
