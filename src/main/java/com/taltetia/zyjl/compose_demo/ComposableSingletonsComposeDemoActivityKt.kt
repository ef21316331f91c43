/*
 * Supplies the demo activity's screen content: lambda2 applies the app theme around lambda1, which
 * builds a full-width scaffold hosting a two-route navigation graph. One remembered nav controller
 * and the scaffold's inner padding go to each screen, so screens can move between routes and keep
 * content clear of the scaffold's bars.
 */
package com.taltetia.zyjl.compose_demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.taltetia.zyjl.compose.ui.screens.about_company.AboutCompanyScreen
import com.taltetia.zyjl.compose.ui.screens.system_setting.SystemSettingScreen
import com.taltetia.zyjl.compose.ui.theme.ZyjlComposeDemoTheme

internal object ComposableSingletonsComposeDemoActivityKt {
    /**
     * The start destination is the about-company route, so that screen shows first; it must equal
     * one of the route strings registered below.
     */
    val lambda1: @Composable () -> Unit = {
        val navController = rememberNavController()
        Scaffold(
            modifier = Modifier.fillMaxWidth()
        ) { innerPadding: PaddingValues ->
            NavHost(
                navController = navController, startDestination = "settings_about_company"
            ) {
                // Null enter and exit transitions make route changes swap screens without
                // animation.
                composable(
                    "settings_system_setting",
                    enterTransition = { null },
                    exitTransition = { null })
                { SystemSettingScreen(navController, innerPadding, Modifier.background(Color.White)) }
                composable(
                    "settings_about_company",
                    enterTransition = { null },
                    exitTransition = { null })
                { AboutCompanyScreen(navController, innerPadding, Modifier.background(Color.White)) }
            }

        }
    }

    val lambda2: @Composable () -> Unit = {
        ZyjlComposeDemoTheme(
            content = lambda1
        )
    }
}
