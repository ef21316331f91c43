package com.fenledex.jj.util;

import com.taltetia.common.parent.utils.UserManager;

/**
 * The avatar address of the logged-in user (by user id, as other users' avatars are).
 */
public class AvatorGenerator {

    private static final AvatorGenerator INSTANCE = new AvatorGenerator();

    public static AvatorGenerator getInstance() {
        return INSTANCE;
    }

    public String getAvatorUrl() {
        return Util.createUserIconPath(UserManager.getInstance().getUid());
    }
}
