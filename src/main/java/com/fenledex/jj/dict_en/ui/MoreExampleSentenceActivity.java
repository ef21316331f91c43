/*
 * Plays audio for example sentences shown as tabbed pages, one page per sentence category the
 * caller supplied. initDatas collects up to five parcelable lists from the intent and keeps only
 * the non-empty ones, in the parallel lists mSentences and mTitles. The inner Adapter builds a
 * RecyclerView page for each entry. Tapping a sentence's audio icon calls play, which releases any
 * existing MediaPlayer, builds a new one through preInit and prepares it asynchronously, and
 * onPrepared starts it. CURRENT is static, so its state value is shared by every instance of this
 * activity; onPause and onDestroy both release the player.
 */
package com.fenledex.jj.dict_en.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.adapter.ExampleSentenceAdapter;
import com.fenledex.jj.dict_en.bean.CetFour;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.MyViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MoreExampleSentenceActivity extends BaseActivityAdapter
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private static final int IDLE = 0;
    private static final int INITIALZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int COMPLETED = 4;
    private static final int PREPARING = 5;
    private static final int STOP = 6;
    private static final int PAUSE = 7;
    private static final int ERROR = 8;
    private static final int RELEASE = 9;
    /**
     * Starts at -1, which matches no state constant, until preInit sets it to IDLE.
     */
    private static int CURRENT = -1;

    private List<String> mTitles;
    /**
     * Same index as mTitles: entry i holds the sentences for the tab titled mTitles.get(i).
     */
    private List<List<CetFour>> mSentences;
    /**
     * A page position in the filtered list, not a fixed category: if the first category is empty,
     * index 1 points at what was the third category.
     */
    private int mIndex;

    private MediaPlayer mMediaPlayer;
    private String mCurrentPlayUrl;
    @BindView(R.id.more_sentence_toolbar)
    View mVToolbar;
    @BindView(R.id.more_sentence_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.more_sentence_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.more_sentence_viewpager)
    MyViewPager mViewPager;

    @Override
    protected void initViewBinder() {
        mVToolbar = findViewById(R.id.more_sentence_toolbar);
        mVBack = findViewById(R.id.more_sentence_toolbar_iv_back);
        mTabLayout = findViewById(R.id.more_sentence_tablayout);
        mViewPager = findViewById(R.id.more_sentence_viewpager);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_example_sentence;
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initDatas() {
        mTitles = new ArrayList<>();
        mSentences = new ArrayList<>();
        Intent intent = getIntent();
        mIndex = intent.getIntExtra("index", 0);
        // A missing extra gives null and an empty one gives size 0; both are skipped, so the order
        // of these checks decides the tab order.
        List<CetFour> shiyong = intent.getParcelableArrayListExtra("实用");
        if (shiyong != null && shiyong.size() > 0) {
            mSentences.add(shiyong);
            mTitles.add("实用场景例句");
        }
        List<CetFour> gaokao = intent.getParcelableArrayListExtra("高考");
        if (gaokao != null && gaokao.size() > 0) {
            mSentences.add(gaokao);
            mTitles.add("高考真题例句");
        }
        List<CetFour> sicat = intent.getParcelableArrayListExtra("四级");
        if (sicat != null && sicat.size() > 0) {
            mSentences.add(sicat);
            mTitles.add("四级真题例句");
        }
        List<CetFour> sict = intent.getParcelableArrayListExtra("六级");
        if (sict != null && sict.size() > 0) {
            mSentences.add(sict);
            mTitles.add("六级真题例句");
        }
        List<CetFour> kaoyan = intent.getParcelableArrayListExtra("考研");
        if (kaoyan != null && kaoyan.size() > 0) {
            mSentences.add(kaoyan);
            mTitles.add("考研真题例句");
        }

    }

    private void initViews() {
        initToolbar();
        initViewPager();
    }

    private void initViewPager() {
        Adapter adapter = new Adapter();

        mViewPager.setAdapter(adapter);

        // After setupWithViewPager, the tab titles come from the adapter's getPageTitle, which
        // reads the same mTitles.
        for (String title : mTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mTabLayout.setupWithViewPager(mViewPager);

        // Index 0 is already the pager's first page, so only a later page is selected, posted
        // through HandlerUtils to run 200 ms later.
        if (mIndex > 0) {
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mIndex);
                }
            },200);

        }

    }

    private void initToolbar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.pure_white).init();
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null mTitles gives zero pages.
            return mTitles == null ? 0 : mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand, so this returned
            // view is also the key that isViewFromObject compares by identity.
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_rv_more_example_sentence, null);
            RecyclerView rvSentences = view.findViewById(R.id.item_rv_more_example_sentence_rv_sentences);
            ExampleSentenceAdapter adapter = new ExampleSentenceAdapter();
            // Each page gets its own adapter over its category's list, and that list is shared
            // with the adapter rather than copied here.
            adapter.setDatas(mSentences.get(position));
            adapter.addOnSubViewClickListener(R.id.item_dict_en_example_sentence_iv_audio, new OnItemClickListener<CetFour>() {
                @Override
                public void onItemClick(CetFour data, int position) {
                    // When FastClickChecker.check() returns true, the tap is dropped and no
                    // playback starts.
                    if (FastClickChecker.check()) {
                        return;
                    }
                    String mp3 = data.mp3;
                    play(mp3);
                }
            });
            rvSentences.setLayoutManager(new LinearLayoutManager(container.getContext()));
            rvSentences.setAdapter(adapter);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here sets mMediaPlayer to null, so later calls to operation return at once.
        operation(RELEASE);
        HandlerUtils.getInstance().clear();
    }

    private void preInit() {
        mMediaPlayer = new MediaPlayer();
        // Each new player begins in IDLE and has this activity as its completion, error and
        // prepared listener.
        CURRENT = IDLE;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }

    // Drives the player state machine; CURRENT tracks the player's state.
    private void operation(int ev) {
        // Without a player no event can act, including RELEASE and ERROR.
        if (mMediaPlayer == null) {
            return;
        }
        switch (ev) {
            case IDLE:
                CURRENT = IDLE;
                break;
            case STOP:
                if (CURRENT == STOP) {
                    return;
                }
                // stop() is only called from states where the player has been prepared; from any
                // other state the request does nothing.
                if (CURRENT == STARTED || CURRENT == PAUSE || CURRENT == PREPARED || CURRENT == COMPLETED) {
                    mMediaPlayer.stop();
                    CURRENT = STOP;
                }
                break;
            case PAUSE:
                if (CURRENT == PAUSE) {
                    return;
                }
                // Pausing is allowed while playing, or after completion only when the player
                // loops.
                if (CURRENT == STARTED || (mMediaPlayer.isLooping() && CURRENT == COMPLETED)) {
                    mMediaPlayer.pause();
                    CURRENT = PAUSE;
                }
                break;
            case STARTED:
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case RELEASE:
                if (mMediaPlayer != null) {
                    CURRENT = RELEASE;
                    // reset then release, then null, so play and operation can see there is no
                    // player.
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
            case ERROR:
                // Rebuilds a fresh player for mCurrentPlayUrl and prepares it again; preInit sets
                // CURRENT back to IDLE before the data source is set.
                if (mMediaPlayer != null) {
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
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CURRENT = COMPLETED;
        operation(COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false from onError makes MediaPlayer call onCompletion, which sets CURRENT to
        // COMPLETED; with mMediaPlayer already null, the operation call there returns at once.
        operation(RELEASE);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // prepareAsync ends here, and playback starts at once, so PREPARED is only held for the
        // span of this method.
        CURRENT = PREPARED;
        mp.start();
        CURRENT = STARTED;
    }

    private void interruptPlaying() {
        // Stops playback by releasing the whole player; the next play call builds a new one.
        operation(RELEASE);
    }

    private void play(String url) {
        Logger.d("play:url=" + url);
        // An empty url is stored as the current url before returning, so a later tap on the same
        // empty url still shows this toast.
        if (TextUtils.isEmpty(url)) {
            mCurrentPlayUrl = url;
            ToastUtil.toast("音频文件地址不存在!");
            return;
        } else if (CURRENT == STARTED && TextUtils.equals(mCurrentPlayUrl, url)) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
            return;
        }
        if (mMediaPlayer != null) {
            operation(RELEASE);
        }
        preInit();
        mMediaPlayer.setLooping(false);
        try {
            CURRENT = INITIALZED;
            mMediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            // When setDataSource fails, the new player is released and mCurrentPlayUrl keeps its
            // old value.
            operation(RELEASE);
            return;
        }
        // The url is recorded only after setDataSource succeeds, so the repeat check in this
        // method and the ERROR rebuild use it.
        mCurrentPlayUrl = url;
        CURRENT = PREPARING;
        mMediaPlayer.prepareAsync();
    }

    @Override
    protected void onPause() {
        // Leaving the foreground always ends playback by releasing the player.
        interruptPlaying();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
