/*
 * Receives the Q-coin total request result for the fragment: a zero code shows the amount in
 * mTvQbNumber, while an error or nonzero code clears the fragment's mFetchingQb flag and logs the
 * reason.
 */
package com.fenledex.jj.fragment;

import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.utils.Subscriber;

class AwardQbSubscriber extends Subscriber<NewApiBaseEntity<Integer>> {

    final MineNewFragment fragment;

    AwardQbSubscriber(final MineNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.mFetchingQb = false;
        Logger.d("4.QB获取失败!请求错误:" + throwable.getMessage());
    }

    @Override
    public void onNext(NewApiBaseEntity<Integer> entity) {
        // Only code 0 counts as success; every other code is handled as a failed request.
        if (entity.getCode() == 0) {
            fragment.mTvQbNumber.setText("已赢得 " + entity.getResult() + " Q币");
            Logger.d("5.QB获取成功!");
        } else {
            fragment.mFetchingQb = false;
            Logger.d("5.QB获取失败!请求失败:" + entity.getMsg());
        }
        // Runs after either branch, so every delivered response reaches the shared handler.
        CommonResponseHandler.getInstance().handleTask(entity);
    }
}
