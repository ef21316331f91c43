/*
 * Supplies one question-detail page per Position to a ViewPager, and tracks the page currently
 * shown. The setters store page-from, marking status, a month-homework flag and a standard-answer
 * value, and getItem copies them into each new fragment. Because FragmentPagerAdapter reuses
 * fragments that already exist, the setters must be called before pages are first created for
 * their values to reach those pages.
 */
package com.fenledex.jj.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenledex.jj.bean.Position;
import com.fenledex.jj.fragment.HomeworkQuestionDetailFragment;

import java.util.List;

/**
 * 每页的fragment
 */
public class HomeworkQuestionDetailFragmentPagerAdater extends FragmentPagerAdapter {
    private int mPageFrom = 0;
    /**
     * Starts at -1 until setStandardAnswer is called and is passed unchanged to each page.
     */
    private int STANDARD_ANSWER = -1;
    private List<Position> mQuestions;
    private int mPigaiStatus;
    private boolean YUE_ZUOYE = false;
    public void setPageFrom(int pagefrom) {
        this.mPageFrom = pagefrom;
    }

    public void setYUE_ZUOYE(boolean yue_zuoye) {
        this.YUE_ZUOYE = yue_zuoye;
    }

    public void setStandardAnswer(int standardAnswer) {
        this.STANDARD_ANSWER = standardAnswer;
    }
    /**
     * Holds the page ViewPager last made primary; stays null until the first setPrimaryItem call.
     */
    private Fragment mCurrentFragment;
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public HomeworkQuestionDetailFragmentPagerAdater(FragmentManager fm, List<Position> questions) {
        super(fm);
        mQuestions = questions;
    }

    public void setPigaiStatus(int pigaiStatus) {
        this.mPigaiStatus = pigaiStatus;
    }

    @Override
    public Fragment getItem(int position) {
        // Reads the settings at creation time, so a setter called later does not change a fragment
        // already built.
        HomeworkQuestionDetailFragment fragment = new HomeworkQuestionDetailFragment();
        fragment.setPosition(mQuestions.get(position))
                .setPageFrom(mPageFrom)
                .setPigaiStatus(mPigaiStatus)
                .setYuezuoye(YUE_ZUOYE)
                .setStandardAnswer(STANDARD_ANSWER);
        return fragment;
    }


    @Override
    public int getCount() {
        // A null question list gives no pages.
        return mQuestions == null ? 0 : mQuestions.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast assumes every page came from getItem, which only builds
        // HomeworkQuestionDetailFragment.
        mCurrentFragment = (HomeworkQuestionDetailFragment) object;
    }
}
