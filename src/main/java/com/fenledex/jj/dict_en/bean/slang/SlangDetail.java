/*
 * One slang explanation with examples, of which SlangDetailAdapter shows the first.
 */
package com.fenledex.jj.dict_en.bean.slang;

import java.util.List;

public class SlangDetail {
    public String explanation;
    public List<ExampleSentence> example;
}
