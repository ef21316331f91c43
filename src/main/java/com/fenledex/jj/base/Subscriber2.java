/*
 * Replaces the parent's onNext with a login check alone: a NewApiBaseEntity with code 1 while
 * logged in triggers CommonSubscriber's global logout.
 */
package com.fenledex.jj.base;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.taltetia.common.base.utils.Subscriber;

public abstract class Subscriber2<T> extends Subscriber<T> {


    @Override
    public void onNext(T t) {
        //code为1表示未登录,清除登录状态
        if (t instanceof NewApiBaseEntity) {
            NewApiBaseEntity e = (NewApiBaseEntity) t;
            if (MyApp.hasLogin && e != null && e.code == 1) {
                CommonSubscriber.unlogin();
            }
        }
    }
}
