/*
 * Binds each WordCard to a full-page VideoPlayer cell, giving it the video URL and a title that
 * numbers the video from one.
 */
package com.fenledex.jj.wordcard.adapter;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.wordcard.bean.WordCard;
import com.fenledex.jj.wordcard.widget.VideoPlayer;

public class WordVideoAdapter extends GenericAdapter<WordCard> {

    private int mScreenWidth;

    public WordVideoAdapter() {
        super(R.layout.rv_item_word_video);
        mScreenWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    protected void bind(GenericViewHolder holder, WordCard info, int position) {
        Logger.d("WordVideoAdapter bind pos = " + position);
        VideoPlayer player = holder.get(R.id.mp_video);
        // Position 0 is titled as the first video. Playback is started separately:
        // WordVideoActivity calls startVideoAfterPreloading on the visible cell.
        player.setUp(info.video_url, "第" + (position + 1) + "个视频", 0);
    }
}
