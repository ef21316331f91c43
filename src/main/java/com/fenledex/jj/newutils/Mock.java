/*
 * Builds an in-memory list of two fully filled Word entries for the handwriting feature, so its
 * screens can be shown without loading data; each call returns a new ArrayList holding new Word
 * objects.
 */
package com.fenledex.jj.newutils;

import com.fenledex.jj.handwritting.bean.Word;

import java.util.ArrayList;
import java.util.List;

public class Mock {
    /**
     * Order is fixed: the four-stroke entry comes first and the six-stroke entry second.
     */
    public static List<Word> createHandWrittingDatas(){
        List<Word> list = new ArrayList<>();

        Word word = new Word();
        word.bishun = 4;
        word.pinyin =  "tiān";
        word.gif =  "http://thumb.1010pic.com/dmt/hanzi/5929.gif";
        word.mean =  "天空：顶～立地。";
        word.mp3 =  "http://thumb.1010pic.com/dmt/audio/word/tiān.mp3";
        word.word =  "天";
        list.add(word);

        Word word2 =new Word();
        word2.bishun = 6;
        word2.pinyin =  "dì";
        word2.gif = "http://thumb.1010pic.com/dmt/hanzi/5730.gif";
        word2.mean =  "人类生长活动的所在";
        word2.mp3 =  "http://thumb.1010pic.com/dmt/audio/word/dì.mp3";
        word2.word =  "地";
        list.add(word2);

        return list;
    }
}
