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
