/*
 * Wraps an inflated text field and a right-hand icon in one RelativeLayout and forwards text,
 * selection, focus, editor-action, back-press and icon-click calls to those inner views.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenledex.jj.R;

public class DrawRightClickableEditView extends RelativeLayout {
    private ImageView iv;
    private final Context context;
    private boolean focus;
    private MyEditView et;

    public DrawRightClickableEditView(Context context) {
        this(context, null);
    }

    public DrawRightClickableEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawRightClickableEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with a null root drops the XML root's layout parameters, so addView gives the
        // content this container's default parameters.
        View view = View.inflate(context, R.layout.right_clickable_edittext, null);
        et = view.findViewById(R.id.search);
        iv = view.findViewById(R.id.right_icon);
        addView(view);
    }

    public void setOnEtBackPressListener(MyEditView.EtBackPressListener listener){
        if (et != null){
            et.setmEtBackPressListener(listener);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        if (et != null)
            et.setOnEditorActionListener(listener);
    }

    /**
     * Overridden so the listener follows the inner field's focus rather than this container's.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        if (et != null)
            et.setOnFocusChangeListener(listener);
    }

    public void setDrawableRightListener(OnClickListener listener) {
        if (iv != null)
            iv.setOnClickListener(listener);
    }

    /**
     * Returns trimmed text, so input of only spaces gives an empty string; null only when the
     * field was not found.
     */
    public String getText() {
        return et != null ? et.getText().toString().trim() : null;
    }

    public void addTextChangedListener(TextWatcher tw) {
        et.addTextChangedListener(tw);
    }

    public void removeTextChangedListener(TextWatcher tw) {
        if (et != null)
            et.removeTextChangedListener(tw);
    }

    public void setText(String txt) {
        if (et != null)
            et.setText(txt);
    }

    /**
     * The position is an index into the field's current text and must not exceed its length.
     */
    public void setSelection(int pos) {
        if (et != null)
            et.setSelection(pos);
    }

    /**
     * Reports the inner field's actual focus, not the flag stored by setFocus.
     */
    public boolean isFocus() {
        return et.isFocused();
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
