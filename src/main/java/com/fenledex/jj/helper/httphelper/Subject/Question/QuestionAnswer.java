package com.fenledex.jj.helper.httphelper.Subject.Question;

/**
 * A user's answer to a question.
 */
public class QuestionAnswer {
    public String username;
    public String content;
    public String created_at;

    public String getUsername() {
        return username;
    }

    public String getCreated_at() {
        return created_at;
    }
}
