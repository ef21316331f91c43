/*
 * Pairs a list of CorrectHomeworkSubject book entries with a now_url string.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class CorrectHomeworkCurrentSubject {
    
    

    public List<CorrectHomeworkSubject> book;
    public String now_url;
}
