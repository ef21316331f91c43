/*
 * Lets the user gather images of a book's pages in a four-column grid, from the camera or the
 * album, and submit them for the book id passed in the intent. On submit, every grid entry is
 * copied into a map keyed by position. Entries that still need uploading are loaded, compressed
 * and sent one at a time, and each slot is overwritten with the returned URL string, or with null
 * on failure. Once no slot is pending, the URL strings are joined in position order with "|" and
 * posted along with the book id and type. Earlier URLs come from the intent or, when type is above
 * zero, from the server before the grid is built, while a separate contact-info request fills the
 * notice views.
 */
package com.fenledex.jj.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.MarginDecoration;
import com.fenledex.jj.adapter.UploadAnswerS3PicAdapter;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.UploadContentContactInfo;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.PicDeleteEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.UploadedAnsewerModel;
import com.fenledex.jj.newutils.TencentUtils;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.actionsheet.AndroidActionSheetFragment;
import com.taltetia.common.base.camera.CameraUtils;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.PredicateAdapter;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.compat.ImagePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

public class UploadBookContentActivity extends BaseActivityAdapter {

    /**
     * Values for the "flag" extra; only FLAG_UPLOAD changes behaviour, in the delete callback,
     * where it relabels the submit button.
     */
    public static final int FLAG_NORAML = 0;
    public static final int FLAG_UPLOAD = 1;

    public static final String FLAG = "flag";

    private String mCapturePath;

    /**
     * Images from the latest album pick, reused across picks; after de-duplication it holds only
     * the ones not already in the grid.
     */
    private List<Uri> mSelected;

    /**
     * Snapshot of the grid for one submit, keyed by adapter position. A slot is pending while it
     * holds a Uri or a string containing "jj", and becomes resolved once it holds the uploaded URL
     * string or null; checkImageHasUploads and postAllAnswers both read it.
     */
    private Map<Integer, Object> mCopies;

    private Map<Integer, Object> mReuploads;

    /**
     * Stays null until initRecyclerView runs, which on the server-fetch path happens only after
     * fetchUploadedContents succeeds.
     */
    private UploadAnswerS3PicAdapter mAdapter;

    /**
     * 当前flag
     */
    private int mFlag;

    private String mBookCoverUrl;

    /**
     * Created on the first fetch and reused afterwards; shown while previously uploaded contents
     * load.
     */
    private AlertDialog mLoadingDialog;

    /**
     * One reusable dialog for the whole submit; its message is replaced at each step, and its only
     * button sets cancled.
     */
    private AlertDialog mProgressDialog;

    private AlertDialog mNoticeDialog;

    private AlertDialog mNetworkNoticeDialog;

    /**
     * Inflated only by initNoticeDialog, so on later uploads this view and the fields below stay
     * null and showNoticeDialog skips filling them.
     */
    private View mNoticeContentView;

    private ImageView mIvClose;

    private TextView mTvServiceQQ, mTvServiceTime, mTvAward;

    private String mQQ;

    @BindView(R.id.upload_book_content_tv_notice)
    TextView mTvAwardNotice;

    @BindView(R.id.upload_book_content_ll_notice)
    LinearLayout mLlNotice;

    @BindView(R.id.upload_book_content_tv_contact_teacher)
    LinearLayout mTvContactTeacher;

    /**
     * 选择拍照/相册
     */
    AndroidActionSheetFragment.Builder mSheetFragment;

    private UploadedAnsewerModel mModel;

    @BindView(R.id.upload_book_content_iv_back)
    ImageView mIvBack;

    @BindView(R.id.upload_book_content_tv_next)
    TextView mTvComplete;

    @BindView(R.id.upload_book_content_rv)
    RecyclerView mRvAnswers;

    /**
     * Request codes matched in onActivityResult against the code each picker reports.
     */
    private static final int REQUEST_CODE_CHOOSE = 0x0800;
    private static final int REQUEST_CODE_CAMERA = 0x0801;

    /**
     * URLs already uploaded for the book, from the "URLS" extra or appended from the server;
     * initRecyclerView seeds the grid with them.
     */
    private List<String> mUrls;

    /**
     * Used only to delay the dismissal of the progress dialog.
     */
    private Handler mHandler = new Handler();

    /**
     * Taken from the "bookid" extra, 0 if absent, and sent with every request.
     */
    private int mBookId = 0;

    /**
     * Stays true only when type is not above zero and no URLs were passed; it gates the notice
     * dialog and the submit label.
     */
    private boolean mFirstUpload = true;

    private boolean mFromBookAnalysis = false;

    /**
     * Taken from the "type" extra, default 0; forwarded to the fetch and submit requests, and any
     * value above zero selects the server-fetch path.
     */
    private int type;

    /**
     * Each Rx subscription is added here through doOnSubscribe so onDestroy can dispose all of
     * them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload_book_content;
    }

    @Override
    protected void initViewBinder() {
        // Looks up by id the same views that the @BindView annotations name.
        mIvBack = findViewById(R.id.upload_book_content_iv_back);
        mTvComplete = findViewById(R.id.upload_book_content_tv_next);
        mRvAnswers = findViewById(R.id.upload_book_content_rv);
        mTvAwardNotice = findViewById(R.id.upload_book_content_tv_notice);
        mLlNotice = findViewById(R.id.upload_book_content_ll_notice);
        mTvContactTeacher = findViewById(R.id.upload_book_content_tv_contact_teacher);
    }

    @Override
    protected void initView() {
        // initDatas has to come first: it reads the extras that decide which path initViews takes,
        // and it sets mFirstUpload before initToolbar reads it.
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initChooseDialog();
        // On this path the grid is built only when the fetch succeeds; if it fails, no grid
        // appears.
        if (mFromBookAnalysis) {
            fetchUploadedContents();
        } else {
            initRecyclerView();
        }
    }

    private void fetchUploadedContents() {
        if (mModel == null) {
            mModel = new UploadedAnsewerModel();
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2()
                    .message("获取上传内容中...")
                    .show(this);
        } else {
            mLoadingDialog.show();
        }
        // The book id is sent as a string together with type; any results are appended to mUrls,
        // which may already hold URLs from the intent.
        mModel.fetchUploadedBookContents(Integer.toString(mBookId), new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result, boolean b) {
                DialogFactory.dismiss(mLoadingDialog);
                if (mUrls == null) {
                    mUrls = new ArrayList<>();
                }
                // A null or empty result still builds the grid, just with no seeded entries.
                if (result != null && result.size() > 0) {
                    mUrls.addAll(result);
                }
                Logger.d("获取上传内容成功!");
                initRecyclerView();
            }

            @Override
            public void onFailure(String s, boolean b) {
                // On failure the grid is never built, so mAdapter stays null and a later submit
                // only reports that there are no images.
                DialogFactory.dismiss(mLoadingDialog);
                Logger.d("获取上传内容失败:" + s);
                ToastUtil.toast("获取已上传内容失败,请重新打开该页面!");
            }
        },type);

    }

    private void initToolbar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The label switches to "resubmit" whenever earlier uploads exist.
        if (!mFirstUpload) {
            mTvComplete.setText("重新提交");
        }
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAnswersBeforePost();
            }
        });

    }

    private void checkAnswersBeforePost() {
        // Both maps are created together, so mReuploads is non-null whenever mCopies is; each
        // submit starts with empty maps, a zero counter and cancled reset.
        if (mCopies == null) {
            mCopies = new HashMap<>();
            mReuploads = new HashMap<>();
        } else {
            mCopies.clear();
            mReuploads.clear();
        }
        UploadImageIndex = 0;
        cancled = false;
        // More than one entry is required. commitAnswers drops any string entry containing "add",
        // so a grid holding only such an entry never reaches an upload.
        if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().size() > 1) {
            if (!checkNetwork()) {
                ToastUtil.toast("暂无网络链接,请检查网络!");
                return;
            }
            // On mobile data the user must confirm in a dialog first; on any other connection the
            // submit starts at once.
            if (checkMobileNetworkConnected()) {
                showNetworkNotice();
            } else {
                commitAnswers();
            }
        } else {
            ToastUtil.toast("图片不能为空啊");
        }
    }

    private void showNetworkNotice() {
        // Built once and reused; only the positive button goes on to commitAnswers, and the
        // negative one just closes the dialog.
        if (mNetworkNoticeDialog == null) {
            mNetworkNoticeDialog = new AlertDialog.Builder(this)
                    .setTitle("注意")
                    .setMessage("您当前处于移动网络环境,上传书本内容会消耗大量的流量。\n强烈建议您使用WiFi进行上传。\n您确定上传吗?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            commitAnswers();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
        }
        mNetworkNoticeDialog.show();
    }

    private boolean checkMobileNetworkConnected() {
        return NetUtil.isMobileConnected();
    }

    /**
     * Set by the progress dialog's button and reset at each submit. It is checked in the image
     * pipeline and in uploadImage before a new upload starts.
     */
    private boolean cancled = false;

    private boolean checkNetwork() {
        return NetUtil.isNetworkConnected();
    }

    private AlertDialog showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            // Not cancelable, so the back key can't close it; only its button or
            // dismissProgressDialog closes it.
            mProgressDialog = new AlertDialog.Builder(this).
                    setCancelable(false)
                    .setTitle("提示")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cancled = true;
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
        }
        mProgressDialog.setMessage(msg);
        // Shown only if hidden, so repeated progress updates just change the message on the dialog
        // that is already open.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    private void dismissProgressDialog(int delayed) {
        // The dismissal is posted to the Handler after the given delay in milliseconds; even 0
        // runs on a later loop pass rather than inline. Whether the dialog is showing is checked
        // when the Runnable runs, not when it is posted.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }, delayed);
        }
    }

    private void dismissProgressDIalog() {
        dismissProgressDialog(400);
    }

    private void commitAnswers() {
        List<Object> datas = mAdapter.getDatas();
        // Strings without "jj" count as already done, so the progress counter starts at their
        // number. A string containing "add" undoes its count and stays out of mCopies. For
        // example, [url, Uri, "add"] gives a counter of 1 and mCopies {0: url, 1: Uri}, and the
        // one upload then shows 2/2.
        for (int index = 0; index < datas.size(); index++) {
            Object temp = datas.get(index);
            if (temp instanceof String) {
                String path = (String) temp;
                if (!path.contains("jj")) {
                    UploadImageIndex++;
                }
                if (path.contains("add")) {
                    UploadImageIndex--;
                    continue;
                }
            }
            mCopies.put(index, datas.get(index));
        }

        showProgressDialog("正在准备数据中...");

        // When nothing is pending, for example when every entry is an existing URL, the post goes
        // out at once without the image pipeline.
        if (checkImageHasUploads()) {
            postAllAnswers();
        } else {
            // The filter keeps non-string entries such as Uris, plus strings containing "jj".
            // subscribeOn and observeOn(io) keep the filter and both maps off the main thread,
            // which Glide's blocking get() needs. Results come back on the main thread, where
            // mCopies is changed and uploads start.
            Observable.fromIterable(mCopies.entrySet())
                    .filter(new PredicateAdapter<Map.Entry<Integer, Object>, Boolean>() {
                        @Override
                        public Boolean call(Map.Entry<Integer, Object> entry) {
                            if (entry.getValue() instanceof String) {
                                String url = (String) entry.getValue();
                                if (url.contains("jj")) {
                                    return true;
                                }
                                return false;
                            }
                            return true;
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new Func1<Map.Entry<Integer, Object>, Pair<Integer, File>>() {
                        @Override
                        public Pair<Integer, File> call(Map.Entry<Integer, Object> entry) {
                            try {
                                // Glide downloads the source at its original size into a file,
                                // blocking, and Luban then compresses it; the first output file is
                                // used. An exception in either step yields a pair with a null file
                                // instead of an error, so one bad image doesn't end the stream.
                                File file = Glide.with(UploadBookContentActivity.this)
                                        .load(entry.getValue())
                                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .get();
                                List<File> files = null;
                                try {
                                    files = Luban.with(UploadBookContentActivity.this)
                                            .load(file)
                                            .get();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (files != null && files.size() > 0) {
                                    return new Pair<>(entry.getKey(), files.get(0));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return new Pair<Integer, File>(entry.getKey(), null);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new Func1<Pair<Integer, File>, Pair<Integer, byte[]>>() {
                        @Override
                        public Pair<Integer, byte[]> call(Pair<Integer, File> pair) {
                            byte[] bytes = null;
                            // A null file passes on as null bytes, and onNext treats that as a
                            // failed slot.
                            if (pair != null && pair.second != null) {
                                bytes = BitmapUtils.file2byte(pair.second);
                            }
                            return new Pair<>(pair.first, bytes);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(mDisposables::add)
                    .subscribe(new com.taltetia.common.base.utils.Subscriber<Pair<Integer, byte[]>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.toast("图片处理失败:" + e.getMessage());
                            dismissProgressDialog(0);
                        }

                        @Override
                        public void onNext(Pair<Integer, byte[]> integerPair) {
                            // A failed load is logged and marked null, like a failed upload.
                            if (integerPair.second == null) {
                                Logger.d("第" + (integerPair.first + 1) + "张图片加载失败");
                                mCopies.put(integerPair.first, null);
                                // Posting here covers a failed load that was the last pending
                                // slot, because no upload callback will follow it.
                                if (!cancled && checkImageHasUploads()) {
                                    postAllAnswers();
                                }
                                return;
                            }
                            // After cancel, images that finish loading are not uploaded, and their
                            // slots stay pending.
                            if (cancled) {
                                return;
                            }
                            uploadImage(integerPair.first, integerPair.second);
                        }
                    });
        }
    }

    private List<Integer> failureImageIndex;

    /**
     * Numerator of the progress text: existing URLs counted in commitAnswers, plus one for each
     * upload started; the denominator is mCopies.size().
     */
    private int UploadImageIndex = 0;

    /**
     * Sends the bytes as a multipart part named "fileList" with file name img.jpg and type
     * image/jpeg, under the "upload_book_content" tag. Each response overwrites slot index with
     * the returned string on code 0 with a non-null result, and with null otherwise. Every outcome
     * re-runs checkImageHasUploads, so the last slot to resolve triggers the post.
     */
    private void uploadImage(final int index, byte[] data) {

        if (cancled) {
            dismissProgressDialog(0);
            return;
        }

        MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), data));
        Logger.d("正在上传第" + (index + 1) + "张图片");
        // The counter goes up when an upload starts, not when it ends, so the progress shows
        // requests sent.
        UploadImageIndex += 1;
        showProgressDialog("上传进度:" + UploadImageIndex + "/" + mCopies.size());
        HttpManagerNew.getInstance()
                .getHttpService()
                .upload(part, "upload_book_content")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new Subscriber<StringEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("第" + (index + 1) + "张图片上传失败:" + e.getMessage());
                        mCopies.put(index, null);
                        if (checkImageHasUploads()) {
                            postAllAnswers();
                        }
                    }

                    @Override
                    public void onNext(StringEntity stringEntity) {
                        if (stringEntity.getCode() == 0 && stringEntity.getResult() != null) {
                            if (index == -1) {
                                return;
                            }
                            Logger.d("第" + (index + 1) + "张图片上传成功");
                            mCopies.put(index, stringEntity.getResult());
                            if (checkImageHasUploads()) {
                                postAllAnswers();
                            }
                        } else {
                            if (index == -1) {
                                return;
                            }
                            Logger.d("第" + (index + 1) + "张图片上传失败:" + stringEntity.getMsg());
                            mCopies.put(index, null);
                            if (checkImageHasUploads()) {
                                postAllAnswers();
                            }
                        }
                    }
                });
    }

    /**
     * True when no slot holds a Uri or a string containing "jj"; nulls and other strings count as
     * resolved, and an empty map returns true. For example, {0: url, 1: null} gives true, while
     * {0: url, 1: Uri} gives false.
     */
    private boolean checkImageHasUploads() {
        Logger.d("checkImageHasUploads");
        for (Map.Entry<Integer, Object> entry : mCopies.entrySet()) {
            Object data = entry.getValue();
            if (data instanceof Uri || (data instanceof String && ((String) data).contains("jj")))
                return false;
        }
        return true;
    }

    /**
     * Sends the book id as a string, the joined URLs and type. On code 0 the activity finishes; on
     * any other code or an error it stays open with the grid as it was. Every received entity is
     * also handed to CommonResponseHandler.
     */
    private void postSpecifiedBookAnswer(final int bookid, String answers) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .uploadBookContent(bookid + "", answers,type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("onError");
                        ToastUtil.toast("上传失败:" + e.getMessage());
                        dismissProgressDialog(0);
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                        Logger.d("onNext");
                        dismissProgressDialog(0);
                        if (entity.getCode() == 0) {
                            ToastUtil.toast("上传内容成功");
                            UploadBookContentActivity.this.finish();

                        } else {
                            ToastUtil.toast("上传内容失败:" + entity.getMsg());
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    /**
     * Keys are sorted first because HashMap iteration order is not positional, and this makes the
     * joined order follow the grid. Key 10086, nulls, non-strings and strings containing "jj" or
     * "add" are skipped. For example, {0: "a", 1: null, 2: "b"} gives "a|b"; if every slot failed,
     * an empty string is still posted.
     */
    private void postAllAnswers() {
        Map<Integer, String> map = new HashMap<>();
        StringBuilder sb = new StringBuilder();

        Set<Integer> set = mCopies.keySet();
        List<Integer> keys = new ArrayList<>(set);
        Collections.sort(keys);
        for (Integer key : keys) {
            if (key == 10086) {
                continue;
            }
            Object temp = mCopies.get(key);
            if (temp == null || !(temp instanceof String)) {
                continue;
            }
            String pic = (String) temp;
            if (pic.contains("jj") || pic.contains("add")) {
                continue;
            }
            sb.append(pic + "|");
        }
        // Removes the trailing separator. The length guard matters because lastIndexOf returns -1
        // on an empty builder.
        if (sb.length() > 0) {
            sb.replace(sb.lastIndexOf("|"), sb.length(), "");
        }
        String result = sb.toString();

        Logger.d("开始上传");

        showProgressDialog("图片上传完毕,开始提交");

        postSpecifiedBookAnswer(mBookId, result);
    }

    private void initChooseDialog() {
        // Item 0 opens the camera and item 1 the album; any other position does nothing.
        mSheetFragment = AndroidActionSheetFragment
                .build(getSupportFragmentManager())
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setTitleVisible(false);
        mSheetFragment.setItems(new String[]{"拍照", "从相册中选择"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                openCamera();
                                break;
                            case 1:
                                openAlbum();
                                break;
                        }
                    }
                });
    }

    private void openAlbum2() {
        // The first callback receives the picked strings; the second one ignores its argument.
        ImagePicker.INSTANCE.openAlbumV3(this, 400, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                if (ListUtils.isNotEmpty(strings)) {
                    try {
                        // Each pick replaces the previous selection instead of adding to it.
                        if (mSelected == null) {
                            mSelected = new ArrayList<>();
                        } else {
                            mSelected.clear();
                        }
                        for (String s : strings) {
                            if (s != null && !s.isEmpty()) {
                                mSelected.add(Uri.parse(s));
                            }
                        }
                    } catch (Throwable ex) {
                    }

                    if (mSelected != null && mSelected.size() > 0) {
                        boolean needShowNotice = false;
                        List<Uri> temp = new ArrayList<>();
                        // If the grid doesn't exist yet, as while the server fetch is still
                        // pending, the picked images are dropped.
                        if (mAdapter != null) {
                            // Each pick is compared with the grid entries by equals, not with the
                            // other picks in the same batch. For example, 3 picks with 1 already
                            // in the grid show a toast for 1 and insert 2.
                            for (Uri uri : mSelected) {
                                if (!mAdapter.getDatas().contains(uri)) {
                                    temp.add(uri);
                                } else {
                                    needShowNotice = true;
                                }
                            }
                            if (needShowNotice) {
                                ToastUtil.toast("已为您过滤掉" + (mSelected.size() - temp.size()) + "张重复的图片");
                            }
                            mSelected.clear();
                            mSelected.addAll(temp);
                            mAdapter.insertItems(mSelected);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbum() {
        openAlbum2();
    }

    private void openCamera() {
        // The result comes back through onActivityResult, where CameraUtils.exec inserts the
        // returned path.
        CameraUtils.openCamera(this);
    }

    private void initRecyclerView() {
        // A new adapter is created on each call. setDatas is called only when mUrls holds entries,
        // so new books start with whatever the adapter holds by default.
        mAdapter = new UploadAnswerS3PicAdapter();

        List<Object> newList = new ArrayList<>();

        if (mUrls != null && mUrls.size() > 0) {
            for (String url : mUrls) {
                newList.add(url);
            }
            mAdapter.setDatas(newList);
        }

        mAdapter.setOnItemClickListener(new UploadAnswerS3PicAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object s, int pos) {
            }

            @Override
            public void onItemAdd() {
                mSheetFragment.show();
            }

            @Override
            public void onDeleteClick(Object s, int pos) {
                // In upload mode the button shows "skip" when the adapter reports one entry at
                // callback time, and "done" otherwise.
                if (mFlag == FLAG_UPLOAD) {
                    int size = mAdapter.getDatas().size();
                    if (size == 1) {
                        mTvComplete.setText("跳过");
                    } else {
                        mTvComplete.setText("完成");
                    }
                }
            }
        });
        mRvAnswers.setLayoutManager(new GridLayoutManager(this, 4));
        MarginDecoration decoration = new MarginDecoration(this);
        mRvAnswers.addItemDecoration(decoration);
        mRvAnswers.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDeletePic(PicDeleteEvent event) {
        if (mAdapter != null && mAdapter.getDatas() != null && event.pos < mAdapter.getDatas().size()) {
            mAdapter.deleteItem(event.pos);
        }
    }

    private void initDatas() {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Every extra falls back to its default when it is absent.
            mBookId = intent.getIntExtra("bookid", 0);
            mFlag = intent.getIntExtra(FLAG, FLAG_NORAML);
            mUrls = intent.getStringArrayListExtra("URLS");
            type = intent.getIntExtra("type",0);
            mFromBookAnalysis = (type > 0);
        }

        // For example, type 0 with a two-entry URLS list is not a first upload: the label reads
        // "resubmit" and no notice dialog is built.
        if (!mFromBookAnalysis) {
            if (mUrls != null && mUrls.size() > 0) {
                mFirstUpload = false;
            }
        } else {
            mFirstUpload = false;
        }
        if (mFirstUpload) {
            initNoticeDialog();
        }
        // Contact info is fetched on every path, whether or not it is a first upload.
        fetchContactAndDesc();
    }

    private void initNoticeDialog() {
        // Views are inflated once; the close icon dismisses the dialog and nothing else.
        if (mNoticeContentView == null) {
            mNoticeContentView = LayoutInflater.from(this).inflate(R.layout.dialog_upload_book_content_notice, null);
            mIvClose = mNoticeContentView.findViewById(R.id.dialog_upload_book_content_notice_iv_close);
            mTvServiceQQ = mNoticeContentView.findViewById(R.id.dialog_upload_book_content_notice_tv_serviceqq);
            mTvServiceTime = mNoticeContentView.findViewById(R.id.dialog_upload_book_content_notice_tv_servicetime);
            mTvAward = mNoticeContentView.findViewById(R.id.dialog_upload_book_content_notice_tv_award);
        }
        if (mNoticeDialog == null) {
            mNoticeDialog = new AlertDialog.Builder(this)
                    .setView(mNoticeContentView)
                    .create();
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mNoticeDialog != null) {
                        mNoticeDialog.dismiss();
                    }
                }
            });
        }
    }

    private void showNoticeDialog(UploadContentContactInfo info) {
        // The response can arrive after the activity is destroyed, so this returns early in that
        // case.
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        // These views exist only when initNoticeDialog ran, which means a first upload.
        if (mTvServiceQQ != null && mTvServiceTime != null) {
            if (!TextUtils.isEmpty(info.qq)) {
                mTvServiceQQ.setText("客服QQ:" + info.qq);
            } else {
                mTvServiceQQ.setVisibility(View.GONE);
            }
            mTvServiceTime.setText("服务时间:" + info.worktime);
            mTvAward.setText("2.本次奖励:" + info.qb);
        }
        // The award line is shown on every path; only the pop-up dialog depends on mFirstUpload.
        mLlNotice.setVisibility(View.VISIBLE);
        mTvAwardNotice.setText("上传有效的整本练习册内容,将会获得" + info.qb + "奖励~");
        if (mNoticeDialog != null && mFirstUpload) {
            mNoticeDialog.show();
            // The decor view background is set transparent after the dialog is shown.
            mNoticeDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void fetchContactAndDesc() {
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .getUploadContentContactInfo2(mBookId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new Subscriber<NewApiBaseEntity<UploadContentContactInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NewApiBaseEntity<UploadContentContactInfo> entity) {
                        // Only code 0 fills the notice and the group link; CommonResponseHandler
                        // gets every response.
                        if (entity.getCode() == 0) {
                            UploadContentContactInfo result = entity.getResult();
                            showNoticeDialog(result);
                            showQQun(result);
                            Logger.d("获取联系QQ和提示成功");
                        } else {
                            Logger.d("获取联系QQ和提示失败");
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    private void showQQun(final UploadContentContactInfo result) {
        // The link appears only when a group id is present, and tapping it passes that stored
        // value to TencentUtils.
        if (result != null && !TextUtils.isEmpty(result.qqun)) {
            mTvContactTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TencentUtils.openQQun(UploadBookContentActivity.this, result.qqun);

                }
            });
            mTvContactTeacher.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delete events from reaching a finished activity; the check avoids
        // unregistering a subscriber that isn't registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Ends the requests still on their way, so their answers don't reach the closed screen.
        mDisposables.dispose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE) {
            if (resultCode == Activity.RESULT_OK) {
                // Album results follow the same de-duplication as openAlbum2, using the list
                // ImagePicker extracts from the intent.
                mSelected = ImagePicker.INSTANCE.commonGetSelectedImages(data);
                if (mSelected != null && mSelected.size() > 0) {
                    boolean needShowNotice = false;
                    List<Uri> temp = new ArrayList<>();
                    if (mAdapter != null) {
                        for (Uri uri : mSelected) {
                            if (!mAdapter.getDatas().contains(uri)) {
                                temp.add(uri);
                            } else {
                                needShowNotice = true;
                            }
                        }
                        if (needShowNotice) {
                            ToastUtil.toast("已为您过滤掉" + (mSelected.size() - temp.size()) + "张重复的图片");
                        }
                        mSelected.clear();
                        mSelected.addAll(temp);
                        mAdapter.insertItems(mSelected);
                    }
                }
            }
        }
        // A camera result is accepted only with result code 10086 and a non-empty "IMAGE" extra.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == 10086 && data != null) {
            String imagePath = data.getStringExtra("IMAGE");
            if (!TextUtils.isEmpty(imagePath)) {
                if (mAdapter != null) {
                    mAdapter.insertItem(imagePath);
                }
            }
        }

        // Request code 123 with RESULT_OK inserts the current value of mCapturePath.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (mAdapter != null) {
                mAdapter.insertItem(mCapturePath);
            }
        }

        // Every result is also passed to CameraUtils.exec, and its callback inserts the path it
        // receives.
        CameraUtils.exec(requestCode, resultCode, data, new CameraUtils.RunnableExt<String>() {
            @Override
            public void run(String path) {
                //success
                if (mAdapter != null) {
                    mAdapter.insertItem(path);
                }
            }
        });

        super.onActivityResult(requestCode, resultCode, data);
    }
}
