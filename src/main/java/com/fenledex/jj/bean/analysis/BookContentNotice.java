/*
 * Holds a notice's version, title and two text strings; toString prints all four fields.
 */
package com.fenledex.jj.bean.analysis;

public class BookContentNotice {

    public int ver;

    public String title;

    public String text1;
    public String text2;

    @Override
    public String toString() {
        // A null string field prints as 'null' inside the quotes, because string concatenation
        // turns null into that text.
        return "BookContentNotice{" +
                "ver=" + ver +
                ", title='" + title + '\'' +
                ", text1='" + text1 + '\'' +
                ", text2='" + text2 + '\'' +
                '}';
    }
}
