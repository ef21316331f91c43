/*
 * Builds a horizontal, vertically centered row of star images where the first starSize use the
 * filled image and the rest the background image. Both change methods clear the row and rebuild
 * it: changeStartSize2 uses a caller-given square size with no margins or animation, while
 * changeStartSize sizes stars from the screen width, adds outer margins and animates each filled
 * star.
 */
package com.fenledex.jj.newwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

public class StarLayout extends LinearLayout {
    /**
     * Default square size: screen width in seven parts, room for five stars plus one star of
     * margin per side.
     */
    private int starHeight = ScreenUtil.getScreenWidth()/(5 + 2);
    private int starSize = 5;

    public StarLayout(Context context) {
        super(context);
        init();
    }

    public StarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
        setVerticalGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 设置几颗星和每颗星的尺寸
     */
    public void changeStartSize2(int height,int starSize,int maxSize){
        this.starHeight = height;
        this.starSize = starSize;
        removeAllViews();//先清空再add
        for (int i = 0;i < maxSize;i ++){
            // If starSize exceeds maxSize, only maxSize filled stars appear.
            addStar2(i,(i < starSize));
        }
    }

    public void addStar2(int count,boolean isYellow){
        ImageView iv = new ImageView(getContext());
        LayoutParams params = new LayoutParams(starHeight,starHeight);
        if (isYellow){
            iv.setImageResource(R.drawable.img_star_yellow_for_animation);
        }else {
            iv.setImageResource(R.drawable.img_star_yellow_for_animation_bg);
        }
        addView(iv,params);

    }


    /**
     * 设置几颗星，星的尺寸按总数计算
     */
    public void changeStartSize(int starSize,int maxSize){
        // Two extra slots leave room for the outer margins: on a 1080 px screen with 5 stars each
        // is 154 px, and 7 × 154 = 1078 fits.
        starHeight = ScreenUtil.getScreenWidth()/(maxSize + 2);
        this.starSize = starSize;
        removeAllViews();//先清空再add
        for (int i = 0;i < maxSize;i ++){
            addStar(i,(i < starSize),i < starSize,maxSize);
        }
    }

    /**
     * @param needAnimation 是否需要显示缩放动画
     * @param isYellow 设置图像本身的类型
     */
    private void addStar(int position,boolean needAnimation,boolean isYellow,int maxSize){
        ImageView iv = new ImageView(getContext());
        LayoutParams params = new LayoutParams(starHeight,starHeight);
        // The first star's half-star vertical margins set the row height. With maxSize 1 the only
        // star takes this branch and gets no right margin.
        if (position == 0){
            params.leftMargin = starHeight;
            params.topMargin = starHeight/2;
            params.bottomMargin = starHeight /2;
        }else if (position == maxSize - 1){
            params.rightMargin = starHeight;
        }
        if (isYellow){
            iv.setImageResource(R.drawable.img_star_yellow_for_animation);
        }else {
            iv.setImageResource(R.drawable.img_star_yellow_for_animation_bg);
        }
        addView(iv,params);
        if (needAnimation){
            ValueAnimator animator;
            // getChildCount() already includes the star just added; the matching star overshoots
            // to 2.0, others bounce to 1.2.
            if (getChildCount() == starSize - 1){
                animator = ValueAnimator.ofFloat(0.1f,2.0f,1.5f,1.0f);
            }else {
                animator = ValueAnimator.ofFloat(0.1f, 1.2f, 1.0f);
            }
            // All animators start together; later stars run longer, so position 4 takes 700 ms and
            // stars settle left to right.
            animator.setDuration(500 + position * 50);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    iv.setScaleX(value);
                    iv.setScaleY(value);
                }
            });
            // Resetting on end and cancel keeps a star from staying scaled if the animation stops
            // mid-way.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    iv.setScaleX(1.0f);
                    iv.setScaleY(1.0f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    iv.setScaleX(1.0f);
                    iv.setScaleY(1.0f);
                }
            });
            animator.start();
        }
    }
}
