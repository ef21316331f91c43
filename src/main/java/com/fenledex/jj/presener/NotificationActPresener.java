/*
 * Mediates between a notification screen and its model: it fetches notifications, wraps each one
 * in a bean and hands the list to the view for binding. Deletion runs two ways. A user-chosen list
 * is joined into a comma-separated id string, or a single id resolved by the view is sent alone.
 * Both go through doWithIds, which calls the model and, on status 1, tells the view to remove
 * either the checked rows or the rows matching the ids. Checkbox visibility and select-all state
 * are passed straight to the view.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.adapter.SlideAdapter;
import com.fenledex.jj.bean.NotificationBean;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.NotificationActModel;
import com.fenledex.jj.view.NotificationActView;

import java.util.ArrayList;
import java.util.List;

public class NotificationActPresener {


    private NotificationActView nav;
    private NotificationActModel nam;
    private SlideAdapter sa;

    public NotificationActPresener(NotificationActView nav) {
        this.nav = nav;
        nam = new NotificationActModel();
    }

    public void getDataFromNet() {

        nam.getDataFromNet(new HttpCallBack<List<NotificationSubject>>(new HttpLisenter<List<NotificationSubject>>() {
            @Override
            public void beforeRequest() {


            }

            @Override
            public void onNext(List<NotificationSubject> notificationSubjects) {
                // A null list binds nothing, and errors are ignored because onError is empty, so
                // the view keeps whatever it already shows.
                if(notificationSubjects!=null)
                {
                List<NotificationBean> notificationBeanList= switchSubjectToBean(notificationSubjects);
                nav.bindSAdatper(notificationBeanList);
                }
            }

            @Override
            public void onError(String exception) {

            }

            @Override
            public void onComplete() {

            }
        }));


    }

    private List<NotificationBean> switchSubjectToBean(List<NotificationSubject> notificationSub ) {
        List<NotificationBean> notificationBeens = new ArrayList<>();
        for(NotificationSubject notificationSubject:notificationSub){
            // Every wrapped subject gets false as the bean's second constructor value.
            notificationBeens.add(new NotificationBean(notificationSubject, false));
        }
        return notificationBeens;
    }


    public void allClicked() {
        nav.setCbAllChecked();
    }

    public void sureToDelete(List<NotificationBean> notificationBeenList) {
        // A null or empty selection shows a toast instead of sending a request.
        if(notificationBeenList!=null&&notificationBeenList.size()!=0) {
            StringBuilder builder=new StringBuilder();
            for(int i=0;i<notificationBeenList.size();i++)
            {
                // A comma follows every id except the last, so ids 3, 7 and 9 become "3,7,9".
                if(i!=notificationBeenList.size()-1)
                {
                    builder.append(notificationBeenList.get(i).subject.id).append(",");
                }else{
                    builder.append(notificationBeenList.get(i).subject.id);
                }

            }
            // auto=false marks a user-chosen delete, so on success the view drops its checked rows
            // and the server message is toasted.
            doWithIds(false,builder.toString());
        }else{
            nav.toastNoChoice();
        }
    }

    private  void doWithIds(final boolean auto,final String ids){
        // An empty or null id string sends no request at all.
        if(ids!=null&&ids.length()>0) {
            nam.deleteNotification(ids, new HttpCallBack<BaseSubject>(new HttpLisenter<BaseSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onNext(BaseSubject baseSubject) {
                    // Rows are removed only when status is 1. A manual delete still toasts the
                    // server message when the status is anything else.
                    if (baseSubject.status == 1) {
                        if (!auto) {
                            nav.removeCheckedList();
                        } else {
                            nav.removeItemByIds(ids);
                        }
                    }
                    if (auto==false)
                        nav.toastAboutDeleteNotification(baseSubject.message);
                }

                @Override
                public void onError(String exception) {

                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    public void notifyAllCbStatus(boolean showAll) {
        // showAll=false shows the checkboxes and showAll=true hides them.
        if(showAll==false)
        {
            nav.showCbFlag();
        }
        else
            nav.hideCbFlag();
    }

    public void deletNoUselessNotification(int id) {
        // The view returns -1 when it cannot map the id, and then no request is made. Otherwise
        // this auto delete removes rows by id and shows no toast.
        int nid= nav.getTrueIdWithRebackId(id);
        if(nid!=-1)
        doWithIds(true,String.valueOf(nid));
    }
}
