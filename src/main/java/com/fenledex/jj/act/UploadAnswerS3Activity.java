/*
 * Screen where the user gathers answer or contents-page pictures from the album or camera, uploads
 * each one and then submits the resulting image URLs. Intent extras set the entry flag, book id,
 * request type, title and any URLs already uploaded. For flags 2 and 3 the previously uploaded
 * images are fetched first, and the grid is built only after that fetch succeeds. Pressing next
 * copies the grid into mCopies, compresses and uploads every local item, and replaces each item
 * with its returned URL. When no local item is left, postAllAnswers joins the URLs with "|" and
 * sends them to one of three endpoints chosen by flag and book id. One shared ProgressDialog
 * reports progress, and picture deletions arrive as EventBus events.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.MarginDecoration;
import com.fenledex.jj.adapter.UploadAnswerS3PicAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.answer.BookMuluResp;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.AnswerUploadedEvent;
import com.fenledex.jj.event.PicDeleteEvent;
import com.fenledex.jj.event.RefreshPageEvent;
import com.fenledex.jj.helper.httphelper.Subject.AnswerSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.model.UploadedAnsewerModel;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.actionsheet.AndroidActionSheetFragment;
import com.taltetia.common.base.camera.CameraUtils;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.base.utils.PredicateAdapter;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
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

/**
 * 上传答案:多选/相机
 * 上传目录:多选/相机
 */
public class UploadAnswerS3Activity extends BaseActivityAdapter {

    @BindView(R.id.upload_answer_s3_iv_back)
    ImageView mIvBack;

    @BindView(R.id.upload_answer_s3_tv_next)
    TextView mTvComplete;

    @BindView(R.id.upload_answer_s3_rv)
    RecyclerView mRvAnswers;

    @BindView(R.id.upload_answer_s3_rl_step)
    RelativeLayout mRlStep;

    @BindView(R.id.upload_answer_s3_tv_title)
    TextView mTvTitle;

    @BindView(R.id.upload_answer_s3_tv_notice)
    TextView mTvNotice;

    /**
     * Items from the latest album pick. The list is reused and cleared on each pick, and after
     * de-duplication it holds only the new items that are inserted into the grid.
     */
    private List<Uri> mSelected;
    /**
     * Camera/album action sheet, built once in initChooseDialog and shown whenever the grid's add
     * item is tapped.
     */
    AndroidActionSheetFragment.Builder mSheetFragment;
    private UploadAnswerS3PicAdapter mAdapter;
    /**
     * Request code matched in onActivityResult for results from the multi-image picker.
     */
    private static final int REQUEST_CODE_CHOOSE = 0x800;
    /**
     * Camera request code; onActivityResult compares against the same value written as the literal
     * 0x801, together with the custom result code 10086.
     */
    private static final int REQUEST_CODE_CAMERA = 0x801;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload_answer_s3;
    }

    //传入的bookid
    private int mBookId = 0;

    /**
     * 入口类型,取值为FLAG_*常量
     */
    private int mFlag;


    //用于修改图片List的辅助变量
    private Map<Integer, Object> mCopies;

    private AnswerSubject mAnswerSubject;
    /**
     * Request type read from the "type" extra (default 0). It is forwarded unchanged to both fetch
     * calls and to the book-specific answer and contents uploads.
     */
    private int type;

    /**
     * Single dialog shared by every upload step. showProgressDialog only changes its message, so
     * successive steps replace each other's text instead of stacking dialogs.
     */
    private ProgressDialog postProgressDialog;

    /**
     * Created while the activity is constructed on the main thread, so the delayed dismiss
     * runnables also run on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void initViewBinder() {
        // Assigns each view field directly by id; the ids are the same ones named in the @BindView
        // annotations.
        mIvBack = (ImageView) findViewById(R.id.upload_answer_s3_iv_back);
        mTvComplete = (TextView) findViewById(R.id.upload_answer_s3_tv_next);
        mRvAnswers = (RecyclerView) findViewById(R.id.upload_answer_s3_rv);
        mRlStep = (RelativeLayout) findViewById(R.id.upload_answer_s3_rl_step);
        mTvTitle = (TextView) findViewById(R.id.upload_answer_s3_tv_title);
        mTvNotice = (TextView) findViewById(R.id.upload_answer_s3_tv_notice);
    }

    @Override
    protected void initView() {
        // Intent extras must be read first, because initViews and initToolbar branch on mFlag,
        // mBookId and mTitle.
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initChooseDialog();

        // Flag 3 fetches already uploaded answers and flag 2 the uploaded contents pages, and both
        // build the grid only in the fetch success callback. Any other flag builds the grid at
        // once, seeded from the URLS extra if one was given.
        if (mFlag == FLAG_UPLOAD_ANSWR_FROM_JIEXI_ANSWER_PAGE) {//从解析-》上传答案
            fedchUploadedAnswer(true);
        } else if (mFlag == FLAG_UPLOAD_BOOK_CONTENTS) {
            fedchUploadedAnswer(false);
        } else {
            initRecyclerView();
        }
    }

    private void initToolbar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.fenledex.jj.util.Logger.d("checkAnswersBeforePost_before");
                checkAnswersBeforePost();
                com.fenledex.jj.util.Logger.d("checkAnswersBeforePost_after");
            }
        });

        // Passing a book id hides the step indicator.
        if (mBookId > 0) {
            mRlStep.setVisibility(View.GONE);
        }

        // For flags 1 and 3 the title view is revealed only when the step indicator was hidden
        // above, i.e. when a book id was passed. Its text may be filled later from the fetch
        // response.
        if (mFlag == FLAG_HOLIDAY_ANSWER || mFlag == FLAG_UPLOAD_ANSWR_FROM_JIEXI_ANSWER_PAGE) {
            if (mRlStep.getVisibility() == View.GONE) {
                mTvTitle.setVisibility(View.VISIBLE);
                changeTitleWidth();
            }
        }

        // A title from the intent is shown for any flag and takes precedence, because
        // initToolbarAndNotice only uses the server's bookname while mTitle is empty.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
            mTvTitle.setVisibility(View.VISIBLE);
            changeTitleWidth();
        }


    }

    /**
     * Title from the "title" extra; null when the extra is missing.
     */
    private String mTitle;

    /**
     * 调整标题宽度--解决显示不全--跑马灯
     */
    private void changeTitleWidth() {
        if (mTvTitle != null) {
            ViewGroup.LayoutParams lp = mTvTitle.getLayoutParams();
            if (lp != null) {
                // The fixed width of three fifths of the screen lets long titles scroll instead of
                // being cut. For example, a 1080 px wide screen gives 1080 * 3 / 5 = 648 px.
                lp.width = ScreenUtil.getScreenWidth() * 3 / 5;
                mTvTitle.setLayoutParams(lp);
            }
            mTvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTvTitle.setSingleLine(true);
            // Marquee scrolling only runs while the view is single-line and selected, hence these
            // calls after the ellipsize mode is set.
            mTvTitle.setSelected(true);
            mTvTitle.setFocusable(true);
            mTvTitle.setFocusableInTouchMode(true);
        }
    }


    private void checkAnswersBeforePost() {
        // mCopies is emptied on every attempt, so entries and uploaded URLs from a previous
        // attempt do not carry over.
        if (mCopies == null) {
            mCopies = new HashMap<>();
        } else {
            mCopies.clear();
        }
        // Committing needs at least two grid items. With one item or none, a toast says the list
        // is empty, worded for contents pages when the flag is 2.
        if (mAdapter != null && mAdapter.getDatas() != null && mAdapter.getDatas().size() > 1) {
            commitAnswers();
        } else {
            if (mFlag == FLAG_UPLOAD_BOOK_CONTENTS)
                ToastUtil.toast("目录内容不能为空啊");
            else
                ToastUtil.toast("答案不能为空啊");
        }
    }

    /**
     * Creates the dialog on first use and afterwards only updates its message. show() is skipped
     * while the dialog is visible, so repeated calls from parallel uploads keep a single dialog.
     */
    private ProgressDialog showProgressDialog(String desc) {
        if (postProgressDialog == null) {
            postProgressDialog = new ProgressDialog(this);
        }
        postProgressDialog.setMessage(desc);
        if (!postProgressDialog.isShowing()) {
            postProgressDialog.show();
        }
        return postProgressDialog;
    }


    /**
     * Dismissal is posted to the handler after the given delay, so it also closes a dialog that
     * was shown again before the runnable fired. With 0 it runs after the current main-thread
     * message.
     */
    private void dismissProgressDialog(int millis) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (postProgressDialog != null && postProgressDialog.isShowing()) {
                        postProgressDialog.dismiss();
                    }
                }
            }, millis);
        }
    }

    /**
     * Wrapper that dismisses after 400 ms.
     */
    private void dismissProgressDIalog() {
        dismissProgressDialog(400);
    }


    /**
     * Uploads one compressed picture as a multipart part named fileList. Key 10086 is the cover;
     * any other key is the zero-based grid position, shown to the user as position + 1, so key 2
     * reads as picture 3.
     */
    private void uploadImage(final Pair<Integer, byte[]> entry) {
        if (entry.first == 10086) {
            showProgressDialog("正在上传封面");
        } else {
            showProgressDialog("正在上传第" + (entry.first + 1) + "张图片");
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), entry.second);
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", requestBody);
        // Server-side upload category: "answer" for flag 3, "mulu" for flag 2, otherwise the
        // normal answer category.
        String flag = "upload_answer_normal";
        if (mFlag == FLAG_UPLOAD_ANSWR_FROM_JIEXI_ANSWER_PAGE) {
            flag = "answer";
        } else if (mFlag == FLAG_UPLOAD_BOOK_CONTENTS) {
            flag = "mulu";
        }
        HttpManagerNew.getInstance().getHttpService().upload(part, flag)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StringEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed upload leaves its mCopies entry local, so checkImageHasUploads
                        // keeps returning false and the final submit is not sent in this attempt.
                        dismissProgressDialog(0);
                        if (entry.first == 10086) {
                            ToastUtil.toast("封面图片上传失败");

                        } else {
                            ToastUtil.toast("第" + (entry.first + 1) + "张图片上传失败");
                        }
                    }

                    @Override
                    public void onNext(StringEntity o) {
                        // Success requires code 0 and a non-null result; anything else is reported
                        // like a network error.
                        if (o.getCode() == 0 && o.getResult() != null) {
                            if (entry.first == 10086) {
                                Logger.d("封面");
                                // The cover URL is also kept apart because postAllAnswers sends it
                                // as cover_img while skipping key 10086 when building answer_img.
                                mBookCoverUrl = o.getResult();
                            } else {
                                Logger.d("答案");
                            }
                            // Replacing the local value with the returned URL under the same key
                            // keeps the original grid order for the later sort in postAllAnswers.
                            mCopies.put(entry.first, o.getResult());
                            // Uploads complete in any order on the main thread. Only the callback
                            // that replaces the last local entry sees true, so postAllAnswers runs
                            // once per complete attempt.
                            if (checkImageHasUploads()) {
                                Logger.d("postAllAnswers-before");
                                dismissProgressDialog(0);
                                postAllAnswers();
                            }

                        } else {
                            dismissProgressDialog(0);
                            if (entry.first == 10086) {
                                ToastUtil.toast("封面图片上传失败");

                            } else {
                                ToastUtil.toast("第" + (entry.first + 1) + "张图片上传失败");
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * URL returned for the cover upload; postAllAnswers sends it as cover_img when it is
     * non-empty.
     */
    private String mBookCoverUrl;

    private void commitAnswers() {
        List<Object> datas = mAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            Object o = datas.get(i);
            if (!(o instanceof String) || !((String) o).contains("add")) {
                mCopies.put(i, datas.get(i));
            }
        }
        //添加封面
        if (MyApp.sSourceImage != null) {
            // The reserved key 10086 marks the cover in every later step: upload messages,
            // cover_img and its exclusion from answer_img.
            mCopies.put(10086, MyApp.sSourceImage);
        }
        showProgressDialog("正在准备数据中...");
        //查看是否已经是上传的
        if (checkImageHasUploads()) {
            // When every value is already remote, there is nothing to compress or upload and the
            // final submit is sent straight away.
            postAllAnswers();
            return;
        }
        // Emits every mCopies entry. The filter keeps non-String values and Strings containing
        // "jj", matching the Uri and String cases that checkImageHasUploads treats as local, so
        // remote URLs are not uploaded again.
        Observable.fromIterable(mCopies.entrySet())
                //过滤已经是url的
                .filter(new PredicateAdapter<Map.Entry<Integer, Object>, Boolean>() {
                    @Override
                    public Boolean call(Map.Entry<Integer, Object> integerUriEntry) {
                        if (!(integerUriEntry.getValue() instanceof String)
                                || ((String) integerUriEntry.getValue()).contains("jj")) {
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<Map.Entry<Integer, Object>, Pair<Integer, byte[]>>() {
                    @Override
                    public Pair<Integer, byte[]> call(Map.Entry<Integer, Object> entry) {
                        Logger.d("正在压缩第" + (entry.getKey() + 1) + "张图");
                        Object object = entry.getValue();
                        byte[] bytes = null;
                        File f = null;
                        if (object instanceof Uri) {
                            //Uri
                            Logger.d("file==Uri");
                            f = BitmapUtils.getFileFromUri(MyApp.getAppContext(), (Uri) object);
                        } else if (object instanceof String) {
                            //String
                            Logger.d("file==String");
                            f = new File((String) object);
                        }

                        if (f != null) {
                            try {
                                Logger.d("Luban-before");
                                // Luban's get() compresses synchronously and returns the output
                                // files, which is why this step runs off the main thread.
                                List<File> files = Luban.with(UploadAnswerS3Activity.this)
                                        .load(f)
                                        .get();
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
                }).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Pair<Integer, byte[]>>() {
                    // An error anywhere in the chain ends the stream, so remaining entries are
                    // neither compressed nor uploaded and only the dialog is closed.
                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog(0);
                    }

                    @Override
                    public void onNext(final Pair<Integer, byte[]> entry) {
                        // Null or empty bytes mark a picture that could not be read. It is
                        // reported to the user and not uploaded, so its entry stays local in
                        // mCopies.
                        if (entry.second == null || entry.second.length <= 0) {
                            if (entry.first == 10086) {
                                ToastUtil.toast("封面图片损坏");
                            } else {
                                ToastUtil.toast("第" + (entry.first + 1) + "张图片损坏");
                            }
                            Logger.d("byte[] == null");
                        } else {
                            Logger.d("uploadImage-before");
                            // Each readable picture starts its own upload request as soon as it is
                            // compressed, so several uploads can be in flight at once.
                            uploadImage(entry);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Returns false as soon as any value is a Uri or a String containing "jj", the forms this
     * class treats as local files still to upload. Every other value counts as uploaded, and an
     * empty map returns true.
     */
    private boolean checkImageHasUploads() {
        Logger.d("checkImageHasUploads");
        for (Map.Entry<Integer, Object> entry : mCopies.entrySet()) {
            Object o = entry.getValue();
            if (o instanceof Uri) {
                return false;
            } else if (o instanceof String && ((String) o).contains("jj")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the joined image URLs for a known book id together with type. The metadata map built
     * in postAllAnswers is not sent on this path.
     */
    private void postSpecifiedBookAnswer(int bookid, String answers) {
        HttpManagerNew.getInstance().getHttpService().uploadAnswerForSpecifiedBook(bookid + "", answers, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        Logger.d("onNext");
                        dismissProgressDialog(0);
                        if (objectNewApiBaseEntity.getCode() == 0) {
                            ToastUtil.toast("上传成功");
                            EventBus.getDefault().post(new AnswerUploadedEvent());
                            //刷新只针对流程1
                            if (mFlag != FLAG_NORAML && mFlag == FLAG_HOLIDAY_ANSWER) {
                                EventBus.getDefault().post(new RefreshPageEvent("LxcqzFragment"));
                                EventBus.getDefault().post(new RefreshPageEvent("LxcqzActivity"));
                                EventBus.getDefault().post(new RefreshPageEvent("UploadAnswerListActivity"));
                            }
                            // The screen closes only on code 0. On other codes it stays open and
                            // shows the server message.
                            finish();
                        } else {
                            ToastUtil.toast("上传失败:" + objectNewApiBaseEntity.getMsg());
                        }
                    }
                });
    }

    /*
           //根据isbn等参数上传答案
     */
    private void postAllAnswers() {
        // Collects book metadata from MyApp static fields, where -1 or an empty string means unset
        // and the key is left out. column_id is sent under the key volume_id.
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(MyApp.sort_name)) {
            params.put("sort_name", MyApp.sort_name);
            Logger.d("sort_name");
        }

        if (MyApp.sort_id > -1) {
            params.put("sort_id", Integer.toString(MyApp.sort_id));
            Logger.d("sort_id");
        }

        if (MyApp.subject_id > -1) {
            params.put("subject_id", Integer.toString(MyApp.subject_id));
            Logger.d("subject_id");
        }

        if (MyApp.grade_id > -1) {
            params.put("grade_id", Integer.toString(MyApp.grade_id));
            Logger.d("grade_id");
        }

        if (MyApp.column_id > -1) {
            params.put("volume_id", Integer.toString(MyApp.column_id));
            Logger.d("volume_id");
        }

        if (MyApp.version_id > -1) {
            params.put("version_id", Integer.toString(MyApp.version_id));
            Logger.d("version_id");
        }
        if (!TextUtils.isEmpty(MyApp.isbn)) {
            params.put("isbn", MyApp.isbn);
            Logger.d("isbn");
        }
        if (!TextUtils.isEmpty(mBookCoverUrl)) {
            params.put("cover_img", mBookCoverUrl);
            Logger.d("cover_img");
        }
        // Joins the remote URLs in ascending key order, skipping cover key 10086 and any value
        // still containing "jj" or "add". For example, {0: "u0", 2: "u2", 10086: "c"} builds
        // "u0|u2|" and becomes "u0|u2" once the trailing separator is removed.
        StringBuilder stringBuilder = new StringBuilder();
        Set<Integer> integers = mCopies.keySet();
        List<Integer> list = new ArrayList<>(integers);
        Collections.sort(list);
        for (Integer integer : list) {
            if (integer == 10086) continue;
            Object object = mCopies.get(integer);
            // Values that are not Strings, such as a Uri that was never uploaded, are left out of
            // answer_img.
            if (object instanceof String) {
                String url = (String) object;
                if (url.contains("jj") || url.contains("add")) {
                    continue;
                }
                stringBuilder.append(url + "|");
            }
        }
        if (stringBuilder.length() > 0) {
            // Removes the separator appended after the last URL; skipped when no URL was added,
            // which leaves answer_img empty.
            stringBuilder.replace(stringBuilder.lastIndexOf("|"), stringBuilder.length(), "");
        }
        String answer_img = stringBuilder.toString();
        if (!TextUtils.isEmpty(answer_img)) {
            params.put("answer_img", answer_img);
            Logger.d("answer_img");
        }
        Logger.d("开始上传");
        showProgressDialog("开始提交全部数据");
        // With a book id, flags 0, 1 and 3 go to the book-specific answer endpoint and flag 2 to
        // the contents endpoint. The params map is used only by the generic request below, reached
        // when the book id is 0 or less or the flag is none of these.
        if (mBookId > 0 && (mFlag == FLAG_HOLIDAY_ANSWER || mFlag == FLAG_UPLOAD_ANSWR_FROM_JIEXI_ANSWER_PAGE)) {
            postSpecifiedBookAnswer(mBookId, answer_img);
            return;
        } else if (mBookId > 0 && mFlag == FLAG_NORAML) {
            postSpecifiedBookAnswer(mBookId, answer_img);
            return;
        } else if (mBookId > 0 && mFlag == FLAG_UPLOAD_BOOK_CONTENTS) {
            postBookMulu(mBookId, answer_img);
            return;
        }
        HttpManagerNew.getInstance().getHttpService().helpOrUploadAnswer(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("onError");
                        ToastUtil.toast("上传失败:" + e.getMessage());
                        dismissProgressDialog(0);
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        Logger.d("onNext");
                        dismissProgressDialog(0);
                        if (objectNewApiBaseEntity.getCode() == 0) {
                            ToastUtil.toast("答案上传成功");
                            // After a successful generic upload, the shared MyApp book fields and
                            // cover are reset so the next flow starts empty, and the home screen
                            // is opened; this activity is not finished here.
                            MyApp.isbn = "";
                            MyApp.sort_name = "";
                            MyApp.sort_id = -1;
                            MyApp.version_id = -1;
                            MyApp.subject_id = -1;
                            MyApp.column_id = -1;
                            MyApp.grade_id = -1;
                            MyApp.sSourceImage = null;
                            Intent intent = new Intent(UploadAnswerS3Activity.this, HomeNewActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.toast("答案上传失败:" + objectNewApiBaseEntity.getMsg());
                        }
                    }
                });
    }


    /**
     * Posts the joined contents-page URLs for the book with type; success closes the screen.
     */
    private void postBookMulu(int id, String mulu) {
        HttpManagerNew.getInstance().getHttpService().uploadBookMulu(id, mulu, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        Logger.d("onError");
                        ToastUtil.toast("上传失败:" + e.getMessage());
                        dismissProgressDialog(0);
                    }

                    @Override
                    protected void success(Object o) {
                        Logger.d("onNext");
                        dismissProgressDialog(0);
                        ToastUtil.toast("上传成功");
                        finish();
                    }

                });
    }

    /**
     * Loading dialog for the fetch of uploaded images, created once and reused on later fetches.
     */
    private AlertDialog mLoadingDialog;

    /**
     * 初始化选择照片Dialog
     */
    private void initChooseDialog() {
        // Item 0 opens the camera after a permission notice and request; item 1 opens the album.
        mSheetFragment = AndroidActionSheetFragment.build(getSupportFragmentManager()).setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setTitleVisible(false);
        mSheetFragment.setItems(new String[]{"拍照", "从相册中选择"}).setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // The notice is shown first, and the runtime CAMERA request happens only
                        // when its Runnable runs.
                        PermissionUtils.showPermissionNotice("拍答案需要授予<font color = '#FF0000'>相机权限</font>,是否允许?", UploadAnswerS3Activity.this, new Runnable() {
                            @Override
                            public void run() {
                                PermissionManager.requestPermission(UploadAnswerS3Activity.this, new PermissionManager.PermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        openCamera();
                                    }

                                    @Override
                                    public void onDenied(boolean b) {
                                        // The settings hint appears only when the denial callback
                                        // passes true.
                                        if (b) {
                                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", UploadAnswerS3Activity.this);
                                        }
                                    }
                                }, "android.permission.CAMERA");
                            }
                        }, "android.permission.CAMERA");
                        break;
                    case 1:
                        openAlbum();
                        break;
                }
            }
        });
    }


    private void openAlbum2() {

        // Opens the picker with a limit of 9 images. The first callback receives the chosen paths;
        // the second callback ignores its argument.
        ImagePicker.INSTANCE.openAlbumV3(this, 9, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                if (ListUtils.isNotEmpty(strings)) {
                    try {
                        // mSelected is cleared and refilled with a Uri parsed from each non-empty
                        // path.
                        if (mSelected == null) {
                            mSelected = new ArrayList<Uri>();
                        } else {
                            mSelected.clear();
                        }
                        for (String s : strings) {
                            if (s != null && !s.isEmpty()) {
                                mSelected.add(Uri.parse(s));
                            }
                        }

                    } catch (Throwable throwable) {

                    }

                    // Picks already in the grid are dropped, compared by equals against the
                    // adapter data, and the dropped count is toasted before the rest are inserted.
                    // For example, picking 3 images with 1 already present toasts 1 and inserts 2.
                    if (mSelected != null) {
                        if (mSelected.size() > 0) {
                            List<Uri> filtered = new ArrayList<>();
                            boolean hasFilter = false;
                            if (mAdapter != null) {
                                //过滤重复
                                for (Uri uri : mSelected) {
                                    if (!mAdapter.getDatas().contains(uri)) {
                                        filtered.add(uri);
                                    } else {
                                        hasFilter = true;
                                    }
                                }
                                if (hasFilter)
                                    ToastUtil.toast("已为您过滤掉" + (mSelected.size() - filtered.size()) + "张重复的图片");
                                mSelected.clear();
                                mSelected.addAll(filtered);
                                mAdapter.insertItems(mSelected);

                            }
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

    /**
     * 打开相册选照片
     */
    private void openAlbum() {
        openAlbum2();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The camera result returns through onActivityResult, where CameraUtils.exec hands back
        // the path to insert into the grid.
        CameraUtils.openCamera(this);

    }


    /**
     * Created on the first fetch and reused for later ones.
     */
    private UploadedAnsewerModel mUploadAnswerModel;
    /**
     * Remote image URLs that seed the grid: those from the URLS extra, plus any fetched in
     * fedchUploadedAnswer.
     */
    private List<String> mUrls;

    /**
     * 是否获取答案图片
     *
     * @param isAnswer true == 答案/ false == 目录
     */
    private void fedchUploadedAnswer(boolean isAnswer) {
        if (mUploadAnswerModel == null) {
            mUploadAnswerModel = new UploadedAnsewerModel();
        }

        // Reuses the dialog if one exists; its cancel action does nothing.
        AlertDialog temp = mLoadingDialog;

        if (temp == null) {
            mLoadingDialog = DialogFactory.loading2()
                    .message(isAnswer ? "获取答案中..." : "获取目录中...")
                    .whenCancel(new Runnable() {
                        @Override
                        public void run() {
                        }
                    })
                    .show(this);
        } else {
            temp.show();
        }
        // Both branches handle the response the same way and differ only in the request and the
        // messages.
        if (isAnswer) {
            //流程3
            mUploadAnswerModel.fetchUploadedAnswer2(mBookId, new OnRequestListener<BookMuluResp>() {
                @Override
                public void onSuccess(BookMuluResp resp, boolean isNew) {
                    DialogFactory.dismiss(mLoadingDialog);
                    // Fetched URLs are appended after any URLs passed in the intent, and the grid
                    // is then built from the combined list.
                    if (mUrls == null) {
                        mUrls = new ArrayList<>();
                    }
                    if (resp != null && resp.imgs != null && resp.imgs.size() > 0) {
                        mUrls.addAll(resp.imgs);
                    }

                    initToolbarAndNotice(resp);
                    Logger.d("获取上传答案成功!");
                    initRecyclerView();
                }

                @Override
                public void onFailure(String desc, boolean isNew) {
                    // On failure the grid is never built, so mAdapter stays null and the next
                    // button only shows the empty-list toast.
                    DialogFactory.dismiss(mLoadingDialog);
                    Logger.d("获取上传答案失败:" + desc);
                    ToastUtil.toast("获取已上传答案失败,请重新打开该页面!");
                }
            }, type);
        } else {
            mUploadAnswerModel.getUploadedBookMulu(mBookId, new OnRequestListener<BookMuluResp>() {
                @Override
                public void onSuccess(BookMuluResp resp, boolean isNew) {
                    DialogFactory.dismiss(mLoadingDialog);
                    if (mUrls == null) {
                        mUrls = new ArrayList<>();
                    }
                    if (resp != null && resp.imgs != null && resp.imgs.size() > 0) {
                        mUrls.addAll(resp.imgs);
                    }

                    initToolbarAndNotice(resp);
                    Logger.d("获取上传目录成功!");
                    initRecyclerView();
                }

                @Override
                public void onFailure(String desc, boolean isNew) {
                    DialogFactory.dismiss(mLoadingDialog);
                    Logger.d("获取上传目录失败:" + desc);
                    ToastUtil.toast("获取已上传目录失败,请重新打开该页面!");
                }
            }, type);
        }
    }

    /**
     * Fills the title from bookname only when no title came with the intent. The server note is
     * shown whenever it is non-empty, and a null response changes nothing.
     */
    private void initToolbarAndNotice(BookMuluResp resp) {
        if (resp != null) {
            if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(resp.bookname)) {
                mTvTitle.setText(resp.bookname);
                mTvTitle.setVisibility(View.VISIBLE);
                changeTitleWidth();
            }
            if (!TextUtils.isEmpty(resp.note)) {
                mTvNotice.setText(resp.note);
                mTvNotice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates a fresh adapter on each call. setDatas is called only when there are URLs to show.
     */
    private void initRecyclerView() {
        mAdapter = new UploadAnswerS3PicAdapter();
        List<Object> datas = new ArrayList<>();
        if (mUrls != null && mUrls.size() > 0) {
            for (String url : mUrls) {
                datas.add(url);
            }
            mAdapter.setDatas(datas);
        }
        mAdapter.setOnItemClickListener(new UploadAnswerS3PicAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(Object o, int position) {

            }

            @Override
            public void onDeleteClick(Object o, int position) {

            }

            @Override
            public void onItemAdd() {
                // Tapping the add item opens the camera/album action sheet from initChooseDialog.
                mSheetFragment.show();
            }
        });
        // Four-column grid of pictures.
        mRvAnswers.setLayoutManager(new GridLayoutManager(this, 4));
        MarginDecoration decoration = new MarginDecoration(this);
        mRvAnswers.addItemDecoration(decoration);
        mRvAnswers.setAdapter(mAdapter);
    }

    /**
     * Removes the item at the position carried by the event; positions at or beyond the current
     * size are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDeletePic(PicDeleteEvent event) {
        if (mAdapter != null && mAdapter.getDatas() != null) {
            if (event.pos < mAdapter.getDatas().size()) {
                mAdapter.deleteItem(event.pos);
            }
        }
    }

    /**
     * Intent extra key for the entry flag, whose values are the four FLAG_* constants below; a
     * missing extra means FLAG_NORAML.
     */
    public static final String FLAG = "flag";
    public static final int FLAG_NORAML = 0;
    public static final int FLAG_HOLIDAY_ANSWER = 1;
    public static final int FLAG_UPLOAD_BOOK_CONTENTS = 2;
    public static final int FLAG_UPLOAD_ANSWR_FROM_JIEXI_ANSWER_PAGE = 3;


    private void initDatas() {
        // Registration is guarded by isRegistered, because EventBus rejects registering the same
        // subscriber twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //传入的
        Intent intent = getIntent();
        if (intent != null) {
            // A missing book id becomes 0, which sends the final submit through the generic params
            // request. A missing flag means FLAG_NORAML.
            mBookId = intent.getIntExtra("bookid", 0);
            mFlag = intent.getIntExtra(FLAG, 0);

            //获取已经上传的图片列表
            mUrls = intent.getStringArrayListExtra("URLS");
            type = intent.getIntExtra("type", 0);
            mTitle = intent.getStringExtra("title");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity no longer receives delete events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private String mCapturePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从多图选择页跳转进入的
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {


            // Replaces mSelected with the picker result. Items already in the grid are filtered
            // out exactly as in openAlbum2.
            mSelected = ImagePicker.INSTANCE.commonGetSelectedImages(data);


            if (mSelected != null) {
                if (mSelected.size() > 0) {
                    List<Uri> filtered = new ArrayList<>();
                    boolean hasFilter = false;
                    if (mAdapter != null) {
                        //过滤重复
                        for (Uri uri : mSelected) {
                            if (!mAdapter.getDatas().contains(uri)) {
                                filtered.add(uri);
                            } else {
                                hasFilter = true;
                            }
                        }
                        if (hasFilter)
                            ToastUtil.toast("已为您过滤掉" + (mSelected.size() - filtered.size()) + "张重复的图片");
                        mSelected.clear();
                        mSelected.addAll(filtered);
                        mAdapter.insertItems(mSelected);

                    }
                }
            }
        }

        // A camera result with the custom result code 10086 carries the image path in the IMAGE
        // extra.
        if (requestCode == 0x801) {
            if (resultCode == 10086) {
                if (data != null) {
                    String path = data.getStringExtra("IMAGE");
                    if (!TextUtils.isEmpty(path)) {
                        if (mAdapter != null) {
                            mAdapter.insertItem(path);
                        }
                    }
                }

            }
        }
        // These request checks are independent, and CameraUtils.exec below is handed every result
        // to match itself; it inserts the path it returns into the grid.
        if (requestCode == 0x007B) {
            if (resultCode == RESULT_OK) {
                if (mAdapter != null)
                    mAdapter.insertItem(mCapturePath);
            }
        }

        //相机拍照
        CameraUtils.exec(requestCode, resultCode, data, new CameraUtils.RunnableExt<String>() {
            @Override
            public void run(String result) {
                if (mAdapter != null) {
                    mAdapter.insertItem(result);
                }
            }
        });

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void deleteAllContents() {
    }
}
