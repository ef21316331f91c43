/*
 * Runs a fill-in-the-blank recitation drill for a poem passed in through the Intent, with one
 * BeisongView per line and characters hidden at random at a rate set by the saved level.
 * nextTextInfo and next() walk the hidden characters line by line. next() gives the pending blank
 * a red underline, then either offers six characters to pick from (level below 4) or shows the
 * start button for voice input. A tap or recognized speech reveals the character, black if right
 * and red if wrong, then advances. mCurrentLine, mCurrentTextInfo and mPoetBeisongInfos are the
 * shared state and are rebuilt together on each level change.
 */
package com.fenledex.jj.dict.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict.bean.poet.PoetLineBeisongInfo;
import com.fenledex.jj.dict.bean.poet.TextInfo;
import com.fenledex.jj.dict.bean.server.PoetLine;
import com.fenledex.jj.dict.widget.BeisongView;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.ebook.ui.GenduVoiceDialogFragment;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.other.arithmetic.generator.Range;
import com.fenledex.jj.other.poetry.bean.EvaluatingResult;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PoetExerciseActivity extends BaseActivityAdapter {

    @BindView(R.id.poet_exercise_sk_beisong_level)
    AppCompatSeekBar mSeekbarSwitchLevel;
    @BindView(R.id.poet_exercise_tv_startBeisong)
    View mVStartBeisong;
    @BindView(R.id.poet_exercise_toolbar_iv_back)
    View mVBack;
    /**
     * One BeisongView per poem line, in the same order as mPoets and mPoetBeisongInfos, so a
     * single line index addresses all three.
     */
    private List<BeisongView> mPoetViewRes;

    private String mAuthor;
    private String mTitle;
    private List<String> mPoets;
    @BindView(R.id.poet_exercise_tv_poet_title)
    TextView mTvPoetTitle;
    @BindView(R.id.poet_exercise_tv_poet_author)
    TextView mTvPoetAuthor;

    private List<PoetLine> mPoetDatas;
    private List<Range> mPoetHideRage;
    private List<PoetLineBeisongInfo> mPoetBeisongInfos;

    /**
     * Seekbar progress and hiding level; replaced from SpUtil in initDatas before any view is
     * built.
     */
    private int mLevel = 1;

    private boolean mBeisonging = false;
    /**
     * Index of the line that holds the current blank; nextTextInfo moves it forward and
     * resetTextInfo sets it back to 0.
     */
    private int mCurrentLine = 0;

    private GenduVoiceDialogFragment mGenduVoiceDialogFragment;

    /**
     * A LinkedHashMap, so parseResult joins the pieces in the order they were put in.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * The blank now being answered; null before the first next() and after the last blank is used
     * up.
     */
    private TextInfo mCurrentTextInfo;
    @BindView(R.id.poet_exercise_ll_choosable_text_container)
    LinearLayout mLlChoosableTextContainer;
    private List<String> mChoosableTexts;
    private List<String> mChoosableWords;
    /**
     * Every non-punctuation character of the whole poem in shuffled order, built once on the first
     * createChoosableTexts call and then reused as the pool of wrong options.
     */
    private List<String> mPoetContents;
    @BindView(R.id.poet_exercise_ll_poet_container)
    LinearLayout mLlPoetContainer;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_poet_exercise;
    }

    @Override
    protected void initViewBinder() {
        // Assigns by hand the same fields that carry @BindView, using the same ids, so they are
        // set before initView uses them.
        mVBack = findViewById(R.id.poet_exercise_toolbar_iv_back);
        mSeekbarSwitchLevel = findViewById(R.id.poet_exercise_sk_beisong_level);
        mTvPoetTitle = findViewById(R.id.poet_exercise_tv_poet_title);
        mTvPoetAuthor = findViewById(R.id.poet_exercise_tv_poet_author);
        mLlPoetContainer = findViewById(R.id.poet_exercise_ll_poet_container);
        mLlChoosableTextContainer = findViewById(R.id.poet_exercise_ll_choosable_text_container);
        mVStartBeisong = findViewById(R.id.poet_exercise_tv_startBeisong);
    }

    @Override
    protected void initView() {
        // Data must be loaded first, because initViews reads mPoetDatas, mTitle and mLevel.
        initDatas();
        initViews();
    }

    private void initDatas() {
        Intent intent = getIntent();
        // getParcelableArrayListExtra returns null when the extra is absent, which initViews
        // checks for.
        mPoetDatas = intent.getParcelableArrayListExtra("poet_info");

        mAuthor = intent.getStringExtra("author");
        mTitle = intent.getStringExtra("title");
        mPoetViewRes = new ArrayList<>();
        mPoets = new ArrayList<>();
        mPoetHideRage = new ArrayList<>();
        mPoetBeisongInfos = new ArrayList<>();
        //默认level是1
        mLevel = (int) SpUtil.get(MyApp.getAppContext(), "poet_exercise_level", 1, "file_simple_data");

    }

    private void initViews() {
        initToolbar();


        // With no lines the method stops after the toast, so the seekbar, the choice buttons and
        // the start button never get listeners.
        if(mPoetDatas == null || mPoetDatas.size() == 0){
            ToastUtil.toast("数据出错,请返回重试!");
            return;
        }
        initPoetLines();
        showPoets();
        changePoetLevel(mLevel);
        initChoosableTextLayout();
        // Order matters: lines and their BeisongViews must exist before changePoetLevel fills
        // them, and the choice listeners must be set before next() shows the options.
        initXunfeiSDK();
        initBeisongBtn();
        startBeisongProject1();
    }

    private void initBeisongBtn() {
        mVStartBeisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickChecker reports true, the click is dropped so one tap cannot start
                // dictation twice.
                if(FastClickChecker.check()){
                    return;
                }
                startVoiceDictation();
            }
        });

        mLevel = (int) SpUtil.get(MyApp.getAppContext(), "poet_exercise_level", 1, "file_simple_data");
        // The listener is attached after this, so moving the bar here does not rebuild the drill.
        if(mLevel != mSeekbarSwitchLevel.getProgress()){
            mSeekbarSwitchLevel.setProgress(mLevel);
        }

        mSeekbarSwitchLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a drag by the user rebuilds the drill; a setProgress call from code passes
                // fromUser false and is ignored.
                if(!fromUser){
                    return;
                }
                mLevel = progress;
                resetTextInfo();
                changePoetLevel(mLevel);
                startBeisongProject1();

                SpUtil.put(MyApp.getAppContext(), "poet_exercise_level", mLevel, "file_simple_data");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initChoosableTextLayout() {
        int childCount = mLlChoosableTextContainer.getChildCount();

        for(int i = 0;i < childCount;i++){
            // A per-iteration copy, because the anonymous listener can only capture an effectively
            // final local; each child position maps to the same index in mChoosableTexts.
            int index = i;
            mLlChoosableTextContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChoosableTextClicked(index);
                }
            });
        }
    }

    private void initPoetLines() {
        int size = mPoetDatas.size();
        mLlPoetContainer.removeAllViews();
        mPoetViewRes.clear();
        for(int i = 0;i < size;i++){
            // Inflated with no parent, so the width and height come from the WRAP_CONTENT params
            // given to addView.
            View layout = LayoutInflater.from(this).inflate(R.layout.layout_poet_item2, null);
            // The tag holds the line index that startBeisong reads back to find the line.
            layout.setTag(i);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            BeisongView beisongView = layout.findViewById(R.id.tv_poet_content);
            mPoetViewRes.add(beisongView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mLlPoetContainer.addView(layout, params);

        }

        mPoets.clear();
        for(PoetLine line : mPoetDatas){
            mPoets.add(line.source);
        }

    }

    private void startBeisong(View contentView) {
        Object tag = contentView.getTag();
        if(tag == null || !(tag instanceof Integer)){
            return;
        }
        int position = (Integer) tag;
        // Ignores views whose tag lies outside the poem's line range.
        if(position < 0 || position >= mPoetDatas.size()){
            return;
        }

        beisonging(position);
    }

    private void stopBeisong(boolean manual) {
        finishBeisong();
    }

    private void beisonging(final int position) {
        // 设置参数
        setParams(System.currentTimeMillis()+"xunfei_pingce");

        String source = mPoets.get(position);
    }



    private void showEvaluatingResult(int position, EvaluatingResult result) {
        // Returns early when there are no evaluated words to show.
        if(result == null || result.words == null ||result.words.size() == 0){
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(result.content);
    }


    private void finishBeisong() {
        mBeisonging = false;
        showBeisongState(-1);

    }

    private void changePoetLevel2(int level){
        if(mPoets == null || mPoets.size() == 0){
            return;
        }
        if(mPoetBeisongInfos == null){
            mPoetBeisongInfos = new ArrayList<>();
        }else{
            mPoetBeisongInfos.clear();
        }

        // Builds fresh info objects each time, so each line's answer progress starts over when the
        // level changes.
        for(int i = 0;i < mPoets.size();i++){
            PoetLineBeisongInfo info = new PoetLineBeisongInfo();
            info.poetSource = mPoets.get(i);
            mPoetBeisongInfos.add(info);
            // Uses the field mLevel rather than the level argument; both callers pass mLevel, so
            // they agree.
            info.textInfos = createBeisongInfoLineByLevel(mLevel,info.poetSource);

            // The full source text is set at size 18, and the TextInfo list then decides which
            // characters show as blanks.
            mPoetViewRes.get(i).setTextAndSize(mPoets.get(i), 18);
            mPoetViewRes.get(i).onTextStateChanged(info.textInfos);
        }
    }

    // 每个非标点字符以 level*0.25 的概率被隐藏
    private List<TextInfo> createBeisongInfoLineByLevel(int level,String source) {
        // Example: with level 2, d is 0.5; each non-punctuation character is hidden when
        // Math.random() is at most 0.5. Any level of 4 or more gives d of at least 1, so every
        // such character is hidden because Math.random() is below 1. An empty or null source
        // yields an empty list.
        List<TextInfo> textInfos = new ArrayList<>();
        double d = 0.25 * level;
        int t = 0;
        if(!TextUtils.isEmpty(source)){
            char[] chars = source.toCharArray();
            for(char c : chars){
                if(!Checker.isChinesePunctuation(c) && Math.random() <= d){
                    TextInfo info = new TextInfo();
                    info.index = t;
                    info.text = Character.toString(c);
                    info.bottomLineColor = Color.BLACK;
                    info.bottomLineVisible = true;
                    info.textVisible = false;
                    info.textColor = Color.BLACK;

                    textInfos.add(info);
                }
                // t advances for punctuation too, so index is the character's position in the full
                // source string. For "白日依山尽，" the comma sits at 5 and is never hidden.
                t++;
            }
        }
        return textInfos;
    }

    private void changePoetLevel(int level) {
        changePoetLevel2(level);
    }

    private void startBeisongProject1() {
        try {
            next();
        } catch (Exception e) {
            Logger.d("next() errors!" + ExceptionUtil.getMessageFromExceptionSafely(e));
        }
    }

    private List<String> createChoosableTexts(String rightAnswer) {
        Logger.d("createChoosableTexts:rightAnswer="+rightAnswer);
        // Six options in total: five drawn from the pool plus the right answer.
        int total = 6;
        int count = total - 1;
        int index = 0;
        if(mPoetContents == null){
            mPoetContents = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for(String p: mPoets){
                builder.append(p);
            }

            for(int i = 0;i < builder.length();i++){
                char c = builder.charAt(i);
                if(!Checker.isChinesePunctuation(c)){
                    mPoetContents.add(String.valueOf(c));
                }
            }
            Collections.shuffle(mPoetContents);
        }

        // Picks a random start so that count items fit after it. Example: with a pool of 20,
        // Math.random()*20 lies in [0,20), and minus 5 gives [-5,15); a negative start falls back
        // to 0.
        int n = (int) (Math.random() * mPoetContents.size() - count);
        if(n < 0){
            n = index;
        }
        // The pool holds every character of the poem, repeats included, so a drawn option can
        // equal the right answer.
        List<String> strings = ListUtils.subList(mPoetContents, n, count);
        strings.add(rightAnswer);
        // The second shuffle puts the right answer at a random button position.
        Collections.shuffle(strings);
        return strings;
    }

    private TextInfo nextTextInfo(){
        int line = mCurrentLine;
        // Moves mCurrentLine onto each line it visits, so a line with no blanks left is skipped.
        // When every line is used up, the cursor stays on the last line and null is returned.
        for(;line < mPoetBeisongInfos.size();line++){
            PoetLineBeisongInfo beisongInfo = mPoetBeisongInfos.get(line);
            mCurrentLine = line;
            if(beisongInfo.textInfos != null && beisongInfo.currentIndex < beisongInfo.textInfos.size()){
                // Post-increment consumes the blank, so each TextInfo is returned only once until
                // the lists are rebuilt.
                return beisongInfo.textInfos.get(beisongInfo.currentIndex++);
            }
        }

        return null;
    }

    private void setParamsEach(){
        String s = "poet_exercise_" + System.currentTimeMillis();
    }

    private String parseResult(Object results) {
        StringBuffer buffer = new StringBuffer();
        // Built from mIatResults, not from the argument, which is only passed through.
        for(String key : mIatResults.keySet()){
            buffer.append(mIatResults.get(key));
        }
        String str = buffer.toString();
        Logger.d("printResult=" + str);
        return str;
    }

    /**
     * 开始听写
     */
    private void startRecognizing() {
        setParamsEach();
        // Clears earlier pieces so the next recognition result is not joined to the previous one.
        mIatResults.clear();
    }

    private void onVoiceDectionTextChanged(String text){
        // The flag stops updates to a dialog that has already been closed.
        if(mGenduVoiceDialogFragment == null || mGenduVoiceDialogDismissed){
            return;
        }

        mGenduVoiceDialogFragment.changeDesc(text);
    }

    private void onVoiceDectionFinished(String str){
        Logger.d("onVoiceDectionFinished:str="+str+",currentLine="+mCurrentLine);
        char[] chars = str.toCharArray();
        // Remembers the starting line because next() may move mCurrentLine to a later line partway
        // through the text.
        int originalLine = mCurrentLine;
        BeisongView beisongView = mPoetViewRes.get(originalLine);
        PoetLineBeisongInfo info = mPoetBeisongInfos.get(this.mCurrentLine);
        for(char text : chars){
            // Punctuation in the recognized text is skipped, since blanks are never made on
            // punctuation.
            if(Checker.isChinesePunctuation(text)){
                Logger.d("isChinesePunctuation contine! char="+text);
                continue;
            }
            // Stops once the blanks of the starting line are used up; the rest of the recognized
            // text is not matched against later lines.
            if(originalLine != mCurrentLine){
                Logger.d("originalLine != mCurrentLine,break! currentLine="+mCurrentLine+",originalLine="+originalLine);
                break;
            }
            String word = Character.toString(text);
            mCurrentTextInfo.bottomLineColor = Color.BLACK;
            mCurrentTextInfo.textVisible = true;
            mCurrentTextInfo.bottomLineVisible = true;
            // Each recognized character is compared in order against the blank it reaches. A match
            // turns it black, a mismatch red, and the character is revealed either way.
            if(TextUtils.equals(word, mCurrentTextInfo.text)){
                mCurrentTextInfo.textColor = Color.BLACK;
                Logger.d("right!text="+text);
            }else{
                mCurrentTextInfo.textColor = Color.RED;
                Logger.d("error!text="+text);
            }
            next();
            Logger.d("next!");
        }
        // Redraws the line the dictation started on, which is the one whose blanks were just
        // filled.
        beisongView.onTextStateChanged(info.textInfos, false);
        beisongView.invalidate();
    }

    private boolean mGenduVoiceDialogDismissed = true;
    private void showAudioInputDialog() {
        // The flag starts true, and only hideAudioInputDialog sets it back, so only one dialog is
        // open at a time.
        if(!mGenduVoiceDialogDismissed){
            // 还没有关闭的情况下，不会再开启对话框
            return;
        }
        mGenduVoiceDialogFragment = new GenduVoiceDialogFragment();

        mGenduVoiceDialogFragment.show(getSupportFragmentManager(), "poet_exercise_voice_dialog");
        mGenduVoiceDialogDismissed = false;
    }

    private void volumeChanged(int volume) {
        if (mGenduVoiceDialogFragment == null){
            return;
        }

        mGenduVoiceDialogFragment.onVolumeChanged(volume);
    }

    private void hideAudioInputDialog(){
        if(mGenduVoiceDialogFragment == null || mGenduVoiceDialogDismissed){
            return;
        }
        mGenduVoiceDialogFragment.close();
        mGenduVoiceDialogDismissed = true;
    }


    private void resetTextInfo() {
        // Clearing the current blank also makes onChoosableTextClicked ignore taps until next()
        // picks a new one.
        mCurrentLine = 0;
        mCurrentTextInfo = null;
    }

    private void startVoiceDictation() {
        startRecognizing();
    }

    private void next() {

        mCurrentTextInfo = nextTextInfo();

        if(mCurrentTextInfo != null){
            // A red underline marks the pending blank; the answer handlers set it back to black.
            mCurrentTextInfo.bottomLineColor = Color.RED;
            mPoetViewRes.get(mCurrentLine).onTextStateChanged(mPoetBeisongInfos.get(mCurrentLine).textInfos);
            // Levels 1 to 3 are answered by picking from six options, and level 4 and above by
            // voice through the start button.
            if(mLevel < 4){
                //生成选项
                mChoosableTexts = createChoosableTexts(mCurrentTextInfo.text);
                setChoosableText(mChoosableTexts);
                mVStartBeisong.setVisibility(View.GONE);
                mLlChoosableTextContainer.setVisibility(View.VISIBLE);
            }else{
                mLlChoosableTextContainer.setVisibility(View.GONE);
                mVStartBeisong.setVisibility(View.VISIBLE);
            }
        }else{
            // No blanks are left, so both input areas are hidden.
            ToastUtil.toast("完成!");
            mLlChoosableTextContainer.setVisibility(View.GONE);
            mVStartBeisong.setVisibility(View.GONE);
        }
    }

    private void onChoosableTextClicked(int position){
        // The position must exist in the current option list; otherwise the tap does nothing.
        if(mCurrentTextInfo == null || mChoosableTexts == null || mChoosableTexts.size() <= position){
            return;
        }
        String text = mChoosableTexts.get(position);
        mCurrentTextInfo.bottomLineColor = Color.BLACK;
        mCurrentTextInfo.textVisible = true;
        mCurrentTextInfo.bottomLineVisible = true;
        if(TextUtils.equals(text, mCurrentTextInfo.text)){
            mCurrentTextInfo.textColor = Color.BLACK;
        }else{
            mCurrentTextInfo.textColor = Color.RED;
        }
        // Redraws before next(), while mCurrentLine still names the line of the blank just
        // answered; next() may move to another line.
        mPoetViewRes.get(mCurrentLine).onTextStateChanged(mPoetBeisongInfos.get(mCurrentLine).textInfos);
        next();
    }

    private void setChoosableText(List<String> words) {
        Logger.d("setChoosableText:words="+words);
        // Fewer than six words means the list from createChoosableTexts is short. The container is
        // made invisible but keeps its space, so the layout does not shift.
        if(words == null || words.size() < 6){
            mLlChoosableTextContainer.setVisibility(View.INVISIBLE);
            return;

        }
        mLlChoosableTextContainer.setVisibility(View.VISIBLE);
        int childCount = mLlChoosableTextContainer.getChildCount();

        for(int i = 0;i < childCount;i++){
            // Reads one word per child button, so the container must not have more children than
            // there are words.
            String text = words.get(i);
            View child = mLlChoosableTextContainer.getChildAt(i);
            if(child != null && child instanceof TextView){
                ((TextView) child).setText(text);
            }
        }
    }

    private void showPoets() {
            mTvPoetTitle.setText(mTitle);
            mTvPoetAuthor.setText(mAuthor);
            mTvPoetTitle.setVisibility(View.VISIBLE);
            mTvPoetAuthor.setVisibility(View.VISIBLE);
    }

    private void showBeisongState(int flag) {
    }

    private void initToolbar() {
        // Sets a status bar colour with dark icons and a navigation bar colour; fitsSystemWindows
        // keeps the content below the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.background_global)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.gray_message)
                .init();
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen; the level has already been saved on each seekbar change.
                finish();
            }
        });
    }

    private void initXunfeiSDK() {

    }

    private void setParams(String dest) {
    }

}
