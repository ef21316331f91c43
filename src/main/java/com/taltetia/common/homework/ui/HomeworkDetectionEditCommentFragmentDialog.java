/*
 * Bottom-sheet dialog that lists the comments of one Answer and plays audio comments through a
 * single MediaPlayer. Tapping a comment of type 1 tells the listener, then play() releases any
 * earlier player, builds a new one with preInit() and prepares it asynchronously. onPrepared()
 * starts playback, and a one-second Handler counter pushes the elapsed seconds to the tapped row.
 * Completion, error and dismissal each stop the counter, send a reset payload to the row, forget
 * the clip and call onAudioEnd(). The static CURRENT field tracks the player state that
 * operation() checks before each MediaPlayer call.
 */
package com.taltetia.common.homework.ui;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.adapter.CommentAdapter;
import com.taltetia.common.homework.bean.pigai.Answer;
import com.taltetia.common.homework.bean.pigai.Comment;

import java.io.IOException;

/**
 * 编辑点评弹窗
 */
public class HomeworkDetectionEditCommentFragmentDialog extends BottomFragmentDialog implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * Runs mCounter on the thread that created the dialog; clearCounter() removes its pending
     * posts.
     */
    private Handler mHandler = new Handler();
    private MediaPlayer mMediaPlayer;
    private Answer mAnswer;
    private CommentAdapter mAdapter;
    /**
     * Adapter row that progress payloads are sent to; clearRecord() sets it to -1.
     */
    private int mCurrentPlayPos;
    /**
     * Non-null while a clip is playing or being prepared; onDismiss() uses it to decide whether
     * onAudioEnd() is still owed to the listener.
     */
    private String mCurrentPlayUrl;
    /**
     * Static, so one player state value is shared by every instance of this dialog; operation()
     * reads it to choose which MediaPlayer calls are allowed.
     */
    private static int CURRENT = -1;
    private static final int IDLE = 0;
    private static final int INITIALZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int COMPLETED = 4;
    private static final int PREPARING = 5;
    private static final int STOP = 6;
    private static final int PAUSE = 7;
    private static final int ERROR = 8;
    private static final int RELEASE = 9;
    private OnActionListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_homework_detection2_comment;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    protected boolean onBackPressedDisable() {
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CURRENT = COMPLETED;
        operation(CURRENT);
        Logger.d("onCompletion");
        progressChanged(-1);
        clearCounter();
        clearRecord();
        if (mListener != null) {
            mListener.onAudioEnd();
        }
    }

    // 错误
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        operation(RELEASE);
        Logger.d("onError");
        progressChanged(-1);
        clearCounter();
        clearRecord();
        if (mListener != null) {
            mListener.onAudioEnd();
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        CURRENT = PREPARED;
        mp.start();
        CURRENT = STARTED;
        Logger.d("onPrepared");
        count = 0;
        clearCounter();
        progressChanged(count);
        if (mHandler != null) {
            mHandler.postDelayed(mCounter, 1000);
        }
    }

    /**
     * Self-reposting tick: each run adds one second to count, shows it on the current row and
     * schedules the next run until clearCounter() removes it.
     */
    private Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            count++;
            progressChanged(count);
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    private int count = 0;
    private int progressNum = 0;

    /**
     * Non-negative values go as an Integer payload for a partial update of the playing row; any
     * negative value sends the Boolean payload true instead, which every stop path uses via
     * progressChanged(-1). Does nothing before init() has built the adapter or when the adapter
     * rejects the row index.
     */
    public void progressChanged(int progress) {
        if (mAdapter != null && mAdapter.checkIndexSafely(mCurrentPlayPos)) {
            if (progress >= 0) {
                mAdapter.notifyItemChanged(mCurrentPlayPos, progress);
            } else {
                mAdapter.notifyItemChanged(mCurrentPlayPos, true);
            }
        }
    }

    public void setOnItemClickListener(OnActionListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Logger.d("onDismiss!");
        if (mListener != null) {
            if (mCurrentPlayUrl != null) {
                mListener.onAudioEnd();
            }
            mListener.onDismiss();
        }
        clearCounter();
        interruptPlaying();
    }

    /**
     * Must be called before the view is built: init() returns early when no answer is set.
     */
    public void setCurrentAnswer(Answer answer) {
        this.mAnswer = answer;
    }

    @Override
    protected void init(View view) {
        View ivClose = view.findViewById(R.id.dialog_homework_detection2_comment_iv_close);
        RecyclerView comments = view.findViewById(R.id.dialog_homework_detection2_comment_rv_comments);
        // Without an answer nothing below runs, so the close button stays unwired, mAdapter stays
        // null and progressChanged() does nothing.
        if (mAnswer == null) {
            return;
        }
        ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        mAdapter = new CommentAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<Comment>() {
            @Override
            public void onItemClick(Comment data, int pos) {
                // Only comments of type 1 are played; taps on other types are ignored.
                if (data.type == 1) {
                    if (mListener != null) {
                        mListener.onAudioStart(data);
                    }
                    play(data, pos);
                }
            }
        });
        mAdapter.setDatas(mAnswer.comments);
        comments.setLayoutManager(new LinearLayoutManager(comments.getContext()));
        comments.setAdapter(mAdapter);
    }

    public interface OnActionListener {
        void onDismiss();

        void onAudioStart(Comment comment);

        void onAudioEnd();
    }

    private void clearCounter() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mCounter);
        }
    }

    /**
     * Starts the comment's data URL for row pos, replacing any earlier clip; the outcome arrives
     * later in onPrepared() or onError().
     */
    public void play(Comment comment, int pos) {
        String url = comment != null ? comment.data : null;
        Logger.d("play:url=" + url);
        // Empty or missing URL: the previous row is reset first, because mCurrentPlayPos still
        // holds it at this point, then the player is released and the record cleared.
        if (TextUtils.isEmpty(url)) {
            progressChanged(-1);
            clearCounter();
            operation(RELEASE);
            this.mCurrentPlayUrl = url;
            this.mCurrentPlayPos = pos;
            clearRecord();
            ToastUtil.toast("音频文件地址不存在!");
            return;
        }
        // A second tap on the clip that is already playing is refused; the same URL while still
        // preparing or after completion starts over.
        if (CURRENT == STARTED && TextUtils.equals(mCurrentPlayUrl, url)) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
            return;
        }
        // A new MediaPlayer is built for each clip, so any earlier one is released, not reused.
        if (mMediaPlayer != null) {
            progressChanged(-1);
            clearCounter();
            CURRENT = RELEASE;
            operation(CURRENT);
        }
        preInit();
        mMediaPlayer.setLooping(false);
        try {
            CURRENT = INITIALZED;
            mMediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set before prepareAsync() so that onPrepared() and the counter update this row.
        this.mCurrentPlayUrl = url;
        this.mCurrentPlayPos = pos;
        try {
            CURRENT = PREPARING;
            mMediaPlayer.prepareAsync();
        } catch (Throwable e) {
            ToastUtil.toast("操作失败!");
            CURRENT = RELEASE;
            operation(CURRENT);
            clearRecord();
        }
    }

    /**
     * Forgets the current clip; onDismiss() then skips onAudioEnd().
     */
    private void clearRecord() {
        this.mCurrentPlayUrl = null;
        this.mCurrentPlayPos = -1;
    }

    /**
     * Creates a fresh player in IDLE and routes its completion, error and prepared callbacks to
     * this dialog.
     */
    private void preInit() {
        Logger.d("preInit");
        mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }

    /**
     * Used on dismissal; any exception while releasing is caught so dismissal goes on.
     */
    private void interruptPlaying() {
        try {
            operation(RELEASE);
        } catch (Throwable e) {
        }
        Logger.d("interruptPlaying");
    }

    /**
     * Applies a requested transition only when CURRENT allows it, keeping MediaPlayer calls out of
     * states where they would throw; requests that match no allowed state do nothing.
     */
    private void operation(int action) {
        switch (action) {
            case IDLE:
                CURRENT = IDLE;
                break;
            // Resume: a paused player restarts directly, while a stopped one must be prepared
            // again and starts in onPrepared().
            case STARTED:
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case COMPLETED:
                break;
            case ERROR:
                // Rebuilds the player from scratch and prepares the URL held in mCurrentPlayUrl
                // again.
                if (mMediaPlayer != null) {
                    mMediaPlayer.reset();
                    CURRENT = IDLE;
                    operation(CURRENT);
                    mMediaPlayer.release();
                    //重新实例化
                    preInit();
                    mMediaPlayer.setLooping(false);
                    try {
                        CURRENT = INITIALZED;
                        mMediaPlayer.setDataSource(mCurrentPlayUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case RELEASE:
                // Setting mMediaPlayer to null lets play() see that no player exists; a second
                // RELEASE does nothing.
                if (mMediaPlayer != null) {
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
            case STOP:
                if (CURRENT != STOP) {
                    if (mMediaPlayer != null) {
                        //暂停或启动调用(stop不能重复调用)
                        if (CURRENT == STARTED || CURRENT == PAUSE || CURRENT == PREPARED || CURRENT == COMPLETED) {
                            mMediaPlayer.stop();
                            CURRENT = STOP;
                        }//其他状态mMediaPlayer都会抛异常
                    }
                }
                break;
            case PAUSE:
                if (CURRENT == PAUSE) {
                    return;
                }
                if (mMediaPlayer != null) {
                    // Pause only from STARTED, or from COMPLETED when looping; play() turns
                    // looping off, so for its clips only STARTED qualifies.
                    if (CURRENT == STARTED || mMediaPlayer.isLooping() && CURRENT == COMPLETED) {
                        mMediaPlayer.pause();
                        CURRENT = PAUSE;
                    }
                }
                break;
        }
    }
}
