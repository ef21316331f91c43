/*
 * Download outcome: a File on success, no details on failure.
 */
package com.fenledex.jj.interf;

import java.io.File;

public interface OnDownloadListener {
    void onSuccess(File file);

    void onFail();
}
