package com.fenledex.jj.widget.DropEditText;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;

/**
 * An edit box with a drop arrow. The arrow asks the DropListener to load the choices; the caller
 * then sets an adapter and calls showPopup. Picking a row writes the row's item into the box and
 * hands the row's id to the OnItemClickListener.
 */
public class DropEditText extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    public interface DropListener {
        void loadData();
    }

    private EditText mEditText;
    private ImageView mDropImage;
    private PopupWindow mPopup;
    private WrapListView mPopView;
    private BaseAdapter mAdapter;
    private DropListener mDropListener;
    private OnItemClickListener<Integer> mItemClickListener;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDropImage = new ImageView(context);
        mDropImage.setImageResource(android.R.drawable.arrow_down_float);
        addView(mDropImage, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        mDropImage.setOnClickListener(this);

        mPopView = (WrapListView) LayoutInflater.from(context).inflate(R.layout.pop_view, null);
        mPopView.setOnItemClickListener(this);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        mItemClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        mPopView.setAdapter(adapter);
    }

    public void showPopup() {
        if (mPopup == null) {
            mPopup = new PopupWindow(mPopView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            mPopup.setOutsideTouchable(true);
        }
        mPopup.setWidth(getWidth());
        mPopup.showAsDropDown(this, 0, 5);
    }

    @Override
    public void onClick(View v) {
        if (mDropListener != null) {
            mDropListener.loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mEditText.setText(String.valueOf(mAdapter.getItem(position)));
        mEditText.setSelection(mEditText.length());
        if (mPopup != null) {
            mPopup.dismiss();
        }
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((int) id, position);
        }
    }
}
