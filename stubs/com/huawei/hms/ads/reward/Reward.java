// Stand-in for Huawei's reward (com.huawei.hms.ads.reward.Reward). No ad plays here, so nothing
// implements it.
package com.huawei.hms.ads.reward;

public interface Reward {
}
