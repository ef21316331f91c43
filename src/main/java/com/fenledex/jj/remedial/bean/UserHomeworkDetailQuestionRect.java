/*
 * Region given as nested float lists of points, keyed by a string timuid.
 */
package com.fenledex.jj.remedial.bean;

import java.util.List;

public class UserHomeworkDetailQuestionRect {

    public String timuid;
    public List<List<Float>> points;
}
