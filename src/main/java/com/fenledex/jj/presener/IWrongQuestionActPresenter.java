/*
 * Abstract presenter contract for IWrongQuestionView: one list fetch taking a header flag and a
 * string parameter map.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IWrongQuestionView;

import java.util.Map;

public abstract class IWrongQuestionActPresenter extends BasePresenter<IWrongQuestionView> {
    public abstract void fetchWrongQuestionList(boolean isHeader, Map<String, String> map);
}
