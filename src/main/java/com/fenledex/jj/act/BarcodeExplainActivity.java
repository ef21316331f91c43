/*
 * Screen that explains barcode scanning with two example images and offers two next steps: typing
 * an ISBN or searching for a book. The page_from value read from the launching intent is passed on
 * unchanged to whichever screen is opened. Views are bound in initViewBinder. initView then styles
 * the status and navigation bars, reads the intent extras and wires up the buttons. initDatas runs
 * before initViews, so mPageFrom is set before any click can use it.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.CloseActivityEvent;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.search.ui.Search2Activity;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class BarcodeExplainActivity extends BaseActivityAdapter {

    @BindView(R.id.barcode_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.barcode_input_isbn)
    TextView mTvInputIsbn;
    @BindView(R.id.barcode_search_book)
    TextView mTvSearchBook;
    @BindView(R.id.barcode_explain_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.barcode_explain_iv_barcode_example)
    ImageView mIvBarcodeExample;
    @BindView(R.id.barcode_explain_iv_qr_example)
    ImageView mIvQrExample;

    /**
     * Origin code from the page_from extra. It stays 0 when the extra or the intent is missing,
     * and it is forwarded to the next screen.
     */
    private int mPageFrom;

    @Override
    protected void initViewBinder() {
        // Views are looked up explicitly here, assigning the same ids that the @BindView
        // annotations name.
        mToolbar = findViewById(R.id.barcode_toolbar);
        mTvInputIsbn = findViewById(R.id.barcode_input_isbn);
        mTvSearchBook = findViewById(R.id.barcode_search_book);
        mVBack = findViewById(R.id.barcode_explain_toolbar_iv_back);
        mIvBarcodeExample = findViewById(R.id.barcode_explain_iv_barcode_example);
        mIvQrExample = findViewById(R.id.barcode_explain_iv_qr_example);
    }

    @Override
    protected void initView() {
        initImmersionBar();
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
        initBtns();

        // Example images are scaled to the screen width (minus 32dp margin) keeping their aspect ratio
        int imageWidth = ScreenUtilsKt.screenWidth(this) - ScreenUtil.dp2px(32);
        // With imageWidth 984px, the barcode image gets 984*480/1029 = 459px and the QR image gets
        // 984*729/1029 = 697px; the int cast truncates the float result.
        ViewUtils.INSTANCE.newHeight(mIvBarcodeExample, (int) (imageWidth * 480 * 1.0f / 1029));

        ViewUtils.INSTANCE.newHeight(mIvQrExample, (int) (imageWidth * 729 * 1.0f / 1029));
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvInputIsbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the checker reports a fast repeat click, the tap is dropped.
                if (FastClickChecker.check()) return;

                // Both buttons need a connection; when offline they only show a network failure
                // toast.
                if (SplashUtils.checkedConnStates(BarcodeExplainActivity.this)) {
                    Intent intent = new Intent(BarcodeExplainActivity.this, IsbnInputActivity.class);
                    intent.putExtra("page_from", mPageFrom);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(BarcodeExplainActivity.this, "网络连接失败");
                }
            }
        });

        mTvSearchBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) return;

                if (SplashUtils.checkedConnStates(BarcodeExplainActivity.this)) {
                    Intent intent = new Intent(BarcodeExplainActivity.this, Search2Activity.class);
                    intent.putExtra("page_from", mPageFrom);
                    // Posts an event asking the capture screen to close before the search screen
                    // starts; the ISBN input button posts no such event.
                    EventBus.getDefault().post(new CloseActivityEvent("CaptureActivity"));
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(BarcodeExplainActivity.this, "网络连接失败");
                }
            }
        });
    }

    /**
     * Uses the toolbar as the action bar with an empty title and a navigation icon that finishes
     * the activity.
     */
    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mPageFrom = intent.getIntExtra("page_from", 0);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_barcode_explain;
    }
}
