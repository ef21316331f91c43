// Stand-in for Huawei's bidding report listener (com.huawei.hms.ads.ReportUrlListener).
package com.huawei.hms.ads;

public interface ReportUrlListener {

    void reportSuccess();

    void reportFailed(String url, int errorCode);
}
