/*
 * Wraps a single JATimuDetail behind a getter and setter, and the value is null until it is set.
 */
package com.fenledex.jj.helper.httphelper.Subject.jiexianwer;

public class JAResult {
    private JATimuDetail timu_detail;

    public JATimuDetail getTimu_detail() {
        return timu_detail;
    }

    public void setTimu_detail(JATimuDetail timu_detail) {
        this.timu_detail = timu_detail;
    }

}
