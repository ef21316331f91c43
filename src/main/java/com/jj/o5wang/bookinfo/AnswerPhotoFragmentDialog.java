/*
 * Shows one answer page image in a zoomable bottom sheet and lets the user draw over it, saving
 * each annotated page as a snapshot through FeedbackPhotoManager. Callers set the book data, the
 * 1-based current and last page numbers and the commit listener before the view is built, since
 * init reads them. Prev, next and commit each first snapshot a page that has strokes, then record
 * it in mTempPages along with those strokes. Commit merges mTempPages into mPages and reports that
 * set to the listener. Pages still in mTempPages when the view is next built have their files and
 * stroke state deleted.
 */
package com.jj.o5wang.bookinfo;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jj.common.base.BottomFragmentDialog;
import com.jj.common.interf.OnRequestListener;
import com.jj.o5wang.bookinfo.helper.FeedbackPhotoManager;
import com.jj.o5wang.bookinfo.widget.writting.HandWrittingView;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.fenledex.jj.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnswerPhotoFragmentDialog extends BottomFragmentDialog {
    /**
     * Set false each time the view is built and true once the dialog is dismissed.
     */
    private boolean mDismissed = false;
    /**
     * Returned from onBackPressedDisable; set true only while the guide panel is showing, which
     * also turns off cancel on outside touch.
     */
    private boolean mDisableClose = false;
    /**
     * Whether the drawing layer accepts strokes; init and every page change reset it to false.
     */
    private boolean mEdit = false;
    private OnRequestListener<Set<Integer>> mOnCommitListener;
    /**
     * Pages whose snapshots were committed; the listener receives this same set object, so later
     * removePage calls change what it holds.
     */
    private Set<Integer> mPages = new HashSet<>();
    /**
     * Pages snapshotted since the last commit; they stay provisional, and init deletes their files
     * and stroke state if the dialog closed without a commit.
     */
    private Set<Integer> mTempPages = new HashSet<>();
    private String mAnswerUrl;
    /**
     * 1-based page number: mAnswers is indexed with mCurrentPage - 1, so page 3 shows
     * mAnswers.get(2).
     */
    private int mCurrentPage = 0;
    private int mMaxPage = 0;
    private int mBookId;
    private String mBookId2 = "";
    private int mTypeid;
    private List<String> mAnswers;
    private int mNormalTextColor = Color.parseColor("#FF999999");
    private int mSelectedEditTextColor = Color.parseColor("#FF0BC3F2");
    private int mSelectedCleanTextColor = Color.parseColor("#FFFE5656");
    /**
     * Scale the photo view reports once the image has first been laid out; it is restored before
     * every snapshot so the saved image is not zoomed.
     */
    private float mOriginalScale = 1;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    public void setOnCommitListener(OnRequestListener<Set<Integer>> onCommitListener) {
        mOnCommitListener = onCommitListener;
    }

    @Override
    protected boolean onBackPressedDisable() {
        return mDisableClose;
    }

    /**
     * Must be called before the view is built, since init uses these values for the page label and
     * the visibility of the prev and next arrows.
     */
    public void page(int currentPage, int maxPage) {
        mCurrentPage = currentPage;
        mMaxPage = maxPage;
    }

    /**
     * Forgets the page in both sets; the saved file and stroke state are left in place.
     */
    public void removePage(int page) {
        mPages.remove(page);
        mTempPages.remove(page);
    }

    /**
     * A null bookid2 keeps the previous value instead of storing null, so the save and delete
     * calls always get a string.
     */
    public void setBookInfo(int bookid, String bookid2, int typeid, List<String> answers, String answerUrl) {
        this.mBookId = bookid;
        this.mTypeid = typeid;
        if (bookid2 != null) {
            this.mBookId2 = bookid2;
        }
        this.mAnswers = answers;
        this.mAnswerUrl = answerUrl;
    }

    protected int getLayoutId() {
        return R.layout.dialog_o5wang_answer_feedback2_answer_photo;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected void init(View view) {
        mDismissed = false;
        // Runs before the current page's strokes are loaded near the end of init, so strokes left
        // over from a session closed without commit are not restored onto the canvas.
        if (mTempPages.size() > 0) {
            for (Integer tempPage : mTempPages) {
                FeedbackPhotoManager.getInstance().delete(mBookId, mBookId2, mTypeid, tempPage);
                FeedbackPhotoManager.getInstance().deletePhotoState(tempPage);
            }
            mTempPages.clear();
        }
        final View vPhotoContainer = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_photo_container);
        view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        final View vContent = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_content);
        final ImageView ivEdit = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_edit);
        view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_rollback);
        final PhotoView ivAnswer = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_pv);
        final TextView tvCommit = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_ok);
        final HandWrittingView hwvDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_hwv);
        final View vClean = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_clean);
        final ImageView ivClear = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_clean);
        final TextView tvClear = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_clean);
        final View vDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_draw);
        final ImageView ivDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_draw);
        final TextView tvDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_draw);
        final TextView tvDesc = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_desc);
        // Keeps the drawing layer aligned with each zoom or pan of the photo, so strokes stay over
        // the same spot of the image.
        ivAnswer.setOnMatrixChangeListener(matrix -> hwvDraw.setRect(matrix, ivAnswer.getScale()));
        // Toggles drawing mode; the icon and colour are chosen from mEdit before it flips, so
        // switching from off to on shows the blue icon and the highlight colour.
        vDraw.setOnClickListener(v -> {
            ivDraw.setImageResource(mEdit ? R.drawable.o5wang_icon_edit_grey_24 : R.drawable.o5wang_icon_edit_blue_24);
            tvDraw.setTextColor(mEdit ? mNormalTextColor : mSelectedEditTextColor);
            mEdit = !mEdit;
            hwvDraw.drawable(mEdit);
            if (mEdit) {
                tvDesc.setText("点击画线图标，手动圈出错误内容");
            } else {
                tvDesc.setText("双指可放大缩小页面");
            }
        });
        vClean.setOnClickListener(v -> {
            if (hwvDraw.empty()) return;
            ivClear.setImageResource(R.drawable.o5wang_icon_delete_grey_24);
            tvClear.setTextColor(mNormalTextColor);
            // Drops the stored strokes for this page, and its saved image if it is still in
            // mTempPages, and disables commit.
            FeedbackPhotoManager.getInstance().cleanPhotoState(mCurrentPage);
            if (mTempPages.remove(mCurrentPage)) {
                FeedbackPhotoManager.getInstance().delete(mBookId, mBookId2, mTypeid, mCurrentPage);
            }
            hwvDraw.rollback();
            tvCommit.setEnabled(false);
        });
        Glide.with(this).load(mAnswerUrl).into(ivAnswer);
        // Posted so the scale is read after the photo view has been laid out rather than during
        // init.
        ivAnswer.post(new Runnable() {
            @Override
            public void run() {
                mOriginalScale = ivAnswer.getScale();
            }
        });
        // 高度 = 可用宽度 * 400/343，且不超过屏幕高度的60%
        ViewGroup.LayoutParams layoutParams = vPhotoContainer.getLayoutParams();
        if (layoutParams != null) {
            // Width minus 32dp of margins, at a 343:400 aspect ratio, capped at 60% of the screen
            // height; with a 1080px width, dp2px(32) giving 96 and a 2340px height, this is
            // min(984 / 343 * 400, 1404) = 1147.
            layoutParams.height = (int) Math.min(((ScreenUtil.INSTANCE.getScreenWidth() - ScreenUtil.INSTANCE.dp2px(32)) * 1f / 343 * 400), ScreenUtil.INSTANCE.getScreenHeight() * 0.6f);
            vPhotoContainer.setLayoutParams(layoutParams);
        }
        // Only the end of a stroke is handled: it enables commit and turns the clear control red,
        // reversing what the clean handler sets.
        hwvDraw._setOnDrawListener(new HandWrittingView.OnDrawListener() {
            @Override
            public void onStartDraw() {

            }

            @Override
            public void onEndDraw() {
                tvCommit.setEnabled(true);
                ivClear.setImageResource(R.drawable.o5wang_icon_delete_red_24);
                tvClear.setTextColor(mSelectedCleanTextColor);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hwvDraw.empty()) {
                    // 在保存图片前需要复原图片缩放比例
                    ivAnswer.setScale(mOriginalScale);
                    // 让ImageView复原到原始比例后，布局会重建，此时立即进行图片保存会导致保存出来的图片仍旧是缩放后的，所以需要在系统重绘完成后才进行图片截屏保存
                    ivAnswer.post(new Runnable() {
                        @Override
                        public void run() {
                            File file = FeedbackPhotoManager.getInstance().save(mBookId, mBookId2, mTypeid, mCurrentPage, snap(vContent));
                            if (file != null && file.exists()) {
                                mTempPages.add(mCurrentPage);
                                FeedbackPhotoManager.getInstance().savePhotoState(mCurrentPage, hwvDraw.getPaths(), new RectF(0, 0, hwvDraw.getMeasuredWidth(), hwvDraw.getMeasuredHeight()));
                            }
                            // Runs even when the snapshot failed, so pages saved earlier in this
                            // session are still committed.
                            mPages.addAll(mTempPages);
                            mTempPages.clear();
                            if (mOnCommitListener != null) {
                                mOnCommitListener.onSuccess(mPages);
                            }
                            hwvDraw.clear();
                            dismissAllowingStateLoss();
                        }
                    });
                } else {
                    // Nothing is drawn on this page, so earlier provisional pages are committed
                    // without taking a new snapshot.
                    mPages.addAll(mTempPages);
                    mTempPages.clear();
                    if (mOnCommitListener != null) {
                        mOnCommitListener.onSuccess(mPages);
                    }
                    hwvDraw.clear();
                    dismissAllowingStateLoss();
                }
            }
        });
        // 切换部分
        final View vPrev = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_prev);
        final TextView tvCurrentPage = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_currentPage);
        tvCurrentPage.setText("第" + mCurrentPage + "页");
        final View vNext = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_next);
        vPrev.setVisibility(mCurrentPage > 1 ? View.VISIBLE : View.INVISIBLE);
        vNext.setVisibility(mCurrentPage < mMaxPage ? View.VISIBLE : View.INVISIBLE);
        vPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先保存当前页的内容，然后切换页面
                if (!hwvDraw.empty()) {
                    // This snapshot is taken synchronously after the original zoom is restored,
                    // unlike the posted one taken on commit.
                    ivAnswer.setScale(mOriginalScale);
                    File file = FeedbackPhotoManager.getInstance().save(mBookId, mBookId2, mTypeid, mCurrentPage, snap(vContent));
                    if (file != null && file.exists()) {
                        mTempPages.add(mCurrentPage);
                        FeedbackPhotoManager.getInstance().savePhotoState(mCurrentPage, hwvDraw.getPaths(), new RectF(0, 0, hwvDraw.getMeasuredWidth(), hwvDraw.getMeasuredHeight()));
                    }
                }
                // Leaving page 3 of 5 gives page 2: prev stays visible since 2 > 1, and next is
                // shown since 2 < 5.
                mCurrentPage--;
                if (mCurrentPage <= 1) {
                    vPrev.setVisibility(View.INVISIBLE);
                }
                if (mCurrentPage < mMaxPage) {
                    vNext.setVisibility(View.VISIBLE);
                }
                // The canvas is cleared before the new page's strokes are restored, so strokes
                // from the page just left never carry over.
                hwvDraw.clear();
                FeedbackPhotoManager.PhotoState state = FeedbackPhotoManager.getInstance().loadPhotoState(mCurrentPage);
                if (state != null && state.valid()) {
                    hwvDraw.setRect(state.rectf, state.paths);
                }
                tvCurrentPage.setText(mCurrentPage + "/" + mMaxPage);
                // mAnswers must hold at least mMaxPage entries for this index to stay in range.
                Glide.with(AnswerPhotoFragmentDialog.this).load(mAnswers.get(mCurrentPage - 1)).into(ivAnswer);
                // Every page switch leaves drawing mode off, which is the same state init starts
                // in.
                ivEdit.setImageResource(R.drawable.o5wang_icon_answer_feedback2_answer_photo_edit_disable);
                mEdit = false;
                hwvDraw.drawable(mEdit);
                ivDraw.setImageResource(R.drawable.o5wang_icon_edit_grey_24);
                tvDraw.setTextColor(mNormalTextColor);
                tvDesc.setText("双指可放大缩小页面");
            }
        });
        // Mirrors the prev handler going forward: from page 4 of 5 it reaches 5, hides next
        // because 5 >= 5, and shows prev.
        vNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先保存当前页的内容，然后切换页面
                if (!hwvDraw.empty()) {
                    ivAnswer.setScale(mOriginalScale);
                    File file = FeedbackPhotoManager.getInstance().save(mBookId, mBookId2, mTypeid, mCurrentPage, snap(vContent));
                    if (file != null && file.exists()) {
                        mTempPages.add(mCurrentPage);
                        FeedbackPhotoManager.getInstance().savePhotoState(mCurrentPage, hwvDraw.getPaths(), new RectF(0, 0, hwvDraw.getMeasuredWidth(), hwvDraw.getMeasuredHeight()));
                    }
                }
                mCurrentPage++;
                if (mCurrentPage >= mMaxPage) {
                    vNext.setVisibility(View.INVISIBLE);
                }
                if (mCurrentPage > 1) {
                    vPrev.setVisibility(View.VISIBLE);
                }
                hwvDraw.clear();
                FeedbackPhotoManager.PhotoState state = FeedbackPhotoManager.getInstance().loadPhotoState(mCurrentPage);
                if (state != null && state.valid()) {
                    hwvDraw.setRect(state.rectf, state.paths);
                }
                tvCurrentPage.setText(mCurrentPage + "/" + mMaxPage);
                Glide.with(AnswerPhotoFragmentDialog.this).load(mAnswers.get(mCurrentPage - 1)).into(ivAnswer);
                ivEdit.setImageResource(R.drawable.o5wang_icon_answer_feedback2_answer_photo_edit_disable);
                mEdit = false;
                hwvDraw.drawable(mEdit);
                ivDraw.setImageResource(R.drawable.o5wang_icon_edit_grey_24);
                tvDraw.setTextColor(mNormalTextColor);
                tvDesc.setText("双指可放大缩小页面");
            }
        });
        // 初始化绘制状态
        FeedbackPhotoManager.PhotoState state = FeedbackPhotoManager.getInstance().loadPhotoState(mCurrentPage);
        if (state != null && state.valid()) {
            hwvDraw.setRect(state.rectf, state.paths);
            ivClear.setImageResource(R.drawable.o5wang_icon_delete_red_24);
            tvClear.setTextColor(mSelectedCleanTextColor);
        } else {
            ivClear.setImageResource(R.drawable.o5wang_icon_delete_grey_24);
            tvClear.setTextColor(mNormalTextColor);
        }
        mEdit = false;
        hwvDraw.drawable(false);
        ivDraw.setImageResource(mEdit ? R.drawable.o5wang_icon_edit_blue_24 : R.drawable.o5wang_icon_edit_grey_24);
        tvDraw.setTextColor(mEdit ? mSelectedEditTextColor : mNormalTextColor);
        if (mEdit) {
            tvDesc.setText("点击画线图标，手动圈出错误内容");
        } else {
            tvDesc.setText("双指可放大缩小页面");
        }
        // 新手引导处理
        final View llContent = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_ll_content);
        final View flGuide = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_guide);
        // When the guide has not been shown, the content is hidden behind a web view playing the
        // guide image, and back and outside-touch closing stay blocked until the confirm view is
        // tapped.
        boolean guide = hasShownGuide();
        if (guide) {
            mDisableClose = false;
            getDialog().setCanceledOnTouchOutside(true);
            llContent.setVisibility(View.VISIBLE);
            flGuide.setVisibility(View.GONE);
        } else {
            mDisableClose = true;
            getDialog().setCanceledOnTouchOutside(false);
            llContent.setVisibility(View.GONE);
            flGuide.setVisibility(View.VISIBLE);
            WebView wvGuide = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_wv_guide);
            View vGuideOk = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_ll_guide_ok);
            wvGuide.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wvGuide.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wvGuide.getSettings().setUseWideViewPort(true);
            wvGuide.getSettings().setLoadWithOverviewMode(true);
            wvGuide.getSettings().setAllowFileAccess(true);
            wvGuide.getSettings().setPluginState(WebSettings.PluginState.ON);
            wvGuide.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            String data = "<body style=\"margin: 0px; height: 100%\"><img\n" +
                    "        style=\"-webkit-user-select: none;margin: auto;cursor: zoom-in;transition: background-color 300ms;border: none;\"\n" +
                    "        src=\"http://thumb.example/static/image/app/guide1.gif\" width=\"100%\" ></body>";
            // The page is built from inline HTML with a null base URL; the guide image is loaded
            // from its absolute address.
            wvGuide.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            vGuideOk.setOnClickListener(v -> {
                mDisableClose = false;
                getDialog().setCanceledOnTouchOutside(true);
                llContent.setVisibility(View.VISIBLE);
                flGuide.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Draws the view into a new ARGB_4444 bitmap, using 2 bytes per pixel. Returns null if
     * creating or drawing throws, for example when the view still has zero width or height before
     * layout.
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

    private boolean hasShownGuide() {
        return true;
    }
}
