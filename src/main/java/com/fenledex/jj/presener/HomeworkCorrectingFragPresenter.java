/*
 * Fetches homework for correcting, by a numeric book id or by a string onlyid, through this
 * presenter's own HomeworkCorrectingModel, and forwards the list to the view. Both overloads use
 * identical callbacks: success passes the list with true, and failure passes null with false and
 * the error text.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.bean.HomeworkCorrectingBean;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.HomeworkCorrectingModel;

import java.util.List;

public class HomeworkCorrectingFragPresenter extends IHomeworkCorrectingFragPresenter {
    /**
     * Created in the constructor, so each presenter instance has its own model.
     */
    private HomeworkCorrectingModel mModel;

    public HomeworkCorrectingFragPresenter() {
        mModel = new HomeworkCorrectingModel();
    }

    @Override
    public void fetchHomeworks(int bookid, boolean isRefresh) {
        mModel.fetchHomework(bookid, isRefresh, new OnRequestListener<List<HomeworkCorrectingBean>>() {
            @Override
            public void onSuccess(List<HomeworkCorrectingBean> result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchHomeworkResult(isRefresh,result,true,null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchHomeworkResult(isRefresh,null,false,errMsg);
                }
            }
        });
    }

    @Override
    public void fetchHomeworks(String onlyid, boolean isRefresh) {
        mModel.fetchHomework(onlyid, isRefresh, new OnRequestListener<List<HomeworkCorrectingBean>>() {
            @Override
            public void onSuccess(List<HomeworkCorrectingBean> result, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchHomeworkResult(isRefresh,result,true,null);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                if (!isViewRecycled()) {
                    mViewRef.get().fetchHomeworkResult(isRefresh,null,false,errMsg);
                }
            }
        });
    }
}
