/*
 * Reacts only to page selection in the volume pager. The fragment at the new position is
 * initialised if it exists. That page's book then becomes the activity's default book, and its
 * cover is shown through changeBookCover.
 */
package com.fenledex.jj.act;

import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;
import com.fenledex.jj.fragment.VolumeFragment;

class VolumePageChangeListener implements ViewPager.OnPageChangeListener {
final BookDetailNewNewActivity outer;

VolumePageChangeListener(final BookDetailNewNewActivity outer) {
this.outer = outer;
}

/**
 * Scroll progress is not used.
 */
@Override
public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

}

@Override
public void onPageSelected(int position) {
VolumeFragment volumeFragment = outer.mVolumePagerAdapter.getCurrentFragment(position);
if (volumeFragment != null) {
    volumeFragment.init();
}

if (outer.mVolumePagerAdapter != null) {
    SimpleVersionBook currentBook = outer.mVolumePagerAdapter.getCurrentBook(position);
    outer.mDefaultBook = currentBook;
    outer.changeBookCover(outer.mDefaultBook);
}
}

@Override
public void onPageScrollStateChanged(int state) {

}
}
