/*
 * Shows a full list of phrases that the caller passes in. initView first parses a JSON array from
 * the "phrases" intent extra into mPhrases. It then sets up the status bar, the back button and a
 * vertical RecyclerView whose PhraseAdapter is given that list. The screen loads nothing else and
 * holds no other state.
 */
package com.fenledex.jj.dict_en.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.adapter.phrase.PhraseAdapter;
import com.fenledex.jj.dict_en.bean.phrase.Phrase;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MorePhraseActivity extends BaseActivityAdapter {

    @BindView(R.id.more_phrase_toolbar)
    View mVToolbar;
    @BindView(R.id.more_phrase_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.more_phrase_rv)
    RecyclerView mRvPhrase;

    /**
     * Parsed from the intent extra; stays null when the extra is missing or empty.
     */
    private List<Phrase> mPhrases;

    @Override
    protected void initViewBinder() {
        mVToolbar = findViewById(R.id.more_phrase_toolbar);
        mVBack = findViewById(R.id.more_phrase_toolbar_iv_back);
        mRvPhrase = findViewById(R.id.more_phrase_rv);
    }

    @Override
    protected void initView() {
        // Parsing comes first because initRecyclerView hands mPhrases to the adapter only once.
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        PhraseAdapter adapter = new PhraseAdapter();
        adapter.setDatas(mPhrases);
        mRvPhrase.setLayoutManager(new LinearLayoutManager(this));
        mRvPhrase.setAdapter(adapter);

    }

    private void initToolbar() {
        // Makes the status and navigation bars white with dark status icons; the back view only
        // finishes the activity.
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.pure_white).init();
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initDatas() {
        Intent intent = getIntent();
        String datasJson = intent.getStringExtra("phrases");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Phrase
        // objects rather than untyped maps.
        Type type = (new TypeToken<ArrayList<Phrase>>() {}).getType();
        // A null or empty extra skips parsing, and mPhrases stays null.
        if (!TextUtils.isEmpty(datasJson)) {
            mPhrases =HttpManagerNew.getInstance().getGson().fromJson(datasJson,type);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_phrase;
    }
}
