/*
 * Tappable star rating. The constructor reads the two star drawables, star count and spacing from
 * styled attributes; onMeasure derives a square star size from the available width, onLayout
 * creates the star images once and places them in a row, and taps go through a gesture detector
 * that maps the x position to a star and changes count, the number of covered stars from the left.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenledex.jj.R;

import java.util.ArrayList;
import java.util.List;

public class GivenStarBar extends ViewGroup {

    /**
     * cover marks a chosen star and back an unchosen one; every star starts with back.
     */
    private Drawable cover, back;

    private int padding;

    private int maxCount;

    private final Context context;

    public static final int DEFAULT_COUNT = 5;

    public static final int DEFAULT_PADDING = 5;

    private int width, height;

    private int currentWidth;

    private List<ImageView> list;

    private TypedArray styledAttributes;

    private GestureDetector mGestureDetector;

    //当前分数
    private int count;

    public GivenStarBar(Context context) {
        this(context, null);
    }

    public GivenStarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GivenStarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        if (styledAttributes == null) {
            styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.GivenStarBar);
            cover = styledAttributes.getDrawable(1);
            back = styledAttributes.getDrawable(0);
            maxCount = styledAttributes.getInt(2, DEFAULT_COUNT);
            // The default spacing is 5 dp converted to pixels for the screen density.
            padding = (int) styledAttributes.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PADDING, getResources().getDisplayMetrics()));
            styledAttributes.recycle();
        }
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width: with width 1000, padding 15 and 5 stars, each star is (985 / 5) -
        // 15 = 182 px and the height 182 + 30 = 212; the height spec is not used.
        currentWidth = (width - padding) / maxCount - padding;
        height = currentWidth + 2 * padding;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        LayoutParams params = new LayoutParams(currentWidth, currentWidth);

        if (maxCount == 0) {
            return;
        }

        // Images are created only on the first layout, so later layouts reuse them and keep their
        // drawables.
        if (list == null) {
            list = new ArrayList<>(maxCount);
            for (int i = 0; i < maxCount; i++) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(params);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageDrawable(back);
                this.addView(image);
                list.add(image);
            }
        }

        for (int i = 0; i < maxCount; i++) {
            ImageView image = list.get(i);
            // In that example star i spans 15 + 197i to 197(i + 1), one star width with padding
            // between stars.
            int left = padding + i * (padding + currentWidth);
            int top = padding;
            int right = (i + 1) * (padding + currentWidth);
            int bottom = padding + currentWidth;
            image.layout(left, top, right, bottom);
        }
    }

    private void init() {
        MyGestureDetectorListener listener = new MyGestureDetectorListener();
        mGestureDetector = new GestureDetector(context, listener);

        // Failing in the constructor means the divisions by maxCount in measuring and tapping
        // never see zero.
        if (maxCount == 0) {
            throw new RuntimeException("星星数目不能为0");
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the whole gesture here so the detector sees the up event a tap
        // needs.
        return true;
    }

    public class MyGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int x = (int) e.getX();

            // Taps within half a padding of either edge are ignored.
            if (x < padding / 2 || x > (width - padding / 2)) {
                return true;
            }

            //当前点击的是  x /width
            int current = Math.min(((x - padding / 2) * maxCount) / (width - padding), maxCount - 1);

            int temp = current + 1;

            // From zero, every star up to the tapped one is covered.
            if (count == 0) {
                for (int i = 0; i < temp; i++) {
                    //改变图片
                    ImageView image = (ImageView) getChildAt(i);
                    image.setImageDrawable(cover);

                    ImageView view = list.get(i);
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                count = temp;

            } else {
                // Tapping the last covered star again uncovers just that star, e.g. count 3 and a
                // tap on the third leaves 2.
                if (temp == count) {
                    ImageView image = (ImageView) getChildAt(current);
                    image.setImageDrawable(back);

                    ImageView view = list.get(current);
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                    count--;
                    //当前点的数目大于当前的count
                } else if (temp > count) {
                    // Covers stars one by one from the current count up to the tapped one, e.g.
                    // count 2 and a tap on the fifth covers the third, fourth and fifth.
                    while (temp > count) {
                        ImageView img = (ImageView) getChildAt(count);
                        img.setImageDrawable(cover);

                        ImageView view = list.get(count);
                        if (view.getVisibility() != View.VISIBLE) {
                            view.setVisibility(View.VISIBLE);
                        }
                        count++;
                    }

                } else if (temp < count) {
                    // Uncovers from the top down until only the stars up to the tapped one remain
                    // covered.
                    while (temp < count) {
                        ImageView img = (ImageView) getChildAt(count - 1);
                        img.setImageDrawable(back);
                        ImageView view = list.get(count - 1);
                        if (view.getVisibility() != View.VISIBLE) {
                            view.setVisibility(View.VISIBLE);
                        }
                        count--;
                    }


                }
            }


            return true;
        }


    }

    public int getCount() {
        return count;
    }

    /**
     * Only changes the number the tap logic counts from; the star images change only on taps.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
