/*
 * Field-less marker; no data travels with it, only the type.
 */
package com.fenledex.jj.event;

//通知更新listview
public class BookUpdateEvent {

    public BookUpdateEvent(){

    }
}
