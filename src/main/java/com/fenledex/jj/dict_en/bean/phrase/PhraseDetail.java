package com.fenledex.jj.dict_en.bean.phrase;

import java.util.List;

/**
 * One explanation of a Phrase, with en and cn meanings and lj entries.
 */
public class PhraseDetail {
    public String jx_en_mean;
    public String jx_cn_mean;
    public List<Liju> lj;
}
