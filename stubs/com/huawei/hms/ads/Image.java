// Stand-in for Huawei's ad image (com.huawei.hms.ads.Image). No ad loads here, so nothing
// implements it.
package com.huawei.hms.ads;

import android.net.Uri;

public interface Image {

    Uri getUri();
}
