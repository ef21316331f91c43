package com.fenledex.jj.dict_en.bean.phrase;

import java.util.List;

/**
 * One Jx of a Phrase, with en and cn meanings and lj entries.
 */
public class Jx {
    public String jx_en_mean;
    public String jx_cn_mean;
    public List<Liju> lj;
}
