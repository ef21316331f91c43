package com.jj.o5wang.add_question.widget

/**
 * 需要连线的题框ID变化时回调
 */
interface OnLinkRequirementListener {
    fun onRequiredIdsChanged(ids: List<Int>)
}
