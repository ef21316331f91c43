/*
 * Response wrapper that reads only the data section, as SimpleData.
 */
package com.fenledex.jj.dict.bean.resp;

public class SimpleResponseEntity {

    public SimpleData data;
}
