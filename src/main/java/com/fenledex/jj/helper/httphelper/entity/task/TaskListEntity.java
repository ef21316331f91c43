/*
 * Holds one boolean per task, and each is false until set. Every getter and setter is named after
 * its underscored field, so sign_in is read with isSign_in and written with setSign_in; renaming a
 * field without its pair breaks the match between them.
 */
package com.fenledex.jj.helper.httphelper.entity.task;

public class TaskListEntity {
    private boolean positive_comment;

    private boolean share;

    private boolean sign_in;

    private boolean complete_info;

    private boolean complete_book_list;

    public boolean isPositive_comment() {
        return positive_comment;
    }

    public void setPositive_comment(boolean positive_comment) {
        this.positive_comment = positive_comment;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isSign_in() {
        return sign_in;
    }

    public void setSign_in(boolean sign_in) {
        this.sign_in = sign_in;
    }

    public boolean isComplete_info() {
        return complete_info;
    }

    public void setComplete_info(boolean complete_info) {
        this.complete_info = complete_info;
    }

    public boolean isComplete_book_list() {
        return complete_book_list;
    }

    public void setComplete_book_list(boolean complete_book_list) {
        this.complete_book_list = complete_book_list;
    }
}
