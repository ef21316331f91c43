package com.fenledex.jj.bean;

/**
 * hide_ad is 0, meaning ads are shown, whenever the response leaves the key out.
 */
public class ADStatusBean {
    /**
     * hide_ad : int 是否隐藏问答题的广告   1 是  0 否
     */

    public int hide_ad;
}
