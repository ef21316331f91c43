/*
 * Event carrying a list of homework records with a book id and type id.
 */
package com.taltetia.common.homework.ev;

import com.taltetia.common.homework.bean.HomeworkRecord;

import java.util.List;

public class HomeworkUploadedEvent {
    public List<HomeworkRecord> homeworks;
    public int bookid;
    public int typeid;
}
