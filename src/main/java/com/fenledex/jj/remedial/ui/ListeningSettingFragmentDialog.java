/*
 * Shows a bottom dialog of dictation settings built from dialog_listening_setting, with four radio
 * groups for reading count, order, mode and answer. The close icon only dismisses the dialog. The
 * commit button passes the four groups to saveSettings and then dismisses. The base-class hooks
 * supply the layout, the window animation style and a wrap-content height.
 */
package com.fenledex.jj.remedial.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;

/**
 * @description: 听写设置弹窗
 */
public class ListeningSettingFragmentDialog extends BottomFragmentDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_listening_setting;
    }

    @Override
    protected void init(View root) {
        // dismissAllowingStateLoss lets the dialog close without an exception even if the
        // fragment's state has already been saved.
        root.findViewById(R.id.listening_setting_dialog_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The groups are looked up once here and captured by the commit listener, so it reads
        // whatever is checked when commit is tapped.
        RadioGroup rgReadingCount = (RadioGroup) root.findViewById(R.id.listening_setting_dialog_rg_reading_count);
        RadioGroup rgOrder = (RadioGroup) root.findViewById(R.id.listening_setting_dialog_rg_order);
        RadioGroup rgMode = (RadioGroup) root.findViewById(R.id.listening_setting_dialog_rg_mode);
        RadioGroup rgAnswer = (RadioGroup) root.findViewById(R.id.listening_setting_dialog_rg_answer);
        root.findViewById(R.id.listening_setting_dialog_tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs before the dismiss, so the groups are read while the dialog is still
                // shown.
                saveSettings(rgReadingCount,rgOrder,rgMode,rgAnswer);
                dismissAllowingStateLoss();
            }
        });
    }

    private void saveSettings(RadioGroup rgReadingCount, RadioGroup rgOrder, RadioGroup rgMode, RadioGroup rgAnswer) {
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected int getHeight() {
        // WRAP_CONTENT makes the dialog only as tall as its content.
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }
}
