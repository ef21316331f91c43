// Stand-in for Huawei's bid of a loaded ad (com.huawei.hms.ads.BiddingInfo). No ad loads here, so
// nothing implements it.
package com.huawei.hms.ads;

public interface BiddingInfo {

    Float getPrice();

    String getNurl();

    String getLurl();
}
