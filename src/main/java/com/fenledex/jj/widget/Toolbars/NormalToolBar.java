/*
 * Builds a general header with optional left icon or text, a centred title and optional right icon
 * or text, filled from XML attributes or from setters. The constructor runs initView to inflate
 * and look up the views, then reads the NormalToolBar styleable and shows each view whose
 * attribute was given. initView gives the left area a default back action, which
 * setLeftClickListener may replace. The right side has a container, rightLayout, whose visibility
 * and click listener cover the right icon and text together.
 */
package com.fenledex.jj.widget.Toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivity;

public class NormalToolBar extends Toolbar {
    protected final Context context;
    private ImageView leftIv;
    private RelativeLayout leftClick;
    private TextView leftTv;
    private ImageView rightIv;
    private View rightLayout;
    private TextView rightTv;
    private TextView titleTv;
    private TypedArray attributes;

    public NormalToolBar(Context context) {
        this(context, null);
    }

    public NormalToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // The TypedArray indices below are positions in the NormalToolBar styleable array: 0 left
        // drawable, 1 left text, 2 title, 3 right drawable, 4 right text. Reordering the declared
        // attributes changes what each index reads.
        if (attributes == null) {
            attributes = context.obtainStyledAttributes(attrs, R.styleable.NormalToolBar);
            Drawable leftImage = attributes.getDrawable(0);
            Drawable rightImage= attributes.getDrawable(3);
            if (leftImage != null) {
                if (leftIv != null) {
                    // A view is made visible only when its attribute is present; views without one
                    // keep the visibility from the layout.
                    leftIv.setVisibility(View.VISIBLE);
                    leftIv.setImageDrawable(leftImage);
                }
            }
            if (rightImage != null) {
                if (rightIv != null) {
                    rightIv.setVisibility(View.VISIBLE);
                    rightIv.setImageDrawable(rightImage);
                }
            }
            String leftTvHint = attributes.getString(1);
            String rightTvHint = attributes.getString(4);
            if (leftTvHint != null) {
                if (leftTv != null) {
                    leftTv.setVisibility(View.VISIBLE);
                    leftTv.setText(leftTvHint);
                }
            }
            if (rightTvHint != null) {
                if (rightTv != null) {
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setText(rightTvHint);
                }
            }
            String titleTvHint = attributes.getString(2);
            if (titleTvHint != null) {
                if (titleTv != null) {
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(titleTvHint);
                }
            }
            // Returns the TypedArray to the shared pool; it must not be read after this.
            attributes.recycle();
        }
    }

    /**
     * Set on the whole right container, so a tap on the icon or the text both reach this listener.
     */
    public void setRightClickListener(OnClickListener rightClickListener){
        rightLayout.setOnClickListener(rightClickListener);
    }

    /**
     * The new listener replaces the default back action only if the left text or left icon is
     * visible; otherwise the back action stays.
     */
    public void setLeftClickListener(OnClickListener leftClickListener){
        if (leftTv.getVisibility() == VISIBLE) {
            leftClick.setOnClickListener(leftClickListener);
        }
        if (leftIv.getVisibility() == VISIBLE) {
            leftClick.setOnClickListener(leftClickListener);
        }

    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_normal, null);
        leftIv = (ImageView) view.findViewById(R.id.left_icon);
        leftTv = (TextView) view.findViewById(R.id.left_title);
        leftClick = (RelativeLayout) view.findViewById(R.id.left_click);
        rightIv = (ImageView) view.findViewById(R.id.right_icon);
        rightTv = (TextView) view.findViewById(R.id.right_title);
        titleTv = (TextView) view.findViewById(R.id.title);
        rightLayout = view.findViewById(R.id.right_layout);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(view, layoutParams);
        // By default the left area acts as a back button
        leftClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is only triggered when the view's context is a BaseActivity; in any other
                // context the tap does nothing.
                if (v.getContext() instanceof BaseActivity){
                    ((BaseActivity) v.getContext()).onBackPressed();
                }
            }
        });
    }

    /**
     * Takes a colour resource id and resolves it before applying.
     */
    public void setRightTvColor(int colorId){
        if (rightTv != null) {
            rightTv.setTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * Shows or hides the whole right container, icon and text together; pass a View visibility
     * constant.
     */
    public void setRightIv(int visible){
        rightLayout.setVisibility(visible);
    }

    /**
     * Setting an image also makes the right icon visible.
     */
    public void setRightIvImgRes(int resId){
        if (rightIv != null) {
            rightIv.setImageResource(resId);
            rightIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the right-text setter, this does not change the left text's visibility.
     */
    public void setLeftTvDetail(String str) {
        if (leftTv != null) {
            leftTv.setText(str);
        }
    }

    public void setRigthTvDetail(String str) {
        if (rightTv != null) {
            rightTv.setText(str);
            rightTv.setVisibility(View.VISIBLE);
        }
    }

    public void setRightTvClickable(boolean flag){
        if(rightTv != null){
            rightTv.setClickable(flag);
        }
    }

    /**
     * Hides the right icon and right text but leaves the right container and its listener in
     * place.
     */
    public void setLeftViewGone(){
        if(rightIv != null){
            rightIv.setVisibility(View.GONE);
        }
        if(rightTv != null){
            rightTv.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the title visible too, for layouts that start with it hidden.
     */
    public void setString(String str){
        if(titleTv != null){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(str);
        }
    }

    public void setTitleTvOnClickListener(OnClickListener onClickListener){
        titleTv.setOnClickListener(onClickListener);
    }

}
