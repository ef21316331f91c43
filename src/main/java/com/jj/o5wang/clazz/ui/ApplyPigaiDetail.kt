/*
 * Stores a non-null correction detail in the activity's bookPageDetails, keyed by page.page. It
 * then refreshes the homework date and the answer controls for the position, and has the adapter
 * bind the photo and overlay views. A null detail changes nothing.
 */
package com.jj.o5wang.clazz.ui

import com.github.chrisbanes.photoview.PhotoView
import com.jj.o5wang.clazz.widget.PigaiLayout
import com.jj.o5wang.http.Page
import com.jj.o5wang.http.PigaiDetail

fun applyPigaiDetail(activity: HomeworkDetailActivity, page: Page,position:Int, adapter:HomeworkDetailActivity.HomeworkPagerAdapter,
                     photoView:PhotoView, decalView: PigaiLayout, pigaiDetail: PigaiDetail?) {
    if (pigaiDetail != null) {
        activity.bookPageDetails.put(page.page, pigaiDetail)
        activity.initHomeworkDate(position)
        activity.checkForShowOrHideAnswerContoller(position)
        adapter.initPhotoViewAndDecalLayout(pigaiDetail, photoView, decalView, page,position)
    }
}
