/*
 * Callbacks for a list of friend entries: a loaded page with a refresh flag, load errors, deletion
 * outcome and opening an entry by position.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.NewFriendBean;

import java.util.List;

public interface MeAboutFragView {
    //填充数据
    void loadDataSuccess(List<NewFriendBean> resultBean, boolean refreshFlag);
    //加载数据失败
    void loadDataError(String err);
    //删除单个数据
    void deleteSuccess();
    //将用户id发送到朋友圈界面,查看他的相关信息
    void sentToTargetFriendCircleInfo(int pos);

    void toastAboudDelete(String err);
}
