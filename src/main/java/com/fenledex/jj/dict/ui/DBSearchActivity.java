/*
 * Drives a dictionary search screen. Text typed in the toolbar, a history tag, a suggestion or a
 * long-press voice recording through the iFlytek recognizer all end in a click on the search
 * button, which calls startSearching2. SearchHelper answers with a Words object. Responses of the
 * second-source type first go through fetchDataFromDB and transform, and initWords then picks one
 * of four exclusive panels (history and suggestions, result list, word detail, poem detail),
 * recording the choice in mShowingPageState. Shown results are kept on a record stack so
 * onBackPressed can step back through them. One MediaPlayer, tracked by the static CURRENT state,
 * plays pronunciation and poem audio, and a Glide-loaded GIF overlay shows stroke order.
 */
package com.fenledex.jj.dict.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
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
import com.fenledex.jj.dict.adapter.JuziResultItemBinder;
import com.fenledex.jj.dict.adapter.MarginItemBinder;
import com.fenledex.jj.dict.adapter.PinyinAdapter;
import com.fenledex.jj.dict.adapter.PoetContentAdapter;
import com.fenledex.jj.dict.adapter.PoetResultItemBinder;
import com.fenledex.jj.dict.adapter.SearchSuggestionAdapter;
import com.fenledex.jj.dict.adapter.UnknownItemBinder;
import com.fenledex.jj.dict.adapter.WordsResultItemBinder;
import com.fenledex.jj.dict.adapter.WordsResultItemBinder2;
import com.fenledex.jj.dict.bean.SearchRecord;
import com.fenledex.jj.dict.bean.resp.SearchResultForJuzi;
import com.fenledex.jj.dict.bean.resp.SearchResultForPoet;
import com.fenledex.jj.dict.bean.resp.SearchResultForUnknown;
import com.fenledex.jj.dict.bean.resp.SearchResultForWords;
import com.fenledex.jj.dict.bean.resp.SearchResultForWords2;
import com.fenledex.jj.dict.bean.server.PoetLine;
import com.fenledex.jj.dict.bean.server.PolyphonicWords;
import com.fenledex.jj.dict.bean.server.Words;
import com.fenledex.jj.dict.helper.SearchHelper;
import com.fenledex.jj.dict.widget.EnclosureShapeView;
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
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.utils.PermissionManager;
import com.jj.common.utils.RequestListenerAdapter;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.multitype.MultiTypeAdapter;

import net.braberia.compat.FileManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements the MediaPlayer callbacks itself, so preInit registers this activity on each new
 * player, and onPrepared, onCompletion and onError update the shared CURRENT state.
 */
public class DBSearchActivity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
    /**
     * Static, so one value is shared by every instance of this activity. It holds one of the state
     * constants below, and play, operation and onPause branch on it.
     */
    private static int CURRENT = -1;//当前播放状态
    //播放器的状态
    private static final int IDLE = 0, INITIALZED = 1, PREPARED = 2, STARTED = 3, COMPLETED = 4, STOP = 6, PAUSE = 7, PREPARING = 5, ERROR = 8, RELEASE = 9;
    /**
     * Static result handed over by another screen; fromVoiceAnswer passes it straight to initWords
     * when mFrom is 2, without making a request.
     */
    public static Words sWords;
    @BindView(R.id.db_search_toolbar)
    View mToolbar;
    @BindView(R.id.db_search_toolbar_iv_back)
    ImageView mIvBack;
    @BindView(R.id.db_search_toolbar_et)
    EditText mEt;
    @BindView(R.id.db_search_toolbar_iv_clean)
    ImageView mIvClean;
    @BindView(R.id.db_search_toolbar_tv_search)
    ImageView mTvSearch;
    @BindView(R.id.db_search_result_list_root)
    View mVResultListRoot;
    @BindView(R.id.db_search_rv)
    RecyclerView mRvSearchResult;
    @BindView(R.id.db_search_tv_nodata)
    TextView mTvNoData;
    @BindView(R.id.db_search_ll_voice_layout)
    View mLlVoiceLayout;
    @BindView(R.id.db_search_tv_state)
    TextView mTvState;
    @BindView(R.id.db_search_iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.db_search_ripv_bg)
    RippleView mRipvVoiceBg;
    @BindView(R.id.db_search_ll_historyAndSuggestions)
    View mVHistoryAndSuggestions;
    @BindView(R.id.db_search_ll_history)
    View mVHistory;
    @BindView(R.id.db_search_rv_history)
    TagLayout mRvHistory;
    @BindView(R.id.db_search_ll_suggestion)
    View mVSuggestion;
    @BindView(R.id.db_search_rv_suggestions)
    RecyclerView mRvSuggestions;
    @BindView(R.id.db_result_poem_root)
    View mVPoetResultLayout;
    @BindView(R.id.db_result_poem_tv_poetname)
    TextView mTvPoetName;
    @BindView(R.id.db_result_poem_iv_play)
    View mVPlayPoet;
    @BindView(R.id.db_result_poem_tv_author)
    TextView mTvPoetAuthor;
    @BindView(R.id.db_result_poem_rv_content)
    RecyclerView mRvPoetContent;
    @BindView(R.id.db_result_poem_tv_translate)
    ImageView mIvTranslation;
    @BindView(R.id.db_result_poem_tv_annotation)
    ImageView mIvAnnotation;
    @BindView(R.id.db_result_poem_tv_beisong)
    View mVBeisong;
    @BindView(R.id.db_result_poem_tv_shangxi)
    TextView mTvShangxi;
    @BindView(R.id.db_result_poem_cv_shangxi)
    View mCvShangxi;
    @BindView(R.id.db_result_poem_cv_about_author)
    View mCvAboutAuthor;
    @BindView(R.id.db_result_poem_tv_about_author)
    TextView mTvAboutAuthor;
    @BindView(R.id.db_result_words_root)
    View mVWordResultLayout;
    @BindView(R.id.db_result_words_ll_infos)
    View mVWordInfos;//只有释义一个fragment时bottomMargin为16dp
    @BindView(R.id.db_result_words)
    LinearLayout mLlWordsRoot;
    @BindView(R.id.db_result_words_tv_word)
    TextView mTvWord;
    @BindView(R.id.db_result_words_iv_word)
    ImageView mIvWord;
    @BindView(R.id.db_result_words_iv_word_bg_small)
    View mIvWordBgSmall;
    @BindView(R.id.db_result_words_esv_word)
    EnclosureShapeView mEsvWord;
    @BindView(R.id.db_result_words_ll_pinyins)
    LinearLayout mLlPinyins;//单个字多个读音布局
    @BindView(R.id.db_result_words_rv_pinyins)
    RecyclerView mRvPinyins;
    @BindView(R.id.db_result_words_tv_bihua)
    TextView mTvBihua;
    @BindView(R.id.db_result_words_ll_pinyin2)
    LinearLayout mLlPinyin2;//词语的读音布局
    @BindView(R.id.db_result_words_tv_pinyin)
    TextView mTvPinyin;
    @BindView(R.id.db_result_words_iv_play)
    ImageView mIvPlay;
    @BindView(R.id.db_result_words_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.db_result_words_vp)
    MyViewPager mVpWords;
    /**
     * Created on the first showLoading call and reshown afterwards; hideLoading dismisses it
     * through DialogFactory.
     */
    AlertDialog mLoading;
    @BindView(R.id.db_result_rl_loading)
    View mLoadingView;
    @BindView(R.id.db_result_words_rl_word_bishun)
    View mVWordBishun;
    @BindView(R.id.db_result_words_ll_word_bishun)
    View mVWordBishunS;
    @BindView(R.id.db_result_words_iv_word_bishun)
    ImageView mIvWordBishun;
    @BindView(R.id.db_result_words_iv_word_bg)
    ImageView mIvWordBg;
    @BindView(R.id.db_result_words_tv_word_bishun)
    TextView mTvWordBishun;
    @BindView(R.id.db_result_words_pb_loading)
    View mVLoading;
    @BindView(R.id.db_result_words_layer)
    View mLayer;
    /**
     * 页面打开来源
     */
    public int mFrom;
    /**
     * Taken from the "search_key" extra; when non-empty, initToolbar fills the input with it and
     * triggers a search at once.
     */
    private String mSearchKey;
    private SearchSuggestionAdapter mSuggestionAdapter;
    private MediaPlayer mMediaPlayer;
    /**
     * URL last handed to the player. play refuses a request for this same URL, and changeState
     * clears it on completion, error and stop so the same audio can be played again.
     */
    private String mCurrentPlayUrl;
    /**
     * Newest entry first; addHistory keeps at most nine entries, and initHistory renders them as
     * tags.
     */
    private List<String> mSearchHistorys;
    private InputMethodManager imm;
    //讯飞相关
    private SpeechRecognizer mIat;  // 语音识别器
    private MultiTypeAdapter mAdapter;
    private String mWordsSearchKey;
    private String mListSearchKey;
    private PagerAdapter mPagerAdapter;
    /**
     * Rebuilt for every word result. PagerAdapter keeps its own copy, so clearing this list for
     * the next result does not alter the adapter that is still attached.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * Created on the first poem result and reused for later poems, with its translation and
     * annotation toggles reset each time.
     */
    private PoetContentAdapter mPoetContentAdapter;
    private boolean mUsingBaiduVoice = false;
    private boolean mBaiduVoiceStarted = false;
    /**
     * 搜索历史列表的类型
     */
    private Type mHistoryInfoType = new TypeToken<ArrayList<String>>() {
    }.getType();
    /**
     * 是否有了录音权限
     */
    private boolean hasPermission = false;

    /**
     * 用KEY存放 回传的多段语音识别结果，sn-->key code rpl pgs-->"rpl"==code  rg== "[2,3]"
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Shrink animation, recreated by each stopScaleAnim call because its start value and duration
     * depend on mTempScale.
     */
    private ValueAnimator mScaleAnimation2;
    /**
     * Grow animation from scale 1 to 2 over 1000 ms, created once by startScaleAnim and restarted
     * on each press.
     */
    private ValueAnimator mScaleAnimation1;
    /**
     * Last scale written by the grow animation; stopScaleAnim starts the shrink from here so the
     * icon does not jump.
     */
    private float mTempScale = 1.0f;
    /**
     * 词语查询结果
     */
    private Words mTempWords;//词语，成语，汉字，查看笔顺时使用
    /**
     * 长按识别语音
     */
    private Runnable mLongPressed = new Runnable() {
        @Override
        public void run() {
            startRecognizing();
        }
    };
    /**
     * Record of the result on screen. It joins mDataHistory only when the next non-empty result is
     * recorded, and it becomes null after an empty result.
     */
    private SearchRecord mLastDataHis;
    /**
     * Stack of earlier results, with the last element the most recent; onBackPressed pops from it
     * through getLastDataHistory.
     */
    private List<SearchRecord> mDataHistory;
    private int mShowingPageState = 0;//1为搜索页，2为列表页，3为词语页   4为诗歌结果页
    /**
     * Side of the square stroke-order box in pixels; 0 means showWordImage has not sized the box
     * yet.
     */
    private int mBishunImageWidth = 0;

    /**
     * Looks up every view field by id. Later methods use these fields without null checks, so a
     * layout missing one of these ids fails at that later use.
     */
    @Override
    protected void initViewBinder() {
        mToolbar = findViewById(R.id.db_search_toolbar);
        mIvBack = findViewById(R.id.db_search_toolbar_iv_back);
        mEt = findViewById(R.id.db_search_toolbar_et);
        mIvClean = findViewById(R.id.db_search_toolbar_iv_clean);
        mTvSearch = findViewById(R.id.db_search_toolbar_tv_search);
        mVResultListRoot = findViewById(R.id.db_search_result_list_root);
        mRvSearchResult = findViewById(R.id.db_search_rv);
        mTvNoData = findViewById(R.id.db_search_tv_nodata);
        mLlVoiceLayout = findViewById(R.id.db_search_ll_voice_layout);//录音区域
        mTvState = findViewById(R.id.db_search_tv_state);
        mIvVoice = findViewById(R.id.db_search_iv_voice);
        mRipvVoiceBg = findViewById(R.id.db_search_ripv_bg);
        mVHistoryAndSuggestions = findViewById(R.id.db_search_ll_historyAndSuggestions);
        mVHistory = findViewById(R.id.db_search_ll_history);
        mRvHistory = findViewById(R.id.db_search_rv_history);
        mVSuggestion = findViewById(R.id.db_search_ll_suggestion);
        mRvSuggestions = findViewById(R.id.db_search_rv_suggestions);
        mVPoetResultLayout = findViewById(R.id.db_result_poem_root);
        mTvPoetName = findViewById(R.id.db_result_poem_tv_poetname);
        mVPlayPoet = findViewById(R.id.db_result_poem_iv_play);
        mTvPoetAuthor = findViewById(R.id.db_result_poem_tv_author);
        mRvPoetContent = findViewById(R.id.db_result_poem_rv_content);
        mIvTranslation = findViewById(R.id.db_result_poem_tv_translate);
        mIvAnnotation = findViewById(R.id.db_result_poem_tv_annotation);
        mVBeisong = findViewById(R.id.db_result_poem_tv_beisong);
        mTvShangxi = findViewById(R.id.db_result_poem_tv_shangxi);
        mCvShangxi = findViewById(R.id.db_result_poem_cv_shangxi);
        mCvAboutAuthor = findViewById(R.id.db_result_poem_cv_about_author);
        mTvAboutAuthor = findViewById(R.id.db_result_poem_tv_about_author);
        mVWordResultLayout = findViewById(R.id.db_result_words_root);
        mVWordInfos = findViewById(R.id.db_result_words_ll_infos);//只有释义一个fragment时bottomMargin为16dp
        mLlWordsRoot = findViewById(R.id.db_result_words);
        mTvWord = findViewById(R.id.db_result_words_tv_word);
        mIvWord = findViewById(R.id.db_result_words_iv_word);
        mIvWordBgSmall = findViewById(R.id.db_result_words_iv_word_bg_small);
        mEsvWord = findViewById(R.id.db_result_words_esv_word);
        mLlPinyins = findViewById(R.id.db_result_words_ll_pinyins);//单个字多个读音布局
        mRvPinyins = findViewById(R.id.db_result_words_rv_pinyins);
        mTvBihua = findViewById(R.id.db_result_words_tv_bihua);
        mLlPinyin2 = findViewById(R.id.db_result_words_ll_pinyin2);//词语的读音布局
        mTvPinyin = findViewById(R.id.db_result_words_tv_pinyin);
        mIvPlay = findViewById(R.id.db_result_words_iv_play);
        mTabLayout = findViewById(R.id.db_result_words_tablayout);
        mVpWords = findViewById(R.id.db_result_words_vp);
        mLoadingView = findViewById(R.id.db_result_rl_loading);
        mVWordBishun = findViewById(R.id.db_result_words_rl_word_bishun);
        mVWordBishunS = findViewById(R.id.db_result_words_ll_word_bishun);
        mIvWordBishun = findViewById(R.id.db_result_words_iv_word_bishun);
        mIvWordBg = findViewById(R.id.db_result_words_iv_word_bg);
        mTvWordBishun = findViewById(R.id.db_result_words_tv_word_bishun);
        mVLoading = findViewById(R.id.db_result_words_pb_loading);
        mLayer = findViewById(R.id.db_result_words_layer);
    }

    /**
     * Order matters. initDatas sets mSearchKey, mFrom and hasPermission before initToolbar may
     * start a search and before initVoiceLayout reads the permission. The history page is shown
     * after initToolbar, so a result arriving after that point replaces it, and the voice-answer
     * path runs last so it can override the history page with sWords.
     */
    @Override
    protected void initView() {
        initDatas();

        initToolbar();

        initVoiceLayout();

        fetchSuggestions();

        showSearchHistoryAndSuggestionLayout();

        initWordResultLayout();

        initDatasFromVoiceAnswer();
    }

    /**
     * Only mFrom == 2 takes the path that shows sWords instead of waiting for input.
     */
    private void initDatasFromVoiceAnswer() {
        if (mFrom == 2) {
            fromVoiceAnswer();
        }
    }

    /**
     * Reads the launch extras. "from" defaults to 0, which neither the voice-answer path nor the
     * direct-exit rule in onBackPressed treats specially.
     */
    private void initDatas() {
        mSearchKey = getIntent().getStringExtra("search_key");
        mFrom = getIntent().getIntExtra("from", 0);
        checkPermissions();
    }

    /**
     * Shows the handed-over sWords for the question in "search_key_v2". A missing extra becomes an
     * empty string, so setText and initWords get a non-null key. A null sWords ends in the no-data
     * message through initWords.
     */
    private void fromVoiceAnswer() {
        String question = getIntent().getStringExtra("search_key_v2");
        if (question == null) {
            question = "";
        }

        mEt.setText(question);
        hideSearchHistoryAndSuggestionLayout();
        hideHistoryAndSuggestions();
        initWords(sWords, question, 0);
    }

    private void hideHistoryAndSuggestions() {
        mVHistoryAndSuggestions.setVisibility(View.GONE);
    }


    /**
     * Returns a new empty list, so initHistory starts with no entries and the tags only hold
     * searches added by addHistory while this screen lives.
     */
    private List<String> loadHistory() {
        return new ArrayList<>();
    }

    private void saveHistory() {
        if (mSearchHistorys != null) {
            int size = mSearchHistorys.size();
        }
    }

    /**
     * Loads the history list once, then shows it as tags, or hides the history block when it is
     * empty. It is called on every return to the search page, so the tags pick up searches added
     * since; the click listener is set again each time.
     */
    private void initHistory() {
        if (mSearchHistorys == null) {
            mSearchHistorys = new ArrayList<>();
            List<String> his = loadHistory();
            if (his != null && his.size() > 0) {
                mSearchHistorys.addAll(his);
            }
        }

        if (mSearchHistorys.size() == 0) {//没有搜索历史
            mVHistory.setVisibility(View.GONE);
        } else {
            mVHistory.setVisibility(View.VISIBLE);
            mRvHistory.cleanTags();
            mRvHistory.addTags(mSearchHistorys);
        }

        mRvHistory.setTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text, int position2) {
                // Taps that FastClickChecker flags as too fast are ignored. A valid tag goes
                // through the search button, so it takes the same path as a typed query, debounce
                // included.
                if (FastClickChecker.check()) {
                    return;
                }
                if (!TextUtils.isEmpty(text)) {
                    mEt.setText(text);
                    mEt.setSelection(text.length());
                    mTvSearch.performClick();
                }
            }
        });
    }

    /**
     * Requests the suggested keys. A failure is treated like an empty list, which hides the
     * suggestion block.
     */
    private void fetchSuggestions() {
        SearchHelper.getInstance().fetchSuggestingSearchKey(new OnRequestListener<List<String>>() {
            @Override
            public void onSuccess(List<String> datas, boolean replace) {
                initSuggestions(datas);
            }

            @Override
            public void onFailure(String msg, boolean forceRefresh) {
                initSuggestions(null);
            }
        });
    }

    /**
     * Moves a repeated key to the front instead of duplicating it, and drops the oldest entry once
     * nine are stored. Example: with nine keys stored and a new key, the last one is removed and
     * the new key becomes index 0, leaving nine.
     */
    private void addHistory(String key) {
        if (mSearchHistorys == null) {
            mSearchHistorys = new ArrayList<>();
        } else if (TextUtils.isEmpty(key)) {
            return;
        } else if (mSearchHistorys.contains(key)) {
            mSearchHistorys.remove(key);
        }

        if (mSearchHistorys.size() >= 9) {
            mSearchHistorys.remove(mSearchHistorys.size() - 1);
        }
        mSearchHistorys.add(0, key);
    }

    /**
     * Empty or missing data hides the block. The first non-empty list builds the two-column grid
     * and its adapter; later lists only swap the data.
     */
    private void initSuggestions(List<String> datas) {
        if (datas == null || datas.size() == 0) {
            mVSuggestion.setVisibility(View.GONE);
        } else {
            mVSuggestion.setVisibility(View.VISIBLE);
            if (mSuggestionAdapter == null) {
                mSuggestionAdapter = new SearchSuggestionAdapter();
                // Suggestion taps reuse the search button path, like history tags.
                mSuggestionAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item, int position) {
                        if (!TextUtils.isEmpty(item)) {
                            mEt.setText(item);
                            mEt.setSelection(item.length());
                            mTvSearch.performClick();
                        }
                    }
                });
                mSuggestionAdapter.setDatas(datas);
                mRvSuggestions.setLayoutManager(new GridLayoutManager(this, 2));
                mRvSuggestions.setAdapter(mSuggestionAdapter);
            } else {
                mSuggestionAdapter.setDatas(datas);
                mSuggestionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only checks RECORD_AUDIO. The touch handler in initVoiceLayout reads hasPermission to choose
     * between recording and the notice dialog.
     */
    private void checkPermissions() {
        hasPermission = PermissionManager.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The result arrives through the listener. A grant takes effect on the next press, because the
     * press that opened the dialog did not schedule recognition.
     */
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
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Explains microphone use before asking. Only the right button goes on to the permission
     * request, and the dialog is created non-cancelable.
     */
    private void showNoticeForPermissions() {
        DialogFactory.notice()
                .message("即将开启麦克风，将您的语音实时转为文字输入，方便您快速填写内容而无需手动打字，需要开启录音权限。")
                .leftButton("取消", null)
                .cancelable(false)
                .rightButtonColor(Color.parseColor("#FF6666"))
                .rightButton("去授权", new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions();
                    }
                })
                .show(this);
    }

    /**
     * Merges one recognizer callback into the full utterance. Each result carries a sequence
     * number sn; with dynamic correction, a result whose pgs is "rpl" replaces the earlier pieces
     * named by the range rg. Example: with pieces 1, 2 and 3 stored, a new piece 4 with rg "[2,3]"
     * removes keys 2 and 3, stores 4, and the method returns piece 1 followed by piece 4.
     */
    private String parseResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        String code = null;
        String rg = null;

        // Malformed JSON leaves sn, code and rg null; the text from JsonParser is still stored and
        // returned.
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
            code = resultJson.optString("pgs");
            rg = resultJson.optString("rg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 动态修正识别结果
        if (!TextUtils.isEmpty(code) && code.equals("rpl")) {
            // Strips the brackets so "[2,3]" splits into the start and end sequence numbers.
            rg = rg.replace("[", "");
            rg = rg.replace("]", "");
            String[] strArr = rg.split(",");
            int start = Integer.parseInt(strArr[0]);
            int end = Integer.parseInt(strArr[1]);

            // Both ends are inclusive. Keys are stored as the string form of sn, which is why the
            // loop builds i + "".
            for (int i = start; i <= end; i++) {
                mIatResults.remove(i + "");
            }
        }
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // mIatResults is a LinkedHashMap, so pieces concatenate in the order their keys were first
        // inserted.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        String printResult = resultBuffer.toString();

        Logger.d("printResult=" + printResult);
        return printResult;
    }

    /**
     * Shows the ripple; its OnStateListener hides it again once it stops.
     */
    private void startRapidView() {
        mRipvVoiceBg.setVisibility(View.VISIBLE);
        mRipvVoiceBg.start();
    }

    /**
     * Cancels a running shrink first, whose cancel callback resets the scale to 1. It then grows
     * the mic icon from 1 toward 2 over one second.
     */
    private void startScaleAnim() {
        if (mScaleAnimation2 != null && mScaleAnimation2.isRunning()) {
            mScaleAnimation2.cancel();
        }
        mIvVoice.clearAnimation();
        mIvVoice.setScaleX(1);
        mIvVoice.setScaleY(1);
        mTempScale = 1;
        //属性动画改变图像scale的时候，一定要改变初始值x，y。不然scale没有作用值，该改哪个哪个变化
        if (mScaleAnimation1 == null) {
            mScaleAnimation1 = ValueAnimator.ofFloat(1, 2)
                    .setDuration(1000);
            mScaleAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animValue = (float) animation.getAnimatedValue();
                    mIvVoice.setScaleX(animValue);
                    mIvVoice.setScaleY(animValue);
                    mTempScale = animValue;
                }
            });
        }
        mScaleAnimation1.start();
    }

    /**
     * Shrinks the icon back from wherever the grow stopped, with a duration proportional to the
     * distance. Example: a release at scale 1.5 gives (1.5 - 1) * 1000 = 500 ms; a negative result
     * is clamped to 0.
     */
    private void stopScaleAnim() {
        if (mScaleAnimation1 != null && mScaleAnimation1.isRunning()) {
            mScaleAnimation1.cancel();
        }

        long duration = 1000;
        long duration2 = (long) ((mTempScale - 1.0f) * duration);
        duration = duration2 < 0 ? 0 : duration2;

        mScaleAnimation2 = ValueAnimator.ofFloat(mTempScale, 1)
                .setDuration(duration);
        mScaleAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animValue = (float) animation.getAnimatedValue();
                mIvVoice.setScaleX(animValue);
                mIvVoice.setScaleY(animValue);
            }
        });

        mScaleAnimation2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                float scaleX = mIvVoice.getScaleX();
                scaleX = mIvVoice.getScaleX();
            }

            // Reached when startScaleAnim interrupts the shrink, so a new press starts from full
            // size.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mIvVoice.setScaleX(1);
                mIvVoice.setScaleY(1);
            }
        });
        mScaleAnimation2.start();
    }

    private void stopRapidView() {
        mRipvVoiceBg.stop();
    }

    /**
     * Initializes the SDK through the application object on every call, but builds and configures
     * the recognizer only the first time. initVoiceLayout wraps this call in a catch, so any
     * failure hides the voice area.
     */
    private void initXunfeiSDK() {
        MyApp.getAppContext().initXunfeiSDK();
        // 初始化无UI识别对象，可根据回调消息自定义界面
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(this, new InitListener() {
                @Override
                public void onInit(int code) {
                    Logger.d("onInit:" + code);
                }
            });

            // 云端语法文件
            mIat.setParameter("cloud_grammar", null);
            // 设置听写结果格式为json
            mIat.setParameter("result_type", "json");
            // 设置语音识别
            mIat.setParameter("subject", null);
            // 设置引擎类型
            mIat.setParameter("engine_type", "cloud");
            // 设置听写语言
            mIat.setParameter("language", "zh_cn");
            // 设置方言||"mandarin"
            mIat.setParameter("accent", "mandarin");
            // 设置端点检测的前端点长度
            mIat.setParameter("vad_bos", "4000");
            // 设置端点检测的后端点长度
            mIat.setParameter("vad_eos", "500");
            // 设置标点符号0:不需要 1：需要	;
            mIat.setParameter("asr_ptt", "0");
            //动态修正：通过sn、pgs、rg三个字段获得当前听写结果的顺序及替换规则
            mIat.setParameter("dwa", "wpgs");

        }
    }

    /**
     * Called before each recording so every session writes to its own WAV path, named by the
     * current time in milliseconds. uploadAudioFile later reads this same parameter back.
     */
    private void setParamsEach() {
        // 设置音频保存格式和路径
        mIat.setParameter("audio_format", "wav");
        String fileName = "search_" + System.currentTimeMillis();
        String audioCacheDir = FileManager.INSTANCE.innerCacheDir("xunfei_audio").getAbsolutePath() + "/jj/" + fileName + ".wav";
        mIat.setParameter("asr_audio_path", audioCacheDir);//音频文件路径
    }

    /**
     * Runs from mLongPressed about 300 ms into a press. It stops a session that is still
     * listening, stops audio playback, sets the file path and clears earlier partial results
     * before listening again.
     */
    private void startRecognizing() {
        if (mIat.isListening()) {
            mIat.stopListening();
        }

        stop();//先停止当前播放的
        //--每次录音之前
        setParamsEach();
        // Without this, parseResult would concatenate pieces of the previous utterance into the
        // new text.
        mIatResults.clear();
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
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
                // Every partial result replaces the input text, so the query is visible while the
                // user is still speaking.
                String resultText = parseResult(recognizerResult);
                if (!TextUtils.isEmpty(resultText)) {
                    mEt.setText(resultText);
                    mEt.setSelection(resultText.length());
                }
                // Only the final callback searches, and only a non-empty text is searched and
                // uploaded together with the recorded file.
                if (isLast) {
                    if (!TextUtils.isEmpty(resultText)) {
                        mTvSearch.performClick();
                        String filePath = mIat.getParameter("asr_audio_path");
                        uploadAudioFile(filePath, resultText);
                    } else {
                        ToastUtil.toast("识别失败:识别结果为空.");
                    }
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Logger.d("onError:" + speechError.getErrorDescription());
                // Code 11201 hides the voice area and, through hideVoiceLayout, marks today so
                // initVoiceLayout skips voice setup on later openings that day. Other errors only
                // show a toast.
                if (speechError.getErrorCode() == 11201) {
                    ToastUtil.toastCS("今天的语音识别额度已用完，请使用文字输入搜索!", false);
                    hideVoiceLayout();
                } else {
                    ToastUtil.toastCS("讯飞识别失败:"+speechError.getErrorDescription()+",errorCode="+speechError.getErrorCode(), false);
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger.d("onError");
            }
        });
    }

    /**
     * 讯飞识别额度已用完
     */
    private void hideVoiceLayout() {
        //以天为维度，存放讯飞识别额度已用完状态，如果当天有了状态值那么就更新值。
        String key = DateUtil.getSimpleDate2();
        // Stores today's date string as a key in a separate preferences file. initVoiceLayout only
        // checks that the key exists; the stored time is not read there.
        SpUtil.put(MyApp.getAppContext(), key, System.currentTimeMillis(), "file_xunfei_sdk_state");
        mLlVoiceLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the recognized text and the recorded WAV as a multipart form; a blank path or a
     * missing file skips the upload. The request runs on the io scheduler and its outcome is only
     * logged, so the user sees nothing either way.
     */
    private void uploadAudioFile(String fileStr, String key) {
        if (TextUtils.isEmpty(fileStr)) {
            return;
        }
        File file = FileUtils.getFileByPath(fileStr);
        if (file == null || !file.exists()) {
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("q", key);
        builder.addFormDataPart("type", "1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/wav"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);

        HttpManagerNew.getInstance().getHttpService().uploadSearchLog(builder.build())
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

    /**
     * Sets up press-to-talk, unless today's date is already marked by hideVoiceLayout; in that
     * case it returns before touching the layout or the recognizer.
     */
    private void initVoiceLayout() {
        //获取当前日期
        String key = DateUtil.getSimpleDate2();
        if (SpUtil.contains(MyApp.getAppContext(), key, "file_xunfei_sdk_state")) {
            return;
        }

        if (mUsingBaiduVoice) {
            //使用百度语音sdk搜索，则直接隐藏讯飞语音布局
            mLlVoiceLayout.setVisibility(View.GONE);
        } else {
            //使用讯飞语音sdk搜索
            mLlVoiceLayout.setVisibility(View.VISIBLE);
            mIvVoice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A press with permission schedules mLongPressed after 300 ms and starts the
                    // ripple and grow animations at once. Without permission it shows the notice
                    // dialog instead.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {//长按开始
                        if (hasPermission) {
                            //延迟一段时间后解析语音
                            HandlerUtils.getInstance().postDelay(mLongPressed, 300);
                            startRapidView();
                            startScaleAnim();
                            mTvState.setText("松开查询");
                        } else {
                            showNoticeForPermissions();
                        }
                    }
                    // Releasing cancels mLongPressed if it has not run yet, so a press shorter
                    // than 300 ms never starts recognition. A session that has already started is
                    // not stopped here; it runs until the recognizer reports its last result or an
                    // error.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (hasPermission) {
                            HandlerUtils.getInstance().clear(mLongPressed);
                            mTvState.setText("长按说话");
                            stopRapidView();
                            stopScaleAnim();
                        }
                    }
                    // Consuming the down event keeps the following up event coming to this
                    // listener.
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
            // Sizes the ripple to a screen-wide square and pulls it below its bottom edge.
            // Example: a 1080 px screen at density 3 gives dp2px(48) = 144, so bottomMargin = 144
            // - 540 = -396, which puts the square's center 48 dp above the bottom when the view is
            // bottom-aligned.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRipvVoiceBg.getLayoutParams();
            if (layoutParams != null) {
                int screenWidth = ScreenUtil.getScreenWidth();
                layoutParams.width = screenWidth;
                layoutParams.height = screenWidth;
                layoutParams.bottomMargin = ScreenUtil.dp2px(48) - screenWidth / 2;
                mRipvVoiceBg.setLayoutParams(layoutParams);
            }

            // Catching Throwable covers Errors as well as Exceptions from SDK setup; either one
            // hides the voice area instead of ending the activity.
            try {
                initXunfeiSDK();
                mLlVoiceLayout.setVisibility(View.VISIBLE);
            } catch (Throwable e) {
                //讯飞sdk初始化失败
                mLlVoiceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts one Parcelable under the given extra key and opens DBResultActivity.
     */
    private void toResultActivity(Parcelable obj, String key) {
        Intent intent = new Intent(this, DBResultActivity.class);
        intent.putExtra(key, obj);
        startActivity(intent);
    }

    /**
     * Returns true as soon as any item is not an idiom; an empty list yields false.
     */
    private boolean resultMixed(List<com.fenledex.jj.dict.bean.server.Type> datas) {
        boolean ret = false;
        for (com.fenledex.jj.dict.bean.server.Type data : datas) {
            if (!TextUtils.equals(data.word_type, "idiom")) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Converts server items into typed list rows, one row class per word_type, and shows them in a
     * three-column grid. Items with an empty word_type are skipped; unknown types still get a row.
     */
    private void initRecyclerView(final String key, List<com.fenledex.jj.dict.bean.server.Type> datas) {
        final boolean mixed = resultMixed(datas);

        List<Object> _datas = new ArrayList<>();
        for (com.fenledex.jj.dict.bean.server.Type data : datas) {
            if (TextUtils.isEmpty(data.word_type)) {
                continue;
            }

            switch (data.word_type) {
                case "idiom":
                    // In a mixed list, idioms become full-width rows that carry their first
                    // description as pinyin. In an idiom-only list they become one-span cells,
                    // three per row.
                    if (mixed) {
                        //排除成语以外，还有其他结果
                        SearchResultForWords2 words = new SearchResultForWords2();
                        words.name = data.q;
                        // sid holds the word type and realSid the server id; the click handlers
                        // pass both to startSearching2 in that order.
                        words.sid = data.word_type;
                        words.realSid = data.sid;
                        if (data.des != null && data.des.size() > 0) {
                            words.pinyin = data.des.get(0);
                        }
                        _datas.add(words);
                    } else {
                        //成语
                        SearchResultForWords words = new SearchResultForWords();
                        words.name = data.q;
                        words.sid = data.word_type;
                        words.realSid = data.sid;
                        _datas.add(words);
                    }
                    break;
                case "poem":
                    //古诗
                    SearchResultForPoet poet = new SearchResultForPoet();
                    poet.name = data.q;
                    poet.sid = data.sid;
                    poet.searchKey = key;
                    poet.type = data.word_type;
                    // des[0] is the author and des[1] the content line, each used only when
                    // present.
                    if (data.des != null && data.des.size() > 0) {
                        poet.author = data.des.get(0);
                        if (data.des.size() > 1) {
                            poet.content = data.des.get(1);
                        }
                    }
                    _datas.add(poet);
                    break;
                case "juzi":
                    //句子
                    SearchResultForJuzi juzi = new SearchResultForJuzi();
                    juzi.name = data.q;
                    juzi.searchKey = key;
                    juzi.sid = data.sid;
                    juzi.type = data.word_type;
                    _datas.add(juzi);
                    break;
                default:
                    SearchResultForUnknown unknown = new SearchResultForUnknown();
                    unknown.name = data.q;
                    unknown.type = data.word_type;
                    _datas.add(unknown);
                    break;
            }
        }
        // An Integer row is appended after mixed results; the adapter renders it with
        // MarginItemBinder.
        if (mixed) {
            _datas.add(112);
        }

        // Binders and the layout manager are set up once; later results only replace the items.
        if (mAdapter == null) {
            mAdapter = new MultiTypeAdapter();
            WordsResultItemBinder wordsItemBinder = new WordsResultItemBinder();
            wordsItemBinder.setOnItemClickListner(new OnItemClickListener<SearchResultForWords>() {
                @Override
                public void onItemClick(SearchResultForWords item, int position) {
                    if (FastClickChecker.check()) {
                        return;
                    }
                    startSearching2(item.name, item.sid, item.realSid);
                }
            });
            mAdapter.register(SearchResultForWords.class, wordsItemBinder);

            WordsResultItemBinder2 wordsItemBinder2 = new WordsResultItemBinder2();
            wordsItemBinder2.setOnItemClickListner(new OnItemClickListener<SearchResultForWords2>() {
                @Override
                public void onItemClick(SearchResultForWords2 item, int position) {
                    if (FastClickChecker.check()) {
                        return;
                    }
                    startSearching2(item.name, item.sid, item.realSid);
                }
            });
            mAdapter.register(SearchResultForWords2.class, wordsItemBinder2);

            PoetResultItemBinder poetItemBinder = new PoetResultItemBinder();
            poetItemBinder.setOnItemClickListner(new OnItemClickListener<SearchResultForPoet>() {
                @Override
                public void onItemClick(SearchResultForPoet item, int position) {
                    if (FastClickChecker.check()) {
                        return;
                    }
                    // Poem rows pass type and then sid, the same word-type-then-id order the other
                    // rows use.
                    startSearching2(item.name, item.type, item.sid);
                }
            });
            mAdapter.register(SearchResultForPoet.class, poetItemBinder);

            JuziResultItemBinder juziItemBinder = new JuziResultItemBinder();
            mAdapter.register(SearchResultForJuzi.class, juziItemBinder);

            UnknownItemBinder unknownItemBinder = new UnknownItemBinder();
            mAdapter.register(SearchResultForUnknown.class, unknownItemBinder);

            MarginItemBinder marginItemBinder = new MarginItemBinder();
            mAdapter.register(Integer.class, marginItemBinder);

            mRvSearchResult.setAdapter(mAdapter);

            GridLayoutManager manager = new GridLayoutManager(this, 3);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // SearchResultForWords cells take one of the three spans; every other row, the
                    // margin row included, spans the full width.
                    if (mAdapter != null && position < mAdapter.getItemCount() && mAdapter.getItems().get(position) instanceof SearchResultForWords) {
                        //成语使用单列占位
                        return 1;
                    } else {
                        return 3;
                    }
                }
            });
            mRvSearchResult.setLayoutManager(manager);
        }
        mAdapter.setItems(_datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the dialog once and reshows it only when hidden, so repeated loading calls do not
     * stack dialogs.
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

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * Starts on the first tab; fragIndx is only stored with the result record.
     */
    private void startSearching2(String key, String sid, String realsid) {
        startSearching2(key, sid, realsid, 0);
    }

    /**
     * 开始搜索
     */
    private void startSearching2(final String searchKey, final String sid, final String realsid, final int fragIndx) {
        // Flow: hide the keyboard, add the key to history, clear the no-data message, show
        // loading, then query SearchHelper. A non-empty sid means the search came from a result
        // row or a tab rather than the input box, so the input is updated to show the key.
        Logger.d("startSearching2:searchkey=" + searchKey + ",wordType=" + sid + ",lastFragIndex=" + fragIndx);
        hideInputKeyboard();
        addHistory(searchKey);
        hideNodataOrError();
        showLoading();
        if (!TextUtils.isEmpty(sid)) {
            changeSearchText(searchKey);
        }
        SearchHelper.getInstance().searchS(searchKey, sid, realsid, new OnRequestListener<Words>() {
            @Override
            public void onSuccess(Words words, boolean forceRefresh) {
                // A null body ends loading with a toast, and the current panel stays as it was.
                if (words == null) {
                    ToastUtil.toast("获取数据失败[Parse]:服务器返回空数据");
                    hideLoading();
                    return;
                }
                Logger.d("searchKey=" + mEt.getText().toString().trim());
                // This type points to a second source instead of carrying content, so its cached
                // copy is expired before handleResponse follows it.
                if (TextUtils.equals(words.type, "getBaiduDict")) {
                    //使该缓存失效掉，所以下次会重新请求网络
                    cacheIsBeingInvalid(searchKey, sid, realsid);
                }

                handleResponse(words, searchKey, fragIndx);
            }

            @Override
            public void onFailure(String msg, boolean forceRefresh) {
                // A failure shows the retry text; tapping it re-runs the search because the text
                // contains 失败.
                hideLoading();
                ToastUtil.toast("获取数据失败[Request]:" + msg);
                Logger.d("获取数据失败[Request]:" + msg);
                onError();
            }
        });
    }

    /**
     * Rebuilds the request path from the same three values given to searchS and marks it expired
     * in the HTTP cache. UTF-8 URL-encoding falls back to the raw key if it throws or yields an
     * empty string.
     */
    private void cacheIsBeingInvalid(String searchKey, String sid, String realsid) {
        String temp = null;
        try {
            temp = URLEncoder.encode(searchKey, "UTF-8");
        } catch (Throwable e) {

        }
        if (TextUtils.isEmpty(temp)) {
            temp = searchKey;
        }

        String path = HttpManagerNew.BASE_URL + "ai/v1?q=" + temp + "&word_type=" + sid + "&sid=" + realsid;
        HttpCacheManagerProxy.markExpired(path);
    }

    /**
     * Either shows the result directly or, for the second-source type, fetches words.url with
     * words.header and passes words.id along. In that branch loading stays visible, and recording
     * waits until transform returns.
     */
    private void handleResponse(Words words, String searchKey, int fragIndx) {
        if (words == null || !TextUtils.equals(words.type, "getBaiduDict")) {
            //只有不需要再请求词典源的时候才记录之前的历史记录
            recordDataHistory(searchKey, words, fragIndx);
            hideLoading();
            //只有不需要再请求词典源的时候才初始化词语
            initWords(words, searchKey, 0);
        } else {
            //需要先从给定地址获取数据再转换
            fetchDataFromDB(words.url, words.header, words.id, fragIndx);
            return;
        }
    }

    private void noData() {
        onNodata();
    }

    /**
     * 把上一个结果收入历史，并记录当前结果
     *
     * @param key      搜索词
     */
    private void recordDataHistory(String key, Words words, int fragIndx) {
        // Pushes the previously shown result and makes this one current. Example: searches A, B, C
        // leave the stack as [A, B] with C current; back pops B into current and shows it, leaving
        // [A]. An empty result clears current, so it is never pushed and back skips it.
        if (mDataHistory == null) {
            mDataHistory = new ArrayList<>();
        }
        //将数据都收集起来
        if (mLastDataHis != null) {
            mDataHistory.add(mLastDataHis);
        }
        if (!isEmptyResult(words)) {
            mLastDataHis = new SearchRecord(key, words, fragIndx);
        } else {
            mLastDataHis = null;
        }
    }

    /**
     * Pops the newest earlier result and makes it current again, so a later recordDataHistory
     * pushes it back in order. Returns null when nothing is left.
     */
    private SearchRecord getLastDataHistory() {
        if (mDataHistory != null && mDataHistory.size() > 0) {
            mLastDataHis = mDataHistory.remove(mDataHistory.size() - 1);
            return mLastDataHis;
        }
        return null;
    }

    /**
     * Called when the search page appears, so back from a later result cannot go past the start
     * page.
     */
    private void clearDataHistory() {
        if (mDataHistory != null) {
            mDataHistory.clear();
        }
        mLastDataHis = null;
    }

    /**
     * A result counts as empty when the Words object is null, or when it has no lists, no
     * definition and no url.
     */
    private boolean isEmptyResult(Words words) {
        if (words == null
                || ((words.lists == null || words.lists.size() == 0)
                && TextUtils.isEmpty(words.definition)
                && TextUtils.isEmpty(words.url))) {
            return true;
        }
        return false;
    }

    /**
     * Gets the input method service from the application context once, and hides the keyboard only
     * when it is active for the search field.
     */
    private void hideInputKeyboard() {
        if (mEt == null) {
            return;
        }
        if (imm == null) {
            imm = (InputMethodManager) MyApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (imm.isActive(mEt)) {
            imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
        }
    }

    /**
     * Shows a result in the panel for its type: "poem" opens the poem page, "sug" the result list,
     * and "ci" or "zi" the word page. A null result, or one with no list, lists, definition or
     * url, clears the list and shows no-data. Any other type leaves the current panel in place and
     * only hides the no-data text.
     */
    private void initWords(Words words, String searchKey, int fragIndx) {
        if (words == null) {
            clearList();
            noData();
            return;
        }
        if (words.list == null || words.list.size() == 0) {
            if (words.lists == null || words.lists.size() == 0) {
                if (TextUtils.isEmpty(words.definition) && TextUtils.isEmpty(words.url)) {
                    clearList();
                    noData();
                    return;
                }
            }
        }
        switch (words.type) {
            case "poem":
                initPoemResult(words);
                showPoemResultLayout();
                break;
            case "sug":
                showResultListLayout();
                initRecyclerView(searchKey, words.lists);
                break;
            case "ci":
            case "zi":
                initWordsInfo(words, searchKey, fragIndx);
                showWordResultLayout();
                break;
        }
        hideNodataOrError();
    }

    /**
     * Empties the list adapter so old rows do not stay visible behind the no-data text.
     */
    private void clearList() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mAdapter.setItems(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Second fetch for the second-source type: the raw body is handed to transform, with the id as
     * a string. Loading is hidden on every outcome except success, where transform hides it.
     */
    private void fetchDataFromDB(String url, Map<String, String> headers, final int id, final int fragIndx) {
        SearchHelper.getInstance().searchDB(url, headers, new OnRequestListener<String>() {
            @Override
            public void onSuccess(String msg, boolean forceRefresh) {
                if (!TextUtils.isEmpty(msg)) {
                    transform(msg, Integer.toString(id), fragIndx);
                } else {
                    hideLoading();
                    ToastUtil.toast("获取数据失败[Parse2]:服务器返回空数据");
                }
            }

            @Override
            public void onFailure(String msg, boolean forceRefresh) {
                ToastUtil.toast("获取数据失败[Request2]:" + msg);
                Logger.d("获取数据失败[Request2]:" + msg);
                hideLoading();
                onError();
            }
        });
    }

    /**
     * The error text also works as a retry button; see the click listener on mTvNoData in
     * initToolbar.
     */
    private void onError() {
        showResultListLayout();
        mTvNoData.setVisibility(View.VISIBLE);
        mTvNoData.setText("加载失败,点击重试!");
    }

    /**
     * Hides the message and resets its wording, so the text no longer contains 失败 and a tap on it
     * would not retry.
     */
    private void hideNodataOrError() {
        mTvNoData.setVisibility(View.GONE);
        mTvNoData.setText("暂无结果");
    }

    private void onNodata() {
        showResultListLayout();
        mTvNoData.setVisibility(View.VISIBLE);
        mTvNoData.setText("暂无结果");
    }

    /**
     * Asks SearchHelper to convert the fetched body into Words. The result is recorded and shown
     * under words.name rather than the typed key, and always opens on the first tab.
     */
    private void transform(String url, String id, final int lastFragIndex) {
        SearchHelper.getInstance().transform(url, id, new OnRequestListener<Words>() {
            @Override
            public void onSuccess(Words words, boolean forceRefresh) {
                if (words == null) {
                    ToastUtil.toast("获取数据失败[Post]:服务器返回空数据");
                    hideLoading();
                    return;
                }
                recordDataHistory(words.name, words, lastFragIndex);

                initWords(words,words.name,0);

                hideLoading();
            }

            @Override
            public void onFailure(String msg, boolean forceRefresh) {
                hideLoading();
                ToastUtil.toast("获取数据失败[Post]:" + msg);
                onError();
            }
        });
    }

    /**
     * Configures the status and navigation bars, then wires the toolbar. The search button is the
     * single entry point: tags, suggestions, voice, the keyboard action and retry all reach it
     * through performClick.
     */
    private void initToolbar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.background_global)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.gray_message)
                .init();

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 500 ms of the previous one on this view are dropped, and this
                // applies to performClick calls too.
                if (FastClickCheckerProxy.check(v, 500)) {
                    return;
                }
                String key = mEt.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.toast("搜索词不能为空!");
                    return;
                }
                // An empty word type and id mark a free-text search, so startSearching2 leaves the
                // input text alone.
                startSearching2(key, "", "");
            }
        });

        mIvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the input returns to the search page, which also empties the back
                // stack.
                mEt.setText("");
                showSearchHistoryAndSuggestionLayout();
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mTvNoData.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }

                // Only the error text contains 失败, so tapping the no-data text does nothing while
                // tapping the error text retries.
                if (msg.contains("失败")) {
                    mTvSearch.performClick();
                }
            }
        });

        // Runs during initView, so a key passed by the caller is searched as soon as the screen
        // opens.
        if (!TextUtils.isEmpty(mSearchKey)) {
            mEt.setText(mSearchKey);
            mEt.setSelection(mSearchKey.length());
            mTvSearch.performClick();
        }

        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputKeyboard();
                    mTvSearch.performClick();
                }
                // Returning false lets the default editor action handling continue after the
                // search.
                return false;
            }
        });
    }

    /**
     * Each show method records mShowingPageState and hides the other three panels; onBackPressed
     * treats any state above 1 as a result page.
     */
    private void showPoemResultLayout() {
        mShowingPageState = 4;
        mVPoetResultLayout.setVisibility(View.VISIBLE);

        hideResultListLayout();
        hideWordResultLayout();
        hideSearchHistoryAndSuggestionLayout();
    }

    private void initPoemResult(Words info) {
        initPoetContent(info.list);

        initPoetInfo(info);

        initAboutAuthor(info.author_jianjie);

        initShangxi(info.shangxi);
    }

    private void initPoetInfo(final Words info) {
        if (!TextUtils.isEmpty(info.title)) {
            mTvPoetName.setVisibility(View.VISIBLE);
            mTvPoetName.setText(info.title);
        } else {
            mTvPoetName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.author_name)) {
            mTvPoetAuthor.setVisibility(View.VISIBLE);
            mTvPoetAuthor.setText(info.author_name);
        } else {
            mTvPoetAuthor.setVisibility(View.GONE);
        }
        // Toggles annotations and sets the icon for the new state. tag holds the previous state,
        // so an annotation that was shown becomes hidden and gets the normal icon.
        mIvAnnotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPoetContentAdapter != null) {
                    boolean tag = mPoetContentAdapter.hasShowAnnoutation();
                    mPoetContentAdapter.showAnnoutation(!tag);
                    mIvAnnotation.setImageResource(tag ? R.drawable.icon_db_poet_annoutation_normal : R.drawable.icon_db_poet_annoutation_selected);
                }
            }
        });
        // Same toggle pattern, applied to translations.
        mIvTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPoetContentAdapter != null) {
                    boolean tag = mPoetContentAdapter.hasShowTranslation();
                    mPoetContentAdapter.showTranslation(!tag);
                    mIvTranslation.setImageResource(tag ? R.drawable.icon_db_poet_translate_normal : R.drawable.icon_db_poet_translate_selected);
                }
            }
        });
        mVBeisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The play button appears only when the poem has an mp3 URL; play also rejects an empty
        // one.
        mVPlayPoet.setVisibility(TextUtils.isEmpty(info.mp3) ? View.GONE : View.VISIBLE);
        mVPlayPoet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(info.mp3);
            }
        });
    }

    private void initShangxi(String shangxi) {
        if (!TextUtils.isEmpty(shangxi)) {
            mCvShangxi.setVisibility(View.VISIBLE);
            mTvShangxi.setText(shangxi);
        } else {
            mCvShangxi.setVisibility(View.GONE);
        }
    }

    private void initAboutAuthor(String about) {
        if (!TextUtils.isEmpty(about)) {
            mCvAboutAuthor.setVisibility(View.VISIBLE);
            mTvAboutAuthor.setText(about);
        } else {
            mCvAboutAuthor.setVisibility(View.GONE);
        }
    }

    /**
     * The first poem builds the adapter and the list. Later poems reuse them, turning translation
     * and annotation off and resetting both icons to match.
     */
    private void initPoetContent(List<PoetLine> datas) {
        if (mPoetContentAdapter == null) {
            mPoetContentAdapter = new PoetContentAdapter();
            mPoetContentAdapter.setOnWordClickListener(new PoetContentAdapter.OnWordClickListener() {
                @Override
                public void onWordClick(String key, int position) {
                    if (FastClickChecker.check()) {
                        return;
                    }
                    // A tapped string with no CJK ideograph is ignored; any other opens the
                    // stroke-order overlay with its GIF.
                    if (!isChinese(key)) {
                        return;
                    }
                    showWordImage("http://thumb.1010pic.com/dmt/hanzi/" + wordImage(key) + ".gif", "");
                }
            });
            mPoetContentAdapter.setDatas(datas);
            mRvPoetContent.setLayoutManager(new LinearLayoutManager(this));
            mRvPoetContent.setAdapter(mPoetContentAdapter);
            mRvPoetContent.setHasFixedSize(true);
            mRvPoetContent.setNestedScrollingEnabled(false);
        } else {
            mPoetContentAdapter.showTranslation(false, false);
            mPoetContentAdapter.showAnnoutation(false, false);
            mPoetContentAdapter.setDatas(datas);
            mPoetContentAdapter.notifyDataSetChanged();
            mIvAnnotation.setImageResource(R.drawable.icon_db_poet_annoutation_normal);
            mIvTranslation.setImageResource(R.drawable.icon_db_poet_translate_normal);
        }
    }

    /**
     * Hiding the poem page also releases the player, so poem audio stops when another panel
     * appears.
     */
    private void hidePoemResultLayout() {
        mVPoetResultLayout.setVisibility(View.GONE);
        stop();//停止播放
    }

    private void showWordResultLayout() {
        mShowingPageState = 3;
        mVWordResultLayout.setVisibility(View.VISIBLE);

        hideResultListLayout();
        hideSearchHistoryAndSuggestionLayout();
        hidePoemResultLayout();
    }

    private void hideWordResultLayout() {
        mVWordResultLayout.setVisibility(View.GONE);
    }

    public void showResultListLayout() {
        mShowingPageState = 2;
        mVResultListRoot.setVisibility(View.VISIBLE);

        hideWordResultLayout();
        hideSearchHistoryAndSuggestionLayout();
        hidePoemResultLayout();
    }

    private void hideResultListLayout() {
        mVResultListRoot.setVisibility(View.GONE);
    }

    /**
     * Returns to the start page: shows history and suggestions, refreshes the history tags and
     * clears the result back stack.
     */
    public void showSearchHistoryAndSuggestionLayout() {
        mShowingPageState = 1;
        mVHistoryAndSuggestions.setVisibility(View.VISIBLE);

        initHistory();

        hideResultListLayout();
        hideWordResultLayout();
        hidePoemResultLayout();

        //当显示搜索页的时候，因为是初始页，所以清除数据history
        clearDataHistory();
    }

    private void hideSearchHistoryAndSuggestionLayout() {
        mVHistoryAndSuggestions.setVisibility(View.GONE);
    }

    /**
     * 初始化词语，汉字结果显示
     */
    private void initWordsInfo(Words words, String key, int lastFragIndex) {
        // Keeps the result in mTempWords for the stroke-order taps on the big character, then
        // fills the header and the tabs.
        Logger.d("initWordsInfo:words=" + words + ",searchKey=" + key);
        mTempWords = words;
        changeSearchText(key);
        initWordsBasicInfo2(words);
        initWordsViewPagerAndTabLayout2(words, lastFragIndex);
    }

    /**
     * Wires listeners that stay the same for every word result; they read mTempWords at tap time.
     */
    private void initWordResultLayout() {
        // An empty listener makes the panel clickable, so taps on its background are consumed by
        // it.
        mVWordResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mTvWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                if (mTempWords != null && !TextUtils.isEmpty(mTempWords.img)) {
                    showWordImage(mTempWords.img, mTempWords.stroke_order);
                }
            }
        });
        mIvWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                if (mTempWords != null && !TextUtils.isEmpty(mTempWords.img)) {
                    showWordImage(mTempWords.img, mTempWords.stroke_order);
                }
            }
        });
        // Same for the stroke-order box: taps on it are consumed by the box itself.
        mVWordBishunS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Keeps up to three pages on each side alive; the tabs built below can number six.
        mVpWords.setOffscreenPageLimit(3);
        // Tapping the dim layer closes the stroke-order overlay, the same way back does.
        mLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVWordBishun.setVisibility(View.GONE);
                hideLayer();
            }
        });
    }

    //按结果内容生成各个fragment
    private void initWordsViewPagerAndTabLayout2(Words words, int lastFragIndex) {
        // Tabs appear in a fixed order: definition always first, then synonyms, antonyms, related
        // words, idioms and example sentences, each only when its list is non-empty. Titles and
        // fragments are added in pairs, so tab i matches page i.
        Logger.d("initWordsViewPagerAndTabLayout2:" + words);
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            mFragments.clear();
        }
        mTabLayout.removeAllTabs();
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        } else {
            mTitles.clear();//清空所有
        }

        //顺序1
        DefinitionFragment fragment = new DefinitionFragment();
        fragment.setDatas(words);
        mTitles.add("释义");
        mFragments.add(fragment);

        //顺序2
        if (words.synonym != null && words.synonym.size() > 0) {
            SynonymFragment synonymFragment = new SynonymFragment();
            mTitles.add("近义词");
            synonymFragment.setWords(words.synonym);
            synonymFragment.setWordType("synonym");
            // Tapping a word in these tabs starts a new search with the tab's word type and no id,
            // which pushes the current result onto the back stack.
            synonymFragment.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    startSearching2(item, "synonym", "");
                }
            });
            Logger.d("近义词 SynonymFragment:" + words.synonym);
            mFragments.add(synonymFragment);
        }
        //顺序3
        if (words.antonym != null && words.antonym.size() > 0) {
            SynonymFragment synonymFragment = new SynonymFragment();
            synonymFragment.setWords(words.antonym);
            synonymFragment.setWordType("antonym");
            synonymFragment.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    startSearching2(item, "antonym", "");
                }
            });
            Logger.d("反义词 SynonymFragment:" + words.antonym);
            mTitles.add("反义词");
            mFragments.add(synonymFragment);
        }
        //顺序4
        if (words.term != null && words.term.size() > 0) {
            SynonymFragment synonymFragment = new SynonymFragment();
            synonymFragment.setWords(words.term);
            synonymFragment.setWordType("term");
            synonymFragment.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    startSearching2(item, "term", "");
                }
            });
            Logger.d("词语 SynonymFragment" + words.term);
            mTitles.add("词语");
            mFragments.add(synonymFragment);
        }
        //顺序5
        if (words.idiom != null && words.idiom.size() > 0) {
            SynonymFragment synonymFragment = new SynonymFragment();
            synonymFragment.setWords(words.idiom);
            synonymFragment.setWordType("idiom");
            synonymFragment.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    startSearching2(item, "idiom", "");
                }
            });
            Logger.d("成语 SynonymFragment:" + words.idiom);
            mTitles.add("成语");
            mFragments.add(synonymFragment);
        }
        //顺序6
        if (words.juzi != null && words.juzi.size() > 0) {
            JuziFragment juziFragment = new JuziFragment();
            juziFragment.setJuziInfos(words.juzi, words.name);
            Logger.d("造句 JuziFragment:" + words.juzi);
            mTitles.add("造句");
            mFragments.add(juziFragment);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mVWordInfos.getLayoutParams();
        if (layoutParams != null) {
            // Adds a 16 dp bottom margin only when the definition page stands alone and the tab
            // bar is hidden; with two or more pages the margin is 0.
            layoutParams.bottomMargin = ScreenUtil.dp2px(16) * (mFragments.size() == 1 ? 1 : 0);
            mVWordInfos.setLayoutParams(layoutParams);
        }

        if (mFragments.size() == 1) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }

        for (String title : mTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }

        for (Fragment mFragment : mFragments) {
            Logger.d("mFragments=" + mFragment);
        }

        // Each result gets a new adapter, attached before setupWithViewPager so the tabs follow
        // its pages.
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setTitlesAndFragments(mFragments, mTitles);
        mVpWords.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mVpWords);
        // Jumps to a stored page only when it is past the first and still exists in the new set of
        // pages.
        if (lastFragIndex > 0) {
            if (mFragments.size() > lastFragIndex) {
                //再次调到上一次的所在的页面
                mVpWords.setCurrentItem(lastFragIndex);
            }
        }
    }

    /**
     * Single-character layout: one grid cell per reading in two columns, each playing its own mp3.
     * The stroke line is hidden when stroke_order is empty.
     */
    private void showSingleWordLayout(Words words) {
        mLlPinyin2.setVisibility(View.GONE);
        mLlPinyins.setVisibility(View.VISIBLE);

        PinyinAdapter adapter = new PinyinAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener<PolyphonicWords>() {
            @Override
            public void onItemClick(PolyphonicWords item, int position) {
                if (FastClickChecker.check()) {
                    return;
                }
                play(item.mp3);
            }
        });
        adapter.setDatas(words.zis);
        mRvPinyins.setLayoutManager(new GridLayoutManager(this, 2));
        mRvPinyins.setAdapter(adapter);

        if (TextUtils.isEmpty(words.stroke_order)) {
            mTvBihua.setVisibility(View.GONE);
        } else {
            mTvBihua.setText("笔画:" + words.stroke_order);
            mTvBihua.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Word layout: one bracketed pinyin line and one play button. Without an mp3 the listener is
     * removed, so a tap does nothing instead of replaying the previous word's audio.
     */
    private void showMultiWordsLayout(final Words words) {
        mLlPinyin2.setVisibility(View.VISIBLE);
        mLlPinyins.setVisibility(View.GONE);

        String pinyin = null;
        if (words != null && !TextUtils.isEmpty(words.pinyin)) {
            pinyin = words.pinyin;
        }
        if (!TextUtils.isEmpty(pinyin)) {
            mTvPinyin.setText("[" + pinyin + "]");
        } else {
            mTvPinyin.setText("[???]");
        }

        if (!TextUtils.isEmpty(words.mp3)) {
            mIvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickChecker.check()) {
                        return;
                    }
                    play(words.mp3);
                }
            });
        } else {
            mIvPlay.setOnClickListener(null);
        }
    }

    /**
     * Shows the headline: a GIF when words.img is set, otherwise the text itself. A
     * multi-character name uses EnclosureShapeView at size 64 with a tap per character, a single
     * character uses the TextView at 108, and a missing name shows a placeholder at 72. A
     * non-empty zis list then selects the single-character reading layout.
     */
    private void initWordsBasicInfo2(Words words) {
        String img = words.img;
        if (TextUtils.isEmpty(img)) {
            mIvWord.setVisibility(View.GONE);
            mIvWordBgSmall.setVisibility(View.GONE);
            String word = words.name;
            if (!TextUtils.isEmpty(word)) {
                if (word.length() > 1) {
                    mTvWord.setVisibility(View.GONE);
                    mEsvWord.setVisibility(View.VISIBLE);
                    mEsvWord.setTextAndSize(word, 64);
                    //设置单个字点击事件
                    mEsvWord.setOnItemClickListener(new EnclosureShapeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos, String key) {
                            if (FastClickChecker.check()) {
                                return;
                            }

                            if (!isChinese(key)) {
                                return;
                            }

                            showWordImage("http://thumb.1010pic.com/dmt/hanzi/" + wordImage(key) + ".gif", "");
                        }
                    });
                } else {
                    mTvWord.setVisibility(View.VISIBLE);
                    mEsvWord.setVisibility(View.GONE);
                    mTvWord.setText(word);
                    mTvWord.setTextSize(108);
                }
            } else {
                mTvWord.setVisibility(View.VISIBLE);
                mEsvWord.setVisibility(View.GONE);
                mTvWord.setTextSize(72);
                mTvWord.setText("???");
            }
        } else {
            mTvWord.setVisibility(View.GONE);
            mEsvWord.setVisibility(View.GONE);
            mIvWord.setVisibility(View.VISIBLE);
            mIvWordBgSmall.setVisibility(View.VISIBLE);//图片背景
            // skipMemoryCache together with DiskCacheStrategy.DATA keeps only the downloaded
            // source on disk, so a repeat load reads the file instead of the network.
            Glide.with(this)
                    .asGif()
                    .load(img)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(mIvWord);
        }

        boolean single = false;
        if (words.zis != null && words.zis.size() > 0) {
            single = true;
        }
        if (single) {
            showSingleWordLayout(words);
        } else {
            showMultiWordsLayout(words);
        }
    }

    /**
     * 显示汉字笔顺动图，加载成功后显示遮罩
     */
    private void showWordImage(String wordUrl, String bishun) {
        // Opens the stroke-order overlay for one GIF. The old image and captions are cleared first
        // so an earlier character does not show while the new one loads; the dim layer and
        // captions appear only after a successful load.
        Logger.d("wordUrl=" + wordUrl);
        mTvWordBishun.setVisibility(View.INVISIBLE);
        mIvWordBg.setVisibility(View.INVISIBLE);
        mIvWordBishun.setImageDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The box is sized once, to three quarters of the screen width, e.g. 810 px on a 1080 px
        // screen, and the caption gets the same width.
        if (mBishunImageWidth == 0) {
            mBishunImageWidth = (int) (ScreenUtil.getScreenWidth() * 3f / 4);
            ViewGroup.LayoutParams lp = mVWordBishunS.getLayoutParams();
            if (lp != null) {
                lp.width = lp.height = mBishunImageWidth;
                mVWordBishunS.setLayoutParams(lp);
            }
            ViewGroup.LayoutParams lp2 = mTvWordBishun.getLayoutParams();
            if (lp2 != null) {
                lp2.width = mBishunImageWidth;
                mTvWordBishun.setLayoutParams(lp2);
            }
        }
        mVWordBishun.setVisibility(View.VISIBLE);
        Glide.with(this)
                .asGif()
                .load(wordUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListenerAdapter<String, GifDrawable>() {
                    // A failed load closes the overlay and the layer; returning false leaves
                    // Glide's default failure handling in place.
                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                        Logger.d("showWordImage 加载失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        hideLayer();
                        mVWordBishun.setVisibility(View.GONE);
                        return false;
                    }

                    // Returning false lets Glide still set the GIF on mIvWordBishun.
                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Logger.d("showWordImage 加载成功!");
                        onImageFetched(bishun);
                        return false;
                    }
                })
                .into(mIvWordBishun);
    }

    /**
     * Completes the overlay after a load: shows the layer, the stroke name when one was given
     * (only the big-character tap passes one), and the background image.
     */
    private void onImageFetched(String bishun) {
        showLayer();
        if (!TextUtils.isEmpty(bishun)) {
            mTvWordBishun.setVisibility(View.VISIBLE);
            mTvWordBishun.setText("笔顺名称: " + bishun);
        } else {
            mTvWordBishun.setVisibility(View.GONE);
        }
        mIvWordBg.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.img_bg_word).into(mIvWordBg);
    }

    private void showLayer() {
        mLayer.setVisibility(View.VISIBLE);
    }

    private void hideLayer() {
        mLayer.setVisibility(View.GONE);
    }

    /**
     * Creates a fresh player in IDLE and registers this activity for its callbacks; each
     * successful play builds a new player after releasing the old one.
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
     * Returns true only when preparation has started. It rejects an empty URL with a toast,
     * ignores the URL already loaded and refuses while CURRENT is STARTED. Otherwise it releases
     * any old player, sets the source and prepares asynchronously, and onPrepared starts playback.
     */
    private boolean play(String url) {
        Logger.d("play:url=" + url);
        if (TextUtils.isEmpty(url)) {
            mCurrentPlayUrl = url;
            changeState(0);
            ToastUtil.toast("音频文件地址不存在!");
            return false;
        }

        //相同播放地址过虑
        if (TextUtils.equals(mCurrentPlayUrl, url)) {
            return false;
        }

        // While one clip is playing, a different URL is refused rather than replacing it.
        if (CURRENT == STARTED) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
            return false;
        }


        if (mMediaPlayer != null) {
            operation(RELEASE);
        }

        preInit();

        mMediaPlayer.setLooping(false);  //true循环播放
        try {
            CURRENT = INITIALZED;
            mMediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            // When the source cannot be set, the player is released and mCurrentPlayUrl keeps its
            // previous value.
            operation(RELEASE);
            return false;
        }
        mCurrentPlayUrl = url;
        CURRENT = PREPARING;
        mMediaPlayer.prepareAsync();

        return true;
    }

    /**
     * Releases the player and forgets the URL, so the next play of any URL starts from scratch.
     */
    private void stop() {
        operation(RELEASE);
        mMediaPlayer = null;
        changeState(0);
    }

    /**
     * Clears mCurrentPlayUrl, which lets play accept the same URL again.
     */
    private void changeState(int state) {
        mCurrentPlayUrl = null;
    }

    /**
     * Applies a requested transition only from states where it applies. STARTED resumes from PAUSE
     * or re-prepares from STOP; PAUSE needs a started player, or a looping one that completed;
     * STOP needs a started, paused, prepared or completed one. ERROR rebuilds the player for
     * mCurrentPlayUrl, and RELEASE frees the player and nulls the field.
     */
    private void operation(int operation) {
        switch (operation) {
            case IDLE://重置
                CURRENT = IDLE;
                break;
            case STARTED:
                if (CURRENT == PAUSE) {
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case PAUSE:
                if (CURRENT != PAUSE) {
                    if (mMediaPlayer != null && (CURRENT == STARTED || mMediaPlayer.isLooping() && CURRENT == COMPLETED)) {
                        mMediaPlayer.pause();
                        CURRENT = PAUSE;
                    }
                }
                break;
            case STOP:
                if (CURRENT != STOP) {
                    if (mMediaPlayer != null && (CURRENT == STARTED || CURRENT == PAUSE || CURRENT == PREPARED || CURRENT == COMPLETED)) {
                        mMediaPlayer.stop();
                        CURRENT = STOP;

                    }
                }
                break;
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
            case RELEASE:
                // Does nothing when no player exists, so the repeated releases from stop, onError
                // and onDestroy need no checks of their own.
                if (mMediaPlayer != null) {
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                break;
        }
    }

    /**
     * Clearing the URL after completion lets the same pronunciation be played again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        CURRENT = COMPLETED;
        operation(COMPLETED);
        changeState(0);
    }

    /**
     * Releases the player and clears the URL. Returning false tells MediaPlayer the error was not
     * handled, which makes it call onCompletion as well.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        //播放出错时释放播放器
        operation(RELEASE);
        changeState(1);
        return false;
    }

    /**
     * Playback starts as soon as preparation finishes, with CURRENT passing through PREPARED to
     * STARTED.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        CURRENT = PREPARED;
        mp.start();
        CURRENT = STARTED;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Pauses audio when the screen leaves the foreground; nothing here resumes it later.
     */
    @Override
    protected void onPause() {
        if (mMediaPlayer != null) {
            operation(PAUSE);
        }
        super.onPause();
    }

    /**
     * Releases the player, removes a pending long-press start so it cannot run after destruction,
     * and cancels and destroys the recognizer.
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
     * Back order: screens opened with mFrom 1 or 2 exit at once; an open stroke overlay closes; a
     * result page restores the previous result from the stack, or returns to the search page when
     * the stack is empty; only the search page exits.
     */
    @Override
    public void onBackPressed() {
        if (mFrom == 1 || mFrom == 2) {
            //从其他页面直接打开时直接退出
            super.onBackPressed();
            return;
        }

        if (mLayer.getVisibility() == View.VISIBLE) {
            mVWordBishun.setVisibility(View.GONE);
            hideLayer();
            return;
        }

        // Becomes true whenever back was handled inside the screen, which suppresses the default
        // exit.
        boolean hasError = false;
        if (mShowingPageState > 1) {
            SearchRecord record = getLastDataHistory();
            if (record != null) {
                // Restores without calling recordDataHistory, so the popped record stays current
                // and is not pushed twice.
                initWords(record.words, record.searchKey, record.fragIndx);
                changeSearchText(record.searchKey);
            } else {
                changeSearchText(null);
                showSearchHistoryAndSuggestionLayout();
            }
            hasError = true;
        }
        if (!hasError) {
            super.onBackPressed();
        }
    }

    /**
     * A null or empty key clears the input; otherwise the cursor is placed at the end.
     */
    private void changeSearchText(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            mEt.setText("");
        } else {
            mEt.setText(searchKey);
            mEt.setSelection(searchKey.length());
        }
    }

    /**
     * Returns true when at least one character lies in U+4E00 to U+9FA5, because find() looks for
     * any match rather than the whole string.
     */
    private boolean isChinese(String str) {
        String regEx = "[\\u4e00-\\u9fa5]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Builds the image name for a string: each character from U+4E00 upward becomes its
     * hexadecimal code, other characters are copied, and the result is upper-cased. Example:
     * U+4E00 gives "4E00".
     */
    private String wordImage(String str) {
        String result = "";
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= 0x4E00 && c <= 0x29FA5) {
                int n = (int) c;
                result += Integer.toHexString(n);
            } else {
                result += str.charAt(i);
            }
        }
        return result.toUpperCase();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("onConfigurationChanged");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_db_search;
    }

    /**
     * Serves the word-result pages; each result gets its own instance.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;
        private List<String> mTitles;

        /**
         * Copies both lists so the activity can clear and refill its own lists for the next result
         * without changing the pages this adapter reports. Null or empty input gives empty lists.
         */
        public void setTitlesAndFragments(List<Fragment> fragments, List<String> titles) {
            if (fragments != null && fragments.size() > 0) {
                mFragments = new ArrayList<>(fragments);
            } else {
                mFragments = new ArrayList<>();
            }

            if (titles != null && titles.size() > 0) {
                mTitles = new ArrayList<>(titles);
            } else {
                mTitles = new ArrayList<>();
            }
        }

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            // Returns zero until setTitlesAndFragments has been called.
            return mFragments == null ? 0 : mFragments.size();
        }
    }
}
