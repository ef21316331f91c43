/*
 * Full-screen viewer for one image passed in the intent, either as a URL string or as a Uri.
 * initView delegates to init, which styles the system bars and loads the image with Glide into a
 * zoomable PhotoView. It also makes both the back view and the image itself close the screen
 * through onBackPressed. If neither extra is present, nothing is loaded and the view stays empty.
 */
package com.fenledex.jj.act;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;

public class BrowerImage2Activity extends BaseActivityAdapter {
    @BindView(R.id.brower_image_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.brower_image_siv)
    PhotoView mSiv;
    @BindView(R.id.brower_image_progressLayout)
    View mVLoading;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.brower_image_toolbar_iv_back);
        mSiv = findViewById(R.id.brower_image_siv);
        mVLoading = findViewById(R.id.brower_image_progressLayout);
    }

    protected void init() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowerImage2Activity.this.onBackPressed();
            }
        });

        mSiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowerImage2Activity.this.onBackPressed();
            }
        });

        // A URL string takes precedence over a Uri
        String url = getIntent().getStringExtra("image_url");
        // An empty string is treated like a missing URL, so the Uri extra is tried next.
        if (!TextUtils.isEmpty(url)) {
            loadImage(url);
        } else {
            Uri uri = getIntent().getParcelableExtra("image_uri");
            if (uri != null) {
                loadImage(uri);
            }
        }
    }

    /**
     * String URLs go through GlideUrlTransfer before loading. Overload resolution picks this
     * method for a String and the Object overload for the Uri.
     */
    private void loadImage(String url) {
        mSiv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this)
                .load(GlideUrlTransfer.transfer(url))
                .into(mSiv);
    }

    /**
     * Loads any model Glide accepts directly, without the URL transfer step.
     */
    private void loadImage(Object obj) {
        mSiv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(obj).into(mSiv);
    }

    @Override
    protected void initView() {

        init();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_brower_image2;
    }
}
