/*
 * Abstract presenter contract for IPurchaseJiexiView: two purchase paths for a book id, by Qingdou
 * or by Jindou, plus fetching that book's pending-purchase info.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IPurchaseJiexiView;

public abstract class IPurchaseJiexiPresenter extends BasePresenter<IPurchaseJiexiView> {
    public abstract void purchaseJiexiByQingdou(int bookId);
    public abstract void purchaseJiexiByJindou(int bookId);
    public abstract void fetchPendingPurchaseBookInfo(int bookId);
}
