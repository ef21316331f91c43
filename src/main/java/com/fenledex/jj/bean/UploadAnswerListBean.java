/*
 * Pairs a list of UploadAnswer entries with an integer award total; nothing here computes the
 * total from the list.
 */
package com.fenledex.jj.bean;

import java.util.List;

@SuppressWarnings("ALL")
public class UploadAnswerListBean {

    public List<UploadAnswer> books;

    public int award_total;

}
