/*
 * Hosts a camera preview on a SurfaceView. When the surface is created it opens the camera,
 * rotates the display to the sensor orientation, picks preview and picture sizes near a 16:9 ratio
 * and reports them through InitCompleteListener. When the surface is destroyed it unregisters
 * itself and releases the camera. The owner then calls firstStart once to install brightness
 * sampling, start preview and focus. onStart re-registers the surface callback that
 * surfaceDestroyed removes, so a later surface brings the camera back. Flash, focus, capture and
 * preview calls act on the shared camera field and do nothing while it is null.
 */
package com.draravik.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static String TAG = CameraPreview.class.getName();
    /**
     * Null until surfaceCreated opens the camera, and null again after release or a failed setup;
     * the flash, focus, capture and preview calls check it before use.
     */
    private Camera camera;
    /**
     * Stopped and dropped by release; startAutoFocus and stopAutoFocus do nothing while it is
     * null.
     */
    private AutoFocusManager mAutoFocusManager;
    private SurfaceHolder mSurfaceHolder;
    private LightChangeListener mLightChangeListener;
    private InitCompleteListener mInitCompleteListener;
    private SensorController mSensorController;
    private Context mContext;
    /**
     * Slot of darkList to overwrite next; it is wrapped modulo the list length before each write.
     */
    private int darkIndex=0;

    /**
     * Ring buffer of the last four sampled average luma values (0 to 255). Starting at 255 means
     * no dark verdict until four real samples are each at or below 80.
     */
    private long[] darkList = new long[]{255L, 255L, 255L, 255L};

    /**
     * 上次记录时间
     */
    private long lastRecordTime = System.currentTimeMillis();

    public CameraPreview(Context context) {
        super(context);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared setup for all three constructors: registers this view for surface lifecycle
     * callbacks, keeps the screen on while the surface is shown, and fetches the SensorController
     * singleton used by onStart and onStop.
     */
    private void init(Context context) {
        mContext = context;
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setKeepScreenOn(true);
        // Push-buffer type is needed for camera preview on older platform versions; newer ones set
        // it automatically.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSensorController = SensorController.getInstance();

    }

    /**
     * Opens the camera and configures it for this surface. On any failure it falls back to
     * applying only the orientation and reporting a null preview size; if that also fails, the
     * camera is released and left null.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = CameraUtils.openCamera();
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                Parameters p = camera.getParameters();
                camera.setDisplayOrientation(getCameraDisplayOrientation());// 手机横竖屏是否自适应
                List<Size> prelist = p.getSupportedPreviewSizes();
                List<Size> picSizeList = p.getSupportedPictureSizes();
                Size bestPreSize;
                // At 90 or 270 degrees the sensor is rotated against the screen, so screen width
                // and height are swapped before matching sensor sizes; a 1080x2340 portrait screen
                // at orientation 90 is matched as 2340x1080.
                if (getCameraDisplayOrientation() % 180 == 0) {
                    bestPreSize = getOptimalPreviewSize(prelist, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
                } else {
                    bestPreSize = getOptimalPreviewSize(prelist, ScreenUtil.getScreenHeight(), ScreenUtil.getScreenWidth());
                }

                // A null preview size makes this call throw, and a null picture size makes the
                // next line throw; both land in the catch and its fallback.
                Size bestPicSize = getOptimalPictureSize(picSizeList, bestPreSize);
                p.setPreviewSize(bestPreSize.width, bestPreSize.height);
                p.setPictureSize(bestPicSize.width, bestPicSize.height);
                Logger.i(TAG, "degree: " + getCameraDisplayOrientation() + ", bestPreSize: " + HttpManagerNew.getInstance().getGson().toJson(bestPreSize) + ", bestPicSize: " + HttpManagerNew.getInstance().getGson().toJson(bestPicSize) + ", previewSize: " + getWidth() + ", " + getHeight());
                // 设置自动对焦
                p.setFocusMode(Parameters.FOCUS_MODE_AUTO);
                // All changes are applied in one call, and the listener is told only after that
                // call returns.
                camera.setParameters(p);//重新调整参数
                if (mInitCompleteListener != null) {
                    mInitCompleteListener.onInitComplete(bestPreSize, getCameraDisplayOrientation());
                }
            } catch (Throwable e) {
                Logger.d(TAG, "Error setting camera preview: " + e.getMessage());
                // The fallback keeps the camera's current parameters and only sets orientation, so
                // the listener receives a null size and must cope with it.
                try {
                    Parameters p = camera.getParameters();
                    camera.setDisplayOrientation(getCameraDisplayOrientation());
                    camera.setParameters(p);//重新调整参数
                    if (mInitCompleteListener != null) {
                        mInitCompleteListener.onInitComplete(null, getCameraDisplayOrientation());
                    }
                } catch (Throwable e1) {
                    // Only the first error is printed; the camera is released and nulled so later
                    // calls see no camera.
                    e.printStackTrace();
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    /**
     * 获取照相机输出的图像矫正角度，主要做的工作是将照相机输出的图像矫正到和屏幕方向一致的图像
     */
    public int getCameraDisplayOrientation() {
        // Reads the sensor orientation for the camera id CameraUtils reports; if the lookup
        // throws, the CameraInfo keeps its default orientation of 0.
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(CameraUtils.getCameraId(), info);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return info.orientation % 360;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Unregistering stops further surface callbacks until onStart calls addCallback again.
        holder.removeCallback(this);
        release();
    }

    /**
     * Clears the preview callback first, so the brightness sampler is detached before preview
     * stops and the camera is released and nulled.
     */
    private void release() {
        if (mAutoFocusManager != null) {
            mAutoFocusManager.stop();
            mAutoFocusManager = null;
        }
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Forces the target to 16:9, then tries three passes. First, an exact match on one side with
     * the smallest excess on the other; then the closest height among sizes within 0.1 of the
     * ratio; then the closest height of any size. Returns null only for a null or empty list.
     */
    public Size getOptimalPreviewSize(List<Size> sizes, int w, int h) {
        Logger.d("getOptimalPreviewSize:w=" + w + ",h="+h);
        // Example: w=2340, h=1080 becomes w = 1080/9*16 = 1920, target 1.778; portrait 1080x2340
        // instead becomes h = 1920, target 0.5625.
        if (w > h) {//取16：9，如果手机横屏
            w = (int) (h * 1.0f / 9 * 16);
        } else {//取9:16，如果手机竖屏
            h = (int) (w * 1.0f / 9 * 16);
        }
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = w * 1.0 / h;
        if (sizes == null)
            return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;



        // Orientation 0 or 180 fixes width to w and takes the smallest height at least h; 90 or
        // 270 fixes height to h and takes the smallest width at least w. With w=1920, h=1080 at 90
        // degrees, 1920x1080 (excess 0) beats 2560x1080 (excess 640).
        if (getCameraDisplayOrientation() % 180 == 0) {
            for (Camera.Size s : sizes) {
                if (s.width == w && s.height >= h && s.height - h < minDiff) {
                    optimalSize = s;
                    minDiff = s.height - h;
                }
            }
        } else {
            for (Camera.Size s : sizes) {
                if (s.height == h && s.width >= w && s.width - w < minDiff) {
                    optimalSize = s;
                    minDiff = s.width - w;
                }
            }
        }
        if (optimalSize != null) {
            return optimalSize;
        }
        // minDiff is still MAX_VALUE here, because reaching this point means the first pass
        // matched nothing.
        for (Camera.Size s : sizes) {
            if (Math.abs((s.width * 1.0 / s.height) - targetRatio) <= ASPECT_TOLERANCE && Math.abs(s.height - h) < minDiff) {
                optimalSize = s;
                minDiff = Math.abs(s.height - h);
            }
        }
        // No size lies within the ratio tolerance, so the search resets and takes the height
        // closest to h regardless of ratio.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size s : sizes) {
                if (Math.abs(s.height - h) < minDiff) {
                    optimalSize = s;
                    minDiff = Math.abs(s.height - h);
                }
            }
        }
        return optimalSize;

    }

    /**
     * 根据相机的预览流大小去查找类似宽高比例的照片大小
     */
    public Size getOptimalPictureSize(List<Size> sizes, Size previewSize) {
        // The target is the preview's width over height; 1920x1080 gives 1.778.
        double targetRatio = previewSize.width * 1.0 / previewSize.height;
        Camera.Size size = null;
        if (sizes == null)
            return null;
        final double ASPECT_TOLERANCE = 0.12;
        double minRatio = Double.MAX_VALUE;
        List<Size> sameRatios = new ArrayList<Camera.Size>();
        // Only sizes with exactly the preview ratio are kept. Correctly rounded division makes
        // 4000x2250 and 1920x1080 yield the identical double, so both qualify.
        for (Camera.Size s : sizes) {
            final double ratio = (s.width * 1.0) / s.height;
            if (Math.abs(ratio - targetRatio) == 0) {
                sameRatios.add(s);
            }
        }

        // Among exact-ratio sizes, the first whose short side equals the screen width is
        // preferred: height for ratios above 1, width otherwise. A screen width of 1080 picks
        // 1920x1080.
        if (sameRatios.size() > 0) {
            Size find = null;
            int w = ScreenUtil.getScreenWidth();
            if (targetRatio > 1) {
                for (Size size1 : sameRatios) {
                    if (w == size1.height) {
                        find = size1;
                        break;
                    }
                }
            } else {
                for (Size size1 : sameRatios) {
                    if (w == size1.width) {
                        find = size1;
                        break;
                    }
                }
            }

            if (find != null) {
                Logger.d(TAG, "sameRatios find out:" + HttpManagerNew.getInstance().getGson().toJson(find));
                return find;
            }
        }

        // Fallback in list order: the first exact-ratio size returns immediately. Otherwise the
        // closest ratio under 0.12 wins, and the result is null when none is that close.
        for (Camera.Size s : sizes) {
            final double ratio = (s.width * 1.0) / s.height;
            final double ratioDiff = ratio - targetRatio;
            if (Math.abs(ratioDiff) == 0) {
                return s;
            }
            Logger.d(TAG, "ratio = " + ratio + " targetRatio = " + targetRatio + " size3=" + HttpManagerNew.getInstance().getGson().toJson(s));
            if (Math.abs(ratioDiff) < ASPECT_TOLERANCE && Math.abs(ratioDiff) < minRatio) {
                minRatio = Math.abs(ratioDiff);
                size = s;
            }
        }

        return size;
    }

    /**
     * 所有初始化工作都做完之后再开启相机
     */
    public void firstStart() {
        // Needs a camera opened by surfaceCreated when a light listener is set, since the preview
        // callback is installed without a null check. The listener must already be set for
        // brightness sampling to start.
        addLightChangeDetect();
        startPreview();
        focus();
    }

    /**
     * Installs the frame callback only if a listener exists now; a listener set later is not
     * attached until this runs again.
     */
    private void addLightChangeDetect() {
        if (mLightChangeListener != null) {
            camera.setPreviewCallback(new Camera.PreviewCallback(){

                @Override
                public void onPreviewFrame(byte[] bytes, Camera camera) {

                    /*********光线监听**********/
                    try {
                        long now = System.currentTimeMillis();
                        // Sampling runs at most once per 300 ms; frames in between return without
                        // work.
                        if (now - lastRecordTime >= 300) {
                            lastRecordTime = now;
                            Camera.Size previewSize = camera.getParameters().getPreviewSize();
                            long allBrightness = 0;
                            long previewArea = previewSize.width * previewSize.height;
                            float bytelen = 1.5F * (previewSize.width * previewSize.height);
                            // Only frames whose length is exactly 1.5·w·h are sampled, that is a
                            // w·h luma plane followed by half as many chroma bytes; 1920x1080
                            // needs 3,110,400 bytes.
                            if (Math.abs(bytes.length - bytelen) < 1e-05F) // Y的数据长度为w*h,UV总数据长度为Y的1/2
                            {
                                int pixelStride = 10;//每隔多少个像素取值
                                // Reads every 10th byte of the luma plane only, so chroma bytes
                                // never enter the sum.
                                for (int i = 0; i < previewArea; i += pixelStride) {
                                    allBrightness += bytes[i] & 0xFF;
                                }
                                int len = darkList.length;
                                darkIndex %= len;
                                // Mean of the sampled luma: for 1920x1080 there are 207,360
                                // samples, and a sum of 20,736,000 gives 100.
                                darkList[darkIndex] = allBrightness / (previewArea / pixelStride);
                                darkIndex++;
                                /**
                                 * 判断光线的明暗
                                 */
                                boolean isDark = true;
                                // The verdict is dark only when all four recent means are at most
                                // 80, so one brighter sample among the last four keeps it bright.
                                // The listener hears the verdict on every sampled frame, not only
                                // on changes.
                                for (int i = 0; i < len; i++) {
                                    if (darkList[i] > 80) {
                                        isDark = false;
                                    }
                                }
                                if (mLightChangeListener != null) {
                                    mLightChangeListener.onLightChange(isDark);
                                }
                            }
                        }
                    } catch (Throwable e) {

                    }
                }
            });
        }
    }

    public void focus() {
        focus(null);
    }

    /**
     * A null callback still starts focusing but reports nothing back; exceptions from the camera
     * are logged, not rethrown.
     */
    public void focus(Camera.AutoFocusCallback callback) {
        if (camera != null) {
            try {
                camera.autoFocus(callback);
            } catch (Throwable e) {
                Logger.e(TAG, "autoFocus: ".concat(e.toString()));
            }
        }
    }

    public void startAutoFocus() {
        if (mAutoFocusManager != null) {
            mAutoFocusManager.start();
        }
    }

    public void stopAutoFocus() {
        if (mAutoFocusManager != null) {
            mAutoFocusManager.stop();
        }
    }

    /**
     * Toggles between off and torch and returns whether torch is now on. A null flash mode (no
     * flash) returns false without change, and any mode other than off, such as auto, is switched
     * off.
     */
    public boolean switchFlashLight() {
        if (camera != null) {
            Camera.Parameters p = camera.getParameters();
            if (p.getFlashMode() == null) {
                return false;
            }
            if (p.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
                return true;
            } else {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(p);
                return false;
            }
        }
        return false;
    }

    /**
     * Any mode other than off counts as on; a null camera or a failure reading parameters reports
     * false.
     */
    public boolean isFlashLightOn() {
        if(camera!=null){
            try {
                Camera.Parameters p = camera.getParameters();
                return !TextUtils.equals(p.getFlashMode(), Camera.Parameters.FLASH_MODE_OFF);
            }catch (Throwable e){
                return false;
            }
        }
        return false;
    }

    /**
     * Requests only the JPEG callback; shutter and raw callbacks are null, and errors are logged.
     */
    public void takePhoto(Camera.PictureCallback callback) {
        if (camera != null) {
            try {
                camera.takePicture(null, null, callback);
            } catch (Throwable e) {
                Logger.e(TAG, "takePhoto: ".concat(e.toString()));
            }
        }
    }

    /**
     * Failures are only logged, so callers cannot tell whether preview started.
     */
    public void startPreview() {
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (Exception e) {
                Logger.e(TAG, "startPreview: Failed" + e);
            }
        }

    }

    /**
     * Re-registers the surface callback removed by surfaceDestroyed, then starts the sensor
     * controller and points its focus events at listener.
     */
    public void onStart(SensorController.CameraFocusListener listener) {
        addCallback();
        if (mSensorController != null) {
            mSensorController.onStart();
            mSensorController.setCameraFocusListener(listener);
        }
    }

    public void onStop() {
        if (mSensorController != null) {
            mSensorController.onStop();
        }
    }

    /**
     * Lets a recreated surface trigger surfaceCreated again after surfaceDestroyed unregistered
     * this view.
     */
    public void addCallback() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.addCallback(this);
        }
    }

    public void setLightChangeListener(LightChangeListener changeListener) {
        mLightChangeListener = changeListener;
    }

    public Camera getCamera() {
        return camera;
    }

    public interface LightChangeListener {
        void onLightChange(boolean isDark);
    }

    /**
     * previewSize is null when setup fell back after an error; the orientation is in degrees, as
     * from getCameraDisplayOrientation.
     */
    public interface InitCompleteListener {
        void onInitComplete(Size previewSize, int cameraDisplayOrientation);
    }

    public void setInitCompleteListener(InitCompleteListener initCompleteListener) {
        mInitCompleteListener = initCompleteListener;
    }
}
