/*
 * Hosts the coin screens: reads a student id from the launching intent, then sets up a themed
 * Compose scaffold whose navigation host starts on the coin main page and can move to the coin
 * record page. Both destinations receive the same nav controller, scaffold padding, view model
 * instance and student id.
 */
package com.jj.compose2.coin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jj.compose.ui.theme.TutoringComposeDemoTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class CoinActivity : Hilt_CoinActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A missing extra becomes an empty string, so the pages always get a non-null id.
        val studentId = intent.getStringExtra("studentId") ?: ""
        setContent {
            TutoringComposeDemoTheme{
                val navController = rememberNavController()
                Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                    val coinViewModel = hiltViewModel<CoinViewModel>()
                    // Navigation targets these route strings, so they must match exactly.
                    NavHost(navController=navController, startDestination="route_coin_main") {
                        composable(route = "route_coin_main") {
                            CoinMainPage(
                                navController,
                                innerPadding,
                                coinViewModel,
                                studentId
                            )
                        }

                        composable(route = "route_coin_record") {
                            CoinRecordPage(
                                navController,
                                innerPadding,
                                coinViewModel,
                                studentId
                            )
                        }
                    }
                }
            }

        }
    }
}
