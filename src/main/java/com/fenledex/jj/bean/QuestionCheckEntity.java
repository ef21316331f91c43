/*
 * Pairs an image string with the Position regions marked on it.
 */
package com.fenledex.jj.bean;

import java.util.List;

public class QuestionCheckEntity {
    public String img;
    public List<Position> pos;
}
