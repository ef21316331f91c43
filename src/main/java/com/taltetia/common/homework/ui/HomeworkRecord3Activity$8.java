package com.taltetia.common.homework.ui;

import android.webkit.ValueCallback;

import com.fenledex.jj.util.Logger;

import org.apache.commons.lang3.StringEscapeUtils;

class HomeworkRecord3Activity$8 implements ValueCallback<String> {
    final HomeworkRecord3Activity activity;
    final long start;

    HomeworkRecord3Activity$8(HomeworkRecord3Activity activity, long start) {
        this.activity = activity;
        this.start = start;
    }

    @Override
    public void onReceiveValue(String html) {
        Logger.d("saveHtml end,cost " + (System.currentTimeMillis() - start) + " ms");
        Logger.d("saveHtml:" + StringEscapeUtils.unescapeHtml4(html));
    }
}
