/*
 * Gson maps the JSON key "name" into chapter_name and "right_num" into right; every other field
 * binds by its own name.
 */
package com.fenledex.jj.other.arithmetic2.bean;

import com.google.gson.annotations.SerializedName;

public class KousuanExerciseRecord {

    public long addtime;
    public String id;
    @SerializedName("name")
    public String chapter_name;
    public int total;//总题目数
    @SerializedName("right_num")
    public int right;//做对的题目数
    public int usetime;//s
    public String chapter_id;

    public String img;
}
