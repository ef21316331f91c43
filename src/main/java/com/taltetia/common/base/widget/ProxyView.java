package com.taltetia.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The proxy view of the test screen (activity_test_z).
 */
public class ProxyView extends View {

    public ProxyView(Context context) {
        super(context);
    }

    public ProxyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
