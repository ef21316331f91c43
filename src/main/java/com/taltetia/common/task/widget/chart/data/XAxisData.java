package com.taltetia.common.task.widget.chart.data;

/**
 * A label on an axis of a chart: where it sits and its text.
 */
public class XAxisData {
    public float x, y;//x y轴坐标
    public float width, height;//text 的宽和高
    public String text; //显示的文字内容
}
