/*
 * Holds one comment with its id, a pid, a uid and username, and a nested list of
 * FriendReplaySubject replies. toString prints every field and renders the reply list through each
 * reply's own toString.
 */
package com.fenledex.jj.helper.httphelper.Subject.friendcircle;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

/**
 * 评论
 */
@Deprecated
public class FriendCommentSubject {
    public String comment;
    public int    id;
    public int    pid;
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<FriendReplaySubject> reply_detail;
    public int              uid;
    public String username;

    @Override
    public String toString() {
        return "FriendCommentSubject{" +
                "comment='" + comment + '\'' +
                ", id=" + id +
                ", pid=" + pid +
                ", reply_detail=" + reply_detail +
                ", uid=" + uid +
                ", username='" + username + '\'' +
                '}';
    }
}
