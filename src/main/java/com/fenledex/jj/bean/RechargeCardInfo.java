/*
 * Holds one card entry's image, URL, name, description text and id. Gson fills the image, name and
 * description from the JSON keys "logo", "title" and "des". Without an annotation, mCardId and url
 * are matched by their own field names.
 */
package com.fenledex.jj.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 神州付充值卡详情bean
 */
public class RechargeCardInfo {

    @SerializedName("logo")
    public String mCardImage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String url;

    @SerializedName("title")
    public String mCardName;
    /**
     * The value comes from the "des" key, whatever the field and accessor names suggest.
     */
    @SerializedName("des")
    public String mCardPassword;

    public RechargeCardInfo() {
    }

    public String getCardImage() {
        return mCardImage;
    }

    public void setCardImage(String cardImage) {
        mCardImage = cardImage;
    }

    public String getCardName() {
        return mCardName;
    }

    public void setCardName(String cardName) {
        mCardName = cardName;
    }


    public String getCardPassword() {
        return mCardPassword;
    }

    public void setCardPassword(String cardPassword) {
        mCardPassword = cardPassword;
    }

    /**
     * 充值卡的信息在服务器中的ID
     */
    public String mCardId;

}
