/*
 * Search reply carrying a result list or, for one type value, the url, headers and id of a
 * follow-up fetch.
 */
package com.fenledex.jj.dict2.bean;

import java.util.List;
import java.util.Map;

public class SearchResp {
    public String id;
    public String type;
    public String url;
    public String method;
    public Map<String, String> header;
    public List<SearchResult> lists;
}
