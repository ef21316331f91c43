package com.taltetia.common.voice_answer.bean;

import com.fenledex.jj.dict_en.bean.SearchResult;

//英语(翻译)
public class EngTranslate {
    //搜索关键字
    public String searchKey;

    //来源
    public String source;

    //目标
    public String to;

    //初始语言
    public String from;

    //结果
    public String result;

    //原始数据
    public SearchResult original;
}
