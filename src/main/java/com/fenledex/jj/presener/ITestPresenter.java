/*
 * Empty abstract presenter that only binds BasePresenter to ITestView, declaring no operations.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.view.ITestView;

public abstract class ITestPresenter extends BasePresenter<ITestView> {
}
