/*
 * Returns a new empty list for any input and ignores both arguments.
 */
package com.fenledex.jj.remedial;

import java.util.ArrayList;
import java.util.List;

public class RemedialInfoHelper {
    public static List<Object> filterFinishedHomeworkBySubject(List<Object> finishedHomeworks,int subjectId){
        return new ArrayList<>();
    }
}
