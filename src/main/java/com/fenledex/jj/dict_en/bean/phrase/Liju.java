package com.fenledex.jj.dict_en.bean.phrase;

/**
 * A single lj entry of a PhraseDetail, holding the lj_ls and lj_ly strings.
 */
public class Liju {
    public String lj_ls;
    public String lj_ly;
}
