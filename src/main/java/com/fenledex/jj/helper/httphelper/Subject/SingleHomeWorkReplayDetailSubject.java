/*
 * Plain holder for one reply entry, with a toString that prints every field for logging or
 * debugging.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SingleHomeWorkReplayDetailSubject {
    public String comment;
    public int hid;
    public int id;
    public int reply_id;
    public int reply_uid;
    public String reply_username;
    public int uid;
    public String username;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null one prints as 'null'.
        return "SingleHomeWorkReplayDetailSubject{" +
                "comment='" + comment + '\'' +
                ", hid=" + hid +
                ", id=" + id +
                ", reply_id=" + reply_id +
                ", reply_uid=" + reply_uid +
                ", reply_username='" + reply_username + '\'' +
                ", uid=" + uid +
                ", username='" + username + '\'' +
                '}';
    }
}
