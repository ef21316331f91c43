package com.taltetia.common.voice_answer.bean;

import com.fenledex.jj.dict.bean.server.PoetLine;
import com.fenledex.jj.dict.bean.server.Words;

import java.util.List;

//古诗
public class Poet {
    //搜索关键字
    public String searchKey;

    //标题
    public String name;

    //作者
    public String author;

    //古诗内容
    public List<PoetLine> poetLines;

    //原始数据
    public Words original;
}
