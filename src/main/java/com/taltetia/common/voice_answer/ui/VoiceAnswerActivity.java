/*
 * Runs a chat-style question and answer screen in which each search adds the question as a
 * message, then appends an answer or an error text once the request returns. The search mode,
 * Chinese or English, decides whether VoiceAnswerHelper.chsSearch or engSearch is called.
 * chsAnswer and engAnswer convert the raw result into a typed item that a matching
 * MultiTypeAdapter binder draws. Teacher replies arrive as EventBus events while QuestionManager
 * polling runs, from initView until onDestroy. Item taps open dictionary screens by placing the
 * raw result in a static field before the activity starts.
 */
package com.taltetia.common.voice_answer.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict.bean.server.Words;
import com.fenledex.jj.dict.helper.QuestionManager;
import com.fenledex.jj.dict.ui.DBSearchActivity;
import com.fenledex.jj.dict_en.bean.SearchResult;
import com.fenledex.jj.dict_en.ui.SJSearchActivity;
import com.fenledex.jj.event.QuestionReplaiedEvent;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.voice_answer.adapter.ChsWordBinder;
import com.taltetia.common.voice_answer.adapter.EngTranslateBinder;
import com.taltetia.common.voice_answer.adapter.EngWordBinder;
import com.taltetia.common.voice_answer.adapter.ListBinder;
import com.taltetia.common.voice_answer.adapter.PoetBinder;
import com.taltetia.common.voice_answer.adapter.QuestionBinder;
import com.taltetia.common.voice_answer.adapter.SimpleTextBinder;
import com.taltetia.common.voice_answer.adapter.TeacherReplyBinder;
import com.taltetia.common.voice_answer.adapter.UnknownBinder;
import com.taltetia.common.voice_answer.bean.ChsWord;
import com.taltetia.common.voice_answer.bean.EngTranslate;
import com.taltetia.common.voice_answer.bean.EngWord;
import com.taltetia.common.voice_answer.bean.Poet;
import com.taltetia.common.voice_answer.bean.Question;
import com.taltetia.common.voice_answer.bean.SimpleText;
import com.taltetia.common.voice_answer.bean.TeacherReply;
import com.taltetia.common.voice_answer.bean._List;
import com.taltetia.common.voice_answer.helper.VoiceAnswerHelper;

import jaygoo.widget.wlv.WaveLineView;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe     : 语音问答界面
 */
public class VoiceAnswerActivity extends BaseActivityAdapter {

    /**
     * Values of mSearchType; setSearchType marks the matching toolbar button as selected.
     */
    private static final int TYPE_CHS = 1;      //1：中文搜索
    private static final int TYPE_ENG = 2;      //2：英文搜索

    @BindView(R.id.voice_answer_toolbar)
    View mVToolbar;             //标题栏
    @BindView(R.id.voice_answer_toolbar_tv_search_mode_chs)
    TextView mTvChsMode;        //中文搜索模式按钮
    @BindView(R.id.voice_answer_toolbar_tv_search_mode_eng)
    TextView mTvEngMode;        //英文搜索模式按钮
    @BindView(R.id.voice_answer_toolbar_iv_back)
    View mVBack;                //返回键按钮
    @BindView(R.id.voice_answer_toolbar_tv_history)
    View mVHistory;             //我的问答历史按钮
    @BindView(R.id.voice_answer_voice_iv_voice_state)
    ImageView mIvVoiceState;    //语音搜索状态显示图标按钮
    @BindView(R.id.voice_answer_voice_et_search_content)
    EditText mEtSearchContent;  //搜索框
    @BindView(R.id.voice_answer_voice_tv_search)
    TextView mTvSearch;         //点击进行搜索
    @BindView(R.id.voice_answer_v_voice_content)
    View mVVoiceContent;        //搜索内容布局
    @BindView(R.id.voice_answer_voice_wlv)
    WaveLineView mWlvVoice;     //音量波形
    @BindView(R.id.voice_answer_voice_tv_over)
    View mTvVoiceOver;          //完成语音输入
    @BindView(R.id.voice_answer_toolbar_rv_messages)
    RecyclerView mRvMessages;   //消息RecyclerView
    @BindView(R.id.voice_answer_v_input_layout)
    View mVInputLayout;         //输入布局

    private Handler mHander = new Handler();

    private int mSearchType = TYPE_CHS;     //默认进行中文搜索
    /**
     * Set once in initDatas from the RECORD_AUDIO check; nothing in this class updates it
     * afterwards.
     */
    private boolean mHasPermissions = false;    //标记是否开启了录音权限

    /**
     * The adapter renders mMessages directly, so items are added only through addMessage, which
     * sends the matching insert notification.
     */
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private final Items mMessages = new Items();    //问答消息

    @Override
    protected void initViewBinder() {
        mVToolbar = findViewById(R.id.voice_answer_toolbar);
        mTvChsMode = (TextView) findViewById(R.id.voice_answer_toolbar_tv_search_mode_chs);
        mTvEngMode = (TextView) findViewById(R.id.voice_answer_toolbar_tv_search_mode_eng);
        mVBack = findViewById(R.id.voice_answer_toolbar_iv_back);
        mVHistory = findViewById(R.id.voice_answer_toolbar_tv_history);
        mIvVoiceState = (ImageView) findViewById(R.id.voice_answer_voice_iv_voice_state);
        mEtSearchContent = (EditText) findViewById(R.id.voice_answer_voice_et_search_content);
        mTvSearch = (TextView) findViewById(R.id.voice_answer_voice_tv_search);
        mVVoiceContent = findViewById(R.id.voice_answer_v_voice_content);
        mWlvVoice = (WaveLineView) findViewById(R.id.voice_answer_voice_wlv);
        mTvVoiceOver = findViewById(R.id.voice_answer_voice_tv_over);
        mRvMessages = findViewById(R.id.voice_answer_toolbar_rv_messages);
        mVInputLayout = findViewById(R.id.voice_answer_v_input_layout);

    }

    @Override
    protected void initView() {
        // Status bar, EventBus registration and the adapter all exist before polling starts, so a
        // reply event always finds a wired list. onDestroy undoes both the registration and the
        // polling.
        initImmersionBar();
        initDatas();
        initViews();
        //开始轮询提问
        QuestionManager.getInstance().startPolling();
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        //注册eventBus
        EventBusHelper.register(VoiceAnswerActivity.this);
        //检测权限
        mHasPermissions = PermissionManager.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 沉浸式状态栏
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)     //状态栏颜色
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initViews(){
        // Each item class maps to one binder; the Object registration at the end catches anything
        // else, such as the raw Words or SearchResult that the default branches return.
        mAdapter.register(Question.class, new QuestionBinder());
        //更多：在词典中打开该行的结果
        ChsWordBinder chsWordBinder = new ChsWordBinder();
        // Dictionary items and poems open the full entry through openChsDict, which passes the
        // original Words object.
        chsWordBinder.setOnItemClickListener((word, position) -> openChsDict(word.searchKey, word.original));
        mAdapter.register(ChsWord.class, chsWordBinder);
        PoetBinder poetBinder = new PoetBinder();
        poetBinder.setOnItemClickListener((poet, position) -> openChsDict(poet.searchKey, poet.original));
        mAdapter.register(Poet.class, poetBinder);
        ListBinder listBinder = new ListBinder();
        //点击推荐项，按其类型再搜索
        listBinder.setOnItemClickListener((info, position) -> search(info.searchKey, info.wordType, info.sid));
        mAdapter.register(_List.class, listBinder);
        EngWordBinder engWordBinder = new EngWordBinder();
        engWordBinder.setOnItemClickListener((word, position) -> {
            // SJSearchActivity reads the result from this static field, so it must be set before
            // startActivity.
            SJSearchActivity.sResult = word.original;
            startActivity(new Intent(this, SJSearchActivity.class).putExtra("search_key_v2", word.word));
        });
        mAdapter.register(EngWord.class, engWordBinder);
        mAdapter.register(EngTranslate.class, new EngTranslateBinder());
        mAdapter.register(TeacherReply.class, new TeacherReplyBinder());
        mAdapter.register(SimpleText.class, new SimpleTextBinder());
        mAdapter.register(Object.class, new UnknownBinder());
        mAdapter.setItems(mMessages);
        mRvMessages.setLayoutManager(new LinearLayoutManager(this));
        mRvMessages.setAdapter(mAdapter);

        mVBack.setOnClickListener(v -> finish());
        mVHistory.setOnClickListener(v -> startActivity(new Intent(this, QuestionHistoryActivity.class)));
        mTvChsMode.setOnClickListener(v -> setSearchType(TYPE_CHS));
        mTvEngMode.setOnClickListener(v -> setSearchType(TYPE_ENG));
        // Brings the mode buttons' selected state in line with the default TYPE_CHS.
        setSearchType(mSearchType);
        // Typed searches are trimmed and sent with empty wordType and sid; a blank box is ignored
        // inside search.
        mTvSearch.setOnClickListener(v -> search(mEtSearchContent.getText().toString().trim(), "", ""));
    }

    /**
     * Passes the Words object through a static field and the key as an extra, with from set to 2.
     */
    private void openChsDict(String searchKey, Words words) {
        DBSearchActivity.sWords = words;
        startActivity(new Intent(this, DBSearchActivity.class).putExtra("from", 2).putExtra("search_key_v2", searchKey));
    }

    private void setSearchType(int type) {
        mSearchType = type;
        mTvChsMode.setSelected(type == TYPE_CHS);
        mTvEngMode.setSelected(type == TYPE_ENG);
    }

    /**
     * 添加提问，再按搜索模式搜索并添加回答
     */
    private void search(final String searchKey, String wordType, String sid) {
        // An empty key adds nothing, not even the question bubble.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        Question question = new Question();
        question.question = searchKey;
        // The question is added before the request, so it shows at once and the answer or error
        // message follows it.
        addMessage(question);
        // The mode is read when the search starts; switching modes later does not affect a request
        // already running.
        if (mSearchType == TYPE_ENG) {
            VoiceAnswerHelper.engSearch(searchKey, new OnRequestListener<SearchResult>() {
                @Override
                public void onSuccess(SearchResult result, boolean isNewApi) {
                    addMessage(engAnswer(searchKey, result));
                }

                @Override
                public void onFailure(String msg, boolean isNewApi) {
                    addText(msg);
                }
            });
        } else {
            // Only the Chinese search uses wordType and sid, which carry a recommendation's
            // context from ListBinder.
            VoiceAnswerHelper.chsSearch(searchKey, wordType, sid, new OnRequestListener<Words>() {
                @Override
                public void onSuccess(Words result, boolean isNewApi) {
                    addMessage(chsAnswer(searchKey, result));
                }

                @Override
                public void onFailure(String msg, boolean isNewApi) {
                    addText(msg);
                }
            });
        }
    }

    /**
     * VoiceAnswerHelper.chsType classifies the result. WORD copies the definition and details, and
     * POET copies title, author and lines. Both keep the Words object in original so a tap can
     * open the dictionary.
     */
    private Object chsAnswer(String searchKey, Words result) {
        switch (VoiceAnswerHelper.chsType(result)) {
            case WORD:
                ChsWord word = new ChsWord();
                word.searchKey = searchKey;
                word.definition = result.definition;
                word.detail_mean = result.detail_mean;
                word.original = result;
                return word;
            case POET:
                Poet poet = new Poet();
                poet.searchKey = searchKey;
                poet.name = result.title;
                poet.author = result.author_name;
                poet.poetLines = result.list;
                poet.original = result;
                return poet;
            case LIST:
                _List list = new _List();
                // A list item keeps only result.lists; each entry brings its own searchKey,
                // wordType and sid for the next search.
                list.datas = result.lists;
                return list;
            default:
                // Any other type returns the Words object itself, which only the Object fallback
                // binder can draw.
                return result;  //由UnknownBinder显示
        }
    }

    /**
     * VoiceAnswerHelper.engType classifies the result. WORD uses the search key as the word and
     * copies American and British phonetics, while TRANSLATE records the source text, the language
     * pair and the translation.
     */
    private Object engAnswer(String searchKey, SearchResult result) {
        switch (VoiceAnswerHelper.engType(result)) {
            case WORD:
                EngWord word = new EngWord();
                word.searchKey = searchKey;
                word.word = searchKey;
                word.am = result.ph_am;
                word.bn = result.ph_en;
                word.base_means = result.base_means;
                word.original = result;
                return word;
            case TRANSLATE:
                EngTranslate translate = new EngTranslate();
                translate.searchKey = searchKey;
                translate.source = searchKey;
                translate.from = result.from;
                translate.to = result.to;
                translate.result = result.translate_result;
                translate.original = result;
                return translate;
            default:
                return result;  //由UnknownBinder显示
        }
    }

    /**
     * Wraps request failure messages as plain text items in the chat.
     */
    private void addText(String content) {
        SimpleText text = new SimpleText();
        text.content = content;
        addMessage(text);
    }

    /**
     * Appends, then reports the insert at the new last index and scrolls there. With four
     * messages, the fifth lands at index 4, which is notified and scrolled to.
     */
    private void addMessage(Object msg) {
        mMessages.add(msg);
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        mRvMessages.scrollToPosition(mMessages.size() - 1);
    }

    /**
     * 老师回复了提问
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionReplaied(QuestionReplaiedEvent event) {
        // Delivered on the main thread; each replied question in the event becomes its own
        // TeacherReply message, with title as the question and content as the answer.
        for (com.fenledex.jj.dict.bean.Question q : event.nQuestions) {
            TeacherReply reply = new TeacherReply();
            reply.question = q.title;
            reply.answer = q.content;
            reply.url = q.url;
            reply.original = q;
            addMessage(reply);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery and polling before the base teardown, matching the start in
        // initView and the registration in initDatas.
        EventBusHelper.unregister(this);
        QuestionManager.getInstance().stopPolling();
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_voice_answer;
    }
}
