/*
 * Marker with no fields; only its type carries any meaning.
 */
package com.fenledex.jj.event;

//书架点击登录后会逐层退出，到达Home之后，该事件会通知Home再跳转到登录页面
public class BookToHomeToLoginEvent {

    public BookToHomeToLoginEvent() {
    }
}
