package com.taltetia.common.voice_answer.ui;

import android.Manifest;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict.helper.QuestionManager;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.taltetia.common.base.utils.PermissionManager;

import jaygoo.widget.wlv.WaveLineView;

/**
 * Describe     : 语音问答界面
 */
public class VoiceAnswerActivity extends BaseActivityAdapter {

    /**
     * Values for mSearchType, which starts as TYPE_CHS.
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

    /**
     * Created with the activity on the main thread, so posted work runs on that thread.
     */
    private Handler mHander = new Handler();

    private int mSearchType = TYPE_CHS;     //默认进行中文搜索
    /**
     * Set only once, in initDatas, so it reflects the permission state when the page opened.
     */
    private boolean mHasPermissions = false;    //标记是否开启了录音权限

    @Override
    protected void initViewBinder() {
        mVToolbar = (View) findViewById(R.id.voice_answer_toolbar);
        mTvChsMode = (TextView) findViewById(R.id.voice_answer_toolbar_tv_search_mode_chs);
        mTvEngMode = (TextView) findViewById(R.id.voice_answer_toolbar_tv_search_mode_eng);
        mVBack = (View) findViewById(R.id.voice_answer_toolbar_iv_back);
        mVHistory = (View) findViewById(R.id.voice_answer_toolbar_tv_history);
        mIvVoiceState = (ImageView) findViewById(R.id.voice_answer_voice_iv_voice_state);
        mEtSearchContent = (EditText) findViewById(R.id.voice_answer_voice_et_search_content);
        mTvSearch = (TextView) findViewById(R.id.voice_answer_voice_tv_search);
        mVVoiceContent = (View) findViewById(R.id.voice_answer_v_voice_content);
        mWlvVoice = (WaveLineView) findViewById(R.id.voice_answer_voice_wlv);
        mTvVoiceOver = (View) findViewById(R.id.voice_answer_voice_tv_over);
        mRvMessages = findViewById(R.id.voice_answer_toolbar_rv_messages);
        mVInputLayout = findViewById(R.id.voice_answer_v_input_layout);

    }

    /**
     * EventBus registration in initDatas runs before polling starts, so this activity is already a
     * subscriber when polling begins.
     */
    @Override
    protected void initView() {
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

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_voice_answer;
    }
}
