// Stand-in for Huawei's ad video control (com.huawei.hms.ads.VideoOperator). No ad loads here, so
// nothing implements it.
package com.huawei.hms.ads;

public interface VideoOperator {

    boolean hasVideo();

    void setVideoLifecycleListener(VideoLifecycleListener listener);

    abstract class VideoLifecycleListener {

        public void onVideoEnd() {
        }
    }
}
