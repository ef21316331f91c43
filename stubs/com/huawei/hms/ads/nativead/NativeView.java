// Stand-in for Huawei's native ad container (com.huawei.hms.ads.nativead.NativeView): a plain
// frame that keeps its media view. No ad is bound here, so it takes no download button.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AppDownloadButton;

public class NativeView extends FrameLayout {

    private MediaView mMediaView;

    public NativeView(Context context) {
        super(context);
    }

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
        mMediaView = view;
    }

    public MediaView getMediaView() {
        return mMediaView;
    }

    public void setNativeAd(NativeAd ad) {
    }

    public boolean register(AppDownloadButton button) {
        return false;
    }
}
