/*
 * Holds a zy list of FriendCircleSubject entries, read through ListTypeAdapterFactory, plus the
 * same page and me_status ints that NewZyq carries.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCircleSubject;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class NewFriendCircle {

    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<FriendCircleSubject> zy;
    public int                       page;
    public int                       me_status;
}
