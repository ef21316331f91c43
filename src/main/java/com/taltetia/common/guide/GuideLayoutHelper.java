/*
 * Adds a guide overlay to an activity's window once. The activity's simple class name picks a
 * Guide, and the method returns early if the SP_FILE preference file already has that guide's key.
 * Otherwise a new GuideViewLayout, tagged with the activity's full class name, replaces the first
 * child of the decor view that carries the same tag. The caller's Run callback configures the
 * layout in a posted runnable, and the guide is recorded as shown only after that callback runs.
 * isBackPressDisabled looks up that same tagged child, and clearState wipes every record so all
 * guides can show again.
 */
package com.taltetia.common.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;

public class GuideLayoutHelper {
    /**
     * Preference file with one key per Guide name; only the presence of a key is checked, and the
     * stored value is a timestamp.
     */
    public static final String SP_FILE = "file_guide_layout_state";

    /**
     * Callback that receives the freshly created overlay so the caller can add pages and
     * highlights to it.
     */
    public interface Run<T> {
        void run(T t);
    }

    public static void addGuide(Activity activity, Run<GuideViewLayout> run, final GuideViewLayout.WhenDismiss whenDismiss) {
        View decorView = activity.getWindow().getDecorView();
        final String tagName = activity.getClass().getSimpleName();
        Logger.d("tagName=" + tagName);
        final Guide guide;
        // Only these simple class names get a guide (the test screen shows the home guide);
        // renaming one of these activities silently turns its guide off.
        switch (tagName) {
            case "GuideLayoutTestActivity":
            case "HomeNewActivity":
                // 主页
                guide = Guide.HOME;
                break;
            case "BookDetailNewNewActivity":
                // 详解问答
                guide = Guide.ANSWER;
                break;
            default:
                guide = null;
        }
        if (guide == null) {
            return;
        }
        if (hasShown(guide)) {
            return;
        }
        // If the decor view is not a ViewGroup, the overlay is created but never attached; the
        // callback is still posted.
        boolean isParentViewGroup = decorView instanceof ViewGroup;
        if (isParentViewGroup) {
            ViewGroup parent = (ViewGroup) decorView;
            int removeIndex = -1;
            // Only the first child whose tag equals the full class name is removed, which keeps
            // repeated calls from stacking overlays.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childAt = parent.getChildAt(i);
                if (childAt.getTag() != null && TextUtils.equals(childAt.getTag().toString(), activity.getClass().getName())) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex >= 0) {
                parent.removeViewAt(removeIndex);
            }
        }
        final GuideViewLayout mGuideView = new GuideViewLayout(activity);
        mGuideView.setTag(activity.getClass().getName());
        if (isParentViewGroup) {
            ((ViewGroup) decorView).addView(mGuideView);
        }
        // Recording happens inside the posted runnable, so with a null run the guide is never
        // marked as shown and is offered again on the next call.
        if (run != null) {
            mGuideView.post(new Runnable() {
                @Override
                public void run() {
                    run.run(mGuideView);
                    GuideLayoutHelper.show(guide);
                }
            });
        }
        if (whenDismiss != null) {
            mGuideView.whenDismiss(whenDismiss);
        }
    }

    /**
     * Checks only whether the key exists; the stored timestamp is not read.
     */
    public static boolean hasShown(Guide guide) {
        return SpUtil.contains(MyApp.getAppContext(), guide.name(), SP_FILE);
    }

    /**
     * Stores the current time in millis under the guide's constant name.
     */
    public static void show(Guide guide) {
        SpUtil.put(MyApp.getAppContext(), guide.name(), System.currentTimeMillis(), SP_FILE);
    }

    public static void clearState() {
        SpUtil.clear(MyApp.getAppContext(), SP_FILE);
    }

    /**
     * Returns true only while a decor-view child tagged with this activity's full class name is
     * VISIBLE. A hidden or missing overlay returns false.
     */
    public static boolean isBackPressDisabled(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        String name = activity.getClass().getName();
        boolean isParentViewGroup = decorView instanceof ViewGroup;
        View mGuideView = null;
        if (isParentViewGroup) {
            ViewGroup parent = (ViewGroup) decorView;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childAt = parent.getChildAt(i);
                if (childAt.getTag() != null && TextUtils.equals(childAt.getTag().toString(), name)) {
                    mGuideView = childAt;
                    break;
                }
            }
        }
        return mGuideView != null && mGuideView.getVisibility() == View.VISIBLE;
    }

    /**
     * Constant names are the preference keys, so renaming a constant loses its shown state.
     */
    public enum Guide {
        HOME, // 主页
        ANSWER, // 作业详解
    }

}
