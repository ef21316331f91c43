package com.fenledex.jj.util;

import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.utils.FriendHelperKt;

import kotlin.Unit;

/**
 * Java entry to the follow / unfollow requests and the friend QR code check of FriendHelper.kt.
 */
public class FriendHelperCompat {

    /** The uid in a friend QR code's content ("...uid=42..." gives 42), or -1 when there is none. */
    public static int isFriendQrCode(String content) {
        String uid = FriendHelperKt.isFriendQrCode(content);
        if (uid == null) {
            return -1;
        }
        try {
            return Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void addFriend(int uid, final OnRequestListener<Object> listener) {
        FriendHelperKt.addFriend(uid, () -> {
            listener.onSuccess(null);
            return Unit.INSTANCE;
        }, error -> {
            listener.onFailure(error);
            return Unit.INSTANCE;
        });
    }

    public static void deleteFriend(int uid, final OnRequestListener<Object> listener) {
        FriendHelperKt.deleteFriend(uid, () -> {
            listener.onSuccess(null);
            return Unit.INSTANCE;
        }, error -> {
            listener.onFailure(error);
            return Unit.INSTANCE;
        });
    }
}
