/*
 * Pairs an id string with an img string, both empty by default.
 */
package com.taltetia.zyjl.kotlin.learning_forest

data class LearningForestHomeworkResultItem(
    var id:String = "",
    var img:String = ""
)
