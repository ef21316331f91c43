package com.fenledex.jj.widget.camare;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera parameter helper of the photo-search screens.
 */
public class MyCamPara {
    private static final MyCamPara INSTANCE = new MyCamPara();

    private MyCamPara() {
    }

    public static MyCamPara getInstance() {
        return INSTANCE;
    }

    /** Switches the torch on when it is off and off when it is on. */
    public void toggleLight(Camera camera) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        camera.setParameters(parameters);
    }
}
