/*
 * Carries a position, a page and an upload flag from the constructor, plus three extra settings
 * with preset defaults.
 */
package com.fenledex.jj.event;

public class ShowTargetHomeworkFragmentEvent {
    public int pos;
    public int page;
    public boolean upload;
    /**
     * Until callers change them, showNotice stays false, btnType stays -1 and uiType_post stays 0.
     */
    public boolean showNotice = false;
    public int btnType = -1;
    public int uiType_post = 0;

    public ShowTargetHomeworkFragmentEvent(int pos, int page, boolean upload) {
        this.pos = pos;
        this.page = page;
        this.upload = upload;
    }
}
