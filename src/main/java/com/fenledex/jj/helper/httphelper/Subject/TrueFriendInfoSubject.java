/*
 * Plain holder for a user id, a has_concern flag, and name, school, grade and headimgurl strings.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class TrueFriendInfoSubject {
    public int fuid;
    public int has_concern;
    public String fusername;
    public String school;
    public String grade;
    public String headimgurl;
}
