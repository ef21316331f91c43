/*
 * Full-width dialog anchored at the bottom, where the user picks one of three levels and toggles
 * two switches, with every choice reported through one OnItemClickListener. setLevelAndCheckState
 * and setOnItemClickListener are meant to run before the view is created, because init reads the
 * fields once to set the switches and the highlighted level. A switch change is reported at once,
 * with first argument -1 for play or -2 for chs and second argument 1 or 0. The level is reported
 * only when the confirm view is tapped, as first argument 1 to 3 with 0, and that tap also
 * dismisses the dialog.
 */
package com.fenledex.jj.ebook.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;

public class BeisongLevelDialogFragment extends DialogFragment {

    /**
     * Expected to be 1, 2 or 3. Any other value highlights no level view in init but is still sent
     * on confirm.
     */
    private int mLevel = 1;
    private boolean mChecked = true;
    private boolean mShowChs = true;

    /**
     * Text colour for unselected level views; the selected one uses mSelectedColor.
     */
    private int mNormalColor = Color.parseColor("#BBBBBB");
    private int mSelectedColor = Color.WHITE;

    private OnItemClickListener<Integer> mListener;

    /**
     * Takes effect only if called before onCreateView, since init copies these into the switches
     * and the highlight just once.
     */
    public void setLevelAndCheckState(int level, boolean checked, boolean showChs) {
        mLevel = level;
        mChecked = checked;
        mShowChs = showChs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is dropped here, before the fragment's view is attached to the dialog, because
        // window features must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside do not dismiss the dialog; only the close and confirm views do.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        // Zero decor padding and a transparent ColorDrawable background let the layout span the
        // full width at the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable());
        // Inflated without a parent because the dialog window supplies the container and its size
        // comes from the window attributes above.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_dialog_fragment_beisong_dialog, null);
        init(view);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        mListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HandlerUtils.getInstance().clear();
    }

    private void init(View view) {
        Logger.d("init");
        final View closeView = view.findViewById(R.id.gendu_beisong_dialog_setting_iv_close);

        final Switch switchPlay = view.findViewById(R.id.gendu_beisong_dialog_setting_switch_play);
        switchPlay.setChecked(mChecked);
        switchPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mChecked = isChecked;
                if (mListener != null) {
                    // The play switch reports -1 with 1 for on and 0 for off; turning it off calls
                    // onItemClick(-1, 0).
                    mListener.onItemClick(-1, mChecked ? 1 : 0);
                }
            }
        });
        final Switch switchChs = view.findViewById(R.id.gendu_beisong_dialog_setting_switch_chs);
        switchChs.setChecked(mShowChs);
        switchChs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mShowChs = isChecked;
                if (mListener != null) {
                    // -2 marks the chs switch, so the listener can tell it apart from the play
                    // switch and from levels 1 to 3.
                    mListener.onItemClick(-2, mShowChs ? 1 : 0);
                }
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state-loss variant avoids an IllegalStateException if the host has already
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
        final View conformView = view.findViewById(R.id.gendu_beisong_dialog_setting_tv_conform);
        conformView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Only confirm reports the level, so closing drops an unconfirmed level
                    // change, while switch changes were already reported.
                    mListener.onItemClick(mLevel, 0);
                }
                dismissAllowingStateLoss();
            }
        });
        //begin select grade
        final TextView mVSimpleLevel = view.findViewById(R.id.gendu_beisong_dialog_setting_tv_beisong_simple);
        final TextView mVNormalLevel = view.findViewById(R.id.gendu_beisong_dialog_setting_tv_beisong_normal);
        final TextView mVHardLevel = view.findViewById(R.id.gendu_beisong_dialog_setting_tv_beisong_hard);
        mVSimpleLevel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three views are restyled only when the level actually changes; for example,
                // tapping simple at level 2 clears hard and normal and highlights simple.
                if (mLevel != 1) {
                    levelChanged(mVHardLevel, false);
                    levelChanged(mVNormalLevel, false);
                    levelChanged(mVSimpleLevel, true);
                }
                mLevel = 1;
            }
        });
        mVNormalLevel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLevel != 2) {
                    levelChanged(mVHardLevel, false);
                    levelChanged(mVNormalLevel, true);
                    levelChanged(mVSimpleLevel, false);
                }
                mLevel = 2;
            }
        });
        mVHardLevel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLevel != 3) {
                    levelChanged(mVHardLevel, true);
                    levelChanged(mVNormalLevel, false);
                    levelChanged(mVSimpleLevel, false);
                }
                mLevel = 3;
            }
        });
        // The initial highlight follows mLevel as passed in, using the same three-way styling as
        // the click handlers.
        if (mLevel == 1) {
            levelChanged(mVHardLevel, false);
            levelChanged(mVNormalLevel, false);
            levelChanged(mVSimpleLevel, true);
        } else if (mLevel == 2) {
            levelChanged(mVHardLevel, false);
            levelChanged(mVNormalLevel, true);
            levelChanged(mVSimpleLevel, false);
        } else if (mLevel == 3) {
            levelChanged(mVHardLevel, true);
            levelChanged(mVNormalLevel, false);
            levelChanged(mVSimpleLevel, false);
        }
    }

    /**
     * Background drawable and text colour are swapped together, so a level view is always either
     * fully checked or fully normal.
     */
    private void levelChanged(TextView target, boolean checked) {
        if (checked) {
            target.setBackgroundResource(R.drawable.shape_poet_beisong_level_checked);
            target.setTextColor(mSelectedColor);
        } else {
            target.setTextColor(mNormalColor);
            target.setBackgroundResource(R.drawable.shape_poet_beisong_level_normal);
        }
    }
}
