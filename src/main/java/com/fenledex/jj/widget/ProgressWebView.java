package com.fenledex.jj.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A web view with a thin loading bar along its top that fills as the page loads and goes away
 * when it has loaded; it hands the page's title to the screen (setReceivedTitle).
 */
public class ProgressWebView extends WebView {

    public interface ReceivedTitle {
        void onReceivedTitle(String title);
    }

    private final ProgressBar mProgressBar;
    private ReceivedTitle mReceivedTitle;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor("#FF0BC3F2")),
                Gravity.START, ClipDrawable.HORIZONTAL));
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mReceivedTitle != null) {
                    mReceivedTitle.onReceivedTitle(title);
                }
            }
        });
    }

    private void showProgress(int progress) {
        mProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        mProgressBar.setProgress(progress);
    }

    public void setReceivedTitle(ReceivedTitle receivedTitle) {
        mReceivedTitle = receivedTitle;
    }

    /**
     * A screen's own chrome client (its progress, title and alert handling) still moves the
     * loading bar.
     */
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        if (client == null) {
            super.setWebChromeClient(null);
            return;
        }
        super.setWebChromeClient(new WebChromeClientWrapper(client));
    }

    /**
     * How far the page is scrolled down (0 at its top).
     */
    public int getContentTop() {
        return getScrollY();
    }

    private class WebChromeClientWrapper extends WebChromeClient {
        private final WebChromeClient mClient;

        WebChromeClientWrapper(WebChromeClient client) {
            mClient = client;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            showProgress(newProgress);
            mClient.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mReceivedTitle != null) {
                mReceivedTitle.onReceivedTitle(title);
            }
            mClient.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
            return mClient.onJsAlert(view, url, message, result);
        }
    }
}
