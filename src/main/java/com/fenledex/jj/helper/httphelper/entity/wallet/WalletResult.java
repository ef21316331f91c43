/*
 * Wraps one WalletEntity. toString nests that entity's own text, giving
 * WalletResult{result=WalletEntity{...}}, or result=null when nothing is set.
 */
package com.fenledex.jj.helper.httphelper.entity.wallet;

public class WalletResult {
    private WalletEntity result;

    public WalletEntity getResult() {
        return result;
    }

    public void setResult(WalletEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "WalletResult{" +
                "result=" + result +
                '}';
    }
}
