/*
 * Holds three strings, set once at construction from the last three of the constructor's six
 * arguments.
 */
package com.pribefen.android.adx.components.model;

public final class AdxStringTriple {
    public final String first;
    public final String second;
    public final String third;

    public AdxStringTriple(String str, String str2, String str3, String str4, String str5, String str6) {
        this.first = str4;
        this.second = str5;
        this.third = str6;
    }
}
