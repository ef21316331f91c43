/*
 * Finishes a successful save: applies the returned box ids, syncs the local lists, snaps the
 * pager, shows a success toast and hides loading.
 */
package com.jj.o5wang.clazz.ui

import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.http.PigaiRect
import com.jj.o5wang.http.PigaiResultResp

internal fun HomeworkDetailActivity.handleSaveAllPigaiSuccess(
    resp: PigaiResultResp?,
    deleteList: List<PigaiRect>,
    addList: List<PigaiRect>,
    editList: List<PigaiRect>
) {
    // A null response skips the id update and local sync, but the remaining steps still run.
    resp?.let {
        updateIds(it.boxids)
        syncLocalPigaiDetails(deleteList, addList, editList, it.boxids)
    }
    homeworkPagerAdapter?.snap()
    toastCSuccess("保存成功!")
    hideLoading()
}
