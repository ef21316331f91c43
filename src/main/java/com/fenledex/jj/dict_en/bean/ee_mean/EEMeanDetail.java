/*
 * Pairs one word_mean with its list of example Sentence objects.
 */
package com.fenledex.jj.dict_en.bean.ee_mean;

import java.util.List;

public class EEMeanDetail {
    public String word_mean;
    public List<Sentence> sentences;
}
