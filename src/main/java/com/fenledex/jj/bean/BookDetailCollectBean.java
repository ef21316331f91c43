package com.fenledex.jj.bean;

import java.util.List;

/**
 * urls stays null when the response omits it.
 */
public class BookDetailCollectBean {

    /**
     * bookId : int
     * urls : List<String>
     */

    public int bookId;
    public List<String> urls;
}
