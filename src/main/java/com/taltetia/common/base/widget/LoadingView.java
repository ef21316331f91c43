/*
 * Overlays a full-size panel that shows either a loading indicator or an error panel, and hides
 * itself on success. loading, error and success all go through changeState, which records the
 * state and sets the visibility of this view and both inner panels. While shown, the overlay
 * swallows clicks.
 */
package com.taltetia.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenledex.jj.R;

public class LoadingView extends FrameLayout {

    /**
     * Starts as LOADING even though init hides the view, so isLoading returns true until another
     * state is set.
     */
    private State mCurrentState = State.LOADING;

    private View mLoadingView;
    private View mErrorView;
    private View mRetryView;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so the root's layout params are dropped; addView below gives
        // it MATCH_PARENT in both directions.
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
        // consume clicks so they don't reach views underneath
        view.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
        mLoadingView = view.findViewById(R.id.loading_loading);
        mErrorView = view.findViewById(R.id.loading_error);
        mRetryView = view.findViewById(R.id.loading_error_retry);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public boolean isLoading() {
        return mCurrentState == State.LOADING;
    }

    private void changeState(State state) {
        mCurrentState = state;

        switch (state) {
            case LOADING:
                setVisibility(VISIBLE);
                // The null checks allow a layout that lacks one of these ids.
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(VISIBLE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(GONE);
                }
                break;

            case ERROR:
                setVisibility(VISIBLE);
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(VISIBLE);
                }
                break;

            case SUCCESS:
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(GONE);
                }
                // Hiding the whole overlay lets the views underneath show and receive clicks
                // again.
                setVisibility(GONE);
                break;
        }
    }

    public enum State {
        LOADING, ERROR, SUCCESS
    }

    public void error() {
        changeState(State.ERROR);
    }

    public void loading() {
        changeState(State.LOADING);
    }

    public void success() {
        changeState(State.SUCCESS);
    }

}
