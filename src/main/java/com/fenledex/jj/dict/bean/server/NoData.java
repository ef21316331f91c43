/*
 * Holds an id, a url, a type, a method and a header map for one entry.
 */
package com.fenledex.jj.dict.bean.server;

import java.util.Map;

public class NoData {
    public int id;
    public String url;
    public String type;
    public String method;
    public Map<String, String> header;
}
