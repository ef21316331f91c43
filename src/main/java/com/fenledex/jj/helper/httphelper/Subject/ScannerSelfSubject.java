/*
 * Holds three strings: award_yqm, yqm and erweima. toString quotes yqm and erweima but prints
 * award_yqm bare.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class ScannerSelfSubject {


    public String award_yqm;
    public String yqm;
    public String erweima;

    @Override
    public String toString() {
        return "ScannerSelfSubject{" +
                "award_yqm=" + award_yqm +
                ", yqm='" + yqm + '\'' +
                ", erweima='" + erweima + '\'' +
                '}';
    }
}
