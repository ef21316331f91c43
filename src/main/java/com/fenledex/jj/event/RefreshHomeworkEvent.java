package com.fenledex.jj.event;

import com.fenledex.jj.bean.Position;

/**
 * A homework question's marks changed (position: which one; null for "some"); flag asks the
 * homework list to reload.
 */
public class RefreshHomeworkEvent {
    public Position position;
    public boolean flag;

    public RefreshHomeworkEvent(Position position) {
        this.position = position;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
