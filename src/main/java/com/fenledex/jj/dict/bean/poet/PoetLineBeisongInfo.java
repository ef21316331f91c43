/*
 * Groups a list of TextInfo pieces with a source string and a current index.
 */
package com.fenledex.jj.dict.bean.poet;

import java.util.List;

public class PoetLineBeisongInfo {

    public List<TextInfo> textInfos;
    public String poetSource;
    public int currentIndex;
}
