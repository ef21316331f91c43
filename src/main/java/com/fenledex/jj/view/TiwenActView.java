/*
 * Reports a save outcome: a StringEntity on success or an info text on failure.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.entity.StringEntity;

public interface TiwenActView {
    void saveSuccess(StringEntity subject);

    void saveError(String info);
}
