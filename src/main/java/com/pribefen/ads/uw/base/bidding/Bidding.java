package com.pribefen.ads.uw.base.bidding;

/**
 * 竞价请求接口
 **/
public interface Bidding {
}
