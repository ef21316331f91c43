/*
 * Blocks every touch to its children and shows a toast while SplashUtils reports no connection,
 * and otherwise behaves as a plain FrameLayout. The context must be an Activity, because both
 * paths cast it.
 */
package com.fenledex.jj.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.util.ToastUtil;

/**
 * 描    述：网络无效时处理事件拦截
 */
public class InteruptEventByNetStateFrameLayout extends FrameLayout {

    private Context context;

    public InteruptEventByNetStateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public InteruptEventByNetStateFrameLayout(Context context) {
        super(context);
        this.context = context;
    }

    public InteruptEventByNetStateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (SplashUtils.checkedConnStates(context)) {
            return super.onTouchEvent(event);
        } else {
            // Consumes the event and asks the activity's content frame and its ancestors not to
            // intercept the rest of the gesture.
            ViewGroup parentLayout = (ViewGroup) ((Activity) context).getWindow()
                    .getDecorView();
            FrameLayout actContent = (FrameLayout) parentLayout.findViewById(android.R.id.content);
            actContent.requestDisallowInterceptTouchEvent(true);
            return true;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting takes the gesture away from the children, and its later events go straight
        // to onTouchEvent, so the toast normally shows once per gesture.
        if (SplashUtils.checkedConnStates(context)) {
            return false;
        } else {
            ToastUtil.showToast((Activity) context, "网络连接失败");
            return true;
        }

    }
}
