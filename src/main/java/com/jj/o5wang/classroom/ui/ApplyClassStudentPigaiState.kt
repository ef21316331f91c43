/*
 * Applies a fetched pigai-state response to the student home fragment, then ends whichever
 * indicator the request used: the loading view or pull-to-refresh.
 */
package com.jj.o5wang.classroom.ui

import com.jj.common.utils.stopImmediately
import com.jj.o5wang.http.ClassStudentPigaiStateResp

fun StudentHomeFragment.applyClassStudentPigaiState(resp: ClassStudentPigaiStateResp?, showLoading: Boolean) {
    // A null response or missing list falls back to an empty one.
    val process = resp?.process ?: arrayListOf()
    initStudentPigaiStates(process)
    val studentHasUpdate = resp?.student_has_update ?: arrayListOf()
    refreshStudentHomeworkUpdateState(studentHasUpdate)
    if (showLoading) {
        hideLoading()
    } else {
        isInRefreshLayout = false
    }
    binding.studentHome2StudentPigaiStateRefreshLayout.stopImmediately()
}
