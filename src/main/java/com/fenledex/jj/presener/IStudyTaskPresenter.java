/*
 * Abstract presenter contract for IStudyTaskView with one task fetch taking an initialization
 * flag.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IStudyTaskView;

public abstract class IStudyTaskPresenter extends BasePresenter<IStudyTaskView> {
    public abstract void fetchTaskInfos(boolean initialization);
}
