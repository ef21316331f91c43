/*
 * Hands out ad slot indexes from one lazily created shared instance. Each getter returns its
 * counter's current value and then advances it, so calls yield a sequence. The counters live only
 * in memory and start again at 1 with each process.
 */
package com.fenledex.jj.newutils;

import java.util.List;

/**
 * 广告位计数，计数使用单例模式实现
 */
public class ADCounter {
    private int mCurrentAdIndex = 1;
    private int mCurrentAdIndex2 = 1;
    private int mSearchAdIndex = 1;
    private int mAnswerAdIndex = 1;
    private List<String> mHasShown;


    private ADCounter(){}

    public static ADCounter getInstance(){
        return ADCounterHolder.INSTANCE;
    }

    private static final class ADCounterHolder{
        private static final ADCounter INSTANCE = new ADCounter();
    }

    public int getADIndex(){
        // The counter starts at 1, so successive calls return 1, 2, 0, 1, 2, 0 and so on.
        int index = mCurrentAdIndex % 3;
        ++mCurrentAdIndex;
        return index;
    }

    public int getADIndex2(){
        int index = mCurrentAdIndex2 % 2;
        ++mCurrentAdIndex2;
        return index;
    }

    public int getAnswerIndex(){
        return mAnswerAdIndex++;
    }

    public int getSearchAdIndex() {
        return mSearchAdIndex++;
    }
}
