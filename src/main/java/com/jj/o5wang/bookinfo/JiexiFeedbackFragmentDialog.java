/*
 * Shows a bottom-sheet dialog where the user picks one feedback type from a two-column grid, may
 * add text, circles the problem on a zoomable snapshot image, and submits. The snapshot, feedback
 * items and commit listener must be set before init runs, because init reads them once while
 * building the views. Every pan or zoom of the PhotoView is passed to the handwriting layer, and a
 * draw toggle switches that layer's drawing on and off. On submit the dialog checks the type and
 * the marks, restores the zoom captured after first layout, and renders the content view into a
 * bitmap. It then hands that bitmap and the chosen feedback to the listener and dismisses.
 */
package com.jj.o5wang.bookinfo;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.jj.common.base.BottomFragmentDialog;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.interf.OnRequestListener;
import com.jj.common.utils.ToastExtKt;
import com.jj.o5wang.bookinfo.adapter.FeedbackItemAdapter;
import com.jj.o5wang.bookinfo.widget.writting.HandWrittingView;
import com.fenledex.jj.R;

import java.util.List;

import net.pellazo.camera.inner.FastClickCheckerProxy;

public class JiexiFeedbackFragmentDialog extends BottomFragmentDialog {

    /**
     * Receives the rendered bitmap paired with the chosen feedback when a submission succeeds; if
     * it is null, submission still clears the inputs and dismisses.
     */
    private OnRequestListener<Pair<Bitmap, JiexiFeedback>> mOnCommitListener;
    private String mTimuid;
    private List<FeedbackItemV2> mFeedbacks;
    private boolean mDismissed = false;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    public void setContentHeight(int contentHeight) {
        mContentHeight = contentHeight;
    }

    private int mContentHeight = 0;
    /**
     * Snapshot image that init loads into the PhotoView; when it is null, no image is loaded.
     */
    private Bitmap mSnap;

    public void setSnapBitmap(Bitmap snapBitmap) {
        this.mSnap = snapBitmap;
    }

    public void setTimuId(String timuId) {
        mTimuid = timuId;

    }

    public void setFeedbackItems(List<FeedbackItemV2> feedbackItems) {
        mFeedbacks = feedbackItems;
    }

    public void setOnCommitListener(OnRequestListener<Pair<Bitmap, JiexiFeedback>> onCommitListener) {
        mOnCommitListener = onCommitListener;
    }

    private boolean mDisableClose = false;


    /**
     * Back is blocked only while mDisableClose is true and no feedback post is in flight; init
     * resets mDisableClose to false, so a freshly shown dialog allows back.
     */
    @Override
    protected boolean onBackPressedDisable() {
        return (mDisableClose && !mPostingFeedback);
    }

    private boolean mEdit = false;
    private int mNormalTextColor = Color.parseColor("#FF999999");
    private int mSelectedEditTextColor = Color.parseColor("#FF0BC3F2");
    private int mSelectedCleanTextColor = Color.parseColor("#FFFE5656");
    /**
     * Scale the PhotoView had right after its first layout; submit restores it before capturing.
     */
    private float mOriginalScale = 1.0f;
    private boolean mPostingFeedback = false;

    @Override
    protected void init(final View root) {
        mDismissed = false;
        View fl = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_photo_container);
        View ivClose = root.findViewById(R.id.dialog_homework_record_jiexi_feedback_iv_close);
        RecyclerView rvFeedbackItemv2 = root.findViewById(R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items);
        EditText etFeedbackAdditionalQuestion = root.findViewById(R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question);
        // The adapter starts with index 0 chosen, so the first feedback type is preselected and a
        // tap moves the single selection.
        final FeedbackItemAdapter feedbackItemAdapter = new FeedbackItemAdapter();
        feedbackItemAdapter.setDatas(mFeedbacks);
        feedbackItemAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<FeedbackItemV2>() {

            @Override
            public void onItemClick(FeedbackItemV2 feedbackItemV2, int position) {
                if (null != feedbackItemAdapter) {
                    feedbackItemAdapter.onItemClicked(position);
                }
            }

        });
        // Two columns, so feedback types are laid out in pairs.
        rvFeedbackItemv2.setLayoutManager(new GridLayoutManager(rvFeedbackItemv2.getContext(), 2));
        rvFeedbackItemv2.setAdapter(feedbackItemAdapter);

        // Closing is ignored while mPostingFeedback is set, so the dialog cannot be dropped
        // mid-post.
        ivClose.setOnClickListener(v -> {
            if (mPostingFeedback) {
                return;
            }
            dismissAllowingStateLoss();
        });
        View vContent = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_content);
        ImageView ivEdit = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_edit);
        root.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_rollback);
        PhotoView ivAnswer = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_pv);
        TextView tvCommit = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_ok);
        tvCommit.setText("提交反馈");
        HandWrittingView hwvDraw = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_hwv);
        View vClean = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_clean);
        ImageView ivClean = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_clean);
        TextView tvClean = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_clean);
        View vDraw = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_draw);
        ImageView ivDraw = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_draw);
        TextView tvDraw = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_draw);
        TextView tvDesc = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_desc);
        // Each pan or zoom reports the image's displayed rectangle and current scale to the
        // drawing layer, so existing marks keep lining up with the same image region.
        ivAnswer.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rectF) {
                hwvDraw.setRect(rectF, ivAnswer.getScale());
            }
        });
        // The icon and colour are picked from mEdit before it flips. Starting from false, the blue
        // icon and selected colour are shown and drawing turns on, and the hint text then follows
        // the new state.
        vDraw.setOnClickListener(v -> {
            ivDraw.setImageResource(mEdit ? R.drawable.o5wang_icon_edit_grey_24 : R.drawable.o5wang_icon_edit_blue_24);
            tvDraw.setTextColor(mEdit ? mNormalTextColor : mSelectedEditTextColor);
            mEdit = !mEdit;
            hwvDraw.drawable(mEdit);
            if (mEdit) {
                tvDesc.setText("点击画线图标，手动圈出内容");
            } else {
                tvDesc.setText("双指可放大缩小页面");
            }
        });
        // Does nothing when there are no marks. Otherwise it resets the clean button to grey,
        // calls rollback on the drawing layer, and disables submit until onEndDraw enables it
        // again.
        vClean.setOnClickListener(v -> {
            if (hwvDraw.empty()) {
                return;
            }
            ivClean.setImageResource(R.drawable.o5wang_icon_delete_grey_24);
            tvClean.setTextColor(mNormalTextColor);
            hwvDraw.rollback();
            tvCommit.setEnabled(false);
        });

        if (mSnap != null) {
            Glide.with(this).load(mSnap).into(ivAnswer);
        }
        // Posted so the scale is read after the view's pending layout work, not during init.
        ivAnswer.post(new Runnable() {
            @Override
            public void run() {
                mOriginalScale = ivAnswer.getScale();
            }
        });
        fl.getLayoutParams();

        // Finishing a stroke enables submit and turns the clean button red to show there is
        // something to remove.
        hwvDraw._setOnDrawListener(new HandWrittingView.OnDrawListener() {

            @Override
            public void onEndDraw() {
                tvCommit.setEnabled(true);
                ivClean.setImageResource(R.drawable.o5wang_icon_delete_red_24);
                tvClean.setTextColor(mSelectedCleanTextColor);
            }

            @Override
            public void onStartDraw() {

            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops taps that the checker flags as too fast, so one burst of taps cannot
                // submit twice.
                if (FastClickCheckerProxy.check(300)) {
                    return;
                }
                String content = etFeedbackAdditionalQuestion.getText().toString().trim();
                JiexiFeedback data;
                // The id is 0 when checkIndexSafely rejects the chosen index or when the chosen
                // item's own id is 0; either case ends in a toast asking for a feedback type.
                int selectedFeedbackId = feedbackItemAdapter.checkIndexSafely(feedbackItemAdapter.getChoosedItemIndex()) ? feedbackItemAdapter.getItem(feedbackItemAdapter.getChoosedItemIndex()).getId() : 0;
                if (selectedFeedbackId != 0) {
                    data = new JiexiFeedback();
                    data.setId(selectedFeedbackId);
                    data.setAppend(content);
                } else {
                    data = null;
                }
                if (data == null) {
                    ToastExtKt.toastCError("请选择反馈类型");
                    return;
                }

                final JiexiFeedback jiexiFeedback = data;
                // The feedback type is checked first and the marks second, so a user who has done
                // neither sees only the type prompt.
                final boolean hasDraw = !hwvDraw.empty();
                if (!hasDraw) {
                    ToastExtKt.toastCError("请圈选出问题位置");
                    return;
                }
                if (hasDraw) {
                    // Reset zoom so the snapshot matches the drawn marks
                    ivAnswer.setScale(mOriginalScale);

                    // The capture is posted so that it runs after the view applies the restored
                    // scale, and the bitmap shows the unzoomed layout the marks were aligned to.
                    ivAnswer.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap dp = JiexiFeedbackFragmentDialog.this.snap(vContent);
                            // A failed render leaves the dialog open with marks and text intact,
                            // so the user can retry.
                            if (dp == null) {
                                ToastExtKt.toastCError("保存图片失败,请重试");
                                return;
                            }
                            if (mOnCommitListener != null) mOnCommitListener.onSuccess(new Pair<>(dp, jiexiFeedback));
                            // Marks and text are cleared only after the listener has taken the
                            // bitmap, which already holds the drawing.
                            hwvDraw.clear();
                            etFeedbackAdditionalQuestion.setText("");
                            JiexiFeedbackFragmentDialog.this.dismissAllowingStateLoss();
                        }
                    });
                } else {
                    if (mOnCommitListener != null) mOnCommitListener.onSuccess(null);
                    etFeedbackAdditionalQuestion.setText("");
                    hwvDraw.clear();
                    JiexiFeedbackFragmentDialog.this.dismissAllowingStateLoss();
                }
            }
        });
        // Sets the initial state: the clean button is grey and drawing is off. With mEdit false,
        // every ternary below picks the grey icon, the normal colour and the zoom hint.
        ivClean.setImageResource(R.drawable.o5wang_icon_delete_grey_24);
        tvClean.setTextColor(mNormalTextColor);
        mEdit = false;
        hwvDraw.drawable(false);
        ivDraw.setImageResource(mEdit ? R.drawable.o5wang_icon_edit_blue_24 : R.drawable.o5wang_icon_edit_grey_24);
        tvDraw.setTextColor(mEdit ? mSelectedEditTextColor : mNormalTextColor);
        if (mEdit) {
            tvDesc.setText("点击画线图标，手动圈出错误内容");
        } else {
            tvDesc.setText("双指可放大缩小页面");
        }
        View rh = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_ll_content);
        View flGuide = root.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_guide);

        // Closing is allowed, including a tap outside the sheet, and the content panel is shown
        // with the guide panel hidden.
        mDisableClose = false;
        getDialog().setCanceledOnTouchOutside(true);

        rh.setVisibility(View.VISIBLE);
        flGuide.setVisibility(View.GONE);
    }

    /**
     * Renders the view at its current width and height into an ARGB_4444 bitmap, which uses 2
     * bytes per pixel, so a 1080x1600 view takes 3,456,000 bytes. Any throwable, such as
     * createBitmap rejecting a zero width before layout, yields null.
     */
    private Bitmap snap(View view) {
        try {
            int h = view.getHeight();
            Bitmap dp = Bitmap.createBitmap(view.getWidth(), h,
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(dp);
            view.draw(canvas);
            return dp;
        } catch (Throwable t) {
        }
        return null;
    }

    private boolean hasShownGuide() {
        return true;
    }


    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_o5wang_jiexi_feedback_jiexi_photo;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;

    }
}
