// Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview): a RecyclerView that, given an
// LRecyclerViewAdapter, refreshes when pulled down at its top past the header's height (or on
// refresh()) and loads more when scrolled to its end, calling its listeners, until refreshComplete.
// The header shows the arrow image while pulled and a spinner while refreshing.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 0.5f;

    private final LinearLayout mHeader;
    private final ImageView mArrow;
    private final ProgressBar mHeaderProgress;
    private final FrameLayout mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private int mItemCountBeforeLoad;
    private float mLastY = -1;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LRecyclerViewAdapter mWrapAdapter;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mArrow = new ImageView(context);
        mHeader.addView(mArrow);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(GONE);
        mHeader.addView(mHeaderProgress, new LinearLayout.LayoutParams((int) (30 * density), (int) (30 * density)));
        mFooter = new FrameLayout(context);
        mFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooter.addView(new ProgressBar(context), new FrameLayout.LayoutParams((int) (30 * density), (int) (30 * density), Gravity.CENTER));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapAdapter = (LRecyclerViewAdapter) adapter;
            mWrapAdapter.setRefreshHeader(mHeader);
            // the load-more footer is an item only while loading more is on
            mWrapAdapter.setFooter(mLoadMoreEnabled ? mFooter : null);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrapAdapter != null) mWrapAdapter.setFooter(enabled ? mFooter : null);
    }

    /** Picks the refresh spinner's animation; this stand-in draws every style as the plain spinner. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Picks the load-more spinner's animation; drawn as the plain spinner here too. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        mArrow.setImageResource(resId);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Stops or resumes loading more; set when the last page has come. */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        if (noMore) {
            mLoadingMore = false;
            setFooterHeight(0);
        }
    }

    /** Starts a refresh as if the list had been pulled down. */
    public void refresh() {
        if (!mPullRefreshEnabled || mRefreshing || mRefreshListener == null) {
            return;
        }
        scrollToPosition(0);
        startRefresh();
    }

    /**
     * Ends the refresh or load in progress. A load that added fewer than {@code pageSize} items
     * was the last page, so no more loads follow; a refresh allows loading again.
     */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            mNoMore = false;
            mArrow.setVisibility(VISIBLE);
            mHeaderProgress.setVisibility(GONE);
            setHeaderHeight(0);
        }
        if (mLoadingMore) {
            mLoadingMore = false;
            setFooterHeight(0);
            if (mWrapAdapter != null && mWrapAdapter.getInnerAdapter().getItemCount() - mItemCountBeforeLoad < pageSize) {
                mNoMore = true;
            }
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        mArrow.setVisibility(GONE);
        mHeaderProgress.setVisibility(VISIBLE);
        setHeaderHeight(mHeaderHeight);
        mRefreshListener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
        mArrow.setRotation(height >= mHeaderHeight ? 180 : 0);
    }

    private void setFooterHeight(int height) {
        ViewGroup.LayoutParams lp = mFooter.getLayoutParams();
        lp.height = height;
        mFooter.setLayoutParams(lp);
    }

    private boolean isOnTop() {
        return mHeader.getParent() != null && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (mPullRefreshEnabled && mRefreshListener != null && !mRefreshing && isOnTop()) {
                    int height = mHeader.getLayoutParams().height;
                    if (dy > 0 || height > 0) {
                        setHeaderHeight((int) (height + dy * DRAG_RATE));
                        if (height > 0 || dy > 0) {
                            return true;
                        }
                    }
                }
                break;
            default:
                mLastY = -1;
                if (!mRefreshing && mHeader.getLayoutParams().height > 0) {
                    if (mPullRefreshEnabled && mRefreshListener != null
                            && mHeader.getLayoutParams().height >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !mLoadMoreEnabled || mLoadMoreListener == null || mWrapAdapter == null
                || mRefreshing || mLoadingMore || mNoMore) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        // The footer is the last item, so the end is reached once the last inner item shows.
        if (manager != null && last >= manager.getItemCount() - 2 && mWrapAdapter.getInnerAdapter().getItemCount() > 0) {
            mLoadingMore = true;
            mItemCountBeforeLoad = mWrapAdapter.getInnerAdapter().getItemCount();
            setFooterHeight(mFooterHeight);
            scrollToPosition(mWrapAdapter.getItemCount() - 1);
            mLoadMoreListener.onLoadMore();
        }
    }
}
