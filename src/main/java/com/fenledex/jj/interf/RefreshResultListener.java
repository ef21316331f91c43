/*
 * Outcome callback: onSuccess carries no data, onFailure carries an error string.
 */
package com.fenledex.jj.interf;

public interface RefreshResultListener {
    void onSuccess();
    void onFailure(String error);
}
