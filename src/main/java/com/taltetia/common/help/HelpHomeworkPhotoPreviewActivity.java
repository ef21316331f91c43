/*
 * Shows the homework photos held in HelpConfig's shared collections in a swipeable pager. The user
 * can delete the current photo, open the camera screen to take more, or submit them. The pager,
 * the page indicator and the delete and upload paths all read and write HelpConfig.fHomeworkPhotos
 * (local paths in order) and HelpConfig.fHomeworkPhotoUrls (path to uploaded url), so each change
 * there must be followed by notifyDataSetChanged and initPageIndicator. Submitting first uploads
 * every photo that has no stored url, and sends the joined urls to the server once the batch has
 * finished and the upload check passes. A failure opens a retry dialog that restarts the whole
 * flow, and a successful submit clears both collections and moves to HelpContentActivity.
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
import com.bumptech.glide.RequestManager;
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
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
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

/**
 * initViewBinder looks up the views, and then initView copies the ids from HelpConfig, wires the
 * buttons, sizes the photo area and sets up the pager and indicator.
 */
public class HelpHomeworkPhotoPreviewActivity extends BaseActivityAdapter {

    // 页面 - Toolbar - 当前的页面Index
    @BindView(R.id.help_homework_photo_preview_toolbar_tv_current_photo_index)
    TextView tvPhotoIndex;
    // 页面 - Toolbar - 总页数
    @BindView(R.id.help_homework_photo_preview_toolbar_tv_photo_count)
    TextView tvPhotoCount;
    // 页面 - Toolbar - 删除
    @BindView(R.id.help_homework_photo_preview_toolbar_iv_delete)
    ImageView ivDelete;
    // 页面 - 图片容器
    @BindView(R.id.help_homework_photo_preview_v_photo_root)
    FrameLayout vPhotoRoot;
    // 页面 - 图片滑动Pager
    @BindView(R.id.help_homework_photo_preview_vp_photos)
    ViewPager vpPhotos;
    // 页面 - 底部操作 - 展示相机按钮
    @BindView(R.id.help_homework_photo_preview_tv_open_camera)
    View tvOpenCamera;
    // 页面 - 底部操作 - 上传作业按钮
    @BindView(R.id.help_homework_photo_preview_tv_upload_homework)
    View ivUploadHomework;

    // 课文图片适配器
    private BookContentPhotoPagerAdapter photoPagerAdapter;

    // 网络请求相关，标记是否第一次（非重传）
    private boolean firstTimeUpload = true;

    /**
     * These are copied from HelpConfig once in initView and are read only when building the submit
     * request parameters.
     */
    private int bookid = 0;
    private String bookid2 = "";
    private int typeid = 0;

    /**
     * Gives the status and navigation bars a white colour with dark status icons, and
     * fitsSystemWindows keeps the content below the status bar.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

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

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_help_homework_photo_preview;
    }

    @Override
    protected void initView() {

        initImmersionBar();

        // This is a snapshot, so later changes to HelpConfig do not reach the submit request,
        // although the success path reads HelpConfig directly.
        bookid = HelpConfig.bookid;
        bookid2 = HelpConfig.bookid2;
        typeid = HelpConfig.typeid;


        // 页面UI监听
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from FastClickCheckerProxy.check drops the click.
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                deleteHomeworkPhoto();
            }
        });
        tvOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "from" extra tells the camera screen it was opened from this preview. This
                // activity stays underneath, and onResume refreshes the pager when it comes back.
                Intent intent = new Intent(HelpHomeworkPhotoPreviewActivity.this, UploadHelpHomeworkCameraActivity.class);
                intent.putExtra("from", UploadHelpHomeworkCameraActivity.FROM_HOMEWORK_PREVIEW);
                startActivity(intent);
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

        // 调整照片容器的高度
        adjustPhotoRect();

        // Pager及UI指示相关设置
        initBookContentPhotoList();
        // Sets the index text for the initial page, since onPageSelected fires only when the page
        // changes.
        initPageIndicator();
    }

    /**
     * Set in onPause and cleared at the end of onResume, so the first onResume after initView
     * skips the refresh and only later resumes rebuild the pages and the indicator.
     */
    private boolean paused = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            if (photoPagerAdapter != null) {
                // The shared photo list may have changed while another screen was on top. With
                // POSITION_NONE in the adapter, this call rebuilds every page.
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

    // 删除当前页作业照片
    private void deleteHomeworkPhoto() {
        int cId =  vpPhotos.getCurrentItem();
        // The size check turns an empty list (current item 0, size 0) into the error toast instead
        // of an IndexOutOfBoundsException.
        if (HelpConfig.fHomeworkPhotos.size() > cId) {
            String todelItem = HelpConfig.fHomeworkPhotos.get(cId);
            // remove(Object) drops the first entry equal to the path. The same path is the key of
            // its url, so the photo's upload state is removed with it.
            HelpConfig.fHomeworkPhotos.remove(todelItem);
            HelpConfig.fHomeworkPhotoUrls.remove(todelItem);
            initPageIndicator();
            if (photoPagerAdapter != null) {
                photoPagerAdapter.notifyDataSetChanged();
            }
            ToastUtil.toastCS("删除成功", true);
        } else {
            ToastUtil.toastCS("删除出现异常", false);
        }
    }

    // 上传作业
    private void uploadHomework() {
        // An empty list stops here with a toast, before any upload or request is made.
        if (HelpConfig.fHomeworkPhotos.isEmpty()) {
            ToastUtil.toastCS("请先拍摄作业照片", false);
            return;
        }
        // HelpConfig.homeworkUploaded receives firstTimeUpload, which this class only reads, and
        // its result decides whether the request can be sent right away.
        if (HelpConfig.homeworkUploaded(firstTimeUpload)) {
            // 判定是否已经上传完毕，如果已经完毕，直接进行'提交作业'
            uploadHomeworkReal();
        } else {
            // A photo needs uploading when its path has no url or maps to an empty string. Photos
            // uploaded on an earlier attempt keep their url and are skipped, so a retry resends
            // only the failures. For paths p1, p2 and p3 with only p2 mapped, the list is p1, p3.
            List<String> needUploadPaths = new ArrayList<>();
            // 进行图片是否需要上传的收集
            for (int i = 0; i < HelpConfig.fHomeworkPhotos.size(); i++) {
                String path = HelpConfig.fHomeworkPhotos.get(i);
                String netPath = HelpConfig.fHomeworkPhotoUrls.get(path);
                if (netPath == null || netPath.isEmpty()) {
                    needUploadPaths.add(path);
                }
            }
            // 进行图片上传
            int waitUploadFileCount = needUploadPaths.size();
            if (waitUploadFileCount <= 0) {
                // 没有需要上传的图片，直接进行'提交作业'
                uploadHomeworkReal();
            } else {
                loadingShow("上传作业图片中");
                // A one-element array lets the anonymous callbacks increment a shared counter,
                // which a captured local int cannot do.
                int[] processCount = {0};
                for (int i = 0; i < needUploadPaths.size(); i++) {
                    String path = needUploadPaths.get(i);
                    File fUpload = new File(path);
                    // All uploads start in this loop without waiting, and each reports back
                    // through its own callback.
                    PhotoExtKt.upload(fUpload, new Function2<String, String, Unit>(){
                        @Override
                        public Unit invoke(String url, String info) {
                            // A null or empty url counts as a failure. The path then has no url
                            // and is picked again on retry.
                            if (url != null && !url.isEmpty()) {
                                HelpConfig.fHomeworkPhotoUrls.put(path, url);
                            }
                            // Every callback counts, success or failure, so the batch check runs
                            // when the count reaches the batch size. With two files, the second
                            // callback to arrive makes the count 2 and triggers it.
                            if ((++processCount[0]) == waitUploadFileCount) {
                                // 该批次执行完成，判定是否已经上传完毕，如果已经完毕，直接进行'提交作业'
                                if (HelpConfig.homeworkUploaded(firstTimeUpload)) {
                                    uploadHomeworkReal();
                                } else {
                                    // 该批次执行完成，未执行所有，提示该问题
                                    loadingHide();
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

    // 提交作业
    private void uploadHomeworkReal() {
        loadingShow("提交作业中");

        String bookId = bookid + "";
        // A null bookid2 is sent as an empty string.
        String bookId2 = (bookid2 == null ? "" : bookid2);
        String typeId = typeid + "";

        // Urls are joined in photo order with "|" and the trailing separator is trimmed. Two urls
        // a and b give "a|b", and no urls give "".
        StringBuffer sbImg = new StringBuffer();
        for (int i = 0; i < HelpConfig.fHomeworkPhotos.size(); i++) {
            String url = HelpConfig.fHomeworkPhotoUrls.get(HelpConfig.fHomeworkPhotos.get(i));
            if (url != null && !url.isEmpty()) {
                sbImg.append(url).append("|");
            }
        }
        if (sbImg.length() > 0) {
            sbImg.setLength(sbImg.length() - 1);
        }
        String imgUrl = sbImg.toString();

        // The server receives the book id, the second id, the type id and the joined url string
        // under these four keys.
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("id2", bookId2);
        params.put("typeid", typeId);
        params.put("img", imgUrl);

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the callbacks touch views and start activities.
        HttpManagerNew.getInstance().getHttpService().uploadHelpBookHomeworkF(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {

                    @Override
                    protected void error(Throwable e) {
                        // Nothing is cleared on failure, so stored urls survive and the retry
                        // button goes back through uploadHomework, which reuses them.
                        loadingHide();
                        showRetryDialog("作业提交失败，是否重试(若多次失败，请切换网络再试)?");
                    }

                    @Override
                    protected void success(Object o) {
                        loadingHide();
                        ToastUtil.toastCS("上传成功!", true);

                        // 清除一遍
                        HelpConfig.fHomeworkPhotos.clear();
                        HelpConfig.fHomeworkPhotoUrls.clear();

                        // 关闭
                        Intent conIntent = new Intent(HelpHomeworkPhotoPreviewActivity.this, HelpContentActivity.class);
                        // HelpConfig.bookid2 is passed under both book_id2 and book_sub_id.
                        conIntent.putExtra("book_id", HelpConfig.bookid);
                        conIntent.putExtra("book_id2", HelpConfig.bookid2);
                        conIntent.putExtra("book_sub_id", HelpConfig.bookid2);
                        conIntent.putExtra("type_id", HelpConfig.typeid);
                        conIntent.putExtra("book_name", HelpConfig.bookname);
                        startActivity(conIntent);
                        finish();
                    }
                });
    }


    // 失败提示弹窗，可重试上传
    private void showRetryDialog(String message) {
        // The dialog is non-cancelable, so the user must pick a button. The left button has no
        // action, and the right one reruns uploadHomework from the start.
        DialogFactory.remedialSpecil2().title("失败")
                .message(message).cancelable(false)
                .roundedRadius(16)
                .left("取消", null).leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", new Runnable() {
                    @Override
                    public void run() {
                        uploadHomework();
                    }
                }).rightBtnColor(Color.parseColor("#FF0BC3F2")).show(this);
    }

    // 调整照片容器高度为比例
    private void adjustPhotoRect() {
        // The height is the screen width minus 32dp, times 1.516035. A remaining width of 1000px
        // gives 1516.035, which is truncated to 1516px.
        int vRootWidth = ScreenUtilsKt.screenWidth(this);
        vRootWidth -= ScreenUtil.dp2px(16*2);
        float designWholeHeightRatio = 1.516035f;
        float wholeHeight = designWholeHeightRatio * vRootWidth;
        ViewUtils.INSTANCE.newHeight(vPhotoRoot, (int) wholeHeight);
    }

    // ********************************************************************************************
    // *************************** 页面课文图片 - 适配相关 - 图片规定下阅读相关类 ******************************
    // ********************************************************************************************
    private void initBookContentPhotoList() {
        // The adapter is created once and reused. The page listener is added on every call, so
        // this method is run only from initView.
        if (photoPagerAdapter == null) {
            photoPagerAdapter = new BookContentPhotoPagerAdapter();
        }
        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int index) {
                super.onPageSelected(index);
                initPageIndicator();
            }
        });
        vpPhotos.setAdapter(photoPagerAdapter);
    }

    private void initPageIndicator() {
        // Shows the 1-based current page and the total. Page 0 of 3 photos gives "1" and "/3", and
        // an empty list still gives "1" and "/0".
        int allSize = HelpConfig.fHomeworkPhotos.size();
        int cSize = vpPhotos.getCurrentItem() + 1;
        tvPhotoIndex.setText(cSize + "");
        tvPhotoCount.setText("/" + allSize);
    }

    // 课文图片适配器，适用于当前Activity
    private class BookContentPhotoPagerAdapter extends PagerAdapter{
        /**
         * POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged.
         * After a delete, the pages are therefore rebound to the new list positions instead of
         * keeping stale views.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public int getCount() {
            // Reads the shared list live, so the count follows any change once
            // notifyDataSetChanged is called.
            return HelpConfig.fHomeworkPhotos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is inflated without being attached, then added to the container below and
            // removed again in destroyItem.
            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_book_content_photo, container, false);
            ImageView ivPhoto = v.findViewById(R.id.item_vp_book_content_photo_iv_photo);
            View vLoading = v.findViewById(R.id.item_vp_book_content_photo_v_loading);
            // Glide loads the local path from the shared list. The loading view is hidden whether
            // the load succeeds or fails, and returning false leaves the normal handling of the
            // target to Glide.
            String photoUrl = HelpConfig.fHomeworkPhotos.get(position);
            RequestManager rm = Glide.with(ivPhoto);
            rm.load(photoUrl)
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
                    }).into(ivPhoto);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }
    }
    // ********************************************************************************************

    // 退出提示弹窗
    private void showBackDialog() {
        // Shown by onBackPressed only when photos exist. The right button opens
        // HelpContentActivity with the book id, type id and name, then finishes, leaving the
        // photos in HelpConfig's collections.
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
                        Intent conIntent = new Intent(HelpHomeworkPhotoPreviewActivity.this, HelpContentActivity.class);
                        conIntent.putExtra("book_id", HelpConfig.bookid);
                        conIntent.putExtra("type_id", HelpConfig.typeid);
                        conIntent.putExtra("book_name", HelpConfig.bookname);
                        startActivity(conIntent);
                        finish();
                    }
                })
                .cancelable(false)
                .show(this);
    }
    @Override
    public void onBackPressed() {
        // 如果回退时候已经有照片了，进行提示
        if (HelpConfig.fHomeworkPhotos.size() > 0) {
            showBackDialog();
        } else {
            // With no photos, the normal back behaviour closes the screen without asking.
            super.onBackPressed();
        }
    }
}
