// Stands in for ZXingLite's camera scan (com.king.camera.scan.CameraScan), which drives a CameraX
// camera and feeds its frames to an analyzer. No camera device is here: it keeps whether frames
// should be analyzed and whether the torch is on.
package com.king.camera.scan;

public class CameraScan {

    private boolean mAnalyzeImage = true;
    private boolean mTorchEnabled;

    public CameraScan setAnalyzeImage(boolean analyze) {
        mAnalyzeImage = analyze;
        return this;
    }

    public boolean isAnalyzeImage() {
        return mAnalyzeImage;
    }

    public void enableTorch(boolean torch) {
        mTorchEnabled = torch;
    }

    public boolean isTorchEnabled() {
        return mTorchEnabled;
    }
}
