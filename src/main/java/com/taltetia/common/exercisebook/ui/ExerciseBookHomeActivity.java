/*
 * Shows a grid of books for one subject, taken from the intent extra "subject_id", lets the user
 * pick another subject from a dialog, and lays a two-step guide overlay over the window. initView
 * reads the id and calls onSubjectChanged, which asks OnlyBookCollectionProvider for all books,
 * keeps those whose subject_id matches, updates the subject label and hands the list to
 * initBookList. initBookList sizes the grid by screen width and then posts showGuideLayout, so
 * each successful load builds step one of the guide again. Both steps are GuideView overlays added
 * to the window's decor view and kept in two fields; step one's button shows step two, step two's
 * back button returns to step one, and its 确定 button removes both.
 */
package com.taltetia.common.exercisebook.ui;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.remedial.ui.SettingSubjectFragmentDialog;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.GuideView;
import com.taltetia.common.exercisebook.adapter.ExerciseBookAdapter;
import com.taltetia.kt.utils.ScreenUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExerciseBookHomeActivity extends BaseActivityAdapter {

    @BindView(R.id.exercise_book_home_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.exercise_book_home_toolbar_rv_books)
    RecyclerView mRvBooks;

    @BindView(R.id.exercise_book_home_toolbar_v_subject)
    View mVSubject;
    @BindView(R.id.exercise_book_home_toolbar_tv_subject)
    TextView mTvSubject;

    @BindView(R.id.exercise_book_home_toolbar_v_book_action)
    View mVBookAction;
    @BindView(R.id.exercise_book_home_toolbar_tv_book_action_jiancha)
    View mTvJiancha;
    @BindView(R.id.exercise_book_home_toolbar_tv_book_action_pigai)
    View mTvPigai;

    /**
     * Step-one overlay; it is removed before a new one replaces it in showFirstStepGuide, and it
     * is the overlay removed in onDestroy.
     */
    private GuideView mFirstStepGuideView;
    /**
     * Step-two overlay; while it is non-null and still has a parent it is only hidden, and the
     * next button of step one shows it again instead of building a new one.
     */
    private GuideView mSecondStepGuideView;

    /**
     * Created on the first initBookList call and reused after that; the guide also asks it for
     * item views to point at.
     */
    private ExerciseBookAdapter mExerciseBookAdapter;

    /**
     * Created once on first use and kept, so its item listener is set only once.
     */
    private SettingSubjectFragmentDialog mChooseSubjectFragmentDialog;

    /**
     * Current subject id, -1 when the intent has no "subject_id"; it is looked up in subjectIds to
     * label the toolbar and to preselect the dialog.
     */
    private int mSubjectId;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.exercise_book_home_toolbar_iv_back);
        mRvBooks = findViewById(R.id.exercise_book_home_toolbar_rv_books);

        mVSubject = findViewById(R.id.exercise_book_home_toolbar_v_subject);
        mTvSubject = findViewById(R.id.exercise_book_home_toolbar_tv_subject);

        mVBookAction = findViewById(R.id.exercise_book_home_toolbar_v_book_action);
        mTvJiancha = findViewById(R.id.exercise_book_home_toolbar_tv_book_action_jiancha);
        mTvPigai = findViewById(R.id.exercise_book_home_toolbar_tv_book_action_pigai);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_exercise_book_home;
    }

    @Override
    protected void initView() {
        initImmersionBar();

        // With the -1 default no entry of subjectIds matches, so the label later falls back to 未知.
        mSubjectId = getIntent().getIntExtra("subject_id",-1);

        // The label and the grid are set only from the provider's success callback, not in this
        // call.
        onSubjectChanged(mSubjectId);

        initBtns();
    }

    /**
     * The back and subject buttons first ignore any press that FastClickCheckerProxy.check flags,
     * then close the screen or open the subject dialog.
     */
    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                finish();
            }
        });

        mVSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showChooseSubjectDialog();
            }
        });

        mTvJiancha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mTvPigai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void exerciseCheck(){

    }

    private void exercisePigai(){

    }

    /**
     * Parallel lists: index i of subjects names the subject whose id is subjectIds at i, for
     * example index 1 pairs the second name with id 2. The dialog selection and changeSubjectName
     * both depend on this pairing, so both lists must keep the same length and order.
     */
    List<String> subjects = Arrays.asList("语文", "数学", "英语", "政治", "历史", "地理", "物理", "化学", "生物");
    List<Integer> subjectIds = Arrays.asList(1,2,3,4,5,6,7,8,9);

    /**
     * The listener treats the number it gets as an index into both lists: 2 shows the third name
     * in the toast, sets mSubjectId to 3 and reloads the books for that id.
     */
    private void showChooseSubjectDialog() {
        if (mChooseSubjectFragmentDialog == null) {

            mChooseSubjectFragmentDialog = new SettingSubjectFragmentDialog();

            mChooseSubjectFragmentDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer integer, int pos) {
                    ToastUtil.toast("您选择了" + subjects.get(integer));
                    mSubjectId = subjectIds.get(integer);
                    onSubjectChanged(mSubjectId);
                }
            });
        }

        // Names and selection are pushed on every show so the dialog marks the current subject;
        // indexOf gives -1 when mSubjectId is not listed, as with the -1 default.
        mChooseSubjectFragmentDialog.setSubjects(subjects);
        mChooseSubjectFragmentDialog.setChoosedSubjects(subjectIds.indexOf(mSubjectId));
        mChooseSubjectFragmentDialog.show(getSupportFragmentManager(), "exercise_book_home_choose_subject_dialog");
    }


    /**
     * White status and navigation bars with dark status-bar icons; fitsSystemWindows keeps the
     * layout out from under the system bars.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Called from each successful load with the filtered list, so it must handle both the first
     * build and later refreshes.
     */
    private void initBookList(List<OnlyBook> books) {
        int width = ScreenUtilsKt.screenWidth(this);

        Logger.d("screenWidth=" + width);

        // Columns by screen width in pixels: 1800 or more gives 4, 1600 gives 3, and 1440 gives 2
        // because the middle test is strictly greater.
        int gridLayoutSpanCount = 2;

        if (width >= 1800) {
            gridLayoutSpanCount = 4;
        } else if (width > 1440) {
            gridLayoutSpanCount = 3;
        }

        // First call: the span count goes to both the adapter and a new GridLayoutManager, and the
        // book click listener only throttles fast presses.
        if (mExerciseBookAdapter == null) {
            mExerciseBookAdapter = new ExerciseBookAdapter(gridLayoutSpanCount);
            mExerciseBookAdapter.setDatas(books);
            mExerciseBookAdapter.setOnItemClickListener(new OnItemClickListener<OnlyBook>() {
                @Override
                public void onItemClick(OnlyBook onlyBook, int pos) {
                    if (FastClickCheckerProxy.check(pos + 12000)) {
                        return;
                    }
                }
            });
            mRvBooks.setLayoutManager(new GridLayoutManager(this, gridLayoutSpanCount));
            mRvBooks.setAdapter(mExerciseBookAdapter);
        } else {
            // Later calls keep the adapter and manager, only changing the column count and
            // replacing the data; the cast is checked because the manager set above is a
            // GridLayoutManager.
            RecyclerView.LayoutManager layoutManager = mRvBooks.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanCount(gridLayoutSpanCount);
            }

            mExerciseBookAdapter.setDatas(books);
            mExerciseBookAdapter.notifyDataSetChanged();
        }

        // Posted so that it runs after the current message, giving the list a chance to lay out
        // and bind item views before the guide asks getItemView for them.
        mRvBooks.post(new Runnable() {
            @Override
            public void run() {
                showGuideLayout();
            }
        });
    }

    /**
     * The id is mapped through the parallel lists: id 4 is at index 3 and shows the fourth name,
     * while an unknown id gives index -1 and the text 未知.
     */
    private void changeSubjectName(int subjectId) {
        int indexOf = subjectIds.indexOf(subjectId);
        String subjectName = "未知";
        if (indexOf >= 0) {
            subjectName = subjects.get(indexOf);
        }

        mTvSubject.setText(subjectName);
    }

    /**
     * The provider returns every book and the subject filter is applied here; isCache is not
     * checked, so a cached result and a fresh one are both applied in turn.
     */
    private void onSubjectChanged(int subjectId) {
        OnlyBookCollectionProvider.instance().getOnlyBooks(new OnRequestListener<List<OnlyBook>>() {
            @Override
            public void onSuccess(List<OnlyBook> result, boolean isCache) {
                List<OnlyBook> onlyBooks = filter(subjectId, result);
                changeSubjectName(subjectId);
                initBookList(onlyBooks);
            }

            @Override
            public void onFailure(String msg, boolean isCache) {

            }
        });
    }

    /**
     * Builds a new list and leaves the provider's list untouched; when no book has this subject_id
     * the result is empty, not null.
     */
    private List<OnlyBook> filter(int subjectId, List<OnlyBook> books) {
        List<OnlyBook> onlyBooks = new ArrayList<>();
        for (OnlyBook onlyBook : books) {
            if (onlyBook.subject_id == subjectId) {
                onlyBooks.add(onlyBook);
            }
        }

        return onlyBooks;
    }

    /******************************第一步引导开始******************************/
    private void showGuideLayout() {
        showFirstStepGuide();
    }

    /**
     * Null-safe, like hideGuide below, so both can be called before a step has been built.
     */
    private void showGuide(GuideView guideView) {
        if (guideView == null) return;
        guideView.setVisibility(View.VISIBLE);
    }

    private void hideGuide(GuideView guideView) {
        if (guideView == null) return;
        guideView.setVisibility(View.GONE);
    }

    /**
     * Resets the overlay and detaches it from its parent; a null overlay is ignored and one
     * already detached is only reset.
     */
    private void removeGuide(GuideView guideView) {
        if (guideView == null) return;
        guideView.reset();
        ViewParent parent = guideView.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(guideView);
            }
        }
    }

    /**
     * Builds step one: highlights the first book and the two action views, each with a tip image.
     */
    private void showFirstStepGuide() {
        Window window = getWindow();
        final View decorView = window.getDecorView();
        // Removing the previous overlay first keeps repeated loads from stacking overlays on the
        // decor view.
        removeGuide(mFirstStepGuideView);

        final GuideView guideView = new GuideView(this);
        mFirstStepGuideView = guideView;
        // The decor view spans the whole window, so the overlay also covers the toolbar.
        if (decorView instanceof ViewGroup) {
            ((ViewGroup)decorView).addView(mFirstStepGuideView);
        }
        // Posted so that positions are read after the new overlay is attached and the views are
        // laid out.
        guideView.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = ScreenUtil.getScreenWidth();
                int screenHeight = ScreenUtil.getScreenHeight();

                // With no adapter yet, the book part is skipped and only the two action targets
                // are added.
                if (mExerciseBookAdapter != null) {
                    View itemView = mExerciseBookAdapter.getItemView(0);
                    if (itemView != null){
                        // The next button is added only inside this branch; with no first item
                        // view the overlay is removed (the else below).
                        mFirstStepGuideView.addTargetView(itemView, true, 0, ScreenUtil.dp2px(4), null);

                        //功能提示图
                        GuideView.ImageViewParams itemTip = new GuideView.ImageViewParams();
                        itemTip.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exercise_book_home_tips01);
                        // Sizes are fractions of the screen width: the height is width divided by
                        // the image ratio, 0.6347 / 3.61 ≈ 0.176 of the width.
                        itemTip.width = 0.6347f;
                        itemTip.height = itemTip.width / 3.61f;

                        int[] location = new int[2];
                        itemView.getLocationOnScreen(location);
                        int itemY = location[1];

                        // The horizontal position is a width fraction, the vertical one the item's
                        // screen y over the screen height: y 540 on a 2160-pixel screen gives
                        // 0.25.
                        itemTip.loc = new GuideView.Location(0.032f, itemY * 1f / screenHeight);

                        mFirstStepGuideView.addImageView(itemTip, itemView, ScreenUtil.dp2px(8), null);

                        //下一步按钮
                        GuideView.ImageViewParams nextBtn = new GuideView.ImageViewParams();
                        nextBtn.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exercise_book_home_next_step);
                        nextBtn.width = 0.2134f;
                        nextBtn.height = nextBtn.width / 2.5f;

                        // Height fraction times screen width gives pixels: 0.176 × 1080 ≈ 190,
                        // plus 32 dp, so the next button sits below the tip.
                        int marginTop = (int)(itemTip.height * screenWidth) + ScreenUtil.dp2px(32);

                        // Same y as the tip; the marginTop passed next moves the button below it.
                        nextBtn.loc = new GuideView.Location(0.4533f, itemY * 1f / screenHeight);

                        // The second step is built on the first press, or again once it has been
                        // removed, and is otherwise only shown again, so the back button of step
                        // two can return here without rebuilding.
                        mFirstStepGuideView.addImageView(nextBtn, itemView, marginTop, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideGuide(mFirstStepGuideView);

                                if (mSecondStepGuideView != null && mSecondStepGuideView.getParent() != null){
                                    showGuide(mSecondStepGuideView);
                                } else {
                                    showSecondStepGuide();
                                }
                            }
                        });
                    } else {
                        // No book to point at, so no 下一步: the guide goes as its 确定 takes it.
                        removeGuide(guideView);
                        return;
                    }
                }

                //检查
                mFirstStepGuideView.addTargetView(mTvJiancha, true, 0, ScreenUtil.dp2px(4), null);

                // The tip for the first action view; the same image and size are used again for
                // the second one below.
                GuideView.ImageViewParams item_jiancha = new GuideView.ImageViewParams();
                item_jiancha.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exercise_book_home_tips02);
                //宽比高
                item_jiancha.width = 0.4054f;
                item_jiancha.height = item_jiancha.width / 3.7f;

                // 0.4054 / 3.7 ≈ 0.1096 of the width, about 118 pixels on a 1080-wide screen, plus
                // 8 dp; this value is reused for the second tip.
                int marginTop = (int)(item_jiancha.height * screenWidth) + ScreenUtil.dp2px(8);

                int[] location = new int[2];
                mTvJiancha.getLocationOnScreen(location);
                int itemY = location[1];

                item_jiancha.loc = new GuideView.Location(0.0533f, itemY * 1f / screenHeight);

                mFirstStepGuideView.addImageView(item_jiancha, mTvJiancha, marginTop, false,null);

                //批改
                mFirstStepGuideView.addTargetView(mTvPigai, true, 0, ScreenUtil.dp2px(4), null);

                GuideView.ImageViewParams item_pigai = new GuideView.ImageViewParams();
                item_pigai.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exercise_book_home_tips02);
                //宽比高
                item_pigai.width = 0.4054f;
                item_pigai.height = item_pigai.width / 3.7f;

                int[] locPigai = new int[2];
                mTvPigai.getLocationOnScreen(locPigai);
                int itemYPigai = locPigai[1];

                // Same row as the first action tip, shifted to about 54% of the screen width.
                item_pigai.loc = new GuideView.Location(0.5413f, itemYPigai * 1f / screenHeight);

                mFirstStepGuideView.addImageView(item_pigai, mTvPigai, marginTop, false,null);
            }
        });
    }
    /******************************第一步引导结束******************************/

    /******************************第二步引导开始******************************/
    private void showSecondStepGuide() {
        // Built like step one: the previous step-two overlay is removed, a new one is added to the
        // decor view, and positions are read once it has laid out.
        Window window = getWindow();
        final View decorView = window.getDecorView();
        removeGuide(mSecondStepGuideView);

        final GuideView guideView = new GuideView(this);
        mSecondStepGuideView = guideView;
        if (decorView instanceof ViewGroup) {
            ((ViewGroup)decorView).addView(mSecondStepGuideView);
        }
        guideView.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = ScreenUtil.getScreenWidth();
                int screenHeight = ScreenUtil.getScreenHeight();

                if (mExerciseBookAdapter != null) {
                    // Step two points at the second item's detail view. When getItemView(1) gives
                    // null, both overlays are removed (the else below).
                    View itemView = mExerciseBookAdapter.getItemView(1);
                    if (itemView != null){

                        // The detail view inside the second item is both the highlighted target
                        // and the anchor that the tip and the buttons are placed from.
                        View tvDetailView = itemView.findViewById(R.id.item_rv_exercise_book_home_tv_detail);

                        mSecondStepGuideView.addTargetView(tvDetailView, true, 0, ScreenUtil.dp2px(4), null);

                        //详情
                        GuideView.ImageViewParams tipDetail = new GuideView.ImageViewParams();
                        tipDetail.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exercise_book_home_tips04);
                        tipDetail.width = 0.7466f;
                        // Dividing by 320/420 multiplies by 1.3125, so the tip is about 0.98 of
                        // the screen width tall.
                        tipDetail.height = tipDetail.width / (320f / 420f);

                        int[] location = new int[2];
                        tvDetailView.getLocationOnScreen(location);
                        int itemY = location[1];

                        tipDetail.loc = new GuideView.Location(0.2107f, itemY * 1f / screenHeight);

                        mSecondStepGuideView.addImageView(tipDetail, tvDetailView, ScreenUtil.dp2px(8), null);



                        //确定按钮
                        GuideView.ImageViewParams okBtn = new GuideView.ImageViewParams();
                        okBtn.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exercise_book_home_ok);
                        okBtn.width = 0.2134f;
                        okBtn.height = okBtn.width / 2.5f;

                        // On a 1080 × 2160 screen the first value is about 1058 pixels plus 32 dp;
                        // with itemY 1500, a 60-pixel detail view and a 92-pixel button, the cap
                        // is 2160 − 1500 − 60 − 92 − 8 dp, which is smaller and wins.
                        int marginTop = (int)(tipDetail.height * screenWidth) + ScreenUtil.dp2px(32);
                        // On a short screen the buttons would fall below the window: they stay in it, over the tip.
                        marginTop = Math.min(marginTop, screenHeight - itemY - tvDetailView.getMeasuredHeight()
                                - (int)(okBtn.height * screenWidth) - ScreenUtil.dp2px(8));

                        okBtn.loc = new GuideView.Location(0.7467f, itemY * 1f / screenHeight);

                        // 确定 removes both overlays, ending the guide.
                        mSecondStepGuideView.addImageView(okBtn, tvDetailView, marginTop, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeGuide(mFirstStepGuideView);
                                removeGuide(mSecondStepGuideView);
                            }
                        });

                        GuideView.ImageViewParams backBtn = new GuideView.ImageViewParams();
                        backBtn.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exercise_book_home_prev_step);
                        backBtn.width = 0.2134f;
                        backBtn.height = okBtn.width / 2.5f;

                        backBtn.loc = new GuideView.Location(0.4693f, itemY * 1f / screenHeight);

                        // Back only hides step two and shows step one again, which is still
                        // attached because its next button only hid it.
                        mSecondStepGuideView.addImageView(backBtn, tvDetailView, marginTop, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideGuide(mSecondStepGuideView);
                                showGuide(mFirstStepGuideView);
                            }
                        });
                    } else {
                        // One book only: nothing to point at, so the guide ends as 确定 ends it.
                        removeGuide(mFirstStepGuideView);
                        removeGuide(guideView);
                    }
                }
            }
        });

    }
    /******************************第二步引导结束******************************/


    @Override
    protected void onDestroy() {
        // Detaches the step-one overlay from the decor view as the activity is torn down.
        super.onDestroy();
        removeGuide(mFirstStepGuideView);
    }
}
