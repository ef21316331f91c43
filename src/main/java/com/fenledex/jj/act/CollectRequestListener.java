/*
 * Callback for a collect request. On success it sets the activity's collect state to true, shows a
 * toast and posts a CollectChangedEvent. On failure it only shows the error in a toast.
 */
package com.fenledex.jj.act;

import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

        class CollectRequestListener implements OnRequestListener<OnlyBook> {
            final BookDetailNewNewActivity outer;

            CollectRequestListener(final BookDetailNewNewActivity outer) {
                this.outer = outer;
            }

            @Override
            public void onSuccess(OnlyBook onlyBook, boolean fromCache) {
                outer.collectStatusChanged(true);
                ToastUtil.toast("收藏成功");
                EventBus.getDefault().post(new CollectChangedEvent(true, 0));
            }

            @Override
            public void onFailure(String error, boolean fromCache) {
                // On failure the collect state is left unchanged, and fromCache is ignored.
                ToastUtil.toast("收藏失败:" + error);
            }
        }
