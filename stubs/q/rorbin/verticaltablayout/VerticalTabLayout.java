// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout): a vertically scrolling column of
// TabViews. Tapping a tab or setTabSelected checks it, unchecks the others and tells the listeners
// (onTabReselected when it was already selected).
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import q.rorbin.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

public class VerticalTabLayout extends ScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout mTabStrip;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private int mTabMargin;
    private int mSelectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(final TabView tab) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = mTabMargin;
        mTabStrip.addView(tab, lp);
        tab.setChecked(mTabStrip.indexOfChild(tab) == mSelectedPosition);
        tab.setOnClickListener(v -> setTabSelected(mTabStrip.indexOfChild(tab), true));
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        mSelectedPosition = -1;
    }

    public int getTabCount() {
        return mTabStrip.getChildCount();
    }

    public TabView getTabAt(int position) {
        return (TabView) mTabStrip.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return mSelectedPosition;
    }

    /** Space above each tab, in pixels; applies to the tabs already added too. */
    public void setTabMargin(int margin) {
        mTabMargin = margin;
        for (int i = 0; i < getTabCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getTabAt(i).getLayoutParams();
            lp.topMargin = margin;
            getTabAt(i).setLayoutParams(lp);
        }
    }

    /** Selects the tab at {@code position}; with {@code scrollToTab} the column scrolls to show it. */
    public void setTabSelected(int position, boolean scrollToTab) {
        TabView tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        boolean reselected = position == mSelectedPosition;
        mSelectedPosition = position;
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        if (scrollToTab) {
            smoothScrollTo(0, tab.getTop() + tab.getHeight() / 2 - getHeight() / 2);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }
}
