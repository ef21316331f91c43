/*
 * Shows the add-class screen: it collects the view model's school-and-teacher state, requests that
 * list once on first composition, and passes it with the navigation objects to AddClassContent,
 * invoked inside a translucent bar and safe-content area. A loading dialog follows the showLoading
 * flow. A second one-time effect runs collectAddClassEvents with the back-press flag, activity and
 * nav controller to react to the add-class result.
 */
package com.jj.compose.ui.screens.clazz

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.jj.compose.ui.LoadingDialog
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.TranslucentBar
import kotlinx.coroutines.launch

@Composable
fun AddClass(navController: NavController,
    innerPadding: PaddingValues,
    viewModel: ClassViewModel,
    finishAfterBackPress: Boolean = false,
    selectSchoolId: String = "",
    modifier: Modifier = Modifier) {

    val schoolAndTeachers = viewModel.schoolAndTeacher.collectAsState().value
    val context = LocalContext.current
    // Null when the context is not an Activity; passed on as nullable.
    val activity = context as? Activity

    // Keyed on Unit, so recomposition does not refetch the list.
    LaunchedEffect(Unit) {
        viewModel.schoolAndTeacherList()
    }

    TranslucentBar {
        SafeContent(innerPadding, Color.White) {
            with(AddClassContent(
                finishAfterBackPress = finishAfterBackPress,
                activity = activity,
                navController = navController,
                selectSchoolId = selectSchoolId,
                schoolAndTeachers = schoolAndTeachers,
                viewModel = viewModel
            )) { invoke() }
        }
    }

    LoadingDialog(viewModel.showLoading.collectAsState().value, "处理中...", false) {}
    val scope = rememberCoroutineScope()
    // Handles the result of the add-class request in the composition's scope
    LaunchedEffect(Unit) {
        scope.launch {
            collectAddClassEvents(viewModel, finishAfterBackPress, activity, navController)
        }
    }
}
