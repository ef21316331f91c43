/*
 * Holds grade, school, user name, head image URL, an int has_concern and a pic_to_show string list
 * read through ListTypeAdapterFactory.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class OtherInfoSubject {

    public String grade;
    public int    has_concern;
    public String headimgurl;
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<String> pic_to_show;
    public String school;
    public String username;
}
