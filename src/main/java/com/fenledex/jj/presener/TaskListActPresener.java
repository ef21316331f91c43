/*
 * Asks the HTTP service for a coin reward of a given type and reports the returned entity to the
 * view through success, or the error text through error. getInstance builds a new presenter on
 * each call rather than reusing one.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.entity.qd.TaskQdEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.view.TaskListActView;

public class TaskListActPresener {
    private TaskListActView taskListActView;

    public  static  TaskListActPresener getInstance(TaskListActView taskListActView){
        return  new TaskListActPresener(taskListActView);
    }

    public TaskListActPresener(TaskListActView taskListActView){
        this.taskListActView=taskListActView;
    }
    public void getCion(final String type){
        HttpCallBack callBack=new HttpCallBack(new HttpLisenter<TaskQdEntity>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(TaskQdEntity taskQdEntity) {
                // Types that start with "share" are cut at the first underscore, so "share_wx" is
                // reported as "share", and "share" with no underscore stays "share". Other types
                // pass through unchanged.
                if(type.indexOf("share")==0){
                    String[] types = type.split("_");
                    taskListActView.success(taskQdEntity,types[0]);
                }else{
                    taskListActView.success(taskQdEntity,type);
                }

            }

            @Override
            public void onError(String e) {
                taskListActView.error(e);
            }

            @Override
            public void onComplete() {

            }
        });


        // The request runs on the RxJava io scheduler and results are observed on the Android main
        // thread, so the view callbacks run on the UI thread.
        HttpManager.getInstance().getHttpService().
                lqQingdou(type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(callBack);



    }
}
