/*
 * Holds a max page count and a list of integers named jiexi; no logic.
 */
package com.fenledex.jj.bean.analysis;

import java.util.List;

@SuppressWarnings("ALL")
public class AnalysedPageInfo {

    public int max_page;

    public List<Integer> jiexi;
}
