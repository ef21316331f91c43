package com.fenledex.jj.wordcard.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player of the word videos: the app's video player (com.taltetia.common.video.VideoPlayer).
 */
public class VideoPlayer extends com.taltetia.common.video.VideoPlayer {

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
