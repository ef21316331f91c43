/*
 * A plain data holder grouping a list of Message records with a title and interval.
 */
package com.fenledex.jj.remedial.bean.qa2;

import java.util.List;

public class MessageResp{
    public List<Message> talks;
    public String title;
    public int interval;
}
