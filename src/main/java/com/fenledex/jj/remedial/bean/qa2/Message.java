/*
 * A plain data holder for one message record: ids, type, content, image size, time, ordering and
 * button labels.
 */
package com.fenledex.jj.remedial.bean.qa2;

import java.util.List;

public class Message{
    public int id;
    public int teacher_uid;
    public String type;
    public String content;
    public int width;
    public int height;
    public long addtime;
    public int sortnum;
    public List<String> buttons;
}
