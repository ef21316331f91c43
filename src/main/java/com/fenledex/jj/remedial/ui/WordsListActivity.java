/*
 * Shows the words queued for a dictation session and starts that session in a web view. The first
 * words come from the "words" string-list extra. More arrive from AddWordsActivity through
 * onActivityResult and are appended after the existing ones. Start joins all listed words into one
 * encoded query, opens WebViewActivity with the resulting URL and closes this screen. The extra is
 * read before the views are set up, and the adapter is created before any words are appended.
 */
package com.fenledex.jj.remedial.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.remedial.adapter.WordListAdapter;
import com.fenledex.jj.remedial.bean.Word;
import com.fenledex.jj.util.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WordsListActivity extends BaseActivityAdapter {

    @BindView(R.id.words_list_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.words_list_rv)
    RecyclerView mRvWordList;
    @BindView(R.id.words_list_tv_start)
    View mVStart;
    @BindView(R.id.words_list_tv_continue_adding)
    View mVContinueAdd;

    /**
     * Prefix for the request; combineUri appends the encoded, joined word list after "words=".
     */
    private static final String BASEURL = "http://dictation.example/dictation/bywords?words=";
    private List<String> mWords;
    private WordListAdapter mWordAdapter;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.words_list_toolbar_iv_back);
        mRvWordList = (RecyclerView) findViewById(R.id.words_list_rv);
        mVStart = findViewById(R.id.words_list_tv_start);
        mVContinueAdd = findViewById(R.id.words_list_tv_continue_adding);
    }

    @Override
    protected void initView() {
        // initViews reads mWords, so initDatas must run first.
        initDatas();
        initViews();
    }

    private void initViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        initBtns();
        // Creates the adapter with an empty list, so onWordsAdded always has an adapter to append
        // to.
        initRecyclerView(new ArrayList<Word>());
        if (!ListUtils.isEmpty(mWords)) {
            onWordsAdded(mWords);
        }
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts only when the list holds at least one word; otherwise a toast asks the
                // user to add words.
                if (mWordAdapter != null && !ListUtils.isEmpty(mWordAdapter.getDatas())) {
                    String s = combineUri();
                    Intent intent = new Intent(WordsListActivity.this, WebViewActivity.class);
                    intent.putExtra("url", s);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.toast("请添加待听写的字词!");
                }
            }
        });

        mVContinueAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WordsListActivity.this, AddWordsActivity.class);
                // The request code must match the check in onActivityResult, or the returned words
                // are ignored.
                startActivityForResult(intent, 10086);
            }
        });
    }

    /**
     * Joins the words with "|" and URL-encodes the whole string. Example: "cat" and "dog" give
     * "cat|dog", encoded as "cat%7Cdog". The one-argument encode uses the platform default
     * charset.
     */
    private String combineUri() {
        List<Word> datas = mWordAdapter.getDatas();
        StringBuilder sb = new StringBuilder();
        for (Word data : datas) {
            sb.append(data.word).append("|");
        }
        // Drops the trailing "|"; the length check keeps an empty list from cutting a character
        // that isn't there.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        return BASEURL + URLEncoder.encode(sb.toString());
    }

    private void initRecyclerView(List<Word> words) {
        if (mWordAdapter == null) {
            mWordAdapter = new WordListAdapter();
            mWordAdapter.setDatas(words);
            mRvWordList.setLayoutManager(new LinearLayoutManager(this));
            mRvWordList.setAdapter(mWordAdapter);
        } else {
            mWordAdapter.setDatas(words);
            mWordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input is ignored. Each string is wrapped in a Word and appended after the
     * existing rows.
     */
    private void onWordsAdded(List<String> words) {
        if (!ListUtils.isEmpty(words)) {
            List<Word> datas = new ArrayList<>();
            for (String word : words) {
                Word w = new Word();
                w.word = word;
                datas.add(w);
            }
            mWordAdapter.appendAndNotify(datas);
        }
    }

    private void initDatas() {
        mWords = getIntent().getStringArrayListExtra("words");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_words_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from this screen's own request that carries an intent is used.
        // A missing "words" list is then skipped by onWordsAdded.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 10086
                && data != null) {
            List<String> words = data.getStringArrayListExtra("words");
            onWordsAdded(words);
        }
    }
}
