/*
 * Holds two untyped lists, all_datas and collapse_datas, plus a list of Type entries; the collapse
 * flag starts out true.
 */
package com.taltetia.common.voice_answer.bean;

import com.fenledex.jj.dict.bean.server.Type;

import java.util.List;

//单复数的母体(词典的)
public class _List {
    public List<Object> all_datas;

    public List<Object> collapse_datas;

    //展开状态（默认展开）
    public boolean collapse = true;

    public List<Type> datas;
}
