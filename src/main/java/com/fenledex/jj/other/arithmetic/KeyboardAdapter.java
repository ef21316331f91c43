/*
 * Lays out a grid of keyboard keys bound from strings, sizing each key and styling it by kind. Key
 * width is computed lazily on the first bind from the screen width. Key height is set only once
 * onViewContainerInited runs, which then rebinds every item; until then keys keep their layout
 * height. Items of at most one character get the number style; longer items are action keys,
 * styled as delete at the last position and as commit elsewhere.
 */
package com.fenledex.jj.other.arithmetic;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

public class KeyboardAdapter extends GenericAdapter<String> {
    /**
     * Column count used only in the width calculation: 3 columns give four 8dp gaps.
     */
    private int mSpanCount = 3;

    private static final int BG_NUMBER_KEY = R.drawable.selector_keyboard_key_number;
    private static final int BG_ACTION_KEY_COMMIT = R.drawable.selector_keyboard_key_skip;
    private static final int BG_ACTION_KEY_DELETE = R.drawable.selector_keyboard_key_delete;

    private int mNumberTextColor = Color.parseColor("#FF333333");
    private int mActionCommitTextColor = Color.WHITE;
    private int mActionDeleteTextColor = Color.parseColor("#FFFE5656");

    /**
     * Zero means not yet computed, and bind applies neither size while it stays zero.
     */
    private int mWidth, mHeight;

    public KeyboardAdapter() {
        super(R.layout.item_rv_arithmetic_input_keyboard);
    }

    private void initItemWidth(Context context) {
        // Usable width removes 16dp margins and 8dp padding on both sides: at density 1 on a 360px
        // screen this is 360 - 32 - 16 = 312.
        int keyboardContentWidth = ScreenUtilsKt.screenWidth(context) - ScreenUtil.dp2px(16) * 2 - ScreenUtil.dp2px(8) * 2;
        int horGap = ScreenUtil.dp2px(8) * (mSpanCount + 1);
        // Continuing the example: (312 - 32) / 3 = 93.33, truncated by the cast to 93.
        mWidth = (int) ((keyboardContentWidth - horGap) * 1f / mSpanCount);
    }

    public void onViewContainerInited(int height) {
        if (height <= 0) {
            // Falls back to a 4:5 ratio of the width, e.g. 93 * 4 / 5 = 74; if no bind has run yet
            // mWidth is 0, so the height stays 0 and is not applied.
            mHeight = mWidth * 4 / 5;
            Logger.d("mHeight = " + mHeight + ",base width");
        } else {
            // Removes 16 + 32 + 16 dp of vertical space and splits the rest over four rows: a
            // 400px container at density 1 gives (400 - 64) / 4 = 84.
            int heightTmp = (height - ScreenUtil.dp2px(16) - ScreenUtil.dp2px(32) - ScreenUtil.dp2px(16)) / 4;

            mHeight = heightTmp;
            // Capped at the key width so keys are never taller than wide: min(93, 84) = 84.
            mHeight = Math.min(mWidth, mHeight);
            Logger.d("mHeight = " + mHeight + ",base view container height");
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, String item, int pos) {
        TextView keyTv = holder.get(R.id.item_rv_arithmetic_input_keyboard_tv_name);
        keyTv.setText(item);

        // Computed here because the adapter gets a Context only through a bound view.
        if (mWidth <= 0) {
            initItemWidth(holder.itemView.getContext());
        }
        if (mWidth > 0) {
            ViewUtils.INSTANCE.newWidth(keyTv, mWidth);
        }
        if (mHeight > 0) {
            ViewUtils.INSTANCE.newHeight(keyTv, mHeight);
        }

        // Single-character and empty strings count as number keys.
        boolean isNumberKey = item.length() <= 1;

        if (isNumberKey) {
            keyTv.setBackgroundResource(BG_NUMBER_KEY);
            keyTv.setTextColor(mNumberTextColor);
        } else {
            // The delete style depends on position, so the delete key must be the last item in the
            // data.
            if (pos == getItemCount() - 1) {
                keyTv.setBackgroundResource(BG_ACTION_KEY_DELETE);

                keyTv.setTextColor(mActionDeleteTextColor);

            } else {
                keyTv.setBackgroundResource(BG_ACTION_KEY_COMMIT);
                keyTv.setTextColor(mActionCommitTextColor);
            }
        }
    }
}
