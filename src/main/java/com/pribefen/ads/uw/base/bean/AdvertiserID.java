/*
 * Integer codes that identify ad sources, used as keys when bidding handlers are registered and
 * looked up.
 */
package com.pribefen.ads.uw.base.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is dropped at compile time, and its int fields are
 * compile-time constants inlined where they are used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdvertiserID {

    /**
     * CUSTOM is a sentinel: BiddingManager.getAdvId replaces it with the annotation's custom()
     * value, so -1 itself is not used as a registry key there.
     */
    int CUSTOM = -1;
    int TT = 1;
    int GDT = 2;
    int KS = 3;
    int JZT = 4;
    int API = 5;
    int BD = 6;
    int Sigmob = 7;
    int TopOn = 9;
    int QTT = 10;
    int MTG = 11;
    int XM = 12;
    int HW = 13;
    int OPPO = 14;
    int ADHUB = 15;
    int MS = 16;
    int YM = 17;

    int CWDX = 18;
    int VIVO = 19;
    int ZY = 24;
    int TANX = 21;
    int FL = 22;
    int KD = 23;
    int HY = 27;
    int JG = 28;
    int WM = 26;
    int XF = 31;
    int TM = 25;
    int ADMORE = 29;
    int YT = 30;
    int LY = 32;
    int MY = 33;
    int LINKAD = 34;
    int TOBID = 35;

    int DM = 37;
    int UBIX = 36;
    int MG = 38;
    int QIYI = 39;
    int MENTA = 41;
    int QIMING = 40;
    int FW = 42;

    int HC = 43;
    int HX = 44;
    int FG = 45;
    int FS = 46;
    int SZYD = 47;

    int LM = 51;
    int ZC = 50;
    int ONEAD = 52;
    int ADPROF = 53;
    int LINGMO = 54;
    int RS = 55;
    int LTMB = 56;
    int HUYU = 57;
    int SAIDIAN = 58;
    int YINGSHI = 59;
    int JUTUI = 60;
    int BEIYE = 61;
    int FENGCHUAN = 62;
    int JSQ = 63;
    int HUANXIAO = 64;
    int MAGIC = 65;
    int KUAIYOU = 66;
    int TDYJ = 10009;
}
