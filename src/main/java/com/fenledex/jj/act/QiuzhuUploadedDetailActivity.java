/*
 * Shows one uploaded item for a book. It reads the upload id and upload type from the intent, asks
 * the presenter for that upload's detail, and on success fills a three-column image grid and the
 * book header. The grid and its adapter are built on the first success, and any later success only
 * replaces their data. The presenter is attached in initDatas and detached in onDestroy, which
 * also closes any loading dialog.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.HomeworkPicAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadDetailBean;
import com.fenledex.jj.presener.IQiuzhuUploadedDetailPresenter;
import com.fenledex.jj.presener.QiuzhuUploadedDetailPresenter;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IQiuzhuUploadedDetailView;
import com.fenledex.jj.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : 已上传图片书籍详情
 */
public class QiuzhuUploadedDetailActivity extends BaseActivityAdapter implements IQiuzhuUploadedDetailView {
    @BindView(R.id.qiuzhu_uploaded_detail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.qiuzhu_uploaded_detail_ll_bookinfo)
    LinearLayout mLlBookInfo;
    @BindView(R.id.qiuzhu_uploaded_detail_iv_cover)
    ImageView mIvBookCover;
    @BindView(R.id.qiuzhu_uploaded_detail_tv_bookname)
    TextView mTvBookName;
    @BindView(R.id.qiuzhu_uploaded_detail_tv_subject)
    TextView mTvSubject;
    @BindView(R.id.qiuzhu_uploaded_detail_tv_bookinfo)
    TextView mTvBookInfo;
    @BindView(R.id.qiuzhu_uploaded_detail_tv_uploader)
    TextView mTvUploader;
    @BindView(R.id.qiuzhu_uploaded_detail_tv_type)
    TextView mTvType;
    @BindView(R.id.qiuzhu_uploaded_detail_tv_note)
    TextView mTvNote;
    @BindView(R.id.qiuzhu_uploaded_detail_rv)
    RecyclerView mRvImages;

    private IQiuzhuUploadedDetailPresenter mPresenter;
    /**
     * Read from the bookid extra; the detail request uses only mUploadedId and mUploadType.
     */
    private int mBookId;
    /**
     * 0 when the extra is missing; the list screen also sends 0 when the upload's id is not a
     * plain number.
     */
    private int mUploadedId;
    private int mUploadType;//上传类型
    private ProgressDialog mProgressDialog;
    private HomeworkPicAdapter mAdapter;

    @Override
    protected void initViewBinder() {
        mToolbar = (Toolbar) findViewById(R.id.qiuzhu_uploaded_detail_toolbar);
        mLlBookInfo = (LinearLayout) findViewById(R.id.qiuzhu_uploaded_detail_ll_bookinfo);
        mIvBookCover = (ImageView) findViewById(R.id.qiuzhu_uploaded_detail_iv_cover);
        mTvBookName = (TextView) findViewById(R.id.qiuzhu_uploaded_detail_tv_bookname);
        mTvSubject = (TextView) findViewById(R.id.qiuzhu_uploaded_detail_tv_subject);
        mTvBookInfo = (TextView) findViewById(R.id.qiuzhu_uploaded_detail_tv_bookinfo);
        mTvUploader = (TextView) findViewById(R.id.qiuzhu_uploaded_detail_tv_uploader);
        mTvType = (TextView) findViewById(R.id.qiuzhu_uploaded_detail_tv_type);
        mTvNote = (TextView) findViewById(R.id.qiuzhu_uploaded_detail_tv_note);
        mRvImages = (RecyclerView) findViewById(R.id.qiuzhu_uploaded_detail_rv);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qiuzhu_uploaded_detail;
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
        fetch();
    }

    private void fetch() {
        if (mPresenter != null) {
            // The only request; its reply arrives in getUploadedDetailSuccess or
            // getUploadedDetailFailure.
            mPresenter.getUploadedDetail(mUploadedId, mUploadType);
        }
    }

    private void initViews() {
        // Only the toolbar is set up here; the image grid is built when the detail arrives.
        initToolbar();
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
    }

    /**
     * Builds the adapter, grid and spacing once; later calls only swap the data and redraw every
     * item, so the item decoration is not added a second time.
     */
    private void initRecyclerView(List<Object> datas) {
        if (mAdapter == null) {
            mAdapter = new HomeworkPicAdapter(3, 16, false,false);
            mAdapter.setDatas(datas);
            // Click, add and delete callbacks all do nothing, so the grid is view-only.
            mAdapter.setOnItemClickListener(new HomeworkPicAdapter.OnItemClickListener<Object>() {
                @Override
                public void onItemClick(Object o, int pos) {

                }

                @Override
                public void onItemAdd() {

                }

                @Override
                public void onDeleteClick(Object o, int pos) {
                    //该适配器不需要删除功能
                }
            });
            mRvImages.setLayoutManager(new GridLayoutManager(this, 3));
            // The decoration is given the same column count, 3, and a 16dp gap converted to
            // pixels.
            mRvImages.addItemDecoration(new GridSpacingItemDecoration(3,
                    ScreenUtil.dp2px(16), true));
            mRvImages.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mBookId = intent.getIntExtra("bookid", 0);
            // Each value stays 0 when its extra is missing from the intent.
            mUploadedId = intent.getIntExtra("uploaded_id", 0);
            mUploadType = intent.getIntExtra("upload_type", 0);
        }
        mPresenter = new QiuzhuUploadedDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Closes the dialog if it is still showing, so it does not outlive the finished activity.
        dismissLoading();
    }

    @Override
    public void showLoading() {
        // Built once and reused; back and outside touches cannot cancel it, so it stays until
        // dismissLoading runs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(true);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void getUploadedDetailSuccess(QiuzhuUploadDetailBean detail) {
        // The image list is converted to List<Object> for the adapter before the header fields are
        // filled.
        initRecyclerView(translate(detail.getImgs()));
        initBookDetails(detail);
    }

    private void initBookDetails(QiuzhuUploadDetailBean detail) {
        mTvBookName.setText(detail.getBookname());
        mTvSubject.setText(detail.getSubject_name());
        // Joins only the non-empty grade, version and volume names, each after " | ": grade "G7",
        // an empty version and volume "V1" give " | G7 | V1", and all three empty give an empty
        // line.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(detail.getGrade_name())) {
            builder.append(" | ").append(detail.getGrade_name());
        }
        if (!TextUtils.isEmpty(detail.getVersion_name())) {
            builder.append(" | ").append(detail.getVersion_name());
        }
        if (!TextUtils.isEmpty(detail.getVolumes_name())) {
            builder.append(" | ").append(detail.getVolumes_name());
        }
        mTvBookInfo.setText(builder.toString());
        mTvNote.setText(detail.getNote());
        // The uploader's name is shown after a fixed label.
        mTvUploader.setText("上传者:" + detail.getUsername());
        mTvType.setText(detail.getType_name());
        Glide.with(this)
                .load(detail.getCover())
                .placeholder(R.drawable.img_choose_book_loading)
                .into(mIvBookCover);
    }

    /**
     * Copies each image URL, in order, into a new list typed as Object to match the adapter's item
     * type.
     */
    private List<Object> translate(List<String> imgs) {
        List<Object> list = new ArrayList<>();
        for (String s : imgs) {
            list.add(s);
        }
        return list;
    }

    @Override
    public void getUploadedDetailFailure(String errMsg) {
        // Only a toast is shown; the views keep their layout text.
        ToastUtil.toast("请求失败:" + errMsg);
    }
}
