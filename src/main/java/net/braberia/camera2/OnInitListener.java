/*
 * Single-method callback that receives a string key and a FinalCameraSize.
 */
package net.braberia.camera2;

public interface OnInitListener {
    public void onInit(String previousKey, FinalCameraSize finalCameraSize);
}
