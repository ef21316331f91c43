/*
 * Contact pair of a QQ number and a note.
 */
package com.fenledex.jj.bean;

public class ContactInfo {
    
    public String qq;
    
    public String note;//备注
    
}
