package com.fenledex.jj.dict_en.bean.phrase;

import java.util.List;

/**
 * Named by cizu_name, with its PhraseDetail list; jx may be null.
 */
public class Phrase {
    public String cizu_name;
    public List<PhraseDetail> jx;
}
