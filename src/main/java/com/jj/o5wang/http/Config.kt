/*
 * Bundles a version, a string-to-string tpl map, a guide_page string, pop and integer flags; only
 * qqun may be null.
 */
package com.jj.o5wang.http

data class Config(
    var version:Version = Version(),
    var tpl:Map<String,String> = mutableMapOf(),
    var show_qywx:Int=0,
    var guide_page:String="",
    var pop:Pop = Pop(),
    var show_test:Int=0,
    var qqun:Qun?=null
)
