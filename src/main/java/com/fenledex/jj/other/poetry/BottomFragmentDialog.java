/*
 * Shows a full-width dialog pinned to the screen bottom with two rows of choices, a beisong level
 * row and a text size row, each highlighting one child. init reads each row's saved index from the
 * "file_simple_data" preferences and wires both rows through assignOnClick, then marks the saved
 * child without posting anything. A tap goes through performOnClick with posting on: it
 * re-highlights the row, saves the tapped child's index, and posts a PoetSettingChangedEvent on
 * the default EventBus.
 */
package com.fenledex.jj.other.poetry;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.other.poetry.bean.PoetSettingChangedEvent;
import com.fenledex.jj.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class BottomFragmentDialog extends DialogFragment {


    /**
     * Selected text is always white; textColorNormal is replaced in init by the simple TextView's
     * own color, so the parsed gray is only a default.
     */
    private int textColorSelected = Color.WHITE;
    private int textColorNormal = Color.parseColor("#666666");

    public BottomFragmentDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉 DialogFragment 默认的标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zeroing the decor view's padding keeps the full-width layout params from being inset by
        // the theme's padding.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置 Dialog 宽度铺满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置 Dialog 高度自适应内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置对话框显示在底部
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A ColorDrawable with no color is transparent, replacing the theme's dialog background so
        // only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        // 将写好的布局文件添加到视图中
        View view = inflater.inflate(R.layout.layout_poet_main_setting, null);
        //开始初始化
        init(view);
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The saved values are used directly as child indexes. Defaults are index 2 for text size and
     * 0 for beisong when nothing is stored.
     */
    private void init(View view) {

        //1 读取缓存中的
        int sizeLevel = (int) (SpUtil.get(MyApp.getAppContext(), "POET_TEXE_SIZE", 2,
                "file_simple_data"));
        int beisongLevel = (int) (SpUtil.get(MyApp.getAppContext(), "POET_BEISONG_LEVEL", 0,
                "file_simple_data"));
        //2 assign
        LinearLayout beisongParent = (LinearLayout) view.findViewById(R.id.poet_main_setting_ll_beisong);
        LinearLayout sizeParent = (LinearLayout) view.findViewById(R.id.poet_main_setting_ll_text_size);
        // getChildAt returns null for an out-of-range index; performOnClick then matches no child,
        // so nothing is highlighted or saved.
        View beisongSelect = beisongParent.getChildAt(beisongLevel);
        View sizeSelect = sizeParent.getChildAt(sizeLevel);
        TextView tvSimple = (TextView) view.findViewById(R.id.poet_main_setting_tv_beisong_simple);
        //获取正常状态下的字体颜色
        textColorNormal = tvSimple.getCurrentTextColor();
        TextView tvNormal = (TextView) view.findViewById(R.id.poet_main_setting_tv_beisong_normal);
        TextView tvHard = (TextView) view.findViewById(R.id.poet_main_setting_tv_beisong_hard);
        // Selection compares each child of parent with the clicked view, so these TextViews must
        // be direct children of their row to be highlighted.
        assignOnClick(beisongParent, true, tvSimple, tvNormal, tvHard);
        assignOnClick(sizeParent, false, (TextView) view.findViewById(R.id.poet_main_setting_tv_size_small),
                (TextView) view.findViewById(R.id.poet_main_setting_tv_size_medium),
                (TextView) view.findViewById(R.id.poet_main_setting_tv_size_large));


        // With post false, opening the dialog re-saves the stored index but sends no event, so
        // listeners hear only real taps.
        performOnClick(beisongSelect, beisongParent, true, false);
        performOnClick(sizeSelect, sizeParent, false, false);
    }

    private void assignOnClick(final ViewGroup parent, final boolean beisong, final View... views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loop's view is captured here, so each listener selects its own TextView
                    // rather than relying on the v argument.
                    performOnClick(view, parent, beisong, true);
                }
            });
        }
    }

    /**
     * The index saved is the selected child's position among all children of parent, not among the
     * TextViews passed to assignOnClick. For example, tapping the third child of the size row
     * saves POET_TEXE_SIZE as 2 and posts an event with type 1 and index 2.
     */
    private void performOnClick(View view, ViewGroup parent, boolean beisong, boolean post) {
        final int childCount = parent.getChildCount();
        // An empty row returns without saving anything.
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            boolean selected = child == view;
            child.setBackgroundResource(selected ? R.drawable.shape_poet_beisong_level_checked : R.drawable.shape_poet_beisong_level_normal);
            if (selected) {
                SpUtil.put(MyApp.getAppContext(), beisong ? "POET_BEISONG_LEVEL" : "POET_TEXE_SIZE", i, "file_simple_data");
                if (post) {
                    EventBus.getDefault().post(new PoetSettingChangedEvent(beisong ? 0 : 1, i));
                }
            }
            // Only TextView children get a text color; other child views change only their
            // background.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? textColorSelected : textColorNormal);
            }
        }
    }

    private void setTypefaceForTextView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            final int childCount = vp.getChildCount();
            if (childCount <= 0) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                setTypefaceForTextView(vp.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView tv = (TextView) view;
        }
    }

}
