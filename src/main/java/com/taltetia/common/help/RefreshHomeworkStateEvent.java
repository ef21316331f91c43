package com.taltetia.common.help;

/**
 * An event posted after a homework submit. targetPage is the first page, with -1 meaning none is
 * set. count is the number of further pages after it, and remainTime is the wait value the server
 * returned.
 */
public class RefreshHomeworkStateEvent {
    public int targetPage = -1;
    public int count = 0;
    public int remainTime = 0;

    public RefreshHomeworkStateEvent(int targetPage) {
        this.targetPage = targetPage;
    }

    public RefreshHomeworkStateEvent() {
    }

    public RefreshHomeworkStateEvent(int targetPage, int count, int remainTime) {
        this.targetPage = targetPage;
        this.count = count;
        this.remainTime = remainTime;
    }

    public RefreshHomeworkStateEvent(int page, int remainTime) {
        this.targetPage = page;
        this.remainTime = remainTime;
    }
}
