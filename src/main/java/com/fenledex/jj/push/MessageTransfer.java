/*
 * A push manager whose register, alias and unregister hooks do nothing, and whose parsing defers
 * to the generic JSON decoder in PushManager. Its one instance is created lazily under a class
 * lock.
 */
package com.fenledex.jj.push;

import android.content.Context;

public class MessageTransfer  extends PushManager{

    private static volatile MessageTransfer sInstance;
    private MessageTransfer(){}

    @Override
    public void register(Context ctx) {

    }

    @Override
    public void setAlias(Context ctx,String alias) {

    }

    @Override
    public void unRegister(Context ctx) {

    }


    @Override
    public MessageInfo parseMessage(Context ctx, String message){
        // Returns null for an empty or unreadable payload, so callers must check before handling.
        return parseMessageGeneric(ctx,message);
    }

    public static MessageTransfer getInstance(){
        if (sInstance == null) {
            synchronized (MessageTransfer.class) {
                if (sInstance == null) {
                    sInstance = new MessageTransfer();
                }
            }
        }
        return sInstance;
    }

}
