/*
 * A bottom-sheet dialog that shows one answer page image at a time, lets the user draw strokes
 * over it to mark mistakes, and saves a snapshot of each marked page through FeedbackPhotoManager.
 * Callers must call setBookInfo and page before the view is built, because init reads the image
 * URL, the page list and the page numbers. Pages saved while the dialog is open go into
 * mTempPages. On commit they are merged into mPages, and the whole set is passed to the commit
 * listener. If the dialog is shown again, init first deletes the files and stroke states of any
 * saved pages that were never committed. A first-run guide covers the content and blocks closing
 * until the user taps its OK view.
 */
package com.taltetia.common.answerfeedback.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.widget.ProgressWebView;
import com.taltetia.common.answerfeedback.utils.FeedbackPhotoManager;
import com.taltetia.common.base.widget.writting.HandWrittingView;
import com.taltetia.common.interf.OnRequestListener;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnswerPhotoFragmentDialog extends BottomFragmentDialog {
    /**
     * Set false in init and true in onDismiss, so it is true only between a dismissal and the next
     * time the view is built.
     */
    private boolean mDismissed = false;
    /**
     * Returned by onBackPressedDisable. It is true only while the first-run guide covers the
     * content, and false once the guide is acknowledged or was already seen.
     */
    private boolean mDisableClose = false;

    private int mBookId;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    /**
     * Receives mPages, the committed 1-based page numbers, when the user commits.
     */
    private OnRequestListener<Set<Integer>> mOnCommitListener;

    public void setOnCommitListener(OnRequestListener<Set<Integer>> listener) {
        mOnCommitListener = listener;
    }

    @Override
    protected boolean onBackPressedDisable() {
        return mDisableClose;
    }


    /**
     * Page numbers are 1-based and must be set before the view is built. For example, page(1, 3)
     * hides the previous arrow and shows the next arrow.
     */
    public void page(int currentPage, int maxPage) {
        mCurrentPage = currentPage;
        mMaxPage = maxPage;
    }

    /**
     * The int is boxed, so Set.remove removes that page number rather than an index. Saved files
     * and stroke states for the page are left untouched.
     */
    public void removePage(int page) {
        mPages.remove(page);
        mTempPages.remove(page);
    }

    /**
     * The guide counts as seen when the key exists, whatever value is stored under it.
     */
    private boolean hasShownGuide() {
        return SpUtil.contains(MyApp.getAppContext(), "answer_feedback2_flag_has_show_guide", "file_simple_data");
    }

    /**
     * A null bookId2 keeps the previous value, which starts as an empty string. The answers list
     * is indexed by page minus one, and answerUrl is the image shown first.
     */
    public void setBookInfo(int bookid, String bookId2, int typeid, List<String> answers, String answerUrl) {
        mBookId = bookid;
        mTypeid = typeid;
        if (bookId2 != null) {
            mBookId2 = bookId2;
        }
        mAnswers = answers;
        mAnswerUrl = answerUrl;
    }

    private int mTypeid;

    private List<String> mAnswers;
    private String mAnswerUrl;

    @Override
    protected void init(View view) {
        // Drawings saved in an earlier showing but never committed are discarded here, so their
        // files and stroke states are not kept on reopen.
        mDismissed = false;
        if (mTempPages.size() > 0) {
            for (Integer page : mTempPages) {
                FeedbackPhotoManager.getInstance().delete(mBookId, mBookId2, mTypeid, page);
                FeedbackPhotoManager.getInstance().deletePhotoState(page);
            }
            mTempPages.clear();
        }
        View vPhotoContainer = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_photo_container);
        View ivClose = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_close);
        ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        View vContent = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_content);
        ImageView ivEdit = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_edit);
        view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_rollback);
        PhotoView ivAnswer = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_pv);
        TextView tvCommit = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_ok);
        HandWrittingView hwvDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_hwv);
        View vClean = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_clean);
        ImageView ivClean = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_clean);
        TextView tvClean = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_clean);
        View vDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_draw);
        ImageView ivDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_iv_draw);
        TextView tvDraw = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_draw);
        TextView tvDesc = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_desc);
        // Passes the image's current bounds and zoom to the drawing layer on every zoom or pan, so
        // strokes stay aligned with the image.
        ivAnswer.setOnMatrixChangeListener(rect -> hwvDraw.setRect(rect, ivAnswer.getScale()));
        vDraw.setOnClickListener(v -> {
            // Icon and color are picked from the old mEdit value before it is flipped on the next
            // line.
            ivDraw.setImageResource(mEdit ? R.drawable.icon_edit_grey_24 : R.drawable.icon_edit_blue_24);
            tvDraw.setTextColor(mEdit ? mNormalTextColor : mSelectedEditTextColor);
            hwvDraw.drawable(mEdit = !mEdit);
            if (mEdit) {
                tvDesc.setText("点击画线图标，手动圈出错误内容");
            } else {
                tvDesc.setText("双指可放大缩小页面");
            }
        });
        // Does nothing when no strokes are drawn. The saved file is deleted only when this page
        // was saved in the current session. A page already committed to mPages keeps its file, but
        // its stroke state is cleared.
        vClean.setOnClickListener(v -> {
            if (hwvDraw.empty())
                return;
            Logger.d("clean");
            ivClean.setImageResource(R.drawable.icon_delete_grey_24);
            tvClean.setTextColor(mNormalTextColor);
            FeedbackPhotoManager.getInstance().cleanPhotoState(mCurrentPage);
            if (mTempPages.remove(mCurrentPage)) {
                FeedbackPhotoManager.getInstance().delete(mBookId, mBookId2, mTypeid, mCurrentPage);
            }
            hwvDraw.rollback();
            tvCommit.setEnabled(false);
        });
        Glide.with(this).load(mAnswerUrl).into(ivAnswer);
        // The runnable runs after layout, so getScale returns the fitted base zoom. Snapshots
        // later reset the image to this zoom.
        ivAnswer.post(new Runnable() {
            @Override
            public void run() {
                mOriginalScale = ivAnswer.getScale();
                Logger.d("mOriginalScale=" + mOriginalScale);
            }
        });
        ViewGroup.LayoutParams layoutParams = vPhotoContainer.getLayoutParams();
        if (layoutParams != null) {
            // keep a 343:400 ratio, capped at 60% of the screen height
            layoutParams.height = (int) Math.min(1.0f * (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(32)) / 343 * 400, ScreenUtil.getScreenHeight() * 0.6f);
            vPhotoContainer.setLayoutParams(layoutParams);
        }
        // Each finished stroke enables commit and turns the clean button red.
        hwvDraw._setOnDrawListener(new HandWrittingView.OnDrawListener() {
            @Override
            public void onStartDraw() {
            }

            @Override
            public void onEndDraw() {
                tvCommit.setEnabled(true);
                ivClean.setImageResource(R.drawable.icon_delete_red_24);
                tvClean.setTextColor(mSelectedCleanTextColor);
            }
        });
        // With strokes present, the zoom is reset first and the snapshot is posted, so it is taken
        // after the reset has been applied. With no strokes, only pages saved earlier in this
        // session are merged and reported.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hwvDraw.empty()) {
                    ivAnswer.setScale(mOriginalScale);
                    ivAnswer.post(new Runnable() {
                        @Override
                        public void run() {
                            // snap returns null when the bitmap cannot be created. The page is
                            // recorded only if a file actually exists afterwards.
                            File saveFile = FeedbackPhotoManager.getInstance().save(mBookId, mBookId2, mTypeid, mCurrentPage, snap(vContent));
                            if (saveFile != null && saveFile.exists()) {
                                mTempPages.add(mCurrentPage);
                                FeedbackPhotoManager.getInstance().savePhotoState(mCurrentPage, hwvDraw.getPaths(),
                                        new RectF(0, 0, hwvDraw.getMeasuredWidth(), hwvDraw.getMeasuredHeight()));
                            }
                            // The merge and the callback run even when this save failed, so
                            // earlier saved pages are still reported.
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
        View vPrePage = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_prev);
        TextView tvCurrentPage = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_tv_currentPage);
        tvCurrentPage.setText("第" + mCurrentPage + "页");
        View vNextPage = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_v_next);
        // Previous shows only above page 1, and next only below mMaxPage.
        vPrePage.setVisibility(mCurrentPage > 1 ? View.VISIBLE : View.INVISIBLE);
        vNextPage.setVisibility(mCurrentPage < mMaxPage ? View.VISIBLE : View.INVISIBLE);
        // Strokes on the page being left are saved first, at the original zoom, so the snapshot
        // is not cropped.
        vPrePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!hwvDraw.empty()) {
                    ivAnswer.setScale(mOriginalScale);
                    // Unlike commit, this snapshot is taken right after setScale, in the same
                    // click, without posting.
                    File saveFile = FeedbackPhotoManager.getInstance().save(mBookId, mBookId2, mTypeid, mCurrentPage, snap(vContent));
                    if (saveFile != null && saveFile.exists()) {
                        mTempPages.add(mCurrentPage);
                        FeedbackPhotoManager.getInstance().savePhotoState(mCurrentPage, hwvDraw.getPaths(),
                                new RectF(0, 0, hwvDraw.getMeasuredWidth(), hwvDraw.getMeasuredHeight()));
                    }
                }
                // The page is decremented before the test. Going from page 2 to page 1 hides the
                // previous arrow. Next reappears whenever the new page is below the maximum.
                if (--mCurrentPage <= 1) {
                    vPrePage.setVisibility(View.INVISIBLE);
                }
                if (mCurrentPage < mMaxPage) {
                    vNextPage.setVisibility(View.VISIBLE);
                }
                hwvDraw.clear();
                // Strokes saved earlier for the page being entered are redrawn. Otherwise the
                // layer stays empty after clear().
                FeedbackPhotoManager.PhotoState photoState1 = FeedbackPhotoManager.getInstance().loadPhotoState(mCurrentPage);
                if (photoState1 != null && photoState1.valid()) {
                    hwvDraw.setRect(photoState1.rectf,photoState1.paths);
                }
                tvCurrentPage.setText(mCurrentPage + "/" + mMaxPage);
                // Pages are 1-based and the list is 0-based, so page 3 loads element 2.
                Glide.with(AnswerPhotoFragmentDialog.this).load(mAnswers.get(mCurrentPage - 1)).into(ivAnswer);
                // Every page change returns to view mode, so pinch-zoom works before drawing is
                // switched back on.
                ivEdit.setImageResource(R.drawable.icon_answer_feedback2_answer_photo_edit_disable);
                mEdit = false;
                hwvDraw.drawable(mEdit);
                ivDraw.setImageResource(R.drawable.icon_edit_grey_24);
                tvDraw.setTextColor(mNormalTextColor);
                tvDesc.setText("双指可放大缩小页面");
            }
        });
        vNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hwvDraw.empty()) {
                    ivAnswer.setScale(mOriginalScale);
                    // The same save step as on the previous arrow, applied to the page being left.
                    File saveFile = FeedbackPhotoManager.getInstance().save(mBookId, mBookId2, mTypeid, mCurrentPage, snap(vContent));
                    if (saveFile != null && saveFile.exists()) {
                        mTempPages.add(mCurrentPage);
                        FeedbackPhotoManager.getInstance().savePhotoState(mCurrentPage, hwvDraw.getPaths(),
                                new RectF(0, 0, hwvDraw.getMeasuredWidth(), hwvDraw.getMeasuredHeight()));
                    }
                }
                // The page is incremented before the test. Going from mMaxPage - 1 to mMaxPage
                // hides the next arrow.
                if (++mCurrentPage >= mMaxPage) {
                    vNextPage.setVisibility(View.INVISIBLE);
                }
                if (mCurrentPage > 1) {
                    vPrePage.setVisibility(View.VISIBLE);
                }
                hwvDraw.clear();
                FeedbackPhotoManager.PhotoState photoState1 = FeedbackPhotoManager.getInstance().loadPhotoState(mCurrentPage);
                if (photoState1 != null && photoState1.valid()) {
                    hwvDraw.setRect(photoState1.rectf,photoState1.paths);
                }
                tvCurrentPage.setText(mCurrentPage + "/" + mMaxPage);
                // An index error occurs if mMaxPage is larger than the answers list.
                Glide.with(AnswerPhotoFragmentDialog.this).load(mAnswers.get(mCurrentPage - 1)).into(ivAnswer);
                ivEdit.setImageResource(R.drawable.icon_answer_feedback2_answer_photo_edit_disable);
                mEdit = false;
                hwvDraw.drawable(mEdit);
                ivDraw.setImageResource(R.drawable.icon_edit_grey_24);
                tvDraw.setTextColor(mNormalTextColor);
                tvDesc.setText("双指可放大缩小页面");
            }
        });
        // Redraws any strokes saved for the starting page. The clean button is red only when a
        // valid saved state exists.
        FeedbackPhotoManager.PhotoState photoState = FeedbackPhotoManager.getInstance().loadPhotoState(mCurrentPage);
        if (photoState != null && photoState.valid()) {
            hwvDraw.setRect(photoState.rectf, photoState.paths);
            Logger.d("rectF=" + HttpManagerNew.getInstance().getGson().toJson(photoState.rectf));
            ivClean.setImageResource(R.drawable.icon_delete_red_24);
            tvClean.setTextColor(mSelectedCleanTextColor);
        } else {
            ivClean.setImageResource(R.drawable.icon_delete_grey_24);
            tvClean.setTextColor(mNormalTextColor);
        }
        // The view always opens in view mode, so the branches below always take their non-edit
        // side.
        mEdit = false;
        hwvDraw.drawable(mEdit);
        ivDraw.setImageResource(mEdit ? R.drawable.icon_edit_blue_24 : R.drawable.icon_edit_grey_24);
        tvDraw.setTextColor(mEdit ? mSelectedEditTextColor : mNormalTextColor);
        if (mEdit) {
            tvDesc.setText("点击画线图标，手动圈出错误内容");
        } else {
            tvDesc.setText("双指可放大缩小页面");
        }
        View llContent = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_ll_content);
        View vGuide = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_fl_guide);
        // When the guide has been seen, the content is shown and tapping outside can close the
        // dialog.
        if (hasShownGuide()) {
            mDisableClose = false;
            getDialog().setCanceledOnTouchOutside(true);
            llContent.setVisibility(View.VISIBLE);
            vGuide.setVisibility(View.GONE);
        } else {
            // Back press and outside taps stay blocked until the guide's OK view is tapped.
            mDisableClose = true;
            getDialog().setCanceledOnTouchOutside(false);
            llContent.setVisibility(View.GONE);
            vGuide.setVisibility(View.VISIBLE);
            ProgressWebView webView = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_wv_guide);
            View vOk = view.findViewById(R.id.answer_feedback2_v_answer_photo_content_ll_guide_ok);
            WebSettings ws = webView.getSettings();
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            ws.setAllowFileAccess(true);
            ws.setPluginState(WebSettings.PluginState.ON);
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // An inline HTML page that shows the guide GIF at full width with no margin. It is
            // loaded with no base URL and no caching.
            String content = "<body style=\"margin: 0px; height: 100%\"><img\n" +
                    "        style=\"-webkit-user-select: none;margin: auto;cursor: zoom-in;transition: background-color 300ms;border: none;\"\n" +
                    "        src=\"http://images.example/static/image/app/guide1.gif\" width=\"100%\" ></body>";
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            // Reveals the content, restores closing, and stores the flag so later showings skip
            // the guide.
            vOk.setOnClickListener(view1 -> {
                mDisableClose = false;
                getDialog().setCanceledOnTouchOutside(true);
                llContent.setVisibility(View.VISIBLE);
                vGuide.setVisibility(View.GONE);
                SpUtil.put(MyApp.getAppContext(), "answer_feedback2_flag_has_show_guide", "", "file_simple_data");
            });
        }
    }

    /**
     * Stays at 1.0 until the posted runnable in init reads the fitted scale.
     */
    private float mOriginalScale = 1.0f;

    /**
     * Draws the view into a bitmap of its current size. Any Throwable gives null, for example the
     * exception createBitmap throws for a zero width or height, or running out of memory.
     */
    private Bitmap snap(View view) {

        try {
            int height = view.getHeight();
            int width = view.getWidth();
            Logger.d("share content width =" + width);
            Logger.d("share content height =" + height);
            // ARGB_4444 uses two bytes per pixel, half the memory of ARGB_8888, at lower color
            // depth.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        } catch (Throwable ignored) {
        }
        return null;
    }

    private String mBookId2 = "";

    private boolean mEdit = false;

    /**
     * mPages holds committed page numbers across showings of this instance. mTempPages holds pages
     * saved since the last commit or reopen.
     */
    private Set<Integer> mPages = new HashSet<>();
    private Set<Integer> mTempPages = new HashSet<>();

    /**
     * The current page is 1-based once page() has been called. Both values stay 0 until then.
     */
    private int mCurrentPage = 0;
    private int mMaxPage = 0;

    /**
     * Grey is for inactive labels, blue for edit mode, and red when there are strokes to clean.
     */
    private int mNormalTextColor = Color.parseColor("#FF999999");
    private int mSelectedEditTextColor = Color.parseColor("#FF0BC3F2");
    private int mSelectedCleanTextColor = Color.parseColor("#FFFE5656");

    @Override
    protected int getHeight() {
        // The height follows the content, whose photo container is sized in init.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_answer_feedback2_answer_photo;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }
}
