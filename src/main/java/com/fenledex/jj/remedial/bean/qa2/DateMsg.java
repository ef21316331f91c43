/*
 * A plain data holder wrapping one long value named content.
 */
package com.fenledex.jj.remedial.bean.qa2;

public class DateMsg{
    public long content;
}
