/*
 * Pairs one word_mean with its list of cis strings.
 */
package com.fenledex.jj.dict_en.bean.antonym;

import java.util.List;

public class Mean {
    public String word_mean;
    public List<String> cis;
}
