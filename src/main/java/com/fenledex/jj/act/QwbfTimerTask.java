/*
 * Follows a single whole-text player, comparing its position on every tick with each sentence's
 * time_end to move the activity's qwbfindex forward and to scroll to and focus the matching row on
 * the UI thread. Once qwbfindex passes the last sentence, it restores the icons, resets the index,
 * releases the player and cancels itself. Any exception, such as a null player after onPause, also
 * resets the index, releases the player and cancels the task.
 */
package com.fenledex.jj.act;

import android.view.View;

import java.util.TimerTask;

class QwbfTimerTask extends TimerTask {

    private final ActivityBookGenDuDetail activity;

    QwbfTimerTask(final ActivityBookGenDuDetail activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {

            int currentPosition = activity.mediaPlayer.getCurrentPosition();

            // With 5 sentences, index 5 is past the last one.
            if (activity.qwbfindex > activity.genduDetail.getSentences().size() - 1) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setToolIcon();
                    }
                });
                cancel();
                activity.qwbfindex = 0;
                // The player is stopped and released on the timer thread while the icon reset is
                // posted.
                activity.mediaPlayer.stop();
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
                return;
            }

            // The seconds value is converted to milliseconds before the cast, so its fraction
            // is kept, e.g. 3.7 gives 3700 ms.
            if (currentPosition >=
                    (int) (activity.genduDetail.getSentences().get(activity.qwbfindex).getTime_end() * 1000)) {
                if (activity.genduDetail.getSentences().size() > activity.qwbfindex) {
                    // The post-increment keeps the finished index and advances the shared one:
                    // leaving sentence 2 gives finishedIndex 2 and nextIndex 3. Both are captured
                    // as finals because qwbfindex may move again before the Runnable runs.
                    final int finishedIndex = activity.qwbfindex++;
                    final int nextIndex = finishedIndex + 1;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // findViewByPosition returns null for rows that are not laid out, so
                            // the focus changes apply only to visible rows, while the scroll still
                            // brings the next row into view.
                            View view1 = activity.recyclerView.getLayoutManager().findViewByPosition(finishedIndex);
                            if (view1 != null) {
                                view1.setFocusable(false);
                                view1.setFocusableInTouchMode(false);
                            }

                            activity.recyclerView.smoothScrollToPosition(nextIndex);

                            View view = activity.recyclerView.getLayoutManager().findViewByPosition(nextIndex);
                            if (view != null) {
                                view.setFocusable(true);
                                view.setFocusableInTouchMode(true);
                                view.requestFocus();
                            }
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.mediaPlayer.stop();
                            activity.mediaPlayer.release();
                            activity.mediaPlayer = null;
                            activity.qwbfindex = 0;
                            cancel();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.setToolIcon();
                                }
                            });
                        }
                    });

                }
            }
        } catch (Exception e) {
            activity.qwbfindex = 0;
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
            }
            cancel();
        }
    }
}
