/*
 * Eight int fields: six award_ values plus credits and total_credits, each 0 when unset.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class MyTaskSubject {
    
    public int award_QZone;
    public int award_friend;
    public int award_max;
    public int award_pyq;
    public int award_qq;
    public int award_yqm;
    public int credits;
    public int total_credits;
}
