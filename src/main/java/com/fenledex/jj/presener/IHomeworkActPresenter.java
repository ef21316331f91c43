/*
 * Abstract presenter contract for IHomeworkActView with a single homework fetch taking a refresh
 * flag and string query parameters.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IHomeworkActView;

import java.util.Map;

public abstract class IHomeworkActPresenter extends BasePresenter<IHomeworkActView> {
    public abstract void fetchHomeworks(boolean refresh, Map<String, String> params);
}
