/*
 * Holds an empty preview composable, so its preview renders nothing.
 */
@file:JvmName("ComposeDemoActivityKt")

package com.taltetia.zyjl.compose_demo

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun SystemScreenPreview() {
}
