/*
 * Positions the external ad container just below the volume pager. It reads the pager's position
 * in the window, adds the passed height and dp12, saves the result to shared preferences, applies
 * it as the container's top margin and then makes the container visible.
 */
package com.fenledex.jj.act;

import android.view.View;
import android.view.ViewGroup;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;

class AdMarginRunnable implements Runnable {
final int[] locations;
final  int height;
final int dp12;
final BookDetailNewNewActivity outer;

AdMarginRunnable(final BookDetailNewNewActivity outer, 
        final int[] locations,
        final int height, 
        final int dp12){ 
this.outer = outer;
this.locations = locations;
this.height = height;
this.dp12 = dp12;
}

@Override
public void run() {

outer.mVpContent.getLocationInWindow(locations);
// For example, a pager top at y=300 with height 500 and dp12 36 gives a top margin of 836.
int marginTop = locations[1] + height + dp12;
SpUtil.put(MyApp.getAppContext(), "AD_CONTENT_MARGIN_TOP4", marginTop, "file_simple_data");
Logger.d("保存_marginTop!" +
        "_marginTop=" + marginTop);

ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) outer.mLlAdExt.getLayoutParams();
lp.topMargin = marginTop;
outer.mLlAdExt.setLayoutParams(lp);
outer.mLlAdExt.setVisibility(View.VISIBLE);
}
}
