package com.taltetia.common.homework.ev;

import java.util.Map;

/**
 * 批改状态已变化，params 为查询该页解析图的参数（bookid、id2、typeid、page、k）
 */
public class PigaiStateChangedEvent {

    public PigaiStateChangedEvent(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> params;
}
