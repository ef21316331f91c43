/*
 * Holds a chosen version, volume and grade entry; valid() is true only when all three are set.
 */
package com.fenledex.jj.other.arithmetic2.bean;

public class BookInfo {
    public KousuanInfoEntity version;
    public KousuanInfoEntity volume;
    public KousuanInfoEntity grade;

    public boolean valid() {
        return version != null && volume != null && grade != null;
    }
}
