/*
 * Holds one titled group of per-subject homework entries as plain public fields.
 */
package com.fenledex.jj.remedial.bean;

import java.util.List;

public class DailyHomework {

    public String title;
    public List<SubjectHomeworkInfo> lists;
}
