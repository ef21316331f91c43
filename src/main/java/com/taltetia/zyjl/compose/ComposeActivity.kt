/*
 * Hosts the app's Compose UI in a Hilt-injected activity. onCreate turns on edge-to-edge drawing
 * and then builds the content tree. That tree passes a Hilt view model, a navigation controller,
 * its observed current back-stack entry and the Scaffold padding to MainComponent, all inside
 * ZyjlTheme.
 */
package com.taltetia.zyjl.compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ComposeActivity : ComponentActivity() {

    @OptIn(ExperimentalPermissionsApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // 使用 ComposeActivity 现有的组件
            val viewModel = hiltViewModel<ComposeActivityViewModel>()
            val navController = rememberNavController()
            // The back stack is read through State, so the content recomposes whenever navigation
            // changes the current entry.
            val navBackStackEntry by navController.currentBackStackEntryAsState()

            ZyjlTheme {
                Scaffold { paddingValues ->
                    MainComponent(paddingValues, navController, navBackStackEntry, viewModel)
                }
            }
        }
    }
}
