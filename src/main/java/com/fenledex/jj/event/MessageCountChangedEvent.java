/*
 * Each constructor fills a different part. The two-int one sets mSum and mNoticeCount and leaves
 * flag at 0, which matches none of the FLAG constants. The one-int one sets flag and leaves both
 * counts at 0.
 */
package com.fenledex.jj.event;

/**
 * @className: com.fenledex.jj.event
 * @desc:当有消息删除或者有新消息过来时，本地会更新通知也会更新，这样发出一个更新通知的事件
 */
public class MessageCountChangedEvent {
    public MessageCountChangedEvent(int sum, int notifyCount) {
        mSum = sum;
        mNoticeCount = notifyCount;
    }

    public MessageCountChangedEvent(int flag) {
        this.flag = flag;
    }

    public int mSum;

    public int mNoticeCount;
    //删除
    public static final int FLAG_DELETE = 1;
    //有消息已读
    public static final int FLAG_READ = 2;
    //刷新
    public static final int FLAG_REFRESH = 3;
    public int flag;
}
