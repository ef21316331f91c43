/*
 * Holds a reference line's start and end points and which axis it belongs to.
 */
package com.taltetia.common.task.widget.chart.data;

/**
 * 坐标轴参考线
 */
public class XLineData {
    //坐标点
    public float startX;
    public float startY;
    public float stopX;
    public float stopY;

    public boolean isXAxis; //isXAxis:true，x轴参考线， otherwise，y轴参考线
}
