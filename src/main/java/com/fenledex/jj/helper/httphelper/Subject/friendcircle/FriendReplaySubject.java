/*
 * Holds one reply as public fields: its comment text and id, a uid and username pair, and a
 * reply_id, reply_uid and reply_username set.
 */
package com.fenledex.jj.helper.httphelper.Subject.friendcircle;

/**
 * 回复
 */
public class FriendReplaySubject {
    public String comment;
    public int    id;
    public int    reply_id;
    public int    reply_uid;
    public String reply_username;
    public int    uid;
    public String username;

    @Override
    public String toString() {
        // Only the three String fields are wrapped in single quotes, and a null string shows as
        // 'null' inside them.
        return "FriendReplaySubject{" +
                "comment='" + comment + '\'' +
                ", id=" + id +
                ", reply_id=" + reply_id +
                ", reply_uid=" + reply_uid +
                ", reply_username='" + reply_username + '\'' +
                ", uid=" + uid +
                ", username='" + username + '\'' +
                '}';
    }
}
