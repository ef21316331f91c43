/*
 * One page waiting for upload: its page number, a local file path, a URL that starts empty, and a
 * commit flag the list adapter reads to mark the page as uploaded.
 */
package com.taltetia.common.help;

public class PendingUploadHomeworkPageInfo {
    public int page;
    public String path = "";
    public String url = "";

    public boolean commit = false;

    public PendingUploadHomeworkPageInfo(int page) {
        this(page, "");
    }

    public PendingUploadHomeworkPageInfo(int page, String path) {
        this.page = page;
        this.path = path;
    }

    public PendingUploadHomeworkPageInfo() {
        this.page = 0;
        this.path = "";
    }
}
