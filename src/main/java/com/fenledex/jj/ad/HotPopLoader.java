package com.fenledex.jj.ad;

/**
 * Keeps the state the pop ads share: whether a pop ad is on screen now and whether pages allow a
 * pop ad at all. Pages ask {@link #currentIsShowing()} before showing their own pop ad, so two never
 * overlap.
 */
public class HotPopLoader {

    private static volatile HotPopLoader sInstance;
    private volatile boolean mShowingPopAd;
    private volatile boolean mEnableShowPopAd = true;

    public static HotPopLoader getInstance() {
        if (sInstance == null) {
            synchronized (HotPopLoader.class) {
                if (sInstance == null) {
                    sInstance = new HotPopLoader();
                }
            }
        }
        return sInstance;
    }

    public void currentShowingPopAd(boolean showing) {
        mShowingPopAd = showing;
    }

    public boolean currentIsShowing() {
        return mShowingPopAd || !mEnableShowPopAd;
    }

    public void enableShowPopAd(boolean enable) {
        mEnableShowPopAd = enable;
    }

    /** A page came back from a screen the pop ad opened: the ad on top is gone. */
    public void onActivityResult(int requestCode, int resultCode) {
        mShowingPopAd = false;
    }
}
