/*
 * Completion summary for a task: day and qingdou totals, plus a behavior section whose items are
 * named ratios.
 */
package com.taltetia.common.task.bean;

import android.text.TextUtils;

import java.util.List;

public class TaskFinishDetail {
    public Behavior behavior;
    public int done_duration_days;
    public int done_total_days;
    public int done_total_qingdou;

    public static class Behavior {
        public String type;
        public List<Item> items;
        /**
         * True only when type is exactly "radiobox"; a null type gives false.
         */
        public boolean singleChoice() {
            return TextUtils.equals(type,"radiobox");
        }
    }

    public static class Item {
        public String name;
        public float ratio;
    }
}
