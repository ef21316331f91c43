/*
 * Shows a book's reading content as swipeable pages with a strip of numbered page titles, and
 * plays one audio track at a time through a single MediaPlayer. On start it reads the book id,
 * name and type from the intent and sets up the toolbar. It then requests the reading info over
 * the network and creates a player; the response fills both the pager and the title strip. Audio
 * runs through play(), and its progress is kept in the static CURRENT field, which the player
 * callbacks and the lifecycle methods read and write. When a track finishes, fails or its page is
 * left, a ReadingStateChangedEvent carrying the last url and page is posted, and then both are
 * forgotten.
 */
package com.fenledex.jj.act;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.bookdetail.NewReadingInfoResp;
import com.fenledex.jj.bean.bookdetail.ReadingInfo;
import com.fenledex.jj.event.ReadingStateChangedEvent;
import com.fenledex.jj.fragment.ReadingDetailFragment;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.MyViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the completion, error, prepared and seek listener on every player created in
 * preInit, so all player callbacks land in this class.
 */
public class ReadingActivity extends BaseActivityAdapter implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener {
    /**
     * Values stored in CURRENT; they are only compared for equality, so their numeric order
     * carries no meaning.
     */
    private final static int IDLE = 0;
    private final static int INITIALZED = 1;
    private final static int PREPARED = 2;
    private final static int STARTED = 3;
    private final static int COMPLETED = 4;
    private final static int PREPARING = 5;
    private final static int STOP = 6;
    private final static int PAUSE = 7;
    private final static int ERROR = 8;
    private final static int RELEASE = 9;
    /**
     * Starts at -1, which matches no constant, until preInit sets IDLE; being static it is one
     * value for the class rather than one per screen.
     */
    private static int CURRENT = -1;

    @BindView(R.id.reading_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.reading_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.reading_page_indictor)
    MagicIndicator mPageIndictor;
    @BindView(R.id.reading_viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.reading_rl_loading)
    RelativeLayout mRlLoading;
    private int mBookId;
    private String mBookName;
    private int mTypeid;

    private int mCurrentPageIndex = -1;
    /**
     * Url and page of the track last handed to play(); changeState resets them to null and -1,
     * which lets the same url be played again.
     */
    private String mCurrentPlayUrl;
    private int mCurrentPlayPage;
    private MediaPlayer mMediaPlayer;
    private AlertDialog mLoadingDialog;
    /**
     * Playback position in milliseconds, captured in onPause just before pausing.
     */
    private int position = 0;

    @Override
    protected void initViewBinder() {
        // Looks the views up by hand into the same fields the annotations name.
        mToolbar = (Toolbar) findViewById(R.id.reading_toolbar);
        mTvTitle = (TextView) findViewById(R.id.reading_toolbar_title);
        mPageIndictor = (MagicIndicator) findViewById(R.id.reading_page_indictor);
        mViewPager = (MyViewPager) findViewById(R.id.reading_viewpager);
        mRlLoading = (RelativeLayout) findViewById(R.id.reading_rl_loading);
    }

    @Override
    protected void initView() {
        // Order matters: initDatas must fill mBookId, mTypeid and mBookName before the toolbar and
        // the request read them.
        initDatas();
        initViews();
        fetchReadingInfos();
        preInit();
    }

    /**
     * The loading overlay stays up until either callback hides it; the request runs on an io
     * thread and its result comes back on the main thread, where the views are changed.
     */
    private void fetchReadingInfos() {
        showLoading();
        HttpManagerNew.getInstance().getHttpService()
                .fetchNewReadingInfos(mBookId, mTypeid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<NewReadingInfoResp>() {
                    @Override
                    protected void error(Throwable e) {
                        hideLoading();
                        ToastUtil.toast("请求失败!");
                    }

                    @Override
                    protected void success(NewReadingInfoResp newReadingInfoResp) {
                        hideLoading();
                        // The pager gets its adapter first, because the indicator is later bound
                        // to it.
                        initViewPager(newReadingInfoResp);
                        initViewPagerIndicator(newReadingInfoResp);
                    }
                });
    }

    private void initViewPager(NewReadingInfoResp info) {
        NewReadingInfoResp newReadingInfoResp = info;

        // A null response becomes an empty one, so the adapter still gets its content field; a
        // null or empty list yields zero pages.
        if (newReadingInfoResp == null) {
            newReadingInfoResp = new NewReadingInfoResp();
        }
        ReadingFragmentAdapter adapter = new ReadingFragmentAdapter(newReadingInfoResp.content);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change releases the player and posts state 0, so audio started on one
                // page does not continue on another.
                stop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(adapter);
    }

    private void initViewPagerIndicator(final NewReadingInfoResp info) {
        final NewReadingInfoResp newReadingInfoResp = info;

        mPageIndictor.setVisibility(View.VISIBLE);
        mPageIndictor.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero when there is no content, otherwise the content size, which is the same
                // count the pager adapter reports, so titles match pages one to one.
                return newReadingInfoResp == null || newReadingInfoResp.content == null ? 0 : info.content.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                // Shows the entry's page field, falling back to the index; for pages 5, 6, 7 the
                // titles read "5", "6", "7", and an index past the list shows itself.
                titleView.setText(Integer.toString(
                        newReadingInfoResp == null || newReadingInfoResp.content == null || info.content.size() <= index ? index : info.content.get(index).page));
                // Splits the space left over from a 36dp slot evenly on both sides; if dp2px(36)
                // is 108 and the text spans 40 px, each side gets (108 - 40) / 2 = 34 px.
                int dp2px = (ScreenUtil.dp2px(36) - (titleView.getContentRight() - titleView.getContentLeft())) / 2;
                titleView.setPadding(dp2px, 0, dp2px, 0);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.getCurrentItem();
                            // Jumping to another page fires onPageSelected, which stops any
                            // playing audio.
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected page shows only through the title colours.
                return null;
            }
        });
        mPageIndictor.setNavigator(commonNavigator);
        // bind makes the strip follow pager scrolls and selections; the explicit call marks the
        // first title, since the pager starts on item 0 without a selection event.
        ViewPagerHelper.bind(mPageIndictor, mViewPager);
        mPageIndictor.onPageSelected(0);
    }

    private void initDatas() {
        // Missing extras give 0 for the ids and null for the name, and initToolbar copes with a
        // null name.
        mBookId = getIntent().getIntExtra("bookid", 0);
        mBookName = getIntent().getStringExtra("bookname");
        mTypeid = getIntent().getIntExtra("type_id", 0);
    }

    private void initViews() {
        initToolbar();
    }

    private void initToolbar() {
        // An empty title keeps the action bar from drawing its own title beside mTvTitle.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The marquee scrolls only on a single-line, selected text view, hence setSelected(true);
        // with no name the layout's own title text remains.
        if (!TextUtils.isEmpty(mBookName)) {
            mTvTitle.setText(mBookName);
            mTvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTvTitle.setSingleLine(true);
            mTvTitle.setSelected(true);
            mTvTitle.setFocusable(true);
            mTvTitle.setFocusableInTouchMode(true);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reading;
    }

    // Moves the player to the requested state, tracked in CURRENT
    private void operation(int state) {
        // A request takes effect only from the states listed for it and is otherwise ignored; for
        // example, PAUSE while PREPARING does nothing. COMPLETED and the remaining values have no
        // case and change nothing.
        switch (state) {
            case IDLE:
                CURRENT = IDLE;
                break;
            case STARTED:
                // From PAUSE playback resumes at once; from STOP the player must be prepared
                // again, and onPrepared then starts it.
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case PAUSE:
                if (CURRENT != PAUSE && mMediaPlayer != null) {
                    // A completed track can only be paused if the player loops.
                    if (CURRENT == STARTED || (mMediaPlayer.isLooping() && CURRENT == COMPLETED)) {
                        mMediaPlayer.pause();
                        CURRENT = PAUSE;
                    }
                }
                break;
            case STOP:
                if (CURRENT != STOP && mMediaPlayer != null) {
                    // Stop is attempted only from states where a prepared player is in use, never
                    // while idle or preparing.
                    if (CURRENT == STARTED || CURRENT == PAUSE || CURRENT == PREPARED || CURRENT == COMPLETED) {
                        mMediaPlayer.stop();
                        CURRENT = STOP;
                    }
                }
                break;
            case ERROR:
                if (mMediaPlayer != null) {
                    // Rebuilds from scratch: the old player is reset and released, and preInit
                    // makes a fresh one with the listeners. The stored url is then loaded again,
                    // and onPrepared starts playback once buffering ends.
                    mMediaPlayer.reset();
                    operation(IDLE);
                    mMediaPlayer.release();
                    preInit();
                    mMediaPlayer.setLooping(false);
                    try {
                        CURRENT = INITIALZED;
                        mMediaPlayer.setDataSource(mCurrentPlayUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case RELEASE:
                if (mMediaPlayer != null) {
                    // The field is nulled after release, so later null checks skip the dead
                    // player.
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
        }
    }

    /**
     * Replaces mMediaPlayer outright, so callers release any previous player first, as play()
     * does; every new player reports back to this activity.
     */
    private void preInit() {
        mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
    }

    private void showLoadingDialog() {
        // The buffering dialog is built once and reused, shown again only when hidden.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2().message("缓冲中...").show(ReadingActivity.this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Returns true only when asynchronous preparation has begun. An empty url posts state 0 for
     * that page and returns false. The url already held returns false with no change, and a
     * STARTED track blocks a new one. Otherwise the old player is released, a new one is loaded,
     * and onPrepared starts it.
     */
    public boolean play(String url, int page) {
        Logger.d("play:url=" + url);
        if (TextUtils.isEmpty(url)) {
            mCurrentPlayUrl = url;
            mCurrentPlayPage = page;
            changeState(0);
            ToastUtil.toast("音频文件地址不存在!");
            return false;
        }
        if (TextUtils.equals(mCurrentPlayUrl, url)) {
            return false;
        }
        // Only STARTED blocks; a paused or still-preparing track is replaced.
        if (CURRENT == STARTED) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
            return false;
        }
        showLoadingDialog();

        if (mMediaPlayer != null) {
            operation(RELEASE);
        }
        preInit();
        mMediaPlayer.setLooping(false);
        // If the source cannot be set, the new player is released, the dialog is closed, and the
        // url is not stored, so a retry is not treated as a repeat.
        try {
            CURRENT = INITIALZED;
            mMediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            operation(RELEASE);
            dismissLoadingDialog();
            return false;
        }
        // The url is stored only after the source is accepted, so the repeat check only matches a
        // track that actually loaded.
        mCurrentPlayUrl = url;
        mCurrentPlayPage = page;
        CURRENT = PREPARING;
        mMediaPlayer.prepareAsync();
        return true;
    }

    private void stop() {
        // Releases the whole player rather than calling MediaPlayer.stop, so the next play()
        // always builds a new one.
        operation(RELEASE);
        this.mMediaPlayer = null;
        changeState(0);
    }

    /**
     * State 0 is posted for an ended or stopped track and 1 for a failure. The event carries the
     * url and page before they are cleared, so listeners learn which page's track ended.
     */
    private void changeState(int state) {
        ReadingStateChangedEvent event = new ReadingStateChangedEvent();
        event.url = mCurrentPlayUrl;
        event.page = mCurrentPlayPage;
        event.state = state;
        EventBus.getDefault().post(event);
        mCurrentPlayUrl = null;
        mCurrentPlayPage = -1;
    }

    private void showLoading() {
        mRlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mRlLoading.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Marks the track finished and posts state 0, which also frees its url for replay.
        CURRENT = COMPLETED;
        operation(COMPLETED);
        changeState(0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Releases the failed player and closes the buffering dialog, since a failure can arrive
        // before onPrepared would close it, then posts state 1.
        operation(RELEASE);
        dismissLoadingDialog();
        changeState(1);
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts as soon as buffering finishes, unless the screen is in the background (onResume()
        // starts it then), and removes the buffering dialog that play() opened.
        CURRENT = PREPARED;
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            mp.start();
            CURRENT = STARTED;
        }
        dismissLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A track that finished buffering while the screen was in the background starts now.
        if (CURRENT == PREPARED && mMediaPlayer != null) {
            mMediaPlayer.start();
            CURRENT = STARTED;
        }
    }

    @Override
    protected void onPause() {
        if (mMediaPlayer != null) {
            // Leaving the screen pauses a started track; onResume only starts a PREPARED one, so a
            // track paused here stays paused.
            position = mMediaPlayer.getCurrentPosition();
            operation(PAUSE);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the screen is destroyed; without a player the call does nothing.
        operation(RELEASE);
    }

    /**
     * Builds one ReadingDetailFragment per ReadingInfo, each given the book id and type id, from a
     * list the adapter fills itself.
     */
    private class ReadingFragmentAdapter extends FragmentPagerAdapter {
        private List<ReadingInfo> mInfos;

        public ReadingFragmentAdapter(List<ReadingInfo> infos) {
            super(getSupportFragmentManager());
            if (mInfos == null) {
                mInfos = new ArrayList<>();
            } else {
                mInfos.clear();
            }
            if (infos != null && infos.size() > 0) {
                mInfos.addAll(infos);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a fragment only when none exists yet for that
            // position.
            ReadingDetailFragment fragment = new ReadingDetailFragment();
            fragment.setReadingInfo(mInfos.get(position), mBookId);
            fragment.setTypeId(mTypeid);
            return fragment;
        }

        @Override
        public int getCount() {
            return mInfos == null ? 0 : mInfos.size();
        }
    }
}
