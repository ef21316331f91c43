package com.fenledex.jj.fragment;

import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.interf.OnRequestListener;

/**
 * Result of an add-friend request. Each outcome shows a toast, and the failure toast appends the
 * error text.
 */
class Home2Fragment$65 implements OnRequestListener<Object> {
	final Home2Fragment fragment;

	Home2Fragment$65(final Home2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.safelyToastCS("添加好友失败:" + error, false);
	}

	@Override
	public void onSuccess(Object result) {
		ToastUtil.safelyToastCS("添加好友成功", true);
	}
}
