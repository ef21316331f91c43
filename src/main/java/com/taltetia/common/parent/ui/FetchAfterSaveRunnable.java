/*
 * A Runnable that saves the "school_location2" flag as true and then runs the activity's district
 * lookup without coordinates.
 */
package com.taltetia.common.parent.ui;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.SpUtil;

class FetchAfterSaveRunnable implements Runnable{
    final ChooseSchoolActivity outer;

    FetchAfterSaveRunnable(ChooseSchoolActivity activity) {
        outer = activity;
    }

    @Override
    public void run() {
        SpUtil.put(MyApp.getAppContext(), "school_location2", true);
        outer.fetchUserDistrict();
    }
}
