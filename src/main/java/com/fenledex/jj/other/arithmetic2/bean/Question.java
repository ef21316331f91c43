/*
 * A question with its stored answer and the user's answer; right() needs a non-empty user answer
 * that matches exactly.
 */
package com.fenledex.jj.other.arithmetic2.bean;

import android.text.TextUtils;

public class Question {
    public String id;
    public String content;
    public String answer;
    public String userAnswer;

    public boolean right() {
        return !TextUtils.isEmpty(userAnswer) && TextUtils.equals(userAnswer, answer);
    }
}
