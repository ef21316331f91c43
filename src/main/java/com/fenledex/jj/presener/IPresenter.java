/*
 * Generic contract for binding a presenter to a view of type V and releasing it.
 */
package com.fenledex.jj.presener;

public interface IPresenter<V> {

    void attachView(V view);

    void detachView();


}
