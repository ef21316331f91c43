/*
 * Callbacks delivering a QdLogResult with a flag on success, or an error message.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.entity.qd.QdLogResult;

public interface QdLogActView {

    //成功
    void success(QdLogResult qdLogResult, boolean flag);

    //错误
    void error(String err);

}
