/*
 * Shows the pages of one book in a pager, one item per page number from 1 to the "max_page" extra,
 * each showing the uploaded image for that page or a prompt to upload it. The "answer2" extra
 * supplies the existing uploads, which are indexed by page number into a SparseArray and a list of
 * uploaded page strings that the adapter and the continue-upload banner read. A camera click on an
 * item builds an UploadTask and stores it in mTask; a result with request code 10000 then feeds
 * that task to a compress, upload and associate chain. On success the page is marked uploaded and
 * the adapter switches that item to its uploaded state. Separately, a notice for the book is
 * fetched and shown in a dialog once per notice version.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.draravik.kirino.Kirino;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.bean.analysis.Area;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.analysis.BookContentNotice;
import com.fenledex.jj.bean.uploadanswer.UploadAnswerOrContent;
import com.fenledex.jj.event.Change2OldVersionAnswerEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.AnalysisView;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UploadedContentActivity extends BaseActivityAdapter {

    /**
     * Carries one page upload from the camera click through the network chain to the item update,
     * holding the target item's holder, the book id, the 0-based pager position (page number is
     * position + 1), a status snapshot, the picked image Uri and the server file url.
     */
    static class UploadTask {
        private PagerViewHolder viewHolder;
        private int bookid, position, status, uploadType;
        private String url;
        private Uri uri;

        /**
         * Resets every field to -1 or null; uploadCompleted calls it only after the local image
         * has been drawn, because that drawing still reads viewHolder.
         */
        public void release() {
            viewHolder = null;
            position = -1;
            bookid = -1;
            status = -1;
            url = null;
            uri = null;
            uploadType = -1;
        }
    }

    @BindView(R.id.uploaded_content_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.uploaded_content_toolbar_tv_edit)
    TextView mTvEdit;
    @BindView(R.id.uploaded_content_viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.uploaded_content_page_indictor)
    MagicIndicator mPageIndictor;

    /**
     * Built in initViewPager; every listener that looks up the current item's holder goes through
     * it.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * Raw list from the "answer2" intent extra; initAnswers copies it into the two lookups below.
     */
    private List<UploadAnswerOrContent> mUploadeds;
    /**
     * Upload records keyed by 1-based page number; instantiateItem reads position + 1 from it, and
     * a missing key gives null, which means "not uploaded".
     */
    private SparseArray<UploadAnswerOrContent> mUploadedContents;
    /**
     * Uploaded page numbers as strings, such as "3"; checkTargetPageUploaded looks pages up with
     * String.contains semantics, so numbers must be stored in this exact text form.
     */
    private ArrayList<String> mUploadedPages;
    /**
     * mPageSize is the pager and indicator count; mDefaultPage is only read in the code here, and
     * a positive value selects a start page.
     */
    private int mPageSize, mDefaultPage, mBookId;
    /**
     * The task for the latest camera click; onActivityResult reads it, so a second click before
     * the result replaces the first task.
     */
    private UploadTask mTask;
    private ProgressDialog mLoadingDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_uploaded_content;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.uploaded_content_toolbar);
        mTvEdit = findViewById(R.id.uploaded_content_toolbar_tv_edit);
        mViewPager = findViewById(R.id.uploaded_content_viewpager);
        mPageIndictor = findViewById(R.id.uploaded_content_page_indictor);
    }

    /**
     * initDatas must run first, because the adapter is built from mBookId and mPageSize and the
     * views read the upload lookups.
     */
    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initViewPager();
        initPageIndicator();
    }

    /**
     * The adapter caches holders by position, and both listeners below look up the current item
     * through that cache.
     */
    private void initViewPager() {
        mPagerAdapter = new PagerAdapter(mBookId, mPageSize);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mPagerAdapter != null) {
                    PagerViewHolder pagerViewHolder = mPagerAdapter.getViewHolderForPosition(position);
                    if (pagerViewHolder != null && pagerViewHolder.getContent() != null) {
                        UploadAnswerOrContent content = pagerViewHolder.getContent();
                        if (content.status > 0 && content.status < 4) {
                            mTvEdit.setVisibility(View.VISIBLE);
                        } else
                            mTvEdit.setVisibility(View.GONE);
                    } else {
                        mTvEdit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With no positive default page the pager stays on item 0, so the edit button for page 1
        // is set here from the raw list instead of through onPageSelected.
        if (mDefaultPage > 0)
            mViewPager.setCurrentItem(mDefaultPage);
        else {
            if (mUploadeds != null) {
                for (UploadAnswerOrContent content : mUploadeds) {
                    // The scan stops at the first record for page 1, even if its status leaves the
                    // button hidden.
                    if (content.page == 1) {
                        if (content.status > 0 && content.status < 4) {
                            mTvEdit.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }
        }
    }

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
        // Edit reuses the upload flow by clicking the camera icon of the current item; the current
        // item is instantiated, so its holder is in the adapter cache.
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPagerAdapter != null) {
                    PagerViewHolder viewHolder = mPagerAdapter.getViewHolderForPosition(mViewPager.getCurrentItem());
                    viewHolder.mIvCamera.performClick();
                }
            }
        });
    }

    private void initDatas() {
        // Missing extras give a null list and zero counts; a zero max_page leaves both the pager
        // and the indicator with no items.
        mUploadeds = getIntent().getParcelableArrayListExtra("answer2");
        mPageSize = getIntent().getIntExtra("max_page", 0);
        mBookId = getIntent().getIntExtra("bookid", 0);
        initAnswers(mUploadeds);
        fetchNotice();
    }

    /**
     * Lookups are created lazily so a second call adds to them. A page that appears twice is
     * listed twice in mUploadedPages, and the SparseArray keeps the last record for it.
     */
    private void initAnswers(List<UploadAnswerOrContent> uploadeds) {
        if (mUploadedContents == null)
            mUploadedContents = new SparseArray<>();
        if (mUploadedPages == null)
            mUploadedPages = new ArrayList<>();
        if (uploadeds != null && uploadeds.size() > 0) {
            for (UploadAnswerOrContent uploaded : uploadeds) {
                int page = uploaded.page;
                mUploadedPages.add(Integer.toString(page));
                mUploadedContents.put(page, uploaded);
            }
        }
    }

    /**
     * Builds a row of numbered titles bound to the pager; with no indicator drawable, only the
     * title view's colours mark the selected page.
     */
    private void initPageIndicator() {
        mPageIndictor.setBackgroundColor(Color.WHITE);
        CommonNavigator cn = new CommonNavigator(this);
        cn.setScrollPivotX(0.35f);
        cn.setFollowTouch(true);
        cn.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mPageSize;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView t = new CirclePagerTitleView(context);
                t.setText(index + 1 + "");
                // Centres the text in a 36dp slot by splitting the spare width evenly; for
                // example, with 36dp = 108px and a 20px wide text, each side gets (108 - 20) / 2 =
                // 44px.
                int padding = (ScreenUtil.dp2px(36) - (t.getContentRight() - t.getContentLeft())) / 2;
                t.setPadding(padding, 0, padding, 0);
                t.setNormalColor(Color.BLACK);
                t.setSelectedColor(Color.WHITE);
                t.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return t;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mPageIndictor.setNavigator(cn);
        // ViewPagerHelper keeps the indicator in step with later page changes; the default page is
        // pushed by hand below because binding does not replay the current selection.
        ViewPagerHelper.bind(mPageIndictor, mViewPager);
        if (mDefaultPage > 0)
            mPageIndictor.onPageSelected(mDefaultPage);
    }

    /**
     * Runs the request on io and delivers on the main thread; a failure is dropped without any
     * message, and a result that arrives after the activity is destroyed is ignored.
     */
    private void fetchNotice() {
        HttpManagerNew.getInstance().getHttpService()
                .fetchUploadHomeworkNotice(mBookId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BookContentNotice>() {
                    @Override
                    protected void success(BookContentNotice notice) {
                        if (Checker.assertActivityDestroyed(UploadedContentActivity.this))
                            return;
                        showNoticeDialog(notice);
                    }

                    @Override
                    protected void error(Throwable throwable) {

                    }
                });
    }

    /**
     * Stores text2 for app-wide use whenever a notice arrives, then shows the dialog only if this
     * notice version is newer than the saved one. For example, saved 2 and notice.ver 3 shows the
     * dialog and saves 3, and the next fetch of version 3 skips it.
     */
    private void showNoticeDialog(final BookContentNotice notice) {
        if (null == notice)
            return;
        MyApp.sUploadNotice = notice.text2;
        // A missing key reads as 0, so on first use any notice with ver above 0 is shown.
        int noticeVer = (int) SpUtil.get(MyApp.getAppContext(),
                "NOTICE_UPLOADED_CONTENT", 0, "file_simple_data");
        if (noticeVer < notice.ver) {
            DialogFactory.custom()
                    .layout(R.layout.dialog_book_contents_notice)
                    .action(R.id.item_dialog_book_contents_notice_tv_desc, new CustomDialogBuilder.ViewAction<TextView>() {
                        @Override
                        public void call(TextView textView) {
                            // The notice body is HTML, so fromHtml renders its markup instead of
                            // showing tags.
                            textView.setText(Html.fromHtml(notice.text2));
                        }
                    })
                    .action(R.id.item_dialog_book_contents_notice_tv_title, new CustomDialogBuilder.ViewAction<TextView>() {
                        @Override
                        public void call(TextView textView) {
                            textView.setText("上传须知");
                        }
                    })
                    .addListener(R.id.item_dialog_choose_upload_type_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .cancelable(false)
                    .show(this);
            // The version is saved as soon as the dialog is shown, so it is not shown again for
            // that version even if the user leaves without confirming.
            SpUtil.put(MyApp.getAppContext(),
                    "NOTICE_UPLOADED_CONTENT", notice.ver, "file_simple_data");
        }
    }

    private boolean isDialogShowing = false;

    /**
     * Gives inner listeners and Glide the enclosing activity without writing
     * UploadedContentActivity.this.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * Takes the task from the permission callback and stores it in mTask, which onActivityResult
     * reads.
     */
    private void openCamera(final UploadTask task) {
        mTask = task;
        ToastUtil.toastCS("其他异常!", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10000 is handled here; the image Uri comes from the "IMAGE" extra, and
        // a cancelled result, missing data or a null Uri ends without uploading.
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri mCurrentPhotoPath = data.getParcelableExtra("IMAGE");
                if (mCurrentPhotoPath != null) {
                    // The Uri is attached to mTask, which is the task of the most recent camera
                    // click.
                    mTask.uri = mCurrentPhotoPath;
                    uploadImageAndAssociate(mTask);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Binds the views of one pager item and holds the book id, the 0-based position and the page's
     * upload record; the adapter's listeners and uploadCompleted change its visibility states.
     */
    public class PagerViewHolder {
        public TextView mTvStatus;
        private TextView mTvSeeOldAnswer, mTvCurrentPage, mTvUploadNext;
        private PhotoView mScaleImageView;
        private AnalysisView mAnalysisView;
        private RelativeLayout mRlContinueUpload, mRlLoading, mRlUnupload;
        private LinearLayout mLlUploaded, mLlNotice;
        private ImageView mIvCamera, mIvClose;
        private View rootView;
        public int mBookid;
        public int mPosition;
        /**
         * Null when the page has no upload record; initItem then shows the unuploaded layout.
         */
        public UploadAnswerOrContent mContent;

        public PagerViewHolder(View rootView) {
            this.rootView = rootView;
            mLlUploaded = rootView.findViewById(R.id.item_my_homework_vp_ll_uploaded);
            mLlNotice = rootView.findViewById(R.id.item_my_homework_vp_ll_notice);
            mTvSeeOldAnswer = rootView.findViewById(R.id.item_my_homework_vp_tv_see_old_answer);
            mScaleImageView = rootView.findViewById(R.id.item_my_homework_vp_iv_homework);
            mAnalysisView = rootView.findViewById(R.id.item_my_homework_vp_analysisview);
            mRlContinueUpload = rootView.findViewById(R.id.item_my_homework_vp_rl_continue_upload);
            mTvUploadNext = rootView.findViewById(R.id.item_my_homework_vp_tv_upload_next);
            mRlUnupload = rootView.findViewById(R.id.item_my_homework_vp_rl_unupload);
            mTvCurrentPage = rootView.findViewById(R.id.item_my_homework_vp_tv_currentPage);
            mIvCamera = rootView.findViewById(R.id.item_my_homework_vp_iv_upload_homeowrk);
            mRlLoading = rootView.findViewById(R.id.item_my_homework_rl_loading);
            mIvClose = rootView.findViewById(R.id.item_my_homework_vp_iv_close);
            mTvStatus = rootView.findViewById(R.id.item_my_homework_vp_tv_status);
        }

        public int getmBookid() {
            return mBookid;
        }

        public void setmBookid(int mBookid) {
            this.mBookid = mBookid;
        }

        public UploadAnswerOrContent getContent() {
            return mContent;
        }

        public void setContent(UploadAnswerOrContent content) {
            this.mContent = content;
        }

        public int getmPosition() {
            return mPosition;
        }

        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }
    }

    /**
     * Builds one item per page and caches each holder by position while the item is instantiated;
     * destroyItem removes it, so lookups for pages far from the current one return null.
     */
    public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private int mBookid;
        private int mPageSize;
        private Map<Integer, PagerViewHolder> mCacheRootViews;
        private Map<Integer, AreaInfo> mCacheAreaInfos;
        public boolean mErroHasShown = false;

        public PagerAdapter(int bookid, int pageSize) {
            mBookid = bookid;
            mCacheRootViews = new HashMap<>();
            mCacheAreaInfos = new HashMap<>();
            mPageSize = pageSize;
        }

        /**
         * Returns null for positions whose item is not instantiated at that moment.
         */
        public View getRootViewForPosition(int position) {
            PagerViewHolder viewHolder = mCacheRootViews.get(position);
            return null == viewHolder ? null : viewHolder.rootView;
        }

        public PagerViewHolder getViewHolderForPosition(int position) {
            return mCacheRootViews.get(position);
        }

        @Override
        public int getCount() {
            return mPageSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Moves a page from its unuploaded to its uploaded layout after the server has accepted
         * and linked the image, updates the shared lookups, notifies listeners, and draws the
         * local image.
         */
        public void uploadCompleted(final UploadTask task) {
            task.viewHolder.mLlUploaded.setVisibility(View.VISIBLE);
            task.viewHolder.mRlUnupload.setVisibility(View.GONE);
            task.viewHolder.mTvStatus.setText("待解析");
            task.viewHolder.mTvStatus.setVisibility(View.VISIBLE);

            // Passes the 1-based page number; the check then looks at the following page, so the
            // banner offers the next page only if that page is not uploaded yet.
            if (checkIfNeedShowContinueUplaodBtn(task.bookid, task.position + 1, getCount())) {
                task.viewHolder.mRlContinueUpload.setVisibility(View.VISIBLE);
            }

            // The previous page's banner pointed at this page, which is now uploaded, so it is
            // hidden if that item is still cached.
            if (getViewHolderForPosition(task.position - 1) != null)
                getViewHolderForPosition(task.position - 1).mRlContinueUpload.setVisibility(View.GONE);

            // The success handler has already marked this page through markTargetPageUpload, so
            // this add can list the page a second time; contains checks are unaffected.
            if (mUploadedPages != null)
                mUploadedPages.add(Integer.toString(task.position + 1));
            if (mUploadedContents != null) {
                UploadAnswerOrContent content = new UploadAnswerOrContent();
                content.page = task.position + 1;
                content.status = 1;   // 1:待解析
                content.bookid = mBookid;
                content.note = "待解析";
                // A server result that starts with "http" is kept as is; any other result is
                // treated as a path and joined to the file host, so "a/b.jpg" becomes that host
                // plus "/a/b.jpg".
                if (!TextUtils.isEmpty(task.url)) {
                    if (task.url.startsWith("http")) {
                        content.img = task.url;
                    } else {
                        content.img = "http://files.example/" + task.url;
                    }
                }
                mUploadedContents.put(task.position + 1, content);
                // Subscribers get a copy, so changes they make do not reach the record stored in
                // mUploadedContents.
                EventBus.getDefault().post(content.copy());
            }
            mTvEdit.setVisibility(View.VISIBLE);
            // Draws the picked local Uri instead of downloading the server copy; the task is
            // released only when drawing succeeds, so after a failed load the task keeps its
            // fields.
            Glide.with(activity())
                    .load(task.uri)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            task.viewHolder.mScaleImageView.setImageDrawable(resource);
                            task.release();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
        }

        /**
         * Page numbers are 1-based, so page - 1 gives the cached position.
         */
        public void postHomeworkFinished(int[] pages) {
            for (int page : pages) {
                PagerViewHolder viewHolder = mCacheRootViews.get(page - 1);
            }
            for (int page : pages) {

            }
        }

        /**
         * Wires the camera icon and fills the item from its record: no record or an empty img
         * shows the upload prompt, and otherwise the remote image is loaded with the status note
         * shown when status is above 0.
         */
        private void initItem(final PagerViewHolder viewHolder) {
            viewHolder.mIvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click creates a new UploadTask with its holder, book and position and
                    // stores it in mTask, so the camera result goes to the most recently clicked
                    // page.
                    final UploadTask task = new UploadTask();
                    task.viewHolder = viewHolder;
                    task.bookid = viewHolder.getmBookid();
                    // A page with no record is given status 0.
                    task.status = viewHolder.getContent() == null ? 0 : viewHolder.getContent().status;
                    task.position = viewHolder.getmPosition();
                    mTask = task;
                    // The notice runs the Runnable before the system request; onGranted then reads
                    // mTask rather than the local task, so a later click on another page wins.
                    PermissionUtils.showPermissionNotice(
                            "拍书籍内容需要授予<font color = '#FF0000'>相机权限</font>,是否允许?",
                            activity(),
                            new Runnable() {
                                @Override
                                public void run() {
                                    PermissionManager.requestPermission(activity(), new PermissionManager.PermissionListener() {
                                        @Override
                                        public void onGranted() {
                                            openCamera(mTask);
                                        }

                                        @Override
                                        public void onDenied(boolean b) {
                                            // The "disabled" dialog is shown only when the
                                            // listener reports true; otherwise a denial ends
                                            // silently.
                                            if (b)
                                                PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", activity());
                                        }
                                    }, Manifest.permission.CAMERA);
                                }
                            },
                            Manifest.permission.CAMERA
                    );
                }
            });
            if (viewHolder.getContent() == null || TextUtils.isEmpty(viewHolder.getContent().img)) {
                viewHolder.mRlUnupload.setVisibility(View.VISIBLE);
                viewHolder.mLlUploaded.setVisibility(View.GONE);
                viewHolder.mRlLoading.setVisibility(View.GONE);
            } else {
                UploadAnswerOrContent content = viewHolder.getContent();
                if (content.status > 0) {
                    viewHolder.mTvStatus.setText(content.note);
                    viewHolder.mTvStatus.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mTvStatus.setVisibility(View.GONE);
                }
                int status = viewHolder.getContent().status;
                viewHolder.mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(getActivity())
                        .load(viewHolder.getContent().img)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                viewHolder.mScaleImageView.setImageDrawable(resource);
                                // The loading overlay is hidden whether the image loads or fails,
                                // so a broken url does not leave the spinner showing.
                                viewHolder.mRlLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                viewHolder.mRlLoading.setVisibility(View.GONE);
                            }
                        });
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View root = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_uploaded_content_vp, null);
            final PagerViewHolder viewHolder = new PagerViewHolder(root);
            viewHolder.setmBookid(mBookid);
            viewHolder.setmPosition(position);
            mCacheRootViews.put(position, viewHolder);

            // Shows the banner for this page when the next page exists and is not uploaded; for
            // example, with 5 pages, position 4 passes page 5, and 5 < 5 is false, so the last
            // page never shows it.
            if (checkIfNeedShowContinueUplaodBtn(mBookid, position + 1, getCount()))
                viewHolder.mRlContinueUpload.setVisibility(View.VISIBLE);

            // Posts the switch event and closes this screen so the old answer view can take over.
            viewHolder.mTvSeeOldAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new Change2OldVersionAnswerEvent());
                    finish();
                }
            });
            viewHolder.mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the banner on this item only; the uploaded-page list is unchanged, so
                    // a rebuilt item shows the banner again.
                    viewHolder.mRlContinueUpload.setVisibility(View.GONE);
                }
            });
            viewHolder.mTvUploadNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next item is normally kept instantiated beside the current one; if it is
                    // not cached, no click is made and only the page change below happens.
                    View nextRoot = getRootViewForPosition(position + 1);
                    if (nextRoot != null) {
                        ImageView ivUpload = nextRoot.findViewById(R.id.item_my_homework_vp_iv_upload_homeowrk);
                        if (ivUpload != null)
                            ivUpload.performClick();
                    }
                    // The page change is delayed by 500ms after the click and skipped if the
                    // activity has been destroyed by then.
                    HandlerUtils.getInstance().postDelay(new Runnable() {
                        @Override
                        public void run() {
                            if (Checker.assertActivityDestroyed(getActivity()))
                                return;
                            mViewPager.setCurrentItem(position + 1);
                        }
                    }, 500);
                }
            });
            viewHolder.mTvCurrentPage.setText("本页页码:" + (position + 1));
            // Looks up by page number; null means no upload for this page.
            UploadAnswerOrContent content = mUploadedContents.get(position + 1);
            viewHolder.setContent(content);
            initItem(viewHolder);

            container.addView(root);
            return root;
        }

        /**
         * The position argument is already a 1-based page number, and the lookup adds 1 more. For
         * example, position 2 with maxPage 5 tests page "3", and returns true if 2 < 5 and page 3
         * is missing.
         */
        public boolean checkIfNeedShowContinueUplaodBtn(int bookid, int position, int maxPage) {
            boolean isUploaded = checkTargetPageUploaded(Integer.toString(position + 1));
            return position < maxPage && !isUploaded;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mCacheRootViews.remove(position);
            mCacheAreaInfos.remove(position);
            container.removeView((View) object);
        }

        /**
         * Linear search by id; if no entry matches, the result is 0, the same as a match at index
         * 0.
         */
        private int findOutCuotiPos(ArrayList<Position> positions, String timuid) {
            for (int i = 0; i < positions.size(); i++) {
                Position pos = positions.get(i);
                if (TextUtils.equals(pos.id, timuid))
                    return i;
            }
            return 0;
        }

        /**
         * Keeps only areas that isCuoti accepts and copies their id and geometry into Position
         * objects, writing the numbers as strings with Float.toString.
         */
        private ArrayList<Position> filter(List<Area> areas) {
            ArrayList<Position> result = new ArrayList<>();
            for (Area area : areas) {
                if (isCuoti(area)) {
                    Position pos = new Position();
                    pos.setId(area.getTimuid());
                    pos.setWidth(Float.toString(area.getWidth()));
                    pos.setHeight(Float.toString(area.getHeight()));
                    pos.setX(Float.toString(area.getX()));
                    pos.setY(Float.toString(area.getY()));
                    result.add(pos);
                }
            }
            return result;
        }

        private boolean isCuoti(Area area) {
            // An area is dropped only when both w and h are 0; a nonzero value in either keeps it.
            return area.w != 0 || area.h != 0;
        }

        private void displayAnalysisView(AnalysisView analysisView, AreaInfo info, final RectF displayRect) {
            // Points and data are only applied while the view is visible; both converters map them
            // into displayRect.
            if (analysisView.getVisibility() == View.VISIBLE) {
                analysisView.setPoints(info.point, new AnalysisView.PointConverter(displayRect));
                analysisView.setDatas(info.pos, new AnalysisView.BuildInDataConverter(displayRect));
            }
        }
    }

    /**
     * Creates the list on demand and ignores a page that is already listed, so repeated calls keep
     * one entry.
     */
    private void markTargetPageUpload(String page) {
        if (mUploadedPages == null)
            mUploadedPages = new ArrayList<>();
        if (mUploadedPages.contains(page))
            return;
        mUploadedPages.add(page);
    }

    /**
     * A list that has not been created counts as "nothing uploaded".
     */
    private boolean checkTargetPageUploaded(String page) {
        if (mUploadedPages == null)
            return false;
        return mUploadedPages.contains(page);
    }

    /**
     * Created lazily and then reused.
     */
    public UploadTask getUploadTask() {
        if (mTask == null)
            mTask = new UploadTask();
        return mTask;
    }

    /**
     * Pipeline: compress on io, upload the bytes, then link the returned file to page position + 1
     * of the book. The pipeline reads only task, so a later camera click that replaces mTask does
     * not change this upload.
     */
    private void uploadImageAndAssociate(final UploadTask task) {
        // The same dialog is reused, and any error or success below dismisses it.
        showLoading("上传中...");
        // observeOn(io) moves the compression after just onto an io thread; subscribeOn below
        // covers only the source emission.
        Observable.just(task.uri).observeOn(Schedulers.io()).
                map(new Func1<Uri, byte[]>() {
                    @Override
                    public byte[] call(Uri uri) {
                        byte[] compressedByte = null;
                        try {
                            compressedByte = (byte[]) Kirino.with(UploadedContentActivity.this)
                                    .load(uri)
                                    .build()
                                    .startSync();
                            // A failed or empty compression becomes an empty body, which stops
                            // the chain before the upload.
                            if (compressedByte == null)
                                compressedByte = new byte[0];
                            Logger.d("压缩成功:" + compressedByte.length);
                        } catch (Exception e) {
                            Logger.d("压缩失败!");
                            compressedByte = new byte[0];
                        }
                        return compressedByte;
                    }
                })
                .flatMap(new Func1<byte[], Observable<StringEntity>>() {
                    @Override
                    public Observable<StringEntity> call(byte[] bytes) {
                        // Turns an empty result into an error, so the upload is never sent with an
                        // empty body.
                        if (bytes == null || bytes.length == 0)
                            return Observable.error(new Throwable("压缩失败!"));
                        // Sends the bytes as one JPEG part named "fileList" with the file name
                        // "img.jpg".
                        MultipartBody.Part fileBody = MultipartBody.Part
                                .createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                        return HttpManagerNew.getInstance().getHttpService().upload(fileBody, "uploaded_content");
                    }
                })
                .flatMap(new Func1<StringEntity, Observable<NewApiBaseEntity<HashMap<String, String>>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<HashMap<String, String>>> call(StringEntity stringEntity) {
                        // A null response or any code other than 0 ends the chain with an error
                        // before the page link is attempted.
                        if (stringEntity == null || stringEntity.getCode() != 0)
                            return Observable.error(new Throwable("提交失败!"));
                        String url = stringEntity.getResult();
                        // The url is stored on the task because uploadCompleted builds the new
                        // record's img from it.
                        task.url = url;
                        return HttpManagerNew.getInstance().getHttpService()
                                .associateImageWithBookPage(task.bookid, task.position + 1, 0, task.url, 0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HashMap<String, String>>() {
                    @Override
                    protected void error(Throwable throwable) {
                        dismissLoading();
                        // The message comes from the Throwable, so it is one of the texts created
                        // above or a network error's message.
                        ToastUtil.toast("上传失败:" + throwable.getMessage());
                    }

                    @Override
                    protected void success(HashMap<String, String> map) {
                        dismissLoading();
                        String rewardHeishu = null;
                        if (map != null) {
                            // A missing key, an empty value or "0" gives the plain success toast;
                            // any other value, such as "5", is shown as the reward amount.
                            rewardHeishu = map.get("qingdou");
                        }
                        if (TextUtils.isEmpty(rewardHeishu) || TextUtils.equals("0", rewardHeishu)) {
                            ToastUtil.toastL("上传成功!");
                        } else {
                            ToastUtil.toastL("上传成功,奖励" + rewardHeishu + "青豆!");
                        }
                        // Marking the page first keeps mUploadedPages current before the adapter
                        // checks it, whether or not the adapter exists.
                        markTargetPageUpload(Integer.toString(task.position + 1));
                        if (mPagerAdapter != null) {
                            mPagerAdapter.uploadCompleted(task);
                        }
                        try {
                            // Passes whether the continue banner is showing; the try block keeps
                            // an exception thrown here from reaching the subscriber.
                            notifyHomeworkStatusChanged(task.viewHolder.mRlContinueUpload.getVisibility() == View.VISIBLE);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Deprecated
    private void notifyHomeworkStatusChanged(boolean hasNext) {
    }

    /**
     * Creates the dialog on first use; a dialog that is already showing is dismissed and shown
     * again so the new message is visible.
     */
    public void showLoading(String msg) {
        if (mLoadingDialog == null)
            mLoadingDialog = new ProgressDialog(activity());
        mLoadingDialog.setMessage(msg);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // Safe to call before any showLoading; with no dialog, nothing happens.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    private Activity activity() {
        return this;
    }
}
