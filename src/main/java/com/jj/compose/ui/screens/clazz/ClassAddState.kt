/*
 * Holds the school and teachers chosen while adding a class.
 */
package com.jj.compose.ui.screens.clazz

data class ClassAddState(
    var selectedSchoolId: String = "",
    val selectedTeachers: MutableList<String> = mutableListOf(),
)
