package com.fenledex.jj.util;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.entity.BaseEntity;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntityGhost;

/**
 * The common handling that every answer of the server goes through after its caller has used
 * it: an answer saying "not logged in" (code 1) while the app thinks it is logged in ends the
 * session (CommonSubscriber.unlogin: cookies and user cleared, login screen). Other answers,
 * and objects that are no answer envelope, are left alone.
 */
public class CommonResponseHandler {

    public static final int CODE_UNLOGIN = 1;

    private static final CommonResponseHandler INSTANCE = new CommonResponseHandler();

    private CommonResponseHandler() {
    }

    public static CommonResponseHandler getInstance() {
        return INSTANCE;
    }

    public void handleTask(Object response) {
        int code;
        if (response instanceof BaseEntity) {
            code = ((BaseEntity) response).code;
        } else if (response instanceof NewApiBaseEntityGhost) {
            code = ((NewApiBaseEntityGhost) response).code;
        } else {
            return;
        }
        if (code == CODE_UNLOGIN && MyApp.hasLogin) {
            CommonSubscriber.unlogin();
        }
    }
}
