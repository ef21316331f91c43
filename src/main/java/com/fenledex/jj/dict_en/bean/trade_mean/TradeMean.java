/*
 * One trade word with its meaning strings, rendered by TradeMeanAdapter.
 */
package com.fenledex.jj.dict_en.bean.trade_mean;

import java.util.List;

public class TradeMean {
    public String word_trade;
    public List<String> word_mean;
}
