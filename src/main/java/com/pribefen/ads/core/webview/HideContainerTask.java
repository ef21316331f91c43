/*
 * Task that, when run, hides the given template container by setting it to GONE, which takes it
 * out of layout as well as out of view.
 */
package com.pribefen.ads.core.webview;

import android.view.View;

import com.pribefen.ads.zd.ad.view.ViewContainer;
import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class HideContainerTask extends SafeRunnable {
    public final ViewContainer container;

    public HideContainerTask(BaseWebTempPresenter base, ViewContainer container) {
        this.container = container;
    }

    @Override
    public void safeRun() {
        container.setVisibility(View.GONE);
    }
}
