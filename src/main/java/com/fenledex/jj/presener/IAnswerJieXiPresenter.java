/*
 * Abstract presenter bound to an IAnswerJieXiView; each of its three requests identifies the item
 * by a string onlyid.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IAnswerJieXiView;

public abstract class IAnswerJieXiPresenter extends BasePresenter<IAnswerJieXiView> {
    public abstract void fetchAnswerJiexiInfo(String onlyid);
    public abstract void purchaseAnswerJieXi(String onlyid);
    public abstract void fetchAnswerJieXiStatus(String onlyid);
}
