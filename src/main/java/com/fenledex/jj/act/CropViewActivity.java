/*
 * Crops a photo in place. It reads a file path and the origin page from the intent, compresses
 * that file at quality 80 into a bitmap and shows it in a free-form CropImageView. The right
 * toolbar action writes the cropped bitmap back over the same file. It then stores the path on
 * MyApp.sSourceImage and opens CoverSearchActivity with the path and origin, closing this screen.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import butterknife.BindView;

import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.isseiaoki.simplecropview.CropImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import java.io.File;

/**
 * Desc 大图裁剪界面
 */
public class CropViewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    NormalToolBar tool_bar;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    /**
     * The source file to load and also the destination the crop overwrites.
     */
    private String path;
    /**
     * 本页面来自哪个页面：从拍照页面跳过来的，还是从相册选择页面跳过来的
     */
    private int mPageFrom;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_crop_view;
    }

    /**
     * The network callbacks have empty bodies, so connectivity changes do not affect this screen.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void checkedConnStatesFail() {

    }

    @Override
    protected void initViewBinder() {
        tool_bar = (NormalToolBar) findViewById(R.id.tool_bar);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
    }

    @Override
    protected void initView() {
        tool_bar.setLeftClickListener(this);
        tool_bar.setRightClickListener(this);
        path = getIntent().getStringExtra("photo_urls");

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when absent and is forwarded unchanged to CoverSearchActivity.
            mPageFrom = intent.getIntExtra("page_from", 0);
        }

        // Without a path nothing can be loaded or saved, so the screen closes immediately.
        if (path == null) {
            finish();
            Util.toastMessage(this, "路径有误");
            return;
        }

        Logger.d("path=" + path);
        File file = new File(path);
        Kirino.with(CropViewActivity.this).quality(80).load(file).asBitmap().compressListener(new OnCompressListener<Bitmap>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Bitmap result) {
                // A null result leaves the crop view empty and only shows a message.
                if (result == null) {
                    ToastUtil.toastCS("图片加载失败,图片出现异常", false);
                    return;
                }

                Logger.d("compress result(Bitmap)" +
                        ".width=" + result.getWidth() + ",height=" + result.getHeight());

                // 自由裁剪
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                // The crop mode is set before the bitmap so that the frame applies to the image
                // being shown.
                cropImageView.setImageBitmap(result);
            }

            @Override
            public void onError(Throwable e) {
                // Shows the exception message, read through a helper, and leaves the crop view
                // empty.
                ToastUtil.toastCS("图片加载失败:" + ExceptionUtil.getMessageFromExceptionSafely(e), false);
            }
        }).start();

        String tips = getIntent().getStringExtra("tips");
        if (tips != null && !tips.equals("")) {
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_click:
                finish();
                break;
            case R.id.right_layout:

                // Takes the region currently selected in the crop frame.
                Bitmap croppedBitmap = cropImageView.getCroppedBitmap();

                // The crop replaces the original file's contents at path, so the file passed on
                // below already holds the cropped image.
                BitmapUtils.saveBitmap(new File(path), croppedBitmap);

                MyApp.sSourceImage = path;

                // The next screen receives the same path under "photo_flag", together with the
                // origin page.
                Intent it = new Intent(this, CoverSearchActivity.class);
                it.putExtra("photo_flag", path);
                it.putExtra("page_from", mPageFrom);
                startActivity(it);
                finish();
                break;
            default:
                break;
        }
    }


}
