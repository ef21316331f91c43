package com.jj.compose2.test

import androidx.activity.ComponentActivity

/**
 * Stands in for the base class that Hilt generates for @AndroidEntryPoint TestComposeActivity (the build runs no
 * annotation processing). The activity injects nothing, so the base adds nothing to ComponentActivity.
 */
abstract class Hilt_TestComposeActivity : ComponentActivity()
