package com.jj.compose.ui.screens.clazz

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pops back only when the emitted value equals "EditClass"; all others are ignored.
 */
class EditClassPopCollector<T>(private val navController: NavController) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value == "EditClass")
            navController.popBackStack()
    }
}

/** The edit screen's events (EditClass): back once the class is saved or removed. */
suspend fun editClassActions(viewModel: ClassViewModel, navController: NavController) {
    viewModel.events.collect(EditClassPopCollector(navController))
}
