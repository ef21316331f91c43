/*
 * Shows a single answer image in a zoomable bottom sheet sized from the screen dimensions. The
 * loaded bitmap and the photo's first laid-out scale are kept in fields. Callers supply the book
 * data and image URL through setBookInfo before the view is built, because init loads mAnswerUrl
 * with Glide. The question list and the item-click listener are held in fields by their setters.
 */
package com.jj.o5wang.bookinfo;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.jj.common.base.BottomFragmentDialog;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.fenledex.jj.R;

import java.util.List;

public class ChooseQuestionFragmentDialog extends BottomFragmentDialog {
    private GenericAdapter.OnItemClickListener<QuestionPair> mItemClickListener;

    private boolean mDismissed = false;
    private boolean mDisableClose = false;
    private String mAnswerUrl;
    private int mBookId;
    private int mTypeid;
    private int mPage;
    private Bitmap mCacheBitmap;
    private float mOriginalScale = 1;
    private List<Question> mTimus;
    private int mSelectedQuestionIndex = -1;

    /**
     * Height is the smaller of 1.77 times the screen width and 80% of the screen height; for
     * 1080x2340 that is min(1911, 1872) = 1872. A non-positive screen height falls back to
     * wrap-content.
     */
    @Override
    protected int getHeight() {
        int screenHeight = ScreenUtil.INSTANCE.getScreenHeight();
        if (screenHeight <= 0) return ViewGroup.LayoutParams.WRAP_CONTENT;
        return Math.min((int) (ScreenUtil.INSTANCE.getScreenWidth() * 1.77f), (int) (screenHeight * 0.8f));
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

    public void setBookInfo(int bookid, int typeid, int page, String answerUrl) {
        this.mBookId = bookid;
        this.mTypeid = typeid;
        this.mPage = page;
        this.mAnswerUrl = answerUrl;
    }

    public void setTimus(List<Question> timus) {
        mTimus = timus;
    }

    protected int getLayoutId() {
        return R.layout.dialog_o5wang_answer_feedback2_choose_question;
    }


    public void setOnItemClickListener(GenericAdapter.OnItemClickListener<QuestionPair> listener) {
        this.mItemClickListener = listener;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected void init(View view) {
        mDismissed = false;
        view.findViewById(R.id.answer_feedback2_v_choose_question_content_fl_photo_container);
        view.findViewById(R.id.answer_feedback2_v_choose_question_content_iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.answer_feedback2_v_choose_question_content_fl_content);
        final PhotoView ivAnswer = view.findViewById(R.id.answer_feedback2_v_choose_question_content_pv);
        // asBitmap makes Glide hand the decoded Bitmap to onResourceReady, where it is cached;
        // returning false from both callbacks lets Glide still set the image or run its usual
        // failure handling.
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
        // Posted so the scale is read only after the photo view has been laid out.
        ivAnswer.post(new Runnable() {
            @Override
            public void run() {
                mOriginalScale = ivAnswer.getScale();
            }
        });
    }

    /**
     * Draws the view into a new ARGB_4444 bitmap, returning null if creating or drawing throws,
     * for example when the view has zero width or height.
     */
    private Bitmap snap(View targetView) {
        try {
            int measuredHeight = targetView.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(targetView.getWidth(), measuredHeight, Bitmap.Config.ARGB_4444);
            targetView.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Throwable e) {

        }
        return null;
    }

}
