// Stand-in for the relocated cameraview view (com.google2.android.cameraview.CameraView), which
// no registry serves. It is the stand-in com.google.android.cameraview.CameraView, so a layout
// that names this class also serves code that looks the view up under the other name.
package com.google2.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;

public class CameraView extends com.google.android.cameraview.CameraView {

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
