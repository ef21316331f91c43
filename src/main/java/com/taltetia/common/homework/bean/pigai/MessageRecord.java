/*
 * One message record tied to an answer id, with type, length, data and path.
 */
package com.taltetia.common.homework.bean.pigai;

public class MessageRecord {
    public int id;
    public int type;
    public int length;
    public String aid;
    public String data;
    public String path;
}
