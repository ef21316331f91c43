/*
 * Callbacks for another user's info screen: fill with OtherInfoSubject and follow state, open a
 * class circle, report follow changes.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.OtherInfoSubject;

public interface DetailInfoActView {
    void initViewWithData(OtherInfoSubject userData,boolean isConcern);
    void toTargetFriendCircle(int classId);
    void toastAddResult(String msg);
    void updataConcentText(boolean isConcent);
}
