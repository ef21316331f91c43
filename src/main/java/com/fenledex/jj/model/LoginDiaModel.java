package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.Subject.LoginUserSubject;
import com.taltetia.common.base.utils.Subscriber;

/**
 * Password login by phone number or user name; immFlag: whether the keyboard is up.
 */
public class LoginDiaModel {

    private boolean mImmFlag;

    public boolean isImmFlag() {
        return mImmFlag;
    }

    public void setImmFlag(boolean immFlag) {
        mImmFlag = immFlag;
    }

    public void checkLoginWithNum(String phone, String password, Subscriber<LoginUserSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getLoginByMobile(phone, password), callBack);
    }

    public void checkLoginWithUsename(String username, String password, Subscriber<LoginUserSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getLoginByUsername(username, password), callBack);
    }
}
