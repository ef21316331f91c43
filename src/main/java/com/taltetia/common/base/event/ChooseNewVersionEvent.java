/*
 * Event object carrying one SimpleVersionBook in a public mutable field.
 */
package com.taltetia.common.base.event;

import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;

public class ChooseNewVersionEvent {
    public SimpleVersionBook book;
}
