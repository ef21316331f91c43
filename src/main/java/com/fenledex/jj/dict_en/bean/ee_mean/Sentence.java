/*
 * Wraps one sentence string for an EEMeanDetail's sentence list.
 */
package com.fenledex.jj.dict_en.bean.ee_mean;

public class Sentence {
    public String sentence;
}
