/*
 * Process-wide singleton, created lazily with double-checked locking on a volatile field. It keeps
 * one adapter together with its bid price and its loss and winner codes until release is called.
 * Calling set again replaces the stored adapter without destroying the previous one.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.bidding.BiddingResult;

public class AdapterHolder {

    private static volatile AdapterHolder instance;
    private AdapterAPI adapter;
    private int price;
    private int lossCode;
    private int winnerCode;

    public static AdapterHolder getInstance() {
        if (instance == null) {
            synchronized (AdapterHolder.class) {
                if (instance == null) {
                    instance = new AdapterHolder();
                }
            }
        }
        return instance;
    }

    private AdapterHolder() {
    }

    public void set(AdapterAPI adapter, int price, int lossCode, int winnerCode) {
        this.adapter = adapter;
        this.price = price;
        this.lossCode = lossCode;
        this.winnerCode = winnerCode;
    }

    /**
     * With destroy true, a bidding-capable adapter is first told it lost, using the stored price
     * and codes, and is then destroyed. With destroy false, only the reference is dropped.
     */
    public void release(boolean destroy) {
        if (adapter != null) {
            if (destroy) {
                if (adapter instanceof BiddingResult) {
                    final BiddingResult br = (BiddingResult) adapter;
                    br.biddingResult(false, price, lossCode, winnerCode);
                }
                adapter.destroy();
            }
            adapter = null;
        }
    }

    public AdapterAPI getAdapter() {
        return adapter;
    }
}
