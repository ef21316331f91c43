/*
 * Holds one comment with its list of replies. equals and hashCode compare only add_time, so two
 * comments with the same add_time count as equal in sets and maps even when their text or ids
 * differ.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class SingleHomeWorkCommentSubject {
    public String comment;
    public int hid;
    public int id;
    public String add_time;
    public int reply_id;
    public int reply_uid;
    public int pid;
    public int uid;
    public String username;
    /**
     * Gson builds this list through ListTypeAdapterFactory instead of its default list handling.
     */
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<SingleHomeWorkReplayDetailSubject> reply_detail;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SingleHomeWorkCommentSubject subject = (SingleHomeWorkCommentSubject) o;

        return add_time != null ? add_time.equals(subject.add_time) : subject.add_time == null;

    }

    @Override
    public int hashCode() {
        return add_time != null ? add_time.hashCode() : 0;
    }


}
