/*
 * A presenter subclass of ITestPresenter that adds no members.
 */
package com.fenledex.jj.presener;

public class TestPresenter extends ITestPresenter{
}
