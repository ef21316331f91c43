/*
 * Callbacks through which a screen receives a book's details, a pageable upload list, uploaded
 * content and answer lists, and loading and empty-state toggles; each load has a success method
 * and a failure method that carries a message.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.qiuzhudetail.QiuzhuBookDetail;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadBean;

import java.util.List;

public interface IQiuzhuDetailView {

    void getQiuzhuBookInfoSuccess(QiuzhuBookDetail qiuzhuBookDetail);

    void getQiuzhuBookInfoFailure(String msg);

    void getQiuzhuUploadListSuccess(List<QiuzhuUploadBean> uploadBeen, boolean isRefresh);

    void getQiuzhuUploadListFailure(String msg, boolean isRefresh);


    void getUploadedContentSuccess(List<String> moduleBeen);

    void getUploadedContentFailure(String msg);

    void getUploadedAnswerSuccess(List<String> moduleBeen);

    void getUploadedAnswerFailure(String msg);

    void showLoading();

    void dismissLoading();

    void showEmptyView();

    void hideEmptyView();
}
