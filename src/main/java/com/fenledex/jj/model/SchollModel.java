package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.Subject.District;
import com.fenledex.jj.helper.httphelper.Subject.School;
import com.fenledex.jj.helper.httphelper.Subject.StatusSubject;
import com.taltetia.common.base.utils.Subscriber;

/**
 * The user's school: districts by level, the schools of a district, choosing one.
 */
public class SchollModel {

    public void getDistrict(int id, Subscriber<District> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getDistrict(id), callBack);
    }

    public void getSchool(int city, int district, int schoolNature, Subscriber<School> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getSchool(city, district, schoolNature), callBack);
    }

    public void setSchool(int schoolId, Subscriber<StatusSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().setSchool(schoolId), callBack);
    }
}
