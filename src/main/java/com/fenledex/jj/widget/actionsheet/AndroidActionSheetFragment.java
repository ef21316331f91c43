package com.fenledex.jj.widget.actionsheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * An action sheet at the bottom of the screen: one row per item and a cancel row (the sheet of
 * this app shows no title: callers set it invisible). Tapping an item closes the sheet and reports the item's position.
 */
public class AndroidActionSheetFragment extends DialogFragment {
    private static final String TAG = "AndroidActionSheetFragment";

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Builder mBuilder;

    public static Builder build(FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mBuilder == null) {
            // Recreated by the system without its builder: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return dialog;
        }
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (mBuilder.items != null) {
            for (int i = 0; i < mBuilder.items.length; i++) {
                final int position = i;
                content.addView(row(mBuilder.items[i], Color.BLACK, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                        if (mBuilder.onItemClickListener != null) {
                            mBuilder.onItemClickListener.onItemClick(position);
                        }
                    }
                }));
            }
        }
        content.addView(row("取消", Color.GRAY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        }));
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView row(String text, int color, @NonNull View.OnClickListener listener) {
        TextView tv = new TextView(requireContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(color);
        tv.setText(text);
        tv.setOnClickListener(listener);
        return tv;
    }

    public static class Builder {
        /** How the sheet offers its choices: ITEM, a list of items. */
        public enum CHOICE {
            ITEM
        }

        private final FragmentManager fragmentManager;
        private CHOICE choice = CHOICE.ITEM;
        private boolean titleVisible = true;
        private String[] items;
        private OnItemClickListener onItemClickListener;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setChoice(CHOICE choice) {
            this.choice = choice;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            this.titleVisible = visible;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public void show() {
            AndroidActionSheetFragment fragment = new AndroidActionSheetFragment();
            fragment.mBuilder = this;
            fragment.show(fragmentManager, TAG);
        }
    }
}
