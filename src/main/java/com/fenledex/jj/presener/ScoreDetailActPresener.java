/*
 * Reads a friend id from the launching Intent and asks the model to load that friend's scores
 * through an HttpCallBack. The view and context are kept as fields alongside the model that the
 * constructor creates. The beforeRequest, onError and onComplete callbacks are empty.
 */
package com.fenledex.jj.presener;

import android.content.Context;
import android.content.Intent;

import com.fenledex.jj.helper.httphelper.Subject.SingleScoreSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.ScoreDetailActModel;
import com.fenledex.jj.view.ScoreDetailActView;

import java.util.List;

public class ScoreDetailActPresener {
    private Context context;
    private ScoreDetailActModel sdm;
    private ScoreDetailActView sdv;

    public ScoreDetailActPresener(Context context,ScoreDetailActView sdv){
        this.sdv=sdv;
        this.context=context;
        sdm=new ScoreDetailActModel();
    }

    /**
     * When the Intent lacks the extra, getIntExtra returns the default 0 and the request is made
     * for id 0.
     */
    public void initDataFromIntent(Intent intent){
        //从intent里取出friend id
        int friendId = intent.getIntExtra("friend_to_single_score", 0);
        //根据friend id获取考试成绩
        sdm.getDataFromNet(friendId,new HttpCallBack(new HttpLisenter<List<SingleScoreSubject>>(){
            @Override
            public void beforeRequest() {
            }

            @Override
            public void onNext(List<SingleScoreSubject> singleScoreSubjects) {
                if(singleScoreSubjects!=null){
                    singleScoreSubjects.size();
                }
            }

            @Override
            public void onError(String e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
