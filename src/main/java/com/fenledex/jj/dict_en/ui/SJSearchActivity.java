/*
 * Runs a dictionary search screen that takes a typed or spoken query, fetches a result and shows
 * it in one of three panels: search history, a sectioned word entry, or a sentence translation.
 * The search button, the keyboard's search action, history rows and tapped synonyms or antonyms
 * all go through fetchDatas, and fetchDatasSuccess dispatches on the result's type. An "appget"
 * result triggers a second request whose answer is dispatched the same way. Holding the microphone
 * icon starts speech recognition, whose merged partial text fills the search box and then fires a
 * search and an audio upload. Pronunciation audio uses one MediaPlayer whose lifecycle is tracked
 * in the static CURRENT field.
 */
package com.fenledex.jj.dict_en.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.draravik.camera.FileUtils;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.adapter.BasicMean2Adapter;
import com.fenledex.jj.dict_en.adapter.BasicMeanAdapter;
import com.fenledex.jj.dict_en.adapter.ExampleSentenceAdapter;
import com.fenledex.jj.dict_en.adapter.ExampleSentenceSwitchAdapter;
import com.fenledex.jj.dict_en.adapter.ExchangeAdapter;
import com.fenledex.jj.dict_en.adapter.HistoryAdapter;
import com.fenledex.jj.dict_en.adapter.antomym.AntonymAdapter;
import com.fenledex.jj.dict_en.adapter.ee_mean.EEMeanAdapter;
import com.fenledex.jj.dict_en.adapter.phrase.PhraseAdapter;
import com.fenledex.jj.dict_en.adapter.slang.SlangAdapter;
import com.fenledex.jj.dict_en.adapter.trade_mean.TradeMeanAdapter;
import com.fenledex.jj.dict_en.bean.CetFour;
import com.fenledex.jj.dict_en.bean.History;
import com.fenledex.jj.dict_en.bean.SearchResult;
import com.fenledex.jj.dict_en.bean.base_mean.BaseMean;
import com.fenledex.jj.dict_en.bean.ee_mean.EEMean;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.dict_en.util.SearchHelper;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.JsonParser;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newwidget.RippleView;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.braberia.compat.FileManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * SJSearchActivity
 * <p>
 * 一个显示单词或者翻译句子的详细释义的页面。
 * 页面包括了静态布局，高考，四级，六级，考研
 */
public class SJSearchActivity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * Playback state shared by play, preInit, operation and the MediaPlayer callbacks. It is -1
     * until preInit first sets IDLE, and because it is static its value outlives any one instance
     * of this screen.
     */
    private static int CURRENT = -1;// 默认状态

    /**
     * The state codes are chained by +1, so IDLE through RELEASE take the values 0 to 9. They are
     * only compared for equality, so their order does not matter, but each must stay distinct.
     */
    private static final int IDLE = 0;
    private static final int INITIALZED = IDLE + 1;
    private static final int PREPARED = INITIALZED + 1;
    private static final int STARTED = PREPARED + 1;
    private static final int COMPLETED = STARTED + 1;
    private static final int PREPARING = COMPLETED + 1;
    private static final int STOP = PREPARING + 1;
    private static final int PAUSE = STOP + 1;
    private static final int ERROR = PAUSE + 1;
    /**
     * RELEASE marks a player that operation has reset, released and set to null. Every other
     * operation case does nothing until preInit builds a new player.
     */
    private static final int RELEASE = ERROR + 1;// 特有状态

    /*
     * Bind View
     */
    @BindView(R.id.sj_search_toolbar_iv_back)
    View mIvBack;
    @BindView(R.id.sj_search_toolbar_et_search)
    EditText mEtSearch;
    @BindView(R.id.sj_search_toolbar_iv_clean)
    ImageView mIvClean;
    @BindView(R.id.sj_search_toolbar_iv_search)
    View mVSearch;
    /**
     * One of the three panels (history, word, translate). showHistoryLayout, showWordLayout and
     * showTranslateLayout keep exactly one of them visible.
     */
    @BindView(R.id.sj_search_cl_word_layout)
    View mVWordLayout;
    /**
     * Its scroll offset drives which tab is selected, through findingSuitableView in the scroll
     * listener set up in initCommon.
     */
    @BindView(R.id.sj_search_nsv)
    NestedScrollView mNsv;
    @BindView(R.id.sj_search_ll_root)
    View mRootView;
    @BindView(R.id.sj_search_abl_basic_info)
    AppBarLayout mAblWord;
    /**
     * Its tabs are rebuilt by initTabs from mTags, so tab i always refers to the section stored at
     * mViews index i.
     */
    @BindView(R.id.sj_search_tl_word_tag)
    TabLayout mTabLayoutWordTag;
    /*
     * 基本信息
     */
    @BindView(R.id.sj_search_ll_basic_info_root)
    View mVBasicInfoRoot;
    @BindView(R.id.sj_search_basic_info_tv_word)
    TextView mTvBasicInfoWord;
    @BindView(R.id.sj_search_basic_info_tv_tags)
    TextView mTvBasicInfoTags;
    @BindView(R.id.sj_search_basic_info_ll_voice)
    View mVBasicInfoVoice;
    @BindView(R.id.sj_search_basic_info_tv_bn_voice)
    TextView mTvBasicInfoBnVoice;
    @BindView(R.id.sj_search_basic_info_iv_bn_voice)
    ImageView mIvBasicInfoBnVoice;
    @BindView(R.id.sj_search_basic_info_tv_am_voice)
    TextView mTvBasicInfoAmVoice;
    @BindView(R.id.sj_search_basic_info_iv_am_voice)
    ImageView mIvBasicInfoAmVoice;

    /**
     * Each section root's visibility is set by its init method, and addViewLocation only turns
     * visible roots into tabs.
     */
    @BindView(R.id.sj_search_ll_basic_mean_root)
    View mVBasicMeanRoot;
    @BindView(R.id.sj_search_rv_basic_mean)
    RecyclerView mRvBasicMean;
    @BindView(R.id.sj_search_ll_exchange_root)
    View mVExchangeRoot;
    @BindView(R.id.sj_search_rv_exchange)
    RecyclerView mRvExchange;
    @BindView(R.id.sj_search_ll_synonym_root)
    View mVSynonymRoot;
    @BindView(R.id.sj_search_rv_synonym)
    androidx.recyclerview.widget.RecyclerView mRvSynonym;
    @BindView(R.id.sj_search_ll_antonym_root)
    View mVAntonymRoot;
    @BindView(R.id.sj_search_rv_antonym)
    androidx.recyclerview.widget.RecyclerView mRvAntonym;
    @BindView(R.id.sj_search_ll_ee_mean_root)
    View mVEEMeanRoot;
    @BindView(R.id.sj_search_rv_ee_mean)
    androidx.recyclerview.widget.RecyclerView mRvEEMean;
    @BindView(R.id.sj_search_ll_example_sentence_root)
    View mVExampleSentenceRoot;
    @BindView(R.id.sj_search_rv_example_sentence)
    androidx.recyclerview.widget.RecyclerView mRvExampleSentence;
    @BindView(R.id.sj_search_tv_example_sentence_title)
    TextView mTvExampleSentenceTitle;

    // 例句-标记点击区域
    @BindView(R.id.sj_search_ll_example_sentence_swicher)
    View mVExampleSentenceSwitcher;
    // 例句-标记
    @BindView(R.id.sj_search_tv_example_sentence_tag)
    TextView mTvExampleSentenceTag;

    /**
     * The "more" buttons are shown only when a list is longer than the three rows the section
     * displays inline.
     */
    @BindView(R.id.sj_search_rv_example_sentence_tv_more)
    View mVExampleSentenceMore;
    @BindView(R.id.sj_search_phrase_tv_more)
    View mVPhraseMore;
    @BindView(R.id.sj_search_antonym_tv_more)
    View mVAntonymMore;
    @BindView(R.id.sj_search_synonym_tv_more)
    View mVSynonymMore;
    @BindView(R.id.sj_search_ee_mean_tv_more)
    View mVEEMeanMore;
    @BindView(R.id.sj_search_ll_phrase_root)
    View mVPhraseRoot;
    @BindView(R.id.sj_search_rv_phrase_list)
    androidx.recyclerview.widget.RecyclerView mRvPhraseList;
    @BindView(R.id.sj_search_ll_slang_root)
    View mVSlangRoot;
    @BindView(R.id.sj_search_rv_slang)
    androidx.recyclerview.widget.RecyclerView mRvSlang;
    @BindView(R.id.sj_search_ll_trade_means_root)
    View mVTradeMeansRoot;
    @BindView(R.id.sj_search_rv_trade_means)
    androidx.recyclerview.widget.RecyclerView mRvTradeMeans;
    /*
     * 翻译
     */
    @BindView(R.id.sj_search_ll_translate_root)
    View mVTranslateRoot;
    @BindView(R.id.sj_search_tv_translate_from)
    TextView mTvTranslateFrom;
    @BindView(R.id.sj_search_tv_translate_to)
    TextView mTvTranslateTo;
    @BindView(R.id.sj_search_tv_translate_source)
    TextView mTvTranslateSource;
    @BindView(R.id.sj_search_tv_translate_result)
    TextView mTvTranslateResult;
    @BindView(R.id.sj_search_iv_translate_audio)
    ImageView mIvTranslateAudio;
    /*
     * 历史记录
     */
    @BindView(R.id.sj_search_ll_history_layout)
    View mVHistory;
    @BindView(R.id.sj_search_rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.sj_search_tv_no_history)
    View mVNoHistory;
    @BindView(R.id.sj_search_iv_clean_history)
    View mVCleanHistory;

    /*
     * 语音识别
     */
    @BindView(R.id.db_search_ll_voice_layout)
    View mLlVoiceLayout;// 语音识别总布局
    @BindView(R.id.db_search_tv_state)
    TextView mTvState;// 语音识别提示语
    @BindView(R.id.db_search_iv_voice)
    ImageView mIvVoice;// 开关
    @BindView(R.id.db_search_ripv_bg)
    RippleView mRipvVoiceBg;// 开关背景

    /**
     * A static hand-off of a ready result. This class only reads it, in fromVoiceAnswer, and only
     * when the "search_key_v2" extra is present. If it is null, that extra is ignored and the
     * history panel stays.
     */
    public static SearchResult sResult;


    /**
     * Null whenever operation(RELEASE) has run. play builds a new player through preInit for every
     * clip instead of reusing one.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The URL last passed to play. It blocks a repeat tap of the same URL while STARTED and is the
     * data source the ERROR branch re-prepares. changeState clears it.
     */
    private String mCurrentPlayUrl;


    /**
     * Looks up every bound field again by id. If an id is missing from the layout, the field is
     * left null and the first call on it throws.
     */
    @Override
    protected void initViewBinder() {
        //init common
        mIvBack = findViewById(R.id.sj_search_toolbar_iv_back);
        mEtSearch = findViewById(R.id.sj_search_toolbar_et_search);
        mIvClean = findViewById(R.id.sj_search_toolbar_iv_clean);
        mVSearch = findViewById(R.id.sj_search_toolbar_iv_search);
        mVWordLayout = findViewById(R.id.sj_search_cl_word_layout);
        mNsv = findViewById(R.id.sj_search_nsv);
        mRootView = findViewById(R.id.sj_search_ll_root);
        mAblWord = findViewById(R.id.sj_search_abl_basic_info);
        mTabLayoutWordTag = findViewById(R.id.sj_search_tl_word_tag);
        //init basic info
        mVBasicInfoRoot = findViewById(R.id.sj_search_ll_basic_info_root);
        mTvBasicInfoWord = findViewById(R.id.sj_search_basic_info_tv_word);
        mTvBasicInfoTags = findViewById(R.id.sj_search_basic_info_tv_tags);
        mVBasicInfoVoice = findViewById(R.id.sj_search_basic_info_ll_voice);
        mTvBasicInfoBnVoice = findViewById(R.id.sj_search_basic_info_tv_bn_voice);
        mIvBasicInfoBnVoice = findViewById(R.id.sj_search_basic_info_iv_bn_voice);
        mTvBasicInfoAmVoice = findViewById(R.id.sj_search_basic_info_tv_am_voice);
        mIvBasicInfoAmVoice = findViewById(R.id.sj_search_basic_info_iv_am_voice);
        //init basic mean
        mVBasicMeanRoot = findViewById(R.id.sj_search_ll_basic_mean_root);
        mRvBasicMean = findViewById(R.id.sj_search_rv_basic_mean);
        //init exchange
        mVExchangeRoot = findViewById(R.id.sj_search_ll_exchange_root);
        mRvExchange = findViewById(R.id.sj_search_rv_exchange);
        //init synonym
        mVSynonymRoot = findViewById(R.id.sj_search_ll_synonym_root);
        mRvSynonym = findViewById(R.id.sj_search_rv_synonym);
        //init antonym
        mVAntonymRoot = findViewById(R.id.sj_search_ll_antonym_root);
        mRvAntonym = findViewById(R.id.sj_search_rv_antonym);
        //init ee mean
        mVEEMeanRoot = findViewById(R.id.sj_search_ll_ee_mean_root);
        mRvEEMean = findViewById(R.id.sj_search_rv_ee_mean);
        //init example sentence
        mVExampleSentenceRoot = findViewById(R.id.sj_search_ll_example_sentence_root);
        mRvExampleSentence = findViewById(R.id.sj_search_rv_example_sentence);
        mTvExampleSentenceTitle = findViewById(R.id.sj_search_tv_example_sentence_title);
        mVExampleSentenceSwitcher = findViewById(R.id.sj_search_ll_example_sentence_swicher);
        mTvExampleSentenceTag = findViewById(R.id.sj_search_tv_example_sentence_tag);
        mVExampleSentenceMore = findViewById(R.id.sj_search_rv_example_sentence_tv_more);
        //init more views
        mVPhraseMore = findViewById(R.id.sj_search_phrase_tv_more);
        mVAntonymMore = findViewById(R.id.sj_search_antonym_tv_more);
        mVSynonymMore = findViewById(R.id.sj_search_synonym_tv_more);
        mVEEMeanMore = findViewById(R.id.sj_search_ee_mean_tv_more);
        //init phrase
        mVPhraseRoot = findViewById(R.id.sj_search_ll_phrase_root);
        mRvPhraseList = findViewById(R.id.sj_search_rv_phrase_list);
        //init slang
        mVSlangRoot = findViewById(R.id.sj_search_ll_slang_root);
        mRvSlang = findViewById(R.id.sj_search_rv_slang);
        //init trade means
        mVTradeMeansRoot = findViewById(R.id.sj_search_ll_trade_means_root);
        mRvTradeMeans = findViewById(R.id.sj_search_rv_trade_means);
        //init translate
        mVTranslateRoot = findViewById(R.id.sj_search_ll_translate_root);
        mTvTranslateFrom = findViewById(R.id.sj_search_tv_translate_from);
        mTvTranslateTo = findViewById(R.id.sj_search_tv_translate_to);
        mTvTranslateSource = findViewById(R.id.sj_search_tv_translate_source);
        mTvTranslateResult = findViewById(R.id.sj_search_tv_translate_result);
        mIvTranslateAudio = findViewById(R.id.sj_search_iv_translate_audio);
        //init history
        mVHistory = findViewById(R.id.sj_search_ll_history_layout);
        mRvHistory = findViewById(R.id.sj_search_rv_history);
        mVNoHistory = findViewById(R.id.sj_search_tv_no_history);
        mVCleanHistory = findViewById(R.id.sj_search_iv_clean_history);
        //voice
        mLlVoiceLayout = findViewById(R.id.db_search_ll_voice_layout);
        mTvState = findViewById(R.id.db_search_tv_state);
        mIvVoice = findViewById(R.id.db_search_iv_voice);
        mRipvVoiceBg = findViewById(R.id.db_search_ripv_bg);
    }

    /**
     * Order matters here: initDatas must run before the keyboard can be hidden, checkPermissions
     * before initVoiceLayout's touch listener reads hasPermission, and initInfoFromVoiceAnswer
     * last so its panel is not replaced by the showHistoryLayout call at the end of initCommon.
     */
    @Override
    protected void initView() {
        initDatas();
        checkPermissions();
        initViews();
        initVoiceLayout();
        initInfoFromVoiceAnswer();
    }

    /**
     * Runs only when the intent has a non-empty "search_key_v2", which means the caller has
     * already produced a result.
     */
    private void initInfoFromVoiceAnswer() {
        //是否有答案
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("search_key_v2"))) {
            fromVoiceAnswer();
        }
    }

    private void fromVoiceAnswer() {
        // Without a stored result there is nothing to render, so the history panel set up earlier
        // stays visible.
        if (sResult == null) {
            return;
        }
        String key = this.getIntent().getStringExtra("search_key_v2");
        if (key == null) key = "";
        mEtSearch.setText(key);
        // Renders the stored result with no network call, except that an "appget" result still
        // makes its follow-up request in initAppGet.
        fetchDatasSuccess(key, sResult);
    }

    /**
     * Can stay null if the system service is unavailable, so both keyboard helpers check it before
     * use.
     */
    private InputMethodManager mImm;

    private void initDatas() {
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void showInputMethod() {
        if (mImm != null) {
            mImm.showSoftInput(mEtSearch, 0);
        }
    }

    /**
     * Hides the keyboard for the search box's window and takes focus off the box, so the caret is
     * no longer active after a search.
     */
    private void hideInputMethod() {
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
            mEtSearch.clearFocus();
        }
    }

    private void initViews() {
        // Gives the status and navigation bars the page background color with dark status icons,
        // and lets the layout fit inside the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.background_global)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.background_global)
                .init();
        initCommon();
    }

    /**
     * The permission is checked once at creation. After that, only the callbacks in
     * requestPermissions change hasPermission; returning to this screen does not check it again.
     */
    private void checkPermissions() {
        hasPermission = PermissionManager.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Read on every press of the microphone: false shows the permission notice, true starts the
     * long-press flow.
     */
    private boolean hasPermission = false;

    /**
     * If the user denies, hasPermission stays false, so the next press of the microphone shows the
     * notice again rather than recording.
     */
    private void requestPermissions() {
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                hasPermission = true;
            }

            @Override
            public void onDenied(boolean shouldReject) {
                hasPermission = false;
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch. The left button only closes it,
     * and the right button asks the system for the RECORD_AUDIO permission.
     */
    private void showNoticeForPermissions() {
        DialogFactory.notice()
                .message("语音搜索功能需要您授予录音权限,是否授予?")
                .leftButton("取消", null)
                .cancelable(false)
                .rightButtonColor(Color.parseColor("#FF6666"))
                .rightButton("授予", new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions();
                    }
                })
                .show(this);
    }

    /**
     * Maps each recognition chunk's sn value to its text. LinkedHashMap keeps insertion order, so
     * joining the values gives the chunks in arrival order. startRecognizing clears it for each
     * new utterance.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Merges streamed recognition results into the full phrase so far. Each result carries an sn,
     * and a "rpl" result replaces the earlier chunks named in its rg range. For example, sn 1
     * "hel" and then sn 2 "hello" with pgs "rpl" and rg "[1,1]" removes key "1" and stores "2",
     * which gives "hello".
     */
    private String parseResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        String pgs = null;
        String rg = null;
        try {
            // optString returns "" for a missing field. If parsing throws, sn, pgs and rg stay
            // null: pgs null skips the replacement and the text is stored under a null key, which
            // LinkedHashMap accepts.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
            pgs = resultJson.optString("pgs");
            rg = resultJson.optString("rg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果pgs是rpl就替换指定sn的内容
        if (!TextUtils.isEmpty(pgs) && pgs.equals("rpl")) {
            // rg is expected in the form "[first,last]". For "[2,3]", removing the brackets and
            // splitting on the comma gives "2" and "3".
            String[] pa = rg.replace("[", "").replace("]", "").split(",");
            int nowSn = Integer.parseInt(pa[0]);
            int lasSn = Integer.parseInt(pa[1]);
            // The range is inclusive, and keys are rebuilt as strings with i + "" so they match
            // the sn strings stored by put.
            for (int i = nowSn; i <= lasSn; i++) {
                mIatResults.remove(i + "");
            }
        }
        // A chunk that arrives again with the same sn overwrites its earlier text in place. A
        // chunk whose key was just removed is put back at the end of the order.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        String printResult = resultBuffer.toString();
        Logger.d("printResult=" + printResult);

        return printResult;
    }

    /**
     * The ripple is made visible before it starts. The onStop listener set in initVoiceLayout
     * hides it again.
     */
    private void startRapidView() {
        mRipvVoiceBg.setVisibility(View.VISIBLE);
        mRipvVoiceBg.start();
    }

    /**
     * Grows the microphone icon from 1x to 2x over 1000 ms while it is held. It is created once
     * and reused on every press.
     */
    private ValueAnimator mScaleAnimation1;
    /**
     * Shrinks the icon back to 1x after release. stopScaleAnim creates a new one each time, with a
     * duration that depends on how far the icon grew.
     */
    private ValueAnimator mScaleAnimation2;

    /**
     * Cancels any shrink still running and resets the scale and mTempScale to 1, so every press
     * grows from 1x even if the last release had not finished shrinking.
     */
    private void startScaleAnim() {
        if (mScaleAnimation2 != null && mScaleAnimation2.isRunning()) {
            mScaleAnimation2.cancel();
        }

        mIvVoice.clearAnimation();
        mIvVoice.setScaleX(1.0f);
        mIvVoice.setScaleY(1.0f);
        mTempScale = 1.0f;

        if (mScaleAnimation1 == null) {
            mScaleAnimation1 = ValueAnimator.ofFloat(1.0f, 2.0f)
                    .setDuration(1000L);
            mScaleAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float scale = (Float) animation.getAnimatedValue();
                    mIvVoice.setScaleX(scale);
                    mIvVoice.setScaleY(scale);
                    // Records the latest scale so that stopScaleAnim knows where to shrink from.
                    mTempScale = scale;
                }
            });
        }
        mScaleAnimation1.start();

    }

    /**
     * Cancelling the grow first freezes mTempScale at the last scale it reached. The shrink lasts
     * (scale − 1) × 1000 ms: release at 1.4x gives 400 ms, a full 2.0x gives 1000 ms, and a
     * negative result is clamped to 0.
     */
    private void stopScaleAnim() {
        if (mScaleAnimation1 != null && mScaleAnimation1.isRunning()) {
            mScaleAnimation1.cancel();
        }
        long duration = (long) ((mTempScale - 1.0f) * 1000f);
        final long finalDuration = duration < 0 ? 0 : duration;

        mScaleAnimation2 = ValueAnimator.ofFloat(mTempScale, 1.0f)
                .setDuration(finalDuration);
        mScaleAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float scale = (Float) animation.getAnimatedValue();
                mIvVoice.setScaleX(scale);
                mIvVoice.setScaleY(scale);
            }
        });
        mScaleAnimation2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                float scaleX = mIvVoice.getScaleX();
                float scaleX1 = mIvVoice.getScaleX();
            }

            // Used when startScaleAnim cancels a shrink midway: the icon snaps to 1x so the new
            // grow does not start from a partly shrunk size.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mIvVoice.setScaleX(1.0f);
                mIvVoice.setScaleY(1.0f);
            }
        });
        mScaleAnimation2.start();
    }

    /**
     * Shared by the grow and shrink animations. startScaleAnim resets it to 1.0 on each press.
     */
    private float mTempScale = 1.0f;

    /**
     * Stops the ripple, whose onStop listener then sets it to GONE.
     */
    private void stopRapidView() {
        mRipvVoiceBg.stop();
    }

    /**
     * Created once per screen in initXunfeiSDK. onDestroy cancels it, destroys it and sets it to
     * null.
     */
    private SpeechRecognizer mIat;

    /**
     * Runs the app-level SDK setup first, then creates the recognizer once. It asks for JSON
     * results, which parseResult reads, and recognizes Chinese and English. initVoiceLayout
     * catches any throwable from here and hides the voice block.
     */
    private void initXunfeiSDK() {
        MyApp.getAppContext().initXunfeiSDK();
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(this, new InitListener() {
                @Override
                public void onInit(int i) {
                    Logger.d("onInit:" + i);
                }
            });
            mIat.setParameter("cloud_grammar", null);
            mIat.setParameter("subject", null);
            mIat.setParameter("result_type", "json");
            mIat.setParameter("engine_type", "cloud");
            mIat.setParameter("language", "zh_cn,en_us");
            mIat.setParameter("accent", "mandarin");
            mIat.setParameter("vad_bos", "4000");
            mIat.setParameter("vad_eos", "500");
            mIat.setParameter("asr_ptt", "0");
            mIat.setParameter("dwa", "wpgs");
        }
    }

    /**
     * Called before each recognition. The wav path has a millisecond timestamp in its name, so
     * each utterance gets its own file, and onResult reads this path back from the recognizer to
     * upload it.
     */
    private void setParamsEach() {
        mIat.setParameter("audio_format", "wav");//保存录音文件
        String uuid = "search_" + System.currentTimeMillis();
        String richAudioFile = FileManager.INSTANCE.innerCacheDir("xunfei_audio").getAbsolutePath() + "/jj/" + uuid + ".wav";
        mIat.setParameter("asr_audio_path", richAudioFile);
    }

    /**
     * Releases any pronunciation audio before recording. Setting mMediaPlayer to null again is a
     * no-op after RELEASE, and changeState then clears mCurrentPlayUrl.
     */
    private void stop() {
        operation(RELEASE);
        mMediaPlayer = null;
        changeState(IDLE);
    }

    /**
     * Only clears mCurrentPlayUrl, so that the next play of that URL is not rejected as a repeat.
     * The state argument is not read.
     */
    private void changeState(int state) {
        mCurrentPlayUrl = null;
    }

    /**
     * Started by mLongPressed once the microphone has been held 300 ms. It stops any listening
     * still in progress, stops audio, sets a new audio path and clears earlier chunks so the new
     * phrase does not mix with the last one.
     */
    private void startRecognizing() {
        if (mIat != null && mIat.isListening()) {
            mIat.stopListening();
        }
        stop();
        setParamsEach();
        mIatResults.clear();
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                Logger.d("onVolumeChanged");
            }

            @Override
            public void onBeginOfSpeech() {
                Logger.d("onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Logger.d("onEndOfSpeech");
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // Each partial result replaces the whole search text with the merged phrase so
                // far, and the cursor moves to the end.
                String result = parseResult(recognizerResult);
                if (!TextUtils.isEmpty(result)) {
                    mEtSearch.setText(result);
                    mEtSearch.setSelection(result.length());
                }
                // On the final chunk, a non-empty phrase triggers the search button, which still
                // applies its 500 ms fast-click check and its empty check, and then uploads the
                // recording with that phrase.
                if (isLast) {
                    if (!TextUtils.isEmpty(result)) {
                        mVSearch.performClick();
                        String filepath = mIat.getParameter("asr_audio_path");
                        uploadAudioFile(filepath, result);
                    } else {
                        ToastUtil.toast("识别失败:识别结果为空.");
                    }
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Logger.d("onError:" + speechError.getErrorDescription());
                // This one error code gets the daily-quota message and hides the voice block
                // through hideVoiceLayout. Every other code is only shown as a toast with its
                // description.
                if (speechError.getErrorCode() == 11201) {
                    ToastUtil.toastCS("今天的语音识别额度已用完，请使用文字输入搜索!", false);
                    hideVoiceLayout();
                } else {
                    ToastUtil.toastCS("讯飞识别失败:" + speechError.getErrorDescription() + ",errorCode=" + speechError.getErrorCode(), false);
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger.d("onError");
            }
        });
    }

    /**
     * Stores a flag under the key from DateUtil.getSimpleDate2(). initVoiceLayout checks the same
     * key, so the voice block stays hidden on later visits while that key is unchanged.
     */
    private void hideVoiceLayout() {
        String tag = DateUtil.getSimpleDate2();
        SpUtil.put(MyApp.getAppContext(), tag, System.currentTimeMillis(), "file_xunfei_sdk_state");
        mLlVoiceLayout.setVisibility(View.GONE);
    }

    /**
     * 上传当前音频和搜索关键字
     *
     * @param fileStr
     * @param key
     */
    private void uploadAudioFile(String fileStr, String key) {
        // An empty path or a file that does not exist skips the upload. Otherwise the form holds
        // the query as "q", the type "2" and the wav as "file". The call runs on the io scheduler,
        // and its result is only logged.
        if (TextUtils.isEmpty(fileStr)) {
            return;
        }
        File file = FileUtils.getFileByPath(fileStr);
        if (file != null && file.exists()) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("q", key);
            builder.addFormDataPart("type", "2");
            RequestBody requestBody = RequestBody.create(MediaType.parse("audio/wav"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
            HttpManagerNew.getInstance()
                    .getHttpService()
                    .uploadSearchLog(builder.build())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<Object>() {
                        @Override
                        protected void error(Throwable e) {
                            Logger.d("uploadAudioFile error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        }

                        @Override
                        protected void success(Object data) {
                            Logger.d("uploadAudioFile success");
                        }
                    });
        }
    }


    /**
     * If the quota flag for the current key exists, this returns before the touch listener or the
     * SDK is set up, so the microphone stays inert.
     */
    private void initVoiceLayout() {

        String tag = DateUtil.getSimpleDate2();
        if (SpUtil.contains(MyApp.getAppContext(), tag, "file_xunfei_sdk_state")) {
            mLlVoiceLayout.setVisibility(View.GONE);
            return;
        }

        mIvVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press with permission, recognition is scheduled 300 ms later. A release
                // before then removes it, so a short tap only plays the animation and never
                // records.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (hasPermission) {
                        HandlerUtils.getInstance().postDelay(mLongPressed, 300L);
                        startRapidView();
                        startScaleAnim();
                        mTvState.setText("松开查询");
                    } else {
                        showNoticeForPermissions();
                    }
                }
                // A release or cancel only clears the pending start and reverses the animations.
                // If recognition has already begun, mIat is left listening.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (hasPermission) {
                        HandlerUtils.getInstance().clear(mLongPressed);
                        mTvState.setText("长按说话");
                        stopRapidView();
                        stopScaleAnim();
                    }
                }
                // Consuming every event keeps the UP and CANCEL events coming to this listener, so
                // the ripple and scale always get reversed.
                return true;
            }
        });
        mRipvVoiceBg.setOnStateListener(new RippleView.OnStateListener() {
            @Override
            public void onStop() {
                mRipvVoiceBg.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {

            }
        });

        //resize
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRipvVoiceBg.getLayoutParams();
        if (layoutParams != null) {
            int screenWidth = ScreenUtil.getScreenWidth();
            int dp2pxVoice = screenWidth;
            layoutParams.width = dp2pxVoice;
            layoutParams.height = dp2pxVoice;
            int margin = ScreenUtil.dp2px(48) - dp2pxVoice / 2;
            layoutParams.bottomMargin = margin;
            mRipvVoiceBg.setLayoutParams(layoutParams);

        }


        try {
            initXunfeiSDK();
            mLlVoiceLayout.setVisibility(View.VISIBLE);
        } catch (Throwable throwable) {
            mLlVoiceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Posted with a delay on press and cleared on release and in onDestroy, so recognition only
     * starts after a hold and never after the screen is destroyed.
     */
    private Runnable mLongPressed = new Runnable() {
        @Override
        public void run() {
            startRecognizing();
        }
    };

    /**
     * Skips hidden sections, so mViews and mTags stay aligned index by index with the tabs. The
     * top argument is not stored; positions are read live with getTop when scrolling.
     */
    private void addViewLocation(View view, int top, String title) {
        if (mViews == null) {
            mViews = new ArrayList<>();
        }
        if (mTags == null) {
            mTags = new ArrayList<>();
        }
        if (view.getVisibility() != View.VISIBLE) return;
        mViews.add(view);
        mTags.add(title);
    }

    /**
     * Empties both lists without replacing them and sets mCurrentPos to -1 before the sections of
     * a new word are recorded.
     */
    private void clearViewLocations() {
        if (mViews == null) {
            mViews = new ArrayList<>();
        } else {
            mViews.clear();
        }
        if (mTags == null) {
            mTags = new ArrayList<>();
        } else {
            mTags.clear();
        }
        mCurrentPos = -1;
    }

    /**
     * Scans from the last section back and picks the first one whose top is above the scroll
     * offset, which is the section currently at the top. With tops 0, 400 and 900 and scrollY 500
     * it picks index 1; with scrollY 0 it finds none and returns -1.
     */
    private void findingSuitableView(int distance) {
        int pos = -1;
        for (int i = mViews.size() - 1; i >= 0; i--) {
            View view = mViews.get(i);
            if (view.getTop() < distance) {
                pos = i;
                break;
            }
        }
        mCurrentPos = pos;
    }

    /**
     * Created lazily with the popup in showExampleTagSwitcher. initExampleSentence refreshes it
     * only once it exists.
     */
    private ExampleSentenceSwitchAdapter mExampleSentenceSwitchAdapter;
    /**
     * Created on the first open and reused after that. It is focusable and dismisses when touched
     * outside.
     */
    private PopupWindow mExampleTagSwitchPopupWindow;
    /**
     * 各个可见区块对应的Tab标题
     */
    private List<String> mTags;
    /**
     * 当前面板展示的例句tag
     */
    private String mCurrentShowingTag;
    /**
     * 当前滚动位置对应的View下标
     */
    private int mCurrentPos;
    /**
     * 标记点击事件是否是自动选中导致的。<br/>
     * 如果是点击事件引起的自动选中逻辑则移动到相应的view。<br/>
     * 如果是滑动事件引起的自动选中逻辑，则不需要播动列表,否则将会引起冲突。
     */
    private boolean mAutoSelected;

    /**
     * Returns the layout the base class inflates.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sj_search;
    }

    /**
     * Wires every toolbar, section and history control once, then fills and shows the history
     * panel, which is the first screen the user sees.
     */
    private void initCommon() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second press on this button within 500 ms. This also covers the
                // performClick calls from the keyboard action and from voice recognition.
                if (FastClickCheckerProxy.check(v, 500L)) {
                    return;
                }
                String key = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.toast("搜索内容不能为空!");
                    return;
                }
                fetchDatas(key);
                hideInputMethod();
            }
        });
        // Clears the query and returns to history. Any request already in flight is not cancelled,
        // so its result can still switch the panel.
        mIvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setText("");
                showHistoryLayout();
            }
        });
        mNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                findingSuitableView(scrollY);
                if (mCurrentPos != -1 && mCurrentPos < mTabLayoutWordTag.getTabCount()) {
                    TabLayout.Tab tab = mTabLayoutWordTag.getTabAt(mCurrentPos);
                    if (tab != null && !tab.isSelected()) {
                        // Setting mAutoSelected around the selection stops onTabSelected from
                        // scrolling back, which would otherwise pull against the user's own
                        // scrolling.
                        mAutoSelected = true;
                        tab.select();
                        mAutoSelected = false;
                    }
                }
            }
        });
        mVExampleSentenceSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExampleTagSwitcher();
            }
        });
        // Passes each example source as an extra keyed by its label, copied into an ArrayList
        // because putParcelableArrayListExtra needs one. "index" is added only for a selection
        // after the first source, so leaving it out means the first source.
        mVExampleSentenceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExampleSentences != null && mExampleSentences.size() > 0) {
                    Intent intent = new Intent(SJSearchActivity.this, MoreExampleSentenceActivity.class);
                    Set<Map.Entry<String, List<CetFour>>> entries = mExampleSentences.entrySet();
                    for (Map.Entry<String, List<CetFour>> entry : entries) {
                        ArrayList<CetFour> tempList = new ArrayList<>(entry.getValue());
                        intent.putParcelableArrayListExtra(entry.getKey(), tempList);
                    }
                    if (mExampleSentenceSwitchAdapter != null) {
                        int pos = mExampleSentenceSwitchAdapter.getSelectedPos();
                        if (pos > 0) {
                            intent.putExtra("index", pos);
                        }
                    }
                    startActivity(intent);
                }
            }
        });

        mVAntonymMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mVSynonymMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Asks for confirmation before clearHistory empties both the list in memory and the stored
        // entry.
        mVCleanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.notice()
                        .message("确认清空搜索记录吗?")
                        .leftButton("取消", null)
                        .leftButtonColor(Color.parseColor("#FF6666"))
                        .rightButton("确定", new Runnable() {
                            @Override
                            public void run() {
                                clearHistory();
                                ToastUtil.toast("清空成功!");
                            }
                        })
                        .show(SJSearchActivity.this);
            }
        });
        //软键盘搜索按钮
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputMethod();
                    mVSearch.performClick();
                }
                return false;
            }
        });

        initHistory();

        showHistoryLayout();
    }

    /**
     * The Gson type token for a list of History, needed because generic types are erased at
     * runtime.
     */
    private Type mHistoryType = new TypeToken<ArrayList<History>>() {
    }.getType();
    /**
     * The history rows shown by mHistoryAdapter. The adapter holds this same list, so later
     * changes only need a notify.
     */
    private List<History> mHistoryRecords = new ArrayList<>();
    private HistoryAdapter mHistoryAdapter;
    /**
     * One reusable History used for lookups. Its key is overwritten before each contains and
     * remove check.
     */
    private History mTempHistory = new History();

    /**
     * The empty state is chosen from the list size: no records shows the placeholder and hides the
     * clear button, otherwise the list and button show.
     */
    private void initHistory() {
        String history = SpUtil.get(MyApp.getAppContext(), "sj_search_history", "", "file_simple_data");
        if (!TextUtils.isEmpty(history)) {
        }
        if (mHistoryRecords == null) {
            mHistoryRecords = new ArrayList<>();
        }
        mHistoryAdapter = new HistoryAdapter();
        mHistoryAdapter.setDatas(mHistoryRecords);
        mHistoryAdapter.setOnItemClickListener(new OnItemClickListener<History>() {
            @Override
            public void onItemClick(History history, int pos) {
                // A history row searches directly, without the search button's fast-click check.
                mEtSearch.setText(history.key);
                fetchDatas(history.key);
            }
        });
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setAdapter(mHistoryAdapter);

        if (mHistoryRecords.size() == 0) {
            mRvHistory.setVisibility(View.GONE);
            mVNoHistory.setVisibility(View.VISIBLE);
            mVCleanHistory.setVisibility(View.GONE);
        } else {
            mRvHistory.setVisibility(View.VISIBLE);
            mVNoHistory.setVisibility(View.GONE);
            mVCleanHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps a translation into a single meaning with an empty part, so that translations and word
     * entries share the same history form.
     */
    private void addHistory(String key, String result) {
        List<BaseMean> baseMeans = new ArrayList<>();
        BaseMean baseMean = new BaseMean();
        baseMean.part = "";
        baseMean.means = result;
        baseMeans.add(baseMean);
        addHistory(key, baseMeans);
    }

    /**
     * Once there are 9 or more records, the last one is dropped first. Then any record that
     * matches the key through mTempHistory is removed.
     */
    private void addHistory(String key, List<BaseMean> baseMeans) {
        if (mHistoryRecords.size() >= 9) {
            mHistoryRecords.remove(mHistoryRecords.size() - 1);
        }
        mTempHistory.key = key;
        if (mHistoryRecords.contains(mTempHistory)) {
            mHistoryRecords.remove(mTempHistory);
        }
    }

    private void saveHistoryToSp() {
        if (mHistoryRecords != null) {
            int currentSize = mHistoryRecords.size();
        }
    }

    /**
     * Clears the list in memory and the stored history entry, then notifies the adapter so no old
     * rows stay on screen, and switches to the empty state.
     */
    private void clearHistory() {
        //ArrayList
        mHistoryRecords.clear();
        //Sp
        SpUtil.remove(MyApp.getAppContext(), "sj_search_history", "file_simple_data");
        if (mHistoryAdapter != null) {
            mHistoryAdapter.notifyDataSetChanged();
        }
        mRvHistory.setVisibility(View.GONE);
        mVNoHistory.setVisibility(View.VISIBLE);
        mVCleanHistory.setVisibility(View.GONE);
    }

    /**
     * Each of these three helpers sets exactly one panel visible and hides the other two.
     */
    private void showHistoryLayout() {
        mVHistory.setVisibility(View.VISIBLE);
        mVWordLayout.setVisibility(View.GONE);
        mVTranslateRoot.setVisibility(View.GONE);
    }

    private void showWordLayout() {
        mVHistory.setVisibility(View.GONE);
        mVWordLayout.setVisibility(View.VISIBLE);
        mVTranslateRoot.setVisibility(View.GONE);
    }

    private void showTranslateLayout() {
        mVHistory.setVisibility(View.GONE);
        mVWordLayout.setVisibility(View.GONE);
        mVTranslateRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 数据返回
     *
     * @param key     用户输入的搜索关键字
     * @param success 返回的实体类
     */
    private void fetchDatasSuccess(String key, SearchResult success) {
        // Chooses the renderer from the result's type. Any type other than "normal", "appget" or
        // "translate" is ignored, which leaves the current panel and history unchanged.
        String type = success.type;
        switch (type) {
            case "normal":
                initNormal(key, success);
                break;
            case "appget":
                initAppGet(key, success);
                break;
            case "translate":
                initTranslate(key, success);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the cached dictionary response for this key as expired, so the next search asks the
     * server again. The key is URL-encoded to match the request URL: "ice cream" becomes
     * "ice+cream". If encoding fails or gives an empty string, the raw key is used.
     */
    private void cacheIsBeingInvalid(String key) {
        //将缓存置为失效，重新网络请求
        String encode = null;
        try {
            encode = URLEncoder.encode(key, "UTF-8");
        } catch (Throwable throwable) {
        }
        if (TextUtils.isEmpty(encode)) {
            encode = key;
        }
        HttpCacheManagerProxy.markExpired(HttpManagerNew.BASE_URL + "dict_en/v1?q=" + encode);
    }

    /**
     * findingSuitableView scans back assuming tops increase along this list, so the order of these
     * calls must follow the sections' top-to-bottom order in the layout.
     */
    private void onWordChanged() {
        //记录各个View的位置
        clearViewLocations();
        addViewLocation(mVBasicMeanRoot, mVBasicMeanRoot.getTop(), "常用释义");
        addViewLocation(mVExchangeRoot, mVExchangeRoot.getTop(), "词态变化");
        addViewLocation(mVEEMeanRoot, mVEEMeanRoot.getTop(), "英英释义");
        addViewLocation(mVSynonymRoot, mVSynonymRoot.getTop(), "同义词");
        addViewLocation(mVAntonymRoot, mVAntonymRoot.getTop(), "反义词");
        addViewLocation(mVPhraseRoot, mVPhraseRoot.getTop(), "词组搭配");
        addViewLocation(mVExampleSentenceRoot, mVExampleSentenceRoot.getTop(), "例句");
        addViewLocation(mVSlangRoot, mVSlangRoot.getTop(), "常用俚语");
        addViewLocation(mVTradeMeansRoot, mVTradeMeansRoot.getTop(), "行业词典");
        //初始化TabLayout
        initTabs();
    }

    /**
     * The one-shot layout listener is registered before the sections change visibility.
     * onWordChanged then runs after the next layout pass, once getTop returns real positions, and
     * the listener removes itself so it fires once per search.
     */
    private void initNormal(String key, SearchResult success) {
        showWordLayout();
        mRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Logger.d("mRootView onLayoutChange:left=" + left + ",top=" + top + ",right=" + right + ",bottom=" + bottom);
                testForPrintViewInfo(mRootView, "rootview");
                onWordChanged();
                mRootView.removeOnLayoutChangeListener(this);
            }
        });
        //搜索历史
        addHistory(key, success.base_means);
        //顶部单词
        initBasicInfo(key, success);
        //常用释义
        initBasicMean(success);
        //词态变化
        initExchange(success);
        //英英释义
        initEEMean(success);
        //反义词
        initAntonym(success);
        //同义词
        initSynonym(success);
        //词组搭配
        initPhrase(success);
        //例句
        initExampleSentence(success);
        //俚语
        initSlang(success);
        //行业词典
        initTradeMeans(success);
    }

    /**
     * Fades the view out over 500 ms, keeping it VISIBLE during the fade and setting it to GONE
     * only at the end. A null view or one that is already GONE is left as it is.
     */
    private void gone(final View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        view.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                animation.setAnimationListener(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Fades the view in over 500 ms from fully transparent. A null view or one that is already
     * VISIBLE is left as it is.
     */
    private void visible(final View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
                animation.setAnimationListener(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Releases the player so pronunciation audio stops when the screen goes to the background.
     * Returning later does not resume it.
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
     * Releases the player, removes any pending long-press start so recording cannot begin
     * afterwards, and cancels and destroys the recognizer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        operation(RELEASE);
        HandlerUtils.getInstance().clear(mLongPressed);
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }

    /**
     * The visible section roots in tab order, filled by addViewLocation and read for both tab
     * scrolling and scroll tracking.
     */
    private List<View> mViews;

    /**
     * No visible sections hides the tab bar. Otherwise the tabs are rebuilt, the first one is
     * selected without scrolling, and the app bar is expanded.
     */
    private void initTabs() {
        if (mTags == null || mTags.size() == 0) {
            mTabLayoutWordTag.setVisibility(View.GONE);
            return;
        }
        mTabLayoutWordTag.setVisibility(View.VISIBLE);
        mTabLayoutWordTag.removeAllTabs();
        for (String tag : mTags) {
            mTabLayoutWordTag.addTab(mTabLayoutWordTag.newTab().setText(tag));
        }
        if (mTabLayoutWordTag.getTabCount() > 0) {
            mAutoSelected = true;
            mTabLayoutWordTag.getTabAt(0).select();
            mAutoSelected = false;
        }
        mAblWord.setExpanded(true);

        mTabLayoutWordTag.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mAutoSelected) return;
                int position = tab.getPosition();//0开始下标
                if (mViews != null && mViews.size() > position) {
                    // Scrolling to top + 1 makes the strict "<" test in findingSuitableView pick
                    // this section rather than the one above it. A section at 400 scrolls to 401,
                    // and 400 < 401 selects it.
                    mNsv.scrollTo(0, mViews.get(position).getTop() + 1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shows the word and its phonetics. The voice row is hidden only when both phonetics are
     * empty. Each accent's row needs its phonetic text, and each speaker icon also needs its mp3
     * URL.
     */
    private void initBasicInfo(String key, final SearchResult success) {
        StringBuffer examBuffer = new StringBuffer();
        int practice = success.practical == null ? 0 : success.practical.size();
        if (success.gaokao != null && success.gaokao.size() > 0) {
            examBuffer.append("高中 / ");
        }
        if (success.cetFour != null && success.cetFour.size() > 0) {
            examBuffer.append("CET4 / ");
        }
        if (success.cetSix != null && success.cetSix.size() > 0) {
            examBuffer.append("CET6 / ");
        }
        if (success.kaoyan != null && success.kaoyan.size() > 0) {
            examBuffer.append("考研 / ");
        }
        if (examBuffer.length() > 3) {
            examBuffer.setLength(examBuffer.length() - 1);
        }
        mTvBasicInfoTags.setVisibility(View.GONE);
        mTvBasicInfoWord.setText(key);

        if (TextUtils.isEmpty(success.ph_am) && TextUtils.isEmpty(success.ph_en)) {
            mVBasicInfoVoice.setVisibility(View.GONE);
        } else {
            mVBasicInfoVoice.setVisibility(View.VISIBLE);
            //美
            if (TextUtils.isEmpty(success.ph_am)) {
                mTvBasicInfoAmVoice.setVisibility(View.GONE);
            } else {
                mTvBasicInfoAmVoice.setVisibility(View.VISIBLE);
                mTvBasicInfoAmVoice.setText("美 [" + success.ph_am + "]");
                mIvBasicInfoAmVoice.setVisibility(TextUtils.isEmpty(success.ph_am_mp3) ? View.GONE : View.VISIBLE);
                // The listener captures this result, so a new search replaces it and the icon
                // always plays the word currently shown.
                mIvBasicInfoAmVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play(success.ph_am_mp3);
                    }
                });
            }
            //英
            if (TextUtils.isEmpty(success.ph_en)) {
                mTvBasicInfoBnVoice.setVisibility(View.GONE);
            } else {
                mTvBasicInfoBnVoice.setVisibility(View.VISIBLE);
                mTvBasicInfoBnVoice.setText("英 [" + success.ph_en + "]");
                mIvBasicInfoBnVoice.setVisibility(TextUtils.isEmpty(success.ph_en_mp3) ? View.GONE : View.VISIBLE);
                mIvBasicInfoBnVoice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        play(success.ph_en_mp3);
                    }
                });
            }
        }
    }

    /**
     * Returns true when no meaning has a word_name, which includes an empty list. base_means must
     * not be null, and initBasicMean checks that before calling.
     */
    private boolean isBaseMean(SearchResult success) {
        for (BaseMean baseMean : success.base_means) {
            if (!TextUtils.isEmpty(baseMean.word_name)) {
                return false;
            }
        }
        return true;
    }

    private BasicMeanAdapter mBasicMeanAdapter;
    private BasicMean2Adapter mBasicMean2Adapter;

    /**
     * Uses the plain adapter when no meaning has a word_name. Otherwise it uses the adapter that
     * shows a per-row speaker. Calling setAdapter on every call makes the list rebind, so the data
     * swap needs no separate notify.
     */
    private void initBasicMean(SearchResult success) {
        if (success.base_means == null || success.base_means.size() == 0) {
            mVBasicMeanRoot.setVisibility(View.GONE);
        } else {
            mVBasicMeanRoot.setVisibility(View.VISIBLE);
            mRvBasicMean.setLayoutManager(new LinearLayoutManager(this));
            mRvBasicMean.setNestedScrollingEnabled(false);
            GenericAdapter adapter;
            if (isBaseMean(success)) {
                //所有释义都没有word_name
                if (mBasicMeanAdapter == null) {
                    mBasicMeanAdapter = new BasicMeanAdapter();
                    mBasicMeanAdapter.setDatas(success.base_means);
                } else {
                    mBasicMeanAdapter.setDatas(success.base_means);
                }
                adapter = mBasicMeanAdapter;
            } else {
                //释义中带有word_name，可单独播放读音
                if (mBasicMean2Adapter == null) {
                    mBasicMean2Adapter = new BasicMean2Adapter();
                    // The audio click handler is attached only when the adapter is created. Later
                    // results reuse it through setDatas.
                    mBasicMean2Adapter.addOnSubViewClickListener(R.id.item_dict_en_basic_mean2_iv_audio, new OnItemClickListener<BaseMean>() {
                        @Override
                        public void onItemClick(BaseMean baseMean, int pos) {
                            play(baseMean.mp3);
                        }
                    });
                    mBasicMean2Adapter.setDatas(success.base_means);
                } else {
                    mBasicMean2Adapter.setDatas(success.base_means);
                }
                adapter = mBasicMean2Adapter;
            }
            mRvBasicMean.setAdapter(adapter);
        }
    }

    private ExchangeAdapter mExchangeAdapter;

    /**
     * Each list section follows this pattern: hide the root when the data is empty, otherwise
     * build the adapter and list the first time, and on later words swap the data and notify.
     */
    private void initExchange(SearchResult success) {
        if (ListUtils.isEmpty(success.exchange)) {
            mVExchangeRoot.setVisibility(View.GONE);
        } else {
            mVExchangeRoot.setVisibility(View.VISIBLE);
            if (mExchangeAdapter == null) {
                mExchangeAdapter = new ExchangeAdapter();
                mExchangeAdapter.setDatas(success.exchange);
                mRvExchange.setLayoutManager(new LinearLayoutManager(this));
                mRvExchange.setNestedScrollingEnabled(false);
                mRvExchange.setAdapter(mExchangeAdapter);
            } else {
                mExchangeAdapter.setDatas(success.exchange);
                mExchangeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * "More" shows when any entry has more than three meanings: sizes [2, 4] show it, [3, 3] do
     * not. The click sends the whole ee_mean list, serialized as JSON with Gson, under "ee_means".
     */
    private void handleEEMeanForShowMoreBtn(final SearchResult success) {
        boolean showMoreBtn = false;
        if (success.ee_mean != null && success.ee_mean.size() > 0) {
            for (EEMean eeMean : success.ee_mean) {
                if (eeMean.means != null && eeMean.means.size() > 3) {
                    showMoreBtn = true;
                    break;
                }
            }
        }
        mVEEMeanMore.setVisibility(showMoreBtn ? View.VISIBLE : View.GONE);
        mVEEMeanMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SJSearchActivity.this, MoreEEMeanActivity.class);
                intent.putExtra("ee_means", HttpManagerNew.getInstance().getGson().toJson(success.ee_mean));
                startActivity(intent);
            }
        });
    }

    private EEMeanAdapter mEEMeanAdapter;

    private void initEEMean(SearchResult success) {
        if (ListUtils.isEmpty(success.ee_mean)) {
            mVEEMeanRoot.setVisibility(View.GONE);
        } else {
            mVEEMeanRoot.setVisibility(View.VISIBLE);
            handleEEMeanForShowMoreBtn(success);
            if (mEEMeanAdapter == null) {
                mEEMeanAdapter = new EEMeanAdapter();
                // The limit flag copies the "more" button's visibility, so
                // handleEEMeanForShowMoreBtn must run first for the list to be trimmed or left
                // whole correctly.
                mEEMeanAdapter.limit(mVEEMeanMore.getVisibility() == View.VISIBLE);
                mEEMeanAdapter.setDatas(success.ee_mean);
                mRvEEMean.setLayoutManager(new LinearLayoutManager(this));
                mRvEEMean.setNestedScrollingEnabled(false);
                mRvEEMean.setAdapter(mEEMeanAdapter);
            } else {
                mEEMeanAdapter.setDatas(success.ee_mean);
                mEEMeanAdapter.limit(mVEEMeanMore.getVisibility() == View.VISIBLE);
                mEEMeanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The antonym "more" button is always hidden, so antonym lists show in full.
     */
    private void handleAntonymForShowMoreBtn(SearchResult success) {
        mVAntonymMore.setVisibility(View.GONE);
    }

    private AntonymAdapter mAntonymAdapter;

    private void initAntonym(SearchResult success) {
        if (ListUtils.isEmpty(success.antonym)) {
            mVAntonymRoot.setVisibility(View.GONE);
        } else {
            mVAntonymRoot.setVisibility(View.VISIBLE);
            handleAntonymForShowMoreBtn(success);
            if (mAntonymAdapter == null) {
                mAntonymAdapter = new AntonymAdapter();
                // Tapping a word puts it in the search box and searches it directly, without the
                // search button's fast-click check.
                mAntonymAdapter.setOnSpanClickListener(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String s, int pos) {
                        mEtSearch.setText(s);
                        fetchDatas(s);
                    }
                });
                // Antonyms and synonyms share the adapter class. This flag selects the antonym
                // mode, and the synonym list passes false.
                mAntonymAdapter.antonym(true);
                mAntonymAdapter.setDatas(success.antonym);
                mRvAntonym.setLayoutManager(new LinearLayoutManager(this));
                mRvAntonym.setNestedScrollingEnabled(false);
                mRvAntonym.setAdapter(mAntonymAdapter);
            } else {
                mAntonymAdapter.setDatas(success.antonym);
                mAntonymAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Typed as AntonymAdapter because the synonym list reuses that class with antonym(false).
     */
    private AntonymAdapter mSynonymAdapter;

    /**
     * The synonym "more" button is always hidden, so synonym lists show in full.
     */
    private void handleSynonymForShowMoreBtn(SearchResult success) {
        mVSynonymMore.setVisibility(View.GONE);
    }

    private void initSynonym(SearchResult success) {
        if (ListUtils.isEmpty(success.synonym)) {
            mVSynonymRoot.setVisibility(View.GONE);
        } else {
            mVSynonymRoot.setVisibility(View.VISIBLE);
            handleSynonymForShowMoreBtn(success);
            if (mSynonymAdapter == null) {
                mSynonymAdapter = new AntonymAdapter();
                mSynonymAdapter.setOnSpanClickListener(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String s, int pos) {
                        mEtSearch.setText(s);
                        fetchDatas(s);
                    }
                });
                mSynonymAdapter.antonym(false);
                mSynonymAdapter.setDatas(success.synonym);
                mRvSynonym.setLayoutManager(new LinearLayoutManager(this));
                mRvSynonym.setNestedScrollingEnabled(false);
                mRvSynonym.setAdapter(mSynonymAdapter);
            } else {
                mSynonymAdapter.setDatas(success.synonym);
                mSynonymAdapter.notifyDataSetChanged();
            }
        }
    }

    PhraseAdapter mPhraseAdapter;

    /**
     * "More" shows when there are more than three phrases. Its click sends the full phrase list as
     * JSON under "phrases", even though the section shows only the first three.
     */
    private void handlePhraseForShowMoreBtn(final SearchResult success) {
        boolean showMoreBtn = success.phrase != null && success.phrase.size() > 3;
        mVPhraseMore.setVisibility(showMoreBtn ? View.VISIBLE : View.GONE);
        mVPhraseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SJSearchActivity.this, MorePhraseActivity.class);
                intent.putExtra("phrases", HttpManagerNew.getInstance().getGson().toJson(success.phrase));
                startActivity(intent);
            }
        });
    }

    private void initPhrase(SearchResult success) {
        if (ListUtils.isEmpty(success.phrase)) {
            mVPhraseRoot.setVisibility(View.GONE);
        } else {
            mVPhraseRoot.setVisibility(View.VISIBLE);
            handlePhraseForShowMoreBtn(success);
            if (mPhraseAdapter == null) {
                mPhraseAdapter = new PhraseAdapter();
                // With "more" visible, only the first three phrases are listed: five phrases show
                // three here, and the other screen gets all five.
                if (mVPhraseMore.getVisibility() == View.VISIBLE) {
                    //只展示前三个
                    mPhraseAdapter.setDatas(ListUtils.subList(success.phrase, 0, 3));
                } else {
                    mPhraseAdapter.setDatas(success.phrase);
                }
                mRvPhraseList.setLayoutManager(new LinearLayoutManager(this));
                mRvPhraseList.setNestedScrollingEnabled(false);
                mRvPhraseList.setAdapter(mPhraseAdapter);
            } else {
                if (mVPhraseMore.getVisibility() == View.VISIBLE) {
                    //只展示前三个
                    mPhraseAdapter.setDatas(ListUtils.subList(success.phrase, 0, 3));
                } else {
                    mPhraseAdapter.setDatas(success.phrase);
                }
                mPhraseAdapter.notifyDataSetChanged();
            }
        }
    }

    private ExampleSentenceAdapter mExampleSentenceAdapter;
    /**
     * Maps each example source label to its sentences in a fixed order. Its key order drives the
     * switcher popup, the extras sent by "more" and the default selection.
     */
    private Map<String, List<CetFour>> mExampleSentences;

    /**
     * Adds only the non-empty sources, in the order 实用, 高考, 四级, 六级, 考研, and returns the first one
     * added, or null if none. If only cetFour and kaoyan have data, the map is {四级, 考研} and 四级 is
     * returned.
     */
    private String initExampleSentenceSwitcher(SearchResult success) {
        //四级，六级，实用，高考，考研
        //显示那个源的lable
        String exampleLable = null;
        if (mExampleSentences == null) {
            mExampleSentences = new LinkedHashMap<>();
        } else {
            mExampleSentences.clear();
        }
        if (success.practical != null && success.practical.size() > 0) {
            mExampleSentences.put("实用", success.practical);
            exampleLable = "实用";
        }
        if (success.gaokao != null && success.gaokao.size() > 0) {
            mExampleSentences.put("高考", success.gaokao);
            if (TextUtils.isEmpty(exampleLable)) {
                exampleLable = "高考";
            }
        }
        if (success.cetFour != null && success.cetFour.size() > 0) {
            mExampleSentences.put("四级", success.cetFour);
            if (TextUtils.isEmpty(exampleLable)) {
                exampleLable = "四级";
            }
        }
        if (success.cetSix != null && success.cetSix.size() > 0) {
            mExampleSentences.put("六级", success.cetSix);
            if (TextUtils.isEmpty(exampleLable)) {
                exampleLable = "六级";
            }
        }
        if (success.kaoyan != null && success.kaoyan.size() > 0) {
            mExampleSentences.put("考研", success.kaoyan);
            if (TextUtils.isEmpty(exampleLable)) {
                exampleLable = "考研";
            }
        }
        return exampleLable;
    }

    /**
     * 需要在调用 #initExampleSentenceSwitcher 方法之后调用
     *
     * @param success
     */
    private void handleExampleSentenceForShowMoreBtn(SearchResult success) {
        // Shows "more" if any source has more than three sentences, even when the one on display
        // has three or fewer. mExampleSentences must already be filled.
        boolean showMoreBtn = false;
        //是否显示“更多”展示按钮
        for (List<CetFour> cetFours : mExampleSentences.values()) {
            if (cetFours != null && cetFours.size() > 3) {
                showMoreBtn = true;
                break;
            }
        }
        mVExampleSentenceMore.setVisibility(showMoreBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the tag on display, rebuilds the sources and shows the first one. If the popup
     * adapter already exists, it is reset to position 0 with the new source list; otherwise
     * showExampleTagSwitcher builds it from the map when first opened.
     */
    private void initExampleSentence(SearchResult success) {
        mCurrentShowingTag = null;
        String tag = initExampleSentenceSwitcher(success);
        handleExampleSentenceForShowMoreBtn(success);
        if (TextUtils.isEmpty(tag)) {
            mVExampleSentenceRoot.setVisibility(View.GONE);
        } else {
            mVExampleSentenceRoot.setVisibility(View.VISIBLE);
            initExampleSentence(tag, mExampleSentences.get(tag));
            if (mExampleSentenceSwitchAdapter != null) {
                mExampleSentenceSwitchAdapter.setDefaultSelectedPos(0);
                Set<String> strings = mExampleSentences.keySet();
                List<String> datas = null;
                if (strings != null && strings.size() > 0) {
                    datas = new ArrayList<>(strings);
                } else {
                    datas = new ArrayList<>();
                }
                mExampleSentenceSwitchAdapter.setDatas(datas);
                mExampleSentenceSwitchAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The content view and adapter are built on the first open only. Later opens reuse them, and
     * initExampleSentence keeps their data current.
     */
    private void showExampleTagSwitcher() {
        if (mExampleSentenceSwitchContentView == null) {
            //create
            mExampleSentenceSwitchContentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_sj_search_example_sentence_switch, null);
            RecyclerView recyclerView = mExampleSentenceSwitchContentView.findViewById(R.id.popupwindow_sj_search_example_sentence_switch_rv);
            mExampleSentenceSwitchAdapter = new ExampleSentenceSwitchAdapter();
            mExampleSentenceSwitchAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String s, int pos) {
                    if (mExampleTagSwitchPopupWindow != null)
                        mExampleTagSwitchPopupWindow.dismiss();
                    Logger.d("选中了:" + s + ",pos=" + pos);
                    // Choosing the source already on display only closes the popup. Any other
                    // choice syncs the selection and swaps the list.
                    if (TextUtils.equals(s, mCurrentShowingTag)) return;
                    //将pos的状态同步到adapter中去
                    mExampleSentenceSwitchAdapter.onSelected(pos);
                    initExampleSentence(s, mExampleSentences.get(s));
                }
            });

            Set<String> strings = mExampleSentences.keySet();
            List<String> datas = null;
            if (strings != null && strings.size() > 0) {
                datas = new ArrayList<>(strings);
            } else {
                datas = new ArrayList<>();
            }
            mExampleSentenceSwitchAdapter.setDatas(datas);
            if (!TextUtils.isEmpty(mCurrentShowingTag)) {
                int pos = datas.indexOf(mCurrentShowingTag);
                if (pos >= 0) {
                    mExampleSentenceSwitchAdapter.setDefaultSelectedPos(pos);
                }
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mExampleSentenceSwitchAdapter);
            // Measuring with an unspecified size gives the content's natural width. If that comes
            // out as 0, the popup falls back to WRAP_CONTENT.
            mExampleSentenceSwitchContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mExampleSentenceSwitchContentViewWidth = mExampleSentenceSwitchContentView.getMeasuredWidth();
        }
        if (mExampleTagSwitchPopupWindow == null) {
            int width = mExampleSentenceSwitchContentViewWidth <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : mExampleSentenceSwitchContentViewWidth;
            mExampleTagSwitchPopupWindow = new PopupWindow(mExampleSentenceSwitchContentView,
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            // A non-null background drawable, even one with no bitmap, is set so that touches
            // outside can dismiss the popup.
            mExampleTagSwitchPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mExampleTagSwitchPopupWindow.setOutsideTouchable(true);
        }
        int[] outLocation = new int[2];
        mVExampleSentenceSwitcher.getLocationOnScreen(outLocation);
        // With TOP|RIGHT gravity, x is measured from the right edge: the popup sits 24dp in from
        // the right, and its top lines up with the bottom of the switcher on screen.
        mExampleTagSwitchPopupWindow.showAtLocation(mVExampleSentenceSwitcher
                , Gravity.TOP | Gravity.RIGHT
                , ScreenUtil.dp2px(24), outLocation[1] + mVExampleSentenceSwitcher.getMeasuredHeight());
    }

    private View mExampleSentenceSwitchContentView;
    /**
     * The measured width from the first open, reused when the popup window is created.
     */
    private int mExampleSentenceSwitchContentViewWidth;

    /**
     * 需要在调用 #initExampleSentenceSwitcher 方法之后调用
     *
     * @param tag
     * @param cetFours
     */
    private void initExampleSentence(String tag, List<CetFour> cetFours) {
        // The title for "实用" is "实用场景例句". Any other source gets its label plus "真题例句", for example
        // "四级真题例句".
        mTvExampleSentenceTag.setText(tag);
        String title = TextUtils.equals(tag, "实用") ? "实用场景例句" : tag + "真题例句";
        mTvExampleSentenceTitle.setText(title);

        mCurrentShowingTag = tag;
        // A source with more than three sentences shows only its first three through subList. The
        // "more" screen shows the rest.
        boolean showMoreBtn = cetFours != null && cetFours.size() > 3;
        if (mExampleSentenceAdapter == null) {
            mExampleSentenceAdapter = new ExampleSentenceAdapter();
            mExampleSentenceAdapter.setDatas(showMoreBtn ? cetFours.subList(0, 3) : cetFours);
            mExampleSentenceAdapter.addOnSubViewClickListener(R.id.item_dict_en_example_sentence_iv_audio, new OnItemClickListener<CetFour>() {
                @Override
                public void onItemClick(CetFour cetFour, int pos) {
                    // A second tap on an audio icon in quick succession is ignored, so two clips
                    // are not prepared at once.
                    if (FastClickChecker.check()) return;
                    play(cetFour.mp3);
                }
            });
            mRvExampleSentence.setLayoutManager(new LinearLayoutManager(this));
            mRvExampleSentence.setNestedScrollingEnabled(false);
            mRvExampleSentence.setAdapter(mExampleSentenceAdapter);
        } else {
            mExampleSentenceAdapter.setDatas(showMoreBtn ? cetFours.subList(0, 3) : cetFours);
            mExampleSentenceAdapter.notifyDataSetChanged();
        }
    }


    private SlangAdapter mSlangAdapter;

    /**
     * Follows the same hide, create-once or swap-and-notify pattern as the other list sections.
     */
    private void initSlang(SearchResult success) {
        if (ListUtils.isEmpty(success.slang)) {
            mVSlangRoot.setVisibility(View.GONE);
        } else {
            mVSlangRoot.setVisibility(View.VISIBLE);
            if (mSlangAdapter == null) {
                mSlangAdapter = new SlangAdapter();
                mSlangAdapter.setDatas(success.slang);
                mRvSlang.setLayoutManager(new LinearLayoutManager(this));
                mRvSlang.setNestedScrollingEnabled(false);
                mRvSlang.setAdapter(mSlangAdapter);
            } else {
                mSlangAdapter.setDatas(success.slang);
                mSlangAdapter.notifyDataSetChanged();
            }
        }
    }

    private TradeMeanAdapter mTradeMeanAdapter;

    /**
     * Follows the same pattern as the other list sections.
     */
    private void initTradeMeans(SearchResult success) {
        if (ListUtils.isEmpty(success.trade_means)) {
            mVTradeMeansRoot.setVisibility(View.GONE);
        } else {
            mVTradeMeansRoot.setVisibility(View.VISIBLE);
            mVTradeMeansRoot.post(new Runnable() {
                @Override
                public void run() {

                }
            });
            if (mTradeMeanAdapter == null) {
                mTradeMeanAdapter = new TradeMeanAdapter();
                mTradeMeanAdapter.setDatas(success.trade_means);
                mRvTradeMeans.setLayoutManager(new LinearLayoutManager(this));
                mRvTradeMeans.setNestedScrollingEnabled(false);
                mRvTradeMeans.setAdapter(mTradeMeanAdapter);
            } else {
                mTradeMeanAdapter.setDatas(success.trade_means);
                mTradeMeanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the source and target language labels, the query and the translation. The audio icon
     * shows only when the result has an mp3 URL.
     */
    private void initTranslate(String key, SearchResult success) {
        showTranslateLayout();
        addHistory(key, success.translate_result);
        mTvTranslateFrom.setText(success.from);
        mTvTranslateTo.setText(success.to);
        mTvTranslateSource.setText(key);
        mTvTranslateResult.setText(success.translate_result);
        mIvTranslateAudio.setVisibility(TextUtils.isEmpty(success.mp3) ? View.GONE : View.VISIBLE);
    }

    /**
     * The first result only says where to fetch the data. The second answer goes back through
     * fetchDatasSuccess with the same key, and on both success and failure the cache for the key
     * is expired so this redirect is not served again from the cache.
     */
    private void initAppGet(final String key, SearchResult success) {
        showLoading();
        //获取特殊搜索来源的数据
        SearchHelper.requestSpecialServer(key, success.url, success.header, 0, new OnRequestListener<SearchResult>() {
            @Override
            public void onSuccess(SearchResult success, boolean fromCache) {
                fetchDatasSuccess(key, success);
                cacheIsBeingInvalid(key);
                hideLoading();
            }

            @Override
            public void onFailure(String message, boolean errorOnCache) {
                fetchDatasFailed(message);
                cacheIsBeingInvalid(key);
                hideLoading();
            }
        });
    }

    /**
     * A failed search returns to history and shows the server's message, or "搜索失败!" if that
     * message is empty.
     */
    private void fetchDatasFailed(String msg) {
        mVWordLayout.setVisibility(View.GONE);
        showHistoryLayout();
        ToastUtil.toast(TextUtils.isEmpty(msg) ? "搜索失败!" : msg);
    }

    /**
     * Shows the loading dialog until the callback has rendered the result or the failure, then
     * hides it.
     */
    private void fetchDatas(final String key) {
        showLoading();
        SearchHelper.search(key, new OnRequestListener<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result, boolean fromCache) {
                //数据返回
                fetchDatasSuccess(key, result);
                hideLoading();
            }

            @Override
            public void onFailure(String s, boolean fromCache) {
                //数据返回失败
                fetchDatasFailed(s);
                hideLoading();
            }
        });
    }

    /**
     * Created on first use and shown again after that rather than rebuilt.
     */
    AlertDialog mLoading;

    /**
     * Builds the dialog once. Later calls only show it again when it is hidden, so repeated
     * searches never stack dialogs.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("数据加载中")
                    .show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    /**
     * Hands the dialog to DialogFactory to dismiss.
     */
    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * From the word or translation panel, back returns to history. Only from history does back
     * close the screen.
     */
    @Override
    public void onBackPressed() {
        if (mVHistory.getVisibility() != View.VISIBLE) {
            showHistoryLayout();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Logs the view's measured size and top under a separator line headed by the prefix.
     */
    private void testForPrintViewInfo(View view, String prefix) {
        Logger.d("--------------------" + prefix + "---------------------");
        Logger.d("measuredWidth=" + view.getMeasuredWidth());
        Logger.d("measuredHeight=" + view.getMeasuredHeight());
        Logger.d("top=" + view.getTop());
    }


    /*
     * 播放逻辑
     */

    private void preInit() {
        // Each clip gets a new player, with this screen registered for completion, errors and
        // preparation. Callers set its data source next.
        mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }

    /**
     * Moves the player between states only where MediaPlayer allows it and does nothing when there
     * is no player. COMPLETED has no case, so the call from onCompletion leaves CURRENT as the
     * caller set it.
     */
    private void operation(int state) {
        if (mMediaPlayer == null) {
            return;
        }
        switch (state) {
            case IDLE:
                CURRENT = IDLE;
                break;
            case STOP:
                // Stopping only from started, paused, prepared or completed avoids calling stop in
                // a state where MediaPlayer would reject it.
                if (CURRENT == STOP) //防止重复stop出现异常
                    break;
                if (CURRENT == STARTED || CURRENT == PAUSE || CURRENT == PREPARED || CURRENT == COMPLETED) {
                    mMediaPlayer.stop();
                    CURRENT = STOP;
                }
                break;
            case PAUSE:
                if (CURRENT == PAUSE) //防止重复pause出现异常
                    break;
                // Pausing is allowed only while playing, or after completion when looping.
                if (CURRENT == STARTED || (mMediaPlayer.isLooping() && CURRENT == COMPLETED)) {
                    mMediaPlayer.pause();
                    CURRENT = PAUSE;
                }
                break;
            case RELEASE:
                if (mMediaPlayer != null) {
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
            case STARTED:
                // Resumes directly from PAUSE. From STOP it prepares again, and onPrepared starts
                // playback.
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            // Replaces the player with a new one and prepares mCurrentPlayUrl again, so playback
            // restarts from the beginning after onPrepared.
            case ERROR:
                if (mMediaPlayer != null) {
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
                }
                break;
        }
    }

    /**
     * COMPLETED lets the same URL be played again, because the repeat check in play applies only
     * while STARTED.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {//资源文件播放完毕
        CURRENT = COMPLETED;
        operation(COMPLETED);
    }

    /**
     * Returning false means MediaPlayer also calls onCompletion, which sets CURRENT to COMPLETED.
     * Its operation call then does nothing because the player is already null.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        operation(RELEASE);
        return false;
    }

    /**
     * Starts playback as soon as asynchronous preparation finishes. This is the only place a new
     * clip begins playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {//准备就绪
        CURRENT = PREPARED;
        mp.start();
        CURRENT = STARTED;
    }

    /**
     * Stops and frees any clip. It is called from onPause.
     */
    private void interruptPlaying() {
        operation(RELEASE);
    }


    /**
     * 播放指定地址的音频
     *
     * @param url 音频文件的地址
     */
    private void play(String url) {
        // An empty URL is recorded and reported. The same URL while STARTED is refused. Anything
        // else releases the old player and prepares a new one asynchronously. Tapping the US
        // speaker while the UK clip plays releases the UK clip and starts the US one. If
        // setDataSource throws, the new player is released and mCurrentPlayUrl keeps its earlier
        // value.
        Logger.d("play:url=" + url);
        if (TextUtils.isEmpty(url)) {
            mCurrentPlayUrl = url;
            ToastUtil.toast("音频文件地址不存在!");
            return;
        }
        if (CURRENT == STARTED && TextUtils.equals(mCurrentPlayUrl, url)) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
            return;
        }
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
            operation(RELEASE);
            return;
        }
        mCurrentPlayUrl = url;
        CURRENT = PREPARING;
        mMediaPlayer.prepareAsync();

    }

}
