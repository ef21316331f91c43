/*
 * Gives BaseActivity's three network callbacks empty bodies, so subclasses override only the ones
 * they need.
 */
package com.fenledex.jj.base;

import com.fenledex.jj.receiver.NetUtils;

public abstract class BaseActivityAdapter extends BaseActivity {

    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

}
