package com.fenledex.jj.helper.httphelper.Subject.gendu;

/**
 * A section of a read-after unit.
 */
public class GenduSection {
    public String sectionid;
    public String title;

    public String getSectionid() {
        return sectionid;
    }

    public String getTitle() {
        return title;
    }
}
