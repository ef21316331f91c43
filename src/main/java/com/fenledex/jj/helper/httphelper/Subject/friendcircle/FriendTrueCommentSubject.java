/*
 * Holds one comment in flat form, combining the comment fields with reply_id, reply_uid and
 * reply_username in a single object with no nested list.
 */
package com.fenledex.jj.helper.httphelper.Subject.friendcircle;

/**
 * 评论
 */

public class FriendTrueCommentSubject {
    public String comment;
    public int    id;//评论ID
    public int    pid;//父评论ID

    public int    reply_id;//回复评论ID

    public int    reply_uid;//回复人的ID

    public String reply_username;
    public int    uid;//用户ID
    public String username;//用户名


    /**
     * Leaves every int at 0 and every string at null, so the object has no usable ids until its
     * fields are assigned.
     */
    public FriendTrueCommentSubject() {

    }

    /**
     * Arguments are assigned in declaration order. Five of them are ints, so passing them out of
     * order still compiles but stores the wrong ids.
     */
    public FriendTrueCommentSubject(String comment, int id, int pid, int reply_id, int reply_uid, String reply_username, int uid, String username) {
        this.comment = comment;
        this.id = id;
        this.pid = pid;
        this.reply_id = reply_id;
        this.reply_uid = reply_uid;
        this.reply_username = reply_username;
        this.uid = uid;
        this.username = username;
    }
}
