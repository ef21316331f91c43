package com.fenledex.jj.view;

import com.fenledex.jj.bean.jiexi.PendingPurchaseBookInfo;

/**
 * Fetch and purchase each have a success and a failure callback; only the failures carry a
 * message.
 */
public interface IPurchaseJiexiView {

    /**
     * show loading dialog
     */
    void showLoading();

    /**
     * dismiss loading dialog
     */
    void dismissLoading();

    /**
     * 获取待购买教辅成功
     * @param bookInfo
     */
    void onFetchInfoSuccess(PendingPurchaseBookInfo bookInfo);
    /**
     * 获取待购买教辅失败
     * @param msg
     */
    void onFetchInfoFailure(String msg);

    /**
     * 购买答案解析成功
     */
    void onPurchasingJiexiSuccess();

    /**
     * 购买答案解析失败
     * @param msg
     */
    void onPurchasingJiexiFailure(String msg);

}
