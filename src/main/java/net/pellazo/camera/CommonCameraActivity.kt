/*
 * Abstract camera screen that binds its views, puts a CameraView into a container and passes
 * touch, orientation, torch and capture events to open hooks that subclasses override. init() runs
 * in a fixed order: view binding, data, common controls, orientation list, touch delegate, then
 * camera start. Camera start waits for CameraController to finish initializing, and the CameraView
 * delegate then runs the post-init wiring for orientation and focus. A capture is guarded by
 * mInTakingPhoto, decoded, cropped by a relative rectangle, optionally compressed and delivered as
 * a Bitmap or JPEG bytes. The camera is released on pause and destroy and rebuilt on resume, and
 * album picks are compressed in a TaskManager task and returned through globalPost.
 */
package net.pellazo.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.util.Pair

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.draravik.kirino.Kirino
import com.draravik.kirino.OnCompressListener
import com.draravik.kirino.encoder.InputStreamEncoder
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.GSON
import com.jj.common.utils.GlobalContext
import com.jj.common.utils.Logger
import com.jj.common.utils.globalPost
import com.jj.common.utils.onClick
import com.jj.o5wang.base.BaseActivity
import com.kwad.sdk.R
import com.fenledex.jj.databinding.ActivityO5wangCommonCameraBinding

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.Settings
import com.fenledex.jj.util.TaskManager
import net.pellazo.base.utils.changeVisible
import net.pellazo.base.utils.msg
import net.pellazo.camera.component.DelegateTouchEventView
import net.pellazo.camera.component.LayoutHelper
import net.pellazo.camera.core.CameraController
import net.pellazo.camera.core.CameraSession
import net.pellazo.camera.core.CameraView
import net.pellazo.camera.inner.AndroidUtilities
import net.pellazo.camera.inner.OnActionListener
import net.pellazo.camera.inner.ToastUtils
import net.pellazo.compat.ImagePicker

/**
 * Subclasses customize behaviour through the open hooks and the container getters; the view fields
 * stay null until initBindView runs inside init().
 */
abstract class CommonCameraActivityKt : BaseActivity<ActivityO5wangCommonCameraBinding>() {
    ///////////////////////////////view#begin
    var mFlActions: FrameLayout? = null

    //绑定
    override fun viewBind(inflater: LayoutInflater):ActivityO5wangCommonCameraBinding{
        return ActivityO5wangCommonCameraBinding.inflate(inflater)
    }

    var mVBack: View? = null
    var mIvTorch: ImageView? = null
    var mFlCameraContainer: FrameLayout? = null
    var mFlTopContentContainer: FrameLayout? = null
    var mFlContentContainer: FrameLayout? = null
    var mDelegateView: DelegateTouchEventView? = null
    var mFlLevel0: FrameLayout? = null
    var mFlOrientationNotice: View? = null
    var mVOrientation0: View? = null
    var mVOrientation90: View? = null
    var mVOrientation180: View? = null
    var mVOrientation270: View? = null

    /**
     * Copies the binding's views into the nullable fields. init() calls it first so that every
     * later step sees them set; before that, the ?. and null checks elsewhere turn calls into
     * no-ops.
     */
    private fun initBindView(){
        val binding=this.binding
        mVBack=binding.commonCameraIvBack
        mIvTorch = binding.commonCameraIvTorch
        mFlCameraContainer = binding.commonCameraFlCameraContainer
        mFlContentContainer = binding.commonCameraFlContentContainer
        mFlTopContentContainer = binding.commonCameraFlTopContentContainer
        mDelegateView = binding.commonCameraDtev
        mFlActions = binding.commonCameraFlActions
        mFlLevel0 = binding.commonCameraFlLevel0
        mFlOrientationNotice = binding.commonCameraFlOrientationNotice
        mVOrientation0 = binding.commonCameraTvOrientation0
        mVOrientation90 = binding.commonCameraTvOrientation90
        mVOrientation180 = binding.commonCameraTvOrientation180
        mVOrientation270 = binding.commonCameraTvOrientation270
    }


    /**
     * The picker opens only inside the permission callback, so nothing happens if the album
     * permission request does not call back. maxSize is forwarded as the pick limit.
     */
    fun openAlbum(maxSize: Int=1){
        Logger.d("openAlbum")
        PermissionManager.requestPermissionForAlbumWithNotice(this) {
            openAlbumReal(maxSize)
        }
    }

    private fun openAlbumReal(maxSize: Int=1){
        Logger.d("openAlbumReal")
        // The success lambda receives the picked items as URI strings, and the trailing lambda
        // receives an error string.
        ImagePicker.openAlbum(this, maxSize, {photos ->
            Logger.d("openAlbumReal.onResult,photos="+ GSON.toJson(photos))
            // Shown before the task starts and hidden in the main-thread post once every photo has
            // been processed.
            showLoading("处理中")
            TaskManager.getInstance().addTask {
                val compressedPaths = mutableListOf<String>()
                photos.forEach {
                    // runCatching turns a failing compression into null, so one bad photo is
                    // skipped and the rest are still processed; the resulting list can be shorter
                    // than photos, or empty.
                    val file = runCatching {
                        Kirino.with(GlobalContext.context())
                            .load(Uri.parse(it)).asFile().quality(80).build()
                            .startSync()
                    }.getOrNull()

                    // Only a File result is kept, and its absolute path is what the hook receives.
                    if (file is File){
                        compressedPaths.add(file.absolutePath)
                        Logger.d("[Kirino] compress success")
                    }
                }
                // hideLoading runs before the hook, so a subclass may show its own UI in
                // onReceivedAlbumPhotos.
                globalPost {
                    hideLoading()
                    onReceivedAlbumPhotos(compressedPaths, null)
                }
            }
        }){
            // On the error path paths is null and no loading indicator was shown.
            onReceivedAlbumPhotos(null, it)
            Logger.d("openAlbumReal.onResult,error="+it)
        }
    }

    //只要有打开操作,就要在onReceivedAlbumPhotos中处理
    protected open fun onReceivedAlbumPhotos(paths: List<String>?,error: String?){

    }
    ///////////////////////////////view#end


    override fun initImmersionBar(){
        // Hides the status bar and sets a black navigation bar.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .navigationBarColor(R.color.black)
            .init()
    }

    /**
     * Main-looper handler; all its callbacks are removed in onDestroy. The setter is private, so
     * subclasses can post to it but cannot replace it.
     */
    protected var handler: Handler? = Handler(Looper.getMainLooper())
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun init() {
        initBindView()
        initDatas()
        initCommon()
        initOrientationLayout()
        initBeforeCameraInner()
        initCamera()
    }


    private var vibrator: Vibrator? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun initCommon() {
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The torch button is shown only when the device reports a camera flash.
        if (mIvTorch!=null) {
            changeVisible(mIvTorch!!, hasFlash())
        }

        // A back tap is ignored while a capture is pending or while the subclass disables touch.
        mVBack?.setOnClickListener{
            if (!mInTakingPhoto && !tempDisableTouchEvent()){
                finish()
            }
        }

        mIvTorch?.onClick {
            if (!mInTakingPhoto && !tempDisableTouchEvent()){
                // The torch only toggles once the CameraView reports it is inited.
                if (cameraInited()){
                    changeTorchState()
                }
            }
        }
    }

    private var mTorchState = false
    /**
     * The flag flips even when there is no session, and recoverTorchState later applies whatever
     * the flag holds.
     */
    private fun changeTorchState(){
        mTorchState = !mTorchState
        val cameraSession: CameraSession? = mCameraView?.cameraSession
        if (cameraSession != null) {
            cameraSession.setTorchEnabled(mTorchState)
            changeLightBtnState()
        }
    }

    /**
     * The icon mirrors mTorchState, not what the hardware reports.
     */
    private fun changeLightBtnState(){
        mIvTorch?.setImageResource(if (mTorchState) com.fenledex.jj.R.drawable.o5wang_icon_camera_lamp_open_40 else com.fenledex.jj.R.drawable.o5wang_icon_camera_lamp_close_40)
    }

    //是否开启orientation,影响onOrientationChanged回调
    private var enableOrientationSensor = true
    /**
     * Read only in openCamera when a CameraView is built, so a change takes effect with the next
     * CameraView, for example the one rebuilt after onPause and onResume.
     */
    protected fun enableOrientationSensor(enable: Boolean){
        enableOrientationSensor = enable
    }

    //是否开启闪光灯
    private var mShowTorch = true
    /**
     * Stores the flag and updates visibility only; hasFlash is not checked again here.
     */
    protected fun showTorch(show: Boolean){
        mShowTorch = show
        if (mIvTorch!=null){
            changeVisible(mIvTorch!!,show)
        }
    }

    //比防开启返回按钮
    private var mShowBack = true
    protected fun showBack(show: Boolean){
        mShowBack = show
        if (mVBack!=null){
            changeVisible(mVBack!!,show)
        }
    }

    /**
     * Reapplies mTorchState to the current session and syncs the icon; exceptions are swallowed so
     * that resuming the preview carries on.
     */
    private fun recoverTorchState(){
        try {
            mCameraView?.cameraSession?.also {
                it.setTorchEnabled(mTorchState)
                changeLightBtnState()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns false while there is no CameraView, for example before openCamera or after
     * releaseCamera.
     */
    private fun cameraInited(): Boolean{
        return mCameraView?.isInited ?: false
    }

    protected fun isCameraInited() =cameraInited()

    ///////////////////////////手机姿态切换处理#start

    private val tvOrientations = ArrayList<View?>()

    /**
     * The insertion order defines the index mapping used by changeOrientationNotice: 0°, 90°, 180°
     * and 270° at positions 0 to 3. The list is cleared first so that repeated calls do not append
     * duplicates.
     */
    private fun initOrientationLayout() {
        if (tvOrientations.isNotEmpty()) {
            tvOrientations.clear()
        }
        tvOrientations.add(mVOrientation0)
        tvOrientations.add(mVOrientation90)
        tvOrientations.add(mVOrientation180)
        tvOrientations.add(mVOrientation270)
    }


    /**
     * Shows only the view at pos and hides the others; a pos outside 0..3 hides all of them. Null
     * entries are skipped.
     */
    private fun changeOrientationNotice(pos: Int) {
        if (tvOrientations.isEmpty()) {
            return
        }
        try {
            tvOrientations.forEachIndexed { index, textView ->
                if (textView != null) {
                    changeVisible(textView, index == pos)
                }
            }
        } catch (e: Throwable) {
        }
    }

    private var mShowPhotoOrientationNotice = true
    /**
     * Returns early when nothing changes. When showing, it replays the last orientation so the
     * right icon is visible; -1 means no orientation has arrived yet. The replay also calls the
     * onOrientationChanged hook again.
     */
    protected fun changePhotoOrientationNotice(show: Boolean){
        if (mShowPhotoOrientationNotice==show){
            return
        }
        mShowPhotoOrientationNotice = show
        if (mFlOrientationNotice!=null){
            changeVisible(mFlOrientationNotice!!,show)
        }
        //如果打开,要刷新一遍小图标
        if (show){
            if (mOrientation!=-1){
                //主要更改mVOrientations中嵌套用的
                onOrientationChangedInner(mOrientation)
            }
        }
    }

    //////////////////手机姿态切换处理#end

    private var mIsFocusing = false
    /**
     * Clears the busy flag so the next tap can focus. It is called by the focus-finished listener
     * registered in initAfterCameraInner.
     */
    private fun focusFinished(success: Boolean){
        mIsFocusing = false
    }

    private fun cameraSessionAvailable(): Boolean{
        return mCameraView?.cameraSession!=null
    }

    /**
     * A tap is dropped while a focus is in progress; only the focus-finished callback clears
     * mIsFocusing. The coordinates come from the delegate view's click, truncated to Int.
     */
    private fun focus(x: Int,y: Int){
        //正在聚焦，就不要重复触发了
        if (isCameraInited()&&!mInTakingPhoto && !tempDisableTouchEvent() && cameraSessionAvailable()) {
            if (mIsFocusing){
                return
            }
            mIsFocusing = true

            mCameraView!!.focusToPoint(x,y)
        }
    }

    /**
     * A subclass returns true to block back, torch, tap-to-focus and the orientation icons.
     */
    protected open fun tempDisableTouchEvent():Boolean{
        return false
    }

    private fun initBeforeCameraInner() {

        // The delegate view forwards moves and direction changes to the hooks and turns a click
        // into tap-to-focus.
        mDelegateView?.onActionListener = object : OnActionListener{
            override fun onMove(dx: Float, dy: Float) {
                onActionMove(dx, dy)
            }

            override fun onHorizontalDirectionChanged(left: Boolean) {
                onActionHorizontalDirectionChanged(left)
            }

            override fun onClick(x: Float, y: Float) {
                focus(x.toInt(),y.toInt())
            }
        }

        // The hook runs after the listener is installed and before initCamera.
        initBeforeCamera()
    }

    protected open fun onActionMove(dx: Float, dy: Float){

    }

    protected open fun onActionHorizontalDirectionChanged(left: Boolean){

    }

    /**
     * -1 means no orientation has been received yet.
     */
    private var mOrientation = -1
    private fun onOrientationChangedInner(orientation: Int){
        mOrientation = orientation
        if (mShowPhotoOrientationNotice && !tempDisableTouchEvent()){
            // The value is reduced modulo 360: 450 becomes 90, which maps to index 1. A value that
            // is not a multiple of 90 matches no branch and leaves the icons as they were.
            val pos = orientation%360
            when(pos){
                0->{
                    changeOrientationNotice(0)
                }
                90->{
                    changeOrientationNotice(1)
                }
                180->{
                    changeOrientationNotice(2)
                }
                270->{
                    changeOrientationNotice(3)
                }
                else->{

                }
            }
        }
        // The hook receives the raw orientation every time, even when the notices are hidden or
        // touch is disabled.
        onOrientationChanged(orientation)
    }

    protected open fun onOrientationChanged(orientation: Int){

    }

    private var mCameraInitAnimation: AnimatorSet? = null
    /**
     * Fades the CameraView from alpha 0 to 1 over 180 ms. On end, the field is cleared only when
     * it still refers to this animation, so a newer animation's reference is kept.
     */
    private fun runCameraInitAnimation() {
        if (mCameraView==null){
            return
        }
        mCameraInitAnimation = AnimatorSet().also {
            it.playTogether(
                ObjectAnimator.ofFloat(
                    mCameraView, View.ALPHA, 0f, 1f
                )
            )
            it.duration = 180
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (animation == mCameraInitAnimation) {
                        mCameraInitAnimation = null
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    mCameraInitAnimation = null
                }
            })
            it.start()
        }
    }

    /**
     * Selects the compressed branch in takePhotoInner, and with it whether the compress listener
     * clears mInTakingPhoto.
     */
    protected open fun needCompress(): Boolean{
        return false
    }

    //是否需要生成bitmap,会影响到onTakePhotoSuccess的回调类型,true就是bitmap,否则就是ByteArray
    protected open fun needForBitmap(): Boolean{
        return false
    }

    /**
     * The quality comes from Settings key "picture_compress_level", default 85. The result or
     * error is forwarded to listener, and a null error becomes "其他错误".
     */
    private fun compress(data: ByteArray, listener: OnRequestListener<ByteArray>?) {
        val compressLevel = Settings.getInt("picture_compress_level", 85)
        Kirino.with(this)
            .quality(compressLevel?:85)
            .inSampleSize(1)
            .load(object : InputStreamEncoder<ByteArray>(data) {
                override fun encode(): InputStream {
                    return data.inputStream()
                }
            })
            .compressListener(object : OnCompressListener<ByteArray> {
                override fun onStart() {

                }

                override fun onSuccess(result: ByteArray?) {
                    listener?.onSuccess(result)
                }

                override fun onError(e: Throwable?) {
                    listener?.onFailure(e?.msg("") ?: "其他错误")
                }
            })
            .start()
    }

    /**
     * Bitmap variant with the same quality setting and error fallback as the byte version.
     */
    private fun compress(data: Bitmap, listener: OnRequestListener<Bitmap>?) {
        val compressLevel = Settings.getInt("picture_compress_level", 85)
        Kirino.with(this)
            .quality(compressLevel?:85)
            .load(data)
            .inSampleSize(1)
            .asBitmap()
            .compressListener(object : OnCompressListener<Bitmap> {
                override fun onStart() {

                }

                override fun onSuccess(result: Bitmap?) {
                    listener?.onSuccess(result)
                }

                override fun onError(e: Throwable?) {
                    listener?.onFailure(e?.msg("") ?: "其他错误")
                }
            })
            .start()
    }

    /**
     * Runs only when a session exists. It starts the fade, registers the orientation and focus
     * listeners for that session, pushes the current photo orientation once so the icons are
     * correct before the sensor fires, and then calls the subclass hook.
     */
    private fun initAfterCameraInner() {
        val cameraSession = mCameraView?.cameraSession
        if (cameraSession != null) {
            runCameraInitAnimation()
            CameraController.getInstance()
                .addOnOrientationChangedListener(cameraSession) {
                    onOrientationChangedInner(it)
                }
            CameraController.getInstance().setOnFocusFinishedListener(cameraSession) {
                focusFinished(it)
            }
            cameraSession.also {
                onOrientationChangedInner(
                    CameraController.getInstance()
                        .getPhotoOrientation(cameraSession)
                )
            }

            initAfterCamera()
        }
    }

    protected open fun initDatas(){

    }

    //初始化view前操作view或者业务逻辑
    protected open fun initBeforeCamera() {

    }
    //初始化view后操作view或者业务逻辑
    protected open fun initAfterCamera() {

    }

    /**
     * Called when needForBitmap() is false; data can be null if the compressor reports a null
     * result.
     */
    protected open fun onTakePhotoSuccess(data: ByteArray?) {

    }
    /**
     * Called when needForBitmap() is true, with the cropped bitmap or the compressor's result.
     */
    protected open fun onTakePhotoSuccess(data: Bitmap?) {

    }

    /**
     * The default shows a toast; an override replaces it.
     */
    protected open fun onTakePhotoFailure(error: String){
        ToastUtils.showToast("拍照失败:$error",false)
    }

    protected open fun onActionClick(x: Float, y: Float) {

    }

    //预留位置的btn等动作按钮用
    //如果要放全屏操作,请写在level0中
    protected fun getActionContainer(): FrameLayout?{
        return mFlActions
    }

    protected fun getLevel0(): FrameLayout?{
        return mFlLevel0
    }

    private var mTempReleaseCamera = false
    protected fun setTempReleaseFlag(flag: Boolean){
        mTempReleaseCamera = flag
    }

    protected fun getContentContainer(): FrameLayout?{
        return mFlContentContainer
    }

    protected fun getTopContentContainer(): FrameLayout?{
        return mFlTopContentContainer
    }

    ///////////////////////////////////拍照处理#begin
    private fun initCamera() {
        // If the controller is not ready, the camera opens from the initCamera callback, and only
        // when initialization succeeded; otherwise nothing opens.
        if (CameraController.getInstance().isCameraInitied) {
            openCamera()
        } else {
            CameraController.getInstance().initCamera {
                if (CameraController.getInstance().isCameraInitied) {
                    openCamera()
                }
            }
        }
    }

    //是否在拍照过程中
    private var mInTakingPhoto = false
    protected fun inTakingPhoto() = mInTakingPhoto

    protected open fun takePhoto(){
        takePhotoInner()
    }

    /**
     * Rejects the call when the camera is not inited, shows a toast and rejects it when a capture
     * is pending, and sets the flag before takePicture so taps, back and torch are blocked during
     * the capture.
     */
    private fun takePhotoInner(){
        if (!cameraInited()){
            return
        }
        if (mInTakingPhoto){
            ToastUtils.showToast("正在拍照中",false)
            return
        }
        mInTakingPhoto = true

        // Snapshot of the view that started the capture. Both callbacks compare it with the
        // current mCameraView, so a result from a view released by releaseCamera (for example in
        // onPause) is dropped; releaseCamera has already reset the flag.
        val captureView = mCameraView
        mCameraView!!.takePicture(object : OnRequestListener<Pair<ByteArray, RectF?>>{
            override fun onSuccess(result: Pair<ByteArray, RectF?>?) {
                if (captureView !== mCameraView) {
                    return
                }
                val data  = result!!.first
                val crop  = result.second

                val cameraSession = mCameraView!!.cameraSession!!
                val displayOrientation = cameraSession.displayOrientation

                val currentOrientation = mCameraView!!.cameraSession!!.currentOrientation

                val worldAngle = mCameraView!!.cameraSession!!.worldAngle

                val bitmap = try {
                    BitmapFactory.decodeByteArray(data, 0, data.size)
                } catch (e: Throwable) {
                    null
                }

                // A decode failure or a missing crop rectangle is reported as a failure, and the
                // flag is cleared here because the end of the callback is not reached.
                if (bitmap == null || crop==null) {
                    onTakePhotoFailure("拍照过程出现错误!")
                    mInTakingPhoto = false
                    return
                }

                val cropWidth = bitmap.width
                val cropHeight = bitmap.height

                //crop为相对位图宽高的比例
                val needCrop = crop.left > 0f || crop.top > 0f || crop.right < 1f || crop.bottom < 1f
                // A full-frame crop (0,0,1,1) skips createBitmap and reuses the decoded bitmap.
                val cropedBitmap = if(needCrop){
                    Bitmap.createBitmap(
                        bitmap,
                        (crop.left * cropWidth).toInt(),
                        (crop.top * cropHeight).toInt(),
                        (crop.width() * cropWidth).toInt(),
                        (crop.height() * cropHeight).toInt()
                    )
                } else {
                    bitmap
                }

                // On the bitmap path a compression failure falls back to the uncompressed cropped
                // bitmap, so the subclass still gets a success.
                if (needForBitmap()){
                    if (needCompress()) {
                        compress(cropedBitmap, object : OnRequestListener<Bitmap>{
                            override fun onSuccess(result: Bitmap?) {
                                onTakePhotoSuccess(result)
                                mInTakingPhoto = false
                            }

                            override fun onFailure(error: String) {
                                //失败就原图
                                onTakePhotoSuccess(cropedBitmap)
                                mInTakingPhoto = false
                            }
                        })
                    }else{
                        // Delivered directly; the flag is cleared at the end of onSuccess.
                        onTakePhotoSuccess(cropedBitmap)
                    }
                }else{
                    if (needCompress()) {
                        // A cropped picture is re-encoded first, so the crop reaches the compressed
                        // bytes too. A compression failure is reported as a photo failure here,
                        // unlike the bitmap path.
                        val input = if (needCrop) ByteArrayOutputStream().use { out ->
                            cropedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                            out.toByteArray()
                        } else data
                        compress(input, object : OnRequestListener<ByteArray>{
                            override fun onSuccess(result: ByteArray?) {
                                onTakePhotoSuccess(result)
                                mInTakingPhoto = false
                            }

                            override fun onFailure(error: String) {
                                onTakePhotoFailure(error)
                                mInTakingPhoto = false
                            }
                        })
                    } else {
                        // Without compression the bytes are always a JPEG at quality 90 re-encoded
                        // from the decoded bitmap, even when no crop was needed. An exception is
                        // reported as a failure.
                        try {
                            ByteArrayOutputStream().use { out ->
                                cropedBitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    90,
                                    out
                                )
                                onTakePhotoSuccess(out.toByteArray())
                            }
                        } catch (e: Throwable) {
                            onTakePhotoFailure(e.message ?: "其他错误")
                        }
                    }
                }

                // With compression, the compress listener clears the busy flag.
                if (!needCompress()) {
                    mInTakingPhoto = false
                }
            }

            // A failure from a view that was already replaced or released is ignored.
            override fun onFailure(error: String) {
                if (captureView !== mCameraView) {
                    return
                }
                onTakePhotoFailure(error)
                mInTakingPhoto = false
            }
        })
    }

    protected fun getCameraView() = mCameraView

    /**
     * Null before openCamera and after releaseCamera; most callers check it or cameraInited()
     * before using it.
     */
    private var mCameraView: CameraView? = null

    protected fun requestReleaseCamera(){
        releaseCamera()
    }

    protected fun requestStopCamera(){
        pauseCameraPreview()
    }

    /**
     * Builds a view only when none exists, limits it to 30 fps and adds it to the camera
     * container. Its delegate runs the post-init wiring once the camera is ready. When a view
     * already exists, the wiring runs at once.
     */
    private fun openCamera() {
        if (mCameraView == null) {
            mCameraView = CameraView(
                this, false,enableOrientationSensor
            )
            mCameraView!!.also {
                it.setFocusable(true)
                it.setFpsLimit(30)
                it.setContentDescription("CommonCameraActivityKt")
                val cameraSession = it.cameraSession
                if (mFlCameraContainer != null) {
                    mFlCameraContainer!!.addView(
                        it,
                        LayoutHelper.createFrame(-1, -1.0f)
                    )
                }
                it.setDelegate {
                    initAfterCameraInner()
                }
            }
        }else{
            initAfterCameraInner()
        }
    }

    /**
     * The camera is released on every pause, and the paused flag tells onResume to rebuild it.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        releaseCamera()
    }

    private var paused = false
    /**
     * The first onResume after init does not reopen the camera because paused is still false and
     * init has already started it.
     */
    override fun onResume() {
        super.onResume()
        if (paused){
            AndroidUtilities.cancelRunOnUIThread()
            initCamera()
        }
        paused = false
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        releaseCamera()
    }

    /**
     * Destroys the view and clears the reference so that late capture callbacks are dropped. It
     * also resets the busy flag and empties the container so the next openCamera adds a fresh
     * view. mTorchState is not reset here.
     */
    private fun releaseCamera(){
        mCameraView?.destroy(false,null)
        mCameraView = null
        mInTakingPhoto = false
        mFlCameraContainer?.removeAllViews()
    }

    /**
     * With the torch on, the torch is turned off first and stopPreview is delayed by 100 ms. The
     * hook is called in every case, even when the camera is not inited or stopping threw.
     */
    private fun pauseCameraPreview(){
        try {
            if (isCameraInited()){
                val cameraSession = mCameraView!!.cameraSession
                if (cameraSession != null) {
                    if(mTorchState){
                        cameraSession.setTorchEnabled(false)
                        //等待关掉
                        AndroidUtilities.runOnUIThread({
                            CameraController.getInstance().stopPreview(cameraSession)
                        },100L)
                    }else{
                        CameraController.getInstance().stopPreview(cameraSession)
                    }
                }
            }
        } catch (e: Throwable) {
        }
        onCameraPreviewPaused()
    }

    protected open fun onCameraPreviewPaused(){

    }

    protected fun requestForResumingCameraPreview(){

        resumeCameraPreview()
    }

    /**
     * Starts the preview, then reapplies the stored torch flag. The hook is called in every case.
     */
    private fun resumeCameraPreview(){
        try {
            if (isCameraInited()){
                val cameraSession = mCameraView!!.cameraSession
                if (cameraSession != null) {
                    CameraController.getInstance().startPreview(cameraSession)
                    //如果手电筒要混合使用,则保证一致的状态
                    recoverTorchState()
                }
            }
        } catch (e: Throwable) {
        }
        onCameraPreviewResumed()
    }

    protected open fun onCameraPreviewResumed(){

    }

    /**
     * Back is ignored while a capture is pending or while the subclass disables touch.
     */
    override fun onBackPressed() {
        if (!mInTakingPhoto && !tempDisableTouchEvent()){
            super.onBackPressed()
        }

    }

    /**
     * Returns false if the feature query throws.
     */
    private fun hasFlash(): Boolean{
        return try {
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        } catch (e: Throwable) {
            false
        }
    }
}
