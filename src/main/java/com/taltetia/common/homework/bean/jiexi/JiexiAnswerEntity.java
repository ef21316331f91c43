/*
 * Wraps a list of image-and-page answer entries in one holder.
 */
package com.taltetia.common.homework.bean.jiexi;

import java.util.List;

public class JiexiAnswerEntity {
    public List<JiexiAnswer> answers;
}
