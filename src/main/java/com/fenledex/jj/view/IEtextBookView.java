/*
 * Callbacks for an e-text book screen: BookInfo fetch success or failure, plus loading and error
 * display toggles.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.ebook.BookInfo;

/**
 * Etext电子书服务接口
 */
public interface IEtextBookView {

	void onFetchBookInfoSuccess(BookInfo book);

	void onFetchBookInfoFailure(String msg);

	void showLoading();

	void dismissLoading();

	void showError();

	void dismissError();
}
