/*
 * Shows another user's profile and lets the follow button change only local state until
 * checkChanged sends the final choice. initWithIntent reads the uid and starts the fetch, and the
 * reply seeds dim.recordConcern. Each tap flips recordConcern and the button text without any
 * request. checkChanged compares the final value with the state at opening and calls addFriend or
 * removeFriend only when they differ.
 */
package com.fenledex.jj.presener;

import android.content.Intent;
import android.util.Log;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.BaseSubject;
import com.fenledex.jj.helper.httphelper.Subject.OtherPeopleInfoSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.DetailInfoActModel;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.DetailInfoActView;

public class DetailInfoActPresener {
    public DetailInfoActModel dim;
    public DetailInfoActView div;

    public DetailInfoActPresener(DetailInfoActView div) {
        this.div=div;
        this.dim=new DetailInfoActModel();
    }

    public void initWithIntent(Intent intent){
        // A missing uid extra gives -1, which is still requested.
        dim.uid = intent.getIntExtra("uid", -1);
        Log.d("test", "initWithIntent: "+dim.uid);
        getDataFromNet(dim.uid);
    }

    private void getDataFromNet(int uid) {
        // With no connection nothing is requested and the view is not told.
        if(SplashUtils.checkedConnStates(MyApp.getAppContext())){
            dim.getUserDetailInfo(uid, new HttpCallBack<>(new HttpLisenter<OtherPeopleInfoSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onNext(OtherPeopleInfoSubject data) {
                    // Only a non-null reply with status 1 fills the view, and other replies are
                    // ignored. Integer.valueOf throws NumberFormatException if MyApp.UID is not
                    // numeric. When the ids match, the profile is shown as the user's own.
                    if (data != null&&data.status==1) {
                        int uid=Integer.valueOf(MyApp.UID);
                        dim.recordConcern=data.user_info.has_concern;
                        if(uid==dim.uid)
                            div.initViewWithData(data.user_info, true);
                        else
                            div.initViewWithData(data.user_info, false);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    ToastUtil.toast(errorMessage);
                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    public void onCenterClicked() {
        div.toTargetFriendCircle(dim.uid);
    }

    public void onConcentClicked() {
        // 0 means not following. Any other value counts as following, so a tap moves it to 0.
        if(dim.recordConcern==0)
            tempAddFriend();
        else
            tempRemoveFriend();
    }

    private void tempRemoveFriend() {
        dim.recordConcern=0;
        div.updataConcentText(false);
    }

    private void tempAddFriend() {
        dim.recordConcern=1;
        div.updataConcentText(true);
    }

    private void removeFriend() {
        if(SplashUtils.checkedConnStates(MyApp.getAppContext())){
            dim.removeFriend(dim.uid, new HttpCallBack<>(new HttpLisenter<BaseSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onNext(BaseSubject bs) {

                }

                @Override
                public void onError(String errorMessage) {

                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    private void addFriend() {
        if(SplashUtils.checkedConnStates(MyApp.getAppContext())){
            dim.addFriend(dim.uid, new HttpCallBack<>(new HttpLisenter<BaseSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onNext(BaseSubject bs) {
                    // TODO: 成功还是失败
                }

                @Override
                public void onError(String errorMessage) {

                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    /**
     * initFlag is the follow state when the page opened. For example, starting from true, one tap
     * leaves recordConcern at 0 and removeFriend runs, while two taps leave it at 1 and nothing is
     * sent. Starting from false works the other way round with addFriend.
     */
    public void checkChanged(boolean initFlag){
        if(initFlag){
            //初始状态为true
            if(dim.recordConcern==0){
                removeFriend();
            }
        }else{
            //初始状态为false
            if(dim.recordConcern==1){
                addFriend();
            }
        }
    }
}
