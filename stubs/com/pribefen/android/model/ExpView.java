// Stand-in for the pribefen ("YF") ad mediation SDK, which is not rebuilt: no ad is ever served,
// every load ends in the listener's onAdFailed.
package com.pribefen.android.model;

import android.view.View;
import android.view.ViewGroup;

public class ExpView {
    public View getView() {
        return null;
    }

    public void render(ViewGroup container) {
    }
}
