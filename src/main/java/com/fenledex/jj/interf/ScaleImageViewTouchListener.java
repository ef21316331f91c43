/*
 * Touch-up callback that receives a zoom flag and a real X/Y position.
 */
package com.fenledex.jj.interf;

public interface ScaleImageViewTouchListener {
    public void interceptTouchUp(boolean isZoom, float realPosX, float realPosY);
}
