/*
 * Page numbers and int flags; here hide_pages is one String, not a list.
 */
package com.fenledex.jj.bean.answer;

public class BasicAnalysisInfo {
    public String hide_pages;
    public int uitype;
    public int pop_reward;
    public int feedback_num;
    public int max_page;
    public int to_page;



}
