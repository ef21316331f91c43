/*
 * Click listener whose onClick has an empty body, so clicks do nothing.
 */
package com.taltetia.common.base.utils;

import android.view.View;

public class DefaultClickListener implements View.OnClickListener {

    @Override public void onClick(View v) {
    }
}
