/*
 * A plain data holder with one public string field, content, and no behaviour.
 */
package com.fenledex.jj.remedial.bean.qa;

public class H5Msg{
    public  String content;

}
