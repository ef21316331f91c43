/*
 * Response body holding one page of WordCard items in list.
 */
package com.fenledex.jj.wordcard.bean;

import java.util.List;

public class WordCardResp {

    public List<WordCard> list;
}
