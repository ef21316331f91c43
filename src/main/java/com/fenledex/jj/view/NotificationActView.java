/*
 * Callbacks for a notification list with an edit mode: binding data, toggling per-item and
 * select-all checkboxes, showing or hiding them, removing checked items or items by an id string,
 * and error messages.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.NotificationBean;

import java.util.List;

public interface NotificationActView {

    //绑实际数据到适配器
    void bindSAdatper(List<NotificationBean> snotificationBeans);
    //checkbox发生改变得时候(只有在编辑模式下才能发挥作用)
    void checkChanged(int pos);

    int getTrueIdWithRebackId(int rebackId);

    void removeCheckedList();

    void showCbFlag();

    void hideCbFlag();

    void setCbAllChecked();

    void toastNoChoice();

    void toastAboutDeleteNotification(String err);

    void removeItemByIds(String ids);
}
