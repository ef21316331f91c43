// Stand-in for Huawei's native ad settings (com.huawei.hms.ads.nativead.NativeAdConfiguration).
// No ad loads here, so the settings are not kept.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {

    private NativeAdConfiguration() {
    }

    public static class Builder {

        public Builder setVideoConfiguration(VideoConfiguration configuration) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
