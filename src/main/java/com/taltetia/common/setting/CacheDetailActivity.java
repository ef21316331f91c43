/*
 * A plain AppCompatActivity that only inflates the cache detail layout in onCreate, with no
 * listeners or base-class hooks.
 */
package com.taltetia.common.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenledex.jj.R;

public class CacheDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_detail);
    }
}
