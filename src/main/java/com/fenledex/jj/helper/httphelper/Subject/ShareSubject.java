/*
 * Holds a single int award_num, which is 0 unless set.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class ShareSubject {
    
    

    public int award_num;
}
