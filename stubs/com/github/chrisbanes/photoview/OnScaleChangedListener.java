// Stand-in for PhotoView 2.x's OnScaleChangedListener (com.github.chrisbanes.photoview): told each
// change of scale, as a factor applied around a focal point.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
