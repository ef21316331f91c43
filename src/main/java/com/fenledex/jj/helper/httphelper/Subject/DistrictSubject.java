/*
 * Serializable id and name pair, reused by the District and School lists.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.io.Serializable;

public class DistrictSubject implements Serializable {

    public int id;
    public String name;
}
