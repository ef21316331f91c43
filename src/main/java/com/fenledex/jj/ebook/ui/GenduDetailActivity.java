package com.fenledex.jj.ebook.ui;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.ebook.GenduCoinManager;
import com.fenledex.jj.ebook.adapter.BeisongDetailAdapter;
import com.fenledex.jj.ebook.adapter.GenduDetailAdapter;
import com.fenledex.jj.ebook.bean.XunfeiEvaluationResult;
import com.fenledex.jj.event.GenduListChangedEvent;
import com.fenledex.jj.helper.httphelper.Subject.XfWord;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduDetail;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduSentence;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newwidget.StarLayout;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.circleseekbar.ArcProgress;
import com.fenledex.jj.widget.circleseekbar.OnImageCenter;
import com.fenledex.jj.widget.coindro.CoinDropUtils;
import com.taltetia.common.base.utils.PermissionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.braberia.compat.FileManager;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.greenrobot.eventbus.EventBus;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Implements the MediaPlayer callbacks itself; preInit registers this activity on each newly
 * created player, so these callbacks follow whichever player is current.
 */
public class GenduDetailActivity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
   @BindView(R.id.gendu_detail_root)
   View mGenduDetailRoot;

   @BindView(R.id.gendu_detail_toolbar_toolbar)
   View mVToolbar;

   @BindView(R.id.gendu_detail_toolbar_iv_back)
   View mVBack;

   @BindView(R.id.gendu_detail_toolbar_tv_action)
   TextView mTvAction;

   @BindView(R.id.gendu_detail_toolbar_iv_setting)
   View mVSetting;

   /**
    * Built lazily by initBeisongRecyclerView the first time beisong mode has data, and rebuilt in
    * place afterwards.
    */
   BeisongDetailAdapter mBeisongAdapter;

   private BeisongLevelDialogFragment mBeisongSettingDialog;

   private int mBookId;

   /**
    * Adapter position of the sentence being played, recorded or replayed; -1 after clearRecord.
    * onXunfeiEvaluatingSuccess and onPlayingCompleted read it to find which item a result or
    * completion belongs to.
    */
   private int mCurrentPlayPos;

   private Uri mCurrentPlayUri;

   /**
    * Source of the current playback, compared in play and huifang to refuse restarting the same
    * audio while it plays, and reloaded by operation(ERROR).
    */
   private String mCurrentPlayUrl;

   /**
    * Index shown by the second layout; -1 once next moves past the last sentence.
    */
   private int mCurrentShowingIndex;

   private GenduSentence mCurrentShowingSentence;

   @BindView(R.id.gendu_detail_toolbar)
   Toolbar mToolbar;

   private GenduDetailAdapter mGenduAdapter;

   private GenduDetail mGenduDetail;

   @BindView(R.id.gendu_detail2_root)
   View mGenduDetail2Root;
   @BindView(R.id.gendu_detail2_toolbar_toolbar)
   View mGenduDetail2Toolbar;
   @BindView(R.id.gendu_detail2_toolbar_iv_back)
   View mIv2Back;
   @BindView(R.id.gendu_detail2_iv_huifang)
   ImageView mIv2Huifang;
   @BindView(R.id.gendu_detail2_iv_play)
   ImageView mIv2Play;
   @BindView(R.id.gendu_detail2_iv_record)
   ImageView mIv2Record;
   @BindView(R.id.gendu_detail2_ll_huifang)
   View mLl2Huifang;
   @BindView(R.id.gendu_detail2_ll_play)
   View mLl2Play;
   @BindView(R.id.gendu_detail2_ll_record)
   View mLl2Record;
   @BindView(R.id.gendu_detail2_sl_rank)
   StarLayout mSl2Rank;
   @BindView(R.id.gendu_detail2_tv_chs)
   TextView mTv2Chs;
   @BindView(R.id.gendu_detail2_tv_eng)
   TextView mTv2Eng;
   @BindView(R.id.gendu_detail2_tv_progress)
   TextView mTv2Progress;
   @BindView(R.id.gendu_detail2_tv_title)
   TextView mTv2Title;
   @BindView(R.id.gendu_detail2_tv_next)
   TextView mV2Next;

   private AlertDialog mLoadingDialog;

   private MediaPlayer mMediaPlayer;

   @BindView(R.id.gendu_detail_rv_sentences)
   RecyclerView mRvSentences;

   @BindView(R.id.gendu_detail_rv_sentences2)
   RecyclerView mRvBeisong;

   @BindView(R.id.gendu_detail_ll_sentences2)
   View mVBeisongLayout;

   private int mSectionId;

   @BindView(R.id.gendu_etail_beisong_sk_beisong_level)
   AppCompatSeekBar mSbBeisongLevel;

   @BindView(R.id.gendu_detail_tv_choosemulu)
   View mVChooseMulu;

   @BindView(R.id.gendu_detail_tv_chooseBook)
   View mVChooseBook;

   @BindView(R.id.gendu_detail_progress_layout)
   View mLlApLayoutRoot;

   @BindView(R.id.gendu_detail_ap_record_progress)
   ArcProgress mApRecordProgress;

   @BindView(R.id.gendu_detail_ll_quanwen_root)
   View mVQuanwenRoot;
   @BindView(R.id.gendu_detail_ll_quanwenbofang)
   LinearLayout mLlQuanwenbofang;
   @BindView(R.id.gendu_detail_iv_icon_quanwenbofang)
   ImageView mIvQuanwenbofang;

   @BindView(R.id.gendu_detail_ll_genduquanfang)
   LinearLayout mLlGenduquanfang;
   @BindView(R.id.gendu_detail_iv_icon_genduquanfang)
   ImageView mIvGenduquanfang;

   @BindView(R.id.gendu_detail_rl_loading)
   View mVLoading;

   @BindView(R.id.gendu_detail_rl_error)
   View mVError;
   @BindView(R.id.gendu_detail_tv_error_msg)
   TextView mTvError;
   @BindView(R.id.gendu_detail_tv_reload)
   View mVReload;

   @BindView(R.id.gendu_detail_toolbar_tv_title)
   TextView mTvTitle;

   @BindView(R.id.gendu_detail_sl_starts)
   StarLayout mSlStars;

   /**
    * Player states used by operation and the playback code. They mirror MediaPlayer's lifecycle
    * but are kept by hand, so any direct call on mMediaPlayer must also set CURRENT to match.
    */
   private static final int IDLE = 0;      //空闲

   private static final int INITIALZED = 1;  //已初始化

   private static final int PREPARED = 2;    //已准备

   private static final int STARTED = 3;     //已开始

   private static final int COMPLETED = 4;   //完成

   private static final int PREPARING = 5;   //准备中

   private static final int STOP = 6;        //停止

   private static final int PAUSE = 7;       //暂停

   private static final int ERROR = 8;       //错误

   private static final int RELEASE = 9;     //结束

   /**
    * Static, so it is shared by every instance of this activity; preInit sets it back to IDLE
    * whenever a new player is created.
    */
   private static int CURRENT = -1;        //默认播放状态

   /**
    * Set by record the first time recording starts; onDestroy then marks the section as done and
    * notifies listeners.
    */
   private boolean mHasEvaluated = false;

   /**
    * True while a play, record or replay sequence is in progress; item taps check it together with
    * mCurrentPlayingType to refuse switching during QWBF or GDQF.
    */
   private boolean isRunning = false;

   /**
    * Receives the evaluator callbacks for every recording; dialogs follow speech start and end,
    * and only the final result is parsed.
    */
   private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
      @Override
      public void onResult(EvaluatorResult result, boolean isLast) {
         // Partial results are ignored; scoring uses only the last callback, which carries the
         // complete XML.
         if (isLast) {
            hideLoadingDialog();
            // The builder only holds the raw result for the debug log at the end.
            StringBuilder builder = new StringBuilder();
            builder.append(result.getResultString());
            SAXReader reader = new SAXReader();
            // 不解析外部实体
            reader.setEntityResolver(new EntityResolver() {
               @Override
               public InputSource resolveEntity(String publicId, String systemId) {
                  return new InputSource(new StringReader(""));
               }
            });
            // The result string is re-read as bytes so the SAX reader can parse the whole XML
            // document.
            ByteArrayInputStream stream = new ByteArrayInputStream(result.getResultString().getBytes());
            try {
               Document document = reader.read(stream);
               Element rootElement = document.getRootElement();
               // Each element call assumes the node exists; a missing node throws
               // NullPointerException and ends in the generic catch below, which reports it as an
               // evaluation error.
               Element readSentenceElement = rootElement.element("read_sentence");
               Element recPaperElement = readSentenceElement.element("rec_paper");
               Element readChapterElement = recPaperElement.element("read_chapter");
               String totalScoreStr = readChapterElement.attributeValue("total_score");

               // Words are gathered across all sentence elements of the chapter into one flat
               // list, in document order.
               Iterator<Element> sentenceElements = readChapterElement.elementIterator("sentence");
               List<XfWord> wordlist = new LinkedList<>();
               while (sentenceElements.hasNext()) {
                  Element sentenceElement = sentenceElements.next();

                  Iterator<Element> wordElements = sentenceElement.elementIterator("word");
                  while (wordElements.hasNext()) {
                     Element wordElement = wordElements.next();

                     // beg_pos and end_pos are required: a missing or non-numeric value throws
                     // NumberFormatException, which fails the whole result rather than skipping
                     // the word.
                     int beg_pos = Integer.parseInt(wordElement.attributeValue("beg_pos"));
                     String content = wordElement.attributeValue("content");
                     String dp_messageStr = wordElement.attributeValue("dp_message");
                     // A non-numeric dp_message or global_index still aborts the parse through the
                     // generic catch, even though the values are discarded.
                     if (dp_messageStr != null) {
                        // 仅校验格式,结果不使用
                        Integer.parseInt(dp_messageStr);
                     }
                     int end_pos = Integer.parseInt(wordElement.attributeValue("end_pos"));
                     String global_indexStr = wordElement.attributeValue("global_index");
                     if (global_indexStr != null) {
                        // 仅校验格式,结果不使用
                        Integer.parseInt(global_indexStr);
                     }
                     String indexStr = wordElement.attributeValue("index");
                     int index = 0;
                     if (indexStr != null) {
                        index = Integer.parseInt(indexStr);
                     }
                     // A word without total_score keeps 0.0; if Float.parseFloat rejects the text,
                     // the value is parsed as double and passed through Util.fzChange and
                     // Util.sswr instead.
                     float total_score = 0.0F;
                     String total_scoreStr = wordElement.attributeValue("total_score");
                     if (total_scoreStr != null) {
                        try {
                           total_score = Float.parseFloat(total_scoreStr);
                        } catch (Throwable t) {
                           total_score = Util.sswr(Util.fzChange(Double.parseDouble(total_scoreStr), 5, 10));
                        }
                     }

                     // Filler tokens sil, silv, "silv " and fil are dropped so only spoken words
                     // reach the score list; a word with no content attribute throws here and
                     // fails the parse.
                     if (!content.equals("sil") && !content.equals("silv") && !content.equals("silv ") && !content.equals("fil")) {
                        XfWord xfWord = new XfWord(beg_pos, content, 0, end_pos, 0, index, total_score);
                        wordlist.add(xfWord);
                     }
                  }
               }

               // -1 marks a missing or unparseable chapter total; every later consumer checks for
               // it before showing coins or posting the score.
               float totalScore = -1;
               if (!TextUtils.isEmpty(totalScoreStr)) {
                  try {
                     totalScore = Float.valueOf(totalScoreStr);
                  } catch (Exception e) {

                  }
               }

               // Reached only after the whole document parsed, so a single bad word means no
               // partial scores are applied.
               onXunfeiEvaluatingSuccess(wordlist, totalScore);
            } catch (DocumentException e) {
               e.printStackTrace();
               onXunfeiEvaluatingError(ExceptionUtil.getMessageFromExceptionSafely(e));
            } catch (Exception e) {
               onXunfeiEvaluatingError(ExceptionUtil.getMessageFromExceptionSafely(e));
            }

            // builder is non-empty whenever the result string was, so the raw XML is logged even
            // after a parse error.
            if (!TextUtils.isEmpty(builder)) {
               Log.d("xf", builder.toString());
            }
         }
      }

      @Override
      public void onError(SpeechError error) {
         hideLoadingDialog();
         // A null error is reported with a fixed fallback text.
         onXunfeiEvaluatingError(error == null ? "未知错误" : error.getErrorDescription());
      }

      @Override
      public void onBeginOfSpeech() {
         showVoiceDialog();
      }

      @Override
      public void onEndOfSpeech() {
         // The voice dialog closes when speech ends; the loading dialog then covers the wait for
         // scoring and is hidden by onResult or onError. It is skipped if the activity is already
         // destroyed, since a dialog can't be shown then.
         hideVoiceDialog();
         if (!Checker.assertActivityDestroyed(GenduDetailActivity.this)) {
            showLoadingDialog("正在识别中...核心技术由科大讯飞提供");
         }
      }

      @Override
      public void onVolumeChanged(int volume, byte[] data) {
         // Volume levels are forwarded to the voice dialog only if one has been created.
         volumeChanged(volume);
      }

      @Override
      public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

      }
   };

   /**
    * Guards hideVoiceDialog so close runs at most once for each dialog opened.
    */
   private boolean mGenduVoiceDialogDismissed = true;

   /**
    * Created once in initSpeechEvaluator and reused; later recordings only change timeout and
    * output path.
    */
   private SpeechEvaluator mIse;

   private boolean mNeedShowVoiceDialog = true;

   private GenduVoiceDialogFragment mGenduVoiceDialogFragment;

   private TimerTask mTimerTask;

   private Timer mTimer;

   private int position = 0;

   private int progressNum = 0;

   /**
    * Chooses what onPlayingCompleted and onXunfeiEvaluatingSuccess do next; NONE after
    * interruptPlaying.
    */
   private PlayingType mCurrentPlayingType = PlayingType.NONE;

   /**
    * Cached RECORD_AUDIO grant from checkPermissions, updated by the requestPermissions callbacks;
    * click handlers check it before recording or playing.
    */
   private boolean hasPermission = false;

   private ArcProgress mTargetArcProgress;

   private boolean genduLayoutInited = false;

   private boolean isBeisong = false;

   /**
    * Set the first time the user asks to leave beisong mode; after that the toolbar action leaves
    * without asking again.
    */
   private boolean hasNoticeForExitingBeisong = false;

   private boolean beisongLayoutInited = false;

   /**
    * Level passed to BeisongDetailAdapter; changed by the seek bar and the setting dialog, each of
    * which rebuilds the list.
    */
   private int mBeisongLevel = 1;

   private boolean mShowAudioIcon = true;

   private boolean mShowChs = true;

   /**
    * Set only when a second-layout evaluation succeeds; gates the Next button through
    * isNextEnable.
    */
   private boolean mCurrentSentenceEvaluated = false;

   /**
    * 0 before any layout is shown, 1 for the list layout, 2 for the single-sentence layout;
    * onXunfeiEvaluatingSuccess branches on 2.
    */
   private int mLayoutIndex = 0;

   @Override
   protected int getLayoutRes() {
      return R.layout.activity_gendu_detail;
   }

   /**
    * Looks up the list layout's views directly; the second layout's views and the beisong views
    * are not assigned here.
    */
   @Override
   protected void initViewBinder() {
      mGenduDetailRoot = findViewById(R.id.gendu_detail_root);
      mVToolbar = this.findViewById(R.id.gendu_detail_toolbar_toolbar);
      mVBack = this.findViewById(R.id.gendu_detail_toolbar_iv_back);
      mTvAction = (TextView) this.findViewById(R.id.gendu_detail_toolbar_tv_action);
      mVSetting = this.findViewById(R.id.gendu_detail_toolbar_iv_setting);
      mToolbar = (Toolbar) this.findViewById(R.id.gendu_detail_toolbar);

      mTvTitle = (TextView) this.findViewById(R.id.gendu_detail_toolbar_tv_title);
      mRvSentences = (RecyclerView) this.findViewById(R.id.gendu_detail_rv_sentences);
      mLlApLayoutRoot = findViewById(R.id.gendu_detail_progress_layout);
      mApRecordProgress = (ArcProgress) findViewById(R.id.gendu_detail_ap_record_progress);

      mVQuanwenRoot = findViewById(R.id.gendu_detail_ll_quanwen_root);
      mLlQuanwenbofang = (LinearLayout) findViewById(R.id.gendu_detail_ll_quanwenbofang);
      mIvQuanwenbofang = (ImageView) findViewById(R.id.gendu_detail_iv_icon_quanwenbofang);

      mLlGenduquanfang = (LinearLayout) findViewById(R.id.gendu_detail_ll_genduquanfang);
      mIvGenduquanfang = (ImageView) findViewById(R.id.gendu_detail_iv_icon_genduquanfang);

      mVLoading = findViewById(R.id.gendu_detail_rl_loading);
      mVError = findViewById(R.id.gendu_detail_rl_error);
      mTvError = (TextView) findViewById(R.id.gendu_detail_tv_error_msg);
      mVReload = findViewById(R.id.gendu_detail_tv_reload);
      mSlStars = (StarLayout) findViewById(R.id.gendu_detail_sl_starts);

      mVChooseBook = findViewById(R.id.gendu_detail_tv_chooseBook);
      mVChooseMulu = findViewById(R.id.gendu_detail_tv_choosemulu);
   }

   /**
    * initDatas must come first because it reads book and section ids and the permission state that
    * initViews and fetchDatas rely on; preInit creates the player last.
    */
   @Override
   protected void initView() {
      initDatas();
      initViews();
      fetchDatas();
      preInit();
   }

   private void showLoading() {
      mVLoading.setVisibility(View.VISIBLE);
   }

   private void hideLoading() {
      mVLoading.setVisibility(View.GONE);
   }

   /**
    * Shows the failure text in the error layout, whose reload button calls fetchDatas again.
    */
   private void fetchDatasFailed(String errorMsg) {
      hideLoading();
      showErrorLayout(errorMsg);
   }

   private void showErrorLayout(String errorMsg) {
      mVError.setVisibility(View.VISIBLE);
      mTvError.setText("加载失败:" + errorMsg);
   }

   private void hideErrorLayout() {
      mVError.setVisibility(View.GONE);
   }

   /**
    * Creates a fresh player, resets CURRENT to IDLE and registers the callbacks. Callers release
    * any old player first so two players are never live at once.
    */
   private void preInit() {
      mMediaPlayer = new MediaPlayer();
      CURRENT = IDLE;
      mMediaPlayer.setOnCompletionListener(this);
      mMediaPlayer.setOnErrorListener(this);
      mMediaPlayer.setOnPreparedListener(this);
      mMediaPlayer.setOnSeekCompleteListener(this);
   }

   /**
    * -1 tells the adapter-position checks that no item is active.
    */
   private void clearRecord() {
      mCurrentPlayUrl = null;
      mCurrentPlayPos = -1;
   }

   /**
    * Stops everything in order: timer, progress arc, evaluation, player release, icons. Any
    * Throwable is swallowed so isRunning and the playing type below are reset even if one step
    * fails. Afterwards mMediaPlayer is null until play or huifang call preInit.
    */
   private void interruptPlaying() {
      try {
         resetTimerTask();
         resetArcProgressState();
         resetEvaluation();
         operation(RELEASE);
         resetPlayIcon();
      } catch (Throwable tw) {

      }
      isRunning = false;
      mCurrentPlayingType = PlayingType.NONE;
   }

   private void resetPlayIcon() {
      mIvQuanwenbofang.setImageResource(R.mipmap.play);
      mIvGenduquanfang.setImageResource(R.mipmap.loudspeaker);
   }

   /**
    * Applies a requested transition only when CURRENT allows it, keeping the hand-kept state in
    * step with the player. PREPARING, PREPARED and COMPLETED change nothing, and every request is
    * ignored once the player has been released and set to null.
    */
   private void operation(int state) {
      if (mMediaPlayer == null) {
         return;
      }

      switch (state) {
         case IDLE:
            CURRENT = IDLE;
            break;
         case PREPARING:
            break;
         case PREPARED:
            break;
         case PAUSE:
            if (CURRENT == PAUSE) {
               return;
            }
            // Pausing is allowed only while playing, or after completion when looping; any other
            // state would make pause throw.
            if (CURRENT == STARTED || (CURRENT == COMPLETED && mMediaPlayer.isLooping())) {
               mMediaPlayer.pause();
               CURRENT = PAUSE;
            }
            break;
         case COMPLETED:
            break;
         case ERROR:
            // Recovers by discarding the player, creating a new one and reloading mCurrentPlayUrl
            // as a plain string source; the new player starts from onPrepared.
            mMediaPlayer.reset();
            operation(IDLE);
            mMediaPlayer.release();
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
            break;
         case RELEASE:
            // Nulling the field is what the null checks in play, huifang, record and this method
            // use to know the player is gone.
            if (mMediaPlayer != null) {
               CURRENT = RELEASE;
               mMediaPlayer.reset();
               mMediaPlayer.release();
               mMediaPlayer = null;
            }
            break;
         case STOP:
            if (CURRENT == STOP) {
               return;
            } else if (CURRENT == STARTED || CURRENT == PAUSE || CURRENT == PREPARED || CURRENT == COMPLETED) {
               mMediaPlayer.stop();
               CURRENT = STOP;
            }
            break;
         case STARTED:
            // From PAUSE playback resumes directly; from STOP the player must be prepared again
            // and onPrepared starts it.
            if (CURRENT == PAUSE) {
               mMediaPlayer.start();
               CURRENT = STARTED;
            } else if (CURRENT == STOP) {
               CURRENT = PREPARING;
               mMediaPlayer.prepareAsync();
            }
            break;
      }
   }

   /**
    * Replays a local recording, usually a wav built from book id, sentence id and MD5 of the text.
    * It shares play's flow but opens the file through a FileProvider URI.
    */
   private void huifang(String filePath, int pos) {
      Logger.d("play:url=" + filePath);
      // An empty path aborts with a toast; clearRecord runs last, so the position stored just
      // above ends as -1.
      if (TextUtils.isEmpty(filePath)) {
         mCurrentPlayUrl = filePath;
         mCurrentPlayPos = pos;
         isRunning = false;
         clearRecord();
         ToastUtil.toast("音频文件地址不存在!");
         return;
      }

      // Tapping the same source while it plays is refused; a different source releases the current
      // one below.
      if (CURRENT == STARTED && TextUtils.equals(mCurrentPlayUrl, filePath)) {
         ToastUtil.toast("正在播放中,请勿重复播放!");
         return;
      }


      // A new player is created for every replay instead of reusing the old one through reset.
      resetTimerTask();
      progressNum = 0;
      if (mMediaPlayer != null) {
         operation(RELEASE);
      }
      preInit();
      mMediaPlayer.setLooping(false);
      try {
         CURRENT = INITIALZED;
         // The authority is the app's package name plus ".fileprovider", which must match the
         // provider declared for the app.
         Uri uri = FileProvider.getUriForFile(MyApp.getAppContext(), MyApp.getAppContext().getPackageName() + ".fileprovider", new File(filePath));
         mMediaPlayer.setDataSource(GenduDetailActivity.this, uri);
      } catch (IOException e) {
         e.printStackTrace();
      }
      // Stored before preparing so the duplicate check and operation(ERROR) see the new source.
      mCurrentPlayUrl = filePath;
      mCurrentPlayPos = pos;
      CURRENT = PREPARING;
      try {
         mMediaPlayer.prepareAsync();
      } catch (Throwable t) {
         ToastUtil.toast("回放失败!");
         operation(RELEASE);
         onPlayingCompleted();
      }
   }

   /**
    * Sends each word's content and score as a JSON array plus the total as 0 to 100; the outcome
    * is only logged, with no retry.
    */
   private void postScore(final float score, int subid, List<XfWord> wordlist) {
      List<XunfeiEvaluationResult> xunfeiEvaluationResults = new ArrayList<>();
      if (wordlist != null) {
         for (XfWord word : wordlist) {
            XunfeiEvaluationResult xunfeiEvaluationResult = new XunfeiEvaluationResult(word.getContent(), word.getTotal_score());
            xunfeiEvaluationResults.add(xunfeiEvaluationResult);
         }
      }
      // Converts the 0 to 5 scale to 0 to 100 rounded to nearest: 4.27 gives 85.4 + 0.5 = 85.9,
      // truncated to 85.
      int score100 = (int) ((score * 20) + 0.5f);
      HttpManagerNew.getInstance()
            .getHttpService()
            .saveXunfeiEvaluationResult(subid, HttpManagerNew.getInstance().getGson().toJson(xunfeiEvaluationResults), score100)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonSubscriber<Object>() {
               @Override
               protected void error(Throwable e) {
                  Logger.d("提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
               }

               @Override
               protected void success(Object o) {
                  Logger.d("提交成功!");
               }
            });
   }

   /**
    * Raises the sentence's 0 to 100 score by 10% per earlier attempt. It runs after fixScore,
    * which has already stored the incremented count.
    */
   private void fixTotalScore(GenduSentence sentence, float totalScore) {
      int cntFix = (int) SpUtil.get(MyApp.getAppContext(), "" + sentence.getId(), 0, "file_record_gendu_score");
      // If the count was 2 before fixScore, it reads 3 here and 3 - 1 = 2 gives a boost of 1.1^2.
      cntFix = cntFix - 1;//第一次已经提升了
      if (cntFix > 0) {
         /**
          * 每次提高分数 10%
          */
         int score100 = (int) ((totalScore * 20.0f) * Math.pow(1.1f, cntFix) + 0.5);
         if (score100 > 100) {
            score100 = 100;
         }
         if (score100 < 0) {
            score100 = 0;
         }
         sentence.setScore(score100);
      }
   }

   /**
    * Raises each word scoring under 3.5 by 10% per earlier attempt at this sentence, then
    * increments the attempt count kept per sentence id in preferences. The count rises even when
    * it was 0, so the first attempt is never boosted.
    */
   private void fixScore(GenduSentence sentence, List<XfWord> wordlist) {
      int cntFix = (int) SpUtil.get(MyApp.getAppContext(), "" + sentence.getId(), 0, "file_record_gendu_score");
      if (cntFix > 0) {
         for (XfWord word : wordlist) {
            float curScore5 = word.getTotal_score();
            if (curScore5 < 3.5f) {
               Logger.d(word.getContent() + " 修正前:" + word.getTotal_score());
               // Words at 1.7 or below are capped at 3.5 after the boost; words between 1.7 and
               // 3.5 may reach 5.0.
               int lowScore = (word.getTotal_score() <= 1.7f) ? 1 : 0;

               /**
                * 每次提高分数 10%
                */
               float fixed = (float) (word.getTotal_score() * Math.pow(1.1f, cntFix));

               if (lowScore == 1) {
                  if (fixed <= 3.5f) {
                     word.setTotal_score(fixed);
                  } else {
                     word.setTotal_score(3.5f);
                  }
               } else {
                  if (fixed <= 5.0f) {
                     word.setTotal_score(fixed);
                  } else {
                     word.setTotal_score(5.0f);
                  }
               }
               Logger.d(word.getContent() + " 修正后:" + word.getTotal_score());
            }
         }
      }

      SpUtil.put(MyApp.getAppContext(), "" + sentence.getId(), (cntFix + 1), "file_record_gendu_score");
   }

   /**
    * Applies a parsed result according to the layout and playing type: the second layout, an item
    * recording in the list, or otherwise the beisong list.
    */
   private void onXunfeiEvaluatingSuccess(List<XfWord> wordlist, float totalScore) {
      // Second layout: the result unlocks Next, then the per-sentence boost is applied and the
      // score posted when a total exists.
      if (mLayoutIndex == 2) {
         mCurrentSentenceEvaluated = true;
         mV2Next.setEnabled(true);
         if (mCurrentShowingSentence != null) {
            /**
             * 点读之后结果: 如果之前有点读过,则按照10%的提升比例再次提升分数
             */
            fixScore(mCurrentShowingSentence, wordlist);
            /**
             * 提交结果
             */
            if (totalScore != -1) {
               postScore(totalScore, mCurrentShowingSentence.getId(), wordlist);
            }
         }
         if (totalScore != -1) {
            showStarLayout(totalScore);
         }
         onScoreChanged(totalScore);
      } else {
         // List layout: only ITEM_RECORD results update the item; every other type is handled by
         // the beisong branch below.
         if (mCurrentPlayingType == PlayingType.ITEM_RECORD) {
            if (totalScore != -1) {
               showStarLayout(totalScore);
            }
            isRunning = false;
            // Scores apply only with a valid total and a position still inside the adapter, since
            // the list may have been reloaded since recording began.
            if (totalScore != -1 && mGenduAdapter != null && mCurrentPlayPos >= 0 && mCurrentPlayPos < mGenduAdapter.getItemCount()) {
               GenduSentence sentence = mGenduAdapter.getDatas().get(mCurrentPlayPos);
               GenduCoinManager.getInstance().addScore(sentence.getId(), totalScore);

               sentence.setCp_score(wordlist);
               float score5 = totalScore;
               // The sentence stores the 100-point value: 3.98 × 20 = 79.6, + 0.5 = 80.1, stored
               // as 80.
               int score100 = (int) ((score5 * 20) + 0.5f);
               sentence.setScore(score100);
               mGenduAdapter.onScoreChanged(mCurrentPlayPos);

               /**
                * 提交结果
                */
               postScore(totalScore, sentence.getId(), wordlist);
            }
         } else {
            /**
             * 背诵
             */
            if (mBeisongAdapter != null && mCurrentPlayPos >= 0 && mCurrentPlayPos < mBeisongAdapter.getItemCount()) {
               GenduSentence sentence = mBeisongAdapter.getDatas().get(mCurrentPlayPos);
               fixScore(sentence, wordlist);
               fixTotalScore(sentence, totalScore);

               sentence.setCp_score(wordlist);
               mBeisongAdapter.notifyItemChanged(mCurrentPlayPos);

               Logger.d("mCurrentPlayPos=" + mCurrentPlayPos);

               if (mGenduDetail != null && mGenduDetail.getSentences() != null) {
                  List<GenduSentence> sentences = mGenduDetail.getSentences();

                  int itemCount = mBeisongAdapter.getItemCount();
                  // Once the adapter holds every sentence, nothing more is appended.
                  if (sentences.size() == itemCount) {
                     return;
                  }

                  Logger.d("mCurrentPlayPos=" + mCurrentPlayPos + ",itemCount=" + itemCount);


                  // Only evaluating the last shown item appends the next: with 5 sentences and 2
                  // shown, evaluating position 1 appends sentences.get(2).
                  if (mCurrentPlayPos == itemCount - 1 && sentences.size() > mCurrentPlayPos + 1) {
                     /**
                      * 最后一个,添加下一句
                      */
                     GenduSentence pending = sentences.get(itemCount);

                     for (int i = 0; i < sentences.size(); i++) {
                        Logger.d("[" + i + "] sentence=" + sentences.get(i).getEn());
                     }
                     Logger.d("itemCount=" + itemCount + ",pending=" + pending.getEn());

                     mBeisongAdapter.getDatas().add(pending);
                     mBeisongAdapter.notifyItemInserted(itemCount);
                  }
               }
            }
         }
      }
   }

   /**
    * Reports the failure and clears isRunning; the playing type stays as it was.
    */
   private void onXunfeiEvaluatingError(String errMsg) {
      ToastUtil.toast(errMsg);
      isRunning = false;
   }

   /**
    * Clears the field after cancelling, so it can be called any number of times.
    */
   private void resetTimerTask() {
      if (mTimerTask != null) {
         mTimerTask.cancel();
         mTimerTask = null;
      }
   }

   /**
    * Stops any evaluation in progress; does nothing before the evaluator exists.
    */
   private void resetEvaluation() {
      if (mIse != null) {
         mIse.stopEvaluating();
      }
   }

   /**
    * Starts a recording and evaluation of the sentence's English text. The audio is saved under a
    * name built from book, sentence and text hash, which huifang and GDQF later rebuild.
    */
   private void record(GenduSentence sentence, int pos) {
      String audioSubfix = null;
      // Beisong recordings get a "_bs_" infix, so they are kept apart from list recordings and are
      // never found by replay or GDQF.
      if (mCurrentPlayingType == PlayingType.ITEM_BEISONG) {
         audioSubfix = mBookId + "_" + sentence.getId() + "_bs_" + Util.getMD5(sentence.getEn());
      } else {
         audioSubfix = mBookId + "_" + sentence.getId() + "_" + Util.getMD5(sentence.getEn());
      }
      // sentence.time is taken as seconds and passed on as milliseconds.
      initSpeechEvaluator(audioSubfix, sentence.time * 1000);
      if (mIse == null) {
         isRunning = false;
         ToastUtil.toast("讯飞语音SDK初始化失败，请重试!");
         return;
      }

      // Stopping first ends any earlier session so its listener doesn't fire for this one.
      if (mIse != null) {
         mIse.stopEvaluating();
      }

      Logger.d("record,position=" + pos);
      mCurrentPlayPos = pos;
      mIse.startEvaluating(sentence.getEn(), null, mEvaluatorListener);
      resetTimerTask();
      // Releases the player so playback doesn't overlap the microphone.
      if (mMediaPlayer != null) {
         operation(RELEASE);
      }
      mHasEvaluated = true;
   }

   /**
    * Reuses one dialog; the message is set only on first creation, so later calls show the first
    * text.
    */
   private void showLoadingDialog(String message) {
      if (mLoadingDialog == null) {
         mLoadingDialog = DialogFactory.loading2().message(message).show(GenduDetailActivity.this);
      } else if (!mLoadingDialog.isShowing()) {
         mLoadingDialog.show();
      }
   }

   private void hideLoadingDialog() {
      DialogFactory.dismiss(mLoadingDialog);
   }

   /**
    * A new fragment for each speech start; mGenduVoiceDialogDismissed is cleared so
    * hideVoiceDialog will close it.
    */
   private void showVoiceDialog() {
      mGenduVoiceDialogFragment = new GenduVoiceDialogFragment();
      mGenduVoiceDialogFragment.show(getSupportFragmentManager(), "gendu_voice_dialog");
      mGenduVoiceDialogDismissed = false;
   }

   private void volumeChanged(int volume) {
      if (mGenduVoiceDialogFragment != null) {
         mGenduVoiceDialogFragment.onVolumeChanged(volume);
      }
   }

   private void hideVoiceDialog() {
      Logger.d("hideVoiceDialog,mGenduVoiceDialogDismissed=" + mGenduVoiceDialogDismissed);
      if (mGenduVoiceDialogFragment != null && !mGenduVoiceDialogDismissed) {
         mGenduVoiceDialogFragment.close();
         mGenduVoiceDialogDismissed = true;
      }
   }

   /**
    * Plays a sentence's mp3 from its URL string; the flow matches huifang. Playback starts in
    * onPrepared and its end reaches onPlayingCompleted.
    */
   private void play(GenduSentence sentence, int pos) {
      String url = null;
      if (sentence != null) {
         url = sentence.mp3;
      }
      Logger.d("play:url=" + url);
      // A null sentence or empty URL aborts with a toast; clearRecord leaves the position at -1.
      if (TextUtils.isEmpty(url)) {
         mCurrentPlayUrl = url;
         mCurrentPlayPos = pos;
         isRunning = false;
         clearRecord();
         ToastUtil.toast("音频文件地址不存在!");
         return;
      }

      if (CURRENT == STARTED && TextUtils.equals(mCurrentPlayUrl, url)) {
         ToastUtil.toast("正在播放中,请勿重复播放!");
         return;
      }


      resetTimerTask();
      progressNum = 0;
      if (mMediaPlayer != null) {
         operation(RELEASE);
      }
      preInit();
      mMediaPlayer.setLooping(false);
      try {
         CURRENT = INITIALZED;
         mMediaPlayer.setDataSource(url);
      } catch (IOException e) {
         e.printStackTrace();
      }
      mCurrentPlayUrl = url;
      mCurrentPlayPos = pos;
      CURRENT = GenduDetailActivity.PREPARING;
      try {
         mMediaPlayer.prepareAsync();
      } catch (Throwable t) {
         ToastUtil.toast("操作失败!");
         operation(RELEASE);
         isRunning = false;
         clearRecord();
      }
   }

   @Override
   public void onSeekComplete(MediaPlayer mp) {
   }

   /**
    * Zeroes both the counter and the drawn progress.
    */
   private void resetArcProgressState() {
      progressNum = 0;
      if (mApRecordProgress != null) {
         mApRecordProgress.setProgress(0);
      }
   }

   /**
    * Runs after each playback ends or fails and uses mCurrentPlayingType to choose the next step;
    * it is what chains multi-sentence modes.
    */
   private void onPlayingCompleted() {
      isRunning = false;
      if (mCurrentPlayingType == PlayingType.ITEM_HUIFANG) {
         clearRecord();
      } else if (mCurrentPlayingType == PlayingType.ITEM_PLAY) {
         /**
          * 播放完成后开始录音
          */
         if (mCurrentPlayPos >= 0 && mCurrentPlayPos < mGenduAdapter.getItemCount()) {
            // After playing a list item, recording of that same item starts automatically; if the
            // position is no longer valid, the selected item is recorded instead.
            GenduSentence sentence = mGenduAdapter.getItem(mCurrentPlayPos);
            mCurrentPlayingType = PlayingType.ITEM_RECORD;
            isRunning = true;
            record(sentence, mCurrentPlayPos);
         } else {
            if (mGenduAdapter != null) {
               GenduSentence sentence = mGenduAdapter.getSelectedItem();

               if (sentence != null) {
                  mCurrentPlayingType = PlayingType.ITEM_RECORD;
                  isRunning = true;
                  record(sentence, mGenduAdapter.getSelectedPos());
               }
            }
         }
      } else if (mCurrentPlayingType == PlayingType.QWBF) {
         /**
          * 全文播放
          */
         if (mGenduAdapter != null && mCurrentPlayPos < mGenduAdapter.getItemCount() - 1) {
            /**
             * 还有下一个
             */
            GenduSentence pendingGenduSentence = mGenduAdapter.getItem(mCurrentPlayPos + 1);
            // QWBF advances one sentence per completion until the last, then selects none and
            // scrolls back to the top.
            final int targetPosition = mCurrentPlayPos + 1;
            isRunning = true;
            mGenduAdapter.onSelectedPosChanged(mCurrentPlayPos + 1);
            play(pendingGenduSentence, mCurrentPlayPos + 1);

            // Scrolling is posted 200 ms later so it runs after the selection change has been
            // applied to the list.
            HandlerUtils.getInstance().postDelay(new Runnable() {
               @Override
               public void run() {
                  mRvSentences.smoothScrollToPosition(targetPosition);
               }
            }, 200);
         } else {
            if (mGenduAdapter != null) {
               mGenduAdapter.onSelectedPosChanged(-1);
            }
            HandlerUtils.getInstance().postDelay(new Runnable() {
               @Override
               public void run() {
                  mRvSentences.smoothScrollToPosition(0);
               }
            }, 200);
            /**
             * 播放完毕了把
             */
            isRunning = false;
            clearRecord();
            resetPlayIcon();
            ToastUtil.toast("全文播放已完成!");
         }
      } else if (mCurrentPlayingType == PlayingType.GDQF) {
         /**
          * 跟读全放
          */
         final int nextHuifangPos = getNextHuifangPos(mCurrentPlayPos + 1);
         // Searches from the next position, so any found index is at least 1; -1 means no further
         // recording exists and the sequence ends.
         if (nextHuifangPos > 0) {
            GenduSentence sentence = mGenduAdapter.getItem(nextHuifangPos);
            String subid = "" + mBookId + "_" + sentence.getId() + "_" + Util.getMD5(sentence.getEn());
            String filePath = FileManager.INSTANCE.innerCacheDir("gendu_audio").getAbsolutePath() + "/jj/" + subid + ".wav";

            isRunning = true;
            mGenduAdapter.onSelectedPosChanged(nextHuifangPos);
            huifang(filePath, nextHuifangPos);

            HandlerUtils.getInstance().postDelay(new Runnable() {
               @Override
               public void run() {
                  mRvSentences.smoothScrollToPosition(nextHuifangPos);
               }
            }, 200);
         } else {
            /**
             * 播放完毕了把
             */
            if (mGenduAdapter != null) {
               mGenduAdapter.onSelectedPosChanged(-1);
            }
            HandlerUtils.getInstance().postDelay(new Runnable() {
               @Override
               public void run() {
                  mRvSentences.smoothScrollToPosition(0);
               }
            }, 200);
            isRunning = false;
            resetPlayIcon();
            clearRecord();
            ToastUtil.toast("跟读全放已完成!");
         }
      } else if (mCurrentPlayingType == PlayingType.ITEM_BEISONG) {
         clearRecord();
      } else {
         clearRecord();
      }
   }

   /**
    * Returns the first position from startPos on whose recording file exists. If none does, it
    * returns -2 when the search began at 0, meaning nothing was recorded yet, and -1 otherwise.
    * Example: recordings only at 3 and 5, startPos 4 gives 5, startPos 6 gives -1.
    */
   private int getNextHuifangPos(int startPos) {
      int nextHuifangPos = -1;
      if (mGenduAdapter != null && startPos < mGenduAdapter.getItemCount()) {
         List<GenduSentence> sentences = mGenduAdapter.getDatas();
         if (sentences != null && sentences.size() > 0) {
            for (int i = startPos; i < mGenduAdapter.getItemCount(); i++) {
               GenduSentence genduSentence = sentences.get(i);
               String audioSubfix = mBookId + "_" + genduSentence.getId() + "_" + Util.getMD5(genduSentence.getEn());
               String audioFileName = FileManager.INSTANCE.innerCacheDir("gendu_audio").getAbsolutePath() + "/jj/" + audioSubfix + ".wav";
               File file = new File(audioFileName);
               if (file.exists()) {
                  nextHuifangPos = i;
                  Logger.d("getNextHuifangPos audioFileName=" + audioFileName + " exits,pos=" + i);
                  break;
               } else {
                  Logger.d("getNextHuifangPos audioFileName=" + audioFileName + " not exits,pos=" + i);
               }
            }
         }
      }
      if (nextHuifangPos >= 0) {
         return nextHuifangPos;
      }
      if (startPos == 0) {
         return -2;//开始录制
      } else {
         return -1;
      }
   }

   /**
    * Sets COMPLETED before onPlayingCompleted so the chained play or huifang don't see STARTED and
    * refuse.
    */
   @Override
   public void onCompletion(MediaPlayer mp) {
      CURRENT = COMPLETED;
      operation(COMPLETED);
      onPlayingCompleted();
   }

   /**
    * Releases the player and treats the error as completion so chained modes move to the next
    * item.
    */
   @Override
   public boolean onError(MediaPlayer mp, int what, int extra) {
      operation(RELEASE);
      onPlayingCompleted();
      return false;
   }

   /**
    * True while one list item is being played, recorded or replayed.
    */
   private boolean isItemActive() {
      return mCurrentPlayingType == PlayingType.ITEM_PLAY || mCurrentPlayingType == PlayingType.ITEM_RECORD || mCurrentPlayingType == PlayingType.ITEM_HUIFANG;
   }

   /**
    * Playback begins as soon as preparation ends; a pending timer task is dropped first.
    */
   @Override
   public void onPrepared(MediaPlayer mp) {
      CURRENT = PREPARED;
      mp.start();
      resetTimerTask();
      CURRENT = STARTED;
   }

   /**
    * Leaving the screen stops playback and evaluation and releases the player; nothing is resumed
    * in onResume.
    */
   @Override
   protected void onPause() {
      interruptPlaying();
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   /**
    * Releases the player and clears pending HandlerUtils posts so delayed scrolls don't run on a
    * destroyed view.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      resetTimerTask();
      resetArcProgressState();
      operation(RELEASE);
      HandlerUtils.getInstance().clear();

      // Marks the section with "G" in preferences under bookId_sectionId and posts
      // GenduListChangedEvent so subscribers can refresh.
      if (mHasEvaluated) {
         String key = "" + mBookId + "_" + mSectionId;
         Logger.d("FILE_RECORD_GENDU:key=" + key);
         SpUtil.put(MyApp.getAppContext(), key, "G", "file_record_gendu");
         EventBus.getDefault().post(new GenduListChangedEvent());
      }
   }

   private void showProgressLayout() {
      resetArcProgressState();
      mLlApLayoutRoot.setVisibility(View.VISIBLE);
   }

   private void hideProgressLayout() {
      mLlApLayoutRoot.setVisibility(View.GONE);
   }

   /**
    * Shows whichever mode is active; that mode's first show builds its list from the data.
    */
   private void fetchDatasSuccess(GenduDetail result) {
      mGenduDetail = result;
      if (isBeisong) {
         showBeisongLayout();
      } else {
         showGenduLayout();
      }
      hideLoading();
      initTitle(result);
   }

   private void initTitle(GenduDetail result) {
      mTvTitle.setText(result.getTitle());
      mTv2Title.setText(result.getTitle());
   }

   /**
    * First call builds the adapter and all click handlers; later calls only reset the selection
    * and swap in the new sentences.
    */
   private void initRecyclerView(GenduDetail result) {
      if (mGenduAdapter == null) {
         mGenduAdapter = new GenduDetailAdapter();
         mGenduAdapter.setBookIdAndSectionId(mBookId, mSectionId);
         mGenduAdapter.setDatas(result.getSentences());
         mGenduAdapter.setOnItemClickListener(new OnItemClickListener<GenduSentence>() {
            @Override
            public void onItemClick(GenduSentence genduSentence, int pos) {
               if (!hasPermission) {
                  showNoticeForPermissions();
               } else {
                  // Taps are refused while a QWBF or GDQF sequence is playing; otherwise the
                  // current activity is interrupted.
                  if (CURRENT == STARTED) {
                     if (mCurrentPlayingType == PlayingType.QWBF && isRunning) {
                        /**
                         * 点读,全文播放,跟读全放,禁止切换
                         */
                        ToastUtil.toast("请先等待全文播放完成!");
                        return;
                     } else if (mCurrentPlayingType == PlayingType.GDQF && isRunning) {
                        /**
                         * 点读,全文播放,跟读全放,禁止切换
                         */
                        ToastUtil.toast("请先等待跟读全放完成!");
                        return;
                     }
                  }

                  if (mGenduAdapter != null && pos >= 0) {
                     interruptPlaying();
                     mGenduAdapter.onSelectedPosChanged(pos);
                  }
                  // Selecting an item reveals the record button, with its progress arc reset.
                  showProgressLayout();
               }
            }
         });
         // Registers a handler that does nothing for taps on the placeholder view.
         mGenduAdapter.addOnSubViewClickListener(R.id.item_rv_gendu_detail_v_placeholder, new OnItemClickListener<GenduSentence>() {
            @Override
            public void onItemClick(GenduSentence genduSentence, int pos) {
            }
         });
         // Tapping the English text selects the item and plays it as ITEM_PLAY, after which
         // onPlayingCompleted starts recording.
         mGenduAdapter.addOnSubViewClickListener(R.id.item_rv_gendu_detail_tv_eng, new OnItemClickListener<GenduSentence>() {
            @Override
            public void onItemClick(GenduSentence sentence, int pos) {
               if (!hasPermission) {
                  showNoticeForPermissions();
               } else {
                  if (CURRENT == STARTED) {
                     if (mCurrentPlayingType == PlayingType.QWBF) {
                        /**
                         * 点读,全文播放,跟读全放,禁止切换
                         */
                        ToastUtil.toast("请先等待全文播放完成!");
                        return;
                     } else if (mCurrentPlayingType == PlayingType.GDQF) {
                        ToastUtil.toast("请先等待跟读全放完成!");
                        return;
                     }
                  }

                  if (mGenduAdapter != null) {
                     mGenduAdapter.onSelectedPosChanged(pos);
                  }
                  // Interrupting after the selection change means interruptPlaying's icon reset
                  // doesn't affect the newly selected item.
                  interruptPlaying();
                  isRunning = true;
                  mCurrentPlayingType = PlayingType.ITEM_PLAY;
                  play(sentence, pos);
               }
            }
         });
         // Same as the text tap but the selection is left as it is.
         mGenduAdapter.addOnSubViewClickListener(R.id.item_rv_gendu_detail_iv_play, new OnItemClickListener<GenduSentence>() {
            @Override
            public void onItemClick(GenduSentence sentence, int pos) {
               if (!hasPermission) {
                  showNoticeForPermissions();
               } else {
                  if (CURRENT == STARTED) {
                     if (mCurrentPlayingType == PlayingType.QWBF) {
                        /**
                         * 点读,全文播放,跟读全放,禁止切换
                         */
                        ToastUtil.toast("请先等待全文播放完成!");
                        return;
                     } else if (mCurrentPlayingType == PlayingType.GDQF) {
                        ToastUtil.toast("请先等待跟读全放完成!");
                        return;
                     }
                  }

                  interruptPlaying();
                  isRunning = true;
                  mCurrentPlayingType = PlayingType.ITEM_PLAY;
                  play(sentence, pos);
               }
            }
         });
         // Replays this item's saved recording; huifang shows a toast if the path is empty and the
         // player reports an error if the file is missing.
         mGenduAdapter.addOnSubViewClickListener(R.id.item_rv_gendu_detail_iv_huifang2, new OnItemClickListener<GenduSentence>() {
            @Override
            public void onItemClick(GenduSentence sentence, int pos) {
               if (!hasPermission) {
                  showNoticeForPermissions();
               } else {
                  if (CURRENT == STARTED) {
                     if (mCurrentPlayingType == PlayingType.QWBF) {
                        /**
                         * 点读,全文播放,跟读全放,禁止切换
                         */
                        ToastUtil.toast("请先等待全文播放完成!");
                        return;
                     } else if (mCurrentPlayingType == PlayingType.GDQF) {
                        ToastUtil.toast("请先等待跟读全放完成!");
                        return;
                     }
                  }
                  interruptPlaying();

                  String subid = "" + mBookId + "_" + sentence.getId() + "_" + Util.getMD5(sentence.getEn());
                  String filePath = FileManager.INSTANCE.innerCacheDir("gendu_audio").getAbsolutePath() + "/jj/" + subid + ".wav";
                  isRunning = true;
                  mCurrentPlayingType = PlayingType.ITEM_HUIFANG;
                  huifang(filePath, pos);
               }
            }
         });

         mRvSentences.setLayoutManager(new LinearLayoutManager(this));
         mRvSentences.setAdapter(mGenduAdapter);
      } else {
         // Selection is cleared before new data arrives so a stale position can't point past the
         // new list.
         mGenduAdapter.resetPos();
         mGenduAdapter.setDatas(result.getSentences());
         mGenduAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Toggles QWBF: stops it if it is playing or still preparing, otherwise starts from the first
    * sentence.
    */
   private void initQuanwenbofang() {
      hideProgressLayout();
      if (mCurrentPlayingType == PlayingType.QWBF && (CURRENT == STARTED || CURRENT == PREPARING)) {
         /**
          * 当前为全文播放中,关闭
          */
         interruptPlaying();
         if (mGenduAdapter != null) {
            mGenduAdapter.onSelectedPosChanged(-1);
         }
         clearRecord();
         HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
               mRvSentences.smoothScrollToPosition(0);
            }
         }, 200);
      } else {
         // Any other activity is interrupted first; nothing happens when the list is empty.
         interruptPlaying();
         if (mGenduAdapter != null && mGenduAdapter.getItemCount() > 0) {
            mGenduAdapter.onSelectedPosChanged(0);

            /**
             * 开始全文播放
             */
            mCurrentPlayingType = PlayingType.QWBF;
            GenduSentence pendingGenduSentence = mGenduAdapter.getItem(0);

            mIvQuanwenbofang.setImageResource(R.mipmap.stop);

            isRunning = true;
            play(pendingGenduSentence, 0);

            HandlerUtils.getInstance().postDelay(new Runnable() {
               @Override
               public void run() {
                  mRvSentences.smoothScrollToPosition(0);
               }
            }, 200);
         }
      }
   }

   /**
    * Toggles GDQF, which plays each saved recording in list order, skipping sentences that have
    * none.
    */
   private void initGenduquanfang() {
      hideProgressLayout();
      // Only STARTED counts as running here, so a GDQF still preparing is restarted from the first
      // recording instead of stopped.
      if (mCurrentPlayingType == PlayingType.GDQF && CURRENT == STARTED) {
         /**
          * 当前为跟读全放中,关闭
          */
         interruptPlaying();
         if (mGenduAdapter != null) {
            mGenduAdapter.onSelectedPosChanged(-1);
         }
         HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
               mRvSentences.smoothScrollToPosition(0);
            }
         }, 200);
         clearRecord();
      } else {
         interruptPlaying();
         // Searching from 0 yields an index of the first recording or -2 when no sentence has one.
         final int nextHuifangPos = getNextHuifangPos(0);
         Logger.d("initGenduquanfang:nextHuifangPos=" + nextHuifangPos);

         if (nextHuifangPos >= 0) {
            /**
             * 开始跟读全放
             */
            mCurrentPlayingType = PlayingType.GDQF;
            GenduSentence sentence = mGenduAdapter.getItem(nextHuifangPos);
            String subid = "" + mBookId + "_" + sentence.getId() + "_" + Util.getMD5(sentence.getEn());
            String filePath = FileManager.INSTANCE.innerCacheDir("gendu_audio").getAbsolutePath() + "/jj/" + subid + ".wav";

            isRunning = true;
            mGenduAdapter.onSelectedPosChanged(nextHuifangPos);
            mIvGenduquanfang.setImageResource(R.mipmap.stop);
            huifang(filePath, nextHuifangPos);
            HandlerUtils.getInstance().postDelay(new Runnable() {
               @Override
               public void run() {
                  mRvSentences.smoothScrollToPosition(nextHuifangPos);
               }
            }, 200);
         } else if (nextHuifangPos == -1) {
            /**
             * 播放完毕了把
             */
            isRunning = false;
            if (mGenduAdapter != null) {
               mGenduAdapter.onSelectedPosChanged(-1);
            }
            HandlerUtils.getInstance().postDelay(new Runnable() {
               @Override
               public void run() {
                  mRvSentences.smoothScrollToPosition(0);
               }
            }, 200);
            resetPlayIcon();
            clearRecord();
            ToastUtil.toast("跟读全放已完成!");
         } else if (nextHuifangPos == -2) {
            // No recordings at all: resets state and asks the user to record first.
            isRunning = false;
            resetPlayIcon();
            clearRecord();
            if (mGenduAdapter != null) {
               mGenduAdapter.onSelectedPosChanged(-1);
            }
            HandlerUtils.getInstance().postDelay(new Runnable() {
               @Override
               public void run() {
                  mRvSentences.smoothScrollToPosition(0);
               }
            }, 200);
            ToastUtil.toast("暂无跟读数据,请先点击录音按钮进行语音评测!");
         }
      }
   }

   /**
    * Shows the loading view, requests the section on the io scheduler and handles the result on
    * the main thread.
    */
   private void fetchDatas() {
      showLoading();
      HttpManagerNew.getInstance()
            .getHttpService()
            .getGenduSection("" + mBookId, "" + mSectionId)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CommonSubscriber<GenduDetail>() {
               @Override
               protected void error(Throwable e) {
                  fetchDatasFailed(ExceptionUtil.getMessageFromExceptionSafely(e));
               }

               @Override
               protected void success(GenduDetail result) {
                  fetchDatasSuccess(result);
               }
            });
   }

   /**
    * Ids default to 0 when the starting Intent lacks the extras.
    */
   private void initDatas() {
      ImmersionBar.with(this)
            .statusBarColor(R.color.pure_white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.pure_white)
            .init();

      mBookId = getIntent().getIntExtra("bookid", 0);
      mSectionId = getIntent().getIntExtra("sectionid", 0);
      checkPermissions();
   }

   /**
    * Binds the record button and the GDQF and QWBF toggles; only GDQF checks the permission first.
    */
   private void initGenduDetailLayout() {
      initProgressLayout();
      mLlGenduquanfang.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (!hasPermission) {
               showNoticeForPermissions();
            } else {
               initGenduquanfang();
            }
         }
      });

      mLlQuanwenbofang.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            initQuanwenbofang();
         }
      });
   }

   /**
    * showGenduLayout runs before data exists, so it only starts a fetch; the list is built later
    * from fetchDatasSuccess.
    */
   private void initViews() {
      initToolbar();
      showGenduLayout();
      showGenduDetailLayout();
      initGenduDetailLayout();

      mVReload.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideErrorLayout();
            fetchDatas();
         }
      });

      mSlStars.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
         }
      });
   }

   /**
    * Clamps the silence-before-speech limit to 1000..10000 ms and sets the overall timeout to
    * twice the sentence duration. The evaluator is configured once; later calls change only the
    * timeout and the output wav path.
    */
   private void initSpeechEvaluator(String audioSubfix, int duration) {
      // duration 3000 gives vad_bos 3000 and speech_timeout 6000; 15000 gives vad_bos 10000 and
      // timeout 30000; 0 gives vad_bos 1000 and timeout 0.
      int vad_bos = duration >= 1000 ? duration : 1000;
      if (vad_bos > 10000) {
         vad_bos = 10000;
      }
      MyApp.getAppContext().initXunfeiSDK();

      // vad_bos is applied only here, so the first recording's sentence length fixes it for the
      // life of the evaluator.
      if (mIse == null) {
         mIse = SpeechEvaluator.createEvaluator(this, null);
         if (mIse == null) {
            return;
         }
         mIse.setParameter("language", "en_us");
         // 设置评测题型为句子
         mIse.setParameter("category", "read_sentence");
         // 设置文本编码格式
         mIse.setParameter("text_encoding", "utf-8");
         mIse.setParameter("vad_bos", Integer.toString(vad_bos));
         mIse.setParameter("vad_eos", "1000");
         mIse.setParameter("result_level", "complete");
         mIse.setParameter("audio_format", "wav");
      }

      mIse.setParameter("speech_timeout", Integer.toString(duration * 2));
      String filePath = FileManager.INSTANCE.innerCacheDir("gendu_audio").getAbsolutePath() + "/jj/" + audioSubfix + ".wav";
      mIse.setParameter("ise_audio_path", filePath);
   }

   /**
    * The arc's centre click records the selected sentence unless an item play or replay is
    * running.
    */
   private void initProgressLayout() {
      mApRecordProgress.setOnCenterDraw(new OnImageCenter(MyApp.getAppContext(), R.mipmap.soundrecorder));
      mApRecordProgress.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (!hasPermission) {
               showNoticeForPermissions();
            } else {
               /**
                * 开始录音
                */
               if (mGenduAdapter != null) {
                  GenduSentence sentence = mGenduAdapter.getSelectedItem();
                  if (sentence != null) {
                     if (CURRENT == STARTED && (mCurrentPlayingType == PlayingType.ITEM_HUIFANG || mCurrentPlayingType == PlayingType.ITEM_PLAY)) {
                        ToastUtil.toast("正在播放或者回放中,请等待!");
                     } else {
                        isRunning = true;
                        mCurrentPlayingType = PlayingType.ITEM_RECORD;
                        record(sentence, mGenduAdapter.getSelectedPos());
                     }

                  } else {
                     ToastUtil.toast("请先选中句子,然后再点击跟读按钮!");
                  }
               }
            }
         }
      });
   }

   /**
    * Checked once at start; later changes come only through requestPermissions.
    */
   private void checkPermissions() {
      hasPermission = PermissionManager.hasPermissions(this, "android.permission.RECORD_AUDIO");
   }

   private void requestPermissions() {
      PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
         @Override
         public void onGranted() {
            hasPermission = true;
         }

         @Override
         public void onDenied(boolean never) {
            hasPermission = false;
         }
      }, "android.permission.RECORD_AUDIO");
   }

   private void showNoticeForPermissions() {
      showNoticeForPermissions("跟读功能需要您授予录音权限,是否授予?");
   }

   /**
    * The right button triggers the system request; cancelling leaves hasPermission false.
    */
   private void showNoticeForPermissions(String des) {
      DialogFactory.notice().message(des).leftButton("取消", null).cancelable(false).leftButtonColor(Color.parseColor("#FF6666")).rightButton("授予", new Runnable() {
         @Override
         public void run() {
            requestPermissions();
         }
      }).show(GenduDetailActivity.this);
   }

   private void initToolbar() {
      mVBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            GenduDetailActivity.this.finish();
         }
      });

      // isBeisong is still false here, so the setting icon is hidden at start.
      if (isBeisong) {
         mTvAction.setText("切换跟读");
      } else {
         mTvAction.setText("切换背诵");
         mVSetting.setVisibility(View.GONE);
      }

      mTvAction.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (isBeisong) {
               // Exiting beisong rebuilds its list, and resetSentence there clears the saved word
               // scores.
               if (hasNoticeForExitingBeisong) {
                  interruptPlaying();
                  showGenduLayout();
                  mTvAction.setText("切换背诵");
                  mVSetting.setVisibility(View.GONE);
                  initBeisongRecyclerView(mGenduDetail);
               } else {
                  // Set before the dialog shows, so later taps exit without asking even if this
                  // dialog was cancelled.
                  hasNoticeForExitingBeisong = true;
                  exitBeisong();
               }
            } else {
               interruptPlaying();
               showBeisongLayout();
               mTvAction.setText("切换跟读");
            }
         }
      });

      mVSetting.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            showBeisongSettingDialog();
         }
      });

      mVChooseBook.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
         }
      });

      mVChooseMulu.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
         }
      });
   }

   private void onChooseBookResult() {

   }

   /**
    * Reloads only when the chosen section differs from the current one.
    */
   private void onChooseMuluResult(int sectionid) {
      if (mSectionId == sectionid) {
         return;
      }
      mSectionId = sectionid;
      fetchDatas();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Takes the else branch for requestCode 1023 or for resultCode 1024; only 1023 with
      // RESULT_OK and a non-zero sectionId changes the section.
      if (requestCode != 1023 && resultCode != 1024) {
         super.onActivityResult(requestCode, resultCode, data);
      } else {
         if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1023) {
               int sectionid = data.getIntExtra("sectionId", 0);
               if (sectionid != 0) {
                  onChooseMuluResult(sectionid);
               }
            }
         }
      }
   }

   /**
    * Playing modes that decide what follows a completed playback or an evaluation result.
    */
   public enum PlayingType {
      NONE,
      ITEM_PLAY,
      ITEM_RECORD,
      ITEM_HUIFANG,
      ITEM_BEISONG,
      QWBF,
      GDQF
   }

   /**
    * Hides the list, the record arc and the QWBF/GDQF bar, then builds the beisong list once data
    * exists.
    */
   public void showBeisongLayout() {
      isBeisong = true;
      mVBeisongLayout.setVisibility(View.VISIBLE);
      mLlApLayoutRoot.setVisibility(View.GONE);
      mRvSentences.setVisibility(View.GONE);
      mVQuanwenRoot.setVisibility(View.GONE);
      initBeisongLayout();
   }

   /**
    * Without data this only starts a fetch; fetchDatasSuccess calls showBeisongLayout again and
    * the flag is set only once the list is really built.
    */
   private void initBeisongLayout() {
      if (beisongLayoutInited) {
         return;
      }
      if (mGenduDetail == null) {
         fetchDatas();
         return;
      }
      beisongLayoutInited = true;
      initBeisongRecyclerView(mGenduDetail);

      // Only user drags change the level; each change rebuilds the list, which also clears word
      // scores.
      mSbBeisongLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
               return;
            }
            mBeisongLevel = progress;
            if (mGenduDetail != null) {
               initBeisongRecyclerView(mGenduDetail);
            }
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {

         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {

         }
      });
   }

   private void initBeisongRecyclerView(GenduDetail result) {
      // Clears cp_score on every sentence so a rebuilt list starts without earlier results.
      resetSentence(result);

      if (mBeisongAdapter == null) {
         mBeisongAdapter = new BeisongDetailAdapter();
         mBeisongAdapter.setBookIdAndSectionId(mBookId, mSectionId);
         mBeisongAdapter.setBeisongLevel(mBeisongLevel, mShowAudioIcon, mShowChs, false);
         List<GenduSentence> sentences = result.getSentences();
         mBeisongAdapter.setDatas(sentences);
         mBeisongAdapter.setOnItemClickListener(new OnItemClickListener<GenduSentence>() {
            @Override
            public void onItemClick(GenduSentence genduSentence, int pos) {
               if (!hasPermission) {
                  showNoticeForPermissions("背诵功能需要您授予录音权限,是否授予?");
               } else {
                  if (mBeisongAdapter != null && pos >= 0) {
                     interruptPlaying();
                     mBeisongAdapter.onSelectedPosChanged(pos);
                  }
               }
            }
         });

         mBeisongAdapter.addOnSubViewClickListener(R.id.item_rv_beisong_detail_ll_beisong_start, new OnItemClickListener<GenduSentence>() {
            @Override
            public void onItemClick(GenduSentence sentence, int pos) {
               if (!hasPermission) {
                  showNoticeForPermissions("背诵功能需要您授予录音权限,是否授予?");
               } else {
                  mCurrentPlayingType = PlayingType.ITEM_BEISONG;
                  isRunning = true;
                  record(sentence, pos);
               }
            }
         });

         mBeisongAdapter.addOnSubViewClickListener(R.id.item_rv_beisong_detail_iv_play, new OnItemClickListener<GenduSentence>() {
            @Override
            public void onItemClick(GenduSentence sentence, int pos) {
               mCurrentPlayingType = PlayingType.ITEM_BEISONG;
               isRunning = true;
               play(sentence, pos);
            }
         });

         mRvBeisong.setLayoutManager(new LinearLayoutManager(this));
         mRvBeisong.setAdapter(mBeisongAdapter);
      } else {
         mBeisongAdapter.resetPos();
         List<GenduSentence> sentences = result.getSentences();
         mBeisongAdapter.setDatas(sentences);
         mBeisongAdapter.setBeisongLevel(mBeisongLevel, mShowAudioIcon, mShowChs, false);
         mBeisongAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Skips null sentences and tolerates missing data.
    */
   private void resetSentence(GenduDetail result) {
      if (result != null && result.getSentences() != null) {
         for (GenduSentence sentence : result.getSentences()) {
            if (sentence != null) {
               sentence.setCp_score(null);
            }
         }
      }
   }

   /**
    * Returns to the list layout only on confirmation; the beisong list is rebuilt so its progress
    * is discarded.
    */
   private void exitBeisong() {
      DialogFactory
            .notice()
            .message("是否确认退出背诵?注意,退出后背诵进度将不会被保存!")
            .leftButton("取消", null)
            .rightButton("确定", new Runnable() {
               @Override
               public void run() {
                  interruptPlaying();
                  showGenduLayout();
                  mTvAction.setText("切换背诵");
                  mVSetting.setVisibility(View.GONE);
                  initBeisongRecyclerView(mGenduDetail);
               }
            })
            .leftButtonColor(Color.parseColor("#FF6666"))
            .show(GenduDetailActivity.this);
   }

   /**
    * The dialog and its listener are made once; each show pushes the current level and toggles
    * into it.
    */
   private void showBeisongSettingDialog() {
      if (mBeisongSettingDialog == null) {
         mBeisongSettingDialog = new BeisongLevelDialogFragment();
         mBeisongSettingDialog.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer level, int pos) {
               // -1 and -2 are toggle codes with pos 1 meaning on; these toggles are only applied
               // at the next rebuild of the list.
               if (level == -1) {
                  //显示或隐藏图标
                  mShowAudioIcon = pos == 1;
               } else if (level == -2) {
                  //显示或隐藏中文
                  mShowChs = pos == 1;
               } else {
                  mBeisongLevel = level;
                  if (mGenduDetail != null) {
                     initBeisongRecyclerView(mGenduDetail);
                  }
               }
            }
         });
      }
      mBeisongSettingDialog.setLevelAndCheckState(mBeisongLevel, mShowAudioIcon, mShowChs);
      mBeisongSettingDialog.show(getSupportFragmentManager(), "gendu_beisong_setting_dialog");
   }

   /**
    * Wires the second layout's buttons and shows the first sentence.
    */
   private void initGenduDetail2Layout() {
      initGendu2Btns();

      mIv2Back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            GenduDetailActivity.this.finish();
         }
      });
      next(0);
   }

   private boolean checkIndex(int index) {
      if (index >= 0 && mGenduDetail != null && mGenduDetail.getSentences() != null && mGenduDetail.getSentences().size() > index) {
         return true;
      }

      return false;
   }

   /**
    * Shows the sentence at index and locks Next until it is evaluated; an index past the end
    * clears the current sentence and shows full progress.
    */
   private void next(int index) {
      if (checkIndex(index)) {
         mCurrentSentenceEvaluated = false;
         mTv2Progress.setText("进度 " + (index + 1) + "/" + mGenduDetail.getSentences().size());
         mCurrentShowingSentence = mGenduDetail.getSentences().get(index);
         mCurrentShowingIndex = index;
         initGendu2Info(mCurrentShowingSentence);

         mV2Next.setEnabled(false);
         mSl2Rank.setVisibility(View.INVISIBLE);
      } else {
         mCurrentShowingSentence = null;
         mCurrentShowingIndex = -1;
         mCurrentSentenceEvaluated = false;
         mV2Next.setEnabled(false);
         // The button reads "结束" only after moving past the last sentence, not when the list is
         // empty from the start.
         if (index > 0) {
            mV2Next.setText("结束");
         }

         // Both sides of the progress use the total count, e.g. 5/5, or 0/0 when there is no data.
         mTv2Progress.setText("进度 " + (mGenduDetail == null ? 0 : (mGenduDetail.getSentences() == null ? 0 : mGenduDetail.getSentences().size())) + "/" + (mGenduDetail == null ? 0 : (mGenduDetail.getSentences() == null ? 0 : mGenduDetail.getSentences().size())));
      }

   }

   /**
    * Play, record and replay act on the displayed sentence and do nothing when none is shown.
    */
   private void initGendu2Btns() {
      mLl2Play.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (mCurrentShowingSentence == null) {
               return;
            }
            play(mCurrentShowingSentence, mCurrentShowingIndex);
         }
      });

      mLl2Record.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (mCurrentShowingSentence == null) {
               return;
            }
            record(mCurrentShowingSentence, mCurrentShowingIndex);
         }
      });

      mLl2Huifang.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (mCurrentShowingSentence == null) {
               return;
            }
            String subid = "" + mBookId + "_" + mCurrentShowingSentence.getId() + "_" + Util.getMD5(mCurrentShowingSentence.getEn());
            String filePath = FileManager.INSTANCE.innerCacheDir("gendu_audio").getAbsolutePath() + "/jj/" + subid + ".wav";
            huifang(filePath, mCurrentShowingIndex);
         }
      });

      // Next advances only after the shown sentence has an evaluation result.
      mV2Next.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (isNextEnable()) {
               next((mCurrentShowingIndex + 1));
            } else {
               ToastUtil.toast("请先点击录音按钮开始跟读!");
            }
         }
      });
   }

   private boolean isNextEnable() {
      return mCurrentSentenceEvaluated;
   }

   /**
    * Hides the English or Chinese line when its text is empty.
    */
   private void initGendu2Info(GenduSentence genduSentence) {
      if (!TextUtils.isEmpty(genduSentence.getEn())) {
         mTv2Eng.setText(genduSentence.getEn());
         mTv2Eng.setVisibility(View.VISIBLE);
      } else {
         mTv2Eng.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(genduSentence.getZh())) {
         mTv2Chs.setText(genduSentence.getZh());
         mTv2Chs.setVisibility(View.VISIBLE);
      } else {
         mTv2Chs.setVisibility(View.GONE);
      }
   }

   /**
    * Marks layout 1 and swaps visibility of the two roots.
    */
   private void showGenduDetailLayout() {
      mNeedShowVoiceDialog = true;
      mLayoutIndex = 1;
      mGenduDetail2Root.setVisibility(View.GONE);
      mGenduDetailRoot.setVisibility(View.VISIBLE);
   }

   private void showGenduDetail2Layout() {
      mNeedShowVoiceDialog = false;
      mLayoutIndex = 2;
      mGenduDetail2Root.setVisibility(View.VISIBLE);
      mGenduDetailRoot.setVisibility(View.GONE);
   }

   /**
    * Package-private so HideStarRunnable can call it.
    */
   final void hideStarLayout() {
      mSlStars.setVisibility(View.GONE);
   }

   /**
    * Converts to the 100 scale and asks GenduCoinManager for a coin count; a count of zero or less
    * shows a toast instead of the coin animation.
    */
   private void showStarLayout2(float score) {
      int score100 = (int) ((score * 20) + 0.5f);
      int coinSize = GenduCoinManager.getInstance().calcCoinSize(score100);
      if (coinSize <= 0) {
         ToastUtil.toast("分数过低,暂无奖励哦!");
         return;
      }

      CoinDropUtils.showCoinDrop(GenduDetailActivity.this, coinSize);
   }

   private void showStarLayout(float score) {
      showStarLayout2(score);
   }

   private void showGenduLayout() {
      isBeisong = false;
      mVBeisongLayout.setVisibility(View.GONE);
      mRvSentences.setVisibility(View.VISIBLE);
      mVQuanwenRoot.setVisibility(View.VISIBLE);
      initGenduLayout();
   }

   /**
    * Builds the list layout once; without data it only starts a fetch and returns, leaving the
    * flag unset so the next call builds it.
    */
   private void initGenduLayout() {
      if (genduLayoutInited) {
         return;
      }
      if (mGenduDetail == null) {
         fetchDatas();
         return;
      }
      genduLayoutInited = true;

      showGenduDetailLayout();
      initGenduDetailLayout();
      initRecyclerView(mGenduDetail);

   }

   /**
    * Receives the total after a layout-2 evaluation, -1 included; the body is empty.
    */
   private void onScoreChanged(float score) {

   }
}
