/*
 * A bottom dialog that inflates dialog_learning_forest_check at wrap-content height, closes when
 * the user touches outside it and leaves the back key enabled. init adds nothing to the inflated
 * view, and the listener passed to setOnItemClickListener is kept in mListener.
 */
package com.taltetia.zyjl.kotlin.learning_forest;

import android.view.View;
import android.view.WindowManager;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;

public class LearningForestCheckFragment extends BottomFragmentDialog {

    private OnItemClickListener<String> mListener;

    /**
     * The system re-creates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public LearningForestCheckFragment() {
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learning_forest_check;
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    protected boolean onBackPressedDisable() {
        return false;
    }

}
