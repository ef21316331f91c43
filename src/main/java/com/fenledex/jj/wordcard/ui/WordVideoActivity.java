/*
 * Full-screen vertical pager that plays the word videos passed in from the card list, starting at
 * the tapped card. The layout manager's callbacks drive playback. The first layout plays the
 * default position, each newly selected page starts its video and updates the word caption, and a
 * page leaving the screen releases playback if it was the current one. mCurrentPosition links
 * selection and release, and pausing the activity releases all videos.
 */
package com.fenledex.jj.wordcard.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.wordcard.adapter.WordVideoAdapter;
import com.fenledex.jj.wordcard.bean.WordCard;
import com.fenledex.jj.wordcard.interf.OnWordVideoListener;
import com.fenledex.jj.wordcard.widget.VideoPlayer;
import com.fenledex.jj.wordcard.widget.WordVideoLayoutManager;

import java.util.List;

public class WordVideoActivity extends BaseActivityAdapter {

    private List<WordCard> mWordCards;
    /**
     * -1 means no page has been selected yet, so the first onPageSelected always plays, including
     * at position 0.
     */
    private int mCurrentPosition = -1;
    private int mDefaultPosition = 0;
    private WordVideoAdapter mAdapter;

    @BindView(R.id.word_video_rv)
    RecyclerView mRvVideoList;
    @BindView(R.id.word_video_tv_desc)
    TextView mTvDesc;

    @Override
    protected int getLayoutRes() {
        // Removes the title and sets the fullscreen flags. Android only accepts
        // requestWindowFeature before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        return R.layout.activity_word_video;
    }

    @Override
    protected void initViewBinder() {
        mRvVideoList = findViewById(R.id.word_video_rv);
        mTvDesc = findViewById(R.id.word_video_tv_desc);
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initDatas() {
        Intent intent = getIntent();
        // These keys match the extras written by WordCardListActivity. A missing index falls back
        // to the first card.
        mWordCards = intent.getParcelableArrayListExtra("word_cards");
        mDefaultPosition = intent.getIntExtra("index", 0);
    }

    private void initViews() {

        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new WordVideoAdapter();
        mAdapter.setDatas(mWordCards);
        WordVideoLayoutManager mLayoutManager = new WordVideoLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRvVideoList.setLayoutManager(mLayoutManager);
        mRvVideoList.setAdapter(mAdapter);
        mLayoutManager.setOnWordVideoListener(new OnWordVideoListener() {
            @Override
            public void onInitComplete() {
                // The first layout is done, so play the card that was tapped in the list.
                autoPlayVideo(mDefaultPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases only when the page leaving is the one playing, so scrolling past a page
                // that never played leaves the current video alone.
                if (mCurrentPosition == position) {
                    VideoPlayer.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Ignores a repeated selection of the current page so it does not restart
                // playback.
                if (mCurrentPosition == position) {
                    return;
                }
                autoPlayVideo(position);
                mCurrentPosition = position;
            }
        });

        // Jumps to the tapped card. Position 0 is already the first page, so no scroll is needed.
        if (mDefaultPosition > 0) {
            mRvVideoList.scrollToPosition(mDefaultPosition);
        }
    }

    private void autoPlayVideo(int postion) {
        // Treats the first attached child as the current page instead of finding the view by
        // position. Nothing happens before any child is laid out.
        if (mRvVideoList != null && mRvVideoList.getChildAt(0) != null) {
            WordCard info = getWordCardInfoByPos(postion);
            if (info != null) {
                mTvDesc.setText(info.word);
            }
            View itemView = mRvVideoList.getChildAt(0);
            VideoPlayer player = itemView.findViewById(R.id.mp_video);
            if (player != null) {
                player.startVideoAfterPreloading();
            }
        }
    }

    private WordCard getWordCardInfoByPos(int pos) {
        // Returns null when no list was passed or the position is past the end, and the caption is
        // then left unchanged.
        if (mWordCards != null && mWordCards.size() > pos) {
            return mWordCards.get(pos);
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // When VideoPlayer.backPress returns true, it has handled the press and the activity stays
        // open.
        if (VideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback once the screen is no longer in front.
        VideoPlayer.releaseAllVideos();
    }
}
