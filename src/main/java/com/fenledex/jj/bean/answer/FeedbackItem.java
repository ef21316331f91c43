/*
 * An int id with a list of string items, with no behaviour.
 */
package com.fenledex.jj.bean.answer;

import java.util.List;

public class FeedbackItem {
    public int id;
    public List<String> items;
}
