// Stand-in for Huawei's ad video settings (com.huawei.hms.ads.VideoConfiguration). No video ad
// plays here, so the settings are not kept.
package com.huawei.hms.ads;

public class VideoConfiguration {

    private VideoConfiguration() {
    }

    public static class Builder {

        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
