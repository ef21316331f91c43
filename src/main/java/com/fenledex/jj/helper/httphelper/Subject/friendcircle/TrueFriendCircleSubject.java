/*
 * Wraps a page int with a list of FriendCircleSubject entries that is converted through the
 * factory named in @JsonAdapter.
 */
package com.fenledex.jj.helper.httphelper.Subject.friendcircle;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

/**
 * 圈子集合
 */

public class TrueFriendCircleSubject {
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<FriendCircleSubject> zy;
    public int page;
}
