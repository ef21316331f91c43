/*
 * Holds string constants naming coordinate types and a public array of five ascending float
 * weights.
 */
package com.fenledex.jj.service;

public class Utils {

    /**
     * 百度坐标系
     */
    public static final String CoorType_BD09MC = "bd09";
    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09LL = "bd09ll";


    public static float[] EARTH_WEIGHT = {0.1f,0.2f,0.4f,0.6f,0.8f};



}
