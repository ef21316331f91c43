/*
 * Fetches the detail of one uploaded item for a view. It shows loading, converts both int
 * arguments to strings for the model, then reports success or failure before dismissing loading.
 * Results are dropped once the view is recycled.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadDetailBean;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.QiuzhuUploadedDetailModel;

public class QiuzhuUploadedDetailPresenter extends IQiuzhuUploadedDetailPresenter {

    private QiuzhuUploadedDetailModel mModel;

    public QiuzhuUploadedDetailPresenter() {
        mModel = new QiuzhuUploadedDetailModel();
    }

    @Override
    public void getUploadedDetail(int uploadedid, int type) {
        if (!isViewRecycled()) {
            mViewRef.get().showLoading();
        }
        // Integer.toString turns an id of 12 into "12" and a type of 0 into "0".
        mModel.getUplaodedDetail(Integer.toString(uploadedid), Integer.toString(type), new OnRequestListener<QiuzhuUploadDetailBean>() {
            @Override
            public void onSuccess(QiuzhuUploadDetailBean result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().getUploadedDetailSuccess(result);
                    mViewRef.get().dismissLoading();
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().getUploadedDetailFailure(errMsg);
                    mViewRef.get().dismissLoading();
                }
            }
        });
    }
}
