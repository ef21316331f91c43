/*
 * Holds an int suc and a msg string, with a toString that prints both for logging.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class VCodeSubject {
    public int suc;
    public String msg;

    @Override
    public String toString() {
        return "VCodeSubject{" +
                "suc=" + suc +
                ", msg='" + msg + '\'' +
                '}';
    }
}
