/*
 * A search hit that carries only a type string and a name.
 */
package com.fenledex.jj.dict.bean.resp;

public class SearchResultForUnknown {
    public String type;
    public String name;
}
