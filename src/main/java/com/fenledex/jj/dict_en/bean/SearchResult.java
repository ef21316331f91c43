/*
 * Holds one search response as Gson-mapped fields: translation metadata, pronunciation and audio
 * strings, and lists of meaning, phrase, slang, synonym, antonym, exchange and word-list beans.
 * Any field missing from the JSON stays null.
 */
package com.fenledex.jj.dict_en.bean;

import com.google.gson.annotations.SerializedName;
import com.fenledex.jj.dict_en.bean.antonym.Antonym;
import com.fenledex.jj.dict_en.bean.base_mean.BaseMean;
import com.fenledex.jj.dict_en.bean.ee_mean.EEMean;
import com.fenledex.jj.dict_en.bean.exchange.Exchange;
import com.fenledex.jj.dict_en.bean.phrase.Phrase;
import com.fenledex.jj.dict_en.bean.slang.Slang;
import com.fenledex.jj.dict_en.bean.trade_mean.TradeMean;

import java.util.List;
import java.util.Map;

public class SearchResult {
    public Map<String, String> header;

    public String type;
    public String from;
    public String to;
    public String translate_result;

    public List<BaseMean> base_means;
    public String ph_am;
    public String ph_en;
    public String ph_am_mp3;
    public String ph_en_mp3;
    public String ph_tts_mp3;
    public String mp3;

    public List<EEMean> ee_mean;

    public List<TradeMean> trade_means;
    public List<Phrase> phrase;
    public List<Slang> slang;
    /**
     * Synonyms and antonyms share the Antonym type.
     */
    public List<Antonym> synonym;
    public List<Antonym> antonym;
    public List<Exchange> exchange;
    public List<CetFour> cetFour;
    public List<CetFour> cetSix;
    public List<CetFour> gaokao;
    public List<CetFour> kaoyan;
    /**
     * The JSON key "new" is a Java keyword, so it is mapped onto the field practical.
     */
    @SerializedName("new")
    public List<CetFour> practical;

    public String method;
    public String url;
}
