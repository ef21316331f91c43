/*
 * Callbacks for picking a school: district list loaded or failed, and whether saving the school
 * succeeded, with an error message.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.Subject.DistrictSubject;

import java.util.List;

public interface SchollActView {

    void districtSuccess(List<DistrictSubject> districtSubjectList);

    void districtError();

    void setSchoolSuccess();

    void setSchoolErr(String err);

}
