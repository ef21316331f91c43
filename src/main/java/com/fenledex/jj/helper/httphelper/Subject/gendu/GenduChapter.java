package com.fenledex.jj.helper.httphelper.Subject.gendu;

import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduSection;
import java.util.List;

/**
 * A unit of a read-after book and its sections.
 */
public class GenduChapter {
    public String unitid;
    public String unitname;
    public List<GenduSection> sections;

    public String getUnitid() {
        return unitid;
    }

    public String getUnitname() {
        return unitname;
    }

    public List<GenduSection> getSections() {
        return sections;
    }
}
