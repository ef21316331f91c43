// Stand-in for iFlytek's listener (com.iflytek.cloud.InitListener).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
