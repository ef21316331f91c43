/*
 * Holds one line's entries together with lists of label and point positions; isEmpty is true when
 * the entries list is null or empty, cleanLocationDatas clears only the two position lists, and
 * clean also empties the entries.
 */
package com.taltetia.common.task.widget.chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条折线的完整数据
 */
public class LineChartEntryHolder {
    public int color;//对应折线的颜色
    public int defaultMaxValue; //默认最大的数值 （如，最大值不到10的，默认展现 0-10）
    public String desc; //描述信息
    public List<LineChartEntry> datas;//折线上的数据

    public boolean showTag;//是否显示曲线的TAG

    public List<DescData> mDescDatas = new ArrayList<>();
    public List<PointData> mPointDatas = new ArrayList<>();

    public boolean isEmpty() {
        return datas == null || datas.size() <= 0;
    }

    public void cleanLocationDatas() {
        mDescDatas.clear();
        mPointDatas.clear();
    }

    /**
     * Empties the entries list in place, so any other reference to the same list sees it emptied
     * too.
     */
    public void clean() {
        cleanLocationDatas();
        if (datas != null) {
            datas.clear();
        }
    }
}
