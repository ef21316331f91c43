/*
 * A press-and-hold voice recording control. It takes every touch away from its children and
 * hit-tests the touch against cached bounds of the record icon, the text input and the cancel
 * area. It turns each gesture into start, stop, cancel or text-input callbacks on an optional
 * listener. A down on the record icon starts recording, and moving over the cancel area swaps the
 * prompt and icon. The up event then picks stop or cancel, and each up or cancel event restores
 * the idle prompt and icons. The start point, moved flag and recording state are fields shared by
 * the events of one gesture.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Logger;

public class AudioRecordLayout extends LinearLayout {

    private View vTextInput;
    private ImageView ivAudio;
    private TextView tvState;
    private ImageView ivCancel;
    private View vCancel;
    /**
     * These bounds are filled in onLayout and compared with getX/getY touch coordinates in
     * onTouchEvent; until the first layout they are empty, so no touch hits them.
     */
    private Rect ivAudioRect = new Rect();
    private Rect vTextInputRect = new Rect();
    /**
     * Despite the name, this holds the bounds of vCancel (see onLayout); it is the area whose hit
     * decides cancel.
     */
    private Rect ivCancelRect = new Rect();

    /**
     * May stay null; every callback site checks it before calling.
     */
    private OnActionListener mListener;
    //是否隐藏文字编辑框
    private boolean mHideTextInput = true;
    //是否移动到了取消区域
    private boolean mHandOnCancelBtn = false;

    public AudioRecordLayout(Context context) {
        this(context, null);
    }

    public AudioRecordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnActionListener(OnActionListener listener) {
        mListener = listener;
    }

    private void init(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        // The scaled touch slop is the distance in pixels a finger must travel before a gesture
        // counts as movement in onTouchEvent.
        mTouchSlop = vc.getScaledTouchSlop();
        // Inflates the layout into this view first, because the findViewById lookups below only
        // find views that are already attached.
        inflate(context, R.layout.view_audio_record_layout, this);
        vTextInput = findViewById(R.id.view_audio_record_layout_ll_text_input);
        ivAudio = findViewById(R.id.view_audio_record_layout_iv_audio);
        tvState = findViewById(R.id.view_audio_record_layout_tv_state);
        ivCancel = findViewById(R.id.view_audio_record_layout_iv_cancel_audio);
        vCancel = findViewById(R.id.view_audio_record_layout_v_cancel_audio);
    }

    /**
     * The bounds are recomputed after every layout pass, so the hit tests follow the views when
     * they move or resize.
     */
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        initRect(ivAudio, ivAudioRect);
        initRect(vTextInput, vTextInputRect);
        initRect(vCancel, ivCancelRect);
        Logger.d("ivCancelRect=" + HttpManagerNew.getInstance().getGson().toJson(ivCancelRect));
    }

    /**
     * Passing false shows nothing right away; it only lets onAudioStop and onAudioCancel make the
     * text input visible again.
     */
    public void hideTextInput(boolean hide) {
        mHideTextInput = hide;
        if (mHideTextInput) {
            vTextInput.setVisibility(View.INVISIBLE);
        }
    }

    //-----------------------------------------------------------------------------
    // 拦截触摸事件
    //-----------------------------------------------------------------------------

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event keeps the children from getting any touch, so this view
        // handles the whole gesture in onTouchEvent.
        return true;
    }

    //-----------------------------------------------------------------------------
    // 处理触摸事件
    //-----------------------------------------------------------------------------

    //触摸事件的起始点
    private float mDownX;
    private float mDownY;
    //触摸事件的可以开始移动的最小距离
    private int mTouchSlop;
    //当触摸事件开始时是否移动过
    private boolean mMoved = false;
    //录音的状态 0=空闲,1=长按录音
    private int mAudioState = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // A down outside the record icon leaves mAudioState at 0 but still records the start
            // point, so a later release can count as a tap on the text input.
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                if (ivAudioRect.contains((int) mDownX, (int) mDownY)) {
                    mAudioState = 1;
                    onAudioStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // With a slop of 8, a down at (100,100) and a move to (100,109) give dY 9, which
                // sets mMoved. The reference point then shifts to (100,109), so later deltas are
                // measured from the last accepted point.
                float dX = moveX - mDownX;
                float dY = moveY - mDownY;
                //校验是否能够认定为移动
                if (Math.abs(dX) >= mTouchSlop || Math.abs(dY) >= mTouchSlop) {
                    mMoved = true;
                    mDownX += dX;
                    mDownY += dY;
                }
                // This runs on every move, even when no recording is running; the two helpers act
                // only when mHandOnCancelBtn changes, so the prompt and icon update once per
                // crossing.
                if (ivCancelRect.contains((int) moveX, (int) moveY)) {
                    onHandMovingOnCancelBtn();
                } else {
                    onHandLeaveCancelBtn();
                }
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // Without movement, a running recording ends and is sent wherever the release
                // lands, and otherwise release over the text input counts as a tap.
                if (!mMoved) {
                    // With no recording running, a release over the text input is checked before
                    // the record icon. A release over the icon still calls onAudioStop.
                    if (mAudioState == 0 && vTextInputRect.contains(upX, upY)) {
                        onTextInputClicked();
                    } else if (mAudioState > 0 || ivAudioRect.contains(upX, upY)) {
                        onAudioStop();
                    }
                } else {
                    // After movement, only a running recording is acted on; a moved gesture that
                    // started outside the icon fires no callback.
                    if (mAudioState > 0) {
                        if (ivCancelRect.contains(upX, upY)) {
                            onAudioCancel();
                        } else {
                            onAudioStop();
                        }
                    }
                }
                // Runs after every up, so the next gesture starts from the idle state whatever
                // branch ran.
                resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                // The system aborted the gesture, so a running recording is cancelled rather than
                // sent.
                if (mAudioState > 0) {
                    onAudioCancel();
                }
                resetState();
                break;
        }
        // Returning true, including for ACTION_DOWN, keeps this view receiving the move and up
        // events of the same gesture.
        return true;
    }

    //重置状态
    private void resetState() {
        // Restores the idle prompt and icons only; the visibility of the cancel area and text
        // input is set by onAudioStop and onAudioCancel.
        mAudioState = 0;
        mMoved = false;
        mHandOnCancelBtn = false;
        ivAudio.setImageResource(R.drawable.icon_common_record_80);
        tvState.setText("长按留言");
        ivCancel.setImageResource(R.drawable.icon_dictation_off_white_40);
    }

    //-----------------------------------------------------------------------------
    // 接口回调部分代码
    //-----------------------------------------------------------------------------

    private void initRect(View view, Rect rect) {
        // The values come from getTop/getLeft/getRight/getBottom, which are relative to the view's
        // parent.
        rect.top = view.getTop();
        rect.left = view.getLeft();
        rect.right = view.getRight();
        rect.bottom = view.getBottom();
    }

    //录音开始
    private void onAudioStart() {
        Logger.d("录音开始!");
        tvState.setText("松开发送");
        // The cancel area is shown and the text input hidden for the whole recording.
        vCancel.setVisibility(View.VISIBLE);
        vTextInput.setVisibility(View.INVISIBLE);
        ivAudio.setImageResource(R.drawable.icon_common_record_81);
        if (mListener != null) {
            mListener.onAudioStart();
        }
    }

    //录音结束
    private void onAudioStop() {
        Logger.d("录音结束!");
        tvState.setText("长按留言");
        vCancel.setVisibility(View.INVISIBLE);
        // The text input comes back only if hideTextInput has not hidden it.
        if (!mHideTextInput) {
            vTextInput.setVisibility(View.VISIBLE);
        }
        ivAudio.setImageResource(R.drawable.icon_common_record_80);
        if (mListener != null) {
            mListener.onAudioStop();
        }
    }

    //手指移动到取消按钮
    private void onHandMovingOnCancelBtn() {
        // The guard stops repeated ACTION_MOVE events inside the area from resetting the text and
        // icon or logging each time.
        if (!mHandOnCancelBtn) {
            Logger.d("onHandMovingOnCancelBtn");
            tvState.setText("取消发送");
            ivAudio.setImageResource(R.drawable.icon_dictation_off_red_80);
            mHandOnCancelBtn = true;
        }
    }

    //手指离开取消按钮
    private void onHandLeaveCancelBtn() {
        if (mHandOnCancelBtn) {
            Logger.d("onHandLeaveCancelBtn");
            tvState.setText("松开发送");
            ivAudio.setImageResource(R.drawable.icon_common_record_81);
            mHandOnCancelBtn = false;
        }
    }

    //取消录音
    private void onAudioCancel() {
        Logger.d("取消录音!");
        // The prompt and icon are left alone here because resetState always follows in
        // onTouchEvent.
        vCancel.setVisibility(View.INVISIBLE);
        if (!mHideTextInput) {
            vTextInput.setVisibility(View.VISIBLE);
        }
        if (mListener != null) {
            mListener.onAudioCancel();
        }
    }

    //键盘输入
    private void onTextInputClicked() {
        Logger.d("键盘输入!");
        if (mListener != null) {
            mListener.onTextInput();
        }
    }

    //录音行为的回调接口
    public interface OnActionListener {
        //开始录音
        void onAudioStart();

        //停止录音
        void onAudioStop();

        //取消录音
        void onAudioCancel();

        //点击键盘
        void onTextInput();
    }
}
