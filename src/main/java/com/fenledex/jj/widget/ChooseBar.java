/*
 * A LinearLayout holding an inflated row of three text-and-image cells, with the screen width
 * split into three equal tap zones. A short, still touch selects a cell. It opens that cell,
 * closes the previously open one first, or immediately closes the cell if it was already open, and
 * reports each change to a TipsListener. tempIndex (the open cell, -1 for none) and flag (whether
 * one is open) are shared by the touch handler, open, close and the getters. Cell texts and
 * integer values are set by index and read back, alone or combined through boolean selection
 * arrays.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选课 选择课本时的 tips
 *
 */

public class ChooseBar extends LinearLayout {
    /**
     * Integer value per cell, set by setTargetInfo; setTargetText stores 0.
     */
    private int[] values;
    private Context context;
    private List<TextView> tvList;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private List<ImageView> ivList;
    /**
     * Fixes the cell count; valid indexes are 0 to 2, and others throw.
     */
    public static final int MAX_SIZE = 3;
    /**
     * True while a cell is open; set false by close and by a repeat tap.
     */
    private boolean flag;
    /**
     * Index of the open cell, or -1 when none is open.
     */
    private int tempIndex = -1;
    /**
     * Integer width of one tap zone, e.g. 1080 / 3 = 360.
     */
    private int cellWidth;
    private long time;
    private float y;
    private float x;
    private GestureDetector mGestureDetector;
    private LayoutInflater inflater;
    private TipsListener mTipsListener;

    public ChooseBar(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        init();
    }

    public ChooseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        init();
    }

    public ChooseBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        init();
    }


    private void init() {
        tvList = new ArrayList<>(MAX_SIZE);
        ivList = new ArrayList<>(MAX_SIZE);
        values = new int[MAX_SIZE];
        MyGestureDetectorListener listener = new MyGestureDetectorListener();
        mGestureDetector = new GestureDetector(context, listener);
        // Inflated without a parent and then added with explicit MATCH_PARENT × WRAP_CONTENT
        // params.
        View tipsView = inflater.inflate(R.layout.choose_tips, null);
        tv1 = (TextView) tipsView.findViewById(R.id.tv1);
        tv2 = (TextView) tipsView.findViewById(R.id.tv2);
        tv3 = (TextView) tipsView.findViewById(R.id.tv3);
        tvList.add(tv1);
        tvList.add(tv2);
        tvList.add(tv3);
        ImageView iv1 = (ImageView) tipsView.findViewById(R.id.yuwen);
        ImageView iv2 = (ImageView) tipsView.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView) tipsView.findViewById(R.id.iv3);
        ivList.add(iv1);
        ivList.add(iv2);
        ivList.add(iv3);
        this.addView(tipsView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Uses the screen width, not this view's width, so the index mapping assumes the bar spans
        // the full screen.
        cellWidth = ScreenUtil.getScreenWidth(context) / 3;
    }

    /**
     * Returns true for every event so that this view keeps receiving the gesture through
     * ACTION_UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionId = event.getAction();
        switch (actionId) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                time = SystemClock.uptimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                float x2 = event.getX();
                float y2 = event.getY();
                long newTime = SystemClock.uptimeMillis();
                // For example, a down at (100,40) and an up at (102,41) give a distance of √5 ≈
                // 2.24, which is under 3, so the touch counts as a tap if it lasted under 500 ms.
                float moveDis = (float) Math.sqrt(Math.abs(x2 - x) * Math.abs(x2 - x) + Math.abs(y2 - y) * Math.abs(y2 - y));
                // treat a short, nearly stationary touch as a tap on one of the three cells
                if (moveDis < 3 && newTime - time < 500) {
                    // For x = 700 with a cell width of 360, the index is 1.
                    int currentIndex = (int) (x2 / cellWidth);

                    // Tapping the cell that is already open closes it at once. Tapping another
                    // cell closes the open one, if any, and then opens the new one.
                    if (tempIndex == currentIndex) {
                        immidatecClose(currentIndex);
                        flag = false;
                    } else {
                        if (flag) {
                            close(tempIndex);
                        }
                        open(currentIndex);

                        flag = true;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Joins the trimmed texts of the selected cells. For flags {true,false,true} over "A","B","C"
     * the result is "AC". Selecting any index past 2 throws.
     */
    public String getTetxWithflags(boolean[] flags) {
        StringBuffer sb = new StringBuffer();
        for (int index = 0; index < flags.length; index++) {
            if (flags[index]) {
                sb.append(tvList.get(index).getText().toString().trim());
            }
        }
        return sb.toString();
    }

    /**
     * With nothing open, this still notifies currentClose(-1).
     */
    public void closeAll() {

        close(tempIndex);
    }

    /**
     * Unselected slots hold "0". For example, {false,true,false} gives ["0","B","0"].
     */
    public String[] getTextWithflags(boolean[] flags) {
        String[] result = new String[flags.length];
        for (int index = 0; index < flags.length; index++) {
            if (flags[index]) {
                result[index] = tvList.get(index).getText().toString().trim();
            } else result[index] = "0";
        }
        return result;
    }

    public String getSingleText(int position) {
        return tvList.get(position).getText().toString();
    }


    public class MyGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onContextClick(MotionEvent e) {
            return super.onContextClick(e);
        }

        /**
         * Toggles the tapped cell and then always records it in tempIndex, even when it was
         * closed.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int currentIndex = (int) (e.getX() / cellWidth);
            if (tempIndex == currentIndex) {
                if (!flag) {
                    open(currentIndex);

                } else {
                    immidatecClose(currentIndex);
                }
            } else {
                if (flag) {
                    close(tempIndex);
                }
                open(currentIndex);
            }
            tempIndex = currentIndex;
            return true;
        }


    }

    /**
     * Clears tempIndex but leaves flag unchanged; the touch path resets flag itself. The listener
     * is not told which index closed.
     */
    public void immidatecClose(int index) {
        tempIndex = -1;
        if (mTipsListener != null) {
            mTipsListener.immidatecClose();
        }
    }


    public void reSetTempIndex() {

    }

    /**
     * Returns -1 unless flag says a cell is open.
     */
    public int getCurrentOpenIndex() {
        int i = -1;
        if (flag) {
            i = tempIndex;
        }
        return i;
    }

    public void resetState() {
    }

    /**
     * Opening stores the position as tempIndex; closing leaves tempIndex alone, which close()
     * clears beforehand. Either way, the listener is notified afterwards.
     */
    private void controlIvByFlag(int position, boolean tip) {
        if (tip) {
            tempIndex = position;
        }

        flag = tip;
        if (mTipsListener != null) {
            if (tip) {
                mTipsListener.currentOpen(position);
            } else {
                mTipsListener.currentClose(position);
            }
        }
    }

    public void setTargetText(final int position, final String subjectName) {
        setTargetInfo(position, subjectName, 0);
    }

    /**
     * The position must be 0 to 2 for both the text list and the value array.
     */
    public void setTargetInfo(final int position, final String subjectName, int value) {
        tvList.get(position).setText(subjectName);
        values[position] = value;
    }

    public int getTargetValue(int pos) {
        return values[pos];
    }


    public String getText() {
        StringBuffer sb = new StringBuffer();
        Iterator iterator = tvList.iterator();
        while (iterator.hasNext()) {
            TextView tv = (TextView) iterator.next();
            sb.append(tv.getText());
        }
        return sb.toString();
    }


    /**
     * group needs at least three entries; any extra entries are ignored.
     */
    public void initTexts(String[] group) {
        for (int index = 0; index < MAX_SIZE; index++) {
            tvList.get(index).setText(group[index]);
        }
    }


    public void setTitleText(int i, String title) {
        tvList.get(i).setText(title);
    }

    public void open(int position) {
        controlIvByFlag(position, true);
    }

    /**
     * tempIndex is cleared before the listener's currentClose runs, so the listener sees -1 from
     * getCurrentOpenIndex.
     */
    public void close(int position) {
        tempIndex = -1;
        controlIvByFlag(position, false);
    }


    public void setmTipsListener(TipsListener mTipsListener) {
        this.mTipsListener = mTipsListener;
    }

    public interface TipsListener {

        void currentOpen(int position);

        void currentClose(int position);

        void immidatecClose();
    }

    public boolean getFlag() {

        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
