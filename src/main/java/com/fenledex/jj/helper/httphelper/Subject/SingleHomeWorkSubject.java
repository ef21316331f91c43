/*
 * Holds the content, comments, like data and collect data of one homework item. Only the comment
 * and like_show lists go through ListTypeAdapterFactory; the other lists use Gson's default list
 * handling.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class SingleHomeWorkSubject {
    public List<SingHomeWorkContentSubject> content;
    public String collect_names;
    public int has_collect;
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<SingleHomeWorkCommentSubject> comment;
    public int comment_count;
    public List<SingHomeWorkUsenameSubject> collect_show;
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<SingHomeWorkScoreSubject> like_show;
    /**
     * like_count and collect_count share the same element type.
     */
    public List<SingHomeWorkNumSubject> like_count;
    public List<SingHomeWorkNumSubject> collect_count;
    public String like_score;
    public String like_names;

}
