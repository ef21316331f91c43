/*
 * Turns each ClassViewModel event into a NavController action: popping back, or opening the
 * add-student, add-teacher, student-detail or exam-creation screens.
 */
package com.jj.compose.ui.screens.clazz

import androidx.navigation.NavController

suspend fun collectClassEvents(viewModel: ClassViewModel, navController: NavController) {
    // Events are handled one at a time in arrival order, and this call suspends until the events
    // flow completes.
    viewModel.events.collect {
        // The ids carried by an event are passed straight into the destination route.
        when (it) {
            is ClassViewModel.ClassEvent.NavigateBack -> navController.popBackStack()
            is ClassViewModel.ClassEvent.NavigateToAddStudent -> navController.navigate(
                Screen.AddStudent(my_clsId = it.clsId)
            )

            is ClassViewModel.ClassEvent.NavigateToAddTeacher -> navController.navigate(
                Screen.AddTeacher(my_class = it.clsId)
            )

            is ClassViewModel.ClassEvent.NavigateToDetail -> navController.navigate(
                Screen.StudentDetail.createRoute(it.stdId, true)
            )

            is ClassViewModel.ClassEvent.NavigateToCreateExam -> navController.navigate(
                Screen.ExaminationCreate()
            )

            is ClassViewModel.ClassEvent.ShowInquiryDetail -> TODO()
        }
    }
}
