/*
 * Abstract presenter contract for IQiuzhuDetailView: lookups by image URL or string id, plus a
 * paged upload list keyed by order id with a refresh flag.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IQiuzhuDetailView;

public abstract class IQiuzhuDetailPresenter extends BasePresenter<IQiuzhuDetailView> {
    public abstract void getUploadedAnswer(String imgUrl);
    public abstract void getQiuzhuBookInfo(String id);
    public abstract void getUploadedContent(String id);
    public abstract void getQiuzhuUploadList(String orderId,boolean isRefresh);
}
