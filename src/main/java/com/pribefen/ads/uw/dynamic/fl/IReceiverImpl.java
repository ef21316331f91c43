package com.pribefen.ads.uw.dynamic.fl;

import android.content.Context;
import android.content.Intent;

public interface IReceiverImpl {
    void onReceive(Context context, Intent intent);
}
