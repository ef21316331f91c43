/*
 * A Runnable that saves the "school_location2" flag as false, then shows the activity's location
 * bar and labels it for a first choice.
 */
package com.taltetia.common.parent.ui;

import android.view.View;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.SpUtil;

class ShowRelocationRunnable implements Runnable{
    final ChooseSchoolActivity outer;

    ShowRelocationRunnable(ChooseSchoolActivity activity) {
        outer = activity;
    }

    @Override
    public void run() {
        SpUtil.put(MyApp.getAppContext(), "school_location2", false);
        outer.mVLocation.setVisibility(View.VISIBLE);
        outer.mTvRelocation.setText("点击选择");
    }
}
