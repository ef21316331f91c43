/*
 * Response holder pairing a list of AvailableUploadItem with a Contact.
 */
package com.fenledex.jj.bean.analysis;

import com.fenledex.jj.bean.bookdetail.Contact;

import java.util.List;

public class AvailableUploadItemResp {

    public List<AvailableUploadItem> list;
    public Contact contact;
}
