/*
 * Shows a full list of English-English meanings that the caller passes in. initView first parses a
 * JSON array from the "ee_means" intent extra into mEEMeanList. It then sets up the status bar,
 * the back button and a vertical RecyclerView whose EEMeanAdapter is given that list. The screen
 * loads nothing else and holds no other state.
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
import com.fenledex.jj.dict_en.adapter.ee_mean.EEMeanAdapter;
import com.fenledex.jj.dict_en.bean.ee_mean.EEMean;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MoreEEMeanActivity extends BaseActivityAdapter {
    @BindView(R.id.more_ee_mean_toolbar)
    View mVToolbar;
    @BindView(R.id.more_ee_mean_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.more_ee_mean_rv)
    RecyclerView mRvEEMeans;

    /**
     * Parsed from the intent extra; stays null when the extra is missing or empty.
     */
    private List<EEMean> mEEMeanList;

    @Override
    protected void initViewBinder() {
        mVToolbar = findViewById(R.id.more_ee_mean_toolbar);
        mVBack = findViewById(R.id.more_ee_mean_toolbar_iv_back);
        mRvEEMeans = findViewById(R.id.more_ee_mean_rv);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_ee_mean;
    }

    @Override
    protected void initView() {
        // Data is parsed before the views are built because initRecyclerView hands mEEMeanList to
        // the adapter once and never hands it over again.
        initDatas();
        initViews();
    }

    private void initViews() {
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        EEMeanAdapter adapter=new EEMeanAdapter();
        adapter.limit(false);
        adapter.setDatas(mEEMeanList);

        // A LinearLayoutManager built from the activity gives a vertical scrolling list.
        mRvEEMeans.setLayoutManager(new LinearLayoutManager(this));
        mRvEEMeans.setAdapter(adapter);
    }

    private void initToolbar() {
        // Makes the status and navigation bars white with dark status icons so they match the
        // toolbar; the back view only finishes the activity.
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
        String datasJson = intent.getStringExtra("ee_means");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds EEMean
        // objects rather than untyped maps.
        Type type = (new TypeToken<ArrayList<EEMean>>() {}).getType();
        // A null or empty extra skips parsing, and the list stays null.
        if (!TextUtils.isEmpty(datasJson)) {
            mEEMeanList = HttpManagerNew.getInstance().getGson().fromJson(datasJson, type);
        }
    }
}
