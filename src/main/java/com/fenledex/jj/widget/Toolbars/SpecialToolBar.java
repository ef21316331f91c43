/*
 * Builds a toolbar whose content is an inflated layout with left and right icon and text slots and
 * a title, filled from XML attributes. All constructors lead to the three-argument one, which
 * inflates and attaches the layout through initView, then reveals each slot that the attributes
 * supply a value for. The click setters attach to already shown slots only, so they belong after
 * construction.
 */
package com.fenledex.jj.widget.Toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenledex.jj.R;

public class SpecialToolBar extends Toolbar {


    private ImageView leftIv;
    private TextView leftTv;
    private ImageView rightIv;
    private TextView rightTv;
    private TextView titleTv;
    private TypedArray styledAttributes;
    protected final Context context;

    public SpecialToolBar(Context context) {
        this(context, null);
    }


    public SpecialToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must come before initView, because inflation reads this field and would otherwise get a
        // null context.
        this.context = context;

        initView();

        if (styledAttributes == null) {
            // The indices read below are 0 and 3 for the left and right drawables, 1 and 4 for the
            // left and right texts, and 2 for the title.
            styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NormalToolBar);
            Drawable leftIcon = styledAttributes.getDrawable(0);
            Drawable rightIcon = styledAttributes.getDrawable(3);
            if (leftIcon != null) {
                leftIv.setVisibility(VISIBLE);
                leftIv.setImageDrawable(leftIcon);
            }
            if (rightIcon != null) {
                rightIv.setVisibility(VISIBLE);
                rightIv.setImageDrawable(rightIcon);
            }
            String leftTxt = styledAttributes.getString(1);
            String rightTxt = styledAttributes.getString(4);
            if (leftTxt != null) {
                leftTv.setVisibility(VISIBLE);
                leftTv.setText(leftTxt);
            }
            if (rightTxt != null) {
                rightTv.setVisibility(VISIBLE);
                rightTv.setText(rightTxt);
            }

            String title = styledAttributes.getString(2);
            if (title != null){
                titleTv.setVisibility(VISIBLE);
                titleTv.setText(title);
            }

            // Recycled once every value has been read, so no read of the array may follow this.
            styledAttributes.recycle();
        }
    }

    /**
     * 设置右部点击监听
     */
    public void setRightClickListener(OnClickListener onClickListener) {
        // A slot made visible later does not receive the listener, so call this after the slot is
        // shown.
        if (rightTv.getVisibility() == VISIBLE) {
            rightTv.setOnClickListener(onClickListener);
        }
        if (rightIv.getVisibility() == VISIBLE) {
            rightIv.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置左部点击监听
     */
    public void setLeftClickListener(OnClickListener onClickListener) {
        if (leftTv.getVisibility() == VISIBLE) {
            leftTv.setOnClickListener(onClickListener);
        }
        if (leftIv.getVisibility() == VISIBLE) {
            leftIv.setOnClickListener(onClickListener);
        }
    }

    public void initView(){
        // With a null root the layout's own root parameters are dropped, hence the explicit
        // parameters passed to addView.
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_normal, null);
        leftIv = view.findViewById(R.id.left_icon);
        leftTv = view.findViewById(R.id.left_title);
        rightIv = view.findViewById(R.id.right_icon);
        rightTv = view.findViewById(R.id.right_title);
        titleTv = view.findViewById(R.id.title);

        // LayoutParams here resolves to Toolbar's own, whose third argument is gravity, so the
        // content spans the full width and is centered.
        ViewGroup.LayoutParams linearParams =new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(view,linearParams);
    }

}
