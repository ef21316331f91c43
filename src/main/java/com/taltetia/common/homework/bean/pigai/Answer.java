/*
 * Holds one graded answer: its box, text and image, server comments, locally kept message records
 * and an in-memory bitmap. The server status and the locally set newStatus combine in
 * getMixedStatus, where any local verdict overrides the server one.
 */
package com.taltetia.common.homework.bean.pigai;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Answer {
    public String aid;
    // 批改状态 0未知,1正确,2错误
    public int status;
    // 我的判定状态 0未出问题没有判定, 1正确, 2错误
    public int newStatus = 0;
    public String answer;
    public String img;
    public float x;
    public float y;
    public float w;
    public float h;
    @SerializedName("comment")
    public List<Comment> comments;
    @Expose
    public List<MessageRecord> messageRecords = new ArrayList<>();
    @Expose
    public transient Bitmap imgBitmap;

    /**
     * Example: status 2 with newStatus 0 gives 2; after answerIsRight sets newStatus to 1, the
     * result is 1.
     */
    public int getMixedStatus() {
        return newStatus == 0 ? status : newStatus;
    }

    public void answerIsRight() {
        // 我认为他是对的
        newStatus = 1;
    }

    public void answerIsWrong() {
        // 我认为他是错的
        newStatus = 2;
    }
}
