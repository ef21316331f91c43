/*
 * Shows the homework photos held in the shared static list HelpConfig.fHomeworkPhotos in a
 * ViewPager, and lets the user delete the current photo, go back to the camera, or submit.
 * Submitting has two stages. uploadHomework sends to OSS each local path that has no URL in
 * HelpConfig.fHomeworkPhotoUrls. Once every callback has returned and
 * HelpConfig.homeworkUploaded(firstTimeUpload) is true, uploadHomeworkReal joins the URLs and
 * posts them with the book, type and page values copied from HelpConfig in initView. On success
 * both shared collections are cleared, a time is saved per page, a RefreshHomeworkStateEvent is
 * posted and the activity finishes. Each failure path offers a retry dialog that starts
 * uploadHomework again.
 */
package com.jj.o5wang.bookinfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.jj.common.help.RemainTimeHelper;
import com.jj.common.utils.ScreenUtilsKt;
import com.jj.common.widget.dialog.CustomDialogBuilder;
import com.jj.common.widget.dialog.DialogFactory;
import com.jj.o5wang.base.BaseActivity;
import com.jj.o5wang.bookinfo.camera.UploadHomework4CameraActivity;
import com.jj.o5wang.bookinfo.extra.HelpConfig;
import com.jj.o5wang.bookinfo.extra.ViewUtils;
import com.jj.o5wang.bookinfo.helper.JavaCallKotlinHttpKt;
import com.jj.o5wang.bookinfo.helper.ToastUtil;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.fenledex.jj.R;
import com.fenledex.jj.databinding.ActivityO5wangHelpHomeworkPhotoPreviewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.fenledex.jj.remedial.util.EventBusHelper;
import com.taltetia.common.help.RefreshHomeworkStateEvent;
import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.pellazo.camera.inner.Function1Adapter;
import net.pellazo.compat.PhotoExtKt;

public class Homework4PhotoPreviewActivity extends BaseActivity<ActivityO5wangHelpHomeworkPhotoPreviewBinding> {

    /**
     * Passed to HelpConfig.homeworkUploaded at each check in the upload flow.
     */
    private boolean firstTimeUpload = true;
    TextView tvPhotoIndex;
    TextView tvPhotoCount;
    ImageView ivDelete;
    FrameLayout vPhotoRoot;
    ViewPager vpPhotos;
    View tvOpenCamera;
    View ivUploadHomework;
    private BookContentPhotoPagerAdapter photoPagerAdapter;
    /**
     * These five fields are copied from HelpConfig in initView. The defaults here apply only
     * before that copy.
     */
    private int bookid = 0;
    private String bookid2 = "";
    private int typeid = 0;
    private int page = 0;
    private String bookname = "";

    /**
     * Set in onPause, so that onResume refreshes the pager only when coming back, not on the first
     * resume after creation.
     */
    private boolean paused = false;

    private void preBindView() {
        tvPhotoIndex = binding.helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex;
        tvPhotoCount = binding.helpHomeworkPhotoPreviewToolbarTvPhotoCount;
        ivDelete = binding.helpHomeworkPhotoPreviewToolbarIvDelete;
        vPhotoRoot = binding.helpHomeworkPhotoPreviewVPhotoRoot;
        vpPhotos = binding.helpHomeworkPhotoPreviewVpPhotos;
        tvOpenCamera = binding.helpHomeworkPhotoPreviewTvOpenCamera;
        ivUploadHomework = binding.helpHomeworkPhotoPreviewTvUploadHomework;
    }

    @Override
    public void init() {
        preBindView();
        initView();
    }

    @Override
    public ActivityO5wangHelpHomeworkPhotoPreviewBinding viewBind(LayoutInflater inflater) {
        return ActivityO5wangHelpHomeworkPhotoPreviewBinding.inflate(inflater);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar
                .with(this)       //  Activity或者Fragment内使用的话调用此方法, 此方法仅限在的activity使用, 此时这里就是this, 在 fragment里面使用的话得传入fragment, with(Activity, Fragment)
                .statusBarColor(R.color.pure_white)     // 状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white) //导航栏颜色，可以和 .statusBarColor() 单独设置，也可以使用一样的颜色
                .fitsSystemWindows(true)
                .init();

    }

    private void initView() {
        initImmersionBar();
        bookid = HelpConfig.bookid;
        bookid2 = HelpConfig.bookid2;
        typeid = HelpConfig.typeid;
        page = HelpConfig.fPage;
        bookname = HelpConfig.bookname;
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                deleteHomeworkPhoto();
            }
        });
        // Opens the camera marked as coming from this preview, and finishes this activity so it is
        // not left underneath the camera.
        tvOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openIntent = new Intent(Homework4PhotoPreviewActivity.this, UploadHomework4CameraActivity.class);
                openIntent.putExtra("from", UploadHomework4CameraActivity.FROM_HOMEWORK_PREVIEW);
                startActivity(openIntent);
                finish();
            }
        });
        ivUploadHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                uploadHomework();
            }
        });
        // The photo area is sized first. The indicator is set after the adapter, so it starts at
        // "1/count" for item 0.
        adjustPhotoRect();
        initBookContentPhotoList();
        initPageIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared photo list can change while this activity is paused, so the pager and the
        // index text are rebuilt from it.
        if (paused) {
            if (photoPagerAdapter != null) {
                photoPagerAdapter.notifyDataSetChanged();
            }
            initPageIndicator();
        }
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    private void deleteHomeworkPhoto() {
        int curPhotoIndex = vpPhotos.getCurrentItem();
        // Guards against a current item past the end, for example an empty list whose current item
        // is 0.
        if (HelpConfig.fHomeworkPhotos.size() > curPhotoIndex) {
            String photoPath = HelpConfig.fHomeworkPhotos.get(curPhotoIndex);
            // The path is removed by value, and its URL entry is dropped as well, so a deleted
            // photo's URL is not sent on submit.
            HelpConfig.fHomeworkPhotos.remove(photoPath);
            HelpConfig.fHomeworkPhotoUrls.remove(photoPath);
            initPageIndicator();
            if (photoPagerAdapter != null) {
                photoPagerAdapter.notifyDataSetChanged();
            }
            ToastUtil.INSTANCE.toastCS("删除成功", true);
        } else {
            ToastUtil.INSTANCE.toastCS("删除出现异常", false);
        }
    }

    private void uploadHomework() {
        if (HelpConfig.fHomeworkPhotos.isEmpty()) {
            ToastUtil.INSTANCE.toastCS("请先拍摄作业照片", false);
            return;
        }
        // When this check passes at once, the server request is sent without uploading any file.
        if (HelpConfig.homeworkUploaded(firstTimeUpload)) {
            uploadHomeworkReal();
        } else {
            // Collects only the paths whose URL is null or empty. Photos uploaded in an earlier
            // attempt are skipped.
            List<String> tempHomeworkPhotos = new ArrayList<>();
            for (int i = 0; i < HelpConfig.fHomeworkPhotos.size(); i++) {
                String photoPath = HelpConfig.fHomeworkPhotos.get(i);
                String photoUrl = HelpConfig.fHomeworkPhotoUrls.get(photoPath);
                if (photoUrl == null || photoUrl.isEmpty()) {
                    tempHomeworkPhotos.add(photoPath);
                }
            }
            int pageCount = tempHomeworkPhotos.size();
            // Every photo already has a URL, so the request goes straight to the server.
            if (pageCount <= 0) {
                uploadHomeworkReal();
            } else {
                showLoading("上传作业图片中");
                // A one-element array, because anonymous classes can capture only effectively
                // final locals. It counts every callback, success or not. With 3 pending files,
                // the third callback to return makes the final decision.
                int[] curUploadFileIndex = {0};
                for (int j = 0; j < tempHomeworkPhotos.size(); j++) {
                    String path = tempHomeworkPhotos.get(j);
                    PhotoExtKt.upload2OSS(new File(path), new Function2<String, String, Unit>() {
                        @Override
                        public Unit invoke(String url, String s2) {
                            // A failed upload leaves no URL for its path, so a retry uploads only
                            // that path again.
                            if (url != null && !url.isEmpty()) {
                                HelpConfig.fHomeworkPhotoUrls.put(path, url);
                            }
                            curUploadFileIndex[0] = curUploadFileIndex[0] + 1;
                            if (curUploadFileIndex[0] == pageCount) {
                                // Checked again after all callbacks have returned. A false result
                                // hides loading and offers a retry.
                                if (HelpConfig.homeworkUploaded(firstTimeUpload)) {
                                    uploadHomeworkReal();
                                } else {
                                    hideLoading();
                                    showRetryDialog("部分作业上传失败，是否重试(若多次失败，请切换网络再试)?");
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        }
    }

    private void uploadHomeworkReal() {
        showLoading("提交作业中");
        // Locals with the same names as the fields convert the ids to strings for the request. A
        // null bookid2 becomes an empty string.
        String bookid = Homework4PhotoPreviewActivity.this.bookid + "";
        String bookid2 = Homework4PhotoPreviewActivity.this.bookid2;
        if (bookid2 == null) {
            bookid2 = "";
        }
        String typeid = Homework4PhotoPreviewActivity.this.typeid + "";
        StringBuffer sb = new StringBuffer();
        List<String> photoPaths = HelpConfig.fHomeworkPhotos;
        int pageCount = 0;
        for (int i = 0; i < photoPaths.size(); i++) {
            String photoPath = photoPaths.get(i);
            String photoUrl = HelpConfig.fHomeworkPhotoUrls.get(photoPath);
            // Joins one URL per path in list order. For URLs a, b and c this builds "a|b|c|", then
            // trims it to "a|b|c".
            sb.append(photoUrl).append("|");
            pageCount++;
        }
        // Removes the trailing separator. With no photos the string stays empty.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        // An effectively final copy, so the success callback can capture the count.
        int pageCountFinal = pageCount;
        String answerpicurl = sb.toString();
        JavaCallKotlinHttpKt.uploadHelpBookHomework(Homework4PhotoPreviewActivity.this, bookid, bookid2, typeid,
                Homework4PhotoPreviewActivity.this.page, answerpicurl, new Function1Adapter<Integer>() {
                    @Override
                    protected void run(Integer waitfor) {
                        hideLoading();
                        ToastUtil.INSTANCE.toastCS("上传成功!", true);
                        // The shared state is cleared before finishing, so the next session starts
                        // with no photos and the back-press check sees an empty list.
                        HelpConfig.fHomeworkPhotos.clear();
                        HelpConfig.fHomeworkPhotoUrls.clear();
                        // Saves the returned wait value for each submitted page, starting at page.
                        // Page 5 with 3 photos saves pages 5, 6 and 7.
                        for (int j = 0; j < pageCountFinal; j++) {
                            RemainTimeHelper.INSTANCE.saveTime(Homework4PhotoPreviewActivity.this.bookid,
                                    Homework4PhotoPreviewActivity.this.bookid2, Homework4PhotoPreviewActivity.this.typeid,
                                    Homework4PhotoPreviewActivity.this.page + j, waitfor);
                        }
                        // The event carries the first page and the offset of the last page, which
                        // is 2 in the 3-photo example.
                        EventBusHelper.post(new RefreshHomeworkStateEvent(Homework4PhotoPreviewActivity.this.page, pageCountFinal - 1, waitfor));
                        finish();
                    }
                }, new net.pellazo.camera.inner.Function1Adapter<String>() {
                    @Override
                    protected void run(String s) {
                        hideLoading();
                        showRetryDialog("作业提交失败，是否重试(若多次失败，请切换网络再试)?");
                    }
                });
    }

    private void showRetryDialog(String message) {
        // The dialog cannot be cancelled. The left button only closes it. The right button reruns
        // uploadHomework, which uploads only the paths still missing a URL.
        DialogFactory.remedialSpecil2()
                .title("失败")
                .message(message)
                .cancelable(false)
                .roundedRadius(16)
                .left("取消", null)
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", new Runnable() {
                    @Override
                    public void run() {
                        uploadHomework();
                    }
                })
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(this);
    }

    // Photo area height follows the page aspect ratio of the screen width minus margins
    private void adjustPhotoRect() {
        // The width is the screen width minus 32 dp, and the height is that width times 1.516035,
        // truncated to an int. For a 1080 px screen at density 3, this is 984 × 1.516035 ≈ 1491.8,
        // so the height is 1491 px.
        Pair<Integer, Integer> screenSize = ScreenUtilsKt.screenInfo(this);
        float width = screenSize.getFirst() - ScreenUtil.INSTANCE.dp2px(32);
        float direction = 1.516035f;
        float height =  width * direction;
        ViewUtils.INSTANCE.newHeight(vPhotoRoot, (int) height);
    }

    private void initBookContentPhotoList() {
        // The adapter is created only once and reused if this method runs again.
        if (photoPagerAdapter == null) {
            photoPagerAdapter = new BookContentPhotoPagerAdapter();
        }
        // Any page change, by swipe or by a data reset, updates the index text.
        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                initPageIndicator();
            }
        });
        vpPhotos.setAdapter(photoPagerAdapter);
    }

    private void initPageIndicator() {
        int count = HelpConfig.fHomeworkPhotos.size();
        // The index shown is 1-based. An empty list shows "1" with "/0".
        int current = vpPhotos.getCurrentItem() + 1;
        tvPhotoIndex.setText(current + "");
        tvPhotoCount.setText("/" + count);
    }

    /**
     * Reads the shared static list on every call, so notifyDataSetChanged is enough to pick up
     * deletions or changes made elsewhere.
     */
    private class BookContentPhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return HelpConfig.fHomeworkPhotos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_o5wang_vp_book_content_photo, container, false);
            ImageView ivPhoto = view.findViewById(R.id.item_vp_book_content_photo_iv_photo);
            View vLoading = view.findViewById(R.id.item_vp_book_content_photo_v_loading);
            // The entry at this position of fHomeworkPhotos is loaded by Glide. Both listeners
            // hide the loading view and return false, so Glide still puts the image or the error
            // on the target.
            String photoUrl = HelpConfig.fHomeworkPhotos.get(position);
            Glide.with(ivPhoto)
                    .load(photoUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            vLoading.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            vLoading.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(ivPhoto);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page on
            // notifyDataSetChanged. Without it, the pages after a deleted photo would keep showing
            // the old images.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Exit confirmation: the left button only closes the dialog, and the right button finishes the
     * activity. Photos left in HelpConfig are kept either way.
     */
    private void showBackDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_o5wang_upload_help_book_content_exit_notice)
                .roundedRadius(12)
                .addListener(R.id.dialog_common_btn_tv_left, new CustomDialogBuilder.OnClick() {
                    @Override
                    public boolean click(View v) {
                        return true;
                    }
                })
                .addListener(R.id.dialog_common_btn_tv_right, new CustomDialogBuilder.OnClick() {
                    @Override
                    public boolean click(View v) {
                        finish();
                        return true;
                    }
                })
                .cancelable(false)
                .show(this);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only while photos are waiting. Otherwise the activity closes
        // normally.
        if (HelpConfig.fHomeworkPhotos.size() > 0) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

}
