/*
 * Stacks loading, error, empty and content layouts in one FrameLayout and shows only the one that
 * matches STATE_CURRENT. Subclasses supply the content layout through layoutId() and bind it in
 * doOnSuccessView(); both run once, when the first showPage inflates that layout. setState records
 * the state, notifies a listener when it changes, and refreshes visibility on the main thread,
 * posting the refresh when called from another thread.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;

public abstract class LoadingPage extends FrameLayout {

    private View loadingView = null;
    private View errorView = null;
    private View emptyView = null;
    private View successView = null;

    private LayoutInflater inflater;

    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_SUCCESS = 4;

    /**
     * Starts as loading; any value outside 1-4 hides every child and makes getCurrentShowChild
     * return null.
     */
    public int STATE_CURRENT = STATE_LOADING;

    private StateChangeListener mStateChangeListener;

    private AddWorkbookClickListener mAddWorkbookClickListener;

    /**
     * init() ends by showing the page, so layoutId() and doOnSuccessView() run inside this
     * constructor, before subclass field initializers, and must not depend on subclass fields.
     */
    public LoadingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = LayoutInflater.from(context);

        init();
    }

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        if (loadingView == null) {
            loadingView = inflater.inflate(R.layout.page_loading, null);
            addView(loadingView);
        }

        if (errorView == null) {
            errorView = inflater.inflate(R.layout.page_error, null);
            addView(errorView);
        }

        if (emptyView == null) {
            emptyView = inflater.inflate(R.layout.page_empty, null);
            // The empty page's button must have the id btn_add; its clicks go to the workbook
            // listener when one is set.
            Button btn = (Button) emptyView.findViewById(R.id.btn_add);
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddWorkbookClickListener != null) {
                        mAddWorkbookClickListener.onCLick();
                    }
                }
            });
            addView(emptyView);
        }

        showSafePage();
    }

    //在主线程执行
    private void showSafePage() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showPage();
            }
        });
    }

    /**
     * Runs the task inline on the thread whose id matches MyApp.mainThreadId. Other threads post
     * it through the view's Handler, which requires the view to be attached to a window.
     */
    public void runOnMainThread(Runnable runnable) {
        if (android.os.Process.myTid() == MyApp.mainThreadId) {
            //运行在主线程
            runnable.run();
        } else {
            //运行在子线程
            //发消息
            getHandler().post(runnable);
        }
    }

    private void showPage() {
        Log.d("test","showPage: "+STATE_CURRENT);
        loadingView.setVisibility(STATE_CURRENT == STATE_LOADING ? View.VISIBLE
                : View.GONE);
        errorView
                .setVisibility(STATE_CURRENT == STATE_ERROR ? View.VISIBLE : View.GONE);
        emptyView
                .setVisibility(STATE_CURRENT == STATE_EMPTY ? View.VISIBLE : View.GONE);

        // Inflated lazily and added last, so it becomes the topmost child.
        if (successView == null) {
            successView = inflater.inflate(layoutId(), null);
            doOnSuccessView(successView);
            addView(successView);
        }
        successView
                .setVisibility(STATE_CURRENT == STATE_SUCCESS ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener sees the new state before it is stored, and only when it differs from the
     * current one; visibility is refreshed even when the state is unchanged.
     */
    public void setState(int state) {
        if (STATE_CURRENT != state && mStateChangeListener != null) {
            mStateChangeListener.afterStateChange(state);
        }
        STATE_CURRENT = state;
        showSafePage();
    }

    //获取当前显示的视图
    public View getCurrentShowChild() {
        switch (STATE_CURRENT) {
            case STATE_LOADING:
                return loadingView;
            case STATE_ERROR:
                return errorView;
            case STATE_EMPTY:
                return emptyView;
            case STATE_SUCCESS:
                return successView;
            default:
                return null;
        }
    }

    protected abstract void doOnSuccessView(View successView);

    public void setmStateChangeListener(StateChangeListener mStateChangeListener) {
        this.mStateChangeListener = mStateChangeListener;
    }

    public void setAddWorkbookClickListener(AddWorkbookClickListener addWorkbookClickListener) {
        mAddWorkbookClickListener = addWorkbookClickListener;
    }

    public abstract int layoutId();

    public interface StateChangeListener {
        void afterStateChange(int state);
    }


    public interface AddWorkbookClickListener {
        void onCLick();
    }

}
