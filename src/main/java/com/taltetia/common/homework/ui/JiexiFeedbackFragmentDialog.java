/*
 * Shows a bottom sheet where the user picks one feedback category, types an optional note and
 * circles the problem on a snapshot of an answer image, then hands the marked image and the choice
 * to a commit listener. Callers set the snapshot, the feedback items and the listener before the
 * view is built, because init reads them only once. The zoomable PhotoView reports every matrix
 * change to the HandWrittingView so that strokes follow the image, while the draw and clear
 * buttons toggle drawing and roll strokes back. On commit the image is returned to the scale
 * recorded at startup and the content view is rendered to a bitmap on the next frame. The listener
 * then gets that bitmap with the chosen feedback, and the dialog dismisses itself.
 */
package com.taltetia.common.homework.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.ProgressWebView;
import com.taltetia.common.answerfeedback.adapter.FeedbackItemAdapter;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.base.widget.writting.HandWrittingView;
import com.taltetia.common.homework.bean.JiexiFeedback;
import com.taltetia.common.interf.OnRequestListener;

import java.util.List;

public class JiexiFeedbackFragmentDialog extends BottomFragmentDialog {
    /**
     * Items for the two-column grid; they are handed to the adapter only inside init.
     */
    private List<FeedbackItemV2> mFeedbacks;
    private String mTimuid;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set after the base dismissal runs; init sets it back to false when the view is built
        // again.
        mDismissed = true;
    }

    private boolean mDismissed = false;

    private int mContentHeight = 0;

    public void setContentHeight(int contentHeight) {
        this.mContentHeight = contentHeight;
    }

    /**
     * The bitmap is loaded into the PhotoView only during init, so setting it after the view
     * exists does not change the shown image.
     */
    public void setSnapBitmap(Bitmap bitmap) {
        mSnap = bitmap;
    }

    public void setTimuId(String timuid) {
        mTimuid = timuid;
    }

    public void setFeedbackItems(List<FeedbackItemV2> feedbackItems) {
        mFeedbacks = feedbackItems;
    }

    /**
     * The listener's onSuccess receives a Pair of the rendered content bitmap and the chosen
     * feedback, called on the main thread from a posted Runnable.
     */
    public void setOnCommitListener(OnRequestListener<Pair<Bitmap, JiexiFeedback>> onCommitListener) {
        mOnCommitListener = onCommitListener;
    }

    private OnRequestListener<Pair<Bitmap, JiexiFeedback>> mOnCommitListener;

    private Bitmap mSnap;

    /**
     * Blocks the back key only while true and no post is flagged; init sets it from the guide
     * check.
     */
    private boolean mDisableClose = false;

    @Override
    protected boolean onBackPressedDisable() {
        return this.mDisableClose && !mPostingFeedback;
    }

    // The guide is always treated as already shown.
    private boolean hasShownGuide() {
        return true;
    }

    /**
     * True while the handwriting view accepts strokes; init always starts it as false.
     */
    private boolean mEdit = false;

    @Override
    protected void init(View view) {
        mDismissed = false;
        View photoContainer = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_photo_container);
        View closeView = view.findViewById(R.id.dialog_homework_record_jiexi_feedback_iv_close);
        RecyclerView rvFeedbackItems = view.findViewById(R.id.dialog_homework_record_jiexi_feedback_rv_feedback_items);
        EditText etFeedbackAdditionalInfo = view.findViewById(R.id.dialog_homework_record_jiexi_feedback_et_feedback_additional_question);
        final FeedbackItemAdapter feedbackItemAdapter = new FeedbackItemAdapter();
        feedbackItemAdapter.setDatas(mFeedbacks);
        // Each tap tells the adapter which cell was chosen; the commit handler later reads that
        // choice back through getChoosedItemIndex.
        feedbackItemAdapter.setOnItemClickListener((final FeedbackItemV2 itemV2, final int pos) -> {
            if (null != feedbackItemAdapter) {
                feedbackItemAdapter.onItemClicked(pos);
            }
        });

        rvFeedbackItems.setLayoutManager(new GridLayoutManager(rvFeedbackItems.getContext(), 2));
        rvFeedbackItems.setAdapter(feedbackItemAdapter);

        // Taps on close are ignored while mPostingFeedback is set; dismissAllowingStateLoss does
        // not throw if the host state is already saved.
        closeView.setOnClickListener((v) -> {
            if (mPostingFeedback) {
                return;
            }
            dismissAllowingStateLoss();
        });
        final View vContent = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_content);
        final ImageView ivEdit = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_edit);
        final View ivRollback = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_rollback);
        final PhotoView ivAnswer = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_pv);
        final TextView tvCommit = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_ok);
        tvCommit.setText("提交反馈");
        final HandWrittingView hwv = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_hwv);
        final View cleanView = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_clean);
        final ImageView ivClear = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_clean);
        final TextView tvClear = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_clean);
        final View drawView = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_draw);
        final ImageView ivDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_draw);
        final TextView tvDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_draw);
        final TextView tvDesc = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_desc);
        // Each zoom or pan passes the displayed rect and the current scale to the handwriting
        // view, which keeps its strokes aligned with the image.
        ivAnswer.setOnMatrixChangeListener(r -> {
            hwv.setRect(r, ivAnswer.getScale());
        });
        drawView.setOnClickListener(v -> {
            // Icon and colour are picked from mEdit before it flips two lines below; for example,
            // with mEdit false the icon turns blue, drawing is switched on and the hint changes to
            // the circling text.
            ivDraw.setImageResource(mEdit ? R.drawable.icon_edit_grey_24 : R.drawable.icon_edit_blue_24);
            tvDraw.setTextColor(mEdit ? mNormalTextColor : mSelectedEditTextColor);
            hwv.drawable((mEdit = !mEdit));
            if (mEdit) {
                tvDesc.setText("点击画线图标，手动圈出内容");
            } else {
                tvDesc.setText("双指可放大缩小页面");
            }
        });
        cleanView.setOnClickListener(v -> {
            // Does nothing when there are no strokes; otherwise it rolls back through
            // hwv.rollback, greys the clear button and disables commit until the next finished
            // stroke enables it again.
            if (hwv.empty()) {
                return;
            }
            Logger.d("clean");
            ivClear.setImageResource(R.drawable.icon_delete_grey_24);
            tvClear.setTextColor(mNormalTextColor);
            hwv.rollback();
            tvCommit.setEnabled(false);
        });
        if (mSnap != null) {
            Glide.with(this).load(mSnap).into(ivAnswer);
        }

        // Posted so that the scale is read after the PhotoView has been laid out; commit restores
        // this scale before it captures the view.
        ivAnswer.post(new Runnable() {
            @Override
            public void run() {
                mOriginalScale = ivAnswer.getScale();
                Logger.d("mOriginalScale=" + mOriginalScale);
            }
        });

        photoContainer.getLayoutParams();

        HandWrittingView.OnDrawListener onDrawListener = new HandWrittingView.OnDrawListener() {
            @Override
            public void onStartDraw() {

            }

            @Override
            public void onEndDraw() {
                // Each finished stroke enables commit and turns the clear button red to show that
                // there is something to remove.
                tvCommit.setEnabled(true);
                ivClear.setImageResource(R.drawable.icon_delete_red_24);
                tvClear.setTextColor(mSelectedCleanTextColor);
            }
        };
        hwv._setOnDrawListener(onDrawListener);


        View.OnClickListener commitListener;
        tvCommit.setOnClickListener(commitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when FastClickChecker.check(300) reports a repeat tap, so a double tap
                // cannot submit twice.
                if (FastClickChecker.check(300)) {
                    return;
                }
                String additionalInfo = etFeedbackAdditionalInfo.getText().toString().trim();

                // The chosen item's id is used only if the adapter accepts the index; an invalid
                // index or an item whose id is 0 both leave feedback null, so the user is asked to
                // choose a type.
                int id = (feedbackItemAdapter.checkIndexSafely(feedbackItemAdapter.getChoosedItemIndex())
                        ? feedbackItemAdapter.getItem(feedbackItemAdapter.getChoosedItemIndex()).id : 0);
                JiexiFeedback tmp = null;
                if (id != 0) {
                    tmp = new JiexiFeedback();
                    tmp.id = id;
                    tmp.append = additionalInfo;
                }
                final JiexiFeedback feedback = tmp;
                if (null == feedback) {
                    ToastUtil.toastCS("请选择反馈类型", false);
                    return;
                }

                // A drawing is required; with no strokes a toast asks the user to circle the
                // problem and nothing is sent.
                final boolean hasDrawing = !hwv.empty();
                if (!hasDrawing) {
                    ToastUtil.toastCS("请圈选出问题位置", false);
                    return;
                }
                if (hasDrawing) {
                    // The scale is reset first and the capture is posted, so vContent is drawn at
                    // the original zoom after the view has redrawn.
                    ivAnswer.setScale(mOriginalScale);
                    ivAnswer.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = snap(vContent);

                            // When rendering fails the dialog stays open with its strokes and note
                            // kept, so the user can tap commit again.
                            if (bitmap == null) {
                                ToastUtil.toastCS("保存图片失败,请重试", false);
                                return;
                            }
                            if (mOnCommitListener != null) {
                                mOnCommitListener.onSuccess(new Pair<Bitmap, JiexiFeedback>(bitmap, feedback));
                            }
                            // Strokes and the note are cleared only after the listener has
                            // received the bitmap.
                            hwv.clear();
                            etFeedbackAdditionalInfo.setText("");
                            dismissAllowingStateLoss();
                        }
                    });

                } else {
                    if (mOnCommitListener != null) {
                        mOnCommitListener.onSuccess(null);
                    }
                    etFeedbackAdditionalInfo.setText("");
                    hwv.clear();
                    dismissAllowingStateLoss();
                }
            }
        });
        // Starting state: clear button grey, drawing off, and the hint text about pinch zoom.
        ivClear.setImageResource(R.drawable.icon_delete_grey_24);
        tvClear.setTextColor(mNormalTextColor);
        mEdit = false;
        hwv.drawable(false);
        ivDraw.setImageResource(mEdit ? R.drawable.icon_edit_blue_24 : R.drawable.icon_edit_grey_24);
        tvDraw.setTextColor(mEdit ? mSelectedEditTextColor : mNormalTextColor);
        if (mEdit) {
            tvDesc.setText("点击画线图标，手动圈出错误内容");
        } else {
            tvDesc.setText("双指可放大缩小页面");
        }
        View llContent = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_ll_content);
        View flGuide = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_guide);
        // Since hasShownGuide returns true, this path shows the content, hides the guide and lets
        // outside taps cancel the dialog.
        if (hasShownGuide()) {
            mDisableClose = false;
            getDialog().setCanceledOnTouchOutside(true);
            llContent.setVisibility(View.VISIBLE);
            flGuide.setVisibility(View.GONE);
        } else {
            mDisableClose = true;
            getDialog().setCanceledOnTouchOutside(false);
            llContent.setVisibility(View.GONE);
            flGuide.setVisibility(View.VISIBLE);
            ProgressWebView wvGuide = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_wv_guide);
            View llGuideOk = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_ll_guide_ok);
            wvGuide.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wvGuide.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wvGuide.getSettings().setUseWideViewPort(true);
            wvGuide.getSettings().setLoadWithOverviewMode(true);
            wvGuide.getSettings().setAllowFileAccess(true);
            wvGuide.getSettings().setPluginState(WebSettings.PluginState.ON);
            wvGuide.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wvGuide.getSettings().setAllowFileAccessFromFileURLs(false);
            wvGuide.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wvGuide.loadDataWithBaseURL(null,
                    "<body style=\"margin: 0px; height: 100%\"><img\n" +
                            "        style=\"-webkit-user-select: none;margin: auto;cursor: zoom-in;transition: background-color 300ms;border: none;\"\n" +
                            "        src=\"http://thumb.guide-images.example/static/image/app/guide1.gif\" width=\"100%\" ></body>",
                    "text/html", "UTF-8", null);
            llGuideOk.setOnClickListener(v -> {
                mDisableClose = false;
                getDialog().setCanceledOnTouchOutside(true);
                llContent.setVisibility(View.VISIBLE);
                flGuide.setVisibility(View.GONE);
                SpUtil.put(MyApp.getAppContext(), "answer_feedback2_flag_has_show_guide", "", "file_simple_data");
            });
        }
    }
    /**
     * Grey for idle buttons, blue for the active draw button, red for the clear button when
     * strokes exist.
     */
    private int mNormalTextColor = Color.parseColor("#FF999999");
    private int mSelectedEditTextColor = Color.parseColor("#FF0BC3F2");
    private int mSelectedCleanTextColor = Color.parseColor("#FFFE5656");
    /**
     * Stays 1.0 until the Runnable posted in init stores the PhotoView's laid-out scale.
     */
    private float mOriginalScale = 1.0f;

    /**
     * Renders the view at its current size into a new ARGB_4444 bitmap of 2 bytes per pixel, so a
     * 1080 by 1200 view takes 2,592,000 bytes. Any Throwable yields null, including the
     * IllegalArgumentException from createBitmap when the width or height is 0 and an
     * OutOfMemoryError.
     */
    private Bitmap snap(final View targetView) {
        try {
            int h = targetView.getHeight();
            int w = targetView.getWidth();
            Logger.d("share content width =" + w);
            Logger.d("share content height =" + h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            targetView.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Throwable ex) {
            return null;
        }
    }

    private boolean mPostingFeedback = false;

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_jiexi_feedback_jiexi_photo;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }
}
