/*
 * Drives a purchase screen for a book's jiexi through PurchaseModel: it fetches pending purchase
 * info and buys either by Qingdou or by Jindou. Each call shows loading, starts the model request,
 * and in the listener dismisses loading before reporting success or failure. getView() is checked
 * at every step because the view may be gone when a result arrives, and a missing view drops the
 * result silently. Both purchase paths report to the same view callbacks.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.jiexi.PendingPurchaseBookInfo;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.PurchaseModel;

public class PurchasejiexiPresneter extends IPurchaseJiexiPresenter {


    private PurchaseModel mModel;


    public PurchasejiexiPresneter() {
        mModel = new PurchaseModel();
    }



    @Override
    public void fetchPendingPurchaseBookInfo(int bookid) {
        if (getView() != null) {
            getView().showLoading();
        }
        // The isRefresh argument from the listener is ignored on both outcomes.
        mModel.fetchPendingPurchaseBookInfo(bookid,
                new OnRequestListener<PendingPurchaseBookInfo>() {
                    @Override
                    public void onSuccess(PendingPurchaseBookInfo result, boolean isRefresh) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().onFetchInfoSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isRefresh) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().onFetchInfoFailure(errMsg);
                        }
                    }
                });
    }

    @Override
    public void purchaseJiexiByQingdou(int bookid) {
        if (getView() != null) {
            getView().showLoading();
        }
        // The result object is discarded, so the view learns only that the purchase succeeded.
        mModel.purchaseJiexiByQingdou(bookid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onPurchasingJiexiSuccess();
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onPurchasingJiexiFailure(errMsg);
                }
            }
        });
    }

    @Override
    public void purchaseJiexiByJindou(int bookid) {
        if (getView() != null) {
            getView().showLoading();
        }
        // Same flow as the Qingdou purchase; only the model method differs.
        mModel.purchaseJiexiByJindou(bookid,new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onPurchasingJiexiSuccess();
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onPurchasingJiexiFailure(errMsg);
                }
            }
        });
    }
}
