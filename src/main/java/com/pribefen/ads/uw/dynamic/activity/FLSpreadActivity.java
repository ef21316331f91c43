package com.pribefen.ads.uw.dynamic.activity;

public class FLSpreadActivity extends FlProxyActivity {
    @Override
    public String getImplClassName() {
        // Implementation class loaded through the FL plugin ClassLoader in onCreate.
        return "com.pribefen.ads.uw.fl.adx.base.activity.FLSpreadActivityImpl";
    }
}
