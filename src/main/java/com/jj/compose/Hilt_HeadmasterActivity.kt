package com.jj.compose

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jj.compose.network.NetworkModule
import com.jj.compose.ui.screens.clazz.ClassViewModel_Factory
import com.jj.compose.ui.screens.school.SchoolViewModel_Factory
import com.jj.compose.ui.screens.student.StudentViewModel_Factory
import com.jj.compose.ui.screens.teacher.TeacherViewModel_Factory

/**
 * Stands in for the base class that Hilt generates for @AndroidEntryPoint HeadmasterActivity (the build runs no
 * annotation processing): hiltViewModel() in the activity takes the activity's default factory, which builds the
 * four view models through their generated factories with NetworkModule's ApiService.
 */
abstract class Hilt_HeadmasterActivity : ComponentActivity() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer { SchoolViewModel_Factory.newInstance(NetworkModule.provideApiService()) }
        initializer { ClassViewModel_Factory.newInstance(NetworkModule.provideApiService()) }
        initializer { TeacherViewModel_Factory.newInstance(NetworkModule.provideApiService()) }
        initializer { StudentViewModel_Factory.newInstance(NetworkModule.provideApiService()) }
    }
}
