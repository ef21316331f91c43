package com.taltetia.common.task.widget.chart.data;

/**
 * Position and size of one text label. Fields start at zero or null.
 */
public class DescData {
    public float x, y;//x y轴坐标
    public float width, height;//text 的宽和高
    public String text; //显示的文字内容
}
