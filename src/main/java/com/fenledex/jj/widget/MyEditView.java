package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input that tells its screen when the back key is pressed while it has the keyboard, so the
 * screen can lay itself out again as the keyboard goes away.
 */
public class MyEditView extends AppCompatEditText {

    public interface EtBackPressListener {
        void backPress();
    }

    private EtBackPressListener mEtBackPressListener;

    public MyEditView(Context context) {
        super(context);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmEtBackPressListener(EtBackPressListener listener) {
        mEtBackPressListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mEtBackPressListener != null) {
            mEtBackPressListener.backPress();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
