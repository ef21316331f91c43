/*
 * A words search hit with a name, a sid and a separate realSid.
 */
package com.fenledex.jj.dict.bean.resp;

public class SearchResultForWords {
    public String name;
    public String realSid;
    public String sid;
}
