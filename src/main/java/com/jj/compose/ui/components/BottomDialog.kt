/*
 * Shows a Material 3 modal bottom sheet that the user cannot close by swiping down or tapping
 * outside it; only its button can close it. The sheet state refuses every change to the hidden
 * state, and the dismiss-request handler does nothing. Closing therefore depends on the caller:
 * the button calls onClose, and the caller must then pass visible as false so the sheet leaves
 * composition. Inside, a gradient strip sits behind the title, the text and the button.
 */
package com.jj.compose.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * When visible is false, nothing is composed. onClose is the only callback this code calls, and
 * only from the button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomDialog(visible: Boolean = true,
                 onClose: (() -> Unit)? = null,
                 onDismiss: (() -> Unit)? = null
) {
    // Returning false for SheetValue.Hidden vetoes a drag-to-hide. skipPartiallyExpanded = false
    // still allows a partially expanded state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    // Because hiding through the sheet state is vetoed, the sheet disappears only when the caller
    // recomposes with visible false.
    if (visible) {
        // The empty onDismissRequest means outside taps and other dismiss requests leave the sheet
        // open.
        ModalBottomSheet(
            onDismissRequest = {
                //do nothing
            },
            sheetState = sheetState,
            shape = MaterialTheme.shapes.large,
            containerColor = MaterialTheme.colorScheme.surface,
            scrimColor = BottomSheetDefaults.ScrimColor.copy(alpha = 0.32f),
            dragHandle = null
        ) {

            // remember keeps one Brush instance across recompositions instead of building a new
            // gradient each time.
            val gradient = remember {
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFE5EFFF),
                        Color(0x00E5EFFF)
                    )
                )
            }

            // The Box stacks its children, so the gradient Spacer is drawn first and the Column
            // overlaps it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(gradient)
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = "不可滑动关闭的弹窗",
                        style = MaterialTheme.typography.headlineSmall
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = "此弹窗无法通过滑动或点击外部关闭，只能通过下面的按钮关闭。",
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // A null onClose makes the button a no-op, and the sheet then cannot be closed
                    // from inside.
                    Button(
                        onClick = {onClose?.invoke()},
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = "关闭弹窗")
                    }
                }
            }
        }
    }
}
