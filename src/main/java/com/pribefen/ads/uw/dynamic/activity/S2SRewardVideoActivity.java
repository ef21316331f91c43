package com.pribefen.ads.uw.dynamic.activity;

public class S2SRewardVideoActivity extends FlProxyActivity {
    @Override
    public String getImplClassName() {
        // Implementation class loaded through the FL plugin ClassLoader in onCreate.
        return "com.pribefen.ads.uw.fl.adx.base.activity.S2SRewardVideoActivityImpl";
    }
}
