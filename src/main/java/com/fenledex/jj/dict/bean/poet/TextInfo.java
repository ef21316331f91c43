/*
 * Holds one text piece with visibility flags, int colours for text and bottom line, and an index.
 */
package com.fenledex.jj.dict.bean.poet;

public class TextInfo {

    public String text;
    public boolean bottomLineVisible;
    public boolean textVisible;
    public int textColor;
    public int bottomLineColor;
    public int index;

}
