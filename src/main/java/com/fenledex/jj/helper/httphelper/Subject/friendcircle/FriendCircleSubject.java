/*
 * Holds one circle entry as public fields that are filled and read directly. It includes counts
 * for comments, likes and collections, and a nested list of FriendCommentSubject entries.
 */
package com.fenledex.jj.helper.httphelper.Subject.friendcircle;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

/**
 * 圈子
 */

public class FriendCircleSubject {
    public String add_time;
    public String book_name;
    public int    bookid;
    public String bookname;
    public String chapter_name;
    public int    chapterid;
    public String descript;
    public int    h_type;
    /**
     * has_collect, has_like and is_me are ints, not booleans, so any value other than 0 or 1
     * passes through unchanged.
     */
    public int    has_collect;
    public int    has_like;
    public int    id;
    public int    is_me;
    public String like_names;
    public String like_score;
    public int    like_num;
    public String pic;
    public int    ubookid;
    public int    uid;
    public String username;
    public int comment_count;//评论总数
    public int like_count;//点赞总数
    public int collect_count;//收藏总数
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<FriendCommentSubject> comment_detail;
}
