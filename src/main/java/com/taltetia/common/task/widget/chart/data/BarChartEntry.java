package com.taltetia.common.task.widget.chart.data;

/**
 * 一条Bar的数据
 */
public class BarChartEntry {
    public String name; //Bar名称
    /**
     * Whole numbers only, so a fractional value must be rounded first.
     */
    public int value; //Bar 值
}
