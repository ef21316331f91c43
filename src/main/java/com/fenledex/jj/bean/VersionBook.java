package com.fenledex.jj.bean;

/**
 * A textbook version to choose from.
 */
public class VersionBook {
    public String name;
    public String cover;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
