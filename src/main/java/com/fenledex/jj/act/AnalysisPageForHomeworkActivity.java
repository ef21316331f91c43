/*
 * Shows a homework image in a zoomable PhotoView, with an AnalysisView overlay whose points and
 * areas are redrawn from an AreaInfo whenever the image's display rectangle changes.
 * initHomeworkAndAnalysis wires up a click listener, a matrix listener and a Glide load. The
 * overlay is first drawn once the image arrives, and again after every pan or zoom. A click asks
 * the overlay which area was hit. It then opens HomeworkQuestionDetailActivity with that id, the
 * filtered list of positions and the hit item's index in that list.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.bean.analysis.Area;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.widget.AnalysisView;

import java.util.ArrayList;
import java.util.List;

public class AnalysisPageForHomeworkActivity extends BaseActivityAdapter{

    @BindView(R.id.analysis_page_ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.analysis_page_pv_iv_homework)
    PhotoView mPvHomework;
    @BindView(R.id.analysis_page_av_analysisview)
    AnalysisView mAvAnalysis;
    @BindView(R.id.analysis_page_rl_loading)
    RelativeLayout mRlLoading;
    @Override
    protected void initViewBinder() {
        mLlAnalysis = findViewById(R.id.analysis_page_ll_analysis);
        mPvHomework = findViewById(R.id.analysis_page_pv_iv_homework);
        mAvAnalysis = findViewById(R.id.analysis_page_av_analysisview);
        mRlLoading = findViewById(R.id.analysis_page_rl_loading);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_analysis_page_for_homework;
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void fetchHomeworkInfo(){

    }

    private void initHomeworkAndAnalysis(final AreaInfo areaInfo){
        // The loading cover stays up until Glide either delivers the image or fails, and both
        // callbacks hide it.
        mRlLoading.setVisibility(View.VISIBLE);
        mPvHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //坐标点击,需要通过坐标点击去判断点击的是哪一道错题
                //或者说获取点击时候的坐标去跟错题的坐标做比较，如果落在错题的区域范围内就是该道错题。
                float[] clickPosition = mAvAnalysis.getClickedPosition();
                // Null means the overlay has no recorded click point, so the click is ignored.
                if (clickPosition == null) {
                    return;
                }
                // An empty id means the point fell outside every area, and nothing is opened.
                String timuid = mAvAnalysis.getCurrentClickId(clickPosition[0], clickPosition[1]);
                if (!TextUtils.isEmpty(timuid)) {
                    Intent toIntent = new Intent(AnalysisPageForHomeworkActivity.this, HomeworkQuestionDetailActivity.class);
                    toIntent.putExtra("CUOTIID", timuid);
                    ArrayList<Position> positions = filter(areaInfo.pos);
                    // If the id is not among the filtered positions this yields 0, so the detail
                    // screen starts at the first entry.
                    int position = findOutCuotiPos(positions, timuid);
                    // The list and the index are sent only when at least one area passed the
                    // filter.
                    if (positions.size() > 0) {
                        toIntent.putParcelableArrayListExtra("POSITIONS",
                                positions);
                        toIntent.putExtra("POSITION",position);
                    }
                    toIntent.putExtra("STANDARD_ANSWER", 2);
                    toIntent.putExtra("YUE_ZUOYE", true);
                    toIntent.putExtra("PI_GAI_STATUS", areaInfo.status);
                    startActivity(toIntent);
                }
            }
        });
        mPvHomework.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The overlay converters map image coordinates to the screen through the display rect, so
        // they are rebuilt on every matrix change to keep the marks aligned during zoom and pan.
        mPvHomework.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                displayAnalysisView(mAvAnalysis,areaInfo,rect);
            }
        });
        // A SimpleTarget receives the drawable directly, so setting the image, hiding the loader
        // and drawing the overlay all happen in one callback.
        Glide.with(this).load(areaInfo.img).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                mPvHomework.setImageDrawable(resource);
                mRlLoading.setVisibility(View.GONE);
                // getDisplayRect can return null before the drawable has a size, and in that case
                // the overlay is drawn on the first matrix change instead.
                RectF displayRect = mPvHomework.getDisplayRect();
                if(displayRect!=null){
                    displayAnalysisView(mAvAnalysis,areaInfo,displayRect);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                mRlLoading.setVisibility(View.GONE);
            }
        });
    }

    private void displayAnalysisView(AnalysisView mAnalysisView, AreaInfo areaInfo, final RectF displayRect) {
        // While the overlay is hidden its data is not updated, so it shows the old mapping until a
        // later call arrives while it is visible.
        if(mAnalysisView.getVisibility() == View.VISIBLE) {
            // Points and area data each get a converter built from the same display rect, so both
            // layers share one mapping.
            mAnalysisView.setPoints(areaInfo.point,new AnalysisView.PointConverter(displayRect));
            mAnalysisView.setDatas(areaInfo.pos,new AnalysisView.BuildInDataConverter(displayRect));
        }
    }

    /**
     * Builds one Position per accepted area, copying size and origin as strings. Duplicates are
     * skipped through contains, which runs while the new Position holds only its id, so what
     * counts as a match depends on how Position defines equals. When a match is found, the first
     * area's geometry is kept.
     */
    private ArrayList<Position> filter(List<Area> areas){
        ArrayList<Position> listPositions = new ArrayList<>();
        for (Area area : areas) {
            if (isCuoti(area)) {
                Position position = new Position();
                position.setId(area.getTimuid());
                if (listPositions.contains(position)) {
                    continue;
                }
                position.setWidth(Float.toString(area.getWidth()));
                position.setHeight(Float.toString(area.getHeight()));
                position.setX(Float.toString(area.getX()));
                position.setY(Float.toString(area.getY()));
                listPositions.add(position);
            }
        }
        return listPositions;
    }

    private boolean isCuoti(Area area) {
        // An area is kept when either its w field or its height is nonzero, so an area with both
        // at zero is dropped.
        return area.w != 0.0F || area.getHeight() != 0.0F;
    }

    /**
     * A linear scan by id returns the first matching index, or 0 when nothing matches, including
     * for an empty list.
     */
    private int findOutCuotiPos(ArrayList<Position> positions,String timuid){
        for (int i = 0; i < positions.size(); i++) {
            if (TextUtils.equals(positions.get(i).id,timuid)) {
                return i;
            }
        }
        return 0;
    }

    private void initDatas() {
    }

    private void initViews() {
    }
}
