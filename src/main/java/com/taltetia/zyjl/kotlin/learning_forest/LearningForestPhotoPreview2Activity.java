/*
 * Previews the homework photos in LearningForestConfig.fHomeworkPhotos one per ViewPager page. The
 * user can delete the current photo, go back to the camera or submit. uploadHomework collects
 * every path without a URL and uploads each with upload2OSS, counting callbacks. Once all have
 * reported, it rechecks the URLs and either submits them through uploadHomeworkReal or offers a
 * retry. On a successful submit, the shared lists are cleared and LearningForestCheckActivity
 * opens with the wait time, the hid and the local paths. The pager adapter reads the shared list
 * directly, so every change is followed by notifyDataSetChanged and initPageIndicator.
 */
package com.taltetia.zyjl.kotlin.learning_forest;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.zyjl.kotlin.audio.AudioManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.braberia.compat.PhotoExtKt;

public class LearningForestPhotoPreview2Activity extends BaseActivityAdapter {

    /**
     * Created on first use in showLearningForestCheckFragmentDialog and reused after that.
     */
    private LearningForestCheckFragment mCheckFragment;

    @BindView(R.id.help_homework_photo_preview_toolbar_tv_current_photo_index)
    TextView tvPhotoIndex;

    @BindView(R.id.help_homework_photo_preview_toolbar_tv_photo_count)
    TextView tvPhotoCount;

    @BindView(R.id.help_homework_photo_preview_toolbar_iv_delete)
    ImageView ivDelete;

    @BindView(R.id.help_homework_photo_preview_v_photo_root)
    FrameLayout vPhotoRoot;

    @BindView(R.id.help_homework_photo_preview_vp_photos)
    ViewPager vpPhotos;

    @BindView(R.id.help_homework_photo_preview_tv_open_camera)
    View tvOpenCamera;

    @BindView(R.id.help_homework_photo_preview_tv_upload_homework)
    View ivUploadHomework;

    private BookContentPhotoPagerAdapter photoPagerAdapter;

    private Rect dialogOuterRect;
    private Rect dialogInnerRect;
    private int dialogWidth;
    private int dialogHeight;

    /**
     * Passed as the flag to homeworkUploaded. While true, that check reads fHomeworkPhotoUrls, the
     * store this screen fills during upload.
     */
    private boolean firstTimeUpload = true;
    /**
     * Set in onPause and read in onResume, so pages are rebuilt only on a return to the screen,
     * not on the first resume.
     */
    private boolean paused = false;

    @Override
    protected void initViewBinder() {
        tvPhotoIndex = findViewById(R.id.help_homework_photo_preview_toolbar_tv_current_photo_index);
        tvPhotoCount = findViewById(R.id.help_homework_photo_preview_toolbar_tv_photo_count);
        ivDelete = findViewById(R.id.help_homework_photo_preview_toolbar_iv_delete);
        vPhotoRoot = findViewById(R.id.help_homework_photo_preview_v_photo_root);
        vpPhotos = findViewById(R.id.help_homework_photo_preview_vp_photos);
        tvOpenCamera = findViewById(R.id.help_homework_photo_preview_tv_open_camera);
        ivUploadHomework = findViewById(R.id.help_homework_photo_preview_tv_upload_homework);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.bg_learning_forest_photo_preview)//状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.bg_learning_forest_photo_preview)//导航栏颜色，不写默认黑色
                .fitsSystemWindows(true)//解决布局与状态栏重叠问题，默认为false，不写默认状态栏为透明色，
                .init();
    }

    /**
     * adjustPhotoRect sizes the photo frame before the pager gets its adapter. initPageIndicator
     * runs after setAdapter so that getCurrentItem has a valid page to report.
     */
    @Override
    protected void initView() {
        initImmersionBar();
        AudioManager.INSTANCE.preInit();
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                deleteHomeworkPhoto();
            }
        });

        tvOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the camera with from=3 and closes this preview. The photo list stays in
                // LearningForestConfig for the next preview.
                final Intent intent = new Intent(LearningForestPhotoPreview2Activity.this, LearningForestCameraActivity.class);
                intent.putExtra("from", 3);
                startActivity(intent);
                finish();
            }
        });

        ivUploadHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                uploadHomework();
            }
        });

        adjustPhotoRect();
        initBookContentPhotoList();
        initPageIndicator();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_learning_forest_photo_preview2;
    }

    /**
     * The shared list may have changed while another screen was on top, so the pages and the
     * indicator are refreshed after a pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Deletes the photo on the current page. The size check catches an index with no matching
     * photo, for example current item 0 with an empty list, and shows the error toast in that
     * case. Removal is by path value, the same as LearningForestConfig.deleteHomework does for a
     * page of 0 or less.
     */
    private void deleteHomeworkPhoto() {
        int index = vpPhotos.getCurrentItem();

        if (LearningForestConfig.fHomeworkPhotos.size() > index) {
            String photoPath = LearningForestConfig.fHomeworkPhotos.get(index);
            LearningForestConfig.fHomeworkPhotos.remove(photoPath);
            LearningForestConfig.fHomeworkPhotoUrls.remove(photoPath);
            initPageIndicator();
            if(photoPagerAdapter != null) {
                photoPagerAdapter.notifyDataSetChanged();
            }
            ToastUtil.toastCS("删除成功", true);
        } else {
            ToastUtil.toastCS("删除出现异常", false);
        }
    }

    /**
     * When every URL is already present, it submits at once. Otherwise it uploads only the paths
     * still missing a URL, so a retry never re-sends photos that already succeeded.
     */
    private void uploadHomework() {
        boolean muloaded = LearningForestConfig.homeworkUploaded(firstTimeUpload);
        if (muloaded) {
            uploadHomeworkReal();
        } else {
            List<String> ncuploadList = new ArrayList<>();
            for (int i = 0; i < LearningForestConfig.fHomeworkPhotos.size(); i++) {
                String cipPath = LearningForestConfig.fHomeworkPhotos.get(i);
                String cipUrl = LearningForestConfig.fHomeworkPhotoUrls.get(cipPath);
                if (cipUrl == null || cipUrl.isEmpty())
                    ncuploadList.add(cipPath);
            }

            final int ncuploadcount = ncuploadList.size();
            if (ncuploadcount > 0) {
                loadingShow("上传中");
                // A one-element array lets the anonymous callback increment a counter that the
                // enclosing method declared final.
                final int[] ncuploadprocess = {0};
                for (int i = 0; i < ncuploadList.size(); i++) {
                    final String path = ncuploadList.get(i);
                    PhotoExtKt.upload2OSS(new File(path), new Function2<String, String, Unit>() {
                        @Override
                        public Unit invoke(String objectName, String msg) {
                            // Only a non-empty object name is stored, so a failed upload keeps its
                            // empty URL and makes the later recheck fail.
                            if (objectName != null && !objectName.isEmpty())
                                LearningForestConfig.fHomeworkPhotoUrls.put(path, objectName);
                            // Every callback counts, whether the upload succeeded or failed, so
                            // the final check runs once, after the last report. With three pending
                            // uploads where two succeed, the count still reaches 3,
                            // homeworkUploaded returns false and the retry dialog appears.
                            ncuploadprocess[0]++;

                            if (ncuploadprocess[0] == ncuploadcount) {
                                boolean muloaded = LearningForestConfig.homeworkUploaded(firstTimeUpload);
                                if (muloaded) {
                                    uploadHomeworkReal();
                                } else {
                                    loadingHide();
                                    showRetryDialog("部分上传失败，是否重试(若多次失败，请切换网络再试)?");
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            } else {
                // No listed path lacks a URL, so the photos go straight to submission.
                uploadHomeworkReal();
            }
        }
    }

    /**
     * Joins the URLs in list order with '|' and trims the trailing separator. Two photos with URLs
     * a and b give "a|b", and an empty list gives an empty string.
     */
    private void uploadHomeworkReal() {
        loadingShow("提交中");
        StringBuffer sb = new StringBuffer();
        List<String> photoPath = LearningForestConfig.fHomeworkPhotos;
        for (int i = 0; i < photoPath.size(); i++) {
            String path = photoPath.get(i);
            String url = LearningForestConfig.fHomeworkPhotoUrls.get(path);
            sb.append(url).append("|");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        final String bookContentUrlsReal = sb.toString();


        // The request runs on the IO scheduler and delivers its result on the main thread, so the
        // callbacks can update views and start activities.
        HttpManagerNew.getInstance().getHttpService().submitLearningForestHomework(bookContentUrlsReal)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<LearningForestHomeworkWaitingTime>() {
                    @Override
                    protected void error(Throwable e) {
                        loadingHide();
                        showRetryDialog("作业提交失败，是否重试(若多次失败，请切换网络再试)?");
                    }

                    @Override
                    protected void success(LearningForestHomeworkWaitingTime data) {
                        loadingHide();
                        Logger.d("bookContentUrlsReal:" + bookContentUrlsReal);
                        ToastUtil.toastCS("上传成功!", true);

                        ArrayList<String> arrayList = new ArrayList<>();
                        for (String f : LearningForestConfig.fHomeworkPhotos) {
                            arrayList.add(f);
                        }
                        LearningForestConfig.fHomeworkPhotos.clear();
                        LearningForestConfig.fHomeworkPhotoUrls.clear();
                        Intent intent = new Intent(LearningForestPhotoPreview2Activity.this, LearningForestCheckActivity.class);
                        intent.putExtra("waitfor", data != null ? data.getWaitfor() : 20);//等待时长
                        intent.putExtra("hid", data != null ? data.getHid() : "");
                        intent.putStringArrayListExtra("local_photos", arrayList);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * The dialog can't be cancelled, so the user must pick a button. The left button has no
     * action, and the right one runs uploadHomework again from the start.
     */
    private void showRetryDialog(String msg) {
        DialogFactory.remedialSpecil2()
                .title("失败")
                .message(msg)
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
                .show(LearningForestPhotoPreview2Activity.this);
    }

    /**
     * The frame is the screen width minus 32dp wide, and its height is that width times 1.516035,
     * cut to an int. On a 1080px screen where 32dp is 96px, the width is 984 and the height is
     * 1491.
     */
    private void adjustPhotoRect() {
        int screenWidth = ScreenUtilsKt.screenWidth(this);
        int ma = ScreenUtil.dp2px(32);
        int width = screenWidth - ma;
        final float ar = 1.516035f;
        int height = (int) (width * ar);

        ViewUtils.INSTANCE.newHeight(vPhotoRoot, height);
    }

    /**
     * The adapter is built only once. The page listener keeps the index label in step with swipes,
     * and it is added each time this method runs, which initView does once.
     */
    private void initBookContentPhotoList() {
        if (photoPagerAdapter == null) {
            photoPagerAdapter = new BookContentPhotoPagerAdapter();
        }

        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                initPageIndicator();
            }
        });

        vpPhotos.setAdapter(photoPagerAdapter);
    }

    /**
     * Shows a 1-based index over the photo count, for example "1" and "/3" on the first of three
     * photos. With no photos it shows "1" and "/0".
     */
    private void initPageIndicator() {
        int photoCount = LearningForestConfig.fHomeworkPhotos.size();
        int currentIndex = vpPhotos.getCurrentItem() + 1;
        tvPhotoIndex.setText("" + currentIndex);
        tvPhotoCount.setText("/" + photoCount);
    }

    /**
     * Confirms leaving while photos are still pending. The right button finishes the activity
     * without clearing the shared list, and the left button has no action of its own.
     */
    private void showBackDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_upload_help_book_content_exit_notice)
                .roundedRadius(12)
                .addListener(R.id.dialog_common_btn_tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .addListener(R.id.dialog_common_btn_tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .cancelable(false)
                .show(LearningForestPhotoPreview2Activity.this);
    }

    /**
     * The back key goes straight through only when there are no photos. Otherwise the confirmation
     * dialog is shown.
     */
    @Override
    public void onBackPressed() {
        if (!LearningForestConfig.fHomeworkPhotos.isEmpty()) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showCommitSuccessDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_learning_forest_photo_preview1)
                .backgroundColor(Color.TRANSPARENT)
                .addListener(R.id.dialog_common_btn_tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .addListener(R.id.dialog_common_btn_tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .cancelable(false)
                .show(LearningForestPhotoPreview2Activity.this);
    }

    /**
     * Shows the shared fragment instance under a fixed tag.
     */
    private void showLearningForestCheckFragmentDialog() {
        if (mCheckFragment == null) {
            mCheckFragment = new LearningForestCheckFragment();
        }
        mCheckFragment.show(getSupportFragmentManager(), "dialog_learning_forest_check");
    }

    /**
     * getCount reads fHomeworkPhotos at each call, so deletions and additions in the shared list
     * are reflected after notifyDataSetChanged.
     */
    private class BookContentPhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return LearningForestConfig.fHomeworkPhotos.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_book_content_photo, container, false);
            final ImageView ivPhoto = itemView.findViewById(R.id.item_vp_book_content_photo_iv_photo);
            final View vLoading = itemView.findViewById(R.id.item_vp_book_content_photo_v_loading);
            final String photo = LearningForestConfig.fHomeworkPhotos.get(position);
            Glide.with(ivPhoto)
                    .load(photo)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so the key is removed as a
            // view here and compared by identity below.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes the ViewPager destroy and rebuild every page on
         * notifyDataSetChanged, so after a deletion no page keeps showing a photo that has moved
         * to another index.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

}
