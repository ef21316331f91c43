/*
 * Moves the pager to the index currently held in the IntRef.
 */
package com.jj.o5wang.add_question

import kotlin.jvm.internal.Ref

fun AddQuestionActivity.selectPendingPage(pendingToIndex: Ref.IntRef) {
    binding.addQuestionVp.setCurrentItem(pendingToIndex.element)
}
