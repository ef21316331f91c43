package com.jj.compose2.widget

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

private fun testContentReadInt(state: MutableIntState): Int = state.intValue

/**
 * Writing floatValue rather than value keeps the Float unboxed; any composition or layout scope
 * that read this state is invalidated and re-runs.
 */
private fun simpleSwipeItemWriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/**
 * Reading inside a composable or layout scope subscribes that scope, so later writes to this state
 * re-run it.
 */
private fun simpleSwipeItemReadOffset(state: State<Float>): Float = state.value

private fun simpleSwipeItemReadProgress(state: State<Float>): Float = state.value

private fun simpleSwipeItemV2WriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun simpleSwipeItemV2ReadOffset(state: State<Float>): Float = state.value

private fun simpleSwipeItemV3WriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

/**
 * Internal, so callers elsewhere in the module can read the offset directly.
 */
internal fun simpleSwipeItemV3ReadOffset(state: State<Float>): Float = state.value

private fun simpleSwipeItemV4WriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun simpleSwipeItemV4ReadOffset(state: State<Float>): Float = state.value

private fun simpleSwipeItemFinalWriteFloat(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun simpleSwipeItemFinalReadOffset(state: State<Float>): Float = state.value

private fun testContentWriteInt(state: MutableIntState, value: Int) {
    state.intValue = value
}
