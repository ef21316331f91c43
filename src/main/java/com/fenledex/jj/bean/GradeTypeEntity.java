/*
 * Wraps a single grade type string set through the constructor.
 */
package com.fenledex.jj.bean;

public class GradeTypeEntity {

    public String mType;

    public GradeTypeEntity(String mType) {
        this.mType = mType;
    }
}
