/*
 * Edition choice with a type code, display name and checked flag that starts false.
 */
package com.fenledex.jj.bean;

public class BookEditionInfo {
    public int mEditionType;

    public boolean mCheckedStatus = false;

    public String mEditionName;

    public BookEditionInfo(int mEditionType, String mEditionName) {
        this.mEditionType = mEditionType;
        this.mEditionName = mEditionName;
    }

}
