/*
 * Shows how to file a report: a description, phone and email taken from the Config held by
 * ConfigProvider, plus an id and its QR code once one is supplied. initView styles the system bars
 * and then fills the texts. A missing config or report section only shows a toast and leaves the
 * texts as inflated. fetchUnid asks the server for the id and hands it to initId on the main
 * thread.
 */
package com.fenledex.jj.act;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.QRCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReportActivity extends BaseActivityAdapter {


    @BindView(R.id.report_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.report_tv_desc)
    TextView mTvDesc;
    @BindView(R.id.report_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.report_tv_id)
    TextView mTvId;
    @BindView(R.id.report_iv_idqr)
    ImageView mIvIDQr;
    @BindView(R.id.report_tv_email)
    @com.fenledex.jj.annotation.TextView(textColor = -65536, textSize = 30)
    TextView mTvEmail;


    public ReportActivity() {
    }

    /**
     * Finds each view by id, setting the fields the BindView annotations name.
     */
    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.report_toolbar_iv_back);
        mTvDesc = findViewById(R.id.report_tv_desc);
        mTvPhone = findViewById(R.id.report_tv_phone);
        mTvId = findViewById(R.id.report_tv_id);
        mIvIDQr = findViewById(R.id.report_iv_idqr);
        mTvEmail = findViewById(R.id.report_tv_email);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        initImmersionBar();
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
            public void onClick(View view) {
                finish();
            }

        });


        // Takes the config from ConfigProvider. Without it, or without its report section, nothing
        // else on the screen is filled and the id views are untouched.
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if(config==null||config.report==null){
            ToastUtil.toast("信息获取失败!");
            return;
        }
        // An empty description hides its view; the fallback text is still set but stays hidden.
        // Phone and email keep their labels and show the fallback text when their values are
        // empty.
        mTvDesc.setVisibility(TextUtils.isEmpty(config.report.des)?View.GONE:View.VISIBLE);
        mTvDesc.setText(TextUtils.isEmpty(config.report.des)?"获取失败!":config.report.des);
        String tel="举报电话：" + (TextUtils.isEmpty(config.report.tel)?"获取失败!":config.report.tel);
        String email="举报邮箱：" + (TextUtils.isEmpty(config.report.mail)?"获取失败!":config.report.mail);
        mTvPhone.setText(tel);
        mTvEmail.setText(email);
    }


    private void fetchUnid(){
        // The request runs on an io thread and its result is delivered on the main thread, so
        // initId may touch views. Errors are ignored and the id views stay as inflated.
        HttpManagerNew.getInstance().getHttpService().fetchUnid()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<String>() {
                    @Override
                    protected void success(String s) {
                        initId(s);
                    }

                    @Override
                    protected void error(Throwable e) {

                    }
                });
    }

    private void initId(String id){
        mTvId.setText(id);
        // Times QR generation and logs the elapsed milliseconds.
        long mPreTime = System.currentTimeMillis();
        Bitmap qrCode= QRCode.createQRCode(id);
        Logger.d("gen qrCode cost "+(System.currentTimeMillis()-mPreTime)+" ms");
        // Skips the image when generation yields null or the activity is already destroyed, so no
        // bitmap is set on a screen that is gone. The id text has been set either way.
        if(qrCode==null||Checker.assertActivityDestroyed(this))
            return;
        mIvIDQr.setImageBitmap(qrCode);
    }

}
