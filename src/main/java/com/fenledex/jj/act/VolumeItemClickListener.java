/*
 * Handles a tap on a cover in the cover list and keeps the year buttons and the volume pager in
 * step with it. Tapping the already selected cover passes its on-screen location to
 * onCoverClicked. Any other cover is highlighted in the adapter and its year is looked up. Then
 * either the pager jumps to it within the current year, or that year's radio button is clicked.
 * The activity's mDefaultBook is updated only when a matching year button is found.
 */
package com.fenledex.jj.act;

import android.view.View;
import android.widget.RadioButton;

import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;
import com.fenledex.jj.bean.bookdetail.Volume;
import com.fenledex.jj.interf.OnItemClickListener;

/**
     * [VolumeItemClickListener] (封面列表单击)
     */
    class VolumeItemClickListener implements OnItemClickListener<SimpleVersionBook> {
        final BookDetailNewNewActivity outer;

        VolumeItemClickListener(final BookDetailNewNewActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onItemClick(SimpleVersionBook simpleBook, int position) {
            //如果点击的是当前选中的封面
            if (outer.mDefaultBook.equals(simpleBook)) {
                outer.onCoverClicked(outer.mCoverAdapter.getViewLocation(position));
                return;
            }

            //左侧年份标签总数
            int yearCount = outer.mRgYear.getChildCount();

            //原始数据中,当前选中的年份
            Integer currentYear = outer.getYearByVolume(simpleBook);

            //选中第position封面
            outer.mCoverAdapter.onSelected(position);

            // On -1 the cover stays highlighted, but mDefaultBook, the year buttons and the pager
            // are left unchanged.
            if (currentYear.intValue() == -1) {
                return;
            }

            //选中currentYear年份按钮
            for (int ii = 0; ii < yearCount; ii++) {
                View child = outer.mRgYear.getChildAt(ii);
                if (child instanceof RadioButton) {
                    RadioButton button = (RadioButton) child;
                    Object obj = child.getTag();

                    // Only RadioButton children tagged with an Integer year are compared, and the
                    // loop stops at the first match.
                    if (obj != null && obj instanceof Integer) {
                        Integer year = (Integer) obj;
                        if (year.equals(currentYear)) {
                            outer.mDefaultBook = simpleBook;
                            if (outer.mCurrentYear == year) {
                                Volume volume = outer.getVolumeByYear(outer.mCurrentYear);
                                if (volume != null && volume.volumes != null) {
                                    int index = volume.volumes.indexOf(simpleBook);
                                    if (index >= 0) {
                                        try {
                                            outer.mVpContent.setCurrentItem(index);
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            } else {
                                // The flag is lowered only while performClick runs the year
                                // button's listener synchronously, and it is restored right after.
                                outer.mNeedInitDefaultBook = false;
                                button.performClick();
                                outer.mNeedInitDefaultBook = true;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
