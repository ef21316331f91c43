package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

public class MyAutoComplexTextView extends AutoCompleteTextView {
    private MyEditView.EtBackPressListener mEtBackPressListener;

    public MyAutoComplexTextView(Context context) {
        super(context);
    }

    public MyAutoComplexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAutoComplexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmEtBackPressListener(MyEditView.EtBackPressListener mEtBackPressListener) {
        this.mEtBackPressListener = mEtBackPressListener;
    }

    /**
     * Runs for every pre-IME key event, down and up, whatever the key. Returning true consumes
     * them all, so neither the input method nor this view handles them.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (mEtBackPressListener != null) {
            mEtBackPressListener.backPress();
        }
        return true;
    }

    public interface EtBackPressListener {
        void backPress();
    }
}
