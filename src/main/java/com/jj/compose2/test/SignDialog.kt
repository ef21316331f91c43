/*
 * Sign-in dialog composables: SignInDialog forwards its visibility flag and dismiss callback to
 * NoPaddingNormalBottomDialog, and the preview calls it with true and a no-op dismiss.
 */
package com.jj.compose2.test

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.jj.compose.ui.NoPaddingNormalBottomDialog

@Preview
@Composable
fun SignInDialogPreview() {
    SignInDialog(true) {

    }
}

@Composable
fun SignInDialog(visible: Boolean = false, onDismiss: () -> Unit) {
    NoPaddingNormalBottomDialog(visible, onDismiss) {

    }

}


@Composable
fun SignOutDialog() {

}
