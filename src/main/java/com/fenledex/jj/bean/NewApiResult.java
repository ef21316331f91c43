/*
 * Wraps a single integer uid, which toString prints in braces.
 */
package com.fenledex.jj.bean;

public class NewApiResult {
    public int uid;

    @Override
    public String toString() {
        return "NewApiResult{" +
                "uid=" + uid +
                '}';
    }
}
