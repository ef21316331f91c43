/*
 * Has no constructor, so index starts at 0 and contact at null until assigned.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.bean.bookdetail.Contact;

public class ContactEvent {
    public int index;
    public Contact contact;
}
