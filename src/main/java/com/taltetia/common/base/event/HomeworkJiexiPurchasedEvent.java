/*
 * Event bundling a string bookid2 with integer bookid and typeid fields.
 */
package com.taltetia.common.base.event;

public class HomeworkJiexiPurchasedEvent {
    public String bookid2;
    public int bookid;
    public int typeid;
}
