package com.fenledex.jj.helper.httphelper.Subject.gendu;

import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduSection;
import java.util.List;

/**
 * A unit of a read-after book and its sections.
 */
public class GenduChapter {
    public int unitid;
    public String unitname;
    public List<GenduSection> sections;

    public int getUnitid() {
        return unitid;
    }

    public String getUnitname() {
        return unitname;
    }

    public List<GenduSection> getSections() {
        return sections;
    }
}
