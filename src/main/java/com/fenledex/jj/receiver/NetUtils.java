package com.fenledex.jj.receiver;

/**
 * The kind of network a connection change reports to a {@link NetChangeObserver}.
 */
public class NetUtils {

    public enum NetType {
        WIFI, MOBILE, NONE
    }
}
