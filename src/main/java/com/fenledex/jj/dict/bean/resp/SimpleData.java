/*
 * Holds only the ret_type string of a response's data section.
 */
package com.fenledex.jj.dict.bean.resp;

public class SimpleData {

    public String ret_type;
}
