/*
 * Callback reporting whether a bid succeeded, with its prices and a result code.
 */
package com.pribefen.ads.uw.base.bidding;

public interface BiddingResult {
    void biddingResult(boolean isSuccess, int price, int bidPrice, int biddingResult);
}
