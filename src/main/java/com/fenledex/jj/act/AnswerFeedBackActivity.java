/*
 * Lets a user report a problem with a book's answer page by picking one feedback category from
 * server-supplied groups, optionally adding text and up to nine photos, then submitting. The
 * groups come from the app-wide MyApp cache or from AnswerDetail2Model, and each group gets its
 * own RecyclerView and FeedbackItemAdapter2; a tap in one group clears the others. On commit,
 * preFeedback builds a pipe-joined question string and uploadPhotots snapshots the photo list into
 * mCopies. Each pending image is compressed with Luban, uploaded, and its entry replaced by the
 * returned URL. Once no entry is pending, commitFeedback joins the URLs and sends everything with
 * the book, page and type values from the launching intent.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.FeedbackItemAdapter2;
import com.fenledex.jj.adapter.MarginDecoration;
import com.fenledex.jj.adapter.UploadAnswerS3PicAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.answer.FeedbackItem;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.PicDeleteEvent;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.AnswerDetail2Model;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.actionsheet.AndroidActionSheetFragment;
import com.taltetia.common.base.camera.CameraUtils;
import com.taltetia.common.base.utils.FunctionAdapter;
import com.taltetia.common.base.utils.PredicateAdapter;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Expects the launching intent to carry "bookid" and may carry "PAGE", "type", "answer_type",
 * "feedback_type" and "answer_url"; without a non-zero book id the screen stays inert.
 */
public class AnswerFeedBackActivity extends BaseActivityAdapter {


    /**
     * Request codes compared in onActivityResult; an album result is only handled when it comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE = 2048;
    /**
     * A camera result under this code is only accepted when the result code is 10086 and the
     * intent carries the path in its "IMAGE" extra.
     */
    private static final int REQUEST_CODE_CAMERA = 2049;
    /**
     * These bound views are also looked up directly in initViewBinder, so they are set even when
     * no binder runs.
     */
    @BindView(R.id.answer_feedback_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.answer_feedback_rv)
    RecyclerView mRvFeedbackItems;
    @BindView(R.id.answer_feedback_rv_container)
    LinearLayout mLlListContainer;
    @BindView(R.id.answer_feedback_ll_problem)
    LinearLayout mLlProblem;
    @BindView(R.id.answer_feedback_et_problem)
    EditText mEtProblem;
    @BindView(R.id.answer_feedback_ll_problem_photo)
    LinearLayout mLlProblemPhoto;
    @BindView(R.id.answer_feedback_rv_photo)
    RecyclerView mRvPhotos;
    @BindView(R.id.answer_feedback_tv_commit)
    TextView mTvCommit;
    /**
     * Created while the activity is constructed, so delayed dismissals posted through it run on
     * the main thread.
     */
    private Handler mHandler = new Handler();

    private int mBookId;
    private int mPage;
    private int mType;
    private int mAnswerType;
    private String mCapturePath;
    /**
     * One adapter per feedback group, keyed by FeedbackItem.id; SparseArray iterates in ascending
     * key order, which fixes which selected group preFeedback finds first.
     */
    private SparseArray<FeedbackItemAdapter2> mAdapters;
    /**
     * Starts from the static cache shared through MyApp and may be null until fetchFeedbackItems
     * stores a result.
     */
    List<FeedbackItem> mFeedbackItems2 = MyApp.mFeedbackItems2;
    /**
     * Holds picked Uris, local path strings and, per the note in checkAnswersBeforePost, an extra
     * "add" tile entry.
     */
    private UploadAnswerS3PicAdapter mAdapter;
    AndroidActionSheetFragment.Builder mSheetFragment;
    /**
     * Reused scratch list for picker results; it is cleared and refilled on each pick rather than
     * replaced.
     */
    private List<Uri> mSelected;
    /**
     * Maps a position in the photo adapter's data at commit time to a Uri, a local path or, after
     * upload, the URL returned by the server.
     */
    private Map<Integer, Object> mCopies;// 数据源备份
    /**
     * Pipe-joined feedback text built by preFeedback and sent unchanged by commitFeedback.
     */
    private String mQuestions;
    /**
     * Forced to a non-null string in initView before it is passed to the feedback request.
     */
    private String mAnswerUrl;
    private ProgressDialog postProgressDialog;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    //反馈类型 0：普通答案反馈；1：标准答案反馈
    private int mFeedbackType = TYPE_FEEDBACK_NORMAL_ANSWER;

    //反馈类型 0：普通答案反馈
    public static final int TYPE_FEEDBACK_NORMAL_ANSWER = 0;

    //反馈类型 1：标准答案反馈
    public static final int TYPE_FEEDBACK_STANDARD_ANSWER = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_feedback;
    }

    @Override
    protected void initViewBinder() {
        mToolbar = (Toolbar) findViewById(R.id.answer_feedback_toolbar);
        mRvFeedbackItems = (RecyclerView) findViewById(R.id.answer_feedback_rv);
        mLlListContainer = (LinearLayout) findViewById(R.id.answer_feedback_rv_container);
        mLlProblem = (LinearLayout) findViewById(R.id.answer_feedback_ll_problem);
        mEtProblem = (EditText) findViewById(R.id.answer_feedback_et_problem);
        mLlProblemPhoto = (LinearLayout) findViewById(R.id.answer_feedback_ll_problem_photo);
        mRvPhotos = (RecyclerView) findViewById(R.id.answer_feedback_rv_photo);
        mTvCommit = (TextView) findViewById(R.id.answer_feedback_tv_commit);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to 0, except the page, which falls back to -1, and the
            // feedback type, which falls back to normal-answer feedback.
            mBookId = intent.getIntExtra("bookid", 0);
            mPage = intent.getIntExtra("PAGE", -1);
            mType = intent.getIntExtra("type", 0);
            mAnswerType = intent.getIntExtra("answer_type", 0);
            mFeedbackType = intent.getIntExtra("feedback_type", TYPE_FEEDBACK_NORMAL_ANSWER);
            mAnswerUrl = intent.getStringExtra("answer_url");
        }

        if (TextUtils.isEmpty(mAnswerUrl)) {
            mAnswerUrl = "";
        }

        // Returning here skips EventBus registration and every listener, so the toolbar, commit
        // button and photo grid stay without handlers.
        if (mBookId == 0) {
            ToastUtil.toast("数据有误!请返回重新进入");
            return;
        }

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initToolbar();
        initCommitBtn();
        // Standard-answer feedback always fetches its own list, while normal feedback reuses the
        // MyApp cache when one exists.
        if (mFeedbackItems2 == null || mFeedbackType == TYPE_FEEDBACK_STANDARD_ANSWER) {
            fetchFeedbackItems();
        } else {
            initRecyclerViews();
        }
        initPhotoRecyclerView();
        initChooseDialog();
    }

    //获取反馈条目
    private void fetchFeedbackItems() {
        final OnRequestListener<List<FeedbackItem>> listener = new OnRequestListener<List<FeedbackItem>>() {
            @Override
            public void onSuccess(List<FeedbackItem> result, boolean isRefresh) {
                // Only normal-answer items go into the shared cache, so a standard-answer list
                // never replaces it for later screens.
                if (mFeedbackType == TYPE_FEEDBACK_NORMAL_ANSWER) {
                    MyApp.mFeedbackItems2 = result;
                }
                // Stored locally in both cases so initRecyclerViews renders the list that was just
                // fetched.
                mFeedbackItems2 = result;
                initRecyclerViews();
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast("获取反馈条目失败!");
            }
        };
        // Normal and standard feedback use different model calls but share the same listener.
        if (mFeedbackType == TYPE_FEEDBACK_NORMAL_ANSWER) {
            AnswerDetail2Model.getInstance().fetchFeedbackItems(listener);
        } else {
            AnswerDetail2Model.getInstance().fetchFeedbackItems2(listener);
        }
    }

    private void initPhotoRecyclerView() {
        mAdapter = new UploadAnswerS3PicAdapter(36, 4, 8, true, true);
        mAdapter.setOnItemClickListener(new UploadAnswerS3PicAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object item, int pos) {

            }

            @Override
            public void onItemAdd() {
                // Blocks the picker sheet once the grid holds more than nine entries, counting
                // whatever tile the adapter reports.
                if (mAdapter.getItemCount() > 9) {
                    ToastUtil.toast("图片数量不能超过9张");
                    return;
                }
                mSheetFragment.show();
            }

            @Override
            public void onDeleteClick(Object url, int pos) {
            }
        });
        // Four columns with nested scrolling off, so the grid scrolls with the surrounding page
        // instead of by itself.
        mRvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        mRvPhotos.setNestedScrollingEnabled(false);
        MarginDecoration decoration = new MarginDecoration(this);
        mRvPhotos.addItemDecoration(decoration);
        mRvPhotos.setAdapter(mAdapter);
    }

    private void initChooseDialog() {
        mSheetFragment = AndroidActionSheetFragment.build(getSupportFragmentManager())
                // 显示模式，单选、多选
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setTitleVisible(false);

        // The order of these labels maps to the positions checked below: 0 opens the camera flow
        // and 1 opens the album.
        mSheetFragment.setItems(new String[]{"拍照", "从相册中选择"}).setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0: {//点击拍照
                        // Shows an explanation first; the runtime camera request only starts from
                        // its callback.
                        PermissionUtils.showPermissionNotice("拍作业需要授予<font color = '#FF0000'>相机权限</font>,是否允许?" ,AnswerFeedBackActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                XXPermissions.with(AnswerFeedBackActivity.this)
                                        .permission(Manifest.permission.CAMERA)
                                        .request(new OnPermissionCallback() {

                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                // The camera opens only when every requested
                                                // permission was granted.
                                                if (all) {
                                                    openCamera();
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                // Only a permanent denial shows the
                                                // disabled-permission dialog; an ordinary denial
                                                // leaves the screen as it was.
                                                if (never) {
                                                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", AnswerFeedBackActivity.this);
                                                }
                                            }
                                        });
                            }
                        }, Manifest.permission.CAMERA);

                        break;
                    }
                    case 1:
                        openAlbum();
                        break;
                }
            }
        });
    }

    private void openAlbumV2() {
        // Ten minus the item count gives the free slots; for example, an add tile plus three
        // photos gives a count of 4, so six more may be picked, for nine in all.
        int canTakeCountSize = 10 - mAdapter.getItemCount();
        if (canTakeCountSize < 1) {
            ToastUtil.toast("最多只能上传9张图片!");
            return;
        }
        ImagePicker.INSTANCE.openAlbumV2(this, canTakeCountSize, new Function1<List<Uri>, Unit>() {
            @Override
            public Unit invoke(List<Uri> photos) {

                if (ListUtils.isNotEmpty(photos)) {
                    // Reuses the existing list so every later step works on the same mSelected
                    // object.
                    if (mSelected == null) {
                        mSelected = new ArrayList<>();
                    } else {
                        mSelected.clear();
                    }
                    mSelected.addAll(photos);

                    if (mSelected == null || mSelected.size() <= 0) {
                        return Unit.INSTANCE;
                    }
                    // Drops picks the adapter already holds, compared with Uri.equals; choosing
                    // five images of which two are already shown toasts 2 and inserts 3.
                    List<Uri> filterResult = new ArrayList<>();
                    if (mAdapter != null) {
                        boolean isContains = false;
                        for (Uri uri : mSelected) {
                                if(!mAdapter.getDatas().contains(uri)){
                                    filterResult.add(uri);
                                }else{
                                    isContains = true;
                                }
                        }
                        if(isContains){
                                int num = mSelected.size() - filterResult.size();
                                ToastUtil.toast("已为您过滤掉"+num+"张重复的图片");
                        }
                        mSelected.clear();
                        mSelected.addAll(filterResult);
                        mAdapter.insertItems(mSelected);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }
    private void openAlbum() {
        openAlbumV2();
    }

    private void openCamera() {
        CameraUtils.openCamera(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies the same duplicate filtering to images returned under REQUEST_CODE_CHOOSE.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected = ImagePicker.INSTANCE.commonGetSelectedImages(data);

            if (mSelected != null && mSelected.size() > 0) {
                List<Uri> filterResult = new ArrayList<>();
                if (mAdapter != null) {
                    boolean isContains = false;
                    for (Uri uri : mSelected) {
                            if(!mAdapter.getDatas().contains(uri)){
                                filterResult.add(uri);
                            }else{
                                isContains = true;
                            }
                    }
                    if(isContains){
                            int num = mSelected.size() - filterResult.size();
                            ToastUtil.toast("已为您过滤掉"+num+"张重复的图片");
                    }
                    mSelected.clear();
                    mSelected.addAll(filterResult);
                    mAdapter.insertItems(mSelected);
                }
            }
        }

        // This path uses a custom result code rather than RESULT_OK and reads the image path from
        // the "IMAGE" extra.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == 10086) {
            if (data != null) {
                String IMAGE = data.getStringExtra("IMAGE");
                if (!TextUtils.isEmpty(IMAGE) && mAdapter != null) {
                    mAdapter.insertItem(IMAGE);
                }
            }
        }

        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (mAdapter != null) {
                mAdapter.insertItem(mCapturePath);
            }
        }

        // Every result, whatever its code, is also passed to CameraUtils.exec, whose callback adds
        // the image path it delivers.
        CameraUtils.exec(requestCode, resultCode, data, new CameraUtils.RunnableExt<String>() {
            @Override
            public void run(String image) {
                if (mAdapter != null) {
                    mAdapter.insertItem(image);
                }
            }
        });

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initCommitBtn() {
        // Tapping the text box puts the problem box's background back to its normal shape.
        mEtProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //还原选择背景
                mLlProblem.setBackgroundResource(R.drawable.shape_answer_feedback_normal);
            }
        });
        mTvCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                preFeedback();
            }
        });
    }

    private ProgressDialog showProgressDialog(String msg) {
        // A single dialog is reused; dismissing and re-showing it updates the message and brings
        // it back if it had closed.
        if (postProgressDialog == null) {
            postProgressDialog = new ProgressDialog(this);
        }
        postProgressDialog.setMessage(msg);
        if (postProgressDialog.isShowing()) {
            postProgressDialog.dismiss();
        }
        postProgressDialog.show();
        return postProgressDialog;
    }

    /**
     * 延时消除加载提示
     *
     * @param delay
     */
    private void dismissProgressDialog(int delay) {
        // A delay of 0 closes the dialog at once; any other value posts the close on mHandler
        // after that many milliseconds.
        if (delay == 0) {
            if (postProgressDialog != null && postProgressDialog.isShowing()) {
                postProgressDialog.dismiss();
            }
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the delayed task runs, since an upload callback may
                    // already have closed the dialog.
                    if (postProgressDialog != null && postProgressDialog.isShowing()) {
                        postProgressDialog.dismiss();
                    }
                }
            }, delay);
        }
    }
    private void dismissProgressDIalog(){
        dismissProgressDialog(400);
    }

    private FeedbackItem mSelectedFeedbackItem;

    /**
     * 反馈到服务器
     */
    private void preFeedback() {
        FeedbackItemAdapter2 selectedAdapter = null;
        if (mAdapters != null) {
            // Takes the first group whose adapter reports a selection; because a click clears
            // every other group, normally at most one qualifies.
            for (int i = 0; i < mAdapters.size(); i++) {
                FeedbackItemAdapter2 adapter = mAdapters.valueAt(i);
                if (adapter.selected()) {
                    selectedAdapter = adapter;
                    break;
                }
            }
        }
        if (selectedAdapter != null) {
            mSelectedFeedbackItem = selectedAdapter.getItemInfo();
            List<String> items = selectedAdapter.getItems();
            boolean[] status = selectedAdapter.getItemStatus();
            // Joins the checked option texts with "|"; for items A, B, C with status true, true,
            // false the result is "A|B|", since only the last index skips the separator.
            StringBuffer sb = new StringBuffer();
            if (items != null && status != null) {
                for (int i = 0; i < status.length; i++) {
                    if (status[i]) {
                        if (i == status.length - 1) {
                            sb.append(items.get(i));
                        } else {
                            sb.append(items.get(i)).append("|");
                        }
                    }
                }
            } else {
                // Leaves without a toast when the group exposes no items or no status array.
                return;
            }

            if (sb.length() <= 0) {
                ToastUtil.toast("请选择反馈类型!");
                return;
            }
            // Appends trimmed problem text without doubling the separator; "A|B|" with the text
            // "blurry" becomes "A|B|blurry", and "A|C" becomes "A|C|blurry".
            if (mEtProblem != null && mEtProblem.getVisibility() == View.VISIBLE) {
                String problemStr = mEtProblem.getText().toString().trim();
                if (!TextUtils.isEmpty(problemStr)) {
                    if (sb.toString().endsWith("|")) {
                        sb.append(problemStr);
                    } else {
                        sb.append("|").append(problemStr);
                    }
                }
            }
            checkAnswersBeforePost(mBookId, sb.toString());
        } else {
            // Cleared so a later commit does not send an id from an earlier selection.
            mSelectedFeedbackItem = null;
            ToastUtil.toast("请选择反馈类型!");
        }
    }

    private void checkAnswersBeforePost(int bookId, String questions) {
        // Emptied on every commit so a retry rebuilds the map from the adapter's current data.
        if (mCopies == null) {
            mCopies = new HashMap<>();
        } else {
            mCopies.clear();  // 先清空，再添加， 会有重复的
        }

        mQuestions = questions; // 此时的问题内容是完整的，比如  1.图片模糊|2.

        if (mAdapter == null || mAdapter.getDatas() == null || mAdapter.getDatas().size() <= 1) { // 如果未选照片时，size == 1 ，即add图片
            uploadPhotots();

        } else {
            uploadPhotots();
        }
    }

    private void uploadPhotots() {

        // Copies every entry except strings containing "add"; the keys stay adapter positions, and
        // the toasts number images by key plus one.
        List<Object> datas = mAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            Object item = datas.get(i);
            if (item instanceof String) {
                if (((String) item).contains("add")) {
                    continue;
                }
            }
            mCopies.put(i, datas.get(i));
        }
        showProgressDialog("正在准备数据中...");

        // Nothing left to upload, including the case of no photos at all, so the feedback is sent
        // right away.
        if (checkImageHasUploads()) {
            commitFeedback();
            return;
        }

        // The filter keeps entries that are not strings, or strings containing "jj"; any other
        // string, such as a URL already returned by the server, is not uploaded again.
        Observable.fromIterable(mCopies.entrySet())
                .filter(new PredicateAdapter<Map.Entry<Integer, Object>, Boolean>() {
                    @Override
                    public Boolean call(Map.Entry<Integer, Object> integerObjectEntry) {
                        return integerObjectEntry.getValue() instanceof String && !((String) integerObjectEntry.getValue()).contains("jj") ? false : true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new FunctionAdapter<Map.Entry<Integer, Object>, Pair<Integer, byte[]>>() {
                    @Override
                    public Pair<Integer, byte[]> call(Map.Entry<Integer, Object> entry) {
                        Logger.d("正在压缩第" + (entry.getKey() + 1) + "张图");

                        byte[] bytes = null;
                        File file = null;
                        Object item = entry.getValue();


                        // Uris are resolved to files through BitmapUtils; string entries are read
                        // as file paths.
                        if (item instanceof Uri) {
                            Logger.d("file==Uri");
                            file = BitmapUtils.getFileFromUri(MyApp.getAppContext(), (Uri) item);
                        } else if (item instanceof String) {
                            Logger.d("file==String");
                            file = new File((String) item);
                        }

                        if (file != null) {
                            try {
                                Logger.d("Luban-before");
                                // Luban compresses synchronously here; only the first output file
                                // is read into bytes, and an empty output gives an empty array.
                                List<File> files = Luban.with(AnswerFeedBackActivity.this).load(file).get();
                                Logger.d("Luban-after");
                                if (files != null && files.size() > 0) {
                                    Logger.d("files!=null");
                                    bytes = BitmapUtils.file2byte(files.get(0));
                                    Logger.d("files2byte[]");
                                } else {
                                    Logger.d("files == null");
                                    bytes = new byte[0];
                                }
                            } catch (IOException e) {
                                Logger.d("IOException");
                                e.printStackTrace();
                            } catch (Exception e) {
                                Logger.d("Exception");
                                e.printStackTrace();
                            }
                        } else {
                            Logger.d("file == null");
                            bytes = new byte[0];
                        }
                        return new Pair<>(entry.getKey(), bytes);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(mDisposables::add)
                .subscribe(
                        new Subscriber<Pair<Integer, byte[]>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Closes the dialog without a message.
                                dismissProgressDialog(0);
                            }

                            @Override
                            public void onNext(final Pair<Integer, byte[]> pair) {
                                // A null or empty byte array shows a damaged-image toast for that
                                // entry while the others keep compressing and uploading.
                                if (pair.second == null || pair.second.length <= 0) {
                                    if (pair.first == 10086) {
                                        ToastUtil.toast("封面图片损坏");
                                    } else {
                                        ToastUtil.toast("第" + (pair.first + 1) + "张答案图片损坏");
                                    }
                                    Logger.d("byte[] == null");
                                    dismissProgressDialog(0);
                                } else {
                                    Logger.d("uploadImage-before");
                                    // Each image is uploaded as soon as it is compressed, so
                                    // several uploads can be in flight at once.
                                    uploadImage(pair);
                                }
                            }
                        }
                );
    }


    private boolean checkImageHasUploads() {
        Logger.d("checkImageHasUploads");
        // Returns true when no entry is still a Uri or a string containing "jj"; an empty map also
        // gives true.
        boolean result = true;

        for (Map.Entry<Integer, Object> integerObjectEntry : mCopies.entrySet()) {
            Object item = integerObjectEntry.getValue();
            if (item instanceof Uri || (item instanceof String && ((String) item).contains("jj"))) {
                result = false;
                break;
            }
        }

        return result;
    }


    private void uploadImage(final Pair<Integer, byte[]> pair) {

        if (pair.first == 10086) {
            showProgressDialog("正在上传封面");
        } else {
            showProgressDialog("正在上传第" + (pair.first + 1) + "张答案图片");
        }

        // Sends the bytes as a single JPEG form part named "fileList" with the file name
        // "img.jpg".
        MultipartBody.Part img = MultipartBody.Part.createFormData("fileList",
                "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), pair.second));

        HttpManagerNew.getInstance().getHttpService().upload(img, "feedback")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(
                        new Subscriber<StringEntity>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog(0);
                                if (pair.first == 10086) {
                                    ToastUtil.toast("封面图片上传失败");
                                } else {
                                    ToastUtil.toast("第" + (pair.first + 1) + "张答案图片上传失败");
                                }
                            }

                            @Override
                            public void onNext(StringEntity entity) {
                                // A reply counts as success only with code 0 and a non-null
                                // result, which then replaces the pending entry.
                                if (entity.getCode() == 0 && entity.getResult() != null){
                                    if (pair.first == 10086) {
                                        Logger.d("封面");
                                    }else{
                                        Logger.d("答案");
                                    }
                                    mCopies.put(pair.first, entity.getResult());

                                    // Commits once no entry is pending; with several images, only
                                    // an upload that finishes after all the others have succeeded
                                    // reaches this point.
                                    if (checkImageHasUploads()) {
                                        Logger.d("postAllAnswers-before");
                                        dismissProgressDialog(0);
                                        commitFeedback();
                                    }
                                    } else{
                                    // The failed entry stays pending, so no commit happens now; a
                                    // new tap on commit rebuilds mCopies from the adapter's data
                                    // and uploads every image again.
                                    dismissProgressDialog(0);
                                    if (pair.first == 10086) {
                                        ToastUtil.toast("封面图片上传失败");
                                    } else {
                                        ToastUtil.toast("第" + (pair.first + 1) + "张答案图片上传失败");
                                    }
                                }
                            }
                        });
    }

    private void commitFeedback() {
        showProgressDialog("反馈提交中...");
        // Joins uploaded URLs with "|" and skips key 10086, non-strings and strings containing
        // "jj" or "add"; values "u1" and "u2" give "u1|u2" after the trailing separator is cut.
        List<Integer> keys = new ArrayList<>(mCopies.keySet());
        StringBuilder sb = new StringBuilder();
        for (int key : keys) {
            if (key == 10086) {
                continue;
            }
            Object item = mCopies.get(key);
            if (item instanceof String) {
                String url = (String) item;
                // 只拼接已上传的图片地址
                if (!url.contains("jj") && !url.contains("add")) {
                    sb.append(url + "|");
                }
            }
        }
        if (sb.length() > 0) {
            sb.replace(sb.lastIndexOf("|"), sb.length(), "");
        }
        final String result = sb.toString();
        // The last argument is the selected group's id, or 0 when none was kept.
        AnswerDetail2Model.getInstance().feedback(mAnswerType, mPage, mBookId, mQuestions, result, mAnswerUrl, mType, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, boolean isRefresh) {
                ToastUtil.toast("提交成功");
                dismissProgressDialog(0);
                // The screen closes only after the server accepts the feedback.
                finish();
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast("提交失败:" + errMsg);
                // The dialog closes but the screen stays open, so the user can submit again.
                dismissProgressDialog(0);
            }
        }, mSelectedFeedbackItem == null ? 0 : mSelectedFeedbackItem.id);
    }

    private void initRecyclerView() {

    }

    private void initRecyclerViews() {
        List<FeedbackItem> feedbackItems = mFeedbackItems2;

        // Returns with nothing drawn when the container is missing or the list is null or empty.
        if (mLlListContainer == null || feedbackItems == null || feedbackItems.size() == 0) {
            return;
        }
        // Clearing both the adapter map and the container makes a repeated call rebuild the groups
        // instead of adding to them.
        if (mAdapters == null) {
            mAdapters = new SparseArray<>();
        } else {
            mAdapters.clear();
        }

        mLlListContainer.removeAllViews();

        int size = feedbackItems.size();
        int padding = ScreenUtil.dp2px(20);
        for (int i = 0; i < size; i++) {
            FeedbackItem itemInfo = feedbackItems.get(i);

            RecyclerView feedbackItemRV =
                    new RecyclerView(AnswerFeedBackActivity.this);
            // A group with one option or fewer is laid out as a single-column list; a group with
            // null items or more options uses a two-column grid.
            if (itemInfo.items != null && itemInfo.items.size() <= 1) {  //列数如果为1.按列表形式
                feedbackItemRV.setLayoutManager(new LinearLayoutManager(AnswerFeedBackActivity.this));
            } else {
                feedbackItemRV.setLayoutManager(new GridLayoutManager(AnswerFeedBackActivity.this, 2));
            }
            feedbackItemRV.setNestedScrollingEnabled(false);
            FeedbackItemAdapter2 feedbackItemAdapter = new FeedbackItemAdapter2();
            feedbackItemAdapter.setItemInfo(itemInfo);
            feedbackItemAdapter.setDatas(itemInfo.items);
            feedbackItemAdapter.setOnItemClickListener(new FeedbackItemAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(String item, FeedbackItem itemInfo, int pos) {
                    //清除其他列选中状态
                    if (mAdapters != null) {
                        for (int i = 0; i < mAdapters.size(); i++) {
                            FeedbackItemAdapter2 adapter = mAdapters.valueAt(i);
                            // Groups are compared by FeedbackItem identity, and every group except
                            // the tapped one loses its selection, so only one group stays
                            // selected.
                            if (adapter.getItemInfo() != itemInfo) {
                                adapter.clearStatus();
                            }
                        }
                    }
                }
            });
            feedbackItemRV.setAdapter(feedbackItemAdapter);
            // A duplicate id replaces the earlier adapter in the map, while that group's view
            // stays in the container.
            mAdapters.put(itemInfo.id, feedbackItemAdapter);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mLlListContainer.addView(feedbackItemRV, layoutParams);


            // 分隔线
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1);
            View lineView = new View(AnswerFeedBackActivity.this);
            lineParams.leftMargin = padding;
            lineParams.rightMargin = padding;
            // The divider is 1 px high with 20 dp side margins and a fifth of that, 4 dp, above
            // and below; at three pixels per dp that is 60 px and 12 px.
            lineParams.bottomMargin = lineParams.topMargin = padding / 5;
            lineView.setBackgroundColor(Color.parseColor("#BBBBBB"));
            mLlListContainer.addView(lineView, lineParams);
        }
    }

    private boolean checkStatus(boolean[] status) {
        for (boolean curStatus : status) {
            if (curStatus) {
                return true;
            }
        }
        return false;
    }

    private void initToolbar() {
        // Clears the title so the toolbar shows only the back icon.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDeletePic(PicDeleteEvent event) {
        // Deletes only when the event's position lies within the adapter's current data.
        if (mAdapter != null && mAdapter.getDatas() != null && event.pos < mAdapter.getDatas().size()) {
            mAdapter.deleteItem(event.pos);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView; a screen that left early never registered and
        // skips this.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Ends the compressions and uploads still on their way, so their answers don't reach the closed screen.
        mDisposables.dispose();
    }
}
