package com.jj.o5wang.me;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.fenledex.jj.R;
import com.jj.common.base.BottomFragmentDialog;
import com.jj.common.interf.OnRequestListener;
import com.jj.common.utils.NetworkChecker;
import com.jj.common.utils.ToastExtKt;
import com.taltetia.common.config.HttpConfig;

/**
 * Bottom dialog with the account-removal page. Commit is enabled only after the user ticks the
 * agreement, which is possible once the page has loaded; commit dismisses the dialog and then
 * calls the listener's onSuccess.
 */
public class DeleteAccountFragmentDialog extends BottomFragmentDialog {

    private boolean mDismissed = false;
    private boolean mWebviewInited = false;
    private OnRequestListener<Object> mListener;

    public void setOnClickListener(OnRequestListener<Object> listener) {
        this.mListener = listener;
    }

    @Override
    protected int getHeight() {
        return getResources().getDisplayMetrics().heightPixels * 5 / 6;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delete_account_new;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    @Override
    protected void init(View view) {
        mDismissed = false;
        mWebviewInited = false;
        final View vLoading = view.findViewById(R.id.dailog_delete_account_rl_loading);
        WebView webView = view.findViewById(R.id.dailog_delete_account_wv);
        final View tvCommit = view.findViewById(R.id.dailog_delete_account_tv_commit);
        final ImageView ivAggrement = view.findViewById(R.id.dailog_delete_account_iv_aggrement);
        tvCommit.setEnabled(false);
        view.findViewById(R.id.dailog_delete_account_iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mDismissed) return;
                mWebviewInited = true;
                vLoading.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(HttpConfig.removeUser());
        view.findViewById(R.id.dailog_delete_account_ll_aggrement).setOnClickListener(v -> {
            if (!mWebviewInited) {
                ToastExtKt.toast("请先等待页面加载完毕!");
                return;
            }
            boolean oldState = tvCommit.isEnabled();
            tvCommit.setEnabled(!oldState);
            ivAggrement.setImageResource(oldState ? R.drawable.icon_wallet_opt_normal_grey_16 : R.drawable.icon_common_opt_selected_blue_16);
        });
        tvCommit.setOnClickListener(v -> {
            if (!NetworkChecker.INSTANCE.isNetworkConnected()) {
                ToastExtKt.toast("请检查网络!");
                return;
            }
            dismissAllowingStateLoss();
            if (mListener != null) mListener.onSuccess(null);
        });
    }
}
