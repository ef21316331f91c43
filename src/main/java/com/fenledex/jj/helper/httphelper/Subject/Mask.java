/*
 * Holds user fields: credits, email, grade and school ids, school name, head image URL, uid and
 * user name.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class Mask {
    
    
    

    public int    credits;
    public String email;
    public int    gradeid;
    public String headimgurl;
    public String school_name;
    public int    schoolid;
    public int    uid;
    public String username;
}
