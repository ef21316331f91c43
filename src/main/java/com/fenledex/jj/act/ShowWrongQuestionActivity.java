/*
 * Shows one wrong-question record, fetched by the id passed in the launching intent. It displays
 * the question and answer photos and a list of attached audio and video clips. initView reads the
 * id, sets up the toolbar, then calls fetch. A successful reply fills the URL fields, loads the
 * photos, builds the edit/delete action sheet and, when the server allows media, the media list.
 * Clips recorded here are appended as local files without an id. Uploading one sends the file,
 * links the returned URL to the question, then swaps that URL into the list item.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.QuestionMediaAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.MediaInfo;
import com.fenledex.jj.bean.WrongQuestionBean;
import com.fenledex.jj.event.WrongQuestionChangedEvent;
import com.fenledex.jj.fragment.PlayingAudioDialogFragment;
import com.fenledex.jj.fragment.RecordingAudioDialogFragment;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.model.WrongQuestionModel;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.actionsheet.AndroidActionSheetFragment;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for one wrong question. Its fields hold the server copy of the record and are refilled on
 * every successful fetch.
 */
public class ShowWrongQuestionActivity extends BaseActivityAdapter {


    @BindView(R.id.show_wrong_question_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.show_wrong_question_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.show_wrong_question_toolbar_edit)
    ImageView mIvEdit;
    @BindView(R.id.show_wrong_question_iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.show_wrong_question_iv_answer)
    ImageView mIvAnswer;
    @BindView(R.id.show_wrong_question_ll_media_root)
    LinearLayout mLlMediaRoot;
    @BindView(R.id.show_wrong_question_tv_video)
    TextView mTvVideo;
    @BindView(R.id.show_wrong_question_tv_audio)
    TextView mTvAudio;
    @BindView(R.id.show_wrong_question_rv_media)
    RecyclerView mRvMedia;

    /**
     * Read from the "question_id" extra in initDatas. It is used by the detail request, the media
     * link request, the delete call and the edit intent.
     */
    private String mQuestionId;
    /**
     * Holds the full image URL once initWrongQuestions has prefixed a relative path with the image
     * host. That full form is what handleEditClick passes on.
     */
    private String mQuestionPhotoUrl;
    private String mAnswerPhotoUrl;
    private String mOnlyId;
    private int mSubjectId;
    private String mBookId;
    private String mBookName;

    private static final int REQ_CODE_VIDEO = 4396;
    private static final int REQ_CODE_AUDIO = 4397;
    private static final int REQ_CODE_EDIT = 4398;

    /**
     * Stays null until the first successful fetch. The edit icon checks for null, so a tap before
     * data arrives does nothing.
     */
    AndroidActionSheetFragment.Builder mEditOptions;

    private AlertDialog mDeleteDialog;
    private QuestionMediaAdapter mMediaAdapter;
    private RecordingAudioDialogFragment mRecordingAudioFragment;
    private PlayingAudioDialogFragment mPlayingAudioFragment;

    /**
     * Looks up every view by id and assigns it to the matching field. initView runs only after
     * this, so the views exist by then.
     */
    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.show_wrong_question_toolbar);
        mTvTitle = findViewById(R.id.show_wrong_question_toolbar_title);
        mIvEdit = findViewById(R.id.show_wrong_question_toolbar_edit);
        mIvQuestion = findViewById(R.id.show_wrong_question_iv_question);
        mIvAnswer = findViewById(R.id.show_wrong_question_iv_answer);
        mLlMediaRoot = findViewById(R.id.show_wrong_question_ll_media_root);
        mTvVideo = findViewById(R.id.show_wrong_question_tv_video);
        mTvAudio = findViewById(R.id.show_wrong_question_tv_audio);
        mRvMedia = findViewById(R.id.show_wrong_question_rv_media);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_show_wrong_question;
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
        fetch();
    }

    /**
     * Loads the record on an IO thread and handles the reply on the main thread, since the
     * handlers touch views. It is called again after an edit returns, so everything it fills must
     * tolerate being refilled.
     */
    private void fetch() {
        HttpManagerNew.getInstance()
                .getHttpService()
                .getWrongQuestionDetail(mQuestionId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<WrongQuestionBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast("获取错题数据失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<WrongQuestionBean> wrongQuestionBeanNewApiBaseEntity) {
                        // A code of 0 means success. Any other code shows the server message
                        // instead, and the views keep whatever they showed before.
                        if (wrongQuestionBeanNewApiBaseEntity.getCode() == 0) {
                            initWrongQuestions(wrongQuestionBeanNewApiBaseEntity.getResult());
                        } else {
                            ToastUtil.toast("获取错题数据失败:" + wrongQuestionBeanNewApiBaseEntity.getMsg());
                        }
                        // Every reply is handed to the shared response handler, whatever its code,
                        // after this screen has dealt with it.
                        CommonResponseHandler.getInstance().handleTask(wrongQuestionBeanNewApiBaseEntity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Copies the record into fields, loads the two photos, then builds the action sheet and the
     * media section. The sheet is rebuilt on each fetch.
     */
    private void initWrongQuestions(WrongQuestionBean result) {
        mBookId = result.getBook_id();
        mOnlyId = result.getOnlyid();
        mAnswerPhotoUrl = result.getAnswerUrl();
        mQuestionPhotoUrl = result.getQuestionUrl();
        mSubjectId = result.getSubjectIndex();
        mBookName = result.getBookName();
        // An empty URL skips loading, so the image view keeps its previous content.
        if (!TextUtils.isEmpty(mAnswerPhotoUrl)) {
            // A stored path that does not begin with "http" is treated as relative. For example,
            // "img/a.jpg" becomes the image host followed by "img/a.jpg". A URL starting with
            // "https" also passes this check and is kept as is.
            if (!mAnswerPhotoUrl.startsWith("http")) {
                mAnswerPhotoUrl = Util.getImageHost() + mAnswerPhotoUrl;
            }
            Glide.with(this).load(GlideUrlTransfer.transfer(mAnswerPhotoUrl)).into(mIvAnswer);
        }
        if (!TextUtils.isEmpty(mQuestionPhotoUrl)) {
            if (!mQuestionPhotoUrl.startsWith("http")) {
                mQuestionPhotoUrl = Util.getImageHost() + mQuestionPhotoUrl;
            }
            Glide.with(this).load(GlideUrlTransfer.transfer(mQuestionPhotoUrl)).into(mIvQuestion);
        }
        initEditItems();
        initMediaInfo(result);
    }

    private void initMediaInfo(WrongQuestionBean result) {
        // An allow_media value of 0 hides both the record buttons and the list. Any other value
        // shows them.
        if (result.allow_media == 0) {
            mRvMedia.setVisibility(View.GONE);
            mLlMediaRoot.setVisibility(View.GONE);
        } else {
            mRvMedia.setVisibility(View.VISIBLE);
            mLlMediaRoot.setVisibility(View.VISIBLE);
            // The adapter and its listeners are created only on the first visible fetch. Later
            // fetches only swap in the new media_urls and refresh the list, so scroll state and
            // the adapter instance are kept.
            if(mMediaAdapter == null){
                mMediaAdapter = new QuestionMediaAdapter();
                mMediaAdapter.setDatas(result.media_urls);
                mMediaAdapter.setOnItemClickListener(new QuestionMediaAdapter.QuestionMediaItemClickListener() {
                    @Override
                    public void onItemClick(MediaInfo mediaInfo, int pos) {
                        clickItem(mediaInfo);
                    }

                    @Override
                    public void onDeleteClick(MediaInfo mediaInfo, int pos) {
                        deleteMedia(mediaInfo, pos);
                    }

                    @Override
                    public void onUploadClick(MediaInfo mediaInfo, int pos) {
                        uploadMedia(mediaInfo,pos);
                    }
                });
                mRvMedia.setLayoutManager(new LinearLayoutManager(this));
                mRvMedia.setNestedScrollingEnabled(false);
                mRvMedia.setAdapter(mMediaAdapter);
            }else{
                mMediaAdapter.setDatas(result.media_urls);
                mMediaAdapter.notifyDataSetChanged();
            }
            // These click listeners are reassigned on each fetch, and each new one replaces the
            // last. The video button skips rapid repeat taps via FastClickChecker.
            mTvVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickChecker.check()) return;
                    // The camera notice runs the Runnable to start the recorder. The recorded path
                    // comes back through onActivityResult under REQ_CODE_VIDEO.
                    PermissionUtils.showPermissionNotice("录制您的复盘视频时需要您授予<font color = '#FF0000'>相机权限</font>,是否允许?", ShowWrongQuestionActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ShowWrongQuestionActivity.this,VideoRecordActivity.class);
                            startActivityForResult(intent,REQ_CODE_VIDEO);
                        }
                    },Manifest.permission.CAMERA);
                }
            });

            mTvAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After this notice, showRecordingAudioDialog makes its own runtime request
                    // for the same permission before it shows the recorder.
                    PermissionUtils.showPermissionNotice("录制您的复盘音频时需要您授予<font color = '#FF0000'>录音权限</font>,是否允许?", ShowWrongQuestionActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            showRecordingAudioDialog();
                        }
                    },Manifest.permission.RECORD_AUDIO);
                }
            });
        }
    }

    /**
     * Chooses playback by the item type string. "mp3" opens a non-cancelable playing dialog with a
     * new fragment each time. "mp4" opens EmptyActivity with the URL and a false orientation flag.
     * Any other type only shows a toast.
     */
    private void clickItem(MediaInfo mediaInfo){
        if(TextUtils.equals("mp3",mediaInfo.type)){
            ToastUtil.toast("播放音频!");
            mPlayingAudioFragment = new PlayingAudioDialogFragment();
            mPlayingAudioFragment.setCancelable(false);
            mPlayingAudioFragment.setUrl(mediaInfo.url);
            mPlayingAudioFragment.show(getSupportFragmentManager(),"dialog_playing_audio");
        }else if(TextUtils.equals("mp4",mediaInfo.type)){
            Intent intent = new Intent(this,EmptyActivity.class);
            intent.putExtra("key_url",mediaInfo.url);
            intent.putExtra("key_orientation",false);
            startActivity(intent);
        }else{
            ToastUtil.toast("当前版本不支持播放此类型多媒体数据!");
        }
    }

    /**
     * An item with an empty id exists only in the local list, as a newly recorded clip, so it is
     * removed without a request. An item with an id is deleted on the server first and leaves the
     * list only on success.
     */
    private void deleteMedia(final MediaInfo mediaInfo, final int pos){
        if(TextUtils.isEmpty(mediaInfo.id)){
            mMediaAdapter.deleteAndNotify(pos);
        }else{
            // The loading dialog is dismissed on both error and success. Its cancel callback does
            // nothing, so cancelling it does not stop the request.
            final AlertDialog loading = DialogFactory.loading()
                    .whenCancel(new Runnable() {
                        @Override
                        public void run() {

                        }
                    })
                    .message("删除中...")
                    .show(this);
            HttpManagerNew.getInstance()
                    .getHttpService()
                    .deleteWrongQuestionMedia(mediaInfo.id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<Object>() {
                        @Override
                        protected void error(Throwable e) {
                            DialogFactory.dismiss(loading);
                            ToastUtil.toast("删除失败:"+e.getMessage());
                        }

                        @Override
                        protected void success(Object o) {
                            mMediaAdapter.deleteAndNotify(pos);
                            DialogFactory.dismiss(loading);
                        }
                    });
        }

    }

    /**
     * The item url must be a local file path here, as set by addAudio2List or addVideo2List. The
     * file is sent as-is with a content type chosen from the item type.
     */
    private void uploadMedia(final MediaInfo mediaInfo, final int pos) {
        File file = new File(mediaInfo.url);
        RequestBody body;
        if (TextUtils.equals(mediaInfo.type, "mp3")) {
            body = RequestBody.create(MediaType.parse("audio/mp3"), file);
        } else if (TextUtils.equals(mediaInfo.type, "mp4")) {
            body = RequestBody.create(MediaType.parse("video/mp4"), file);
        } else {
            ToastUtil.toast("该文件不支持上传");
            return;
        }
        final AlertDialog mLoadingDialog = DialogFactory.loading()
                .message("上传中...")
                .whenCancel(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .show(this);
        // The form field is "fileList". The part name is the current time in milliseconds plus the
        // type, for example a name ending in ".mp3", so repeated uploads get distinct names.
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", System.currentTimeMillis() + "." + mediaInfo.type, body);
        final String[] uploadedUrl = new String[1];
        // Runs two requests in sequence. The file upload must return code 0 with a URL, and only
        // then is that URL attached to this question by the second request. A failed or null
        // upload reply becomes an error that reaches error() below.
        HttpManagerNew.getInstance()
                .getHttpService()
                .uploadMedia(part)
                .flatMap(new Func1<NewApiBaseEntity<String>, Observable<NewApiBaseEntity<Object>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<Object>> call(NewApiBaseEntity<String> stringNewApiBaseEntity) {
                        if (stringNewApiBaseEntity == null || stringNewApiBaseEntity.code != 0) {
                            return Observable.create(new ObservableOnSubscribeAdapter<NewApiBaseEntity<Object>>() {
                                @Override
                                public void call(Subscriber<? super NewApiBaseEntity<Object>> subscriber) {
                                    uploadedUrl[0] = null;
                                    subscriber.onError(new Throwable("上传视频或者音频失败!请检查网络"));
                                }
                            });
                        }
                        // Kept per upload so success() can put the server URL into the list item.
                        uploadedUrl[0] = stringNewApiBaseEntity.getResult();
                        return HttpManagerNew.getInstance()
                                .getHttpService()
                                .postWrongQuestionMeida(mQuestionId, uploadedUrl[0]);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast(e.getMessage());
                        DialogFactory.dismiss(mLoadingDialog);
                    }

                    @Override
                    protected void success(Object o) {
                        ToastUtil.toast("上传成功!");
                        DialogFactory.dismiss(mLoadingDialog);
                        MediaInfo item = mMediaAdapter.getItem(pos);
                        // Stamps the item with today's date in yyyy-MM-dd form, using the US
                        // locale so digits are ASCII.
                        item.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                        // The entry is keyed by the MD5 of the old local path. That is why it is
                        // removed before url is replaced on the next line; afterwards the key
                        // could no longer be computed.
                        SpUtil.remove(MyApp.getAppContext(),Util.getMD5(item.url),"file_media_duration");
                        item.url = uploadedUrl[0];
                        mMediaAdapter.notifyItemChanged(pos);
                    }
                });
    }

    /**
     * The recorder fragment is created once and reused for later recordings. Its callback
     * therefore stays bound to this activity instance.
     */
    private void showRecordingAudioDialog() {
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                if (mRecordingAudioFragment == null) {
                    mRecordingAudioFragment = new RecordingAudioDialogFragment();
                    mRecordingAudioFragment.setCallback(new RecordingAudioDialogFragment.Callback() {
                        @Override
                        public void onSuccess(String fileDest) {
                            // A finished recording is appended as a local "mp3" item. It has no id
                            // until it is uploaded.
                            addAudio2List(fileDest);
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
                    mRecordingAudioFragment.setCancelable(false);
                }
                mRecordingAudioFragment.show(getSupportFragmentManager(), "dialog_recording_audio");
            }

            @Override
            public void onDenied(boolean never) {
                // Shown on any denial, whether or not the user chose never to ask again.
                PermissionUtils.showPermissionDisableDialog("录音失败!\n请检查是否已授与录音权限!", ShowWrongQuestionActivity.this);
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Builds a local-only item with no id. deleteMedia then removes it without a request, and
     * uploadMedia reads url as a file path.
     */
    private void addAudio2List(String fileDest) {
        MediaInfo info = new MediaInfo();
        info.url = fileDest;
        info.type = "mp3";
        mMediaAdapter.appendAndNotify(info);
    }

    /**
     * Same as addAudio2List but typed "mp4". It is fed by the recorder path returned in
     * onActivityResult.
     */
    private void addVideo2List(String fileDest){
        MediaInfo info = new MediaInfo();
        info.url = fileDest;
        info.type = "mp4";
        mMediaAdapter.appendAndNotify(info);
    }

    private void initViews() {
        initToolbar();
    }

    private void initEditItems() {
        mEditOptions = AndroidActionSheetFragment.build(getSupportFragmentManager())
                .setTitleVisible(false)
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM);
        // Item position 0 opens the editor. Any other position asks to delete the question.
        mEditOptions.setItems(new String[]{"编辑", "删除"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            handleEditClick();
                        } else {
                            handleDeleteClick();
                        }
                    }
                });
    }

    /**
     * The confirm dialog is built once and then reused, so its buttons always act on this screen's
     * mQuestionId.
     */
    private void handleDeleteClick() {
        if (mDeleteDialog == null) {
            mDeleteDialog = new AlertDialog.Builder(this)
                    .setMessage("删除此错题?")
                    .setPositiveButton("是啊", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteQuestion();
                        }
                    })
                    .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDeleteDialog.dismiss();
                        }
                    })
                    .create();
        }
        mDeleteDialog.show();
    }

    private void deleteQuestion() {
        // On success, it posts WrongQuestionChangedEvent before finishing so that EventBus
        // subscribers can refresh. On failure, it only shows the error, and this screen stays
        // open.
        WrongQuestionModel.getInstance().deleteWrongQuestion(mQuestionId, new WrongQuestionModel.OnResultListener() {
            @Override
            public void onSuccess(Object result) {
                EventBus.getDefault().post(new WrongQuestionChangedEvent());
                if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                    mDeleteDialog.dismiss();
                }
                finish();
            }

            @Override
            public void onFailure(String err) {
                ToastUtil.toast("删除失败:" + err);
            }
        });
    }

    /**
     * Passes the current full photo URLs and the ids so the editor can prefill. It expects its
     * reply in onActivityResult.
     */
    private void handleEditClick() {
        Intent intent = new Intent(this, AddWrongQuestionActivity.class);
        intent.putExtra("answer_url", mAnswerPhotoUrl);
        intent.putExtra("question_url", mQuestionPhotoUrl);
        intent.putExtra("question_id", mQuestionId);
        intent.putExtra("only_id", mOnlyId);
        intent.putExtra("question_subject_id", mSubjectId);
        startActivityForResult(intent, REQ_CODE_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branch is chosen by result code 10087 alone, whatever the request code. It copies
        // the returned URLs, which the following fetch replaces with server values if it succeeds.
        // Without data, nothing happens and the call falls through to the super call below.
        if (resultCode == 10087) {
            if (data != null) {
                String answerUrl = data.getStringExtra("answer_url");
                String questionUrl = data.getStringExtra("question_url");
                mAnswerPhotoUrl = answerUrl;
                mQuestionPhotoUrl = questionUrl;
                fetch();
            }
        }else if(requestCode == REQ_CODE_VIDEO && resultCode == RESULT_OK){
            String path = null;
            if(data!=null){
                path = data.getStringExtra("path");
            }
            if(TextUtils.isEmpty(path)){
                ToastUtil.toast("视频录制失败!");
            }else{
                addVideo2List(path);
            }
            // Returning here keeps the video result from also reaching the base class handler.
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initToolbar() {
        // The title is cleared because mTvTitle is a separate view inside the toolbar layout.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditOptions != null) {
                    mEditOptions.show();
                }
            }
        });
    }

    /**
     * There is no fallback when the extra is absent. mQuestionId is then null, and fetch sends
     * that value as is.
     */
    private void initDatas() {
        mQuestionId = getIntent().getStringExtra("question_id");
    }
}
