/*
 * Shows homework images grouped by day, with a header whose height is set after layout, a total
 * item count, and a vertical list in which each day row holds its own four-column grid. initView
 * makes the status bar transparent and reads the intent extras. It then defers header sizing until
 * the toolbar content has been measured, wires the back button and fills the list through
 * fetchHomeworks. HomeworkDailyAdapter binds one row per DailyNewHomework and builds a
 * HomeworkAdapter for that row's entries, which sizes each cell from the screen width.
 */
package com.taltetia.common.homework.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.DailyNewHomework;
import com.taltetia.common.homework.bean.NewHomework;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NewHomeworkActivity extends BaseActivityAdapter {

    @BindView(R.id.new_homework_toolbar_v_root)
    View vRoot;

    @BindView(R.id.new_homework_toolbar_v_content)
    View vContent;

    @BindView(R.id.new_homework_toolbar_iv_bg)
    ImageView mIvBg;

    @BindView(R.id.new_homework_toolbar_iv_back)
    ImageView vBack;

    @BindView(R.id.new_homework_tv_homework_count)
    TextView tvHomeworkCount;

    @BindView(R.id.new_homework_v_content)
    View vHomeworkContent;

    @BindView(R.id.new_homework_rv_homeworks)
    RecyclerView rvHomeworks;

    private String mBookId2;
    private int mTypeId;
    private int mBookId;
    private HomeworkDailyAdapter homeworkDailyAdapter;


    /**
     * Assigns every view field by id from the activity layout; initView reads all of these, so
     * they must be set before it runs.
     */
    @Override
    protected void initViewBinder() {
        vRoot = findViewById(R.id.new_homework_toolbar_v_root);
        vContent = findViewById(R.id.new_homework_toolbar_v_content);
        mIvBg = findViewById(R.id.new_homework_toolbar_iv_bg);
        vBack = findViewById(R.id.new_homework_toolbar_iv_back);

        tvHomeworkCount = findViewById(R.id.new_homework_tv_homework_count);

        vHomeworkContent = findViewById(R.id.new_homework_v_content);
        rvHomeworks = findViewById(R.id.new_homework_rv_homeworks);
    }

    @Override
    protected void initView() {

        // The status bar is transparent so the header draws beneath it, which is why the status
        // bar height is added to the offsets below.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .init();

        final int statusBarHeight = ImmersionBar.getStatusBarHeight(this);

        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        mBookId2 = getIntent().getStringExtra("book_id2");
        // A missing "book_id2" extra becomes an empty string, so mBookId2 is never null after this
        // point.
        if (mBookId2 == null) {
            mBookId2 = "";
        }

        // Posted so it runs after the first layout pass; before that vContent.getMeasuredHeight()
        // is 0 and the header would shrink to the status bar plus 20 dp.
        vContent.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 60 px status bar and 150 px of toolbar content give toolbarHeight
                // 210; with dp2px(20) at 60 px the header is 270, vContent moves down 60 and the
                // homework content moves down 210.
                int toolbarHeight = statusBarHeight + vContent.getMeasuredHeight();
                int headerHeight = toolbarHeight + ScreenUtil.dp2px(20);
                ViewUtils.INSTANCE.newHeight(vRoot, headerHeight);
                ViewUtils.INSTANCE.marginTop(vContent, statusBarHeight);
                ViewUtils.INSTANCE.marginTop(vHomeworkContent, toolbarHeight);
                // The background is made visible only after the header has its computed height.
                mIvBg.setVisibility(View.VISIBLE);
            }
        });

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fetchHomeworks();
    }


    /**
     * Delegates to initHomeworks, which fills the list synchronously.
     */
    private void fetchHomeworks() {
        initHomeworks();
    }

    /**
     * Builds two day groups of six entries each, all referencing one shared NewHomework instance.
     * It then installs or refreshes the adapter and shows the total entry count.
     */
    private void initHomeworks() {
        List<DailyNewHomework> mockHomeworks = new ArrayList<>();
        DailyNewHomework jinrui = new DailyNewHomework();
        jinrui.day = "今天";
        NewHomework homework = new NewHomework();
        homework.img = "http://thumb.homework.example/pic19/1254682/658019704acb144b167c75ff0fce64ba.jpg";
        jinrui.homeworks.add(homework);
        jinrui.homeworks.add(homework);
        jinrui.homeworks.add(homework);
        jinrui.homeworks.add(homework);
        jinrui.homeworks.add(homework);
        jinrui.homeworks.add(homework);
        DailyNewHomework zuotian = new DailyNewHomework();
        zuotian.day = "昨天";
        zuotian.homeworks.add(homework);
        zuotian.homeworks.add(homework);
        zuotian.homeworks.add(homework);
        zuotian.homeworks.add(homework);
        zuotian.homeworks.add(homework);
        zuotian.homeworks.add(homework);
        mockHomeworks.add(jinrui);
        mockHomeworks.add(zuotian);
        // The layout manager and adapter are attached only on the first call; later calls replace
        // the data and call notifyDataSetChanged on the same adapter.
        if (homeworkDailyAdapter == null) {
            homeworkDailyAdapter = new HomeworkDailyAdapter();
            homeworkDailyAdapter.setDatas(mockHomeworks);
            rvHomeworks.setLayoutManager(new LinearLayoutManager(this));
            rvHomeworks.setAdapter(homeworkDailyAdapter);
        } else {
            homeworkDailyAdapter.setDatas(mockHomeworks);
            homeworkDailyAdapter.notifyDataSetChanged();
        }

        // Sums the entries across all days: 6 + 6 gives 12 here, and an empty day adds 0.
        int total = 0;
        for (DailyNewHomework h : mockHomeworks) {
            total += h.homeworks.size();
        }
        // Concatenating with "" passes a String, because setText(int) would treat the number as a
        // string resource id.
        tvHomeworkCount.setText("" + total);
    }



    /**
     * Binds one row per day: the day label plus a nested grid of that day's entries.
     */
    private static class HomeworkDailyAdapter extends GenericAdapter<DailyNewHomework> {

        /**
         * Column count for each nested grid; it is also passed to HomeworkAdapter so the cell
         * widths divide the row into the same number of parts.
         */
        private int spanCount = 4;

        public HomeworkDailyAdapter() {
            super(R.layout.item_rv_new_daily_homework);
        }

        @Override
        protected void bind(GenericViewHolder holder, DailyNewHomework d, int position) {
            TextView tvDate = (TextView) holder.get(R.id.item_rv_new_daily_homework_tv_day);
            tvDate.setText(d.day);

            RecyclerView rvHomeworks = (RecyclerView) holder.get(R.id.item_rv_new_daily_homework_rv_homeworks);
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // keeps the grid of the day it showed before.
            rvHomeworks.setLayoutManager(new GridLayoutManager(rvHomeworks.getContext(), spanCount));
            HomeworkAdapter adapter = new HomeworkAdapter(spanCount);
            adapter.setDatas(d.homeworks);
            rvHomeworks.setAdapter(adapter);
        }
    }

    /**
     * Each cell's root view gets a fixed width and height derived from the screen width, and its
     * image is loaded with Glide.
     */
    private static class HomeworkAdapter extends GenericAdapter<NewHomework> {

        /**
         * Overwritten by the constructor's spanCount; it must stay above 0 because calcItemRect
         * divides by it.
         */
        private int itemCount = 4;
        private int itemMargin = ScreenUtil.dp2px(8);
        private int itemWidth, itemHeight;
        /**
         * Height-to-width ratio of a cell: a 228 px wide cell becomes 342 px tall.
         */
        private float itemImageRatio = 1.5f;

        public HomeworkAdapter(int spanCount) {
            super(R.layout.item_rv_new_homework);
            itemCount = spanCount;
        }

        /**
         * Computes the cell size once per adapter, and positive cached values make later calls
         * return at once. Example: a 1080 px screen with dp2px(32) = 96 and itemMargin = 24 gives
         * rootWidth 984 and allMarginWidth 72 for three gaps. itemWidth is then (984 - 72) / 4 =
         * 228 after truncation, and itemHeight is 342.
         */
        private void calcItemRect(Context context) {
            if (itemWidth > 0 && itemHeight > 0) return;

            int screenWidth = ScreenUtilsKt.screenWidth(context);
            int rootWidth = screenWidth - ScreenUtil.dp2px(32);
            int allMarginWidth = itemMargin * (itemCount - 1);
            float itemWidthFloat = (1f * (rootWidth - allMarginWidth)) / itemCount;
            itemWidth = (int) itemWidthFloat;

            itemHeight = (int) (itemWidth * itemImageRatio);
        }

        @Override
        protected void bind(GenericViewHolder holder, NewHomework homework, int position) {

            ViewGroup vRoot = (ViewGroup) holder.get(R.id.item_rv_new_homework_v_root);
            ImageView ivHomework = (ImageView) holder.get(R.id.item_rv_new_homework_iv_homework);

            // Uses the item view's context, since the adapter holds no context of its own.
            calcItemRect(holder.itemView.getContext());

            ViewUtils.INSTANCE.newWH(vRoot, itemWidth, itemHeight);

            int itemIndex = position % itemCount;

            // into() cancels any earlier load into this ImageView, so a recycled cell shows only
            // the image of its current entry.
            Glide.with(ivHomework).load(homework.img).into(ivHomework);
        }
    }
    /**
     * The inflated layout must contain every id that initViewBinder looks up.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_homework;
    }
}
