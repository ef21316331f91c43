/*
 * Builds the home-screen header: a left icon, a search area, a scanner button and a message/avatar
 * button with an unread-count badge. initView wires the three right-hand controls to this class's
 * onClick, which forwards each tap to one OnHomeToolbarClickedListener. The flag field is shared
 * state: setRightImageRes stores whether the right button is in message mode, and onClick passes
 * it to onRightClicked. The badge starts hidden and is shown or hidden only through setCount.
 */
package com.fenledex.jj.widget.Toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.BadgeView;

public class HomeToolBar extends Toolbar implements View.OnClickListener {

    protected final Context context;
    private TypedArray attributes;
    private ImageView leftIv;
    private ImageView image_message;
    private BadgeView badgeView;
    private ImageView scanner;
    private View layout_search;
    private View layout_my_message;
    /**
     * True while the right button shows the message icon; passed to onRightClicked so the listener
     * knows which mode was tapped.
     */
    private boolean flag = false;

    public HomeToolBar(Context context) {
        this(context, null);
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * This replaces the toolbar's own listener on the message area, so onRightClicked stops firing
     * for that view after this call.
     */
    public void setRightClickListener(OnClickListener rightClickListener) {
        if (layout_my_message != null) {
            layout_my_message.setOnClickListener(rightClickListener);
        }
    }

    public void setLeftClickListener(OnClickListener leftClickListener) {
        if (leftIv != null) {
            leftIv.setOnClickListener(leftClickListener);
        }
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_home, null);
        leftIv = (ImageView) view.findViewById(R.id.left_icon);
        image_message = (ImageView)view.findViewById(R.id.image_message);

        layout_my_message = view.findViewById(R.id.layout_my_message);
        layout_my_message.setOnClickListener(this);
        scanner = (ImageView) view.findViewById(R.id.scanner);
        scanner.setOnClickListener(this);
        layout_search = view.findViewById(R.id.layout_search);
        layout_search.setOnClickListener(this);

        View tv = view.findViewById(R.id.badge_view);
        // The badge is attached to the badge_view anchor and starts hidden, so nothing shows until
        // setCount gets a non-zero value.
        badgeView = new BadgeView(context, tv);
        badgeView.setBadgePosition(5);
        badgeView.setTextSize(8);
        badgeView.hide();

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(view, layoutParams);
    }

    /**
     * A count of 0 hides the badge. Any other value becomes its text, for example 3 gives "3", and
     * the badge is shown if it is not already visible.
     */
    public void setCount(int count) {
        if (badgeView != null) {
            if (count == 0) {
                badgeView.hide();
            } else {
                badgeView.setText(count + "");
                if (!badgeView.isShown()) {
                    badgeView.show();
                }
            }
        }
    }

    public void clearCount() {
        setCount(0);
    }

    /**
     * false shows the avatar image and clears the badge. true shows the message image and asks the
     * listener to refresh. A listener set later misses this refresh, so set it first.
     */
    public void setRightImageRes(boolean isMessage) {
        flag = isMessage;
        if (!isMessage) {
            image_message.setImageResource(R.mipmap.avtor);
            if (badgeView != null) {
                clearCount();
            }
        } else {
            image_message.setImageResource(R.mipmap.message);
            if (mOnHomeToolbarClickedListener != null && badgeView != null) {
                mOnHomeToolbarClickedListener.refreshData();
            }
        }
    }

    private OnHomeToolbarClickedListener mOnHomeToolbarClickedListener;

    @Override
    public void onClick(View v) {
        // Taps are dropped when no listener is registered.
        if (mOnHomeToolbarClickedListener == null) return;
        switch (v.getId()) {
            case R.id.layout_my_message:
                mOnHomeToolbarClickedListener.onRightClicked(flag);
                break;
            case R.id.scanner:
                mOnHomeToolbarClickedListener.onScannerClick();
                break;
            case R.id.layout_search:
                mOnHomeToolbarClickedListener.onSearchClick();
                break;
        }
    }

    public void setmOnHomeToolbarClickedListener(OnHomeToolbarClickedListener mOnHomeToolbarClickedListener) {
        this.mOnHomeToolbarClickedListener = mOnHomeToolbarClickedListener;
    }

    public interface OnHomeToolbarClickedListener {
        public void onRightClicked(boolean isMessage);
        public void onScannerClick();
        public void onSearchClick();
        public void refreshData();
    }
}
