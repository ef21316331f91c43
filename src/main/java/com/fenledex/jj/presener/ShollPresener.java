/*
 * Loads districts and schools for a school picker and saves the chosen school, wrapping each model
 * request in an HttpCallBack. Every callback treats status == 1 as success; any other status and
 * every transport error go to the view's error method, and beforeRequest and onComplete do
 * nothing. The model is created in its field initializer, and the view comes from the constructor.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.Subject.District;
import com.fenledex.jj.helper.httphelper.Subject.School;
import com.fenledex.jj.helper.httphelper.Subject.StatusSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.SchollModel;
import com.fenledex.jj.view.SchollActView;

public class ShollPresener {
    private SchollActView mActView;
    private SchollModel model=new SchollModel();

    public ShollPresener(SchollActView schollActView){
        mActView=schollActView;
    }

    /**
     * 获取地区
     */
    public void getDistrict(int level) {
        // The callback is built first and then handed to model.getDistrict; on success the
        // response's district field goes to the view.
        HttpCallBack back = new HttpCallBack(new HttpLisenter<District>() {

            @Override
            public void onNext(District district) {
                if (district.status==1) {
                    mActView.districtSuccess(district.district);
                }else {
                    mActView.districtError();
                }
            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String e) {
                mActView.districtError();
            }

            @Override
            public void onComplete() {

            }
        });
        model.getDistrict(level,back);
    }

    /**
     * 获取学校
     */
    public void getSchool(int id1,int id2,int id3) {
        // Results come back through the same districtSuccess and districtError methods that
        // getDistrict uses, passing the response's school field.
        HttpCallBack back = new HttpCallBack(new HttpLisenter<School>() {

            @Override
            public void onNext(School district) {
                if (district.status==1) {
                    mActView.districtSuccess(district.school);
                }else {
                    mActView.districtError();
                }
            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String e) {
                mActView.districtError();
            }

            @Override
            public void onComplete() {

            }
        });
        model.getSchool(id1,id2,id3,back);
    }


    
    /**
     * Saves the selected school id; a non-1 status and a network error both show the same fixed
     * failure text, so the view receives one message for both cases.
     */
    public void setSchool(int districtSchoolid) {
        HttpCallBack back = new HttpCallBack(new HttpLisenter<StatusSubject>() {

            @Override
            public void onNext(StatusSubject district) {
                if (district.status==1) {
                    mActView.setSchoolSuccess();
                }else {
                    mActView.setSchoolErr("设置失败");
                }
            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onError(String e) {
                mActView.setSchoolErr("设置失败");
            }

            @Override
            public void onComplete() {

            }
        });
        model.setSchool(districtSchoolid,back);
    }
    

    
}
