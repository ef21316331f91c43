/*
 * Shows the homework photos held in HelpConfig as a swipeable preview, lets the user delete the
 * current photo or go back to the camera, and submits the set. HelpConfig.fHomeworkPhotos holds
 * local paths in display order, and fHomeworkPhotoUrls maps each path to its uploaded URL. The
 * pager adapter and the index labels read those shared lists directly, so every change to them is
 * followed by notifyDataSetChanged and initPageIndicator. Submitting first sends each photo that
 * has no URL through upload2OSS and waits until every callback has returned. It then posts the
 * "|"-joined URLs with the book fields; on success it clears both lists, saves a wait time for
 * each page and posts a RefreshHomeworkStateEvent.
 */
package com.taltetia.common.help;

import android.content.Intent;
import android.graphics.Color;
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
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.bean.NeedTime;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.braberia.compat.PhotoExtKt;

public class Homework4PhotoPreviewActivity extends BaseActivityAdapter {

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

    /**
     * Passed to HelpConfig.homeworkUploaded on every check; nothing in this class assigns it after
     * its initial true.
     */
    private boolean firstTimeUpload = true;
    /**
     * Book fields copied from HelpConfig in initView and sent with the submit request; the int
     * fields are sent as decimal strings.
     */
    private int bookid = 0;
    private String bookid2 = "";
    private int typeid = 0;
    private int page = 0;
    private String bookname = "";
    private String subid = "";

    @Override
    protected void initViewBinder() {
        // Assigns each view field by the same id its BindView annotation names.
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
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initView() {
        initImmersionBar();

        // A snapshot taken once when the view is built, so later changes to these HelpConfig
        // values are not seen by this screen.
        bookid = HelpConfig.bookid;
        bookid2 = HelpConfig.bookid2;
        typeid = HelpConfig.typeid;
        page = HelpConfig.fPage;
        bookname = HelpConfig.bookname;

        subid = HelpConfig.subid;
        // A null subid is turned into an empty string, so the length check in uploadHomeworkReal
        // leaves it out of the request.
        if (subid == null) subid = "";

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickCheckerProxy.check makes the tap do nothing.
                if (FastClickCheckerProxy.check(v)) return;
                deleteHomeworkPhoto();
            }
        });

        tvOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera screen is opened with the FROM_HOMEWORK_PREVIEW origin, and this
                // preview finishes instead of staying in the back stack.
                Intent intent = new Intent(Homework4PhotoPreviewActivity.this, UploadHomework4CameraActivity.class);
                intent.putExtra("from", UploadHomework4CameraActivity.FROM_HOMEWORK_PREVIEW);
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

        // The photo box is sized first, then the adapter is attached, and only then is the index
        // read from the pager.
        adjustPhotoRect();
        initBookContentPhotoList();
        initPageIndicator();
    }

    /**
     * Set in onPause and read in onResume. On a return to this screen, the pages and labels are
     * rebuilt because the shared photo lists may have changed meanwhile. The first resume after
     * creation skips this because initView has just done it.
     */
    private boolean paused = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_help_homework_photo_preview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            if (photoPagerAdapter != null) photoPagerAdapter.notifyDataSetChanged();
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
        // The index guard also covers an empty list: the current item is 0 and the size is 0, so
        // the error toast is shown.
        int currentItem = vpPhotos.getCurrentItem();
        if (HelpConfig.fHomeworkPhotos.size() > currentItem) {
            String target = HelpConfig.fHomeworkPhotos.get(currentItem);
            // The photo is removed by value, and its URL entry is dropped as well, so a later
            // upload pass does not see a stale mapping. With three photos and item 1 shown, the
            // second path goes, and the labels and pager then show two pages.
            HelpConfig.fHomeworkPhotos.remove(target);
            HelpConfig.fHomeworkPhotoUrls.remove(target);

            initPageIndicator();
            if (photoPagerAdapter != null) photoPagerAdapter.notifyDataSetChanged();

            ToastUtil.toastCS("删除成功", true);
        } else {
            ToastUtil.toastCS("删除出现异常", false);
        }
    }

    private void uploadHomework() {
        // Nothing is sent when no photo has been taken.
        if (HelpConfig.fHomeworkPhotos.isEmpty()) {
            ToastUtil.toastCS("请先拍摄作业照片", false);
            return;
        }
        if (HelpConfig.homeworkUploaded(firstTimeUpload)) {
            uploadHomeworkReal();
        } else {
            // Collects each path whose URL is missing or empty; photos that already have a URL
            // from an earlier attempt are not sent again.
            List<String> needUploadFiles = new ArrayList<>();
            for (int i = 0; i < HelpConfig.fHomeworkPhotos.size(); i++) {
                String path = HelpConfig.fHomeworkPhotos.get(i);
                String url = HelpConfig.fHomeworkPhotoUrls.get(path);
                if (url == null || url.isEmpty()) {
                    needUploadFiles.add(path);
                }
            }
            int size = needUploadFiles.size();
            // When every photo already has a URL, the submit step is started at once.
            if (size <= 0) {
                uploadHomeworkReal();
            } else {
                loadingShow("上传作业图片中");

                // A one-element array serves as a counter the lambda can increment. It counts
                // every callback, whether it succeeded or failed, so the final check runs exactly
                // once after the last file returns.
                int[] processCount = new int[]{0};

                for (int j = 0; j < needUploadFiles.size(); j++) {
                    String path = needUploadFiles.get(j);
                    PhotoExtKt.upload2OSS(new File(path), (url, error) -> {
                        if (url != null && !url.isEmpty()) {
                            // Only a non-empty URL is stored, so a failed file stays unmapped and
                            // is picked up again by the next uploadHomework call.
                            HelpConfig.fHomeworkPhotoUrls.put(path, url);
                        }
                        // Example: three files, of which two succeed and one fails. The counter
                        // reaches 3 and the upload state is checked again. If
                        // HelpConfig.homeworkUploaded still reports false, the retry dialog is
                        // shown, and a retry re-sends only the failed file.
                        if (++processCount[0] == size) {
                            if (HelpConfig.homeworkUploaded(firstTimeUpload)) {
                                uploadHomeworkReal();
                            } else {
                                loadingHide();
                                showRetryDialog("部分作业上传失败，是否重试(若多次失败，请切换网络再试)?");
                            }
                        }
                        return Unit.INSTANCE;
                    });
                }
            }
        }
    }

    /**
     * Submits the uploaded URLs in photo order, with the book fields, as one request.
     */
    private void uploadHomeworkReal() {
        loadingShow("提交作业中");

        String bookidstr = bookid + "";
        String bookidstr2 = bookid2;
        if (bookidstr2 == null) {
            bookidstr2 = "";
        }
        String typeidstr = typeid + "";

        StringBuffer sb = new StringBuffer();
        List<String> imgs = HelpConfig.fHomeworkPhotos;
        int size = 0;
        // Builds the URL list with a "|" after each entry, then trims the last separator: URLs a,
        // b and c become "a|b|c". The loop also counts the photos, one per page.
        for (int i = 0; i < imgs.size(); i++) {
            String val = imgs.get(i);

            sb.append(HelpConfig.fHomeworkPhotoUrls.get(val));
            sb.append("|");
            size++;
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        String bookContentUrlsReal = sb.toString();

        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookidstr);
        params.put("id2", bookidstr2);
        params.put("typeid", typeidstr);
        params.put("page", page + "");
        params.put("img", bookContentUrlsReal);
        // subid is only sent when it is non-empty.
        if (subid != null && subid.length() > 0) params.put("subid", subid);
        Homework4PhotoPreviewActivity that = this;
        // The photo count is captured here because the success callback clears the shared lists
        // before it uses the count.
        final int pageCountFinal = size;
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the views and dialogs are touched.
        HttpManagerNew.getInstance().getHttpService().uploadHelpBookHomework(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<NeedTime>() {
                    @Override
                    protected void error(Throwable e) {
                        loadingHide();
                        // The retry restarts at uploadHomework, so files that already have a URL
                        // are not uploaded again.
                        showRetryDialog("作业提交失败，是否重试(若多次失败，请切换网络再试)?");
                    }

                    @Override
                    protected void success(NeedTime needWaitTime) {
                        loadingHide();

                        Logger.d("bookContentUrlsReal:" + bookContentUrlsReal);

                        ToastUtil.toastCS("上传成功!", true);

                        HelpConfig.fHomeworkPhotos.clear();
                        HelpConfig.fHomeworkPhotoUrls.clear();

                        // Each photo counts as one consecutive page starting at page: with page 5
                        // and three photos, times are saved for pages 5, 6 and 7. The wait
                        // defaults to 20 when the response body is null.
                        for (int i = 0; i < pageCountFinal; i++) {
                            RemainTimeHelper.INSTANCE.saveTime(bookid, bookid2, typeid, page + i, needWaitTime != null ? needWaitTime.waitfor : 20);
                        }
                        // The event carries the first page, the count minus one (2 for three
                        // photos) and the same wait value.
                        EventBusHelper.post(new RefreshHomeworkStateEvent(page, pageCountFinal - 1, needWaitTime != null ? needWaitTime.waitfor : 20));

                        that.finish();
                    }
                });
    }

    /**
     * A dialog that cannot be dismissed by tapping outside it. Its left button has a null action,
     * and its right button runs uploadHomework again.
     */
    private void showRetryDialog(String message) {
        DialogFactory.remedialSpecil2()
                .title("失败")
                .message(message)
                .cancelable(false)
                .roundedRadius(16)
                .left("取消", null)
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", () -> {
                    uploadHomework();
                })
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(this);
    }

    /**
     * Sets the photo box height to its width times 1.516035, where the width is the screen width
     * minus 32dp. On a 1080 px screen where dp2px(32) gives 96, the width is 984 and the height is
     * (int) 1491.78, which is 1491.
     */
    private void adjustPhotoRect() {
        float proportion = 1.516035f;

        int maxWidth = ScreenUtilsKt.screenWidth(this) - ScreenUtil.dp2px(32);
        int maxHeight = (int) (maxWidth * proportion);

        ViewUtils.INSTANCE.newHeight(vPhotoRoot, maxHeight);
    }

    private void initBookContentPhotoList() {
        // The adapter is created only once; it reads the shared list, so notifyDataSetChanged is
        // enough to show changes.
        if (photoPagerAdapter == null) photoPagerAdapter = new BookContentPhotoPagerAdapter();

        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Refreshes the index labels each time the user swipes to another page.
                initPageIndicator();
            }
        });
        vpPhotos.setAdapter(photoPagerAdapter);
    }

    private void initPageIndicator() {
        int photoCount = HelpConfig.fHomeworkPhotos.size();
        // The index is 1-based; an empty list shows "1" and "/0".
        int photoNum = vpPhotos.getCurrentItem() + 1;

        tvPhotoIndex.setText(photoNum + "");
        tvPhotoCount.setText("/" + photoCount);
    }

    /**
     * A pager adapter that builds one page per path in HelpConfig.fHomeworkPhotos.
     */
    private class BookContentPhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes ViewPager destroy and rebuild every page on
            // notifyDataSetChanged, so a deleted photo never leaves a stale page behind.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return HelpConfig.fHomeworkPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_book_content_photo, container, false);
            ImageView ivPhoto = itemView.findViewById(R.id.item_vp_book_content_photo_iv_photo);
            View vLoading = itemView.findViewById(R.id.item_vp_book_content_photo_v_loading);

            String photoUrl = HelpConfig.fHomeworkPhotos.get(position);
            // The loading view is hidden on success and on failure alike. Returning false lets
            // Glide go on with its own handling of the image view.
            Glide.with(ivPhoto).load(photoUrl).listener(new RequestListener<Drawable>() {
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
            }).into(ivPhoto);

            // The page view itself is the key object that isViewFromObject compares against and
            // destroyItem removes.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Exit confirmation. The right button closes the screen, while the photos stay in the
     * HelpConfig lists.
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
                .show(this);
    }

    @Override
    public void onBackPressed() {
        // The confirmation is only shown when photos exist; otherwise back behaves as usual.
        if (HelpConfig.fHomeworkPhotos.size() > 0) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }
}
