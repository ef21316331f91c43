/*
 * Builds the content of a swipeable list item inside a ConstraintLayout: a card that fills the
 * width, and a fixed-width button row anchored just past the card's trailing edge. Both children
 * are shifted sideways by the same animated offset, which is read at layout time, so a changing
 * offset slides the card aside and reveals the buttons. After each composition, the constraints
 * built in the scope are cloned into a raw constraint set. The first time, that set seeds the
 * start and end states; after that it is sent through the channel.
 */
package com.jj.compose2.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.jj.compose.ui.clickableSilently
import kotlinx.coroutines.channels.Channel
import kotlin.math.roundToInt

private class SimpleSwipeItemLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val buttonLayoutWidth: Dp,
    private val animatedContentOffset: State<Float>,
    private val buttons: @Composable RowScope.() -> Unit,
    private val onOpenChange: (Boolean) -> Unit,
    private val content: @Composable ColumnScope.() -> Unit
) : @Composable () -> Unit {
    override fun invoke() {
        // Assigned on every run, so readers of contentTracker see a state write each time the
        // content composes.
        contentTracker.value = Unit
        // Only an unset source is overwritten, so a source already recorded elsewhere is kept.
        if(compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints left by the previous run before new refs are
        // created, so each composition builds its constraints from scratch.
        scope.reset()
        val (topContentRow, bottomButtonRow) = scope.createRefs()
        with(scope) {
            // Its offset lambda reads the animated value only during placement, so a changing
            // offset moves the row without recomposing. For example, -120.4f rounds to -120 px,
            // pulling the row 120 px into view from beyond the parent's end.
            Row(
                modifier = Modifier
                    .width(buttonLayoutWidth)
                    .fillMaxHeight()
                    .constrainAs(bottomButtonRow) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // Starts at the parent's end, so the buttons sit just past the card's
                        // trailing edge and slide into view as the card shifts.
                        start.linkTo(parent.end)
                    }
                    .offset(remember<Density.() -> IntOffset>(animatedContentOffset) {
                        { IntOffset(animatedContentOffset.value.roundToInt(), 0) }
                    })
                    .background(Color.Red),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = buttons
            )
            // Gets the same offset as the button row, so the card and the buttons stay edge to
            // edge while sliding. A tap on the card reports the item as closed, and the click
            // lambda is remembered per onOpenChange.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(topContentRow) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .offset(remember<Density.() -> IntOffset>(animatedContentOffset) {
                        { IntOffset(animatedContentOffset.value.roundToInt(), 0) }
                    })
                    .clickableSilently(remember(onOpenChange) { { onOpenChange(false) } }),
                content = content,
            )
        }
        SideEffect {
            // The first composition seeds both sets; later ones are sent through the channel.
            val newState = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend, and its result is not checked.
                channel.trySend(newState)
            } else {
                // While either set is missing, both get the same set, so the item starts with no
                // difference between start and end.
                start.value = newState
                end.value = start.value
            }
        }
    }
}
