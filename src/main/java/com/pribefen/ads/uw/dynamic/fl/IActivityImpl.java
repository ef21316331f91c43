package com.pribefen.ads.uw.dynamic.fl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface IActivityImpl {
    void onCreate(Bundle savedInstanceState);
    void onPause();
    void onResume();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onConfigurationChanged(Configuration newConfig);
    boolean onKeyDown(int keyCode, KeyEvent event);
    void onDestroy();
}
