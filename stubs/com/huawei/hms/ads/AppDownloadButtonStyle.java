// Stand-in for Huawei's download button look (com.huawei.hms.ads.AppDownloadButtonStyle).
package com.huawei.hms.ads;

import android.content.Context;

public class AppDownloadButtonStyle {

    public AppDownloadButtonStyle(Context context) {
    }
}
