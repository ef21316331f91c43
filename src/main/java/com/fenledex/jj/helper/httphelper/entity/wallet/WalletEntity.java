/*
 * Keeps both balance values as strings, not numbers. toString quotes each one, so a wallet with
 * qingdou "5" and jindou "2" prints WalletEntity{qingdou='5', jindou='2'}, and an unset field
 * prints as 'null'.
 */
package com.fenledex.jj.helper.httphelper.entity.wallet;

/*
获取钱包信息的Entity类
 */
public class WalletEntity {
    private String qingdou;
    private String jindou;

    public String getQingdou() {
        return qingdou;
    }

    public void setQingdou(String qingdou) {
        this.qingdou = qingdou;
    }

    public String getJindou() {
        return jindou;
    }

    public void setJindou(String jindou) {
        this.jindou = jindou;
    }

    @Override
    public String toString() {
        return "WalletEntity{" +
                "qingdou='" + qingdou + '\'' +
                ", jindou='" + jindou + '\'' +
                '}';
    }
}
