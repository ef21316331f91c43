package com.fenledex.jj.helper.httphelper.Subject.gendu;

/**
 * A section of a read-after unit.
 */
public class GenduSection {
    public int sectionid;
    public String title;

    public int getSectionid() {
        return sectionid;
    }

    public String getTitle() {
        return title;
    }
}
