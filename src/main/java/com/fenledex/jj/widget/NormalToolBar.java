/*
 * A Toolbar that inflates one custom layout holding left and right icons, left and right text, and
 * a title, then shows and fills those parts from NormalToolBar XML attributes. The two shorter
 * constructors delegate to the three-argument one, which stores the context, inflates the layout,
 * and then reads the attributes. Click listeners are attached afterwards through the setters.
 * Because setRightClickListener depends on which right views are visible, it must be called after
 * the attributes or code have set up those views.
 */
package com.fenledex.jj.widget;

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

public class NormalToolBar extends Toolbar {
    protected final Context context;
    private TypedArray styledAttributes;
    private ImageView leftIv;
    private TextView leftTv;
    private ImageView rightIv;
    private TextView rightTv;
    private TextView titleTv;
    private RelativeLayout leftClick;

    public NormalToolBar(Context context) {
        this(context, null);
    }

    public NormalToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is stored before initView runs, because initView inflates with it.
        this.context = context;
        initView();
        if (styledAttributes == null) {
            // 获取自定义属性
            styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NormalToolBar);
            Drawable leftImageId = styledAttributes.getDrawable(0);
            Drawable rightImageId = styledAttributes.getDrawable(3);
            if (leftImageId != null) {
                leftIv.setVisibility(VISIBLE);
                // A left image hides the left text, but a left text attribute read below makes the
                // text visible again, so both can show together.
                leftTv.setVisibility(GONE);
                leftIv.setImageDrawable(leftImageId);
            }
            if(rightImageId!=null){
                rightIv.setVisibility(VISIBLE);
                rightIv.setImageDrawable(rightImageId);
            }

            String leftText = styledAttributes.getString(1);
            String rightText = styledAttributes.getString(4);
            if (leftText != null) {
                leftTv.setVisibility(VISIBLE);
                leftTv.setText(leftText);
            }
            if (rightText != null) {
                rightTv.setVisibility(VISIBLE);
                rightTv.setText(rightText);
            }
            String title = styledAttributes.getString(2);
            if (title != null) {
                titleTv.setVisibility(VISIBLE);
                titleTv.setText(title);
            }
            // Recycling returns the TypedArray to the system once all five values are read; it
            // must not be read after this line.
            styledAttributes.recycle();
        }


    }

    public void setRightClickListener(OnClickListener listener){
        // The listener is attached only to right views that are visible right now; a view made
        // visible later gets no listener unless this method is called again.
        if (rightTv.getVisibility()==VISIBLE) {
            rightTv.setOnClickListener(listener);
        }
        if(rightIv.getVisibility()==VISIBLE){
            rightIv.setOnClickListener(listener);
        }
    }
    public void setLeftClickListener(OnClickListener listener){
        if (leftClick!=null) {
            leftClick.setOnClickListener(listener);
        }
    }
    public void initView(){
        // The layout is inflated without a parent and then added as a child, filling the width and
        // centred, so it takes the toolbar's own layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_normal, null);
        leftIv = (ImageView) view.findViewById(R.id.left_icon);
        leftTv = ((TextView) view.findViewById(R.id.left_title));
        rightIv = (ImageView) view.findViewById(R.id.right_icon);
        rightTv = ((TextView) view.findViewById(R.id.right_title));
        titleTv = ((TextView) view.findViewById(R.id.title));
        leftClick = ((RelativeLayout) view.findViewById(R.id.left_click));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,Gravity.CENTER));

    }

    public void setRightTvColor(int color) {
        if(rightTv!=null) {
            // This sets the background color of the right text, not the color of its text.
            rightTv.setBackgroundColor(color);
        }
    }

    public void setLeftTvDetail(String string) {
        if(leftTv!=null) {
            leftTv.setText(string);
        }
    }

    public void setRigthTvDetail(String string) {
        if(rightTv!=null) {
            rightTv.setText(string);
        }
    }

    public void setRightTvClickable(boolean isClickable) {
        if(rightTv!=null) {
            rightTv.setClickable(isClickable);
        }
    }
}
