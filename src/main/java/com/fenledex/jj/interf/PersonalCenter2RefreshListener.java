/*
 * A single callback, startRefresh, that receives a PersonalCenter2RefreshResult.
 */
package com.fenledex.jj.interf;

public interface PersonalCenter2RefreshListener {
    void startRefresh(PersonalCenter2RefreshResult result);
}
