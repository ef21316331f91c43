/*
 * Plain data holder for a login type string and a numeric send type.
 */
package com.fenledex.jj.base;

public class VercodeBean {
    public String login_type;

    public int send_type;
}
