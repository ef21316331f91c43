/*
 * Bridges the common OnRequestListener to the fenledex one. Each callback is forwarded with an
 * extra false argument, and nothing happens when the wrapped target is null.
 */
package com.taltetia.common.parent.interf;

import com.taltetia.common.interf.OnRequestListener;

public class OnRequestListenerAdapter<T> implements OnRequestListener<T>
{
    private com.fenledex.jj.interf.OnRequestListener<T> mTarget;

    public OnRequestListenerAdapter(com.fenledex.jj.interf.OnRequestListener<T> l) {this.mTarget = l;}

    @Override
    public void onSuccess(T t)
    {
        if (mTarget != null)
        {
            mTarget.onSuccess(t, false);
        }
    }

    @Override
    public void onFailure(String error)
    {
        if (mTarget != null)
        {
            mTarget.onFailure(error, false);
        }
    }
}
