/*
 * Holds one optional toget reward entry, which stays null until assigned.
 */
package com.taltetia.zyjl.kotlin.learning_forest

data class AddQuestionReward(
    var toget:LearningForestHomeworkResultToget? = null
)
