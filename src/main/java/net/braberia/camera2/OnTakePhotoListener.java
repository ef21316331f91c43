/*
 * Callback that overloads onTaken for a raw byte array or a Bitmap.
 */
package net.braberia.camera2;

import android.graphics.Bitmap;

public interface OnTakePhotoListener {

    public void onTaken(byte[] data);

    public void onTaken(Bitmap bitmap);

}
