// Stand-in for PhotoView 2.x's OnMatrixChangedListener (com.github.chrisbanes.photoview): told the
// photo's new display rect whenever its matrix changes.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
