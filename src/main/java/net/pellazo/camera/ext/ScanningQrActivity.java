/*
 * Scans QR codes from the camera preview and records each scan as a timestamped sign-in entry in a
 * list. Once the camera controller is ready, a CameraView is added; when it reports that preview
 * has started, a background HandlerThread is started and requestShot is posted on the UI thread.
 * requestShot hands a texture-view bitmap to the background handler, where processShot decodes it,
 * may start a sign-in, and reschedules requestShot 300 ms later unless the activity is paused.
 * onPause tears down the camera, the thread and the handlers; onResume rebuilds the camera only
 * after a pause. The inSignIn flag is shared between threads through synchronized accessors, and
 * paused is volatile.
 */
package net.pellazo.camera.ext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.base.adpater.GenericViewHolder;
import com.jj.common.utils.DateExtKt;
import com.jj.common.utils.Logger;
import com.jj.o5wang.base.BaseActivity;
import com.kwad.sdk.R;
import com.fenledex.jj.databinding.ActivityO5wangScanningQrBinding;

import java.util.ArrayList;
import java.util.List;

import com.fenledex.jj.util.TaskManager;
import net.pellazo.camera.QRCodeDecoder;
import net.pellazo.camera.core.CameraController;
import net.pellazo.camera.core.CameraView;
import net.pellazo.camera.core.Size;
import net.pellazo.camera.inner.AndroidUtilities;
import net.pellazo.camera.inner.FileLog;

public class ScanningQrActivity extends BaseActivity<ActivityO5wangScanningQrBinding> {

    /**
     * Main-looper handler used to post finished sign-ins to the list; releaseOthers clears its
     * queue.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    private CameraView mCameraView;
    private HandlerThread backgroundHandlerThread;
    /**
     * Bound to the background thread's looper, so bitmap decoding runs off the main thread.
     */
    private Handler handler;

    /**
     * Delay in ms before the next frame request.
     */
    private static int SCANNING_INTERVAL = 300;

    /**
     * Runs on the UI thread and stops the request chain when the camera, its session or the
     * handler is missing, or when the activity is paused; only processShot posts it again.
     */
    private Runnable requestShot = new Runnable() {
        @Override
        public void run() {
            if (mCameraView == null || mCameraView.getCameraSession() == null || handler == null || paused) {
                return;
            }
            handler.post(() -> {
                // The field is copied to a local because onPause can null it on the main thread
                // while this runs in the background.
                CameraView cameraView = mCameraView;
                if (cameraView != null) {
                    processShot(cameraView.getTextureView().getBitmap(), true);
                }
            });

        }
    };
    private SignInAdapter signInAdapter;
    private boolean inSignIn = false;
    private List<Rect> emptyFace = new ArrayList<>();
    /**
     * Volatile because onPause and onResume write it on the main thread, while requestShot and
     * processShot read it on other threads.
     */
    private volatile boolean paused = false;

    @Override
    public void init() {
        FileLog.d("ScanningQrActivity initView");
        initDatas();
        initImmersionBar();
        initViews();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .navigationBarColor(R.color.black)
                .init();
    }

    private void initDatas() {

    }

    private void initViews() {
        FileLog.d("ScanningQrActivity initViews");
        hideLoading();

        initCamera();
        initSignInList();
    }

    private void initSignInList() {
        // The first call creates the adapter with an empty list; later calls reset the list to
        // empty and refresh it.
        if (signInAdapter == null) {
            signInAdapter = new SignInAdapter();
            signInAdapter.setData(new ArrayList<ScanningQrActivity.SignIn>());
            binding.scanningQrRvSignins.setAdapter(signInAdapter);
            binding.scanningQrRvSignins.setLayoutManager(new LinearLayoutManager(ScanningQrActivity.this));
        } else {
            signInAdapter.setData(new ArrayList<ScanningQrActivity.SignIn>());
            signInAdapter.notifyDataSetChanged();
        }

    }

    private void initCamera() {
        // If the controller is not ready, it is initialised asynchronously and checked again in
        // the callback; if it is still not initialised then, no camera view is created.
        if (CameraController.getInstance().isCameraInitied()) {
            initCameraView();
        } else {
            CameraController.getInstance().initCamera(new Runnable() {
                @Override
                public void run() {
                    if (CameraController.getInstance().isCameraInitied()) {
                        initCameraView();
                    }
                }
            });
        }
    }

    private void initCameraView() {
        FrameLayout flCameraContainer = binding.scanningQrFlCameraContainer;
        // A new CameraView is built on every initialisation, because onPause destroys the old one
        // and removes it from the container.
        mCameraView = new CameraView(flCameraContainer.getContext(), false, false);
        FileLog.d("ScanningQrActivity create CameraView");
        mCameraView.setUseMaxPreview(true);
        mCameraView.setOptimizeForBarcode(true);
        // Recognition starts only once preview is running, and this callback is what starts it.
        mCameraView.setDelegate(() -> {
            FileLog.d("ScanningQrActivity CameraView is previewing");
            startRecognizing();
            Size previewSize = mCameraView.getPreviewSize();
            Logger.INSTANCE.d("previewSize:" + previewSize.toString());
        });
        flCameraContainer.addView(mCameraView);
    }

    private void startRecognizing() {
        // An existing thread is reused, but starting an already started thread throws; in that
        // case the old thread is quit and replaced by a fresh one whose name carries a timestamp.
        if (backgroundHandlerThread == null) {
            backgroundHandlerThread = new HandlerThread("ScanCamera");
        }
        try {
            backgroundHandlerThread.start();
        } catch (Throwable e) {
            try {
                backgroundHandlerThread.quit();
            } catch (Throwable e1) {
            }
            backgroundHandlerThread = null;
            backgroundHandlerThread = new HandlerThread("ScanCamera" + System.currentTimeMillis());
            backgroundHandlerThread.start();
        }
        try {
            // Pending work on the old handler is dropped before a new handler is bound to the
            // current thread's looper.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Throwable e) {
        }

        handler = new Handler(backgroundHandlerThread.getLooper());

        // A delay of 0 starts the first request at once; each later request is scheduled by
        // processShot.
        AndroidUtilities.runOnUIThread(requestShot, 0);
    }

    /**
     * Synchronized because processShot reads the flag on the background thread, while endSignIn
     * clears it on the main thread.
     */
    private synchronized boolean isInSignIn() {

        return inSignIn;
    }

    private synchronized void startSignIn() {
        Logger.INSTANCE.d("startSignIn()");
        inSignIn = true;
    }

    private synchronized void endSignIn() {
        Logger.INSTANCE.d("endSignIn()");
        inSignIn = false;
    }

    /**
     * 延时后生成一条签到记录(扫到的二维码内容)，插入列表顶部并结束签到
     */
    private void signIn(Bitmap avatar, String code) {
        Logger.INSTANCE.d("signIn()");
        // The task sleeps 2000 ms before building the record, and inSignIn stays true the whole
        // time. For example, if a code is read at t = 0, its entry appears at about 2 s, and
        // frames arriving in between skip decoding entirely.
        TaskManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (Throwable e) {
                }

                SignIn signIn = new SignIn();
                signIn.avatar = avatar;
                // The name is a fixed prefix followed by the decoded QR text; the date is the
                // current time formatted by DateExtKt.hms.
                signIn.name = "学员:" + code;
                signIn.date = DateExtKt.hms(System.currentTimeMillis());

                if (mUiHandler != null) {
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (signInAdapter != null) {
                                // The newest entry goes to position 0, and the list scrolls there
                                // so it can be seen.
                                signInAdapter.insertAndNotify(0, signIn);
                                binding.scanningQrRvSignins.scrollToPosition(0);
                            }

                            // endSignIn runs even when the adapter is null, so decoding resumes on
                            // later frames.
                            endSignIn();
                        }
                    });
                }
            }
        });

    }


    private class SignInAdapter extends GenericAdapter<SignIn> {

        @Override
        public void bind(GenericViewHolder holder, SignIn signIn, int position) {
            // Only the avatar view is null-checked; the name and date views are assumed to exist
            // in the item layout.
            ImageView iv = (ImageView) holder.get(com.fenledex.jj.R.id.item_rv_face_detection_sign_in_iv_avatar);
            TextView tvName = (TextView) holder.get(com.fenledex.jj.R.id.item_rv_face_detection_sign_in_tv_name);
            TextView tvDate = (TextView) holder.get(com.fenledex.jj.R.id.item_rv_face_detection_sign_in_tv_date);
            if (iv != null) {
                iv.setImageBitmap(signIn.avatar);
            }
            tvName.setText(signIn.name);
            tvDate.setText("打卡时间:" + signIn.date);
        }

        @Override
        protected int getLayoutRes() {
            return com.fenledex.jj.R.layout.item_o5wang_rv_face_detection_sign_in;
        }
    }

    private class SignIn {
        private String id;
        private String name;
        private String date;
        private Bitmap avatar;
    }


    /**
     * Called on the background handler thread with a bitmap grabbed from the texture view.
     */
    public void processShot(Bitmap bitmap, boolean canRecycle) {
        if (mCameraView == null) {
            return;
        }
        Logger.INSTANCE.d("processShot()");
        // Outside a sign-in the frame's QR code, if any, starts one. The next frame is scheduled
        // while not paused; otherwise the request chain stops here.
        if (!isInSignIn() && bitmap != null) {
            // Decoding is synchronous on the background thread, and it is skipped completely while
            // a sign-in is pending.
            String code = QRCodeDecoder.INSTANCE.decodeSync(bitmap);
            if (code != null) {
                startSignIn();
                signIn(bitmap, code);
            }
        }
        // The next request comes 300 ms later. Once paused, the chain stops, and it restarts only
        // through onResume → initCamera → the preview delegate → startRecognizing.
        if (!paused) {
            AndroidUtilities.runOnUIThread(requestShot, SCANNING_INTERVAL);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    @Override
    public ActivityO5wangScanningQrBinding viewBind(LayoutInflater inflater) {
        return ActivityO5wangScanningQrBinding.inflate(inflater);
    }

    private boolean cameraInited() {
        return mCameraView != null && mCameraView.isInited();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
        releaseOthers(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set first, so a request or decode already in flight does not schedule another
        // one.
        paused = true;
        pauseRecognizing();
        releaseCamera();
        releaseOthers(true);
        // The camera view is removed from the container; initCamera adds a new one on resume.
        binding.scanningQrFlCameraContainer.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FileLog.d("ScanningQrActivity onResume");
        // paused is true only after onPause, so the camera is rebuilt here only when returning
        // from a pause.
        if (paused){
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            AndroidUtilities.cancelRunOnUIThread();
            initCamera();
        }
        paused = false;
    }

    private void pauseRecognizing() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AndroidUtilities.cancelRunOnUIThread();
    }

    private void releaseCamera() {
        if (mCameraView != null) {
            mCameraView.destroy(false, null);
            mCameraView = null;
        }
    }

    private void releaseOthers(boolean temp) {
        AndroidUtilities.cancelRunOnUIThread();
        if (backgroundHandlerThread != null) {
            // quitSafely lets messages that are already due finish before the looper stops;
            // handler is nulled below, so requestShot then returns early.
            backgroundHandlerThread.quitSafely();
            backgroundHandlerThread = null;
        }
        // Drops queued sign-in updates that have not run yet.
        mUiHandler.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
