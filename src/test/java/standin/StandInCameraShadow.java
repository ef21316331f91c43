/*
 * STAND-IN for the camera device behind android.hardware.Camera in the host (Robolectric's ShadowCamera, which hands
 * over no picture and never ends a focus): a picture taken is StandInCamera's (the image file that the run supplies
 * with -Do5wang.camera.image), as a JPEG of the parameters' picture size, and a focus succeeds. The cameras of
 * com.draravik.camera and net.braberia.camera2 take their pictures through it; it is registered where they are run
 * (the start command, StartApp, and their tests), not for every test: the live app's own camera checks keep the host's.
 */
package standin;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class StandInCameraShadow extends ShadowCamera {

    @RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Camera.Size size = camera.getParameters().getPictureSize();
        byte[] data = size == null ? StandInCamera.jpeg(1280, 960) : StandInCamera.jpeg(size.width, size.height);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(data, camera);
        });
    }

    /** One camera, facing back (the host registers none, so the cameras' lookups found nothing). */
    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
    }

    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasRequestedAutoFocus()) invokeAutoFocusCallback(true, camera);
        });
    }
}
