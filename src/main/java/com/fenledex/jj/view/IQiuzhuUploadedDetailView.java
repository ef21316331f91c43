/*
 * Callbacks for showing one upload's detail: a success with the detail bean or a failure message,
 * plus loading toggles.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadDetailBean;

public interface IQiuzhuUploadedDetailView {

    void getUploadedDetailSuccess(QiuzhuUploadDetailBean uploadDetailBean);

    void getUploadedDetailFailure(String msg);

    void showLoading();

    void dismissLoading();

}
