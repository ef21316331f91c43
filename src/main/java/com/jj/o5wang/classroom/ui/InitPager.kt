/*
 * Hides loading, then builds the photo pager once the view can report its size, and keeps
 * currentIndex and the indicator in step with the selected page.
 */
package com.jj.o5wang.classroom.ui

import com.jj.o5wang.clazz.widget.LazyViewPager

fun MarkWrongQuestionActivity.initPager() {
    hideLoading()
    // Work is posted to the view so it runs later on the UI thread, after the view's pending
    // layout pass, which lets the measured sizes read below be set.
    binding.markWrongQuestionVp.post {
        viewPagerWidth = binding.markWrongQuestionVp.measuredWidth
        viewPagerHeight = binding.markWrongQuestionVp.measuredHeight
        photoPagerAdapter = HomeworkPreviewPagerAdapter()
        binding.markWrongQuestionVp.offscreenPageLimit = 1
        binding.markWrongQuestionVp.addOnPageChangeListener(object :
            LazyViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // currentIndex is updated before onIndicatorChanged is called.
                currentIndex = position
                onIndicatorChanged()
            }
        })
        binding.markWrongQuestionVp.adapter = photoPagerAdapter
    }
}
