/*
 * Shows one page of a reading book as an image with tappable audio areas laid over it. The host
 * gives the page info, book id and type id, and loading starts once the view exists (or is
 * restored) with a positive book id: init sets up the reload button and fetches the page's area
 * list, and a successful fetch then loads the page image with Glide. After the image is drawn, a
 * delayed runnable reads PhotoView's display rectangle and turns each area's fractional position
 * and size into a child view of the mark container. Tapping an area asks ReadingActivity to play
 * its audio, and a ReadingStateChangedEvent for the same page resets every area's background.
 */
package com.fenledex.jj.fragment;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.act.ReadingActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.bookdetail.NewArea;
import com.fenledex.jj.bean.bookdetail.ReadingDetailInfo;
import com.fenledex.jj.bean.bookdetail.ReadingInfo;
import com.fenledex.jj.event.ReadingStateChangedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读详情
 */
public class ReadingDetailFragment extends Fragment {
    /**
     * These fields are filled twice: ButterKnife binds them, then initViewBinder assigns the same
     * ids again with findViewById.
     */
    @BindView(R.id.test)
    TextView mTvTest;
    @BindView(R.id.reading_detail_iv_homework)
    PhotoView mPhoto;
    @BindView(R.id.reading_detail_rl_mark_container)
    RelativeLayout mRlMarkContainer;
    @BindView(R.id.reading_detail_rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.reading_detail_ll_error)
    LinearLayout mLlLoadingError;
    @BindView(R.id.reading_detail_tv_reload)
    TextView mTvReload;

    /**
     * Supplies the page number, used both for the request and for matching events, and img, the
     * image URL. It is not null once setReadingInfo has run.
     */
    private ReadingInfo mInfo;
    /**
     * Areas from the last successful fetch, read later by the delayed runnable. Stays null until a
     * fetch succeeds.
     */
    private List<NewArea> mReadingInfos;
    /**
     * Becomes true when ReadingActivity.play reports success; nothing in this file resets it.
     */
    private boolean mPlaying = false;
    private int mBookid;
    private int mTypeid;

    /**
     * Registers at construction, so page events arrive even before the view exists; onDestroy
     * unregisters. The isRegistered check prevents a double registration.
     */
    public ReadingDetailFragment() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A null info is replaced by an empty ReadingInfo, so mInfo itself is non-null afterwards.
     * Call this before the view is created, because onViewCreated only starts loading when bookid
     * is positive.
     */
    public void setReadingInfo(ReadingInfo info, int bookid) {
        mInfo = info;
        if (mInfo == null) {
            mInfo = new ReadingInfo();
        }
        mBookid = bookid;
    }

    public void setTypeId(int typeId) {
        mTypeid = typeId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("book_id", mBookid);
            outState.putInt("type_id", mTypeid);
            outState.putParcelable("reading_info", mInfo);
        }
    }

    /**
     * When the system recreates the fragment, the new instance's fields start at zero, so
     * onViewCreated skips init unless the host set them again. This callback runs after
     * onViewCreated, restores the saved values, and starts loading itself. It goes through
     * setReadingInfo so a missing parcel is still replaced by an empty ReadingInfo.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mBookid = savedInstanceState.getInt("book_id", 0);
            mTypeid = savedInstanceState.getInt("type_id", 0);
            mInfo = savedInstanceState.getParcelable("reading_info");
            setReadingInfo(mInfo, mBookid);
            if (mBookid>0){
                init();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reading_detail, container, false);
    }

    private void initViewBinder(View rootView) {
        mTvTest = rootView.findViewById(R.id.test);
        mPhoto = rootView.findViewById(R.id.reading_detail_iv_homework);
        mRlMarkContainer = rootView.findViewById(R.id.reading_detail_rl_mark_container);
        mRlLoading = rootView.findViewById(R.id.reading_detail_rl_loading);
        mLlLoadingError = rootView.findViewById(R.id.reading_detail_ll_error);
        mTvReload = rootView.findViewById(R.id.reading_detail_tv_reload);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before init, which touches mTvReload and the loading and error
        // panels.
        ButterKnife.bind(this, view);
        initViewBinder(view);
        // A book id of 0 means no data has been set, so nothing is fetched here.
        if (mBookid > 0) {
            init();
        }
    }

    private void showLoading() {
        mRlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mRlLoading.setVisibility(View.GONE);
    }

    private void showError() {
        mLlLoadingError.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        mLlLoadingError.setVisibility(View.GONE);
    }

    /**
     * Requests the areas for book, page and type on an io thread, and delivers the result on the
     * main thread so views can be changed. On failure it shows a toast and swaps the loading panel
     * for the error panel. A null result only hides loading, leaving neither image nor areas.
     */
    private void fetchReadingDetailInfo() {
        hideError();
        showLoading();
        HttpManagerNew.getInstance().getHttpService().fetchNewReadingDetailInfos(mBookid, mInfo.page, mTypeid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ReadingDetailInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("获取失败!");
                        hideLoading();
                        showError();
                    }

                    @Override
                    protected void success(ReadingDetailInfo readingDetailInfo) {
                        if (readingDetailInfo != null) {
                            mReadingInfos = readingDetailInfo.area;
                            displayImageAndAreas(mInfo);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Each call sets a new reload listener, which replaces the previous one.
     */
    private void init() {
        initLoadingLayout();
        fetchReadingDetailInfo();
    }

    private void initLoadingLayout() {
        mTvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                fetchReadingDetailInfo();
            }
        });
    }


    /**
     * Returns silently if the activity is destroyed or is not a ReadingActivity.
     */
    private void play(String url, int page) {
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        if (activity instanceof ReadingActivity) {
            if (((ReadingActivity) activity).play(url, page)) {
                mPlaying = true;
            }
        }
    }

    private void displayImageAndAreas(ReadingInfo info) {
        FragmentActivity activity = getActivity();
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }

        // Zoom is turned off and FIT_CENTER is set so that the display rectangle the areas are
        // measured against stays fixed after they are placed.
        mPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPhoto.setZoomable(false);
        Glide.with(activity)
                .load(info.img)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Logger.d("1.currentTime=" + System.currentTimeMillis());
                        mPhoto.setImageDrawable(resource);
                        // The 100 ms delay gives PhotoView a chance to lay out the new drawable
                        // before its display rectangle is read.
                        HandlerUtils.getInstance().postDelay(mDisplayReadingAreaRunnable, 100);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        noReadingAreas();
                    }
                });
    }

    /**
     * Does nothing if the photo or its display rectangle is null, and in that case no areas are
     * drawn. onDestroy removes it from the handler.
     */
    private Runnable mDisplayReadingAreaRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPhoto != null) {
                RectF displayRect = mPhoto.getDisplayRect();
                if (displayRect != null) {
                    displayReadingAreas(mReadingInfos, displayRect);
                }
            }
        }
    };

    /**
     * Only an event for this fragment's page triggers the reset; fragments showing other pages
     * ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadingStateChanged(ReadingStateChangedEvent ev) {
        if (ev != null) {
            if (mInfo != null) {
                if (ev.page == mInfo.page) {
                    changeAreaState();
                }
            }
        }
    }

    /**
     * Restores the normal background on every area, undoing the pressed look that a tap sets.
     */
    private void changeAreaState() {
        if (mRlMarkContainer != null&&mRlMarkContainer.getChildCount()!=0) {
            int childCount = mRlMarkContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mRlMarkContainer.getChildAt(i);
                child.setBackgroundResource(R.drawable.shape_reading_detail_info_area_bg_normal);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending area runnable so it cannot run after the fragment is destroyed.
        HandlerUtils.getInstance().clear(mDisplayReadingAreaRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Scales each area's fractions to the drawn image. For example, with displayRect left 20, top
     * 50, right 420, bottom 650, width is 400 and height is 600. An area with x 0.25, y 0.5, w 0.1
     * and h 0.05 then gets leftMargin 20+100=120, topMargin 50+300=350, width 40 and height 30.
     * The int casts truncate toward zero.
     */
    private void displayReadingAreas(List<NewArea> infos, RectF displayRect) {
        Logger.d("displayRect:" + displayRect);
        float rectWidth = displayRect.right - displayRect.left;
        float rectHeight = displayRect.bottom - displayRect.top;
        // An empty list or a zero-size rectangle hides the overlay instead.
        if (infos == null || infos.size() == 0 || rectHeight <= 0 || rectWidth <= 0) {
            noReadingAreas();
            return;
        }
        // Clears area views from an earlier load so a repeated load does not stack duplicates.
        mRlMarkContainer.removeAllViews();
        for (NewArea info : infos) {
            final View view = new View(mRlMarkContainer.getContext());
            // The tag holds the area's audio URL, which is the same value the click passes to
            // play.
            view.setTag(info.mp3);
            view.setBackgroundResource(R.drawable.shape_reading_detail_info_area_bg_normal);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pressed background stays until a ReadingStateChangedEvent for this page
                    // resets it.
                    view.setBackgroundResource(R.drawable.shape_reading_detail_info_area_bg_pressed);
                    Logger.d("点击");
                    play(info.mp3, mInfo.page);
                }
            });
            float itemWidth = rectWidth*info.w;
            float itemHeight = rectHeight*info.h;
            // The view is added first so the RelativeLayout gives it default
            // RelativeLayout.LayoutParams, which extend MarginLayoutParams; this makes the cast
            // below valid.
            mRlMarkContainer.addView(view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) (itemWidth);
                layoutParams.height = (int) (itemHeight);
                layoutParams.topMargin = (int) (displayRect.top + rectHeight * info.y);
                layoutParams.leftMargin = (int) (displayRect.left + rectWidth * info.x);
                Logger.d("layoutParams.width=" + layoutParams.width);
                Logger.d("layoutParams.height=" + layoutParams.height);
                Logger.d("layoutParams.topMargin=" + layoutParams.topMargin);
                Logger.d("layoutParams.leftMargin=" + layoutParams.leftMargin);
                view.setLayoutParams(layoutParams);
            }

        }

    }

    /**
     * Hides the whole overlay, but keeps the existing child views in place.
     */
    private void noReadingAreas() {
        mRlMarkContainer.setVisibility(View.GONE);
    }

}
