/*
 * Event carrying a book id and type id, assigned directly on its fields.
 */
package com.taltetia.common.homework.ev;

public class CloseHomeworkPageEvent {
    public int bookid;
    public int typeid;
}
