/*
 * Mutable pair of UploadedUserInfo and a string map; with no constructor, both start as null.
 */
package com.fenledex.jj.event;

import com.fenledex.jj.bean.other_homework.UploadedUserInfo;

import java.util.Map;

public class OnUserChangedEvent {
    public UploadedUserInfo newUserInfo;
    public Map<String, String> newPageStatus;
}
