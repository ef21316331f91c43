// Stand-in for pickerview's BasePicker (org.jaaksi.pickerview.picker): builds a row of PickerView
// wheels side by side, lets an Interceptor adjust each wheel as it is added, and keeps the row in a
// holder frame until the caller moves it into its own layout.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePicker {
    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }

    protected final Context mContext;
    private final LinearLayout mPickerContainer;
    private final List<PickerView> mPickerViews = new ArrayList<>();
    protected Interceptor mInterceptor;

    protected BasePicker(Context context) {
        mContext = context;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout holder = new FrameLayout(context);
        holder.addView(mPickerContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Adds a wheel tagged {@code tag}, sharing the row's width by {@code weight}. */
    protected PickerView createPickerView(Object tag, float weight) {
        PickerView pickerView = new PickerView(mContext);
        pickerView.setTag(tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        if (mInterceptor != null) {
            mInterceptor.intercept(pickerView, params);
        }
        mPickerContainer.addView(pickerView, params);
        mPickerViews.add(pickerView);
        return pickerView;
    }

    public LinearLayout view() {
        return mPickerContainer;
    }

    public List<PickerView> getPickerViews() {
        return mPickerViews;
    }

    /** Reports the wheels' current selection to the picker's listener. */
    public abstract void onConfirm();
}
