/*
 * Hosts the demo UI: the Hilt entry point allows injection into this activity, and onCreate turns
 * on edge-to-edge drawing before setting the themed navigation content.
 */
package com.taltetia.zyjl.compose_demo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ComposeDemoActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent(content = ComposableSingletonsComposeDemoActivityKt.lambda2)
    }
}
