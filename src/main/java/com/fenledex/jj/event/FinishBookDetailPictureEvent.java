/*
 * Holds a list of path strings; the constructor keeps the given list reference.
 */
package com.fenledex.jj.event;

import java.util.List;

public class FinishBookDetailPictureEvent {
    public FinishBookDetailPictureEvent(List<String> answer) {
        this.paths = answer;
    }

    public List<String> paths;
}
