/*
 * Callbacks for a scoring screen: soft-keyboard control, finishing with work id, message and
 * score, and result toasts.
 */
package com.fenledex.jj.view;

public interface GivenScoreActView {
    void hideSoftInput();
    void showSoftInput();
    void finishGivenScore(int workid, String message,int score);
    void toastSucc();
    void toastFialUpload();
    void toastFailGiven();
}
