/*
 * Deferred check that refreshes homework status only if the fragment still shows the student it
 * was created for.
 */
package com.jj.o5wang.classroom.ui

import com.jj.common.utils.Logger

internal class StudentHomeFragmentPendingCheck(
    private val fragment: StudentHomeFragment,
    private val studentId: String
) : () -> Unit {
    override fun invoke() {
        // A null current student never matches, so the refresh is skipped.
        if (fragment.currentStudent?.id == studentId) {
            Logger.d("未切换学生，开始请求学生作业状态")
            fragment.binding.studentHome2RefreshLayout.autoRefresh(0)
        } else {
            Logger.d("已切换学生，取消请求学生作业状态")
        }
    }
}
