/*
 * Holds a num list and a detail list. Only detail goes through ListTypeAdapterFactory, while num
 * carries no adapter annotation.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class FriendInfoSubject {
    
    public List<TrueFriendInfoNumSubject> num;
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<TrueFriendInfoSubject> detail;
}
