/*
 * Shows a dictionary lookup result for a character or word, with optional audio playback and a
 * stroke-order animation. initView reads the intent extras, sets up the toolbar and click
 * handlers, and then either renders a Words object passed in directly or fetches one through
 * SearchHelper. Fetching can take up to three chained callbacks (searchS, then searchDB and
 * transform when the first reply only points elsewhere). Every path ends in initWords, which fills
 * the header and builds the tab pages. Audio uses one MediaPlayer at a time; its state lives in
 * CURRENT and mCurrentPlayUrl and is changed by play, operation and the player callbacks the
 * activity implements.
 */
package com.fenledex.jj.dict.ui;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict.adapter.PinyinAdapter;
import com.fenledex.jj.dict.bean.server.PolyphonicWords;
import com.fenledex.jj.dict.bean.server.Words;
import com.fenledex.jj.dict.helper.SearchHelper;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.MyViewPager;
import com.jj.common.utils.RequestListenerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the completion, error, prepared and seek listener for each MediaPlayer
 * that preInit creates, so all playback state changes go through the overrides below.
 */
public class DBResultActivity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener{
    @BindView(R.id.db_result_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.db_result_words)
    LinearLayout mLlWordsRoot;
    @BindView(R.id.db_result_words_tv_word)
    TextView mTvWord;
    @BindView(R.id.db_result_words_ll_pinyins)
    LinearLayout mLlPinyins;
    @BindView(R.id.db_result_words_rv_pinyins)
    RecyclerView mRvPinyins;
    @BindView(R.id.db_result_words_tv_bihua)
    TextView mTvBihua;
    @BindView(R.id.db_result_words_ll_pinyin2)
    LinearLayout mLlPinyin2;
    @BindView(R.id.db_result_words_tv_pinyin)
    TextView mTvPinyin;
    @BindView(R.id.db_result_words_iv_play)
    ImageView mIvPlay;
    @BindView(R.id.db_result_words_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.db_result_words_vp)
    MyViewPager mVpWords;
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
     * Set from the "data" intent extra; when it is non-null the page renders it directly and makes
     * no network request.
     */
    private Words mDatas;
    /**
     * Kept index-aligned with mTitles: page i shows mFragments.get(i) under tab title
     * mTitles.get(i), and PagerAdapter reads both lists by the same position.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    private String json_test = "{\"errno\":0,\"data\":{\"ret_num\":1,\"ret_array\":[{\"antonym\":[\"\\u632b\\u6298\",\"\\u8d25\\u5317\",\"\\u5931\\u8d25\"],\"basic_source_url\":[\"http:\\/\\/hanyu.baidu.com\\/zici\\/s?wd=%E8%83%9C%E5%88%A9\",\"http:\\/\\/dict.baidu.com\\/s?wd=%E8%83%9C%E5%88%A9\"],\"definition\":[\"1.\\u5728\\u6597\\u4e89\\u6216\\u7ade\\u8d5b\\u4e2d\\u6253\\u8d25\\u5bf9\\u65b9\\uff08\\u8ddf\\u201c\\u5931\\u8d25\\u201d\\u76f8\\u5bf9\\uff09\\uff1a\\u6297\\u6218\\uff5e\\u3002 \",\"2.\\u5de5\\u4f5c\\u3001\\u4e8b\\u4e1a\\u8fbe\\u5230\\u9884\\u5b9a\\u7684\\u76ee\\u7684\\uff1a\\u5927\\u4f1a\\uff5e\\u95ed\\u5e55\\u3002\\u751f\\u4ea7\\u4efb\\u52a1\\uff5e\\u5b8c\\u6210\\u3002\"],\"name\":[\"\\u80dc\\u5229\"],\"pinyin\":[\"sh\\u00e8ng l\\u00ec\"],\"sid\":[\"d32ab4e028b44e83bab51d8632ecd9ce\"],\"sug_py\":[\"shengli\"],\"synonym\":[\"\\u987a\\u5229\",\"\\u544a\\u6210\",\"\\u544a\\u6377\",\"\\u51ef\\u65cb\",\"\\u4e50\\u6210\",\"\\u83b7\\u80dc\",\"\\u5f97\\u80dc\",\"\\u6210\\u529f\"],\"traditional\":[\"\\u52dd\\u5229\"],\"type\":[\"term\"],\"verified\":[\"\\u73b0\\u4ee3\\u6c49\\u8bed\\u8bcd\\u5178\"],\"wubi\":[\"ettj\"],\"mean_list\":[{\"definition\":[\"1.\\u5728\\u6597\\u4e89\\u6216\\u7ade\\u8d5b\\u4e2d\\u6253\\u8d25\\u5bf9\\u65b9\\uff08\\u8ddf\\u201c\\u5931\\u8d25\\u201d\\u76f8\\u5bf9\\uff09\\uff1a\\u6297\\u6218\\uff5e\\u3002\",\"2.\\u5de5\\u4f5c\\u3001\\u4e8b\\u4e1a\\u8fbe\\u5230\\u9884\\u5b9a\\u7684\\u76ee\\u7684\\uff1a\\u5927\\u4f1a\\uff5e\\u95ed\\u5e55\\u3002\\u751f\\u4ea7\\u4efb\\u52a1\\uff5e\\u5b8c\\u6210\\u3002\"],\"pindu\":[\"\\u8bd7(shi1)\\u97a5(eng4)\\uff0c\\u80dc(sheng4)|\\u4e86(le1)\\u5f02(yi4)\\uff0c\\u5229(li4)\"],\"pinyin\":[\"sh\\u00e8ng l\\u00ec\"],\"sug_py\":[\"shengli\"],\"tone_py\":[\"https:\\/\\/tts.baidu.com\\/text2audio?tex=%E8%83%9C%28sheng4%29%E5%88%A9%28li4%29&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&per=4100\"]}],\"riddle\":[],\"detail_mean\":[\"<dl><dd><ol><li><p>\\u8c13\\u4e3e\\u529e\\u6cd5\\u4e8b\\u7684\\u76db\\u5927\\u5229\\u76ca\\u3002<\\/p><p> \\u5b8b \\u6b27\\u9633\\u4fee \\u300a\\u592a\\u5e73\\u5174\\u56fd\\u5bfa\\u5f00\\u5143\\u6bbf\\u5f00\\u542f\\u592a\\u7956\\u7687\\u5e1d\\u5fcc\\u8fb0\\u9053\\u573a\\u529f\\u5fb7\\u758f\\u53f3\\u8bed\\u300b\\uff1a\\u201c\\u4ef0\\u5180\\u89c9\\u6148\\uff0c\\u5e7f\\u6577\\u80dc\\u5229\\u3002\\u201d \\u5b8b \\u6b27\\u9633\\u4fee \\u300a\\u5ef6\\u798f\\u5bab\\u6027\\u667a\\u6bbf\\u5f00\\u542f\\u7687\\u540e\\u751f\\u8fb0\\u9053\\u573a\\u5bc6\\u8bcd\\u300b\\uff1a\\u201c\\u5180\\u56e0\\u80dc\\u5229\\uff0c\\u5ef6\\u9521\\u79a7\\u7965\\u3002\\u201d<\\/p><\\/li><li><p>\\u5728\\u6597\\u4e89\\u6216\\u7ade\\u8d5b\\u4e2d\\u6253\\u8d25\\u5bf9\\u65b9\\u3002<\\/p><p> \\u9c81\\u8fc5 \\u300a\\u91ce\\u8349\\u00b7\\u5931\\u6389\\u7684\\u597d\\u5730\\u72f1\\u300b\\uff1a\\u201c\\u6700\\u540e\\u7684\\u80dc\\u5229\\uff0c\\u662f\\u5730\\u72f1\\u95e8\\u4e0a\\u4e5f\\u7ad6\\u4e86\\u4eba\\u7c7b\\u7684\\u65cc\\u65d7\\u3002\\u201d \\u8881\\u9e70 \\u300a\\u7bdd\\u706b\\u71c3\\u70e7\\u7684\\u65f6\\u5019\\u300b\\u8bd7\\uff1a\\u201c\\u82f1\\u96c4\\u4eec\\u7528\\u987d\\u5f3a\\u7684\\u6218\\u6597\\uff0c\\u5728\\u8d70\\u8fc7\\u7684\\u8def\\u4e0a\\u63d2\\u4e0a\\u80dc\\u5229\\u7684\\u65d7\\u5e1c\\u3002\\u201d \\u9c81\\u5149 \\u300a\\u4e2d\\u56fd\\u59d1\\u5a18\\u300b\\u4e5d\\uff1a\\u201c\\u5979\\u90a3\\u529b\\u5927\\u52bf\\u6c89\\u7684\\u51cc\\u5389\\u5288\\u6740\\uff0c\\u68ee\\u4e25\\u51f6\\u72e0\\u7684\\u62e6\\u7f51\\uff0c\\u4e3a \\u4e2d\\u56fd \\u961f\\u7684\\u80dc\\u5229\\u7acb\\u4e0b\\u4e86\\u6c57\\u9a6c\\u529f\\u52b3\\u3002\\u201d<\\/p><\\/li><li><p>\\u4e8b\\u4e1a\\u3001\\u5de5\\u4f5c\\u8fbe\\u5230\\u9884\\u5b9a\\u76ee\\u7684\\uff1b\\u83b7\\u5f97\\u6210\\u529f\\u3002<\\/p><p> \\u6768\\u6cab \\u300a\\u9752\\u6625\\u4e4b\\u6b4c\\u300b\\u7b2c\\u4e8c\\u90e8\\u7b2c\\u56db\\u56db\\u7ae0\\uff1a\\u201c\\u5982\\u4eca\\u4ed6\\u5df2\\u8ba4\\u8bc6\\u5230\\u4e16\\u754c\\u6f6e\\u6d41\\u6240\\u5411\\uff0c\\u4eba\\u7c7b\\u5927\\u52bf\\u6240\\u8d8b\\uff0c\\u5171\\u4ea7\\u4e3b\\u4e49\\u5fc5\\u5c06\\u5728\\u5168\\u4e16\\u754c\\u5168\\u4eba\\u7c7b\\u83b7\\u5f97\\u6700\\u540e\\u7684\\u80dc\\u5229\\u3002\\u201d \\u6d69\\u7136 \\u300a\\u8273\\u9633\\u5929\\u300b\\u7b2c\\u4e5d\\u4e8c\\u7ae0\\uff1a\\u201c\\u4ed6\\u4eec\\u90fd\\u77e5\\u9053\\uff0c\\u9ea6\\u5b50\\u6536\\u5272\\u3001\\u767b\\u573a\\u3001\\u6253\\u8f67\\u3001\\u5165\\u4ed3\\uff0c\\u6bcf\\u4e00\\u8282\\u513f\\u90fd\\u662f\\u4e00\\u4e2a\\u80dc\\u5229\\u3002\\u201d<\\/p><\\/li><\\/ol><\\/dd><\\/dl>\",\"handian\"],\"jielong\":[],\"baike_info\":{\"baike_mean\":\"\\u80dc\\u5229\\uff0c\\u6c49\\u8bed\\u8bcd\\u6c47\\u3002\\u62fc\\u97f3\\uff1ash\\u00e8ng l\\u00ec\\u80dc\\u5229\\uff08\\u4e0e\\u201c\\u8d25\\u5317\\u201d\\u76f8\\u5bf9\\uff09\\uff08\\u6709\\u201c\\u6210\\u529f\\u201d\\u201c\\u8fbe\\u5230\\u201d\\u7684\\u610f\\u601d\\uff0c\\u53e4\\u4ee3\\u6253\\u4ed7\\u6210\\u529f\\u79f0\\u80dc\\u5229\\uff0c\\u6bd4\\u8d5b\\u593a\\u51a0\\u80dc\\u5229\\u79f0\\u201c\\u6210\\u529f\\u201d\\u3002\\u5176\\u4ed6\\u5bd3\\u610f\\u4e5f\\u5f88\\u5e7f\\u6cdb\\uff08\\u5982\\u201c\\u4e00\\u4ef6\\u4e8b\\u575a\\u6301\\u5230\\u4e86\\u6700\\u540e\\u4e5f\\u79f0\\u6210\\u529f\\u201d\\uff09\\uff09\\u3002\\u80dc\\u5229\\u5728\\u82f1\\u8bed\\u4e2d\\u90fd\\u4e3avictory [Victory ]\",\"baike_url\":\"http:\\/\\/baike.baidu.com\\/item\\/%E8%83%9C%E5%88%A9\\/2869?forcehttps=1\"},\"fanyi_mean\":[{\"dst\":\"CL:\\u4e2a; victory\"}]}],\"related_words\":{\"list\":[{\"link\":\"?wd=%E6%BA%83%E8%B4%A5\",\"name\":\"\\u6e83\\u8d25\"},{\"link\":\"?wd=%E8%8E%B7%E8%83%9C\",\"name\":\"\\u83b7\\u80dc\"},{\"link\":\"?wd=%E5%91%8A%E6%88%90\",\"name\":\"\\u544a\\u6210\"},{\"link\":\"?wd=%E8%85%90%E8%B4%A5\",\"name\":\"\\u8150\\u8d25\"},{\"link\":\"?wd=%E8%B4%A5%E4%BB%97\",\"name\":\"\\u8d25\\u4ed7\"},{\"link\":\"?wd=%E9%93%A9%E7%BE%BD\",\"name\":\"\\u94e9\\u7fbd\"},{\"link\":\"?wd=%E9%80%80%E6%AD%A5\",\"name\":\"\\u9000\\u6b65\"},{\"link\":\"?wd=%E4%B9%90%E6%88%90\",\"name\":\"\\u4e50\\u6210\"},{\"link\":\"?wd=%E5%87%8B%E9%9B%B6\",\"name\":\"\\u51cb\\u96f6\"},{\"link\":\"?wd=%E5%91%8A%E6%8D%B7\",\"name\":\"\\u544a\\u6377\"},{\"link\":\"?wd=%E5%A4%B1%E8%B4%A5\",\"name\":\"\\u5931\\u8d25\"},{\"link\":\"?wd=%E8%A1%B0%E5%BC%B1\",\"name\":\"\\u8870\\u5f31\"}],\"title\":\"\\u76f8\\u5173\\u5b57\\u8bcd\"},\"recommend_words\":{\"list\":[{\"link\":\"?wd=%E5%80%94%E5%BC%BA\",\"name\":\"\\u5014\\u5f3a\"},{\"link\":\"?wd=%E7%BB%93%E6%9E%9C\",\"name\":\"\\u7ed3\\u679c\"},{\"link\":\"?wd=%E5%8F%91%E7%8E%B0\",\"name\":\"\\u53d1\\u73b0\"},{\"link\":\"?wd=%E6%A1%8E%E6%A2%8F\",\"name\":\"\\u684e\\u688f\"},{\"link\":\"?wd=%E6%A0%96%E6%81%AF\",\"name\":\"\\u6816\\u606f\"},{\"link\":\"?wd=%E5%BF%AB%E4%B9%90\",\"name\":\"\\u5feb\\u4e50\"},{\"link\":\"?wd=%E5%91%BB%E5%90%9F\",\"name\":\"\\u547b\\u541f\"},{\"link\":\"?wd=%E5%9B%A1%E5%9B%A1\",\"name\":\"\\u56e1\\u56e1\"},{\"link\":\"?wd=%E5%AF%BB%E8%A7%85\",\"name\":\"\\u5bfb\\u89c5\"},{\"link\":\"?wd=%E8%B8%89%E8%B7%84\",\"name\":\"\\u8e09\\u8dc4\"},{\"link\":\"?wd=%E7%86%9F%E6%82%89\",\"name\":\"\\u719f\\u6089\"},{\"link\":\"?wd=%E9%BC%93%E5%8A%B1\",\"name\":\"\\u9f13\\u52b1\"}],\"title\":\"\\u70ed\\u641c\\u5b57\\u8bcd\"},\"ret_type\":\"zici-single\"},\"request_param\":{\"pn\":\"0\",\"source\":\"wenzi\",\"wd\":\"\\u80dc\\u5229\",\"client\":5,\"uri\":\"\\/dictapp\\/v3\\/s?pn=0&source=wenzi&wd=%E8%83%9C%E5%88%A9\"}}";
    /**
     * Query sent to searchS, and also the word shown when the result carries no name.
     */
    private String mSearchKeys;
    private String mWordType;
    /**
     * Url last given to setDataSource; null means no source is loaded, so the next play call for
     * any url starts a new player.
     */
    private String mCurrentPlayUrl;

    /**
     * Looks up each view field by its id in the layout from getLayoutRes; each cast must match the
     * view type declared there or a ClassCastException is thrown.
     */
    @Override
    protected void initViewBinder() {
        mToolbar = (Toolbar)findViewById(R.id.db_result_toolbar);
        mLlWordsRoot = (LinearLayout)findViewById(R.id.db_result_words);
        mTvWord = (TextView)findViewById(R.id.db_result_words_tv_word);
        mLlPinyins = (LinearLayout)findViewById(R.id.db_result_words_ll_pinyins);
        mRvPinyins = (RecyclerView)findViewById(R.id.db_result_words_rv_pinyins);
        mTvBihua = (TextView)findViewById(R.id.db_result_words_tv_bihua);
        mLlPinyin2 = (LinearLayout)findViewById(R.id.db_result_words_ll_pinyin2);
        mTvPinyin = (TextView)findViewById(R.id.db_result_words_tv_pinyin);
        mIvPlay = (ImageView)findViewById(R.id.db_result_words_iv_play);
        mTabLayout = (TabLayout)findViewById(R.id.db_result_words_tablayout);
        mVpWords = (MyViewPager)findViewById(R.id.db_result_words_vp);
        mLoadingView = findViewById(R.id.db_result_rl_loading);
        mVWordBishun = findViewById(R.id.db_result_words_rl_word_bishun);
        mVWordBishunS = findViewById(R.id.db_result_words_ll_word_bishun);
        mIvWordBishun = (ImageView)findViewById(R.id.db_result_words_iv_word_bishun);
        mIvWordBg = (ImageView)findViewById(R.id.db_result_words_iv_word_bg);
        mTvWordBishun = (TextView)findViewById(R.id.db_result_words_tv_word_bishun);
        mVLoading = findViewById(R.id.db_result_words_pb_loading);
        mLayer = findViewById(R.id.db_result_words_layer);
    }

    /**
     * Order matters: initDatas must fill mDatas and mSearchKeys before fetchDatasIfNeeded reads
     * them, and the listeners from initViews read mTempWords, which is only set once data arrives.
     */
    @Override
    protected void initView() {
        initDatas();
        initToolbar();
        initViews();
        fetchDatasIfNeeded();
    }

    private void showLoading(){
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        mLoadingView.setVisibility(View.GONE);
    }

    //将第一次网络访问得到的结果转换成对象
    private void transform(String dbSource,String id) {
        SearchHelper.getInstance().transform(dbSource,id, new OnRequestListener<Words>() {
            @Override
            public void onSuccess(Words words, boolean isRefresh) {
                if(words == null){
                    ToastUtil.toast("获取数据失败[Post]:服务器返回空数据");
                    hideLoading();
                    return;
                }
                initWords(words);
                hideLoading();
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                hideLoading();
                ToastUtil.toast("获取数据失败[Post]:" + errMsg);
            }
        });
    }

    /**
     * Second request, made when the first reply only carried a url and headers. A non-empty body
     * is passed on to transform with the id as a decimal string (id 42 becomes "42"). An empty
     * body or a failure ends the chain with a toast.
     */
    private void fetchDataFromDB(String url,Map<String,String> headers,final int id){
        SearchHelper.getInstance().searchDB(url, headers, new OnRequestListener<String>() {
            @Override
            public void onSuccess(String result, boolean isRefresh) {
                if(!TextUtils.isEmpty(result)){
                    transform(result,Integer.toString(id));
                }else{
                    hideLoading();
                    ToastUtil.toast("获取数据失败[Parse2]:服务器返回空数据");
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isRefresh) {
                ToastUtil.toast("获取数据失败[Request2]:" + errMsg);
                hideLoading();
            }
        });
    }

    /**
     * Last Words rendered; the word click handler reads img and stroke_order from it, and it stays
     * null until the first initWords.
     */
    private Words mTempWords;
    /**
     * Fills the header before the tabs; both steps read the same Words and share no other state.
     */
    private void initWords(Words words) {
        mTempWords = words;
        initWordsBasicInfo2(words);
        initWordsViewPagerAndTabLayout2(words);
    }

    /**
     * Builds the pages: the definition page is always first, then synonym, antonym, term and idiom
     * pages, each only when its list is non-empty. Titles are appended in the same order so
     * indexes match. For example, a result with synonyms and idioms only gives three pages: 释义,
     * 近义词, 成语.
     */
    private void initWordsViewPagerAndTabLayout2(Words words) {
        DefinitionFragment df;
        SynonymFragment sf;

        // Clears the existing lists rather than replacing them, so an adapter built earlier still
        // reads the same list objects.
        if(mFragments == null){
            mFragments = new ArrayList<>();
        }else{
            mFragments.clear();
        }
        if(mTitles == null){
            mTitles = new ArrayList<>();
        }else{
            mTitles.clear();
        }

        df = new DefinitionFragment();
        df.setDatas(words);
        mTitles.add("释义");
        mFragments.add(df);
        if(words.synonym != null && words.synonym.size() > 0){
            sf = new SynonymFragment();
            mTitles.add("近义词");
            sf.setWords(words.synonym);
            sf.setWordType("synonym");
            mFragments.add(sf);
        }
        if(words.antonym != null && words.antonym.size() > 0){
            sf = new SynonymFragment();
            sf.setWords(words.antonym);
            sf.setWordType("antonym");
            mTitles.add("反义词");
            mFragments.add(sf);
        }
        if(words.term != null && words.term.size() > 0){
            sf = new SynonymFragment();
            sf.setWords(words.term);
            sf.setWordType("term");
            mTitles.add("词语");
            mFragments.add(sf);
        }
        if(words.idiom!= null && words.idiom.size() > 0){
            sf = new SynonymFragment();
            sf.setWords(words.idiom);
            sf.setWordType("idiom");
            mTitles.add("成语");
            mFragments.add(sf);
        }
        // With only the definition page there is nothing to switch between, so the tab bar is
        // hidden.
        if(mFragments.size() == 1){
            mTabLayout.setVisibility(View.GONE);
        }else{
            mTabLayout.setVisibility(View.VISIBLE);
        }
        for(String title : mTitles){
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // A fresh adapter is set on each call; setupWithViewPager then links the tab bar to the
        // pager's pages and their getPageTitle titles.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        mVpWords.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mVpWords);
    }

    /**
     * Single-character layout: the polyphonic readings are shown in a two-column grid, and tapping
     * one plays that reading's mp3. The stroke count line appears only when stroke_order is
     * non-empty.
     */
    private void showSingleWordLayout(Words words){
        mLlPinyin2.setVisibility(View.GONE);
        mLlPinyins.setVisibility(View.VISIBLE);
        PinyinAdapter adapter = new PinyinAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener<PolyphonicWords>() {
            @Override
            public void onItemClick(PolyphonicWords polyphonicWords, int pos) {
                // When FastClickChecker.check returns true the tap is dropped, so rapid repeated
                // taps do not reach play.
                if(FastClickChecker.check()) return;
                play(polyphonicWords.mp3);
            }
        });
        adapter.setDatas(words.zis);
        mRvPinyins.setLayoutManager(new GridLayoutManager(this,2));
        mRvPinyins.setAdapter(adapter);
        if(TextUtils.isEmpty(words.stroke_order)){
            mTvBihua.setVisibility(View.GONE);
        }else{
            mTvBihua.setText("笔画:" + words.stroke_order);
            mTvBihua.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multi-character layout: one bracketed pinyin line, or "[???]" when none is known. The play
     * button only gets a listener when mp3 is non-empty; otherwise tapping it does nothing.
     */
    private void showMultiWordsLayout(final Words words) {
        mLlPinyin2.setVisibility(View.VISIBLE);
        mLlPinyins.setVisibility(View.GONE);
        String pinyin = null;
        if(words != null && !TextUtils.isEmpty(words.pinyin)){
            pinyin = words.pinyin;
        }
        if(!TextUtils.isEmpty(pinyin)){
            mTvPinyin.setText("[" + pinyin + "]");
        }else{
            mTvPinyin.setText("[???]");
        }
        if(!TextUtils.isEmpty(words.mp3)){
            mIvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(FastClickChecker.check()) return;
                    play(words.mp3);
                }
            });
        }
    }

    /**
     * The displayed text is the result name, else the search key, else "???". Text longer than one
     * char uses 72sp and a single character uses 108sp, so a two-character word such as the search
     * key "ab" gets 72sp. The layout is then chosen by whether polyphonic readings exist.
     */
    private void initWordsBasicInfo2(Words words) {
        String word = words.name;
        if(TextUtils.isEmpty(word)){
            word = mSearchKeys;
        }
        if(!TextUtils.isEmpty(word)){
            //词语多于一个字时使用较小的字号
            mTvWord.setText(word);
            if(word.length() > 1){
                mTvWord.setTextSize(72F);
            }else{
                mTvWord.setTextSize(108F);
            }
        }else{
            mTvWord.setTextSize(72F);
            mTvWord.setText("???");
        }
        //若存在多音字结构则表示是一个字
        boolean isSingleWord = (words.zis != null && words.zis.size() > 0);
        if(isSingleWord){
            showSingleWordLayout(words);
        }else{
            showMultiWordsLayout(words);
        }
    }

    /**
     * A reply with both headers and a url is only a pointer, so a second request follows and the
     * loading view stays visible until that chain ends. Any other reply is the full data and is
     * rendered at once.
     */
    private void handleResponse(final Words words) {
        if(words.header != null && !TextUtils.isEmpty(words.url)){
            //第一次网络请求
            fetchDataFromDB(words.url,words.header,words.id);
        }else{
            hideLoading();
            initWords(words);
        }
    }

    /**
     * There are three cases. If mDatas was passed in, it is rendered with no request. If only a
     * search key exists, the search is requested with an empty third argument. If neither exists,
     * a toast is shown and nothing is rendered.
     */
    private void fetchDatasIfNeeded(){
        if(!TextUtils.isEmpty(mSearchKeys) || mDatas != null){
            if (mDatas == null) {
                showLoading();
                SearchHelper.getInstance().searchS(mSearchKeys, mWordType, "", new OnRequestListener<Words>() {
                    @Override
                    public void onSuccess(Words words, boolean isRefresh) {
                        if(null == words){
                            ToastUtil.toast("获取数据失败[Parse]:服务器返回空数据");
                            hideLoading();
                            return;
                        }
                        handleResponse(words);
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isRefresh) {
                        hideLoading();
                        ToastUtil.toast("获取数据失败[Request]:" + errMsg);
                    }
                });
            }
            else {
                //已传入完整数据,无需再请求
                initWords(mDatas);
            }
        }else{
            ToastUtil.toast("关键数据缺失!请重新打开当前页面");
        }
    }

    /**
     * Serves pages straight from mFragments and mTitles, so positions must stay below
     * mFragments.size(); getCount reports 0 until the lists exist.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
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
            return mFragments == null ? 0 : mFragments.size();
        }
    }

    /**
     * Zero means the stroke-order panel has not been sized yet; the first showWordImage sets it to
     * three quarters of the screen width (1080 px gives 810) and later calls skip the sizing.
     */
    private int mBishunImageWidth = 0;
    /**
     * Opens the stroke-order overlay: the dim layer, a square panel sized once, an optional
     * stroke-name line, a background image and the animated GIF. The GIF skips the memory cache
     * but keeps its source data on disk. Both listener callbacks hide the spinner and return
     * false, so Glide still does its default handling of the result or error.
     */
    private void showWordImage(String wordUrl, String bishun) {
        showLayer();
        mVWordBishun.setVisibility(View.VISIBLE);
        if(mBishunImageWidth == 0) {
            mBishunImageWidth = (int) (ScreenUtil.getScreenWidth() * 3F / 4F);
            ViewGroup.LayoutParams layoutParams = mVWordBishunS.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = mBishunImageWidth;
                layoutParams.height = mBishunImageWidth;
                mVWordBishunS.setLayoutParams(layoutParams);
            }
            layoutParams = mTvWordBishun.getLayoutParams();
            if(layoutParams != null) {
                layoutParams.width = mBishunImageWidth;
                mTvWordBishun.setLayoutParams(layoutParams);
            }
        }
        // The stroke-name line is shown only when a name exists; otherwise it is removed so it
        // takes no space under the image.
        if(!TextUtils.isEmpty(bishun)){
            mTvWordBishun.setVisibility(View.VISIBLE);
            mTvWordBishun.setText("笔顺名称: " + bishun);
        }else {
            mTvWordBishun.setVisibility(View.GONE);
        }
        mVLoading.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.img_bg_word).into(mIvWordBg);
        Glide.with(this).asGif().load(wordUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListenerAdapter<String, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                        mVLoading.setVisibility(View.GONE);
                        Logger.d("showWordImage 加载失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        mVLoading.setVisibility(View.GONE);
                        return false;
                    }
                }).into(mIvWordBishun);
    }

    /**
     * Taps on the word open the stroke-order overlay, but only once a result with an image url has
     * loaded. Tapping the dim layer closes it.
     */
    private void initViews() {
        mTvWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickChecker.check()) return;
                if(mTempWords != null && !TextUtils.isEmpty(mTempWords.img)){
                    showWordImage(mTempWords.img,mTempWords.stroke_order);
                }
            }
        });
        // Gives the panel its own empty click handler, so taps on the panel are taken by it and do
        // not reach the views beneath.
        mVWordBishunS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVWordBishun.setVisibility(View.GONE);
                hideLayer();
            }
        });
    }

    private void showLayer(){
        mLayer.setVisibility(View.VISIBLE);
    }
    private void hideLayer(){
        mLayer.setVisibility(View.GONE);
    }

    /**
     * Creates a new player and registers this activity for its callbacks; CURRENT restarts at
     * IDLE. play calls it after releasing the old player, because a released MediaPlayer cannot be
     * reused.
     */
    private void preInit() {
        mMediaPlayer = new MediaPlayer();
        CURRENT = IDLE;
        // 设置播放监听
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
    }

    /**
     * @description 播放音频
     * @param url 播放链接
     */
    private boolean play(String url) {
        // The checks run in order: empty url, same url as loaded, another url while playing, then
        // start a new source. For example, with A playing, a tap on B shows a toast and returns
        // false. After A completes, a tap on B releases the old player, loads B and prepares it,
        // and onPrepared starts playback. Returns true when playback was started or resumed.
        Logger.d("play:url=" + url);
        // An empty url clears the stored url and returns without touching the player.
        if(TextUtils.isEmpty(url)){
            mCurrentPlayUrl = url;
            changeState(0);
            ToastUtil.toast("音频文件地址不存在!");
            return false;
        }
        // A tap on the url already loaded or playing is ignored; on the paused one it resumes.
        // onCompletion, onError and the empty-url branch clear mCurrentPlayUrl, and that is what
        // lets the same reading play again.
        if(TextUtils.equals(mCurrentPlayUrl,url)){
            if (CURRENT == PAUSE) {
                operation(STARTED);
                return true;
            }
            return false;
        }
        // A different url is refused while one is playing. A paused or completed player falls
        // through and is replaced.
        if (CURRENT == STARTED) {
            ToastUtil.toast("正在播放中,请勿重复播放!");
            return false;
        }
        // 释放资源
        if (mMediaPlayer != null) {
            // 重置并释放
            operation(RELEASE);
        }
        // 开始设置参数，并装载播放
        preInit(); // 初始化
        mMediaPlayer.setLooping(false); // 是否循环

        try {
            CURRENT = INITIALZED;
            mMediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            operation(RELEASE);
            changeState(1);
            return false;
        }
        // The url is stored only after setDataSource succeeded, so the same-url check above only
        // matches a source that was really loaded.
        mCurrentPlayUrl = url;
        CURRENT = PREPARING;
        // prepareAsync returns at once; playback begins in onPrepared, and CURRENT stays PREPARING
        // until then.
        mMediaPlayer.prepareAsync();
        return true;
    }

    /**
     * 停止
     */
    private void stop() {
        // Releases the player and drops the reference, then clears the stored url so the next play
        // builds a fresh player.
        operation(RELEASE);
        mMediaPlayer = null;
        changeState(0);
    }

    /** 清除当前播放地址 **/
    private void changeState(int status) {
        // Whatever status is passed, the only effect is clearing mCurrentPlayUrl, after which any
        // url counts as new in play.
        mCurrentPlayUrl = null;
    }

    /* 媒体播放器 */
    private MediaPlayer mMediaPlayer;
    /* 媒体准备播放标志 */
    private int CURRENT = -1;
    private static final int IDLE = 0; // 空闲
    private static final int INITIALZED = 1; // 初始化完成
    private static final int PREPARED = 2; // 准备就绪
    private static final int STARTED = 3; // 开始状态
    private static final int COMPLETED = 4; // 播放完成
    private static final int PREPARING = 5; // 缓冲中
    private static final int STOP = 6; // 停止
    private static final int PAUSE = 7; // 暂停
    private static final int ERROR = 8; // 错误
    private static final int RELEASE = 9; // 释放

    /** 播放器操作 **/
    private void operation(int order) {
        // Changes the player only when CURRENT is a state where the command is valid for
        // MediaPlayer; otherwise it does nothing. STARTED resumes from PAUSE or re-prepares from
        // STOP; STOP and PAUSE need an active state; RELEASE frees the player; ERROR rebuilds the
        // player for the stored url.
        switch (order) {
            case IDLE: CURRENT = IDLE; break;
            case STARTED: // 继续开始
                if (CURRENT == PAUSE) {
                    // 如果从暂停状态
                    mMediaPlayer.start();
                    CURRENT = STARTED;
                } else if (CURRENT == STOP) {
                    CURRENT = PREPARING;
                    mMediaPlayer.prepareAsync();
                }
                break;
            case STOP: // 停止
                // STOP is only applied from started, paused, prepared or completed; calling
                // MediaPlayer.stop in other states is not allowed.
                if(CURRENT == STOP){
                    break;
                }else if(mMediaPlayer != null && (CURRENT == STARTED
                        || CURRENT == PAUSE || CURRENT == PREPARED || CURRENT == COMPLETED)){
                    mMediaPlayer.stop();
                    CURRENT = STOP;
                }
                break;
            case PAUSE:
                // Pausing applies while playing, or after completion when the player is set to
                // loop.
                if (CURRENT == PAUSE){
                    break;
                }
                if (mMediaPlayer != null && (CURRENT == STARTED
                        || (mMediaPlayer.isLooping() && CURRENT == COMPLETED))) {
                    mMediaPlayer.pause();
                    CURRENT = PAUSE;
                }
                break;
            case COMPLETED: // 播放完成
                break;
            case RELEASE: // 释放播放器
                // reset then release frees the player's native resources; the field is nulled so
                // later code sees that no player exists.
                if (mMediaPlayer != null) {
                    CURRENT = RELEASE;
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null; // 清空播放器
                }
                break;
            case ERROR:
                // Resets and releases the player, builds a new one with preInit, loads
                // mCurrentPlayUrl again and starts async preparation.
                if(mMediaPlayer != null){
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
            default: break;
        }
    }

    /* 播放完毕监听 */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is kept rather than released after completion; the next play of a new url
        // releases it before creating another.
        CURRENT = COMPLETED;
        operation(COMPLETED);
        changeState(0);
    }

    /* 播放错误监听 */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The failed player is released and the stored url cleared; returning false tells
        // MediaPlayer the error was not handled here.
        operation(RELEASE);
        changeState(1);
        return false;
    }

    /* 媒体准备监听 */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as preparation finishes, so CURRENT passes PREPARED and ends at
        // STARTED within this callback.
        CURRENT = PREPARED;
        mp.start();
        CURRENT = STARTED;
    }

    /* 拖动完成监听 */
    @Override
    public void onSeekComplete(MediaPlayer mp) { }

    @Override
    protected void onPause() {
        // Audio is paused when the activity leaves the foreground, but the player and url are
        // kept: a later tap on the same reading resumes it through the PAUSE branch in play.
        if (mMediaPlayer != null) {
            operation(PAUSE);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player so no audio outlives the activity.
        operation(RELEASE);
    }

    private void initToolbar() {
        // The title is cleared so the toolbar shows only the back icon, which finishes the
        // activity.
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

    private void initDatas() {
        // Reads the three extras; an exception is logged and skips the remaining reads, so those
        // fields stay null and fetchDatasIfNeeded may end at its missing-data toast.
        try{
            mDatas = getIntent().getParcelableExtra("data");
            mSearchKeys = getIntent().getStringExtra("search_key");
            mWordType = getIntent().getStringExtra("word_type");
        }catch (Exception e){
            Logger.d("initDatas():" + ExceptionUtil.getMessageFromExceptionSafely(e));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_db_result;
    }
}
