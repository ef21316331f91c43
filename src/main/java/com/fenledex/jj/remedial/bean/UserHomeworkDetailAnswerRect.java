/*
 * Region given as nested float lists of points, with an int correct value.
 */
package com.fenledex.jj.remedial.bean;

import java.util.List;

public class UserHomeworkDetailAnswerRect {

    public int correct;
    public List<List<Float>> points;
}
