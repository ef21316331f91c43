/*
 * Switches among the analysis, needs-correcting and upload layouts, plus loading toggles.
 */
package com.fenledex.jj.view;

public interface IMyHomeworkView {
    void showAnalysisLayout();
    void showNeedCorrentLayout();
    void showUploadLayout();

    void showLoading();
    void dismissLoading();
}
