/*
 * Builds the class management screen. It collects the class response and the real class list from
 * ClassViewModel as state. On first composition it asks the model to load the list, and half a
 * second later it resets the edit info. Both values then go to ClassContent, drawn inside the
 * translucent bar and padded content.
 */
package com.jj.compose.ui.screens.clazz

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.TranslucentBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ManageClass(
    navController: NavController,
    innerPadding: PaddingValues,
    viewModel: ClassViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Null when the context is not an Activity; ClassContent receives it as nullable.
    val activity = context as? Activity
    // UI Data
    val classResp by viewModel.classes.collectAsState()
    // 实际班级
    val realClasses by viewModel.realClasses.collectAsState()
    // Coroutine Scope
    val coroutineScope = rememberCoroutineScope()
    // First Draw
    LaunchedEffect(Unit) {
        viewModel.classList()
        // The effect key is Unit, so this runs once each time the screen enters composition.
        // Because it uses the remembered scope, the 500 ms reset is cancelled only if the screen
        // leaves composition first.
        coroutineScope.launch {
            // 延迟结束编辑状态
            delay(500)
            viewModel.resetEditInfo()
        }
    }
    // Draw
    TranslucentBar {
        SafeContent(
            innerPadding = innerPadding,
            backgroundColor = Color(0xfff4f8ff)
        ) {
            ClassContent(
                activity,
                realClasses,
                viewModel,
                navController,
                classResp
            )
        }
    }
}
