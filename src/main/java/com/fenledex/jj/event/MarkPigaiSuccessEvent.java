/*
 * Field-less marker; nothing is stored when it is constructed.
 */
package com.fenledex.jj.event;

public class MarkPigaiSuccessEvent {

    public MarkPigaiSuccessEvent() {

    }
}
