/*
 * Lets the user choose which of their children an invite QR code covers, fetches that QR image
 * from the server, and shares a snapshot of a share layout through WeChat or QQ. initView sizes
 * the QR area, then initDatas fills two SparseArrays keyed by child bid (mBidStates for selection
 * and mBidTextStates for the TextView showing each child) and starts the first QR request. Each
 * tap on a child TextView toggles its bid and sends a fresh request through loadingQrImage, whose
 * result loadInviteQrImageInner shows. The flags mIsLoadingQrImage and mQrImageLoadSuccess block
 * toggling during a load and sharing until the QR image has loaded.
 */
package com.taltetia.common.parent.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class InviteParentActivity extends BaseActivityAdapter {

    @BindView(R.id.invite_parent_toolbar_iv_back) View mVBack;

    @BindView(R.id.invite_parent_tv_1)   TextView mTvFirstChild;
    @BindView(R.id.invite_parent_tv_2)   TextView mTvSecondChild;
    @BindView(R.id.invite_parent_tv_3)   TextView mTvThirdChild;

    @BindView(R.id.invite_parent_v_invite_qr) View mVInviteQr;
    @BindView(R.id.invite_parent_iv_invite_qr) ImageView mIvInviteQr;
    @BindView(R.id.invite_parent_pb_invite_qr) ProgressBar mPbInviteQr;

    @BindView(R.id.layout_share_invite_parent_root) View mVShareRoot;
    @BindView(R.id.layout_share_invite_parent_tv_desc)  TextView mTvShareDesc;
    @BindView(R.id.layout_share_invite_parent_iv_qr_code) ImageView mIvShareQrCode;

    @BindView(R.id.invite_parent_v_invite_by_wx) View mVInviteByWx;
    @BindView(R.id.invite_parent_v_invite_by_qq) View mVInviteByQQ;

    /**
     * Bid to selected flag. Keys stay sorted, and initDatas puts the same bids into both arrays,
     * so index i here and index i in mBidTextStates refer to the same child.
     */
    private SparseArray<Boolean> mBidStates = new SparseArray<>();
    private SparseArray<TextView> mBidTextStates = new SparseArray<>();//用于记录child与选中textView之间的关系

    private int mSelectedTextColor = Color.parseColor("#0bc3f2");
    private int mSelectedBackground = R.drawable.shape_rect_child_nickname_selected_bg;

    private int mNormalTextColor = Color.parseColor("#666666");
    private int mNormalBackground = R.drawable.shape_rect_child_nickname_normal_bg;

    AlertDialog mLoading;

    /**
     * True from the start of a request until it fails or Glide finishes; child taps are refused
     * while it is set.
     */
    private boolean mIsLoadingQrImage = false;
    /**
     * Set only once Glide has shown the image, and cleared when a new request starts, so sharing
     * needs a QR that matches the current selection.
     */
    private boolean mQrImageLoadSuccess = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_invite_parent;
    }

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.invite_parent_toolbar_iv_back);

        mTvFirstChild = findViewById(R.id.invite_parent_tv_1);
        mTvSecondChild = findViewById(R.id.invite_parent_tv_2);
        mTvThirdChild = findViewById(R.id.invite_parent_tv_3);

        mVInviteQr = findViewById(R.id.invite_parent_v_invite_qr);
        mIvInviteQr = findViewById(R.id.invite_parent_iv_invite_qr);
        mPbInviteQr = findViewById(R.id.invite_parent_pb_invite_qr);

        mVShareRoot = findViewById(R.id.layout_share_invite_parent_root);
        mTvShareDesc = findViewById(R.id.layout_share_invite_parent_tv_desc);
        mIvShareQrCode = findViewById(R.id.layout_share_invite_parent_iv_qr_code);

        mVInviteByWx = findViewById(R.id.invite_parent_v_invite_by_wx);
        mVInviteByQQ = findViewById(R.id.invite_parent_v_invite_by_qq);
    }

    /**
     * initDatas needs the child TextViews, and it starts the first QR request; click listeners are
     * attached only after that.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        adjustQrRectBounds();
        initDatas();
        initViews();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white)
            .fitsSystemWindows(true)
            .init();
    }

    private void initViews() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tap flow: ignored while FastClickCheckerProxy.check returns true or a QR load is
        // running; otherwise the child's flag is toggled and a new QR is requested. Deselecting
        // the last selected child is refused, and no request is made.
        mTvFirstChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;

                if (isLoadingQrImage()) {
                    ToastUtil.toastCS("二维码生成中,请稍后!", false);
                    return;
                }

                if (!isChecked(mTvFirstChild)) {
                    onChildSelected(mTvFirstChild);
                } else {
                    if (!canUnSelect()) {
                        ToastUtil.toastCS("至少要选中一个孩子哦!", false);
                        return;
                    }

                    onChildUnSelecte(mTvFirstChild);
                }

                loadingQrImage();
            }
        });
        mTvSecondChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;

                if (isLoadingQrImage()) {
                    ToastUtil.toastCS("二维码生成中,请稍后!", false);
                    return;
                }

                if (!isChecked(mTvSecondChild)) {
                    onChildSelected(mTvSecondChild);
                } else {
                    if (!canUnSelect()) {
                        ToastUtil.toastCS("至少要选中一个孩子哦!", false);
                        return;
                    }

                    onChildUnSelecte(mTvSecondChild);
                }

                loadingQrImage();

            }
        });
        mTvThirdChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;

                if (isLoadingQrImage()) {
                    ToastUtil.toastCS("二维码生成中,请稍后!", false);
                    return;
                }

                if (!isChecked(mTvThirdChild)) {
                    onChildSelected(mTvThirdChild);
                } else {
                    if (!canUnSelect()) {
                        ToastUtil.toastCS("至少要选中一个孩子哦!", false);
                        return;
                    }

                    onChildUnSelecte(mTvThirdChild);
                }

                loadingQrImage();
            }
        });

        // WeChat and QQ both call generateInvitePhoto, which refuses when no QR image has loaded
        // yet.
        mVInviteByWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) return;

                generateInvitePhoto(false);
            }
        });
        mVInviteByQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) return;

                checkPermissionBeforeOpenQQShare();
            }
        });
    }

    /**
     * Makes the QR container a square whose side is 64% of the screen width; on a 1080 px wide
     * screen, 1080 * 0.64 = 691.2, cast to 691 px.
     */
    private void adjustQrRectBounds() {
        int width = (int) (ScreenUtilsKt.screenWidth(this) * 0.64);
        //noinspection SuspiciousNameCombination
        final int height = width;

        ViewUtils.INSTANCE.newWidth(mVInviteQr, width);
        ViewUtils.INSTANCE.newHeight(mVInviteQr, height);
    }

    /**
     * Finds the TextView's index in mBidTextStates and reads the flag at the same index in
     * mBidStates. If the view is not mapped to any child, it toasts and returns false.
     */
    private boolean isChecked(TextView target) {
        int index = mBidTextStates.indexOfValue(target);
        if (index >= 0) {
            return mBidStates.valueAt(index);
        } else {
            ToastUtil.toastCS("出现原则上不应该出现的异常", false);
            return false;
        }
    }

    /**
     * Counts selected bids and allows deselection only when more than one is selected; with two
     * selected, 2 > 1 gives true, and with one selected it gives false.
     */
    private boolean canUnSelect() {
        int total = mBidStates.size();
        int checkNum = 0;

        for (int i = 0; i < total; i++) {
            Boolean check = mBidStates.valueAt(i);
            if (check) checkNum++;
        }

        return checkNum > 1;
    }

    private boolean isLoadingQrImage() {
        return mIsLoadingQrImage;
    }

    /**
     * Marks as selected only the child whose bid matches the current child from UserManager. Each
     * child is shown in one of three TextViews, chosen by head_id: 2 or less goes to the first, 3
     * or 4 to the second, anything higher to the third. For example, head_id 3 goes to the second
     * view. Only views that get a child are made visible.
     */
    private void initDatas() {
        List<Child> childList = UserManager.getInstance().getAllSelfChild();
        Child currentChild = UserManager.getInstance().getChild();

        for (Child child:childList) {
            mBidStates.put(child.bid, child.bid == currentChild.bid);

            if(child.head_id <= 2) {
                mBidTextStates.put(child.bid, mTvFirstChild);
                mTvFirstChild.setVisibility(View.VISIBLE);
            } else if (child.head_id <= 4) {
                mBidTextStates.put(child.bid, mTvSecondChild);
                mTvSecondChild.setVisibility(View.VISIBLE);
            } else {
                mBidTextStates.put(child.bid, mTvThirdChild);
                mTvThirdChild.setVisibility(View.VISIBLE);
            }
        }

        // Applies the selected or normal style to each child's view, which also writes the same
        // flag back into mBidStates.
        for (int i = 0; i < mBidStates.size(); i++) {
            int bid = mBidStates.keyAt(i);
            Boolean isSelected = mBidStates.valueAt(i);
            TextView textView = mBidTextStates.get(bid);

            if (isSelected) onChildSelected(textView);
            else onChildUnSelecte(textView);
        }

        loadingQrImage();
    }

    /**
     * Styles the view as selected and marks the bid at its index in mBidTextStates as true; that
     * index also addresses mBidStates because both arrays hold the same bids.
     */
    private void onChildSelected(TextView target) {
        target.setTextColor(mSelectedTextColor);
        target.setBackgroundResource(mSelectedBackground);

        int index = mBidTextStates.indexOfValue(target);
        mBidStates.setValueAt(index, true);
    }

    /**
     * Counterpart of onChildSelected: applies the normal text colour and background and stores
     * false for the bid.
     */
    private void onChildUnSelecte(TextView target) {
        target.setTextColor(mNormalTextColor);
        target.setBackgroundResource(mNormalBackground);

        int index = mBidTextStates.indexOfValue(target);
        mBidStates.setValueAt(index, false);
    }

    /**
     * Builds the URL from the selected bids in ascending key order; with bids 12 and 30 selected
     * the query is bids=12,30 once the trailing comma is trimmed. The response is fetched on the
     * io scheduler and handled on the main thread.
     */
    private void loadingQrImage() {
        mPbInviteQr.setVisibility(View.VISIBLE);
        mIsLoadingQrImage = true;

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(HttpConfig.host()).append("/share/invate_parent_qrimg?bids=");

        boolean hasCheck = false;
        for (int i = 0; i < mBidStates.size(); i++) {
            if (mBidStates.valueAt(i)) {
                urlBuilder.append(mBidStates.keyAt(i)).append(",");
                hasCheck = true;
            }
        }
        //去掉最后一个逗号
        if (hasCheck) urlBuilder.setLength(urlBuilder.length() - 1);

        String imageUrl = urlBuilder.toString();
        Logger.d("imageUrl=" + imageUrl);
        // Cleared before the response arrives so that the share buttons refuse to snapshot an
        // image that is out of date.
        mQrImageLoadSuccess = false;

        HttpManagerNew.getInstance()
            .getHttpService()
            .inviteQrImage(imageUrl)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Skips all UI work when Checker.assertActivityDestroyed returns true.
                    if (Checker.assertActivityDestroyed(InviteParentActivity.this)) return;

                    loadInviteQrImageInner(null, false);
                }

                @Override
                public void onNext(ResponseBody body) {
                    if (Checker.assertActivityDestroyed(InviteParentActivity.this)) return;

                    // Reads the whole body into a byte array; a null body or an IOException while
                    // reading goes down the failure path.
                    if(body != null) {
                        try {
                            loadInviteQrImageInner(body.bytes(), true);
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    loadInviteQrImageInner(null, false);
                }
            });
    }

    /**
     * On failure, clears both flags and hides the progress bar. On success, Glide decodes the
     * bytes with memory and disk caching off. Both listener methods return false, so Glide still
     * handles the result and puts the image into mIvInviteQr.
     */
    private void loadInviteQrImageInner(byte[] data, boolean result) {
        if (!result) {
            ToastUtil.toastCS("二维码生成失败!", false);
            mIsLoadingQrImage = false;
            mQrImageLoadSuccess = false;
            mPbInviteQr.setVisibility(View.GONE);

        } else {
            Glide.with(InviteParentActivity.this)
                .load(data)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mIsLoadingQrImage = false;
                        mPbInviteQr.setVisibility(View.GONE);
                        mQrImageLoadSuccess = false;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mIsLoadingQrImage = false;
                        mPbInviteQr.setVisibility(View.GONE);
                        // Copies the same drawable into the share layout, which is the view
                        // generateInvitePhoto snapshots.
                        mIvShareQrCode.setImageDrawable(resource);
                        mQrImageLoadSuccess = true;

                        return false;
                    }
                })
                .into(mIvInviteQr);
        }
    }

    /**
     * Creates the dialog once through DialogFactory and reuses it on later calls, showing it again
     * only if it is hidden.
     */
    private void showLoading() {
        if (mLoading == null) mLoading = DialogFactory.loading2().message("请稍候").show(InviteParentActivity.this);
        if (!mLoading.isShowing()) mLoading.show();
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }


    //分享邀请二维码。
    //调用该方法之前，要确保二维码已经生成完毕，否则拿不到可用图片，也就无法邀请家长了。
    private void generateInvitePhoto(final boolean byQQ) {
        if (!mQrImageLoadSuccess) {
            ToastUtil.toastCS("邀请二维码生成失败,请先重新生成!", false);
            return;
        }

        showLoading();

        Bitmap sharePhoto = null;

        // Throws away any earlier cache before enabling it, so the snapshot shows the share
        // layout's current QR image. The cache is turned off again at the end.
        mVShareRoot.destroyDrawingCache();
        mVShareRoot.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = mVShareRoot.getDrawingCache();
        if (cacheBmp != null) {
            //截图时去掉最后一行像素
            sharePhoto = Bitmap.createBitmap(cacheBmp, 0, 0, cacheBmp.getWidth(), cacheBmp.getHeight() - 1);
        }

        // The loading dialog is hidden only when a bitmap was made, and then the bitmap goes to QQ
        // or WeChat depending on byQQ.
        if (sharePhoto != null) {
            hideLoading();

            if (byQQ) shareByQQ(sharePhoto);
            else shareByWx(sharePhoto);
        }

        mVShareRoot.setDrawingCacheEnabled(false);
    }

    /**
     * Runs the QQ share path by snapshotting with byQQ set to true.
     */
    private void checkPermissionBeforeOpenQQShare() {
        generateInvitePhoto(true);
    }

    /**
     * Hands the bitmap to ShareUtils for QQ, together with mIUiListener.
     */
    private void shareByQQ(final Bitmap bitmap) {
        ShareUtils.shareImage2QQ(this, bitmap, mIUiListener);
    }

    /**
     * Hands the bitmap to ShareUtils.shareImage2Wx with true as the second argument.
     */
    private void shareByWx(final Bitmap bitmap) {
        ShareUtils.shareImage2Wx(bitmap, true);
    }
}
