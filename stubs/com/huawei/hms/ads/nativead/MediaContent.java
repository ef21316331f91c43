// Stand-in for Huawei's native ad media (com.huawei.hms.ads.nativead.MediaContent). No ad loads
// here, so nothing implements it.
package com.huawei.hms.ads.nativead;

public interface MediaContent {
}
