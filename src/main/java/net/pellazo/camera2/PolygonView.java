package net.pellazo.camera2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view that activity_o5wang_preview_camera.xml names over the camera preview; nothing reads
 * more of it than the view itself.
 */
public class PolygonView extends View {

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
