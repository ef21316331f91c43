/*
 * Holds a start and end pair as long values.
 */
package com.taltetia.common.task.bean;

public class TomatoTime {
    public long start;
    public long end;
}
