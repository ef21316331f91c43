package com.fenledex.jj.fragment;

import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.interf.OnRequestListener;

import java.util.List;

/**
 * On success, hands the books to fetchCollectionInfosResult2 with true and null. A failure does
 * nothing.
 */
class Home2Fragment$10 implements OnRequestListener<List<OnlyBook>> {
	final Home2Fragment fragment;

	Home2Fragment$10(final Home2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(List<OnlyBook> result, boolean isRefresh) {
		this.fragment.fetchCollectionInfosResult2(true, result, null);
	}

	@Override
	public void onFailure(String errMsg, boolean isRefresh) {
	}
}
