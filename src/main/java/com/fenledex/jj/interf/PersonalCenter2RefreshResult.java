/*
 * Refresh outcome: onSuccess carries no data, onError carries a message.
 */
package com.fenledex.jj.interf;

public interface PersonalCenter2RefreshResult {
    void onSuccess();
    void onError(String msg);
}
