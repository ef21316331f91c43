/*
 * Holds a plotted point's coordinates, value and label; equals and hashCode use only x and y, so
 * two points at the same spot count as equal whatever their data or tag.
 */
package com.taltetia.common.task.widget.chart.data;

/**
 * 折线上点的坐标和数值
 */
public class PointData {
    public float x, y;//圆点的x, y轴坐标
    public float yZero;//y轴共坐标点坐标
    public int data; //数据
    public String tag; //标签

    public String desc;

    public boolean showTag = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PointData pointData = (PointData) o;
        return Float.compare(pointData.x, x) == 0 && Float.compare(pointData.y, y) == 0;
    }

    @Override
    public String toString() {
        return "{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }

    @Override
    public int hashCode() {
        // Both +0.0f and -0.0f hash to 0, since != treats them as equal; other values use their
        // float bits, combined as 31 * hash(x) + hash(y).
        int result = (x != +0.0f ? Float.floatToIntBits(x) : 0);
        result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
        return result;
    }
}
