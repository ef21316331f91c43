/*
 * Inflates a detail-screen header (left icon, title, right icon, loading spinner) into this
 * Toolbar and exposes setters for each part. The constructors chain into the three-argument form,
 * which calls the Toolbar constructor and then initView. The setters work only on views that
 * initView has looked up.
 */
package com.fenledex.jj.widget.Toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenledex.jj.R;

public class DetailToolbar extends Toolbar {
    /**
     * Kept so initView can inflate the layout after the superclass constructor has returned.
     */
    private Context context;
    private ImageView leftIv;
    private TextView titleTv;
    private FrameLayout fl;
    private ProgressBar detailLoading;
    private ImageView rightIv;

    public DetailToolbar(Context context) {
        this(context, null);
    }

    public DetailToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's own size params, so the params
        // built below decide its size.
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_detail,null);
        leftIv = (ImageView) view.findViewById(R.id.left_icon);
        titleTv = (TextView) view.findViewById(R.id.c_title);
        rightIv = (ImageView) view.findViewById(R.id.right_iv);
        fl = (FrameLayout) view.findViewById(R.id.fl);
        detailLoading = (ProgressBar) view.findViewById(R.id.detail_loading);
        // Full width, content height and centred: the inflated layout spans the whole toolbar
        // instead of sitting in the navigation or title slot.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,Gravity.CENTER);
        addView(view,params);

    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setRightIvVisibility (int visible){
        rightIv.setVisibility(visible);
    }

    public void setRightClickListener(OnClickListener rightClickListener){
        if (rightIv != null) {
            rightIv.setOnClickListener(rightClickListener);
        }
    }


    /**
     * The listener goes on the frame layout fl, and only when the left icon was found in the
     * layout.
     */
    public void setLeftClickListener(OnClickListener leftClickListener){
        if (leftIv != null) {
            fl.setOnClickListener(leftClickListener);
        }

    }

    public void setRightIvRes(int resId) {
        rightIv.setImageResource(resId);
    }

    /**
     * Shows or hides the progress spinner; pass a View visibility constant.
     */
    public void setDetailLoading(int visible){
        detailLoading.setVisibility(visible);
    }




    /**
     * Sends the title to the inflated text view, not Toolbar's own title. Any call that arrives
     * before initView has set titleTv, such as one from the superclass constructor, is ignored.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }
}
