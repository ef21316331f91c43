/*
 * Shows a graded photo of arithmetic exercises, fetched by the id passed in the starting Intent,
 * with each recognised item outlined over a zoomable photo. From this screen the user can open a
 * dialog for an item marked wrong, share a cropped snapshot, or go to the camera screen after a
 * camera permission request. initView reads the id, wires the toolbar and capture button, then
 * starts the network request; on success the summary counts are filled and the image is loaded
 * with Glide. When the image is ready, its initial scale and display rectangle are kept in fields,
 * and sharing later restores that scale and crops the root view's drawing cache to that rectangle.
 * Every matrix change of the photo re-maps the item rectangles into the overlay, so the outlines
 * follow zoom and pan.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.Area;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.kousuan.KousuanDetailInfo;
import com.fenledex.jj.fragment.KousuanResultDialogFragment;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.ShareDialogFragment;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.test.Location;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.AnalysisView;
import com.taltetia.common.base.utils.PermissionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.braberia.camera.ext.KousuanCameraActivity;

public class KousuanDetailActivity extends BaseActivityAdapter {
    @BindView(R.id.kousuan_detail_toolbar_iv_back)
    ImageView mIvBack;
    @BindView(R.id.kousuan_detail_rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.kousuan_detail_iv_pic)
    PhotoView mIvPic;
    @BindView(R.id.kousuan_detail_analysisview)
    AnalysisView mAnalysisView;
    @BindView(R.id.kousuan_detail_rl_loading)
    View mRlLoading;
    @BindView(R.id.kousuan_detail_tv_add)
    View mVAdd;//拍摄按钮
    @BindView(R.id.kousuan_detail_toolbar_iv_share)
    View mIvShare;
    @BindView(R.id.kousuan_detail_iv_test)
    ImageView mIvTest;
    @BindView(R.id.kousuan_detail_tv_summary_result)
    TextView mTvSummaryResult;
    @BindView(R.id.kousuan_detail_tv_result_right_count)
    TextView mTvResultRightCount;
    @BindView(R.id.kousuan_detail_tv_result_wrong_count)
    TextView mTvResultErrorCount;


    /**
     * Scale of the photo right after the image loaded; it stays 0 until then, and the share click
     * only restores the scale when it is above 0.
     */
    private float mOriginalScale=0f;

    /**
     * Display rectangle of the photo captured when the image loaded, used as the crop area for
     * sharing; it stays null until the image is ready.
     */
    private RectF originalRect;
    /**
     * Created once on first use and reused for later item taps.
     */
    private KousuanResultDialogFragment mKousuanResultDialog;
    /**
     * Filled once, on the first item tap, from the locations whose ok is not 1; later taps reuse
     * the same list.
     */
    private List<Location> mWrongQuestions;//所有的错题集合
    /**
     * Record id read from the "id" Intent extra; an empty id makes fetchDatas close the screen.
     */
    private String mId;


    /**
     * Assigns every view field by an explicit id lookup, matching the ids in the annotations
     * above.
     */
    @Override
    protected void initViewBinder() {
        mIvBack = findViewById(R.id.kousuan_detail_toolbar_iv_back);
        mRlRoot = findViewById(R.id.kousuan_detail_rl_root);
        mIvPic = findViewById(R.id.kousuan_detail_iv_pic);
        mAnalysisView = findViewById(R.id.kousuan_detail_analysisview);
        mRlLoading = findViewById(R.id.kousuan_detail_rl_loading);
        mVAdd = findViewById(R.id.kousuan_detail_tv_add);
        mIvShare = findViewById(R.id.kousuan_detail_toolbar_iv_share);
        mIvTest = findViewById(R.id.kousuan_detail_iv_test);
        mTvSummaryResult = findViewById(R.id.kousuan_detail_tv_summary_result);
        mTvResultRightCount = findViewById(R.id.kousuan_detail_tv_result_right_count);
        mTvResultErrorCount = findViewById(R.id.kousuan_detail_tv_result_wrong_count);
    }

    @Override
    protected void initView() {
        // The order matters: fetchDatas reads mId, so initDatas must run first, and the listeners
        // set in initViews are in place before any result arrives.
        initDatas();
        initViews();
        fetchDatas();
    }

    private void initDatas() {
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_kousuan_detail;
    }

    private void initViews() {
        initToolbar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.pure_white)
                .init();
        mVAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored whenever FastClickCheckerProxy.check returns true for this
                // view.
                if (FastClickCheckerProxy.check(v)) return;
                // Shows the camera notice first; its Runnable goes on to the real permission
                // request.
                PermissionUtils.showPermissionNotice("即将拍摄口算题目，识别答案并自动判断对错，需要开启<font color = '#FF0000'>相机权限</font>。", KousuanDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        requestPermissionsBeforeTakingPicture();
                    }
                }, Manifest.permission.CAMERA);

            }
        });
    }

    private void postKousuanShareInfo(String platform) {
        String operationkey = mId;
        // A null or empty id is sent as "", so the share report always gets a non-null key.
        operationkey = TextUtils.isEmpty(operationkey) ? "" : operationkey;
        ShareUtils.postShareInfo(platform, "kousuan", operationkey);
    }

    private void showShareDialog(final Bitmap bitmap) {
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setOnClickListener(new OnItemClickListener<ShareDialogFragment.ShareTpye>() {
            @Override
            public void onItemClick(ShareDialogFragment.ShareTpye s, int pos) {
                String platform = "";
                // Each share type sends the bitmap to its target and sets the matching platform
                // label; if no case matches, the label stays "" and is still reported.
                switch (s) {
                    case WX:
                        ShareUtils.shareImage2Wx(bitmap, true);
                        platform = "Weixin";
                        break;
                    case WXMOMENT:
                        ShareUtils.shareImage2Wx(bitmap, false);
                        platform = "WeixinPyq";
                        break;
                    case QQ:
                        ShareUtils.shareImage2QQ(KousuanDetailActivity.this, bitmap, mIUiListener);
                        platform = "QQ";
                        break;
                    case QZONE:
                        ShareUtils.shareImage2QZone(KousuanDetailActivity.this, bitmap, mIUiListener);
                        platform = "QZone";
                        break;
                }
                //上传分享数据到服务器
                postKousuanShareInfo(platform);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "share_dialog");
    }

    private void shareResult() {

        // Sharing needs the rectangle recorded when the image loaded; before that, originalRect is
        // null and the call does nothing.
        if (originalRect == null || originalRect.width() < 0 || originalRect.height() < 0)
            return;
        ToastUtil.toast("数据准备中...");
        Bitmap shareBmp = null;//需要分享的bitmap
        try {
            //去掉缩放,裁剪掉黑边
            mRlRoot.destroyDrawingCache();
            mRlRoot.setDrawingCacheEnabled(true);
            Bitmap viewBmp = mRlRoot.getDrawingCache();
            // The capture is cropped to the photo's on-screen bounds with truncated coordinates;
            // for example, a rect of (0, 120.6, 1080, 1560.4) becomes x 0, y 120, width 1080,
            // height 1439. If the crop goes past the bitmap, createBitmap throws, the catch logs
            // it, and shareBmp stays null.
            shareBmp = viewBmp != null ? Bitmap.createBitmap(viewBmp, (int) originalRect.left, (int) originalRect.top, (int) originalRect.width(), (int) originalRect.height()) : null;
            mRlRoot.setDrawingCacheEnabled(false);
        } catch (Throwable t) {
            Logger.d("mIvShare click error:" + ExceptionUtil.getMessageFromExceptionSafely(t));
        }
        if (shareBmp != null) {
            final View shareLayout = findViewById(R.id.kousuan_detail_ll_shareLayout);
            ImageView imageView = shareLayout.findViewById(R.id.share_kousuanpigai_result);
            imageView.setImageBitmap(shareBmp);
            // The second capture is posted so the share layout can lay out and draw the new bitmap
            // before its cache is read.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    shareLayout.destroyDrawingCache();
                    shareLayout.setDrawingCacheEnabled(true);
                    Bitmap layoutBmp = shareLayout.getDrawingCache();
                    Bitmap destBitmap = null;
                    if (layoutBmp != null) {
                        Logger.d("shareResult drawingCache!=null");
                        // Copies the layout bitmap without its last pixel row; for example, an
                        // 800-row capture gives a 799-row bitmap.
                        destBitmap=Bitmap.createBitmap(layoutBmp, 0, 0, layoutBmp.getWidth(), layoutBmp.getHeight() - 1);
                    } else
                        Logger.d("shareResult drawingCache==null");
                    if (destBitmap != null) {
                        Logger.d("shareResult destBitmap!=null");
                        showShareDialog(destBitmap);
                    } else
                        Logger.d("shareResult destBitmap==null");
                    shareLayout.setDrawingCacheEnabled(false);
                }
            });
        } else {
            // Reached when the cache was null or the crop threw.
            ToastUtil.toast("关键数据获取失败,请稍后重试!");
        }


    }

    private void requestPermissionsBeforeTakingPicture() {
        // On grant the camera screen opens; on denial a dialog appears only when shouldShowRequest
        // is true, and otherwise nothing happens.
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                openCamera2();
            }

            @Override
            public void onDenied(boolean shouldShowRequest) {
                if (shouldShowRequest) {
                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", KousuanDetailActivity.this);
                }
            }
        }, Manifest.permission.CAMERA);
    }

    private void openCamera2() {
        Intent intent = new Intent(this, KousuanCameraActivity.class);
        // The receiving screen is given a source marker of "kousuan" under this extra key.
        intent.putExtra("FROM_PGAE", "kousuan");
        startActivity(intent);
    }

    private void initToolbar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //截图前恢复到能查看全图的原始缩放
                if (mOriginalScale>0f) {
                    // The scale is reset so the capture shows the whole photo at the size that
                    // matches originalRect, not a zoomed part.
                    mIvPic.setScale(mOriginalScale);
                }
                shareResultDelay();
            }
        });
    }

    private void shareResultDelay() {
        // shareResult runs later through the HandlerUtils singleton instead of at once, so the
        // scale reset can redraw before the capture; onDestroy calls clear on that same singleton.
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                shareResult();
            }
        }, 200);
    }

    private void fetchDatas() {
        // Without an id nothing can be fetched, so the screen shows an error message and closes.
        if (TextUtils.isEmpty(mId)) {
            ToastUtil.toast("数据出错,请重新打开该页面");
            finish();
            return;
        }

        // The request runs on the io scheduler and results come back on the main thread, because
        // both callbacks change views.
        HttpManagerNew.getInstance().getHttpService()
                .fetchKousuanDetail(mId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<KousuanDetailInfo>() {

                    @Override
                    protected void error(Throwable e) {
                        // A failed request only hides the loading view and shows the message;
                        // there is no retry.
                        mRlLoading.setVisibility(View.GONE);
                        ToastUtil.toast("数据获取失败:"+ ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(KousuanDetailInfo data) {
                        // The counts are filled before the image work begins; initAnalysisViews
                        // hides the loading view as soon as it starts.
                        initSummaryResult(data);
                        initAnalysisViews(data);
                    }
                });
    }

    private void initSummaryResult(final KousuanDetailInfo data) {
        // The total is correct plus uncertain; for example, correct 18 and uncertain 2 show "20"
        // here, with 18 and 2 in the two count views.
        mTvSummaryResult.setText("共识别" + (data.correct+ data.uncertain) + "道题");
        mTvResultRightCount.setText(Integer.toString(data.correct));
        mTvResultErrorCount.setText(Integer.toString(data.uncertain));

    }


    private void initAnalysisViews(final KousuanDetailInfo data) {
        mRlLoading.setVisibility(View.GONE);
        // No image URL means no overlay and no picture, but the loading view is already hidden.
        if (data == null || TextUtils.isEmpty(data.image)) return;
        final List<Location> locations = data.locations;
        AreaInfo areaInfo = null;
        if (locations != null && locations.size() > 0) {
            areaInfo = new AreaInfo();
            areaInfo.pos = new ArrayList<>();
            for (int i = 0, size = locations.size(); i < size; i++) {
                Location location = locations.get(i);
                // Each location's id is replaced by its list index, and the overlay's timuid is
                // built from it: the third item with ok -1 gets "2_false". An ok other than 1 or
                // -1 leaves timuid unset.
                location.id = i * 1;
                Area area = new Area();
                area.x = location.x;
                area.y = location.y;
                area.w = location.w;
                area.h = location.h;
                areaInfo.pos.add(area);
                if (location.ok == 1)
                    area.timuid = location.id + "_true";
                else if (location.ok == -1)
                    area.timuid = location.id + "_false";
            }


        }
        mIvPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mAnalysisView.setVisibility(View.VISIBLE);
        final AreaInfo areaInfo1 = areaInfo;
        // Fires on every zoom or pan, so the outlines are recomputed against the new display
        // rectangle each time.
        mIvPic.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                if (areaInfo1 != null)
                    displayAnalysisView(mAnalysisView, areaInfo1, rect);
            }
        });
        mAnalysisView.showRateBitmap(true);
        mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                // The overlay supplies the last touch point, which is resolved to the timuid of
                // the area under it; a null point means no tap was recorded.
                float[] clickedPosition = mAnalysisView.getClickedPosition();
                if (clickedPosition == null) return;
                String currentClickId = mAnalysisView.getCurrentClickId(clickedPosition[0],
                        clickedPosition[1]);
                // Only areas built from ok -1 carry "false", so taps on correct or unmarked items
                // open nothing.
                if (!TextUtils.isEmpty(currentClickId) &&currentClickId.contains("false")) {
                    showKousuanResultDialog(currentClickId, locations, data.image);
                }
            }
        });

        Glide.with(this)
                .load(GlideUrlTransfer.transfer(data.image))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> transition) {
                        // The loading view is hidden again here, because this callback can arrive
                        // after initAnalysisViews has finished.
                        mIvPic.setImageDrawable(resource);
                        mRlLoading.setVisibility(View.GONE);
                        // The scale and rectangle are read right after setImageDrawable, so they
                        // describe the fitted, unzoomed photo that sharing returns to.
                        mOriginalScale = mIvPic.getScale();
                        RectF displayRect = mIvPic.getDisplayRect();
                        originalRect = displayRect;
                        // The first overlay draw happens here, because no matrix change may fire
                        // for the initial fit.
                        if (displayRect != null && areaInfo1 != null)
                            displayAnalysisView(mAnalysisView, areaInfo1, displayRect);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mRlLoading.setVisibility(View.GONE);
                    }

                });
    }

    /**
     * 显示错题详情弹窗
     *
     * @param idInfo id_true或者id_false
     */
    private void showKousuanResultDialog(String idInfo, List<Location> locations, String image) {
        // Only the index before "_" in idInfo is used to find the item.
        Logger.d("showKousuanResultDialog:idInfo=" + idInfo + ",locations.size=" + (locations == null ? 0 : locations.size()));
        if (locations == null || locations.size() == 0) return;
        int id = -1;
        // Built lazily from the first locations passed in; later calls ignore their locations
        // argument for this list.
        if (mWrongQuestions == null) {
            mWrongQuestions = new ArrayList<>();
            for (Location location : locations) {
                if (location.ok != 1) {
                    mWrongQuestions.add(location);
                }
            }
        }

        for (int i = 0; i < mWrongQuestions.size(); i++) {
            Location location = mWrongQuestions.get(i);
            // "2_false" splits into "2" and "false"; the digits are compared with each wrong
            // item's index id, and the match's position in mWrongQuestions becomes id. For
            // example, if items 0 and 2 are wrong, tapping item 2 gives position 1.
            String[] infos = idInfo.split("_");
            if (infos != null && infos.length == 2 && !TextUtils.isEmpty(infos[0]) && TextUtils.isDigitsOnly(infos[0]) && TextUtils.equals(Integer.toString(location.id), infos[0])) {
                id = i;
                break;
            }
        }
        // An id with no matching wrong item opens no dialog.
        if (id == -1) return;
        if (mKousuanResultDialog == null)
            mKousuanResultDialog = new KousuanResultDialogFragment();
        // The whole wrong-item list goes to the dialog along with the start position, so the
        // dialog starts at the tapped item.
        mKousuanResultDialog.setDatas(mWrongQuestions, id);
        mKousuanResultDialog.setOriginalImage(image);
        mKousuanResultDialog.show(getSupportFragmentManager(), "kousuan_result_dialog");

    }

    private void displayAnalysisView(AnalysisView mAnalysisView, AreaInfo areaInfo, final RectF displayRect) {
        // The overlay is updated only while it is visible; initAnalysisViews makes it visible
        // before the matrix listener is registered.
        if (mAnalysisView.getVisibility() == View.VISIBLE) {
            // Both converters are built from the same display rectangle, so points and areas share
            // one mapping from image coordinates to the screen.
            mAnalysisView.setPoints(areaInfo.point, new AnalysisView.PointConverter(displayRect));
            mAnalysisView.setDatas(areaInfo.pos, new AnalysisView.BuildInDataConverter(displayRect));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared handler used by shareResultDelay when the screen is destroyed.
        HandlerUtils.getInstance().clear();
    }
}
