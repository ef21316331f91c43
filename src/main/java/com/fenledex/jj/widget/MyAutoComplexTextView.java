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
     * Runs for every pre-IME key event, down and up, whatever the key. The listener is told once
     * per back press, and every key then passes on as usual.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mEtBackPressListener != null) {
            mEtBackPressListener.backPress();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface EtBackPressListener {
        void backPress();
    }
}
