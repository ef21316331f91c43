/*
 * Abstract presenter contract for IMyHomeworkView: posting a homework photo File for a user and
 * book, fetching a price, and fetching analysis by user and order.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.IMyHomeworkView;

import java.io.File;

public abstract class IMyHomeworkPresenter extends BasePresenter<IMyHomeworkView> {
    public abstract void postHomework(int userId, int bookId, File photo);

    public abstract void fetchCorrentPrice();

    public abstract void fetchHomeworkAnalysis(int userId, int orderId);
}
