/*
 * Carries a book id string and an int status; the one-argument constructor leaves status at
 * STATUS_DOWNLOADING (0), while the other accepts any int.
 */
package com.fenledex.jj.event;

public class AnswerDownloadEvent {
    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_PAUSING = 1;
    public String mBookid;
    public int mStatus = STATUS_DOWNLOADING;
    public AnswerDownloadEvent(String mBookid) {
        this.mBookid = mBookid;
    }

    public AnswerDownloadEvent(String mBookid, int status) {
        this.mBookid = mBookid;
        this.mStatus = status;
    }
}
