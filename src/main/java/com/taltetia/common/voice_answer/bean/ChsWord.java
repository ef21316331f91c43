package com.taltetia.common.voice_answer.bean;

import com.fenledex.jj.dict.bean.server.Words;

//汉语（查词）
public class ChsWord {
    //搜索关键字
    public String searchKey;

    //定义
    public String definition;

    //释义
    public String detail_mean;

    //原始数据
    public Words original;
}
