/*
 * Shows a bottom sheet with a zoomable answer page image and a question overlay, lets the user tap
 * one question, and hands back that question plus an image cropped to its region. Callers set the
 * book info and listener before the dialog is shown. init then loads the image with Glide and
 * fetches the question rectangles in parallel. Zoom and pan changes on the photo keep the overlay
 * aligned, and a tap crops the cached or freshly drawn page bitmap with the question's fractional
 * coordinates, reports the result and dismisses.
 */
package com.taltetia.common.answerfeedback.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.answerfeedback.widget.SelectQuestionView;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.bean.question.QuestionPair;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.utils.ScreenUtilsKt;

import java.util.List;

public class ChooseQuestionFragmentDialog extends BottomFragmentDialog {

    /**
     * Receives the chosen question and its crop; when null, a tap only records the index, and
     * nothing is cropped or dismissed.
     */
    private OnItemClickListener<QuestionPair> mItemClickListener;
    private List<Question> mTimus;

    /**
     * Page bitmap delivered by Glide; when set, cropping uses it instead of drawing the view.
     */
    private Bitmap mCacheBitmap;
    /**
     * Photo scale read after the first layout; restored before cropping so the captured image is
     * not zoomed.
     */
    private float mOriginalScale = 1.0f;

    private int mPage;
    private int mTypeid;
    private int mBookId;
    private String mAnswerUrl;
    /**
     * Set on dismissal so late network callbacks leave the views alone; reset in init.
     */
    private boolean mDismissed = false;

    /**
     * Index of the last chosen question, kept on the instance so the overlay highlights it again
     * when the view is rebuilt; -1 means none.
     */
    private int mSelectedQuestionIndex = -1;

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_answer_feedback2_choose_question;
    }

    @Override
    protected int getHeight() {
        // 80% of the screen height, capped at 1.77 times the width; a 1080x2340 screen gives
        // min(1911, 1872) = 1872. A non-positive height falls back to wrap content.
        final int height = ScreenUtilsKt.screenHeight(this);
        if (height <= 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        final int maxHeight = (int) (ScreenUtilsKt.screenWidth(this) * 1.77f);
        final int h = (int) (height * 0.8f);

        return Math.min(maxHeight, h);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    @Override
    protected boolean onBackPressedDisable() {
        return mDisableClose;
    }

    private boolean mDisableClose = false;

    public void setBookInfo(int bookid, int typeid, int page, String url) {
        this.mBookId = bookid;
        this.mTypeid = typeid;
        this.mPage = page;
        this.mAnswerUrl = url;
    }

    public void setTimus(List<Question> timus) {
        this.mTimus = timus;
    }

    public void setOnItemClickListener(OnItemClickListener<QuestionPair> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    @Override
    protected void init(View view) {
        mDismissed = false;
        view.findViewById(R.id.answer_feedback2_v_choose_question_content_fl_photo_container);
        view.findViewById(R.id.answer_feedback2_v_choose_question_content_iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.answer_feedback2_v_choose_question_content_fl_content);

        final PhotoView ivAnswer = view.findViewById(R.id.answer_feedback2_v_choose_question_content_pv);
        final SelectQuestionView sqv = view.findViewById(R.id.answer_feedback2_v_choose_question_content_sqv);
        sqv.setSelectedQuestionIndex(mSelectedQuestionIndex);

        // Each zoom or pan passes the displayed image rectangle and the scale, so the overlay
        // boxes follow the picture.
        ivAnswer.setOnMatrixChangeListener(location -> {
            sqv.setLocation(location, ivAnswer.getScale());
        });


        Logger.d("ChooseQuestionFragmentDialog:从服务端获取题目数据!");
        // Both callbacks return early if the dialog was dismissed while the request was running.
        HomeworkRecordHelper.getInstance().fetchTimuRects(mBookId, mTypeid, mPage, new OnRequestListener<List<Question>>() {
            @Override
            public void onSuccess(List<Question> response) {
                if (mDismissed) {
                    return;
                }
                sqv.setQuestionDatas(response, new SelectQuestionView.RectFConverter<Question>() {
                    @Override
                    public RectF convert(Question entity) {
                        // kc_y and kc_h replace y and h when positive; the crop below applies the
                        // same rule, so the highlighted box and the cropped region match.
                        float y = entity.y;
                        float h = entity.h;
                        if (entity.kc_h > 0) {
                            h = entity.kc_h;
                        }
                        if (entity.kc_y > 0) {
                            y = entity.kc_y;
                        }
                        return new RectF(entity.x, y, entity.x + entity.w, y + h);
                    }
                });
                sqv.refresh();

            }

            @Override
            public void onFailure(String error) {
                if (mDismissed) {
                    return;
                }
                ToastUtil.toastCS("获取题目失败:" + error, false);
            }
        });

        // Taps on the photo are forwarded to the overlay, which resolves the hit box and fires its
        // item listener.
        ivAnswer.setOnClickListener(v -> {
            sqv.onClick();
        });


        sqv.setOnItemClickListener((o, pos) -> {
            // The position offset by 10000 is the key for the fast-click check; a true result
            // drops the tap.
            if (FastClickCheckerProxy.check(pos + 10000)) {
                return;
            }
            mSelectedQuestionIndex = pos;
            if (mItemClickListener != null && o instanceof Question) {
                Logger.d("ivAnswer.post() exec success!");
                final Question question = (Question) o;
                // Scale is reset first and the crop runs in a posted runnable, so the new matrix
                // is applied before the view is drawn.
                ivAnswer.setScale(mOriginalScale);

                ivAnswer.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("ivAnswer.post() exec success!");
                        Bitmap snap = mCacheBitmap;
                        if (snap == null) {
                            snap = snap(ivAnswer);
                        }
                        if (snap != null) {
                            final int bitmapWidth = snap.getWidth();
                            final int bitmapHeight = snap.getHeight();
                            float y = question.y;
                            final float h = question.h;
                            float ky = y;
                            float kh = h;
                            if (question.kc_h > 0) {
                                kh = question.kc_h;
                            }
                            if (question.kc_y > 0) {
                                ky = question.kc_y;
                            }

                            // Fractions are scaled by the bitmap size: x=0.1 and w=0.5 on a
                            // 1000-pixel-wide bitmap crop from 100 with width 500. The region must
                            // fit inside the bitmap, or createBitmap throws.
                            final Bitmap finalSnap = Bitmap.createBitmap(snap, (int) (question.x * bitmapWidth), (int) (ky * bitmapHeight), (int) (question.w * bitmapWidth), (int) (kh * bitmapHeight));
                            final QuestionPair qp = new QuestionPair();
                            qp.bitmap = finalSnap;

                            qp.question = question;
                            mItemClickListener.onItemClick(qp, pos);
                        } else {
                            Logger.d("snap == null");
                        }
                        // Closes after every handled tap, even when no bitmap could be produced.
                        dismissAllowingStateLoss();
                    }
                });
            }
        });

        // Returning false from both callbacks lets Glide still put the image into the view;
        // success also caches the bitmap for cropping.
        Glide.with(this).asBitmap().load(mAnswerUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                mCacheBitmap = resource;
                return false;
            }
        }).into(ivAnswer);

        // Posted so the scale is read only after the photo view has laid out.
        ivAnswer.post(new Runnable() {
            @Override
            public void run() {
                mOriginalScale = ivAnswer.getScale();
                Logger.d("mOriginalScale=" + mOriginalScale);
            }
        });

    }

    /**
     * Draws the view's current content into a new ARGB_4444 bitmap of the view's size; any error,
     * for example from a zero size, yields null.
     */
    private Bitmap snap(View targetView) {
        try {
            int width;
            int height;
            height = targetView.getHeight();
            width = targetView.getWidth();
            Logger.d("share content width =" + width);
            Logger.d("share content height =" + height);
            Bitmap mBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(mBitmap);
            targetView.draw(canvas);
            return mBitmap;
        } catch (Throwable e) {
            return null;
        }
    }

}
