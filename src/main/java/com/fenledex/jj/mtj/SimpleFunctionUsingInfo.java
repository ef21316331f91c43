/*
 * In-memory pair of a function type and a time in milliseconds; the FuncName accessors read and
 * write the type field.
 */
package com.fenledex.jj.mtj;

/**
 * 用来记录单个功能的使用信息，存在内存中。
 */
public class SimpleFunctionUsingInfo {
    public String type;// 功能的类型
    public long stay;// 看这段内容用掉的时间（毫秒）

    public String getFuncName() {
        return type;
    }

    public void setFuncName(String funcName) {
        this.type = funcName;
    }

    public long getStay() {
        return stay;
    }

    public void setStay(long stay) {
        this.stay = stay;
    }

}
