// Stand-in for dl7 TagLayout's TagView (com.dl7.tag): one rounded text tag. A click toggles its
// check and tells the check listener, then the click listener; setChecked changes it quietly.
package com.dl7.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.TextView;

public class TagView extends TextView {
    /** The one mode of this stand-in: a click toggles the tag's check. */
    public static final int TAG_MODE_CHECK = 1;

    public interface OnTagClickListener {
        void onTagClick(int position, String text, int tagMode);
    }

    public interface OnTagCheckListener {
        void onTagCheck(int position, String text, boolean isChecked);
    }

    private static final int CHECKED_COLOR = Color.rgb(0x0b, 0xc3, 0xf2);
    private final GradientDrawable mBackground = new GradientDrawable();
    private final float mDensity;
    private boolean mChecked;
    private OnTagClickListener mClickListener;
    private OnTagCheckListener mCheckListener;

    public TagView(Context context, String text) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setPadding((int) (10 * mDensity), (int) (5 * mDensity), (int) (10 * mDensity), (int) (5 * mDensity));
        mBackground.setCornerRadius(14 * mDensity);
        setBackground(mBackground);
        updateLook();
        setOnClickListener(v -> {
            String tag = getText().toString();
            int position = position();
            setChecked(!mChecked);
            if (mCheckListener != null) {
                mCheckListener.onTagCheck(position, tag, mChecked);
            }
            if (mClickListener != null) {
                mClickListener.onTagClick(position, tag, TAG_MODE_CHECK);
            }
        });
    }

    private int position() {
        ViewParent parent = getParent();
        return parent instanceof TagLayout ? ((TagLayout) parent).indexOfChild(this) : -1;
    }

    void setListeners(OnTagClickListener clickListener, OnTagCheckListener checkListener) {
        mClickListener = clickListener;
        mCheckListener = checkListener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        updateLook();
    }

    public void cleanTagCheckStatus() {
        setChecked(false);
    }

    private void updateLook() {
        mBackground.setColor(mChecked ? CHECKED_COLOR : Color.WHITE);
        mBackground.setStroke((int) mDensity, mChecked ? CHECKED_COLOR : Color.LTGRAY);
        setTextColor(mChecked ? Color.WHITE : Color.DKGRAY);
    }
}
