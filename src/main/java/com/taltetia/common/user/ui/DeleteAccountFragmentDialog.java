/*
 * Bottom sheet that loads the page from HttpConfig.removeUser() and lets the user confirm account
 * deletion. The agreement row toggles the commit button only after the page has finished loading,
 * and a commit made while the network is connected dismisses the sheet and reports to the listener
 * given through setOnClickListener. mDismissed keeps the page-finished callback from touching
 * views once the sheet is gone.
 */
package com.taltetia.common.user.ui;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.interf.OnRequestListener;

public class DeleteAccountFragmentDialog extends BottomFragmentDialog {

    private boolean mDismissed = false;
    private OnRequestListener<Object> mListener;

    @Override
    protected int getHeight() {
        // Integer math multiplies before dividing, e.g. a 2400-pixel screen gives 12000 / 6 =
        // 2000.
        return ScreenUtil.getScreenHeight() * 5 / 6;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_account_new;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    public void setOnClickListener(OnRequestListener<Object> listener) {
        this.mListener = listener;
    }

    /**
     * Set only when a page load finishes while the sheet is showing, and reset on every init, so
     * each new view waits for its own load.
     */
    boolean mWebviewInited = false;

    @Override
    protected void init(View view) {
        mDismissed = false;
        final View vLoading = view.findViewById(R.id.dailog_delete_account_rl_loading);
        WebView webView = (WebView) view.findViewById(R.id.dailog_delete_account_wv);
        final View tvCommit = view.findViewById(R.id.dailog_delete_account_tv_commit);
        View llAggrement = view.findViewById(R.id.dailog_delete_account_ll_aggrement);
        final ImageView ivAggrement = (ImageView) view.findViewById(R.id.dailog_delete_account_iv_aggrement);
        View ivClose = view.findViewById(R.id.dailog_delete_account_iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mWebviewInited = false;
        webView.loadUrl(HttpConfig.removeUser());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The load can finish after the user closed the sheet; the flag set in onDismiss
                // makes that late callback leave the views alone.
                if (mDismissed) {
                    return;
                }
                mWebviewInited = true;
                vLoading.setVisibility(View.GONE);
            }
        });
        llAggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mWebviewInited) {
                    ToastUtil.toast("请先等待页面加载完毕!");
                    return;
                }
                // The commit button's enabled state doubles as the agreement state: each tap flips
                // it and sets the icon to match, e.g. enabled becomes disabled with the grey icon.
                boolean oldState = tvCommit.isEnabled();
                tvCommit.setEnabled(!oldState);
                ivAggrement.setImageResource(oldState ? R.drawable.icon_wallet_opt_normal_grey_16 : R.drawable.icon_common_opt_selected_blue_16);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtil.isNetworkConnected()) {
                    ToastUtil.toast("请检查网络!");
                    return;
                }
                // The sheet closes before the listener runs, and the listener receives null as its
                // result.
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onSuccess(null);
                }
                Logger.d("删除账号!");
            }
        });
    }
}
