package com.fenledex.jj.util;

import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.utils.FriendHelperKt;

import kotlin.Unit;

/**
 * Java entry to the friend helpers of com.taltetia.kt.utils.FriendHelper (follow/unfollow a user,
 * read the uid of a friend QR code), with the listener the Java screens use.
 */
public class FriendHelperCompat {

    public static void addFriend(int uid, final OnRequestListener<Object> listener) {
        FriendHelperKt.addFriend(uid, () -> {
            listener.onSuccess(null);
            return Unit.INSTANCE;
        }, msg -> {
            listener.onFailure(msg);
            return Unit.INSTANCE;
        });
    }

    public static void deleteFriend(int uid, final OnRequestListener<Object> listener) {
        FriendHelperKt.deleteFriend(uid, () -> {
            listener.onSuccess(null);
            return Unit.INSTANCE;
        }, msg -> {
            listener.onFailure(msg);
            return Unit.INSTANCE;
        });
    }

    /**
     * The uid a friend QR code carries, 0 when the text is not one.
     */
    public static int isFriendQrCode(String text) {
        String uid = text == null ? null : FriendHelperKt.isFriendQrCode(text);
        if (uid == null) {
            return 0;
        }
        try {
            return Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
