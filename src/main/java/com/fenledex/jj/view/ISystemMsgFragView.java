/*
 * Fetch result callbacks; success delivers an untyped Object that implementers must cast.
 */
package com.fenledex.jj.view;

public interface ISystemMsgFragView {

    void fetchSuccess(Object minTime,boolean flag);

    void fetchError(String msg,boolean flag);

    void showNoticeMessage(String msg);


}
