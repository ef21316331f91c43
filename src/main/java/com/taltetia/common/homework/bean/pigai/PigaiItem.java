package com.taltetia.common.homework.bean.pigai;

/**
 * Numeric form of TempPigaiItem; parse() leaves x, y, w and h at 0 when the source text is empty.
 */
public class PigaiItem {
    // 跟踪id  区分跟踪笔记
    public int tzid;
    // 笔记类型 0 对号、1 文字 2 划线 3识别笔触、4 叉号
    public int type;
    public float x;
    public float y;
    public float w;
    public float h;
    // 笔记内容 "data": "^16qei|12qfi#0-5063-283-268-380-0,0-5364-494-268-584-1,0-5630-607-191-382-2"
    public String data;
}
