/*
 * Passes true to needShowAddSchoolNoticeDialog exactly when haveSchool holds false.
 */
package com.jj.compose2.fun_guide

import kotlin.jvm.internal.Ref

internal fun checkSchoolNotice(viewModel: AppFunctionGuideViewModel, haveSchool: Ref.BooleanRef) {
    viewModel.needShowAddSchoolNoticeDialog(!haveSchool.element)
}
