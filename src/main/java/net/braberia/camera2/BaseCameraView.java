/*
 * A SurfaceView that owns a legacy android.hardware.Camera. It opens the default camera with
 * Camera.open() once a surface exists and a positive extra height has been set. It then picks
 * preview and picture sizes from the camera's supported lists, starts the preview and reports the
 * chosen sizes to an init listener. Size selection runs in order: a combined pass that groups
 * preview and picture sizes by identical aspect ratio; if either result is still invalid, separate
 * preview and picture passes; then fallback helpers that match the screen or the preview ratio.
 * Touch events become move, click and horizontal-direction callbacks, and a still tap also
 * triggers area focus. mCamera, mInTakingPhoto and mInFocusing are shared by capture, focus and
 * release, and an optional lifecycle owner drives reopening on resume and releasing on pause.
 */
package net.braberia.camera2;

import android.content.Context;
import com.fenledex.jj.R;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.braberia.camera2.utils.JsonUtils;
import net.braberia.camera2.utils.ScreenInfo;
import net.braberia.camera2.utils.ScreenUtil;

/**
 * Surface callbacks are registered in init and again in onResume after surfaceDestroyed has
 * dropped the holder. Lifecycle callbacks are only delivered after setLifecycleOwner has been
 * called.
 */
public class BaseCameraView extends SurfaceView implements SurfaceHolder.Callback,LifecycleObserver {
    private static final String TAG = "BaseCameraView";
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private int mExtraHeight = 0;
    private OnInitListener mInitListener;
    /**
     * Gates the onMove, onClick and horizontal-direction callbacks only; tap-to-focus has its own
     * switch.
     */
    private boolean mEnableAction = true;
    /**
     * Only read by the combined size pass at the next openCamera. NORMAL picks the smallest
     * picture whose short side still reaches the screen width, and LARGE keeps the largest one.
     */
    private PictureSize mPictureSizeMode = PictureSize.NORMAL;
    /**
     * Desired torch state, kept even while no camera is open so that openCamera can reapply it
     * after a reopen.
     */
    private boolean mTorchIsLighting = false;
    private boolean mEnableTouchFocus = true;
    /**
     * Set in init to 20% of the screen width, e.g. 1080 px wide gives 216 px that the finger must
     * travel from the anchor before a direction is reported.
     */
    private float mMoveThreshold = 0f;

    //手势监听
    private OnActionListener mActionListener;

    public BaseCameraView(Context context) {
        this(context, null);
    }

    public BaseCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setOnInitListener(OnInitListener l){
        mInitListener = l;
    }

    public void setOnTakePhotoListener(OnTakePhotoListener l){
        mTakePhotoListener = l;
    }

    public void setOnActionListener(OnActionListener l){
        mActionListener = l;
    }

    public void setEnableAction(boolean enable){
        mEnableAction = enable;
    }

    //点击聚焦
    public void setEnableTouchFocus(boolean enable){
        mEnableTouchFocus = enable;
    }

    //开/关闪光灯
    public boolean changeTorchState(){
        // Returns the requested state, which is stored before the camera is touched. It therefore
        // reports "on" even when no camera is open or the parameter change failed.
        changeTorchState(!mTorchIsLighting);
        return mTorchIsLighting;
    }

    public enum PictureSize{
        NORMAL,//正常，选择与屏幕尺寸最接近的
        LARGE//大尺寸
    }

    public void changePictureSize(PictureSize size){
        mPictureSizeMode = size;
    }
    /**
     * Any nonzero value maps to LARGE, e.g. 1 or 2 both give LARGE. The attribute default of 0
     * gives NORMAL.
     */
    public void changePictureSize(int pictureSize){
        if(pictureSize == 0){
            changePictureSize(PictureSize.NORMAL);
        }else{
            changePictureSize(PictureSize.LARGE);
        }
    }

    //开/关闪光灯
    public void changeTorchState(boolean state){
        // An unchanged request skips the getParameters/setParameters round trip.
        if(mTorchIsLighting == state){
            return;
        }
        // The flag is stored first, so with the camera closed the state is still applied later by
        // openCamera.
        mTorchIsLighting = state;
        changeTorchStateInternal();
    }

    private void changeTorchStateInternal(){
        if(mCamera != null){
            try{
                Camera.Parameters parameters = mCamera.getParameters();
                String flashMode = mTorchIsLighting?Camera.Parameters.FLASH_MODE_TORCH:Camera.Parameters.FLASH_MODE_OFF;
                // Parameters are only written when the mode actually differs. Any failure,
                // including a device that reports no flash mode, ends in the catch and is only
                // logged.
                if(!parameters.getFlashMode().equals(flashMode)) {
                    parameters.setFlashMode(flashMode);
                    mCamera.setParameters(parameters);
                }
            }catch(Throwable e){
                Log.d(TAG,"changeTorchState error:"+e.getMessage());
            }
        }
    }





    /**
     * The one lifecycle this view currently observes, or null when detached.
     */
    private Lifecycle mLifecycle;
    /**
     * Passing null only detaches. A non-null owner replaces any earlier registration.
     */
    public void setLifecycleOwner(LifecycleOwner owner){
        if(owner == null){
            clearLifecycleObserver();
        }else{
            clearLifecycleObserver();//先清理一下之前的，再监听传入的，否则如果两次传入的是同一个时，就会重复监听了
            mLifecycle = owner.getLifecycle();
            mLifecycle.addObserver(this);
        }
    }


    private void clearLifecycleObserver(){
        if(mLifecycle != null){
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
    }

    /**
     * Only logs; camera opening is driven by the surface and by onResume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(){
        Log.d(TAG,"onCreate: ");
    }

    /**
     * After surfaceDestroyed has set mSurfaceHolder to null and removed the callback, this
     * re-registers so that surfaceCreated can open the camera. If the holder survived the pause,
     * the camera is reopened directly, but only when mExtra is positive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(){
        Log.d(TAG,"onResume: mSurfaceHolder == null?"+(mSurfaceHolder == null));
        if(mSurfaceHolder == null){
            mSurfaceHolder = getHolder();
            mSurfaceHolder.addCallback(this);
            mSurfaceHolder.setKeepScreenOn(true);//设置屏幕常亮
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置surface的类型
        }else{
            if(mExtra > 0){//说明之前holder已经初始化过了，只是没有打开相机而已，因此在这里打开相机
                openCamera();
            }
        }
    }

    /**
     * Frees the camera while keeping the holder, so that onResume can reopen it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(){
        Log.d(TAG,"onPause: ");
        release();
    }


    /**
     * mStartX and mStartY hold the last accepted move point and advance with each accepted step.
     * _mStartX and _mStartY, declared at the end of the class, are the direction anchor, set on
     * down and on each reported direction change.
     */
    private float mStartX;
    private float mStartY;
    private boolean mMoved;
    private boolean mFirstMove = true;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                mStartX = event.getX();
                mStartY = event.getY();
                _mStartX = mStartX;
                _mStartY = mStartY;
                mMoved = false;
                mFirstMove = true;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                float deltaX = event.getX() - mStartX;
                float deltaY = event.getY() - mStartY;
                float delta2X = event.getX() - _mStartX;
                float delta2Y = event.getY() - _mStartY;

                // A step counts only when either axis has moved at least the touch slop since the
                // last accepted point. Smaller jitters accumulate, because mStartX and mStartY
                // stay put until a step is accepted.
                if(Math.abs(deltaX) >= TOUCH_S || Math.abs(deltaY) >= TOUCH_S){
                    if(mActionListener!= null && mEnableAction){
                        mActionListener.onMove(deltaX,deltaY);
                    }
                    // Direction tracking is skipped for purely vertical steps.
                    if(Math.abs(deltaX) > 0 && mEnableAction){//水平移动方向变化监听
                        if(Math.abs(delta2X)> mMoveThreshold){//这里使用移动的相对于Down事件时的delta，一般的这个delta都会比较大
                            // The first report uses the sign of the total displacement from the
                            // anchor. Later reports come only when the sign of the step flips.
                            if(mFirstMove){
                                if(mActionListener != null ){
                                    mActionListener.onHorizontalDirectionChanged(delta2X>0);
                                }
                                mFirstMove = false;
                            }else{
                                //水平方向的delta与上一次的符号相反时，说明方向变化了
                                boolean directionChanged = deltaX * mPrevMovementDelta < 0;
                                // Example: previous accepted step +12, current step -10, giving a
                                // product of -120 < 0, so onHorizontalDirectionChanged(false)
                                // fires. The anchor moves to the current point, so another report
                                // needs the threshold distance again.
                                if(mActionListener != null && directionChanged){
                                    _mStartX =  event.getX();
                                    _mStartY =  event.getY();
                                    mActionListener.onHorizontalDirectionChanged(deltaX>0);
                                }
                            }

                        }

                        // Recorded for every accepted horizontal step, even below the threshold,
                        // so the sign comparison always uses the previous step.
                        mPrevMovementDelta = deltaX;
                    }

                    mMoved = true;
                    // mStartX + deltaX equals the current x, so the next deltas are measured from
                    // this event.
                    mStartX += deltaX;
                    mStartY += deltaY;

                }
                break;
            }
            case MotionEvent.ACTION_UP:{
                // A click is an UP with no accepted move. mStartX and mStartY are then still the
                // down coordinates. Touch focus runs regardless of mEnableAction.
                if(!mMoved){
                    if(mActionListener != null && mEnableAction){
                        mActionListener.onClick(mStartX,mStartY);
                    }
                    if(mEnableTouchFocus){
                        focus(mStartX,mStartY);//触摸聚焦
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Scaled touch slop from ViewConfiguration, in pixels, used as the minimum accepted step.
     */
    private int TOUCH_S;
    private Context mContext;

    /**
     * Reads the pictureSize attribute (0 means NORMAL, anything else LARGE), then registers the
     * surface callback and caches the touch slop and the move threshold.
     */
    private void init(Context context,AttributeSet attrs,int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseCameraView,0,0);
        int pictureSize = typedArray.getInt(R.styleable.BaseCameraView_pictureSize,0);
        changePictureSize(pictureSize);
        // The TypedArray must be recycled after its values are read, as the framework requires.
        typedArray.recycle();

        mContext = context;
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setKeepScreenOn(true);//设置屏幕常亮
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置surface的类型
        TOUCH_S = ViewConfiguration.get(context).getScaledTouchSlop();

        mMoveThreshold = ScreenUtil.getWidth(getContext())*0.2f;
        Log.d(TAG,"mMoveThreshold="+mMoveThreshold);
    }

    /**
     * Must be positive before the camera will open from surfaceCreated or onResume. It is also
     * subtracted from the screen height when sizes are chosen.
     */
    private int mExtra = 0;//高度差值
    /**
     * Holds the chosen preview and picture sizes. It is reset on surface create and destroy so
     * that stale sizes cannot pass the validity checks of the next open.
     */
    private FinalCameraSize mFinalCameraSize = new FinalCameraSize();
    /**
     * A positive value enables opening the camera and is subtracted from the screen height during
     * size selection. The camera opens at once if the surface already exists.
     */
    public void setExtra(int extra) {
        mExtra = extra;
        mFinalCameraSize.setOffset(extra);
        // Opens only when the surface already exists; otherwise surfaceCreated opens the camera
        // later.
        if(mSurfaceHolder != null && mSurfaceHolder.getSurface().isValid()){
            openCamera();
        }
    }

    /**
     * Does nothing when a camera is already held. The order is: attach the display, choose sizes,
     * set the display orientation, apply preview and picture sizes in one setParameters call,
     * start the preview, reapply the torch, then notify the init listener.
     */
    private void openCamera(){
        Log.d(TAG,"openCamera:mCamera == null?"+(mCamera == null));
        if(mCamera == null){
            mCamera = Camera.open();
            if(mCamera != null){
                try{
                    mCamera.setPreviewDisplay(mSurfaceHolder);
                    //预览尺寸要根据屏幕大小动态计算
                    Camera.Parameters parameters = mCamera.getParameters();

                    //相机支持的预览尺寸和拍照尺寸
                    List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
                    List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
                    for(Camera.Size size:previewSizeList){
                    }

                    // The sensor angle decides which screen side preview widths are compared with;
                    // e.g. a sensor at 90 is not aligned, so portrait screen height is matched
                    // against preview width.
                    int cameraOrientation = getCameraDisplayOrientation();
                    boolean orientationAligned = cameraOrientation%180 == 0;//0 180
                    mFinalCameraSize.setOrientation(cameraOrientation);
                    int screenWidth = ScreenUtil.getScreenWidth(getContext());
                    int screenHeight = ScreenUtil.getScreenHeight(getContext());
                    // The height budget is the screen height minus mExtra, e.g. 2340 - 200 = 2140
                    // px.
                    getAppropriatePreviewAndPictureSize(previewSizeList,pictureSizeList,orientationAligned,screenHeight - mExtra,screenWidth,mFinalCameraSize);
                    // The separate preview and picture passes run only when the combined pass left
                    // either size invalid.
                    if(!mFinalCameraSize.previewSizeValid() || !mFinalCameraSize.pictureSizeValid()){
                        getAppropriatePreviewSize(previewSizeList,orientationAligned,screenHeight - mExtra,screenWidth,mFinalCameraSize);
                        getAppropriatePictureSize(pictureSizeList,mFinalCameraSize);
                    }
                    //设置预览角度
                    mCamera.setDisplayOrientation(getCameraDisplayOrientation());

                    // Only this branch resizes the view to the preview aspect; the fallback branch
                    // keeps the layout height.
                    if(mFinalCameraSize.previewSizeValid()){
                        parameters.setPreviewSize(mFinalCameraSize.getPreviewWidth(),mFinalCameraSize.getPreviewHeight());
                        adjustHeight();
                    }else{
                        Camera.Size previewSize;
                        // The screen dimensions are swapped for a rotated sensor, so the helper
                        // compares against sensor-oriented width and height.
                        if(orientationAligned){
                            previewSize = getOptimalPreviewSize(previewSizeList,screenWidth,screenHeight);
                        }else{//要求图像旋转90度
                            previewSize = getOptimalPreviewSize(previewSizeList,screenHeight,screenWidth);
                        }
                        mFinalCameraSize.setPreviewHeight(previewSize.height);
                        mFinalCameraSize.setPreviewWidth(previewSize.width);

                        parameters.setPreviewSize(previewSize.width, previewSize.height);//获取最优预览尺寸
                    }

                    if(mFinalCameraSize.pictureSizeValid()){
                        parameters.setPictureSize(mFinalCameraSize.getPictureWidth(),mFinalCameraSize.getPictureHeight());
                    }else{
                        // Falls back to matching the preview ratio. If that also finds nothing,
                        // the camera's current picture size is kept and recorded.
                        Camera.Size pictureSize = getOptimalPictureSize(pictureSizeList,
                                mFinalCameraSize.getPreviewWidth(),mFinalCameraSize.getPreviewHeight(),
                                screenWidth,screenHeight);
                        if(pictureSize == null){
                            pictureSize = parameters.getPictureSize();
                        }
                        mFinalCameraSize.setPictureHeight(pictureSize.height);
                        mFinalCameraSize.setPictureWidth(pictureSize.width);
                        //要确保图片的长宽比和预览的长宽比一致，要拍出的照片横向和竖向的宽度比例都相同，这样对应的就是和预览界面看到的画面一致了
                        parameters.setPictureSize(pictureSize.width,pictureSize.height);
                    }

                    // All size changes are applied in one call. An unsupported combination throws
                    // here, and the catch releases the camera.
                    mCamera.setParameters(parameters);
                    mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                        @Override
                        public void onPreviewFrame(byte[] data, Camera camera) {
                        }
                    });
                    mCamera.startPreview();

                    // A freshly opened camera has its own flash mode, so the stored torch state is
                    // pushed again.
                    changeTorchStateInternal();
                    // On success the listener gets a null error plus the sizes. On failure it gets
                    // a message and null sizes, after the camera has been released.
                    if(mInitListener != null){
                        mInitListener.onInit(null,mFinalCameraSize.copy());
                    }

                }catch(Throwable e){
                    Log.e(TAG,"预览Camera失败:"+e.getMessage());
                    release();
                    if(mInitListener != null){
                        mInitListener.onInit("预览Camera失败:"+e.getMessage(),null);
                    }
                }

            }else{
                Log.e(TAG,"打开Camera失败");
                if(mInitListener != null){
                    mInitListener.onInit("打开Camera失败",null);
                }
            }

        }
    }

    //最接近屏幕尺寸的拍照尺寸
    public Camera.Size getOptimalPictureSize(List<Camera.Size> pictureSizes, int PreviewWidth, int PreviewHeight,int ScreenWidth,int screenHeight) {
        double aspectRatio = PreviewWidth * 1.0 / PreviewHeight;
        if (pictureSizes == null){
            return null;
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        List<Camera.Size> ratioSizes = new ArrayList<>();

        for(Camera.Size size:pictureSizes){//这里先过滤出相同比例的尺寸的集合
            double ratio = size.width*1.0/size.height;
            // Only exactly equal ratios pass, since the difference must be zero.
            if(Math.abs(ratio -aspectRatio ) == 0){
                ratioSizes.add(size);
            }
        }
        if(ratioSizes.size() > 0){
            // For a landscape-shaped ratio the short side is the height, so the height is compared
            // with the screen width; otherwise the width is.
            if(aspectRatio > 1){
                for (Camera.Size size : ratioSizes) {
                    if (ScreenWidth == size.height ) {
                        optimalSize = size;
                        break;
                    }
                }
            }else{
                for (Camera.Size size : ratioSizes) {
                    if (ScreenWidth == size.width) {//这里表示有恰好相等的
                        optimalSize = size;
                        break;
                    }
                }
            }
            if(optimalSize != null){
                return optimalSize;
            }
        }


        if(optimalSize == null){
            //从所有尺寸中，找到与预览宽高比例相同或最接近的
            for (Camera.Size size : pictureSizes) {
                // Second stage: an exact ratio returns at once; otherwise the closest ratio within
                // 0.12 is kept. E.g. a 4:3 size (1.333) against a 16:9 preview (1.778) differs by
                // 0.444 and is rejected.
                double currDiff = size.width * 1.0 / size.height - aspectRatio;
                if(Math.abs(currDiff ) == 0){
                    return size;
                }
                if (Math.abs(currDiff) < 0.12 && Math.abs(currDiff) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(currDiff);
                }
            }

            if(optimalSize != null){
                return optimalSize;
            }


        }

        return optimalSize;
    }



    /**
     * Returns null only when sizes is null. The longer side is first replaced by a 16:9 length of
     * the shorter one, e.g. w=1080, h=2340 gives h = 1080/9*16 = 1920, so the target ratio is
     * 0.5625.
     */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        if(w > h){
            w = (int)(h * 1.0f/9*16);
        }else{
            h = (int) (w*1.0f/9*16);
        }


        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiffRatio = Double.MAX_VALUE;

        int targetHeight = h;

        // The sensor angle is read again here, independently of the caller's choice of argument
        // order.
        if(getCameraDisplayOrientation()%180 == 0){//横向
            minDiffRatio = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Exact stage: width equal to the target and height at or above it, keeping the
                // smallest excess. minDiffRatio holds a pixel difference here, not a ratio.
                if (size.width == w && size.height >= h && size.height - h < minDiffRatio) {
                    minDiffRatio = size.height - h;
                    optimalSize = size;
                }
            }

        }else{
            minDiffRatio = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Rotated example: called with (2340, 1080), w becomes 1920. Sizes with height
                // 1080 and width ≥ 1920 compete, so 1920x1080 beats 2160x1080.
                if (size.height == h && size.width >= w && size.width - w< minDiffRatio) {
                    minDiffRatio = size.width - w;
                    optimalSize = size;
                }
            }
        }
        if(optimalSize != null){
            return optimalSize;
        }


        //找到和预览尺寸比例相近的，且高度与目标高度最接近的
        minDiffRatio = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (size.width*1.0/size.height);
            // Second stage: ratio within 0.1 of the target and height nearest the target height.
            if (Math.abs(ratio- targetRatio) <= ASPECT_TOLERANCE && Math.abs(size.height- targetHeight) < minDiffRatio) {
                optimalSize = size;
                minDiffRatio = Math.abs(optimalSize.height - targetHeight);
            }
        }
        if(optimalSize != null){
            return optimalSize;
        }

        if (optimalSize == null) {
            //如果没找到，就忽略比例限制，再找一次
            minDiffRatio = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Last stage ignores the ratio, so any non-empty list yields a size.
                if (Math.abs(size.height - targetHeight) < minDiffRatio) {
                    optimalSize = size;
                    minDiffRatio = Math.abs(optimalSize.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }




    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG,"surfaceCreated");
        // The reset forces each open to recompute sizes for the new surface.
        mFinalCameraSize.reset();
        if(mExtra > 0){
            openCamera();
        }
    }

    /**
     * Sets the view height so that the view matches the preview aspect, treating the preview
     * height as the side along the view width. Example: width 1080 and preview 1920x1080 give
     * 1080/1080*1920 = 1920. An unmeasured view (width 0) leaves the layout unchanged.
     */
    private void adjustHeight(){
        int width = mFinalCameraSize.getPreviewWidth();
        int height = mFinalCameraSize.getPreviewHeight();
        int newHeight = (int)(getMeasuredWidth()*1.0f/height*width);
        if(newHeight <= 0){
            return;
        }
        Log.d(TAG,"adjustHeight newHeight="+newHeight);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams != null){
            layoutParams.height = newHeight;
            setLayoutParams(layoutParams);
        }

    }

    //同时获取最优预览尺寸、最优拍照尺寸
    private void getAppropriatePreviewAndPictureSize(List<Camera.Size> previewSizes, List<Camera.Size> pictureSizes,boolean landscape,int maxHeight,int screenWidth, FinalCameraSize result){
        double minRatio = 1.0f*maxHeight/screenWidth;
        Map<Double,CameraSize> sameRatioSizes = new HashMap<>();

        for(Camera.Size size:previewSizes){
            double ratio = size.width*1.0/size.height;
            CameraSize cameraSize;
            if(minRatio > ratio){
                continue;
            }
            // Groups are keyed by the exact double ratio, so 1920x1080 and 1280x720 share one
            // group.
            if(sameRatioSizes.containsKey(ratio)){
                cameraSize = sameRatioSizes.get(ratio);
            }else{
                cameraSize = new CameraSize();
                sameRatioSizes.put(ratio,cameraSize);
            }
            if(cameraSize.previewSizes == null){
                cameraSize.ratio = ratio;
                cameraSize.previewSizes = new ArrayList<>();
            }
            cameraSize.previewSizes.add(size);
        }

        for(Camera.Size size:pictureSizes){
            double ratio = size.width * 1.0/size.height;
            CameraSize cameraSize;
            if(minRatio > ratio){
                continue;
            }
            // Picture sizes join existing groups or start new ones. Groups with only one kind of
            // size are skipped later.
            if(sameRatioSizes.containsKey(ratio)){
                cameraSize = sameRatioSizes.get(ratio);
            }else{
                cameraSize = new CameraSize();
                cameraSize.ratio = ratio;
                sameRatioSizes.put(ratio,cameraSize);
            }
            if(cameraSize.pictureSizes == null){
                cameraSize.pictureSizes = new ArrayList<>();
            }
            cameraSize.pictureSizes.add(size);
        }

        // A group qualifies when any of its picture heights reaches the screen width.
        int minDistance = ScreenUtil.getScreenWidth(getContext());
        List<CameraSize> fitCameraSizes = new ArrayList<>();

        List<CameraSize> sameRatioCameraSizes = new ArrayList<>(sameRatioSizes.values());
        for(CameraSize cs:sameRatioCameraSizes){
            Log.e(TAG,cs.toString());
            if(cs.pictureSizes != null && cs.previewSizes != null){
                for(Camera.Size size:cs.pictureSizes){
                    if(size.height >= minDistance){
                        fitCameraSizes.add(cs);
                        Log.d(TAG,"存在合适的CameraSize:"+cs);
                        break;
                    }
                }
            }
        }

        CameraSize optimalSizeGroup = null;

        // The comparator orders by descending area, so get(0) is the largest size and compare(a,
        // b) > 0 means b is larger. A group replaces the best only when both its largest picture
        // and its largest preview are bigger. The winner can therefore depend on HashMap iteration
        // order.
        if(fitCameraSizes.size() <= 0){//从所有的相同比例的组合中，找到预览尺寸、拍照尺寸都是最大的那一组
            //直接对照片和预览的尺寸反向排序，然后对应的就是分别的最大尺寸了。
            Comparator<Camera.Size> camparator = new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size size1, Camera.Size size2) {
                    return size2.height*size2.width - size1.width*size1.height;//反向比较
                }
            };
            for(CameraSize cs:sameRatioCameraSizes){
                if(cs.pictureSizes == null || cs.previewSizes == null){
                    continue;
                }
                Collections.sort(cs.pictureSizes,camparator);//对所有尺寸进行从大到小的排列
                Collections.sort(cs.previewSizes,camparator);//对所有尺寸进行从大到小的排列
                if(optimalSizeGroup == null){
                    optimalSizeGroup = cs;
                }
                Camera.Size currOptimalPictureSize = optimalSizeGroup.pictureSizes.get(0);
                Camera.Size pictureSize = cs.pictureSizes.get(0);
                Camera.Size currOptimalPreviewSize = optimalSizeGroup.previewSizes.get(0);
                Camera.Size previewSize = cs.previewSizes.get(0);
                boolean picUpdate = (camparator.compare(currOptimalPictureSize,pictureSize) > 0);
                boolean preUpdate = (camparator.compare(currOptimalPreviewSize,previewSize) > 0);
                if(picUpdate && preUpdate){

                    optimalSizeGroup = cs;
                }
            }
            Log.d(TAG,"从所有的相同比例的尺寸中，找到了预览与拍照都最大的组合:"+optimalSizeGroup);
        }else{//在拍照尺寸大于或等于屏幕宽度的相同比例的尺寸中，找到预览与拍照都最大的那组。
            Comparator<Camera.Size> camparator = new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size size1, Camera.Size size2) {
                    return size2.height*size2.width - size1.width * size1.height;//反向比较
                }
            };

            // Every qualifying group has both lists, which was checked when the groups were
            // collected.
            optimalSizeGroup = fitCameraSizes.get(0);
            for(CameraSize cs:fitCameraSizes){
                Collections.sort(cs.pictureSizes,camparator);//对所有尺寸进行从大到小的排列
                Collections.sort(cs.previewSizes,camparator);//对所有尺寸进行从大到小的排列
                Camera.Size currOptimalPictureSize = optimalSizeGroup.pictureSizes.get(0);
                Camera.Size pictureSize = cs.pictureSizes.get(0);
                Camera.Size currOptimalPreviewSize = optimalSizeGroup.previewSizes.get(0);
                Camera.Size previewSize = cs.previewSizes.get(0);
                boolean picUpdate = (camparator.compare(currOptimalPictureSize,pictureSize) > 0);
                boolean preUpdate = (camparator.compare(currOptimalPreviewSize,previewSize) > 0);
                if(picUpdate && preUpdate){
                    optimalSizeGroup = cs;
                }
            }
            Log.d(TAG,"从所有拍照尺寸大于或等于屏幕宽度的相同比例的尺寸中，找到了预览与拍照都最大的组合:"+optimalSizeGroup);
        }
        if(optimalSizeGroup != null){
            List<Camera.Size> _previewSizes = optimalSizeGroup.previewSizes;
            List<Camera.Size> _pictureSizes = optimalSizeGroup.pictureSizes;
            // Pictures are sorted largest-first and previews smallest-first, so the starting picks
            // are the largest picture and the smallest preview.
            Collections.sort(_pictureSizes,new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size size1, Camera.Size size2) {
                    return size2.height*size2.width - size1.width*size1.height;//反向比较
                }
            });
            Collections.sort(_previewSizes,new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size size1, Camera.Size size2) {
                    return size1.height*size1.width - size2.width*size2.height;//正向比较
                }
            });

            Camera.Size previewSize = _previewSizes.get(0);
            Camera.Size pictureSize = _pictureSizes.get(0);


            // Example with screen width 1080: pictures 4000x2000, 2160x1080 and 1440x720. The
            // start is 4000x2000; 2160x1080 has a short side of 1080, which is ≥ 1080 and < 2000,
            // so it is taken. 1440x720 is too small. LARGE keeps 4000x2000.
            if(mPictureSizeMode == PictureSize.NORMAL){
                //找到短边不小于屏幕宽度的最小拍照尺寸
                for(Camera.Size s:_pictureSizes){
                    if(Math.min(s.height,s.width)>= minDistance && Math.min(s.height,s.width)<Math.min(pictureSize.height, pictureSize.width)){
                        pictureSize = s;
                    }
                }
            }
            Log.d(TAG,"_previewSizes="+JsonUtils.toJson(_previewSizes));
            //找到短边不超过屏幕宽度的最大预览尺寸
            for(Camera.Size s:_previewSizes){
                if(Math.min(s.height,s.width) <= minDistance && Math.min(s.height,s.width) > Math.min(previewSize.height, previewSize.width)){
                    Log.d(TAG,"0000 currSize > previewSize--------currSize="+JsonUtils.toJson(s)+",previewSize="+JsonUtils.toJson(previewSize));
                    previewSize = s;
                }
            }

            result.setPreviewWidth(previewSize.width);
            result.setPreviewHeight(previewSize.height);
            result.setPictureWidth(pictureSize.width);
            result.setPictureHeight(pictureSize.height);
            Log.d(TAG,"最终找到的尺寸:"+JsonUtils.toJson(result));
        }

        if(landscape){
            List<Camera.Size> diffSizes = new ArrayList<>();
        }else{

            List<Camera.Size> diffSizes = new ArrayList<>();
            for(Camera.Size s:previewSizes){
                if(s.height == screenWidth && s.width >= maxHeight){
                    diffSizes.add(s);
                }
            }

        }
    }


    //获取最接近屏幕尺寸的预览尺寸(这里考虑预览尺寸的长宽比和屏幕相同，且最接近，但要比屏幕尺寸大)
    private void getAppropriatePreviewSize(List<Camera.Size> previewSizes,boolean landscape,int maxHeight,int width, FinalCameraSize result){
        double offset = 1.0f*maxHeight/width;
        if(landscape){
            Camera.Size minSize = null;
            List<Camera.Size> diffSizes = new ArrayList<>();
            for(Camera.Size s:previewSizes){
                if(s.width == width && s.height >= maxHeight){
                    diffSizes.add(s);
                }
            }

            if(diffSizes.size()>0){//存在宽度与屏幕相等的一些尺寸
                //寻找大于maxHeight 且最小的高度
                Camera.Size currSize;
                currSize = diffSizes.get(0);
                // Keeps any size not taller than the current one, ending with the smallest
                // qualifying height.
                for(Camera.Size s:diffSizes){
                    if(currSize.height < s.height){
                        continue;
                    }
                    currSize = s;
                }
                minSize = currSize;
            }

            if(minSize == null){
                List<Camera.Size> bigSizes = new ArrayList<>();
                for(Camera.Size s:previewSizes){
                    // Fallback: sizes at least as tall relative to width as the budget, sorted by
                    // width then height, both descending.
                    if(s.height*1.0f/s.width >= offset){//高度大于等于屏幕高度
                        bigSizes.add(s);
                    }
                }
                Comparator<Camera.Size> camparator = new Comparator<Camera.Size>() {
                    @Override
                    public int compare(Camera.Size size1, Camera.Size size2) {
                        int dw = size2.width-size1.width;
                        if(dw == 0){
                            return size2.height - size1.height;
                        }
                        return dw;
                    }
                };

                if(bigSizes.size()>0){
                    Collections.sort(bigSizes,camparator);
                    Camera.Size currSize = bigSizes.get(0);
                    for(Camera.Size s:bigSizes){
                        // Within the widest group, the smallest height is taken.
                        if(currSize.width == s.width && currSize.height > s.height){
                            currSize = s;
                        }
                    }
                    minSize = currSize;
                }

            }


            if(minSize != null){
                result.setPreviewWidth(minSize.width);
                result.setPreviewHeight(minSize.height);
                Log.d(TAG,"找到合适的预览尺寸：size="+minSize.width+"x"+minSize.height);
            }else{
                Log.e(TAG,"没找到合适的预览尺寸!");
            }

        }else{//纵向
            Camera.Size minSize = null;
            List<Camera.Size> diffSizes = new ArrayList<>();
            for(Camera.Size s:previewSizes){
                // Rotated sensor: the preview height must equal the screen width and the preview
                // width must reach the height budget. E.g. with 1080 and 2140, 2400x1080 and
                // 2160x1080 qualify and 2160x1080 is chosen.
                if(s.height == width && s.width >= maxHeight){
                    diffSizes.add(s);
                }
            }

            if(diffSizes.size()>0){//存在宽度与屏幕相等的一些尺寸
                //寻找大于maxHeight 且最小的宽度
                Camera.Size currSize;
                currSize = diffSizes.get(0);
                for(Camera.Size s:diffSizes){
                    if(currSize.width < s.width){
                        continue;
                    }
                    currSize = s;
                }
                minSize = currSize;
            }

            if(minSize == null){//宽高比不小于屏幕的，且高度尽量大的
                diffSizes.clear();
                for(Camera.Size s:previewSizes){
                    // Fallback: sizes whose width/height reaches the budget ratio. The tallest
                    // height is taken first, then the narrowest width with that height.
                    if(s.width*1.0f/s.height >= offset){
                        diffSizes.add(s);
                    }
                }
                Comparator<Camera.Size> camparator = new Comparator<Camera.Size>() {
                    @Override
                    public int compare(Camera.Size size1, Camera.Size size2) {
                        int dw = size2.height-size1.height;
                        if(dw == 0){
                            return size2.width - size1.width;
                        }
                        return dw;
                    }
                };

                if(diffSizes.size()>0){
                    Collections.sort(diffSizes,camparator);
                    Camera.Size currSize = diffSizes.get(0);
                    for(Camera.Size s:diffSizes){
                        if(currSize.height == s.height && currSize.width > s.width){
                            currSize = s;
                        }
                    }
                    minSize = currSize;
                }

            }


            if(minSize != null){
                result.setPreviewWidth(minSize.width);
                result.setPreviewHeight(minSize.height);
                Log.d(TAG,"(90)找到合适的预览尺寸：size="+minSize.width+"x"+minSize.height);
            }else{
                Log.e(TAG,"(90)没找到合适的预览尺寸!");
            }

        }

    }



    /**
     * Runs only when a valid preview is already in result; otherwise the picture size stays
     * invalid and openCamera uses getOptimalPictureSize.
     */
    private void getAppropriatePictureSize(List<Camera.Size> pictureSizes, FinalCameraSize result){
        int previewWidth = result.getPreviewWidth();
        int previewHeight = result.getPreviewHeight();
        int minDistance = ScreenInfo.getScreenWidth(getContext());
        if(result.previewSizeValid()){//最优的拍照尺寸：与预览尺寸长宽比相同的，或者比预览尺寸长宽比大的
            double ratio = previewWidth*1.0/previewHeight;
            List<Camera.Size> sizes = new ArrayList<>();
            for(Camera.Size size:pictureSizes){
                // First choice is the largest size with exactly the preview ratio, accepted only
                // if its height reaches the screen width. E.g. preview 2160x1080 and picture
                // 4000x2000 with height 2000 ≥ 1080.
                if(size.width * 1.0/size.height == ratio){
                    sizes.add(size);
                }
            }
            Camera.Size optimalSize = null;
            if(sizes.size()>0){
                Collections.sort(sizes,new Comparator<Camera.Size>() {
                    @Override
                    public int compare(Camera.Size size1, Camera.Size size2) {
                        return size2.width*size2.height - size1.width * size1.height;//反向比较
                    }
                });
                Camera.Size s = sizes.get(0);
                if(s.height >= minDistance){
                    optimalSize = s;
                }
            }else{
                optimalSize = null;
            }

            if(optimalSize == null){
                sizes.clear();
                for(Camera.Size size:pictureSizes){
                    // Second choice considers only ratios strictly wider than the preview. A size
                    // whose height equals the screen width wins, the narrowest of them; otherwise
                    // the largest area does.
                    if(size.width * 1.0/size.height - ratio > 0){
                        sizes.add(size);
                    }
                }
                if(sizes.size()>0){
                    Collections.sort(sizes,new Comparator<Camera.Size>() {
                        @Override
                        public int compare(Camera.Size size1, Camera.Size size2) {
                            return size2.width*size2.height - size1.width * size1.height;//反向比较
                        }
                    });
                    Camera.Size closePictureSize = null;
                    for(Camera.Size s:sizes){
                        if(s.height == minDistance){
                            if(closePictureSize == null ||closePictureSize.width>s.width){
                                closePictureSize = s;
                            }
                        }
                    }

                    if(closePictureSize == null ){//没有刚刚好的
                        optimalSize = sizes.get(0);
                    }else{
                        optimalSize = closePictureSize;
                    }

                }
            }
            if(optimalSize == null){
                Log.d(TAG,"未能找到合适的拍照尺寸");
            }else{
                result.setPictureHeight(optimalSize.height);
                result.setPictureWidth(optimalSize.width);
                Log.d(TAG,"找到了合适的拍照尺寸："+optimalSize.width+"x"+optimalSize.height);
            }


        }
    }

    /**
     * mInTakingPhoto blocks a second capture and tap focus until the picture arrives. The listener
     * runs while the preview is stopped, and the preview restarts after the listener returns.
     */
    public void takePhoto(){
        if(mInTakingPhoto){
            return;
        }
        if(mCamera != null){
            mInTakingPhoto = true;
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    stopPreview();
                    mInTakingPhoto = false;
                    if(mTakePhotoListener != null){
                        mTakePhotoListener.onTaken(data);
                    }
                    startPreview();
                }
            });
        }
    }

    /**
     * The pending focus is cancelled and its flag cleared, then a new autofocus runs. The picture
     * is taken whether or not focusing succeeded.
     */
    public void takePhotoBeforeFocus(){
        if(mInTakingPhoto){
            return;
        }
        if(mCamera != null){
            mInTakingPhoto = true;
            mCamera.cancelAutoFocus();
            mInFocusing = false;
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            stopPreview();
                            mInTakingPhoto = false;
                            if(mTakePhotoListener != null){
                                mTakePhotoListener.onTaken(data);
                            }
                            startPreview();
                        }
                    });
                }
            });
        }
    }

    /**
     * Refocuses with the current parameters. It does not set mInFocusing but clears it when done,
     * and is skipped during capture.
     */
    public void focus(){
        if(mCamera != null && !mInTakingPhoto){
            mCamera.cancelAutoFocus();
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Log.d(TAG,"autoFocus:"+success);
                    mInFocusing = false;
                }
            });
        }

    }

    private OnTakePhotoListener mTakePhotoListener;
    /**
     * Cleared by the picture callbacks and by release.
     */
    private boolean mInTakingPhoto = false;

    /**
     * Set by tap focus and cleared by the focus callbacks, takePhotoBeforeFocus and release. It
     * drops further taps while a focus is running.
     */
    private boolean mInFocusing = false;


    /**
     * Does nothing without a camera, during capture or focus, or when the device supports no focus
     * areas. A failing setParameters is only logged and autofocus still runs with the previous
     * areas.
     */
    private void focus(float x,float y){
        if(mCamera == null){
            return;
        }

        if(mInFocusing || mInTakingPhoto){
            Log.d(TAG,"focus in focusing!");
            return;
        }
        mInFocusing = true;
        Camera.Parameters params = mCamera.getParameters();
        int maxFocusArea = params.getMaxNumFocusAreas();
        if(maxFocusArea<=0){
            mInFocusing = false;
            return;
        }


        mCamera.cancelAutoFocus();//先要取消掉进程中所有的聚焦功能
        List<Camera.Area> focusAreas = new ArrayList<>();
        List<Camera.Area> focusMeterAreas = new ArrayList<>();
        Camera.Size smain = params.getPreviewSize();
        Rect foucsRect = calculateTapArea(x,y,1f,smain);
        Rect meterRect = calculateTapArea(x,y,1.5f,smain);
        // 1000 is the highest weight allowed for a Camera.Area; the metering square is 1.5 times
        // the focus square.
        focusAreas.add(new Camera.Area(foucsRect,1000));
        focusMeterAreas.add(new Camera.Area(meterRect,1000));

        params.setMeteringAreas(focusMeterAreas);//可无
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);//设置为自动聚焦
        params.setFocusAreas(focusAreas);//设置窗口
        Log.d(TAG,"Touch ("+x+","+y+"),focusArea="+foucsRect+",metrixRect="+meterRect);
        try{
            mCamera.setParameters(params);
        }catch(Exception e){
            Log.d(TAG,"setParameters:error");
        }

        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                Log.d(TAG,"autoFocus:"+success);
                mInFocusing = false;
            }
        });

    }

    //(focusX_focusY)为聚焦处坐标,t为区域大小的缩放系数;focusArea的范围是(-1000,-1000)~(1000,1000)
    private Rect calculateTapArea(float focusX, float focusY, float t, Camera.Size preViewSize){
        int touchFocusSize = Float.valueOf(300 * t).intValue();

        //原坐标(focusX_focusY)是在view中的坐标，将其转换到(-1000~1000,-1000~1000)的区间内。
        int ax=(int)((focusX/getMeasuredWidth()) *2000 - 1000);
        int ay=(int)((focusY/getMeasuredHeight())*2000 - 1000);

        //注意这里x、y是互换的
        int left = clamp(ay - touchFocusSize / 2, -1000, 1000 - touchFocusSize);
        int top = clamp(ax - touchFocusSize / 2, -1000, 1000 - touchFocusSize);
        RectF rectF = new RectF(left, top, left + touchFocusSize, top + touchFocusSize);

        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));

    }

    /**
     * The max bound is checked first, so if min exceeds max the result is max.
     */
    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    //获取相机的旋转角度
    public int getCameraDisplayOrientation(){
        Camera.CameraInfo ci = new Camera.CameraInfo();
        try{
            Camera.getCameraInfo(0,ci);
        }catch(Throwable e){
            e.printStackTrace();
        }
        return ci.orientation%360;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG,"surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        mFinalCameraSize.reset();
        Log.d(TAG,"surfaceDestroyed");
        holder.removeCallback(this);
        release();

    }

    /**
     * Errors are swallowed, e.g. when the camera is in a state that rejects the call.
     */
    public void startPreview(){
        if(mCamera != null){
            try{
                mCamera.startPreview();
            }catch(Throwable e){

            }
        }
    }

    public void stopPreview(){
        if(mCamera != null){
            try{
                mCamera.stopPreview();
            }catch(Throwable e){

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG,"onMeasure:width="+getMeasuredWidth()+",height="+getMeasuredHeight());
    }

    /**
     * The preview callback is removed before stopping. Both flags are reset so that a reopened
     * camera accepts capture and focus again. The holder and the chosen sizes are left untouched.
     */
    private void release(){
        Camera camera = mCamera;
        Log.d(TAG,"release");
        if(camera != null){
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            mCamera = null;
            mInTakingPhoto = false;
            mInFocusing = false;
        }
    }

    private float _mStartX;
    private float _mStartY;
    /**
     * The last accepted horizontal step, whose sign detects direction flips.
     */
    private double mPrevMovementDelta = 0;

}
