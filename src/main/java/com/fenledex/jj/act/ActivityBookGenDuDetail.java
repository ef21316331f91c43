/*
 * Loads one section's sentence list from the server into a RecyclerView and plays its audio in
 * several modes. The modes share one MediaPlayer, one Timer and TimerTask, and the isRunning flag.
 * Row taps go through requestPermissions, which either asks for permissions or calls
 * permissionsGranted at once; that switch then dispatches to onPayClick, onRecordClick or
 * onHuifanClick with the view and position saved in fields. Single-sentence play caches each mp3
 * under the base path by the MD5 of its URL, downloads it when missing, and polls the player to
 * fill the row's ArcProgress up to the sentence's time. Full-text play chains sentences through
 * qwbfPay2, and replay plays a saved .wav named from the book id, sentence id and MD5 of the
 * English text. Most start paths first release the previous player and cancel the running task,
 * and setRunningState mirrors the running state into the adapter.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.GenDuAdapter;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduDetail;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduSentence;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.DownLoadFileUtil;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;
import com.fenledex.jj.widget.circleseekbar.ArcProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.braberia.compat.FileManager;

public class ActivityBookGenDuDetail extends BaseActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
    /**
     * Next sentence index for the sequential recording playback in gdqfPay. It advances as each
     * sentence ends, is where gendubofang resumes, and returns to 0 when the run ends or a
     * recording is missing.
     */
    int gdqfPosition = 0;
    /**
     * Sentence index read and advanced by QwbfTimerTask while one whole-text player runs; that
     * task resets it to 0 when it ends.
     */
    int qwbfindex = 0;
    private GenDuAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tool_bar)
    NormalToolBar toolBar;
    @BindView(R.id.bottom_tools)
    View bottomTools;
    @BindView(R.id.gdqf)
    TextView gdqf;
    @BindView(R.id.qwbf)
    TextView qwbf;
    /**
     * Row that holds the progress view of the sentence just finished; play sets it from the view's
     * parent before clicking the row's record view.
     */
    private ViewGroup currentItem;

    /**
     * Id of the bottom button whose mode ran last: R.id.qwbf, R.id.gdqf, or 0 before either. The
     * toggles compare it to decide between restarting at sentence 0 and stopping or resuming.
     */
    private int flag;
    /**
     * Volatile because timer threads and the UI thread both write it; quanwenbofang2 reads it to
     * tell whether a full-text run is active.
     */
    volatile boolean isRunning = false;
    private ProgressDialog progressDialog;

    /**
     * Replay progress counter: each 10 ms tick adds 10, so it roughly tracks elapsed milliseconds
     * against a max set to the clip's duration.
     */
    int progressNum = 0;
    /**
     * Progress view and position saved by the adapter callbacks before a permission request,
     * because the permission callbacks read them back from these fields rather than from
     * parameters.
     */
    private ArcProgress mProgress;
    private int mPosotion;
    private int _position;

    /**
     * The one player shared by every mode. It is package-visible so QwbfTimerTask can drive and
     * release it, and it is null whenever nothing is loaded.
     */
    MediaPlayer mediaPlayer;
    /**
     * Read from the intent with a default of 0; used both for the section request and in recording
     * file names.
     */
    private int bookId;
    /**
     * Stays null until the section response arrives; the adapter is built in the same callback, so
     * row clicks always find it set.
     */
    GenduDetail genduDetail;

    private void checkForProgressLayout2rd() {

        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {

            }
        }, 200);

    }

    @Override
    protected void initViewBinder() {
        toolBar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.recyclerView);
        bottomTools = findViewById(R.id.bottom_tools);
        gdqf = findViewById(R.id.gdqf);
        qwbf = findViewById(R.id.qwbf);
    }

    @Override
    protected void initView() {
        // Keeps the display on while this activity is shown, so the screen stays lit during long
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bottomTools.setVisibility(View.VISIBLE);

        toolBar.setLeftClickListener(this);
        toolBar.setRightClickListener(this);
        gdqf.setOnClickListener(this);
        qwbf.setOnClickListener(this);
        toolBar.setRightIvImgRes(R.mipmap.fenxiang_fff);
        toolBar.setRightIv(View.GONE);
        // Missing extras give 0, which is sent to the server as is.
        bookId = getIntent().getIntExtra("bookid", 0);
        getIntent().getIntExtra("unitid", 0);
        int sectionId = getIntent().getIntExtra("sectionid", 0);

        // The adapter is attached later in the response callback, so the list stays empty until
        // then.
        loadData(bookId, sectionId);

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.bgColor_overlay)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A zero change duration stops the default item animator from cross-fading rows each time
        // the adapter updates selection or progress.
        recyclerView.getItemAnimator().setChangeDuration(0);


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_very_list;
    }

    //network
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void checkedConnStatesFail() {

    }


    /**
     * Requests the section for the bookId field and the given section id on an io thread and
     * delivers the result on the main thread. There onNext replaces the adapter and wires the row
     * callbacks; errors are ignored and the list stays as it was.
     */
    private void loadData(int unitId, int sessionId) {

        HttpCallBack listener = new HttpCallBack<NewApiBaseEntity<GenduDetail>>(new HttpLisenter<NewApiBaseEntity<GenduDetail>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onNext(NewApiBaseEntity<GenduDetail> o) {

                CommonResponseHandler.getInstance().handleTask(o);
                genduDetail = o.getResult();
                toolBar.setString(genduDetail.getTitle());
                adapter = new GenDuAdapter(ActivityBookGenDuDetail.this, genduDetail.getSentences());

                recyclerView.setAdapter(adapter);

                progressNum = 0;

                // Each row action stores its view and position in fields and marks the run active
                // before the permission step, so the adapter shows the busy state right away.
                adapter.setClickListener(new GenDuAdapter.OnItemClickListener() {
                    @Override
                    public void onPayClick(ArcProgress view, int posotion) {
                        isRunning = true;
                        setRunningState(true);
                        mProgress = view;
                        mPosotion = posotion;
                        // Code 8000 needs RECORD_AUDIO, so a notice and the system dialog come
                        // before onPayClick runs.
                        requestPermissions(8000);

                    }

                    @Override
                    public void onRecordClick(ArcProgress view, int posotion) {
                        ToastUtil.toast("跟读功能暂时已下架!");
                    }

                    @Override
                    public void onHuifanClick(ArcProgress view, int posotion) {
                        isRunning = true;
                        setRunningState(true);
                        mProgress = view;
                        mPosotion = posotion;
                        // Code 8002 needs no permission, so requestPermissions calls onHuifanClick
                        // at once.
                        requestPermissions(8002);
                    }
                });

            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Ids are sent as strings, e.g. 12 becomes "12".
        HttpManagerNew.getInstance().getHttpService().getGenduSection(bookId + "", sessionId + "").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  // 指定 Subscriber 的回调发生在主线程
                .subscribe(listener);
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Returning false marks the error unhandled, so MediaPlayer then calls the completion
     * listener. For players made by realPlay2 that is the chained listener, which moves the
     * full-text run on to the next sentence.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    protected void onDestroy() {

        // The player is released first so no audio outlives the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
        HandlerUtils.getInstance().clear();
    }

    @Override
    public void onClick(View v) {

        // Both button icons are reset before any action, so every tap starts from the play and
        // loudspeaker icons.
        setToolIcon();
        switch (v.getId()) {

            case R.id.left_click:
                finish();
                break;
            case R.id.qwbf:
                // Code 8003 needs no permission, so this goes straight to quanwenbofang2.
                requestPermissions(8003);
                break;
            case R.id.gdqf:
                ToastUtil.toast("跟读功能暂时已下架!");
                break;
            default:
                break;
        }
    }

    private void quanwenbofang(TextView qwbf) {
        if (flag != R.id.qwbf) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        flag = R.id.qwbf;
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    Drawable imgleft = getResources().getDrawable(R.mipmap.play);
                    imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
                    qwbf.setCompoundDrawables(imgleft, null, null, null);
                    mediaPlayer.pause();
                } else {
                    Drawable imgleft = getResources().getDrawable(R.mipmap.stop);
                    imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
                    qwbf.setCompoundDrawables(imgleft, null, null, null);
                    mediaPlayer.start();
                }
            } catch (Exception e) {
                String mp3 = genduDetail.getMp3();
                String s = getBasePath() + "/jj/" + Util.getMD5(mp3) + ".mp3";
                if (!new File(s).isFile()) {
                    download(mp3, null, null);
                } else {
                    qwbfPay(s);
                    Drawable imgleft = getResources().getDrawable(R.mipmap.stop);
                    imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
                    qwbf.setCompoundDrawables(imgleft, null, null, null);
                }
            }
        } else {
            if (genduDetail != null && !TextUtils.isEmpty(genduDetail.getMp3())) {
                String mp3 = genduDetail.getMp3();
                String s = getBasePath() + "/jj/" + Util.getMD5(mp3) + ".mp3";
                if (!new File(s).isFile()) {
                    download(mp3, null, null);
                } else {
                    qwbfPay(s);
                    Drawable imgleft = getResources().getDrawable(R.mipmap.stop);
                    imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
                    qwbf.setCompoundDrawables(imgleft, null, null, null);
                }
            }
        }
    }

    private void qwbfPay(String fileName) {

    }

    /**
     * The first tap after another mode starts at sentence 0. Later taps stop playback while a
     * run plays, and otherwise resume from mQWBFPosition.
     */
    private void quanwenbofang2(TextView qwbf) {
        // flag still holds the previous mode here and is set to R.id.qwbf only at the end, so a
        // tap right after launch (flag 0) also counts as a first tap.
        if (flag == R.id.qwbf) {
            if (genduDetail != null && genduDetail.getSentences() != null && genduDetail.getSentences().size() > 0) {
                // Either a live poll task or the isRunning flag counts as playing. Releasing the
                // player drops its completion listener, so the qwbfPay2 chain cannot advance after
                // this stop.
                if (mTimerTask != null || isRunning) {
                    Drawable imgleft = getResources().getDrawable(R.mipmap.play);
                    imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
                    qwbf.setCompoundDrawables(imgleft, null, null, null);
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        mTimerTask = null;
                    }
                    isRunning = false;
                    setRunningState(false);

                } else {
                    Drawable imgleft = getResources().getDrawable(R.mipmap.stop);
                    imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
                    qwbf.setCompoundDrawables(imgleft, null, null, null);
                    // mQWBFPosition still holds the sentence that was playing when stopped, so
                    // that sentence replays from its start; after a run reaches the end it is 0
                    // again.
                    qwbfPay2(mQWBFPosition);
                }
            }
        } else {
            Drawable imgleft = getResources().getDrawable(R.mipmap.stop);
            imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
            qwbf.setCompoundDrawables(imgleft, null, null, null);
            qwbfPay2(0);
        }
        flag = R.id.qwbf;
    }

    /**
     * One step of the full-text chain: it stops current playback, selects the sentence, then plays
     * its mp3 from the cache, downloading it first if missing. Success or failure of the download
     * or the playback both call qwbfPay2 with the next index, so a bad sentence is skipped instead
     * of ending the run. Once the index reaches the list size, e.g. 3 with three sentences, the
     * end block resets the icon, position and running state.
     */
    final void qwbfPay2(int posotion) {
        mQWBFPosition = posotion;
        isRunning = true;
        setRunningState(true);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        Logger.d("qwbfPay2:position=" + posotion);
        if (adapter != null) {
            // Only positions 0 and 1 change the adapter's progress views here; later positions
            // only move the selection.
            if (posotion == 1) {
                adapter.showOrHideProgressView(0, false, true);
            }
            if (posotion == 0) {
                adapter.showOrHideProgressView(-1, false);
            }
            adapter.onItemSelected(posotion);
        }


        if (genduDetail != null && genduDetail.getSentences() != null && genduDetail.getSentences().size() > posotion) {

            String mp3 = genduDetail.getSentences().get(posotion).mp3;

            // Uses the same naming as download(), the MD5 of the URL plus .mp3, so a file fetched
            // once is found by the isFile check next time.
            String s = getBasePath() + "/jj/" + Util.getMD5(mp3) + ".mp3";

            if (!new File(s).isFile()) {

                // The two-argument download shows no dialog; the chain continues from its
                // callbacks.
                download(mp3, new OnRequestListener<String>() {

                    @Override
                    public void onSuccess(String result, boolean isRefresh) {
                        realPlay2(s, new OnRequestListener<Object>() {
                            @Override
                            public void onSuccess(Object result, boolean isRefresh) {

                                qwbfPay2(posotion + 1);
                            }

                            @Override
                            public void onFailure(String errMsg, boolean isRefresh) {

                                qwbfPay2(posotion + 1);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isRefresh) {
                        qwbfPay2(posotion + 1);
                    }
                });
            } else {
                realPlay2(s, new OnRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object result, boolean isRefresh) {

                        qwbfPay2(posotion + 1);
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isRefresh) {

                        qwbfPay2(posotion + 1);
                    }
                });
            }
            // Skips the end-of-list reset below while sentences remain.
            return;
        }
        setToolIcon();
        mQWBFPosition = 0;
        isRunning = false;
        setRunningState(false);

    }

    /**
     * Creates a fresh player in the shared field without releasing the old one, so callers must
     * release first, as qwbfPay2 does. prepare runs synchronously on the calling thread.
     */
    final void realPlay2(String s, OnRequestListener<Object> playListener) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            // The authority must match the app's FileProvider entry. getUriForFile throws for a
            // file outside its configured roots, which lands in the catch and reports failure.
            Uri uriForFild = FileProvider.getUriForFile(ActivityBookGenDuDetail.this, "com.fenledex.jj.fileprovider", new File(s));
            mediaPlayer.setDataSource(ActivityBookGenDuDetail.this, uriForFild);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Set after start, this replaces the activity as completion listener, so only the
            // chain listener hears the end of this clip.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playListener != null) {
                        playListener.onSuccess("", false);
                    }
                }
            });

        } catch (Exception e) {
            // A failed player stays in the field until the next qwbfPay2 step releases it.
            if (playListener != null) {
                playListener.onFailure("播放出错", false);
            }
            return;
        }
    }

    private void setParams(String s, int timeout) {

    }

    /**
     * Puts both bottom buttons back to their idle icons. Bounds use the minimum width for both
     * sides, so each icon is drawn square, e.g. 48 by 48 for a 48-wide image.
     */
    final void setToolIcon() {
        Drawable imgleft = getResources().getDrawable(R.mipmap.play);
        imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
        qwbf.setCompoundDrawables(imgleft, null, null, null);

        imgleft = getResources().getDrawable(R.mipmap.loudspeaker);
        imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
        gdqf.setCompoundDrawables(imgleft, null, null, null);
    }


    /**
     * Index of the sentence the full-text chain is on; quanwenbofang2 resumes from it and the end
     * of the chain sets it back to 0.
     */
    private int mQWBFPosition = 0;
    /**
     * Package-visible so ProgressTimerTask can cancel it. A cancelled Timer cannot schedule again,
     * so each start creates a new one.
     */
    Timer mTimer;
    /**
     * Non-null while a poll task is scheduled. The toggles treat that as playing, so stop paths
     * set it back to null after cancel.
     */
    private TimerTask mTimerTask;

    /**
     * Plays the saved recordings one sentence at a time from posotion. A missing file ends the
     * whole run and clears the selection. An existing file plays while a 100 ms poll waits for it
     * to stop, then starts the next index on the UI thread.
     */
    private void gdqfPay(final int posotion) {
        isRunning = true;
        setRunningState(true);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (adapter != null) {
            if (posotion == 1) {
                adapter.showOrHideProgressView(0, false, true);
            }
            if (posotion == 0) {
                adapter.showOrHideProgressView(-1, false);
            }

            adapter.onItemSelected(posotion);
        }


        if (genduDetail != null && genduDetail.getSentences() != null && genduDetail.getSentences().size() > posotion) {
            // The file name joins book id, sentence id and the MD5 of the English text, e.g. book
            // 12 and sentence 5 give "12_5_<md5>.wav", the same name onHuifanClick reads.
            String mp3 = bookId + "_" + genduDetail.getSentences().get(posotion).getId() + "_" + Util.getMD5(genduDetail.getSentences().get(posotion).getEn());
            String s = getBasePath() + "/jj/" + mp3 + ".wav";

            if (!new File(s).exists()) {
                gdqfPosition = 0;
                setToolIcon();
                if (adapter != null) {
                    adapter.onItemSelected(-1);
                }

                isRunning = false;
                setRunningState(false);
                return;
            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            try {
                Uri uriForFild = FileProvider.getUriForFile(ActivityBookGenDuDetail.this, "com.fenledex.jj.fileprovider", new File(s));
                mediaPlayer.setDataSource(ActivityBookGenDuDetail.this, uriForFild);
                mediaPlayer.prepare();
                mediaPlayer.start();

                // Polling runs on the Timer's own thread every 100 ms, starting at once.
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {

                        try {
                            if (mediaPlayer.isPlaying() == false) {

                                // Once isPlaying turns false the clip has ended, so the player is
                                // freed on this thread before moving on.
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;

                                cancel();

                                // The last index is size - 1, e.g. 3 of 4 sentences, and it ends
                                // the run instead of advancing.
                                if (posotion < genduDetail.getSentences().size() - 1) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            gdqfPosition = posotion + 1;
                                            gdqfPay(gdqfPosition);
                                        }
                                    });
                                } else {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setToolIcon();
                                            // Inside the Runnable, cancel() resolves to the
                                            // enclosing TimerTask, which has already cancelled
                                            // itself above.
                                            cancel();
                                            mTimerTask = null;
                                            gdqfPosition = 0;

                                            isRunning = false;
                                            setRunningState(false);
                                        }
                                    });
                                }

                            }
                        } catch (Exception e) {
                            // Reached, for example, when onPause set the player field to null
                            // between ticks; the run then stops without advancing.
                            cancel();

                            isRunning = false;
                            setRunningState(false);
                        }

                    }
                };
                mTimer.schedule(mTimerTask, 0, 100);

            } catch (Exception e) {

                // A file that cannot be opened or prepared ends the run; the player stays in the
                // field for the next start to release.
                isRunning = false;
                setRunningState(false);

                return;
            }
            return;
        }

        // A position at or past the list size, e.g. 4 with four sentences, only ends the run.
        isRunning = false;
        setRunningState(false);


    }

    @Override
    protected void onPause() {
        // Stops all playback when the activity leaves the foreground: it cancels the task and the
        // whole Timer and releases the player. mTimerTask keeps its reference, so a later toggle
        // still sees it as set.
        super.onPause();

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only forwards the state to the adapter; the parameter shadows the field, so callers set
     * isRunning themselves. It is synchronized because timer threads and the UI thread both call
     * it.
     */
    final synchronized void setRunningState(boolean isRunning) {
        if (adapter != null) {
            adapter.isRunning(isRunning);
        }
    }

    /**
     * Plays one sentence. With no progress view the run simply ends. Otherwise it stops current
     * playback, resets the bottom icons and plays the cached mp3, downloading it with a dialog
     * first when the file is missing.
     */
    public void onPayClick(ArcProgress mProgress, int posotion) {

        if (mProgress == null) {
            isRunning = false;
            setRunningState(false);
            return;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }


        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setToolIcon();

        _position = posotion;

        // genduDetail is set before the adapter exists, so a row click always finds it; posotion
        // comes from the adapter.
        GenduSentence item = genduDetail.getSentences().get(posotion);

        String mp3_url = item.mp3;

        String localFileName = getBasePath() + "/jj/" + Util.getMD5(mp3_url) + ".mp3";

        if (!new File(localFileName).isFile()) {
            download(mp3_url, item, mProgress);
        } else {
            play(localFileName, item, mProgress);
        }
    }

    /**
     * Downloads with a horizontal progress dialog that onDownloading fills from 0 to 100. On
     * success it dismisses the dialog and plays; on failure it ends the run with a toast.
     */
    private void download(String url, GenduSentence item, ArcProgress mProgress) {
        // A null URL, e.g. a sentence without audio, ends the run before any dialog is shown.
        if (url == null) {
            ToastUtil.showToast(ActivityBookGenDuDetail.this, "没有音频文件");
            isRunning = false;
            setRunningState(false);
            return;
        }
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在下载更新");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.show();


        String dir = getBasePath() + "/jj/";

        File rootDir = new File(dir);
        // The cache folder is created on first use so the download has somewhere to write.
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        String name = Util.getMD5(url);
        String name1 = name + ".mp3";

        DownLoadFileUtil.get().download(url, dir, name1, new DownLoadFileUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {

                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                // A null item routes the file to qwbfPay; otherwise it plays with the item's
                // progress view.
                if (item == null) {
                    //全文播放
                    qwbfPay(dir + name1);
                } else {

                    //播放
                    play(dir + name1, item, mProgress);

                }

            }

            @Override
            public void onDownloading(int progress) {
                mProgressDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                isRunning = false;
                setRunningState(false);
                ToastUtil.toast("下载失败,请检查是否授予SD读写权限!");
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Silent variant used by the full-text chain: it shows no dialog or toast and sends the result
     * only to the listener, which gets the local path on success. The listener must be non-null,
     * because the null-URL and failure paths call it without a check.
     */
    private void download(String url, OnRequestListener<String> onRequestListener) {
        if (url == null) {
            onRequestListener.onFailure("没有音频文件", false);
            return;
        }


        String dir = getBasePath() + "/jj/";

        File rootDir = new File(dir);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        String name = Util.getMD5(url);
        String name1 = name + ".mp3";

        DownLoadFileUtil.get().download(url, dir, name1, new DownLoadFileUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                if (onRequestListener != null) {
                    onRequestListener.onSuccess(dir + name1, false);
                }

            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {

                onRequestListener.onFailure("下载失败,请检查是否授予SD读写权限!", false);
            }

        });

    }


    /**
     * Plays one sentence file from its start and stops it once playback reaches the sentence's
     * time, then clicks the record view in the same row.
     */
    private void play(String localFileName, GenduSentence item, ArcProgress mProgress) {

        if (mTimerTask != null) {
            // The old task is cancelled here and its reference is replaced below.
            mTimerTask.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = null;

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            try {
                Uri uriForFild = FileProvider.getUriForFile(ActivityBookGenDuDetail.this, "com.fenledex.jj.fileprovider", new File(localFileName));
                mediaPlayer.setDataSource(ActivityBookGenDuDetail.this, uriForFild);
                mediaPlayer.prepare();
                // time is in seconds, so 4 gives end 4000 ms. That is also the progress max, so
                // the arc is full when the sentence ends.
                final int end = item.time * 1000;

                mediaPlayer.start();

                // Without a progress view the clip keeps playing, but no poll starts and the run
                // is marked idle.
                if (mProgress == null) {
                    isRunning = false;
                    setRunningState(false);
                    return;
                }
                mProgress.setMax(end + 0);

                mTimer = new Timer();

                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // A local copy keeps the player fixed for the whole tick even if another
                        // thread nulls the field. A null means playback was torn down, so the poll
                        // stops.
                        MediaPlayer player = mediaPlayer;
                        int current = 0;
                        if (player == null) {
                            cancel();
                            isRunning = false;
                            setRunningState(false);
                            return;
                        }
                        try {
                            // If the player is in a bad state, the position stays 0 and the poll
                            // keeps going.
                            current = player.getCurrentPosition();
                        } catch (RuntimeException e) {
                        }
                        if (current >= end) {
                            try {
                                player.stop();
                            } catch (RuntimeException e) {
                            }
                            cancel();
                            mTimer.cancel();
                            // sentence finished: trigger the record button of the same item
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The progress view's parent must be the row that holds
                                    // record_progress; that view's click handler decides what
                                    // happens next.
                                    currentItem = (ViewGroup) mProgress.getParent();
                                    currentItem.findViewById(R.id.record_progress).performClick();
                                }
                            });
                        } else {
                            final int pos = current;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Progress updates are posted to the UI thread because this
                                    // runs on the Timer thread.
                                    mProgress.setProgress(pos + 0);
                                }
                            });
                        }
                    }
                };
                mTimer.schedule(mTimerTask, 0, 10);

            } catch (Exception e) {

                // Any failure to open, prepare or start ends the run without progress updates.
                isRunning = false;
                setRunningState(false);

            }

    }

    /**
     * All cached mp3 files and recordings live under this base path plus "/jj/".
     */
    private String getBasePath() {
        return FileManager.INSTANCE.getJJPath();
    }

    /**
     * Stops any playback, then only shows a failure toast and ends the run; nothing is recorded.
     */
    public void onRecordClick(ArcProgress mProgress, int posotion) {
        if (mProgress == null) {
            isRunning = false;
            setRunningState(false);
            return;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        ToastUtil.toast("讯飞语音初始化失败，请重试!");
        isRunning = false;
        setRunningState(false);

    }

    /**
     * Replays the saved recording of one sentence, filling the progress view from a counter on a
     * 10 ms timer until the player nears its end.
     */
    public void onHuifanClick(ArcProgress mProgress, int posotion) {

        if (mProgress == null) {
            isRunning = false;
            setRunningState(false);
            return;
        }
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            setToolIcon();

            mediaPlayer = new MediaPlayer();

            String fileName = bookId + "_" + genduDetail.getSentences().get(posotion).getId() + "_" + Util.getMD5(genduDetail.getSentences().get(posotion).getEn()) + "";

            // java.io.File collapses the doubled slash when it normalizes the path, so this names
            // the same file gdqfPay reads.
            String filePath = getBasePath() + "/jj//" + fileName + ".wav";

            File file = new File(filePath);
            // A missing recording ends the run with a toast.
            if (!file.exists()) {
                isRunning = false;
                setRunningState(false);
                ToastUtil.showToast(ActivityBookGenDuDetail.this, "文件不存在");
                return;
            }

            Uri uriForFild = FileProvider.getUriForFile(ActivityBookGenDuDetail.this, "com.fenledex.jj.fileprovider", file);
            mediaPlayer.setDataSource(ActivityBookGenDuDetail.this, uriForFild);
            mediaPlayer.prepare();
            mediaPlayer.start();

            // The max is the clip length in milliseconds, e.g. 3200 for a 3.2 s recording.
            mProgress.setMax(mediaPlayer.getDuration());

            // The previous Timer is cancelled so its thread stops before a new one is made.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();

            progressNum = 0;

            mTimerTask = new TimerTask() {
                @Override
                public void run() {


                    try {
                        // Anything within 20 ms of the end counts as finished; with duration 3200
                        // the run ends once the position reaches 3180.
                        if (mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration() - 20) {

                            // The player is released on the timer thread, and the UI reset and
                            // zeroed progress are posted to the main thread.
                            mediaPlayer.release();
                            mediaPlayer = null;
                            cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isRunning = false;
                                    setRunningState(false);
                                    progressNum = 0;
                                    mProgress.setProgress(0);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each tick adds 10, so after 100 ticks the arc shows 1000 of
                                    // the max; this counts ticks rather than reading the player
                                    // position.
                                    progressNum += 10;
                                    mProgress.setProgress(progressNum);
                                }
                            });

                        }

                    } catch (Exception e) {
                        // Also reached when onPause has already released the player and nulled the
                        // field.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        cancel();
                        isRunning = false;
                        setRunningState(false);
                        progressNum = 0;
                    }
                }
            };
            mTimer.schedule(mTimerTask, 0, 10);

        } catch (IOException e) {
            // These catches cover setDataSource, prepare and start failures and end the run.
            e.printStackTrace();
            isRunning = false;
            setRunningState(false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isRunning = false;
            setRunningState(false);
        }

    }

    /**
     * Toggle for the recording run. The first tap after another mode starts at sentence 0; later
     * taps cancel the poll task when one is set, and otherwise resume at gdqfPosition.
     */
    private void gendubofang(View gdqf) {

        if (flag == R.id.gdqf) {
            if (genduDetail != null && genduDetail.getSentences() != null && genduDetail.getSentences().size() > 0) {
                if (mTimerTask != null) {
                    Drawable imgleft = getResources().getDrawable(R.mipmap.loudspeaker);
                    imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
                    ((TextView) gdqf).setCompoundDrawables(imgleft, null, null, null);

                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        mTimerTask = null;
                    }

                    isRunning = false;
                    setRunningState(false);
                } else {
                    Drawable imgleft = getResources().getDrawable(R.mipmap.stop);
                    imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
                    ((TextView) gdqf).setCompoundDrawables(imgleft, null, null, null);

                    // gdqfPosition points at the sentence after the last finished one, or 0 after
                    // a full run.
                    gdqfPay(gdqfPosition);
                }
            }
        } else {
            Drawable imgleft = getResources().getDrawable(R.mipmap.stop);
            imgleft.setBounds(0, 0, imgleft.getMinimumWidth(), imgleft.getMinimumWidth());
            ((TextView) gdqf).setCompoundDrawables(imgleft, null, null, null);

            gdqfPay(0);
        }
        flag = R.id.gdqf;
    }


    /**
     * Runs the action a request code stands for once permissions are settled; unknown codes just
     * end the run.
     */
    private void permissionsGranted(int requestCode, ArcProgress progress, int mPosotion) {
        switch (requestCode) {
            case 8000:
                onPayClick(progress, mPosotion);
                break;
            case 8001:
                onRecordClick(progress, mPosotion);
                break;
            case 8002:
                onHuifanClick(progress, mPosotion);
                break;
            case 8003:
                quanwenbofang2(qwbf);
                break;
            case 8004:
                gendubofang(gdqf);
                break;
            default:
                isRunning = false;
                setRunningState(false);
                break;
        }
    }

    /**
     * Rebuilt from empty on each request, so only the current code's permissions are asked for.
     */
    private List<String> mPermissions = new ArrayList<>();

    /**
     * Asks the system through XXPermissions, and only a full grant runs the action, using the
     * mProgress and mPosotion fields. A partial grant or a denial ends the run, and a permanent
     * denial also shows a dialog.
     */
    private void realRequestPermissions(int requestCode, String... permissions) {
        XXPermissions.with(this).
                permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            permissionsGranted(requestCode, mProgress, mPosotion);
                        } else {
                            isRunning = false;
                            setRunningState(false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        isRunning = false;
                        setRunningState(false);
                        if (never) {
                            PermissionUtils.showPermissionDisableDialog("操作失败!\n请检查是否已授与必要的权限!", ActivityBookGenDuDetail.this);
                        }
                    }
                });
    }

    /**
     * Codes 8000 and 8001 need RECORD_AUDIO and first show a notice, whose runnable then starts
     * the system request. Any other code needs nothing: 8002 leaves the list empty,
     * permissionArrays returns null, isEmpty holds, and the action runs at once.
     */
    private void requestPermissions(int requestCode) {
        mPermissions.clear();
        String fluowData = "";
        switch (requestCode) {
            case 8000:
            case 8001:
                mPermissions.add(Manifest.permission.RECORD_AUDIO);
                fluowData = "跟读需要您授予<font color = '#FF0000'>录音权限</font>,是否允许?";
                break;
            default:
                break;
        }
        String[] permission = permissionArrays(mPermissions);
        if (permission != null || mPermissions.isEmpty()) {
            if (mPermissions.size() > 0) {
                PermissionUtils.showPermissionNotice(fluowData, this, new Runnable() {
                    @Override
                    public void run() {
                        realRequestPermissions(requestCode, permission);
                    }
                }, permission);
            } else {
                permissionsGranted(requestCode, mProgress, mPosotion);
            }
        } else {
            ToastUtil.toastCS("未知错误!", false);
        }

    }

    /**
     * Returns null for a null or empty list, which is why requestPermissions also checks isEmpty.
     */
    private String[] permissionArrays(List<String> mPermissions) {
        if (mPermissions != null && mPermissions.size() != 0) {
            String[] permissions = mPermissions.toArray(new String[mPermissions.size()]);
            return permissions;
        } else {
            return null;
        }
    }

}
