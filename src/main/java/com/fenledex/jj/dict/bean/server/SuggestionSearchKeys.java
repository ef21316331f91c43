/*
 * Wraps a single list of suggested search key strings.
 */
package com.fenledex.jj.dict.bean.server;

import java.util.List;

public class SuggestionSearchKeys {
    public List<String> lists;
}
