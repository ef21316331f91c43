/*
 * Click listener with an empty onClick that subclasses may override.
 */
package com.taltetia.common.base.utils;

import android.view.View;

public class OnClickListenerAdapter implements View.OnClickListener {

    @Override public void onClick(View v) {

    }
}
