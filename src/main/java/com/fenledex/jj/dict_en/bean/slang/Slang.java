/*
 * One slang entry with type, tokens and details, rendered by SlangAdapter.
 */
package com.fenledex.jj.dict_en.bean.slang;

import java.util.List;

public class Slang {
    public String type;
    public String tokens;
    public List<SlangDetail> list;
}
