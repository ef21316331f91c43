/*
 * Carries one int id, assigned by the single constructor.
 */
package com.fenledex.jj.event;

public class NotifyFriendCircleCollectUpdataEvent {

    public  NotifyFriendCircleCollectUpdataEvent(int id){
        this.id=id;
    }
    public int id;
}
