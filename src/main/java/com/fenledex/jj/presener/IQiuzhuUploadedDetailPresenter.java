/*
 * Abstract presenter contract for IQiuzhuUploadedDetailView with one detail fetch keyed by integer
 * order and answer ids.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IQiuzhuUploadedDetailView;

public abstract class IQiuzhuUploadedDetailPresenter extends BasePresenter<IQiuzhuUploadedDetailView> {
    public abstract void getUploadedDetail(int orderId,int answerId);
}
