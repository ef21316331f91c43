/*
 * Shows the outcome of an arithmetic exercise sheet, taking every value from Intent extras. It
 * shows a character image picked by whether any answer was right, the sheet image sized to its own
 * aspect ratio, the right count, the average seconds per question and an optional date. initView
 * reads the extras, wires the buttons, sizes the views and then fills in the result. The share
 * button opens an overlay and, after a layout pass, draws the content view into a bitmap cached in
 * mShareBitmap. The share buttons send that bitmap to WX, moments or QQ, or save it, and closing
 * the overlay drops the cache.
 */
package com.fenledex.jj.other.arithmetic2.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.FileUtils;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ArithmeticExerciseResultActivity extends BaseActivityAdapter {

    /**
     * Keys of the Intent extras that initDatas reads; the caller must supply them under exactly
     * these names.
     */
    public static final String RESULT_CHAPTER_ID = "result_chapter_id";
    public static final String RESULT_CHAPTER_NAME = "result_chapter_name";
    public static final String RESULT_TOTAL_COUNT = "result_total_count";
    public static final String RESULT_RIGHT_COUNT = "result_right_count";
    public static final String RESULT_USE_TIME = "result_use_time";
    public static final String RESULT_IMG_URL = "result_img_url";
    public static final String RESULT_EXERCISE_DATE = "result_exercise_date";
    public static final String RESULT_ID = "result_id";
    /**
     * The two accepted values of the FROM extra; _continue compares mFrom against them to decide
     * where the user goes next.
     */
    public static final String FROM_RECORD_LIST = "from_record_list";
    public static final String FROM_EXERCISE = "from_exercise";
    public static final String FROM = "from";
    @BindView(R.id.arithmetic_exercise_result_iv_character)
    ImageView mIvCharacter;
    @BindView(R.id.arithmetic_exercise_result_iv_exercise_img)
    ImageView mIvExerciseImg;
    @BindView(R.id.arithmetic_exercise_result_siv_share)
    SubsamplingScaleImageView mSivShareImage;
    @BindView(R.id.arithmetic_exercise_result_tv_exercise_name)
    TextView mTvExerciseName;
    @BindView(R.id.arithmetic_exercise_result_tv_exercise_right_count)
    TextView mTvExerciseRightCount;
    @BindView(R.id.arithmetic_exercise_result_tv_exercise_time_cost_avg)
    TextView mTvExerciseTimeCostAvgPerQuestion;
    @BindView(R.id.arithmetic_exercise_result_tv_result_desc)
    TextView mTvResultDesc;
    @BindView(R.id.arithmetic_exercise_result_iv_close_share_layout)
    View mVCloseShareLayout;
    @BindView(R.id.arithmetic_exercise_result_ll_content)
    View mVContent;
    @BindView(R.id.arithmetic_exercise_result_tv_continue)
    View mVContinue;
    @BindView(R.id.arithmetic_exercise_result_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.arithmetic_exercise_result_iv_lighting)
    View mVLighting;
    @BindView(R.id.arithmetic_exercise_result_rl_qr_layout)
    View mVQrLayout;
    @BindView(R.id.arithmetic_exercise_result_ll_result_layout)
    View mVResultLayout;
    @BindView(R.id.arithmetic_exercise_result_tv_retry)
    View mVRetry;
    @BindView(R.id.arithmetic_exercise_result_toolbar_iv_share)
    View mVShare;
    @BindView(R.id.arithmetic_exercise_result_v_share_download)
    View mVShareDownload;
    @BindView(R.id.arithmetic_exercise_result_v_share_bg)
    View mVShareLayer;
    @BindView(R.id.arithmetic_exercise_result_v_share_qq)
    View mVShareQQ;
    @BindView(R.id.arithmetic_exercise_result_ll_share)
    View mVShareRoot;
    @BindView(R.id.arithmetic_exercise_result_v_share_wx)
    View mVShareWx;
    @BindView(R.id.arithmetic_exercise_result_v_share_moment)
    View mVShareWxMoment;
    @BindView(R.id.arithmetic_exercise_result_tv_exercise_date)
    TextView mTvExerciseDate;
    /**
     * Created lazily on the first resume and reused afterwards, so repeated resumes do not
     * allocate new animations.
     */
    private Animation mRotateAnimation;
    /**
     * Snapshot of mVContent made by initShareLayout; it is reused while the overlay stays open and
     * reset to null by hideShareLayout, so each reopening captures a fresh image.
     */
    private Bitmap mShareBitmap;
    private String chapter_id;
    private String chapter_name;
    private int total;
    private int right;
    private int usetime;
    private String img;
    /**
     * Seconds since the epoch; parseToString multiplies it by 1000, and 0 (the default when the
     * extra is missing) hides the date row.
     */
    private long exercise_date;
    private String id;

    private AlertDialog mLoadingDialog;
    private SimpleDateFormat mDateFormat;
    /**
     * Replaced in initDatas by the FROM extra; if that extra is absent the field becomes null and
     * _continue matches neither branch.
     */
    private String mFrom = FROM_EXERCISE;

    @Override
    protected void initViewBinder() {
        mIvCharacter = (ImageView) findViewById(R.id.arithmetic_exercise_result_iv_character);
        mIvExerciseImg = (ImageView) findViewById(R.id.arithmetic_exercise_result_iv_exercise_img);
        mSivShareImage = (SubsamplingScaleImageView) findViewById(R.id.arithmetic_exercise_result_siv_share);
        mTvExerciseName = (TextView) findViewById(R.id.arithmetic_exercise_result_tv_exercise_name);
        mTvExerciseRightCount = (TextView) findViewById(R.id.arithmetic_exercise_result_tv_exercise_right_count);
        mTvExerciseTimeCostAvgPerQuestion = (TextView) findViewById(R.id.arithmetic_exercise_result_tv_exercise_time_cost_avg);
        mTvResultDesc = (TextView) findViewById(R.id.arithmetic_exercise_result_tv_result_desc);
        mVBack = findViewById(R.id.arithmetic_exercise_result_toolbar_iv_back);
        mVCloseShareLayout = findViewById(R.id.arithmetic_exercise_result_iv_close_share_layout);
        mVContent = findViewById(R.id.arithmetic_exercise_result_ll_content);
        mVContinue = findViewById(R.id.arithmetic_exercise_result_tv_continue);
        mVLighting = findViewById(R.id.arithmetic_exercise_result_iv_lighting);
        mVQrLayout = findViewById(R.id.arithmetic_exercise_result_rl_qr_layout);
        mVResultLayout = findViewById(R.id.arithmetic_exercise_result_ll_result_layout);
        mVRetry = findViewById(R.id.arithmetic_exercise_result_tv_retry);
        mVShare = findViewById(R.id.arithmetic_exercise_result_toolbar_iv_share);
        mVShareDownload = findViewById(R.id.arithmetic_exercise_result_v_share_download);
        mVShareLayer = findViewById(R.id.arithmetic_exercise_result_v_share_bg);
        mVShareQQ = findViewById(R.id.arithmetic_exercise_result_v_share_qq);
        mVShareRoot = findViewById(R.id.arithmetic_exercise_result_ll_share);
        mVShareWx = findViewById(R.id.arithmetic_exercise_result_v_share_wx);
        mVShareWxMoment = findViewById(R.id.arithmetic_exercise_result_v_share_moment);
        mTvExerciseDate = (TextView) findViewById(R.id.arithmetic_exercise_result_tv_exercise_date);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
    }

    private void initViews() {
        initBtns();
        adjustViewRects();
        initResult();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Share and save taps only act when FastClickChecker.check returns false; the windows differ:
     * 1000 ms for opening the overlay, 500 ms for retry/continue, and the default for the share
     * targets.
     */
    private void initBtns() {
        // A click listener makes the overlay clickable, so it consumes taps that would otherwise
        // reach the result views beneath it.
        mVShareLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 分享浮层不做任何操作
            }
        });
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mVShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickChecker.check(1000)) showShareLayout();
            }
        });
        mVCloseShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideShareLayout();
            }
        });
        mVShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickChecker.check()) checkForPermissions(ShareUtils.ShareTpye.QQ);
            }
        });
        mVShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickChecker.check()) checkForPermissions(ShareUtils.ShareTpye.WX);
            }
        });
        mVShareWxMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickChecker.check()) checkForPermissions(ShareUtils.ShareTpye.WXMOMENT);
            }
        });
        mVShareDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickChecker.check()) checkForPermissions(null);
            }
        });
        mVRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickChecker.check(500)) retry();
            }
        });
        mVContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickChecker.check(500)) _continue();
            }
        });
    }

    /**
     * 继续选择
     */
    public void _continue() {
        // From the record list the main arithmetic screen is started before finishing; from an
        // exercise, finishing alone returns to the screen underneath.
        if (TextUtils.equals(mFrom, FROM_RECORD_LIST)) {
            startActivity(new Intent(this, ArithmeticMainActivity.class));
            finish();
        } else if (TextUtils.equals(mFrom, FROM_EXERCISE)) {
            finish();
        }
    }

    /**
     * 重做本张卷子
     */
    public void retry() {
        // 重新启动一个答题页面
        Intent intent = new Intent(this, ArithmeticExerciseActivity.class);
        intent.putExtra("chapter_id", chapter_id);
        intent.putExtra("chapter_name", chapter_name);
        startActivity(intent);

        finish();
    }

    /**
     * A null type means save to storage; any other type shares the cached bitmap directly, with no
     * permission prompt in this method.
     */
    public void checkForPermissions(final ShareUtils.ShareTpye type) {
        if (type == null) saveBitmap(mShareBitmap);
        else share(type, mShareBitmap);
    }

    public void saveBitmap(Bitmap bitmap) {
        try {
            // A non-null return from saveBitmap2SD2 (JPEG-style quality 85) counts as success; any
            // Throwable is caught and its message shown in the toast.
            boolean result = FileUtils.saveBitmap2SD2(bitmap, 85) != null;
            if (result) ToastUtil.toast("保存成功!");
            else ToastUtil.toast("保存失败!");
        } catch (Throwable e) {
            ToastUtil.toast("保存失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
        }
    }

    private void startAnimation() {
        // Rotates once every 2000 ms around its own centre, linearly and forever; clearAnimation
        // before start makes each resume restart from angle 0.
        if (mRotateAnimation == null) {
            mRotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(2000);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            mRotateAnimation.setRepeatMode(Animation.RESTART);
        }
        mVLighting.clearAnimation();
        mVLighting.startAnimation(mRotateAnimation);
    }

    private void stopAnimation() {
        mVLighting.clearAnimation();
    }

    private void initDatas() {
        id = getIntent().getStringExtra(RESULT_ID);
        chapter_name = getIntent().getStringExtra(RESULT_CHAPTER_NAME);
        chapter_id = getIntent().getStringExtra(RESULT_CHAPTER_ID);
        total = getIntent().getIntExtra(RESULT_TOTAL_COUNT, 0);
        right = getIntent().getIntExtra(RESULT_RIGHT_COUNT, 0);
        usetime = getIntent().getIntExtra(RESULT_USE_TIME, 0);
        img = getIntent().getStringExtra(RESULT_IMG_URL);
        exercise_date = getIntent().getLongExtra(RESULT_EXERCISE_DATE, 0);
        // Any int extra that is missing becomes 0, which initResult treats as "nothing right" or
        // "unknown time".
        mFrom = getIntent().getStringExtra(FROM);
    }

    private void adjustViewRects() {
        // 控件填满宽度，按比例调整高度
        // 标准宽度对应的高度
        int stdW = ScreenUtil.getScreenWidth();
        int characterH = (int) (0.5694444f * stdW);
        // 先调整人物形象图片的高度
        adjustViewRect(mIvCharacter, stdW, characterH);
        // 再调整文字发光背景图片的高度
        int bgH = (int) (1.5f * characterH);
        adjustViewRect(mVLighting, stdW, bgH);
        // 最后计算文字描述的上外边距
        ViewGroup.MarginLayoutParams resultLp = (ViewGroup.MarginLayoutParams) mVResultLayout.getLayoutParams();
        if (resultLp != null) {
            resultLp.topMargin = characterH - bgH;
            mVResultLayout.setLayoutParams(resultLp);
        }
    }

    private void initResult() {
        // Only right == 0 takes the fixed-image branch; any positive count downloads the sheet
        // image from img.
        final boolean isNbcMyDearYyds = right == 0;
        // 使用人物形象显示答题结果
        if (isNbcMyDearYyds) {
            // 一题未对
            Glide.with(this).load(R.drawable.img_arithmetic_result_layer_heiheihei).into(mIvCharacter);
        } else {
            // 有答对的题
            Glide.with(this).load(R.drawable.img_arithmetic_result_layer_lbwnb).into(mIvCharacter);
        }

        if (isNbcMyDearYyds) {
            // 一题未对时显示固定的提示图片
            int w = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(40);
            float ratio = 0.45f;
            int h = (int) (w * ratio);
            adjustViewRect(mIvExerciseImg, w, h);
            Glide.with(this).load(R.drawable.img_arithmetic_result_nznb).into(mIvExerciseImg);
        } else {
            // 为了防止布局跳动,
            // 需要根据图片的长宽比，按比例调整控件的高度，避免项目加载过程布局前后变化较大
            Glide.with(this).load(GlideUrlTransfer.transfer(img)).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    if (resource != null) {
                        // 只读取结果图的宽高
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile fills only outWidth/outHeight
                        // and allocates no pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                        int w = options.outWidth;
                        int h = options.outHeight;
                        Logger.d("onResourceReady:width=" + w);
                        Logger.d("onResourceReady:height=" + h);
                        // 按照结果图片宽高比计算显示到imageView
                        int viewW = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(40);
                        // Width spans the screen minus 40 dp and height keeps the source ratio;
                        // e.g. an 800×1200 image on a 960 px view gives viewH = (int)(960 × 1.5) =
                        // 1440.
                        int viewH = (int) (viewW * (h * 1.0f / w));
                        adjustViewRect(mIvExerciseImg, viewW, viewH);
                        Logger.d("onResourceReady final:width=" + viewW + ",height=" + viewH);
                        // 显示图片
                        Glide.with(ArithmeticExerciseResultActivity.this)
                                .load(GlideUrlTransfer.transfer(img))
                                .skipMemoryCache(true)
                                .into(mIvExerciseImg);
                    }
                }
            });
        }

        // 填进去数字
        mTvExerciseName.setText(chapter_name);
        mTvExerciseRightCount.setText(Integer.toString(right));
        mTvResultDesc.setText("答对了" + right + "题哦~");

        String avgTimeCostPerQuestion = "unknown";
        // The average is truncated, not rounded, to two decimals: usetime 125, total 30 gives
        // 4.1666665 → 416 → "4.16", shown as "4.16s"; if either value is 0 or negative the text is
        // "unknowns".
        if (total > 0 && usetime > 0) {
            float avgTimeCost = usetime * 1.0f / total;
            float tmp = (int) (avgTimeCost * 100);
            avgTimeCostPerQuestion = Float.toString(tmp / 100);
        }
        mTvExerciseTimeCostAvgPerQuestion.setText(avgTimeCostPerQuestion + "s");
        // 如果有考试日期则显示
        if (exercise_date > 0) {
            String dateStr = parseToString(exercise_date);
            mTvExerciseDate.setText(dateStr);
            mTvExerciseDate.setVisibility(View.VISIBLE);
        } else mTvExerciseDate.setVisibility(View.GONE);
    }

    private String parseToString(long timestamp) {
        // The formatter is built once and reused; it uses the default locale and time zone.
        if (mDateFormat == null) mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return mDateFormat.format(new Date(timestamp * 1000));
    }

    public void adjustViewRect(View view, int width, int height) {
        // Views without LayoutParams yet are left untouched, so calling this before the view is
        // attached has no effect.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    public void showShareLayout() {
        // The loading dialog stays up until the subsampling view reports a load or an error, or
        // until capture fails.
        showLoading();
        mVShareLayer.setVisibility(View.VISIBLE);
        mVShareRoot.setVisibility(View.VISIBLE);
        mVQrLayout.setVisibility(View.VISIBLE);
        mVShare.setVisibility(View.INVISIBLE);
        // Posting to mVQrLayout defers the capture until the views made visible above have been
        // laid out, so mVContent has its final size including the QR block.
        mVQrLayout.post(new Runnable() {
            @Override
            public void run() {
                initShareLayout();
            }
        });
    }

    public void initShareLayout() {
        // 界面已销毁时不再处理
        if (Checker.assertActivityDestroyed(this)) return;
        if (mShareBitmap == null) {
            try {
                int mShareHeight = mVContent.getHeight();
                int mShareWidth = mVContent.getWidth();
                Logger.d("share content width =" + mShareWidth);
                Logger.d("share content height =" + mShareHeight);
                // A zero width or height makes createBitmap throw; the catch leaves mShareBitmap
                // null, which the else branch below reports and closes the overlay for. ARGB_4444
                // uses half the memory of ARGB_8888.
                Bitmap b = Bitmap.createBitmap(mShareWidth, mShareHeight, Bitmap.Config.ARGB_4444);
                Canvas c = new Canvas(b);
                mVContent.draw(c);
                mShareBitmap = b;
            } catch (Throwable e) {
                Logger.d("mIvShare click error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
            }
        }
        if (mShareBitmap != null) {
            mSivShareImage.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                @Override
                public void onImageLoaded() {
                    super.onImageLoaded();
                    dismissLoading();
                }

                @Override
                public void onImageLoadError(Exception e) {
                    super.onImageLoadError(e);
                    dismissLoading();
                    ToastUtil.toast("加载图片失败!");
                }
            });
            // 缩放分享图时按照控件的宽高进行缩放，不须拉伸到全屏
            float scaleFactor = ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(32)) * 1.0f) / mShareBitmap.getWidth();
            mSivShareImage.setImage(ImageSource.bitmap(mShareBitmap),
                    new ImageViewState(scaleFactor, new PointF(0f, 0f), 0));
            // Zoom is turned off so the preview stays at the fitted scale.
            mSivShareImage.setZoomEnabled(false);
        } else {
            dismissLoading();
            ToastUtil.toast("生成分享图片失败,请重试!");
            hideShareLayout();
        }
    }

    private void showLoading() {
        // The dialog is built on first use and reused afterwards; showing it again is skipped
        // while it is already visible.
        if (mLoadingDialog == null)
            mLoadingDialog = DialogFactory.loading2().message("请稍后").show(this);
        else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * The type must not be null, since a switch on null throws; checkForPermissions routes null to
     * saving instead. The boolean passed to shareImage2Wx is the only difference between the WX
     * and moments cases.
     */
    public void share(ShareUtils.ShareTpye wx, Bitmap shareBitmap) {
        String target = "";
        switch (wx) {
            case WX:
                ShareUtils.shareImage2Wx(shareBitmap, true);
                target = "Weixin";
                break;
            case WXMOMENT:
                ShareUtils.shareImage2Wx(shareBitmap, false);
                target = "WeixinPyq";
                break;
            case QQ:
                ShareUtils.shareImage2QQ(this, shareBitmap, mIUiListener);
                target = "QQ";
                break;
            default:
                break;
        }
        // The report is sent right after the share call starts, for every type; an unmatched type
        // reports an empty target.
        postShareInfo(target);
    }

    private void postShareInfo(String shareTo) {
        String shareId = id;
        // A missing record id is sent as an empty string, so the report never carries null.
        if (TextUtils.isEmpty(shareId)) shareId = "";
        ShareUtils.postShareInfo(shareTo, "kousuan_lianxi", shareId);
    }

    public void dismissLoading() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    public void hideShareLayout() {
        mVQrLayout.setVisibility(View.GONE);
        mVShareLayer.setVisibility(View.GONE);
        mVShareRoot.setVisibility(View.GONE);
        mVShare.setVisibility(View.VISIBLE);
        // Clearing the cache forces the next showShareLayout to capture the current content again.
        mShareBitmap = null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arithmetic_exercise_result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The glow only spins while the screen is in the foreground; onPause stops it.
        startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
