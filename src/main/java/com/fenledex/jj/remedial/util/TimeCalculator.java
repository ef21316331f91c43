/*
 * Measures elapsed wall-clock time per string key and adds it to a running total kept in the
 * preference file file_remedial_homework_use_time. start keeps the start mark in memory only; end,
 * called after start, adds now minus that mark to the stored total and drops the mark. cost reads
 * the total, and clean removes one key or the whole file.
 */
package com.fenledex.jj.remedial.util;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.SpUtil;

import java.util.HashMap;

/**
 * 计时器
 * <p>
 * 非线程安全的
 */
public class TimeCalculator {

    private HashMap<String, Long> mTimeMachine;

    private TimeCalculator() {
       mTimeMachine = new HashMap<>();
    }

    public static TimeCalculator getInstance() {
        return TimeCaculatorHolder.INSTANCE;
    }

    private static class TimeCaculatorHolder {
        private static final TimeCalculator INSTANCE = new TimeCalculator();
    }


    public void start(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        long start = System.currentTimeMillis();
        // Calling start again before end overwrites the mark, so only the later interval counts.
        mTimeMachine.put(key, start);
    }


    public void end(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Long startTimeMark =  mTimeMachine.get(key);
        // An end without a matching start records nothing.
        if (startTimeMark == null) {
            return;
        }
        long endTimeMark = System.currentTimeMillis();
        long costTimeMark = endTimeMark - startTimeMark;
        // The 0L default makes the first end store just this interval, e.g. 0 + 1500 ms gives
        // 1500.
        long old =(long) SpUtil.get(MyApp.getAppContext(),key,0L, "file_remedial_homework_use_time");
        SpUtil.put(MyApp.getAppContext(),key,old+costTimeMark, "file_remedial_homework_use_time");
        mTimeMachine.remove(key);
    }



    public void clean(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SpUtil.remove(MyApp.getAppContext(),key,"file_remedial_homework_use_time");
    }


    public long cost(String key){
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        return (long)SpUtil.get(MyApp.getAppContext(),key,0L,"file_remedial_homework_use_time");
    }


    /**
     * 清理所有数据
     */
    public void clean(){
        SpUtil.clear(MyApp.getAppContext(),"file_remedial_homework_use_time");

    }

}
