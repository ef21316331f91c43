/*
 * Shared camera constants: flash mode codes, front and back lens facing codes, landscape rotation
 * degrees, and a default 16:9 aspect ratio.
 */
package com.google.android.cameraview.base;

public interface Constants {
    int FLASH_OFF = 0;
    int FLASH_ON = 1;
    int FLASH_TORCH = 2;
    int FLASH_AUTO = 3;
    int FLASH_RED_EYE = 4;

    int FACING_BACK = 0;
    int FACING_FRONT = 1;
    int LANDSCAPE_90 = 90;
    int LANDSCAPE_270 = 270;
    AspectRatio DEFAULT_ASPECT_RATIO = AspectRatio.of(16, 9);

}
