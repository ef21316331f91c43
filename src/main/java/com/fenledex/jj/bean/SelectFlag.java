package com.fenledex.jj.bean;

/**
 * Whether one photo of the photo browser is checked (ShowPhotoActModel/ShowPhotoActivity keep one
 * per photo).
 */
public class SelectFlag {
    private boolean flag;

    public SelectFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
