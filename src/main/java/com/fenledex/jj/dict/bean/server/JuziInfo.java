/*
 * An id and name pair; toString prints both inside single quotes.
 */
package com.fenledex.jj.dict.bean.server;

public class JuziInfo {
    public String id;
    public String name;

    @Override
    public String toString() {
        return "JuziInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
