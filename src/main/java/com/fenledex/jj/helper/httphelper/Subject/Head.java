/*
 * Holds an image URL string and an int suc.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class Head {
    
    
    public String imgurl;
    public int    suc;
}
