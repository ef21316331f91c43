/*
 * Runs a full-screen camera that takes one photo, or one picked from the album, compresses it, and
 * routes the bytes according to the "FROM_PGAE" intent extra read in from(). A shutter tap goes
 * takePhoto, then onPictureTaken, then afterTakePhoto (Glide rotates and crops using
 * picRotationDegree and cameraPreviewTopOffset), then compress, then compressionComplete.
 * compressionComplete either returns a diandu/normal result intent, uploads for kousuan, or runs
 * the pigai flow, which either collects several photos or uploads a single one. Album images enter
 * at handleImageFromAlbum and join the same compress path. onInitComplete sets picRotationDegree,
 * mRatio and cameraPreviewTopOffset, which the crop and the returned sizes depend on.
 * isScanningPhoto blocks a second capture and the back key while an image is being processed, and
 * the failure branches clear it before returning to the preview.
 */
package com.draravik.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.draravik.kirino.encoder.InputStreamEncoder;
import com.fenledex.jj.R;
import com.fenledex.jj.act.KousuanDetailActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.kousuan.KousuanResult;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.KousuanListChangedEvent;
import com.fenledex.jj.event.PigaiStateChangedEvent;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuDetail;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuDtaileResult;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.glide.RotateTransformation;
import com.fenledex.jj.remedial.bean.HomeworkPigaiInfo;
import com.fenledex.jj.remedial.ui.EditCustomHomeworkActivity;
import com.fenledex.jj.remedial.ui.HomeworkDetailActivity;
import com.fenledex.jj.remedial.ui.HomewrokPigaiNoticeFragmentDialog;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.jj.common.utils.RequestListenerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.compat.ImagePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫一扫拍照界面
 */
public class CameraActivity extends BaseActivityAdapter implements View.OnTouchListener, CameraPreview.LightChangeListener, SensorController.OrientationChangeListener, CameraPreview.InitCompleteListener, SensorController.CameraFocusListener {

    private static final int MAX_LENGTH_IN_PIXELS = 1920;

    private static final int ORIENTATION_TIME_INTERVAL = 1000;

    private static final int PHOTO_THUMB_SIZE = 100;

    /**
     * The mode value for the pigai flow. Because onResume and the inSampleSize choice test it with
     * contains(), it also matches FROM_REMEDIAL_HOMEWORK_PIGAI2: "from_remedial_homework_pigai2"
     * contains "from_remedial_homework_pigai".
     */
    public static final String FROM_REMEDIAL_HOMEWORK_PIGAI = "from_remedial_homework_pigai";

    /**
     * A pigai variant that hands the collected photo URIs back to the caller through setResult
     * instead of opening EditCustomHomeworkActivity. Its screen offers only the multi-photo mode.
     */
    public static final String FROM_REMEDIAL_HOMEWORK_PIGAI2 = "from_remedial_homework_pigai2";

    private static final String TAG = "CameraActivity";

    @BindView(R.id.activity_camera_cp)
    public CameraPreview cameraPreview;

    @BindView(R.id.activity_camera_close_iv)
    public ImageView closeIv;

    @BindView(R.id.activity_camera_flash_light_iv)
    public ImageView flashLightIv;

    @BindView(R.id.activity_camera_focus_iv)
    public ImageView focusIv;
    //扫一扫父布局
    @BindView(R.id.activity_camera_cp_container_rl)
    public RelativeLayout cpContainerFl;

    @BindView(R.id.activity_camera_additional_layout)
    public RelativeLayout mRlAdditionalLayout;

    @BindView(R.id.activity_camera_photo_album_iv)
    public ImageView photoAlbumIv;

    @BindView(R.id.activity_camera_photo_album_selected_iv)
    public ImageView photoAlbumSelectedIv;

    @BindView(R.id.activity_camera_scanning_down_iv)
    public ImageView scanningDownIv;

    @BindView(R.id.activity_camera_scanning_up_iv)
    public ImageView scanningUpIv;

    @BindView(R.id.activity_camera_status_bar_fill_view)
    public View statusBarFillView;

    @BindView(R.id.activity_camera_take_picture_tip_tv)
    public TextView takePictureTipTv;

    @BindView(R.id.activity_camera_take_pictures_iv)
    public ImageView takePicturesIv;
    @BindView(R.id.activity_camera_bottom_option_rl)
    View mVBottomOptional;
    @BindView(R.id.activity_camera_view_finder_view)
    public ViewfinderView viewfinderView;
    @BindView(R.id.activity_camera_ll_horizontal_ret)
    View mVHorizontalRet;


    @BindView(R.id.activity_camera_photo_homework_pigai)
    View mVHomeworkPigaiRoot;
    @BindView(R.id.activity_camera_bottom_option_pigai_action)
    View mVPigaiAction;
    @BindView(R.id.activity_camera_bottom_option_pigai_action_multi)
    TextView mTvPigaiActionMulti;
    @BindView(R.id.activity_camera_bottom_option_pigai_action_single)
    TextView mTvPigaiActionSingle;

    @BindView(R.id.activity_camera_photo_album_iv2)
    ImageView mIvPigaiPhotos;
    @BindView(R.id.activity_camera_photo_homework_pigai_tv_start)
    TextView mTvStartPigai;
    @BindView(R.id.activity_camera_photo_homework_pigai_tv_count)
    TextView mTvPigaiPhotoCount;


    private String photoFilePath;

    private String dataJson;

    private int currIconDegree =0;

    /**
     * The number of pixels the preview is shifted up so that it fills the view. It is set only in
     * onInitComplete and stays 0 otherwise. It is subtracted from the photo's long side in mRatio
     * and in the height returned by handleResultForDiandu, it is passed to the crop
     * transformation, and it corrects the touch y in showFocusView.
     */
    private int cameraPreviewTopOffset;

    private int albumPhotoRotateDegree;

    private int notchStatusBarHeight;

    private float scaleValue;

    private boolean isFlashOn=false;

    private boolean isShowingResultPage =false;

    /**
     * This is true from the moment a captured or picked image starts processing until its upload,
     * save or failure is handled. While it is true, takePhoto, onBackPressed and the automatic
     * onFocus do nothing.
     */
    private boolean isScanningPhoto ;

    /**
     * Decides whether the scanning-line animation runs while an image is processed. kousuan and
     * single pigai set it to true; normal, diandu, take-homework and multi pigai set it to false.
     */
    private boolean needShowScanningLayout =true;

    private boolean needCompresion =true;

    //刷新方向的时间
    private long lastRotationTime;

    //上一次的方向
    private int lastRotationDegree=-1;

    private static final int ZOOM_UNIT=3;
    /**
     * Used only to schedule hiding the focus indicator. Its queue is cleared before each post, so
     * at most one hide is pending.
     */
    private  Handler mHandler=new Handler();
    private float oldDist=1.0f;
    /**
     * Filled in onPictureTaken with the camera's picture size, and read by handleResultForDiandu
     * to compute the returned width and height.
     */
    private CameraSize photoSize=new CameraSize();
    private long lastZoomInMills;

    int MAX_ANGLE = 30;

    /**
     * The aspect ratio of the photo, long side over short side. onInitComplete sets it from the
     * full picture size. onPictureTaken recomputes it with the shifted-off part removed; for
     * example, 4000x3000 with an offset of 120 gives (4000-120)/3000 ≈ 1.293.
     */
    private float mRatio;

    private String mFrom;     //区分从不同地方来的
    private MotionEvent mEvent;

    private boolean isCloseCameraActivity;

    //拍照翻转的角度
    private int picRotationDegree;

    /**
     * mBookId and mTypeId come from the intent and default to 0. When both are 0, the pigai flow
     * allows only single mode and uploads without ids.
     */
    private int mBookId;
    private int mTypeId;
    private HomewrokPigaiNoticeFragmentDialog mHomewrokPigaiNoticeFragmentDialog;
    /**
     * Created on first use. It holds the gallery URIs of the photos saved in multi pigai mode, in
     * capture order; the last one is shown as the thumbnail and the list size as the count.
     */
    private ArrayList<Uri> mPigaiPhotos;
    /**
     * In pigai mode, true means each photo is saved and collected, and false means it is uploaded
     * at once for checking.
     */
    private boolean mPigaiMulti = true;
    /**
     * Gates onOrientation's level indicator. takePhoto clears it, and it is set again whenever the
     * pigai flow returns to the preview.
     */
    private boolean mShowHorizontalRet = true;
    private long mScanStartTime;
    @Override
    protected void initViewBinder() {
        cameraPreview = findViewById(R.id.activity_camera_cp);
        closeIv=findViewById(R.id.activity_camera_close_iv);
        flashLightIv=findViewById(R.id.activity_camera_flash_light_iv);
        focusIv=findViewById(R.id.activity_camera_focus_iv);
        cpContainerFl=findViewById(R.id.activity_camera_cp_container_rl);
        mRlAdditionalLayout = findViewById(R.id.activity_camera_additional_layout);
        photoAlbumIv=findViewById(R.id.activity_camera_photo_album_iv);
        photoAlbumSelectedIv=findViewById(R.id.activity_camera_photo_album_selected_iv);
        scanningDownIv=findViewById(R.id.activity_camera_scanning_down_iv);
        scanningUpIv=findViewById(R.id.activity_camera_scanning_up_iv);
        statusBarFillView=findViewById(R.id.activity_camera_status_bar_fill_view);
        takePictureTipTv=findViewById(R.id.activity_camera_take_picture_tip_tv);
        takePicturesIv=findViewById(R.id.activity_camera_take_pictures_iv);
        mVBottomOptional = findViewById(R.id.activity_camera_bottom_option_rl);
        viewfinderView= findViewById(R.id.activity_camera_view_finder_view);
        mVHorizontalRet = findViewById(R.id.activity_camera_ll_horizontal_ret);

        mVHomeworkPigaiRoot = findViewById(R.id.activity_camera_photo_homework_pigai);
        mVPigaiAction = findViewById(R.id.activity_camera_bottom_option_pigai_action);
        mTvPigaiActionMulti = findViewById(R.id.activity_camera_bottom_option_pigai_action_multi);
        mTvPigaiActionSingle = findViewById(R.id.activity_camera_bottom_option_pigai_action_single);
        mIvPigaiPhotos = findViewById(R.id.activity_camera_photo_album_iv2);
        mTvStartPigai = findViewById(R.id.activity_camera_photo_homework_pigai_tv_start);
        mTvPigaiPhotoCount = findViewById(R.id.activity_camera_photo_homework_pigai_tv_count);
    }

    @Override
    protected void initView() {
        // Hides the status bar so the preview uses the whole screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();

        cameraPreview.setOnTouchListener(this);
        cameraPreview.setInitCompleteListener(this);
        cameraPreview.setLightChangeListener(this);
        // The close button goes through onBackPressed, so it is ignored while a photo is being
        // processed.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                isCloseCameraActivity =true;
            }
        });
        photoAlbumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAlbumPermission();
            }
        });
        takePicturesIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        flashLightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CameraUtils.hasFlash(CameraActivity.this)){
                    // switchFlashLight returns the new flash state, and the icon is set to match
                    // it.
                    isFlashOn=cameraPreview.switchFlashLight();
                    flashLightIv.setImageResource(isFlashOn ?R.drawable.ic_camera_flash_light_checked:R.drawable.ic_camera_flash_light_normal);
                }else{
                    ToastUtil.toast("该设备不支持闪光灯");
                }
            }
        });

        // Cached in a static field so that showPreviewLayout and changeScanStatus never show the
        // flash button on a device without a flash.
        sHasFlash = CameraUtils.hasFlash(this);
        flashLightIv.setVisibility(sHasFlash ? View.VISIBLE: View.GONE);

        // The mode must be applied before showPreviewLayout, because the mode methods decide which
        // overlays and buttons start visible.
        from();

        showPreviewLayout();
    }

    private static boolean sHasFlash;



    /**
     * Reads the mode and its JSON payload from the launching intent and hands them to the matching
     * setup method. An unrecognised mode matches no case, so the layout defaults are kept.
     */
    private void from() {
        Intent intent = getIntent();
        if(intent!=null){
            mFrom=intent.getStringExtra("FROM_PGAE");
            dataJson=intent.getStringExtra("DATA_EXTRA");

            switch (mFrom){
                case "diandu":
                    fromDiandu(dataJson);
                    break;
                case "normal":
                    fromNormal(dataJson);
                    break;
                case "kousuan":
                    fromKousuan(dataJson);
                    break;
                case "remedial_take_homework":
                    fromTakeHomework(dataJson);
                    break;
                case FROM_REMEDIAL_HOMEWORK_PIGAI:
                case FROM_REMEDIAL_HOMEWORK_PIGAI2:
                    fromRemedialHomeworkPigai();
                    break;
            }

        }
    }

    private void fromRemedialHomeworkPigai() {
        // Both ids default to 0 when the extras are missing, and that value selects the
        // single-only branch below.
        mBookId = getIntent().getIntExtra("DATA_EXTRA_BOOKID", 0);
        mTypeId = getIntent().getIntExtra("DATA_EXTRA_TYPEID", 0);

        // 增加底部操作栏的高度
        ViewGroup.LayoutParams layoutParams = mVBottomOptional.getLayoutParams();
        if (layoutParams != null) {
            // The bottom bar is raised to 140dp, which leaves room for the multi/single switcher
            // and the photo-count button used in this mode.
            layoutParams.height = ScreenUtil.dp2px(140);
            mVBottomOptional.setLayoutParams(layoutParams);
        }

        mTvPigaiActionMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeToMulti();
            }
        });

        mTvPigaiActionSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeToSingle();
            }
        });

        mTvStartPigai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when FastClickChecker reports a repeated tap, so one double tap
                // does not open the next screen twice.
                if (FastClickChecker.check()) {
                    return;
                }
                toPigaiPageWithPhotos();
            }
        });


        // The album entry is hidden here; pigai photos come only from the camera.
        photoAlbumIv.setVisibility(View.INVISIBLE);
        mVPigaiAction.setVisibility(View.VISIBLE);
        // Without a book id or a type id, only single mode is offered, so the multi label is
        // removed. With ids, the screen starts in multi mode.
        if (mBookId == 0 && mTypeId == 0) {
            changeToSingle();
            mTvPigaiActionMulti.setVisibility(View.GONE);
        } else {
            changeToMulti();
            if (TextUtils.equals(mFrom, FROM_REMEDIAL_HOMEWORK_PIGAI2)) {
                mTvPigaiActionSingle.setVisibility(View.GONE);
            } else {
                // The overlay above the preview would take the touches that cameraPreview uses for
                // focusing. This listener therefore handles horizontal swipes for switching modes
                // and forwards a plain tap to touchForfocus.
                mRlAdditionalLayout.setOnTouchListener(new View.OnTouchListener() {
                    float startX = 0;
                    float startY = 0;
                    boolean moved = false;
                    // The system touch slop in pixels. A horizontal movement must exceed it before
                    // it counts as a swipe.
                    int TOUCH_S = ViewConfiguration.get(MyApp.getAppContext()).getScaledTouchSlop();

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                startX = event.getX();
                                startY = event.getY();
                                moved = false;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                float offsetX = event.getX() - startX;
                                float offsetY = event.getY() - startY;
                                // A swipe only counts when it is mostly horizontal and its
                                // horizontal travel is past the touch slop. Swiping right selects
                                // multi and swiping left selects single.
                                if (Math.abs(offsetX) > Math.abs(offsetY) && Math.abs(offsetX) > TOUCH_S) { //横向滑动切换多张/单张
                                    if (offsetX > 0) {
                                        changeToMulti();
                                    } else {
                                        changeToSingle();
                                    }
                                }
                                // Any ACTION_MOVE, even one under the slop, marks the gesture as
                                // moved, so a tap with finger jitter does not trigger focusing.
                                moved = true;
                                Logger.d("ACTION_MOVE moved=" + moved);
                                break;
                            case MotionEvent.ACTION_UP:
                                Logger.d("ACTION_UP moved=" + moved);
                                if (!moved) {
                                    touchForfocus(event);
                                }
                                break;
                        }

                        // Returns true so this view keeps the whole gesture and receives the later
                        // MOVE and UP events.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Refocuses at the tapped point unless a zoom happened within the last 500 ms. It records the
     * time so that onFocus holds back its automatic centre focus for FOCUS_EVERY_INTERVAL
     * afterwards.
     */
    private void touchForfocus(MotionEvent event) {
        if (System.currentTimeMillis() - lastZoomInMills > 500) {
            lastManualFocusTime = System.currentTimeMillis();
            startFocus(event);
        }
    }

    /**
     * With no collected photos it only shows a toast. PIGAI2 returns the URI list to the caller.
     * The other pigai mode opens the edit screen with the list and the two ids, and then finishes
     * this activity 200 ms later on HandlerUtils.
     */
    private void toPigaiPageWithPhotos() {
        if (ListUtils.isEmpty(mPigaiPhotos)) {
            ToastUtil.toast("请先拍点作业吧!");
            return;
        }
        if (TextUtils.equals(FROM_REMEDIAL_HOMEWORK_PIGAI2, mFrom)) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("photos_pigai2", mPigaiPhotos);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, EditCustomHomeworkActivity.class);
            intent.putParcelableArrayListExtra("photos_pigai", mPigaiPhotos);
            intent.putExtra("book_id", mBookId);
            intent.putExtra("type_id", mTypeId);
            startActivity(intent);
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        }
    }

    /**
     * Loads the newest saved photo into the thumbnail and writes the list size as the count; for
     * example, after three captures it shows "3". With an empty list, nothing changes.
     */
    private void onPigaiPhotoSaved() {
        if (ListUtils.isEmpty(mPigaiPhotos)) {
            return;
        }
        Glide.with(this).load(mPigaiPhotos.get(mPigaiPhotos.size() - 1)).into(mIvPigaiPhotos);
        mTvPigaiPhotoCount.setText(Integer.toString(mPigaiPhotos.size()));
    }

    /**
     * The selected label is drawn at 16sp in fake bold and the other at 14sp. Single mode hides
     * the multi-photo panel and turns the scanning animation on, because each photo is uploaded at
     * once.
     */
    private void changeToSingle() {
        mTvPigaiActionMulti.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvPigaiActionSingle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextPaint multiPaint = mTvPigaiActionMulti.getPaint();
        TextPaint singlePaint = mTvPigaiActionSingle.getPaint();
        singlePaint.setFakeBoldText(true);
        multiPaint.setFakeBoldText(false);
        mVHomeworkPigaiRoot.setVisibility(View.INVISIBLE);
        needShowScanningLayout = true;
        mPigaiMulti = false;
    }

    /**
     * The same styling as changeToSingle, but for multi mode. It shows the photo-count panel and
     * turns the scanning animation off, because photos are only saved locally.
     */
    private void changeToMulti() {
        mTvPigaiActionSingle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvPigaiActionMulti.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextPaint multiPaint = mTvPigaiActionMulti.getPaint();
        TextPaint singlePaint = mTvPigaiActionSingle.getPaint();
        multiPaint.setFakeBoldText(true);
        singlePaint.setFakeBoldText(false);
        mVHomeworkPigaiRoot.setVisibility(View.VISIBLE);
        needShowScanningLayout = false;
        mPigaiMulti = true;
    }

    /**
     * Plain capture mode: no album, no tip and no viewfinder. The photo is returned through
     * handleResultForDiandu.
     */
    private void fromNormal(String json) {
        needShowScanningLayout = false;
        photoAlbumIv.setVisibility(View.INVISIBLE);
        takePictureTipTv.setVisibility(View.GONE);
        viewfinderView.setVisibility(View.GONE);
    }

    /**
     * Take-homework mode keeps the viewfinder and shows a framing tip. Its photo takes the same
     * return path as normal.
     */
    private void fromTakeHomework(String json) {
        needShowScanningLayout = false;
        photoAlbumIv.setVisibility(View.INVISIBLE);
        takePictureTipTv.setVisibility(View.VISIBLE);
        viewfinderView.setVisibility(View.VISIBLE);

        takePictureTipTv.setText("请拍摄作业完整页面,并与相机水平线平行");
    }

    /**
     * The payload is parsed with the shared Gson instance, and any parse error is treated as
     * having no payload. The page number and outline overlay are drawn only when the result and
     * its track list are both present.
     */
    private void fromDiandu(String json) {
        needShowScanningLayout = false;
        photoAlbumIv.setVisibility(View.INVISIBLE);
        takePictureTipTv.setVisibility(View.GONE);
        viewfinderView.setVisibility(View.GONE);
        DianDuDtaileResult result = null;
        if(!TextUtils.isEmpty(json)){
            try{
                result= HttpManagerNew.getInstance().getGson().fromJson(json, DianDuDtaileResult.class);
            }catch (Throwable throwable){
                result=null;
            }
        }
        if(result==null||result.getTrack_info()==null){

        }else{
            takePictureTipTv.setText("当前点读页码:"+result.page);
            takePictureTipTv.setVisibility(View.VISIBLE);
            // Uses the page's height-to-width ratio from the payload; a missing or non-positive
            // ratio falls back to 1.4.
            float fr=result.ratio;
            if(fr<=0){
                fr=1.4f;
            }
            //绘制选中的范围

            //根据宽度获取最终的宽高
            int pureScreenWidth=ScreenUtil.getScreenWidth();
            int finalWidth=pureScreenWidth;
            // The outline spans the full screen width and is centred in the overlay. For example,
            // a 1080px-wide screen with ratio 1.4 gives a 1080x1512 box.
            int finalHeight= (int) (fr*pureScreenWidth);
            FrameLayout fl=new FrameLayout(mRlAdditionalLayout.getContext());
            RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(finalWidth,finalHeight);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            fl.setBackgroundResource(R.drawable.shape_rect_camera_diandu_book_rect);
            params.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            mRlAdditionalLayout.addView(fl,params);

            for(DianDuDetail item:result.getTrack_info()){
                View v=new View(fl.getContext());
                v.setBackgroundResource(R.drawable.shape_rect_camera_diandu_bg_layer);
                // Track values are fractions of the page box and are rounded half up to pixels.
                // For example, a track_top of 0.25 in a 1512px-high box gives a top of 378.
                int top=new BigDecimal(item.getTrack_top()*(float)finalHeight).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                int left=new BigDecimal(item.getTrack_left()*(float)finalWidth).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                int right=new BigDecimal(item.getTrack_right()*(float)finalWidth).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                int bottom=new BigDecimal((float)finalHeight*item.getTrack_bottom()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                // Each highlight is placed with margins inside the FrameLayout and sized from its
                // own edges, so its width is right minus left and its height is bottom minus top.
                FrameLayout.LayoutParams childParams=new FrameLayout.LayoutParams(right-left,bottom-top);
                childParams.leftMargin=left;
                childParams.topMargin=top;
                Logger.d("fromDiandu:left="+left+",top="+top+",right="+right+",bottom="+bottom);
                v.setLayoutParams(childParams);
                fl.addView(v);
            }
        }


    }

    /**
     * kousuan is the only mode that keeps the album entry and the scanning animation from the
     * start.
     */
    private void fromKousuan(String json) {
        needShowScanningLayout = true;
        photoAlbumIv.setVisibility(View.VISIBLE);
    }

    private void showResultLayout() {
        flashLightIv.setVisibility(View.GONE);
        photoAlbumIv.setVisibility(View.GONE);
        cameraPreview.setEnabled(false);
        isShowingResultPage =true;
        stopScanningAnimation();
    }

    private void afterTakePhoto(final byte[] data) {
        // Glide decodes the JPEG bytes and applies RotateTransformation with the capture rotation
        // and the absolute top offset. The result goes to compress together with the original
        // bytes, so that a compression failure can still fall back to them.
        Glide.with(this)
                .asBitmap()
                .load(data)
                .transform(new RotateTransformation(this, picRotationDegree, Math.abs(cameraPreviewTopOffset)))
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Logger.d("resource.width=" + resource.getWidth());
                        Logger.d("resource.height=" + resource.getHeight());
                        //压缩
                        compress(resource,data);
                    }


                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // If decoding fails, the capture is abandoned: a toast is shown, the
                        // preview restarts, and the processing flag is cleared so the shutter
                        // works again.
                        ToastUtil.toast("获取拍照数据失败,请尝试重新拍照");
                        showPreviewLayout();
                        isScanningPhoto=false;
                    }
                });

    }


    private void handleImageFromAlbum(final Uri bitmapUri) {
        // The UI steps run inside a try with an empty catch, so a failure there still lets the
        // image load and the compression below go ahead.
        try {

            isScanningPhoto = true;
            // Stops the camera, lays the picked image over the preview, and turns the flash off if
            // it is lit, so the screen shows only the chosen picture while it is processed.
            cameraPreview.onStop();
            photoAlbumSelectedIv.setBackgroundColor(getResources().getColor(R.color.transparent));
            photoAlbumSelectedIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoAlbumSelectedIv.setVisibility(View.VISIBLE);
            if (needShowScanningLayout) {
                startScanningAnimation();
            }

            photoAlbumSelectedIv.setVisibility(View.VISIBLE);
            changeScanStatus(false);
            if (cameraPreview.isFlashLightOn()) {
                cameraPreview.switchFlashLight();
            }
        } catch (Throwable throwable) {
        }

        // This Glide request only displays the image. A load exception clears isScanningPhoto,
        // while compression of the same URI runs on its own.
        Glide.with(this)
                .load(bitmapUri).listener(new RequestListenerAdapter<Uri, Drawable>() {
                                              @Override
                                              public boolean onException(final Exception e, Uri model, Target<Drawable> target, boolean isFirstResource) {
                                                  isScanningPhoto = false;
                                                  return false;
                                              }

                                              @Override
                                              public boolean onResourceReady(Drawable resource, Uri model, Target<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                  return false;
                                              }
                                          }
        ).into(photoAlbumSelectedIv);

        compress(bitmapUri);
    }

    /**
     * Compresses the picked image at quality 80. There are no original bytes, so
     * compressionComplete receives null as the original and uses the compressed result. On error
     * the screen returns to the preview.
     */
    private void compress(Uri uri){
        Kirino.with(this)
                .quality(80)
                .load(uri).compressListener(new OnCompressListener<byte[]>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(byte[] result) {
                compressionComplete(null, result, true);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.toast("获取图片数据失败,请重新选择");
                isScanningPhoto = false;
                showPreviewLayout();
            }
        }).start();
    }

    /**
     * Compresses the rotated bitmap at quality 90. A null bitmap falls back to compressing the raw
     * capture bytes. A compression error forwards the original bytes with success set to false, so
     * the photo is still delivered.
     */
    private void compress(Bitmap pBitmap,final byte[] oData){
        if(pBitmap==null){
            compress(oData);
            return;
        }
        // The contains() test matches both pigai modes. Those modes and take-homework get an
        // inSampleSize of 1; every other mode gets 0.
        int insampleSize=(TextUtils.equals(mFrom,"remedial_take_homework")||mFrom.contains(FROM_REMEDIAL_HOMEWORK_PIGAI))?1:0;
        Kirino.with(this).inSampleSize(insampleSize)
                .quality(90)
                .load(pBitmap).compressListener(new OnCompressListener<byte[]>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(byte[] result) {
                compressionComplete(oData, result, true);
            }

            @Override
            public void onError(Throwable e) {
                compressionComplete(oData,null,false);
            }
        }).start();
    }

    /**
     * Compresses the raw capture bytes at quality 80. On error, the uncompressed bytes are passed
     * on unchanged.
     */
    private void compress(final byte[] body){//压缩

        Kirino.with(this)
                .quality(80)
                .load(new InputStreamEncoder<byte[]>(body) {

                    @Override
                    public InputStream encode() throws IOException {
                        // Opens a new stream over the wrapped array on each encode() call, so the
                        // encoder can read the same bytes more than once.
                        return new ByteArrayInputStream(source);
                    }
                })
                .compressListener(new OnCompressListener<byte[]>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(byte[] result) {
                        compressionComplete(body,result,true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        compressionComplete(body,null,false);
                    }
                }).start();
    }



    private void justSave(byte[] result) {
        Uri uri = ImageUtils.insertImage(getContentResolver(), null, result);
        isScanningPhoto = false;
        Intent intent=new Intent();
        intent.putExtra("IMAGE", uri);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void result_kousuanPigai(final KousuanResult result, String err, boolean success) {
        // The scanning animation stops whatever the outcome. On success, KousuanListChangedEvent
        // is posted even when the result carries no pid.
        stopScanningAnimation();
        if (success) {
            EventBus.getDefault().post(new KousuanListChangedEvent());
            if (result != null && !TextUtils.isEmpty(result.pid)) {
                Intent intent = new Intent(this, KousuanDetailActivity.class);
                intent.putExtra("id", result.pid);
                startActivity(intent);
                // The detail screen is started first, and this activity finishes 200 ms later on
                // HandlerUtils.
                HandlerUtils.getInstance().postDelay(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
            } else {
                ToastUtil.toast("数据获取失败!");
                showPreviewLayout();
            }
        } else {
            ToastUtil.toast("扫描失败:" + err + ".请重新上传");
            showPreviewLayout();
        }

    }

    private void scan_kousuanPigai(byte[] result) {

        // The image is sent as a multipart field named "file" with the file name "img.jpg" and the
        // type image/jpeg. The request runs on the io scheduler and its callbacks on the main
        // thread, where both branches clear isScanningPhoto before handling the result.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file","img.jpg",RequestBody.create(MediaType.parse("image/jpeg"),result));
        HttpManagerNew.getInstance().getHttpService().postKousuanpic(body).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<KousuanResult>() {
            @Override
            protected void error(Throwable e) {

                isScanningPhoto = false;
                result_kousuanPigai(null, ExceptionUtil.getMessageFromExceptionSafely(e), false);
            }

            @Override
            protected void success(KousuanResult kousuanResult) {
                isScanningPhoto = false;
                result_kousuanPigai(kousuanResult, null, true);
            }
        });
    }

    /**
     * The compressed bytes are used only on success with non-null output; otherwise the original
     * bytes are used. For album images the original is null, so they only arrive here after a
     * successful compression.
     */
    private void compressionComplete(final byte[] oData,final byte[]newData,boolean success){
        byte[] data=oData;
        if(success&&newData!=null){
            data=newData;
        }

        // Without a mode there is nowhere to route the image, so the activity simply closes.
        if (TextUtils.isEmpty(mFrom)) {
            finish();
            return;
        }
        // normal and remedial_take_homework share the diandu return path. Both pigai modes go to
        // the collect-or-upload branch, and any other mode finishes without a result.
        switch (mFrom) {
            case "diandu"://点读
                handleResultForDiandu(data);
                break;
            case "normal":
            case "remedial_take_homework":
                handleResultForNormal(data);
                break;
            case "kousuan":
                handleResultForKousuan(data);
                break;
            case FROM_REMEDIAL_HOMEWORK_PIGAI:
            case FROM_REMEDIAL_HOMEWORK_PIGAI2:
                handleResultForHomeworkPigai(data);
                break;
            default:
                finish();
                break;
        }


    }

    /**
     * In multi mode the JPEG is inserted into the media store through ImageUtils, its URI is added
     * to the list, the thumbnail and count are refreshed, and the preview reopens for the next
     * shot with the level indicator back on. In single mode the bytes are uploaded right away.
     */
    private void handleResultForHomeworkPigai(byte[] data) {
        if (mPigaiMulti) {
            Uri insertImage = ImageUtils.insertImage(getContentResolver(), null, data);
            if (this.mPigaiPhotos == null) {
                this.mPigaiPhotos = new ArrayList<>();
            }
            this.mPigaiPhotos.add(insertImage);
            onPigaiPhotoSaved();
            mShowHorizontalRet = true;
            isScanningPhoto = false;
            showPreviewLayout();
        } else {
            scan_homeworkPigai(data);
        }
    }

    /**
     * The dialog is created once and reused. Tapping it turns the level indicator back on and
     * returns to the preview.
     */
    private void showHomeworkPigaiNoticeDialog() {
        if (mHomewrokPigaiNoticeFragmentDialog == null) {
            mHomewrokPigaiNoticeFragmentDialog = new HomewrokPigaiNoticeFragmentDialog();
            mHomewrokPigaiNoticeFragmentDialog.setOnItemClickListener(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(Object o, int position) {
                    mShowHorizontalRet = true;
                    showPreviewLayout();
                }
            });
        }
        mHomewrokPigaiNoticeFragmentDialog.show(getSupportFragmentManager(), "homework_pigai_notice_dialog");
    }

    /**
     * Opens the pigai result screen with a one-element list and show_notice set, and then finishes
     * this activity 200 ms later.
     */
    private void toHomeworkPigaiResultPage(HomeworkPigaiInfo result) {
        Intent intent = new Intent(this, HomeworkDetailActivity.class);
        ArrayList<HomeworkPigaiInfo> list = new ArrayList<>();
        list.add(result);
        intent.putParcelableArrayListExtra("homework_pigais", list);
        intent.putExtra("show_notice", true);
        startActivity(intent);
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    /**
     * A successful response with a page above 0 opens the result screen and posts
     * PigaiStateChangedEvent. A page of 0 or less shows the notice dialog instead of the result. A
     * null response or an error shows a toast and reopens the preview.
     */
    private void result_homeworkPigai(final HomeworkPigaiInfo result, String err, boolean success) {
        stopScanningAnimation();
        if (success) {
            if (result != null) {
                if (result.page > 0) {
                    toHomeworkPigaiResultPage(result);
                    EventBus.getDefault().post(new PigaiStateChangedEvent());
                } else {
                    showHomeworkPigaiNoticeDialog();
                }
            } else {
                ToastUtil.toast("服务器数据返回有误,请重新拍照!");
                showPreviewLayout();
            }
        } else {
            ToastUtil.toast("扫描失败:" + err + ".请重新上传");
            showPreviewLayout();
        }
    }

    /**
     * Uploads the image in the same multipart form as the kousuan upload. When both ids are 0 the
     * overload without ids is called; otherwise the book and type ids are sent too. Both branches
     * handle results in the same way.
     */
    private void scan_homeworkPigai(byte[] result) {
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "img.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), result));
        if (mBookId == 0 && mTypeId == 0) {
            HttpManagerNew.getInstance().getHttpService().postPigaiHomework(body).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<HomeworkPigaiInfo>() {
                @Override
                protected void error(Throwable e) {
                    Logger.d("scan_homeworkPigai error=" + ExceptionUtil.getMessageFromExceptionSafely(e));

                    isScanningPhoto = false;
                    result_homeworkPigai(null, ExceptionUtil.getMessageFromExceptionSafely(e), false);
                }

                @Override
                protected void success(HomeworkPigaiInfo homeworkPigaiInfo) {
                    isScanningPhoto = false;
                    Logger.d("scan_homeworkPigai success=" + homeworkPigaiInfo);
                    result_homeworkPigai(homeworkPigaiInfo, null, true);
                }
            });
        } else {
            HttpManagerNew.getInstance().getHttpService().postPigaiHomework(body, mBookId, mTypeId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<HomeworkPigaiInfo>() {
                @Override
                protected void error(Throwable e) {
                    Logger.d("scan_homeworkPigai error=" + ExceptionUtil.getMessageFromExceptionSafely(e));

                    isScanningPhoto = false;
                    result_homeworkPigai(null, ExceptionUtil.getMessageFromExceptionSafely(e), false);
                }

                @Override
                protected void success(HomeworkPigaiInfo homeworkPigaiInfo) {
                    isScanningPhoto = false;
                    Logger.d("scan_homeworkPigai success=" + homeworkPigaiInfo);
                    result_homeworkPigai(homeworkPigaiInfo, null, true);
                }
            });
        }
    }

    private void handleResultForNormal(byte[] data) {
        //直接返回byte[],不做处理
        handleResultForDiandu(data);
    }

    private void handleResultForKousuan(byte[] data) {
        scan_kousuanPigai(data);
    }

    /**
     * The JPEG bytes are left in the static MyApp.mGenduPicTemp for the caller. The result intent
     * carries only the ratio, the top offset and the final width and height.
     */
    private void handleResultForDiandu(byte[] data) {
        Intent intent=new Intent();
        MyApp.mGenduPicTemp =data;
        intent.putExtra("ratio",mRatio);
        intent.putExtra("marginTop",cameraPreviewTopOffset);

        //这里很重要,需要将计算好的宽高进行传递
        int result_width=Math.min(photoSize.width,photoSize.height);
        int result_height=Math.max(photoSize.width,photoSize.height)-Math.abs(cameraPreviewTopOffset);
        intent.putExtra("width",result_width);
        intent.putExtra("height",result_height);
        ToastUtil.toastD("图片宽高为:width="+result_width+",height="+result_height);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * Restarts the camera preview, stops the scanning animation, restores the flash button where a
     * flash exists, re-enables touches and removes any album image overlay. It does not reset
     * isScanningPhoto; callers clear that themselves.
     */
    private void showPreviewLayout() {
        cameraPreview.startPreview();
        stopScanningAnimation();
        isShowingResultPage=false;
        if (sHasFlash) flashLightIv.setVisibility(View.VISIBLE);
        cameraPreview.setEnabled(true);
        photoAlbumSelectedIv.setVisibility(View.GONE);

    }

    /**
     * Opens the album picker directly, without a permission check of its own.
     */
    private void checkAlbumPermission(){
        openPhotoAlbum();
    }

    private List<Uri> mAlbumImage;

    private void openPhotoAlbumV2() {
        // Asks ImagePicker for at most one image. The first returned path is parsed into a Uri; an
        // empty list or an empty path is ignored. The second callback does nothing.
        ImagePicker.INSTANCE.openAlbumV3(this, 1, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                if (ListUtils.isNotEmpty(strings)) {
                    final String path = strings.get(0);
                    if (path != null && !path.isEmpty()) {
                        Logger.d("openPhotoAlbumV2 path:" + path);
                        handleImageFromAlbum(Uri.parse(path));
                    }
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                return Unit.INSTANCE;
            }
        });
    }

    private void openPhotoAlbum() {
        openPhotoAlbumV2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10086 is handled here, taking the first selected image on RESULT_OK.
        // Other request codes go to the superclass.
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK) {
                mAlbumImage = ImagePicker.INSTANCE.commonGetSelectedImages(data);
                if (mAlbumImage != null && mAlbumImage.size() > 0) {
                    handleImageFromAlbum(mAlbumImage.get(0));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(cameraPreview!=null){
            // Restarts the camera whenever the screen comes back and reads the flash state again,
            // because the camera was released in onPause.
            cameraPreview.onStart(this);
            cameraPreview.setEnabled(true);
            isFlashOn=cameraPreview.isFlashLightOn();
            flashLightIv.setImageResource(isFlashOn ?R.drawable.ic_camera_flash_light_checked:R.drawable.ic_camera_flash_light_normal);
        }
        SensorController.getInstance().onStart();
        SensorController.getInstance().addOrientationChangeListener(this);
        // The level-indicator orientation callback is registered only in take-homework and the two
        // pigai modes; the contains() test matches both pigai values.
        if (TextUtils.equals(mFrom, "remedial_take_homework") || mFrom.contains(FROM_REMEDIAL_HOMEWORK_PIGAI)) {
            SensorController.getInstance().setOrientationListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(cameraPreview!=null){
            // Releases the camera and stops the sensors while the screen is hidden. onResume
            // starts both again.
            cameraPreview.onStop();
        }
        SensorController.getInstance().onStop();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        HandlerUtils.getInstance().clear();
    }

    private void takePhoto() {
        // Capture is refused without a network connection, in every mode.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.toast("网络出现异常!");
            return;
        }
        // The level indicator is switched off before the isScanningPhoto check, so a tap during
        // processing still hides it.
        mShowHorizontalRet = false;
        hideHorizontalRet();
        if(isScanningPhoto){
            return;
        }
        // Hides the tip, viewfinder, flash and album controls and blocks preview touches until the
        // capture is handled.
        changeScanStatus(false);
        cameraPreview.setEnabled(false);
        cameraPreview.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                try {
                    isScanningPhoto = true;
                    Camera.Parameters parameters=camera.getParameters();
                    // Records the size the camera actually used for the picture; mRatio and
                    // handleResultForDiandu are computed from it.
                    Camera.Size size=parameters.getPictureSize();
                    photoSize.setSize(size.width,size.height);
                    // Stopping the preview freezes the last frame on screen while the photo is
                    // processed.
                    camera.stopPreview();

                    mRatio=(Math.max(size.width,size.height)-Math.abs(cameraPreviewTopOffset))*1f / Math.min(size.width,size.height);
                    //拍照，关闭闪光灯
                    if(cameraPreview.isFlashLightOn()){
                        cameraPreview.switchFlashLight();
                    }
                    //如果显示的是扫描条
                    if(needShowScanningLayout){
                        startScanningAnimation();
                    }

                    Logger.d("pictureSize:width="+size.width+",height="+size.height);

                    afterTakePhoto(data);
                } catch (RuntimeException e) {
                    Logger.d(TAG, "onPictureTaken error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    ToastUtil.toast("获取拍照数据失败,请尝试重新拍照");
                    isScanningPhoto = false;
                    showPreviewLayout();
                }

            }
        });
    }

    /**
     * showLoading and hideLoading are public entry points that start and stop the same scanning
     * animation.
     */
    public void showLoading() {
        startScanningAnimation();
    }

    public void hideLoading() {
        stopScanningAnimation();
    }

    /**
     * Keeps the alternating down and up sweeps going. It is cleared before the scanning views are
     * cleared, so the end callbacks that clearing triggers do not restart the sweep.
     */
    private boolean needRestartScanningAnimation;

    private void stopScanningAnimation() {
        takePicturesIv.clearAnimation();
        takePicturesIv.setImageResource(R.drawable.ic_camera_take_pictures);
        needRestartScanningAnimation = false;
        scanningDownIv.clearAnimation();
        scanningDownIv.setVisibility(View.GONE);
        scanningUpIv.clearAnimation();
        scanningUpIv.setVisibility(View.GONE);
    }

    /**
     * Spins the shutter icon and starts a 2-second downward sweep. When one sweep ends, its
     * listener hides that view and starts the opposite sweep, for as long as
     * needRestartScanningAnimation stays true.
     */
    private void startScanningAnimation() {
        Animation rotationAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_camera_take_picture_rotation);
        rotationAnimation.setInterpolator(new LinearInterpolator());
        takePicturesIv.setImageResource(R.drawable.ic_camera_take_picture_rotation);
        takePicturesIv.startAnimation(rotationAnimation);
        final Animation scanningDownAnim = AnimationUtils.loadAnimation(this, R.anim.anim_camera_scanning_down);
        scanningDownAnim.setDuration(2000);
        scanningDownAnim.setInterpolator(new LinearInterpolator());
        final Animation scanningUpAnim = AnimationUtils.loadAnimation(this, R.anim.anim_camera_scanning_up);
        scanningUpAnim.setDuration(2000);
        scanningUpAnim.setInterpolator(new LinearInterpolator());
        needRestartScanningAnimation = true;
        scanningDownAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (needRestartScanningAnimation) {
                    scanningDownIv.clearAnimation();
                    scanningDownIv.setVisibility(View.GONE);
                    scanningUpIv.setVisibility(View.VISIBLE);
                    scanningUpIv.startAnimation(scanningUpAnim);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        scanningUpAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (needRestartScanningAnimation) {
                    scanningUpIv.clearAnimation();
                    scanningUpIv.setVisibility(View.GONE);
                    scanningDownIv.setVisibility(View.VISIBLE);
                    scanningDownIv.startAnimation(scanningDownAnim);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.scanningDownIv.setVisibility(View.VISIBLE);
        this.scanningDownIv.startAnimation(scanningDownAnim);
    }


    /**
     * Passing true shows the tip, the viewfinder, the flash button (only on devices with a flash)
     * and the album button. Passing false hides them all and also cancels any visible focus
     * indicator.
     */
    private void changeScanStatus(boolean isScanning) {
        takePictureTipTv.setVisibility(isScanning ? View.VISIBLE : View.GONE);
        viewfinderView.setVisibility(isScanning ? View.VISIBLE :View.GONE);
        if(sHasFlash){
            flashLightIv.setVisibility(isScanning ? View.VISIBLE :View.GONE);
        }
        photoAlbumIv.setVisibility(isScanning ? View.VISIBLE :View.GONE);
        if(!isScanning){
            //拍照了
            focusIv.setVisibility(View.GONE);
            focusIv.clearAnimation();
        }

    }

    /**
     * Focuses at the finger position when a single finger lifts, at least 500 ms after the last
     * zoom. Gestures with more than one finger are ignored. Every event is consumed.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() == 1) {
            if (System.currentTimeMillis() - lastZoomInMills > 500 && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                lastManualFocusTime = System.currentTimeMillis();
                startFocus(motionEvent);
            }
            return true;
        }
        return true;
    }

    /**
     * The time of the last tap-to-focus. onFocus compares against it so that automatic refocusing
     * does not override a recent tap.
     */
    private long lastManualFocusTime;

    /**
     * Shows the indicator at the tap, or at the centre when the event is null. It then cancels any
     * autofocus still running, logging a RuntimeException from the camera instead of letting it
     * escape, and starts a new focus whose callback hides the indicator.
     */
    private void startFocus(MotionEvent motionEvent) {
        showFocusView(motionEvent);
        if (cameraPreview.getCamera() != null) {
            try {
                cameraPreview.getCamera().cancelAutoFocus();
            } catch (RuntimeException e) {
                Logger.d(TAG, "Unexpected exception while cancelling focusing:"
                        + ExceptionUtil.getMessageFromExceptionSafely(e));
            }

        }
        cameraPreview.focus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean b, Camera camera) {
                focusIv.setVisibility(View.GONE);
                focusIv.clearAnimation();
            }
        });

    }

    private void showFocusView(MotionEvent motionEvent) {
        float x,y;
        if(motionEvent==null){
            // With no touch event, the indicator is centred in the preview container.
            x = cpContainerFl.getLeft() + cpContainerFl.getWidth() / 2;
            y = cpContainerFl.getTop() + cpContainerFl.getHeight() / 2;
        }else{
            x = motionEvent.getX();
            y = motionEvent.getY();
            // A positive top offset is subtracted from the touch y so that the indicator lines up
            // with the shifted preview.
            if (cameraPreviewTopOffset > 0) {
                y = y - cameraPreviewTopOffset;
            }
        }
        ViewGroup.LayoutParams selfParams = focusIv.getLayoutParams();
        int left = cpContainerFl.getRight();
        int bottom = cpContainerFl.getBottom();
        int top;
        int right;
        // Keeps the indicator horizontally inside the container. For example, with an indicator
        // 200 wide, a touch at x=50 pins it to 0..200, and a touch at x=500 centres it at
        // 400..600. A touch within half a width of the right edge pins it against that edge.
        if (selfParams.width / 2f >= x) {
            left = 0;
            right = selfParams.width;
        } else if (selfParams.width / 2f + x > left) {
            right = left;
            left = right - selfParams.width;
        } else {
            left = (int) (x - selfParams.width / 2f);
            right = (int) (x + selfParams.width / 2f);
        }

        // The same placement applied vertically: near the top it is pinned to 0, near the bottom
        // its top is set one height above the container bottom, and elsewhere it is centred on the
        // touch.
        if (selfParams.height / 2f >= y) {
            top = 0;
            bottom = selfParams.height;
        } else if (selfParams.height / 2f + y > bottom) {
            top = bottom - selfParams.height;
        } else {
            top = (int) (y - selfParams.height / 2f);
            bottom = (int) (y + selfParams.height / 2f);
        }
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(focusIv.getLayoutParams());
        margin.setMargins(left, top, right, bottom);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(margin);
        layout.width = selfParams.width;
        layout.height = selfParams.height;
        focusIv.setLayoutParams(layout);
        focusIv.setVisibility(View.VISIBLE);
        // Shrinks the indicator from full size to 75% over 500 ms and holds the end frame. A new
        // 3-second hide then replaces any pending one, so repeated taps restart the timer.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, focusIv.getWidth() / 2, focusIv.getHeight() / 2);
        scaleAnimation.setDuration(500L);
        scaleAnimation.setFillAfter(true);
        focusIv.startAnimation(scaleAnimation);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusIv.setVisibility(View.GONE);
                focusIv.clearAnimation();
            }
        }, 3000L);
    }

    private static Rect calculateTapArea(float x, float y, float coefficient, Camera.Size previewSize) {
        float focusAreaSize = Float.valueOf(300.0f * coefficient).intValue();
        int areaSize = Float.valueOf(focusAreaSize).intValue();
        int left = clamp((int) ((x / previewSize.width) - 1000.0f) - (areaSize / 2), -1000, 1000);
        int top = clamp((int) ((y / previewSize.height) - 1000.0f) - (areaSize / 2), -1000, 1000);
        RectF rectF = new RectF(left, top, left + areaSize, top + areaSize);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    private static int clamp(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    private void handleFocusMetering(MotionEvent event) {
        Camera camera = cameraPreview.getCamera();
        Camera.Parameters params = camera.getParameters();
        Camera.Size previewSize = params.getPreviewSize();
        Rect focusRect = calculateTapArea(event.getX(), event.getY(), 1.0f, previewSize);
        Rect meteringRect = calculateTapArea(event.getX(), event.getY(), 1.5f, previewSize);
        cameraPreview.stopAutoFocus();
        if (params.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(focusRect, 800));
            params.setFocusAreas(focusAreas);
        } else {
            Logger.w(TAG, "focus areas not supported");
        }

        if (params.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(meteringRect, 800));
            params.setMeteringAreas(meteringAreas);
        } else {
            Logger.w(TAG, "metering areas not supported");
        }

        final String currentFocusMode = params.getFocusMode();
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
        camera.setParameters(params);
        cameraPreview.focus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean b, Camera camera) {
                Camera.Parameters params = camera.getParameters();
                params.setFocusMode(currentFocusMode);
                camera.setParameters(params);
                focusIv.setVisibility(View.GONE);
                focusIv.clearAnimation();
            }
        });
    }


    /**
     * @param previewSize  图片尺寸
     * @param cameraDegree 摄像头的角度
     */
    @Override
    public void onInitComplete(Camera.Size previewSize ,int cameraDegree ) {
        // With a null preview size, no sizing is done, but the preview is still started and
        // focused below.
        if(previewSize!=null){
            this.picRotationDegree =cameraDegree;
            Camera.Size size = cameraPreview.getCamera().getParameters().getPreviewSize();
            Camera.Size pictureSize = cameraPreview.getCamera().getParameters().getPictureSize();

            // A first ratio from the full picture size; for example, 4000x3000 gives 1.333.
            // onPictureTaken recomputes it once the offset is known.
            if(pictureSize!=null&&pictureSize.height>0&&pictureSize.width>0){
                mRatio=Math.max(pictureSize.width,pictureSize.height)*1f/Math.min(pictureSize.width,pictureSize.height);
            }



            Logger.d("previewSize=" + HttpManagerNew.getInstance().getGson().toJson(size));
            Logger.d("pictureSize=" + HttpManagerNew.getInstance().getGson().toJson(pictureSize));
            Logger.d("size=" + HttpManagerNew.getInstance().getGson().toJson(previewSize));
            int width = CameraActivity.this.cameraPreview.getWidth();
            int height = CameraActivity.this.cameraPreview.getHeight();
            int scaledPreviewHeight = 0;

            Logger.d("cameraPreview.width=" + width + ",cameraPreview.height=" + height);
            Logger.d("onInitComplete,picRotationDegree=" + this.picRotationDegree);
            int notchHeight = ImmersionBar.getNotchHeight(this);
            Logger.d("notchHeight="+ notchHeight);
            //当picRotationDegree==0或180时,宽的值为原宽。反之高的值为原宽。
            //决定是否进行高度调整是基于height/width和原生的width/height不一致.

            if (CameraActivity.this.picRotationDegree % 180 == 0) {
                // The preview is scaled to the view's full width, and scaledPreviewHeight is the height that keeps
                // the preview's aspect ratio. At 90 or 270 degrees the sensor's width and height
                // swap. Example: a 1920x1080 preview at 90 degrees in a 1080-wide view gives scaledPreviewHeight =
                // 1080*1920/1080 = 1920.
                scaledPreviewHeight = (int) ((((float) width) * 1.0f) * ((float) previewSize.height) / ((float) previewSize.width));
            } else {
                scaledPreviewHeight = (int) ((((float) width) * 1.0f) * ((float) previewSize.width) / ((float) previewSize.height));
            }
            // If the scaled height is taller than the view, the preview is shifted up by the
            // difference so it still fills the view. Example: scaledPreviewHeight 1920 in an 1800-high view gives
            // an offset of 120 and a top margin of -120. cameraPreviewTopOffset only ever gets a
            // positive value here; it stays 0 otherwise.
            if (scaledPreviewHeight > CameraActivity.this.cameraPreview.getHeight()) {
                //当前的位置往上移动。
                cameraPreviewTopOffset = scaledPreviewHeight - CameraActivity.this.cameraPreview.getHeight();
                Logger.d("onInitComplete:[scaledPreviewHeight > cameraPreview.getHeight()] cameraPreviewTopOffset="+ cameraPreviewTopOffset);

                // The preview is pulled up with a negative top margin equal to the offset, so its
                // bottom edge stays at the view's bottom.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)CameraActivity.this.cameraPreview.getLayoutParams();
                params.setMargins(0,cameraPreview.getHeight()-scaledPreviewHeight,0,0);
                CameraActivity.this.cameraPreview.setLayoutParams(params);

            }
        }
        // Starts the preview only after the layout adjustment, then focuses once at the centre.
        cameraPreview.firstStart();
        startFocus(null);
    }

    @Override
    public void onLightChange(boolean light) {
        // When light is reported and the flash is off, the flash icon is cleared to transparent.
        // When light is not reported, the icon shows the current flash state.
        if(!isFlashOn&&light){
            flashLightIv.setImageResource(R.color.transparent);
        }
        if(!light){
            flashLightIv.setImageResource(isFlashOn?R.drawable.ic_camera_flash_light_checked:R.drawable.ic_camera_flash_light_normal);
        }
    }

    @Override
    public void onBackPressed(){
        // Back does nothing while an image is being processed, so an upload or save cannot be cut
        // off halfway.
        if(isScanningPhoto){
            return;
        }
        if (isShowingResultPage) {
            showPreviewLayout();
            return;
        } else {
            super.onBackPressed();
        }

    }


    /**
     * The minimum time in milliseconds between a manual tap-to-focus and the next automatic centre
     * focus.
     */
    private static final int FOCUS_EVERY_INTERVAL = 1500;

    /**
     * Called by SensorController. It focuses at the centre only when nothing is being processed
     * and the indicator has no animation. Because the scale animation is held with setFillAfter,
     * it counts as running until the focus callback or the 3-second hide clears it. A tap-to-focus
     * must also be more than 1.5 seconds old.
     */
    @Override
    public void onFocus() {
        if (!isScanningPhoto
                && this.focusIv.getAnimation() == null
                && System.currentTimeMillis() - lastManualFocusTime > FOCUS_EVERY_INTERVAL) {
            startFocus(null);
        }
    }

    /***
     * 转动后的角度
     */
    @Override
    public void onOrientationChange(int orientation) {
        // A new orientation is accepted only if it differs from the last accepted one and at least
        // a second has passed, which damps sensor jitter. The rotation used for the next capture
        // is then read again from the preview, reduced modulo 360.
        if (lastRotationDegree != orientation && System.currentTimeMillis() - lastRotationTime >= ORIENTATION_TIME_INTERVAL) {
            lastRotationTime = System.currentTimeMillis();

            lastRotationDegree = orientation;
            picRotationDegree = cameraPreview.getCameraDisplayOrientation() % 360;
        }
    }

    private void hideHorizontalRet() {
        mVHorizontalRet.setVisibility(View.GONE);
    }


    /**
     * While the indicator is enabled, it is hidden when both roll and azimuth are under 15 in
     * absolute value and shown otherwise; for example, roll 10 with azimuth 20 shows it. Pitch is
     * not used.
     */
    @Override
    public void onOrientation(double pitch, double roll, double azimuth) {
        if (mShowHorizontalRet) {
            mVHorizontalRet.setVisibility(Math.abs(roll) < 15 && Math.abs(azimuth) < 15 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_camera4;
    }
}
