package com.taltetia.common.task.widget.chart.data;

/**
 * 折线上点的数据， 如：
 * <p>
 * 5月30日， 10tm3
 */
public class LineChartEntry {
    public String name; //x轴信息，描述信息， 5月30日
    public String desc; //点击时提示信息，如：（5月30日，10tm3）
    public int value; //数值， 如 10tm3

    /**
     * Leaves name and desc null and value 0.
     */
    public LineChartEntry() {

    }

    /**
     * desc stays null here.
     */
    public LineChartEntry(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
