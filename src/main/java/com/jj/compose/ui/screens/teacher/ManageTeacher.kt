/*
 * Shows the teacher management screen: on entering composition it asks the view model to load the
 * teacher list and, half a second later, to reset edit info. While the screen is at least STARTED,
 * each invite event from the view model opens InviteColleagueActivity. The collected list state
 * and the view model are handed to the screen body, drawn inside TranslucentBar and SafeContent.
 */
package com.jj.compose.ui.screens.teacher

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.TranslucentBar
import com.jj.o5wang.clazz.ui.InviteColleagueActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ManageTeacher(navController: NavController, innerPadding: PaddingValues, viewModel: TeacherViewModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Null when the context is not an Activity; it is passed on unchanged.
    val activity = context as? Activity
    val coroutineScope = rememberCoroutineScope()
    val teacherList by viewModel.teacherList.collectAsState()
    // A Unit key runs this once per entry into composition, not on recomposition.
    LaunchedEffect(Unit){
        viewModel.teacherList()
        // The reset runs in the composition's scope, after teacherList() has returned, and is
        // cancelled if the screen leaves composition first.
        coroutineScope.launch { delay(500);viewModel.resetEditInfo() }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(Unit){
        // Collection stops when the lifecycle drops below STARTED and starts again when it
        // returns.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.inviteTeacherEvent.collect { // 添加.
                val intent = Intent(context, InviteColleagueActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
    TranslucentBar {
        SafeContent(innerPadding, Color(0xFFF4F8FF)){ //背景色
            // The result of ManageTeacherSafeContent is invoked with the SafeContent receiver
            // scope.
            ManageTeacherSafeContent(activity, teacherList, viewModel, navController)(this)
        }
    }
}
