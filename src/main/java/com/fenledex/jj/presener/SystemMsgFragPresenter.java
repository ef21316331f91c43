/*
 * Holds the view in a WeakReference that attachView sets and detachView clears. Every fetch call
 * checks isViewRecycled first, so calls made before attach or after detach do nothing. fetch
 * behaves the same as refresh, which reports a null result with true, while loadmore reports null
 * with false.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.ISystemMsgFragView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;

public class SystemMsgFragPresenter implements ISystemMsgFragPresenter{
    private WeakReference<ISystemMsgFragView> mViewRef;

    @Override
    public void fetch(RefreshLayout refreshLayout) {
        refresh(refreshLayout);
    }

    @Override
    public void refresh(RefreshLayout refreshLayout) {
        if (!isViewRecycled()) {
            mViewRef.get().fetchSuccess(null,true);
        }
    }

    @Override
    public void loadmore(RefreshLayout refreshLayout) {
        if (!isViewRecycled()) {
            mViewRef.get().fetchSuccess(null,false);
        }
    }

    @Override
    public void attachView(ISystemMsgFragView view) {
        mViewRef=new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mViewRef!=null) {
            mViewRef.clear();
            mViewRef=null;
        }
    }

    /**
     * True when the presenter was never attached, has been detached, or the referenced view has
     * been collected.
     */
    private boolean isViewRecycled(){
        if (mViewRef==null||mViewRef.get()==null) {
            return true;
        }
        return false;
    }
}
