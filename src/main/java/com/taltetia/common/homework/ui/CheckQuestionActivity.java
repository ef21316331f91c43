/*
 * Shows a graded homework photo with each answer's box drawn over it, and lets the grader mark the
 * selected answer right or wrong and attach text or voice comments to it. On start it reads the
 * image id, url and position from the intent and fetches the detail through HomeworkRecordHelper.
 * It then builds the box overlay and loads the photo, keeping the overlay and RectLayout in step
 * with PhotoView's zoom and pan. mCurrentSelectedAnswer is the shared target: marks, new comments
 * and the message list all follow it, and it changes on a box tap. Voice comments run startRecord,
 * then endRecord or cancelRecord, around one MediaRecorder and a temporary list row whose timer
 * ticks each second; the file is then uploaded and the comment saved, while text comments go
 * straight to the save.
 */
package com.taltetia.common.homework.ui;

import android.Manifest;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.FileUploadManager;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.FileUtils;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.homework.adapter.MessageListAdapter;
import com.taltetia.common.homework.bean.pigai.Answer;
import com.taltetia.common.homework.bean.pigai.HomeworkPigaiDetail;
import com.taltetia.common.homework.bean.pigai.MessageRecord;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.widget.AudioRecordLayout;
import com.taltetia.common.homework.widget.QuestionViewLayout;
import com.taltetia.common.homework.widget.RectLayout;
import com.taltetia.common.interf.OnRequestListener;

import java.io.File;
import java.util.List;

public class CheckQuestionActivity extends BaseActivityAdapter {

    @BindView(R.id.check_question_iv_back)
    View mVBack;
    @BindView(R.id.check_question_tv_finish)
    View mVFinish;
    @BindView(R.id.check_question_pv)
    PhotoView mPhotoView;
    @BindView(R.id.check_question_rl)
    RectLayout mRectLayout;
    @BindView(R.id.check_question_qvl)
    QuestionViewLayout mQuestionViewLayout;
    @BindView(R.id.check_question_fl_action_anchor)
    View mVAction;
    @BindView(R.id.check_question_ll_action)
    View mVTextAction;
    @BindView(R.id.check_question_arl)
    AudioRecordLayout mAudioRecordLayout;
    @BindView(R.id.check_question_iv_audio)
    View mVAudio;
    @BindView(R.id.check_question_et_msg)
    EditText mEtMessage;
    @BindView(R.id.check_question_tv_send)
    View mVSend;
    @BindView(R.id.check_question_rv_msgs)
    RecyclerView mRvActionAudioList;
    @BindView(R.id.check_question_ll_question_mark_tv_wrong)
    View mVAnswerIsWrong;
    @BindView(R.id.check_question_ll_question_mark_tv_right)
    View mVAnswerIsRight;

    /**
     * Image id sent to fetchPigaiDetails; 0 when the intent lacks it.
     */
    private int mImgId;
    /**
     * Photo url, replaced by an empty string when absent so the Glide load is never handed null.
     */
    private String mImg;
    /**
     * Index of the answer to select first; clamped to 0 when negative here, and when past the list
     * end in fetchPigaiDetail.
     */
    private int mPos;
    /**
     * Answer that marks and new comments apply to; null until the fetch returns answers, then
     * replaced on each box tap.
     */
    private Answer mCurrentSelectedAnswer;
    /**
     * Loading dialog built once in showLoading and reused by every request.
     */
    AlertDialog mLoading;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.check_question_iv_back);
        mVFinish = findViewById(R.id.check_question_tv_finish);
        mPhotoView = findViewById(R.id.check_question_pv);
        mRectLayout = findViewById(R.id.check_question_rl);
        mQuestionViewLayout = findViewById(R.id.check_question_qvl);
        mVAction = findViewById(R.id.check_question_fl_action_anchor);
        mVTextAction = findViewById(R.id.check_question_ll_action);
        mAudioRecordLayout = findViewById(R.id.check_question_arl);
        mVAudio = findViewById(R.id.check_question_iv_audio);
        mEtMessage = findViewById(R.id.check_question_et_msg);
        mVSend = findViewById(R.id.check_question_tv_send);
        mRvActionAudioList = findViewById(R.id.check_question_rv_msgs);
        mVAnswerIsWrong = findViewById(R.id.check_question_ll_question_mark_tv_wrong);
        mVAnswerIsRight = findViewById(R.id.check_question_ll_question_mark_tv_right);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_check_question;
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initBtns();
        fetchPigaiDetail();
    }

    /**
     * Reads the launch extras; runs before fetchPigaiDetail, which needs mImgId and mPos.
     */
    private void initDatas() {
        mImgId = getIntent().getIntExtra("imgId", 0);
        mImg = getIntent().getStringExtra("img");
        if (mImg == null) {
            mImg = "";
        }
        mPos = getIntent().getIntExtra("pos", 0);
        if (mPos < 0) {
            mPos = 0;
        }
    }

    /**
     * Answer boxes come as x, y, width, height and are converted to left, top, right, bottom; for
     * x=10, y=20, w=30, h=40 the RectF is (10, 20, 40, 60). The selection uses mPos after
     * fetchPigaiDetail has clamped it.
     */
    private void initQuestionViewLayout(List<Answer> answers) {
        mQuestionViewLayout.setDatas(answers, new QuestionViewLayout.RectFConverter<Answer>() {
            @Override
            public RectF convert(Answer answer) {
                return new RectF(answer.x, answer.y, answer.x + answer.w, answer.y + answer.h);
            }
        });
        mQuestionViewLayout.selected(mPos);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.pure_white)
                .init();
    }

    /**
     * The audio panel is shown right after the check call, without waiting on its result.
     */
    private void checkPermissions() {
        PermissionManager.checkPermission(this, Manifest.permission.RECORD_AUDIO);
        onAudioVisible();
    }

    /**
     * Shows the recording panel and hides the typed-text row; onTextVisible does the reverse.
     */
    private void onAudioVisible() {
        mVAction.setVisibility(View.VISIBLE);
        mVTextAction.setVisibility(View.GONE);
        mAudioRecordLayout.setVisibility(View.VISIBLE);
    }

    private void onTextVisible() {
        mVAction.setVisibility(View.VISIBLE);
        mVTextAction.setVisibility(View.VISIBLE);
        mAudioRecordLayout.setVisibility(View.GONE);
    }

    private void initBtns() {
        mRectLayout.touchMode();

        // Only taps on Answer items change the selection; other items are ignored.
        mQuestionViewLayout.setOnItemClickListener(((item, pos) -> {
            if (item instanceof Answer) {
                onRectClick((Answer) item, pos);
            }
        }));

        mVBack.setOnClickListener(view -> {
            finish();
        });
        // Finish only toasts and closes; marks and comments are sent to the server as each is
        // made, so nothing is saved here.
        mVFinish.setOnClickListener(view -> {
            ToastUtil.toastCS("保存成功!",true);
            finish();
        });

        mVAnswerIsWrong.setOnClickListener((view) -> {
            markAnswerIsWrong();
        });

        mVAnswerIsRight.setOnClickListener((view) -> {
            markAnswerIsRight();
        });

        mVAudio.setOnClickListener((view) -> {
            checkPermissions();
        });

        mAudioRecordLayout.hideTextInput(false);

        // Recording lifecycle: press starts, stop uploads, cancel discards; the text-input action
        // switches back to the typed row.
        mAudioRecordLayout.setOnActionListener(new AudioRecordLayout.OnActionListener() {
            @Override
            public void onAudioStart() {
                startRecord();
            }

            @Override
            public void onAudioStop() {
                endRecord(false);
            }

            @Override
            public void onAudioCancel() {
                cancelRecord();
            }

            @Override
            public void onTextInput() {
                onTextVisible();
            }
        });

        mVSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps the checker flags within its 500 ms window are dropped, so a double tap
                // does not post the same text twice.
                if (FastClickChecker.check(500)) {
                    return;
                }
                sendTextMessage();
            }
        });
    }

    /**
     * The first call builds and shows the dialog; later calls reuse it and show it again only if
     * it is not showing, so overlapping requests share one dialog.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * Does nothing until an answer is selected; the overlay is redrawn so the new mark shows
     * before the server call returns.
     */
    private void markAnswerIsRight() {
        if (mCurrentSelectedAnswer != null) {
            mCurrentSelectedAnswer.answerIsRight();
            mQuestionViewLayout.invalidate();
            savePigaiStatus();
        }
    }

    private void markAnswerIsWrong() {
        if (mCurrentSelectedAnswer != null) {
            mCurrentSelectedAnswer.answerIsWrong();
            mQuestionViewLayout.invalidate();
            savePigaiStatus();
        }
    }

    /**
     * Whitespace is trimmed first, so input of only spaces is rejected with the same toast as
     * empty input.
     */
    private void sendTextMessage() {
        String content = mEtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toastCS("留言不能为空!", false);
            return;
        }
        postTextMessage(content);
    }

    /**
     * Switches the list to the tapped answer's messages; mPos is not updated.
     */
    private void onRectClick(Answer answer, int pos) {
        mVAction.setVisibility(View.VISIBLE);
        mCurrentSelectedAnswer = answer;
        initMessages(mCurrentSelectedAnswer.messageRecords);
    }

    private void initPhotoView() {
        String imgPath = mImg;
        // On each zoom or pan the new display rect and scale go to both overlays, so the boxes
        // stay over the same spots of the image.
        mPhotoView.setOnMatrixChangeListener(rect -> {
            if (rect != null) {
                final float sc = mPhotoView.getScale();
                mRectLayout.scaleChanged(sc);
                mRectLayout.rectChanged(rect);
                mQuestionViewLayout.setLocation(rect, sc);
            }
        });
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_START);
        // Once the image is set, its first display rect is pushed the same way, with initScale
        // recording the starting scale; when getDisplayRect returns null, nothing is pushed.
        Glide.with(this).load(GlideUrlTransfer.transfer(imgPath)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mPhotoView.setImageDrawable(resource);
                RectF displayRect = mPhotoView.getDisplayRect();
                if (displayRect != null) {
                    final float sc = mPhotoView.getScale();
                    mRectLayout.scaleChanged(sc);
                    mRectLayout.rectChanged(displayRect);
                    mQuestionViewLayout.initScale(sc);
                    mQuestionViewLayout.setLocation(displayRect, sc);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Logger.d("onLoadFailed");
            }
        });
        // Photo taps are forwarded to the overlay's onClick.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuestionViewLayout.onClick();
            }
        });
    }

    /**
     * The overlay and photo are built only after the detail arrives, so boxes and image are set up
     * together; on failure only the dialog is hidden and the screen stays empty.
     */
    private void fetchPigaiDetail() {
        int imgId = mImgId;
        showLoading();
        HomeworkRecordHelper.getInstance().fetchPigaiDetails(imgId, new OnRequestListener<HomeworkPigaiDetail>() {
            @Override
            public void onSuccess(HomeworkPigaiDetail data) {
                // With no answers, no message adapter is created here and the text row stays
                // hidden.
                if (!ListUtils.isEmpty(data.answers)) {
                    // An out-of-range position falls back to the first answer: with 3 answers and
                    // pos 5, mPos becomes 0.
                    if (mPos < data.answers.size()) {
                        mCurrentSelectedAnswer = data.answers.get(mPos);
                    } else {
                        mPos = 0;
                        mCurrentSelectedAnswer = data.answers.get(0);
                    }
                    initMessages(mCurrentSelectedAnswer.messageRecords);
                    onTextVisible();
                }
                initQuestionViewLayout(data.answers);
                initPhotoView();
                hideLoading();
            }

            @Override
            public void onFailure(String errorDescription) {
                hideLoading();
            }
        });
    }

    /**
     * Sends only when status differs from newStatus; after success status takes newStatus, so a
     * repeated call with no change sends nothing. A failure leaves the two different, so the next
     * call for that answer sends again.
     */
    private void savePigaiStatus() {
        Answer selectedAnswer = mCurrentSelectedAnswer;
        if (selectedAnswer != null && selectedAnswer.status != selectedAnswer.newStatus) {
            showLoading();
            // selectedAnswer is captured, so the callback updates this answer even if another box
            // is tapped meanwhile.
            HomeworkRecordHelper.getInstance().savePigaiStatus(selectedAnswer.aid, selectedAnswer.newStatus, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    selectedAnswer.status = selectedAnswer.newStatus;
                    ToastUtil.toastCS("修改成功!", true);
                    hideLoading();
                }

                @Override
                public void onFailure(String errorDescription) {
                    ToastUtil.toastCS("修改失败:" + errorDescription, false);
                    hideLoading();
                }
            });
        }
    }

    /**
     * File name and full path of the current take, set anew by setFileNameAndPath for each
     * recording.
     */
    private String mFileName = null;
    private String mFilePath = null;
    /**
     * Live recorder, non-null only between initAudioRecorder and endRecord; onDestroy checks it to
     * decide whether to stop.
     */
    private MediaRecorder mRecorder = null;
    private boolean mStopped = false;

    private Handler mHandler = new Handler();
    /**
     * Whole seconds elapsed in the current take; reset by addTempAudio and read by endRecord to
     * reject short takes.
     */
    private int count = 0;
    /**
     * Ticks once a second: bumps count and passes it as a payload to the last list row, which is
     * the temporary voice entry, then re-posts itself until endRecord removes it.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            count++;
            if (mMessageListAdapter != null && mMessageListAdapter.getItemCount() > 0) {
                mMessageListAdapter.notifyItemChanged(mMessageListAdapter.getItemCount() - 1, count);
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The path must be set before addTempAudio, which stores it in the temporary row, and before
     * initAudioRecorder, which writes to it. The first tick is posted one second after start, so a
     * take stopped sooner leaves count at 0. If any step throws, the temporary row stays and the
     * error is only logged and toasted.
     */
    private void startRecord() {
        setFileNameAndPath();
        addTempAudio();
        try {
            initAudioRecorder();
            mRecorder.prepare();
            mRecorder.start();
            mStopped = false;
            if (mHandler != null) {
                mHandler.postDelayed(mCounter, 1000);
            }
        } catch (Throwable e) {
            mStopped = true;
            Logger.d("startRecord error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
            ToastUtil.toastCS("录音出现异常!", false);
        }
    }

    /**
     * endRecord(true) stops without uploading; then the file and the last row, which is the
     * temporary entry from addTempAudio, are removed.
     */
    private void cancelRecord() {
        endRecord(true);
        //删除文件
        FileUtils.delete(mFilePath);
        //移除临时录音条目
        if (mMessageListAdapter != null && mMessageListAdapter.getItemCount() > 0) {
            int pos = mMessageListAdapter.getItemCount();
            mMessageListAdapter.deleteAndNotify(pos - 1);
        }
    }

    /**
     * stop and release are each wrapped, so a throw from either, or a null recorder after a failed
     * start, still lets the timer be removed and the recorder cleared. Example: stopped at 2.4 s,
     * count is 2 and the last row is uploaded; stopped at 0.7 s, count is 0, so file and row are
     * removed and a too-short toast is shown.
     */
    private void endRecord(boolean iscancel) {
        mStopped = true;
        try {
            mRecorder.stop();
        } catch (Throwable e) {
        }
        try {
            mRecorder.release();
        } catch (Throwable e) {
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mCounter);
        }
        mRecorder = null;

        if (!iscancel && mMessageListAdapter != null && mMessageListAdapter.getItemCount() > 0) {
            if (count > 0) {
                MessageRecord lastRecord = mMessageListAdapter.getItem(mMessageListAdapter.getItemCount() - 1);
                uploadAudio(lastRecord);
            } else {
                //删除文件，
                FileUtils.delete(mFilePath);
                //移除临时录音条目
                mMessageListAdapter.deleteAndNotify(mMessageListAdapter.getItemCount() - 1);
                //提示用户
                ToastUtil.toastCS("录音时间过短!", false);
            }
        }
    }

    /**
     * A live recording is ended as a cancel, so nothing uploads after the screen closes; the timer
     * is removed again for the case with no recorder.
     */
    @Override
    protected void onDestroy() {
        if (mRecorder != null) {
            endRecord(true);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mCounter);
        }
        super.onDestroy();
    }

    /**
     * The upload name is a fresh timestamp, separate from the local file name; both outcomes go
     * through audioUploadSuccess, with a null url meaning failure.
     */
    private void uploadAudio(final MessageRecord audio) {
        showLoading();
        FileUploadManager.uploadFile(new File(audio.path), System.currentTimeMillis() + ".amr", new FileUploadManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                audioUploadSuccess(audio, url);
            }

            @Override
            public void onFailure(Throwable errorMessage) {
                audioUploadSuccess(audio, null);
            }
        });
    }

    /**
     * A non-null url becomes the record's data and is saved as a comment while the dialog stays
     * up; null hides the dialog and reports the upload failure.
     */
    private void audioUploadSuccess(final MessageRecord audioRecord, String url) {
        if (url != null) {
            audioRecord.data = url;
            saveCommit(audioRecord);
        } else {
            hideLoading();
            ToastUtil.toastCS("上传失败!", false);
        }
    }

    private void cleanEditText() {
        mEtMessage.setText("");
    }

    /**
     * Shared by text and voice: the comment is saved with the record's aid, type and data, and the
     * returned Integer becomes its id, which deleteMessage later needs to be positive. With an
     * empty aid nothing is sent. cleanEditText also runs after a voice save, clearing any typed
     * draft.
     */
    private void saveCommit(final MessageRecord audioRecord) {
        if (!TextUtils.isEmpty(audioRecord.aid)) {
            showLoading();
            HomeworkRecordHelper.getInstance().savePigaiComment(audioRecord.aid, audioRecord.type, audioRecord.data, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    cleanEditText();
                    audioRecord.id = data;
                    onMessageSaved(audioRecord);
                    ToastUtil.toastCS("留言保存成功!", true);
                    hideLoading();
                }

                @Override
                public void onFailure(String errorDescription) {
                    ToastUtil.toastCS("留言保存失败:" + errorDescription, false);
                    hideLoading();
                }
            });
        } else {
            ToastUtil.toastCS("aid不能为空!", false);
        }
    }

    /**
     * A new recorder is made for every take because endRecord releases and drops the previous one.
     */
    private void initAudioRecorder() {
        mRecorder = new MediaRecorder();
        // 设置录音的声音来源
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置录制的声音的输出格式（必须在设置声音编码格式之前设置）
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        // 设置输出文件
        mRecorder.setOutputFile(mFilePath);
        // 设置声音编码的格式
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
        //设置音声通道的数目：1-单声道 2-双声道
        mRecorder.setAudioChannels(1);
        //设置录制的音频的采样率
        mRecorder.setAudioSamplingRate(44100);
        //设置音频编码的比特率
        mRecorder.setAudioEncodingBitRate(96000);
    }

    /**
     * Each take gets a millisecond-timestamp .amr file under the cache's HomeworkDetectionAudio
     * folder; the empty file is created up front, and a failure there is swallowed, leaving the
     * path set anyway.
     */
    public void setFileNameAndPath() {
        File dir = getCacheDir();
        mFileName = System.currentTimeMillis() + ".amr";
        File directory = new File(dir, "HomeworkDetectionAudio");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File f = new File(directory, mFileName);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (Exception e) {
            }
        }
        mFilePath = f.getAbsolutePath();
    }

    /**
     * Single adapter for the message list, created lazily by initMessages and reused across
     * answers.
     */
    private MessageListAdapter mMessageListAdapter;

    /**
     * The first call builds the adapter, wires the delete button with a 500 ms tap guard and
     * attaches it; later calls swap in the newly selected answer's list and redraw all rows.
     */
    private void initMessages(List<MessageRecord> datas) {
        if (mMessageListAdapter == null) {
            mMessageListAdapter = new MessageListAdapter();
            mMessageListAdapter.setDatas(datas);
            mMessageListAdapter.addOnSubViewClickListener(R.id.item_rv_homework_detection2_audio_record_iv_delete, new OnItemClickListener<MessageRecord>() {
                @Override
                public void onItemClick(MessageRecord item, int pos) {
                    if (FastClickChecker.check(500)) {
                        return;
                    }
                    //delete
                    showDeleteMessageDialog(item, pos);
                }
            });
            mRvActionAudioList.setLayoutManager(new LinearLayoutManager(this));
            mRvActionAudioList.setAdapter(mMessageListAdapter);
        } else {
            mMessageListAdapter.setDatas(datas);
            mMessageListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * checkIndexSafely guards against a pos that no longer fits the list after rows changed while
     * the request ran; voice rows (type 1) also lose their local file.
     */
    private void deleteMessageInternal(MessageRecord item, int pos) {
        if (mMessageListAdapter.checkIndexSafely(pos)) {
            mMessageListAdapter.deleteAndNotify(pos);
            // 语音留言同时删除本地文件
            if (item.type == 1) {
                FileUtils.delete(item.path);
            }
        }
    }

    private void showDeleteMessageDialog(MessageRecord messageRecord, int pos) {
        DialogFactory.remedialSpecil2().title("确定删除这条讲解吗？").roundedRadius(16)
                .right("删除", new Runnable() {
                    @Override
                    public void run() {
                        deleteMessage(messageRecord, pos);
                    }
                })
                .show(this);
    }

    /**
     * Only records with a positive server id are deleted; the row leaves the list only after the
     * server confirms, so a failure keeps it.
     */
    private void deleteMessage(MessageRecord messageRecord, int pos) {
        if (messageRecord != null && messageRecord.id > 0) {
            HomeworkRecordHelper.getInstance().deletePigaiComment(messageRecord.id, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    ToastUtil.toastCS("留言删除成功!", true);
                    deleteMessageInternal(messageRecord, pos);
                }


                @Override
                public void onFailure(String errorDescription) {
                    ToastUtil.toastCS("留言删除失败:" + errorDescription, false);
                }
            });
        }
    }

    /**
     * Text records are new to the list and are appended now; voice records are already there as
     * the temporary row, so that row is found by indexOf and refreshed with payload true.
     */
    private void onMessageSaved(MessageRecord audioRecord) {
        // 2 为文字留言
        if (audioRecord.type == 2) {
            addTextMessage(audioRecord);
        } else {
            int pos = mMessageListAdapter.getDatas().indexOf(audioRecord);
            if (pos >= 0) {
                mMessageListAdapter.notifyItemChanged(pos, true);
            }
        }
        Logger.d("onMessageSaved！");
    }

    /**
     * Appends the placeholder row for the new take: type 1, the current file path, length 0 and
     * the selected answer's aid, which is null when none is selected and then stops the save in
     * saveCommit.
     */
    private void addTempAudio() {
        count = 0;
        MessageRecord audioRecord = new MessageRecord();
        audioRecord.path = mFilePath;
        audioRecord.aid = mCurrentSelectedAnswer == null ? null : mCurrentSelectedAnswer.aid;
        audioRecord.length = 0;
        audioRecord.type = 1;
        mMessageListAdapter.appendAndNotify(audioRecord);
    }

    private void addTextMessage(MessageRecord audioRecord) {
        mMessageListAdapter.appendAndNotify(audioRecord);
    }

    /**
     * Text comments skip the upload: a type 2 record with the trimmed text as data goes straight
     * to saveCommit and joins the list only once saved.
     */
    private void postTextMessage(final String content) {
        MessageRecord audioRecord = new MessageRecord();
        audioRecord.type = 2;
        audioRecord.aid = mCurrentSelectedAnswer == null ? null : mCurrentSelectedAnswer.aid;
        audioRecord.data = content;
        saveCommit(audioRecord);
    }
}
