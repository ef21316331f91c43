/*
 * Hosts the headmaster's management screens for schools, classes, teachers and students in one
 * Compose navigation graph. The launching intent picks the start route and may carry a school and
 * class ID, each falling back to a default when absent. Four view models are created once per
 * activity and passed to every destination in their area, so screens in one area share state. A
 * one-shot flag tells the first add screen composed that back should finish the activity, and each
 * add destination clears it after composing.
 */
package com.jj.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jj.compose.ui.screens.clazz.AddClass
import com.jj.compose.ui.screens.clazz.ChooseStudent
import com.jj.compose.ui.screens.clazz.ClassViewModel
import com.jj.compose.ui.screens.clazz.EditClass
import com.jj.compose.ui.screens.clazz.ManageClass
import com.jj.compose.ui.screens.school.AddSchool
import com.jj.compose.ui.screens.school.ManageSchool
import com.jj.compose.ui.screens.school.SchoolViewModel
import com.jj.compose.ui.screens.student.EditStudent
import com.jj.compose.ui.screens.student.ManageStudent
import com.jj.compose.ui.screens.student.StudentViewModel
import com.jj.compose.ui.screens.teacher.EditTeacher
import com.jj.compose.ui.screens.teacher.InviteTeacher
import com.jj.compose.ui.screens.teacher.ManageTeacher
import com.jj.compose.ui.screens.teacher.TeacherViewModel
import com.jj.compose.ui.theme.TutoringComposeDemoTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_HeadmasterActivity as the base class that performs injection; the annotation
 * argument names the real superclass it extends.
 */
@AndroidEntryPoint(ComponentActivity::class)
class HeadmasterActivity : Hilt_HeadmasterActivity() {

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // With no "route" extra the graph opens on the school list; any route passed here becomes
        // the NavHost start destination, so it has to name a route registered below.
        val route = intent.getStringExtra("route") ?: "route_manage_school"
        val schoolId = intent.getStringExtra("schoolId") ?: ""
        // The extra key is "clazzId", not "classId"; an empty string stands for no ID, which the
        // isNotEmpty check below relies on.
        val classId = intent.getStringExtra("clazzId") ?: ""

        // Set for the add screens opened directly from the intent; cleared after the first screen uses it.
        var finishActivityAfterBackpress: Boolean = when (route) {
            "route_add_school", "route_add_class", "route_add_student" -> {
                true
            }

            else -> {
                false
            }
        }

        setContent {
            TutoringComposeDemoTheme {
                val navController = rememberNavController()
                Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->

                    LaunchedEffect(navController) {
                        snapshotFlow { navController.currentBackStackEntry }.collect { }
                    }

                    // hiltViewModel() here resolves against the activity as ViewModelStoreOwner,
                    // not a back-stack entry, so each instance survives navigation and is shared
                    // by every screen it is passed to.
                    val schoolViewModel: SchoolViewModel = hiltViewModel()
                    val classViewModel: ClassViewModel = hiltViewModel()
                    val teacherViewModel: TeacherViewModel = hiltViewModel()
                    val studentViewModel: StudentViewModel = hiltViewModel()

                    // If the activity was started with a school and class ID,
                    // pre-select them in the studentViewModel.
                    if (schoolId.isNotEmpty() && classId.isNotEmpty()) {
                        // Runs on every composition of this block, not once, and only when both
                        // IDs came from the intent; for example schoolId "s1" with no clazzId
                        // skips pre-selection.
                        studentViewModel.defaultSelectSchoolAndClass(
                            schoolId = schoolId,
                            classId = classId
                        )
                    }
                    NavHost(navController = navController, startDestination = route) {
                        composable(route = "route_manage_school") {
                            ManageSchool(navController, innerPadding, schoolViewModel)
                        }
                        composable(route = "route_add_school?schoolId={schoolId}") { backStackEntry ->
                            val schoolId = backStackEntry.arguments?.getString("schoolId") ?: ""
                            AddSchool(
                                navController,
                                innerPadding,
                                schoolId,
                                schoolViewModel,
                                finishActivityAfterBackpress
                            )
                            // The assignment runs during composition after AddSchool has read the
                            // value, so later compositions and later add screens see false; the
                            // flag is a plain captured var, not Compose state, so changing it
                            // triggers no recomposition.
                            finishActivityAfterBackpress = false
                        }

                        composable(route = "route_manage_class") {
                            ManageClass(navController, innerPadding, classViewModel)
                        }
                        composable(route = "route_add_class") {
                            // Unlike AddSchool, AddClass takes the school ID from the launching
                            // intent, because this route carries no arguments.
                            AddClass(
                                navController,
                                innerPadding,
                                classViewModel,
                                finishActivityAfterBackpress,
                                schoolId
                            )
                            finishActivityAfterBackpress = false
                        }
                        composable(route = "route_edit_class?classId={classId}") { backStackEntry ->
                            val classId = backStackEntry.arguments?.getString("classId") ?: ""
                            EditClass(navController, innerPadding, classViewModel, classId)
                        }
                        composable(route = "route_add_student_to_class") {
                            ChooseStudent(navController, innerPadding, classViewModel)
                        }

                        composable(route = "route_manage_teacher") {
                            ManageTeacher(navController, innerPadding, teacherViewModel)

                        }
                        composable(route = "route_edit_teacher?teacherId={teacherId}") { backStackEntry ->
                            val teacherId = backStackEntry.arguments?.getString("teacherId") ?: ""
                            EditTeacher(navController, innerPadding, teacherViewModel, teacherId)
                        }
                        // The invite destination is keyed by a class ID even though it is served
                        // by the teacher view model.
                        composable(route = "route_teacher_invite_code?classId={classId}") { backStackEntry ->
                            val classId = backStackEntry.arguments?.getString("classId") ?: ""
                            InviteTeacher(navController, innerPadding, teacherViewModel, classId)
                        }
                        composable(route = "route_manage_student") {

                            ManageStudent(navController, innerPadding, studentViewModel)

                        }
                        composable(route = "route_add_student?studentId={studentId}") { backStackEntry ->
                            val studentId = backStackEntry.arguments?.getString("studentId") ?: ""
                            // The student add route opens EditStudent; it receives an empty
                            // studentId when the route has no ID, and the back flag only on the
                            // first composition.
                            EditStudent(
                                navController,
                                innerPadding,
                                studentViewModel,
                                studentId,
                                finishActivityAfterBackpress
                            )
                            // Cleared here for the same reason as after AddSchool, so only the
                            // screen opened straight from the intent finishes the activity on
                            // back.
                            finishActivityAfterBackpress = false
                        }


                    }
                }
            }
        }
    }
}
