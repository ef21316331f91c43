package com.pribefen.ads.uw.dynamic.fl;

import android.content.Intent;

public interface IIntentServiceImpl {
    void onHandleIntent(Intent intent);
    void onDestroy();
}
