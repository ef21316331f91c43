package com.taltetia.common.task.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.databinding.ActivityQingdouFactoryBinding;

/**
 * The qingdou factory, opened from TaskFragment with the mall address in "mall_url"; its exchange
 * button opens that mall page.
 */
public class QingdouFactoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityQingdouFactoryBinding binding = ActivityQingdouFactoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String mallUrl = getIntent().getStringExtra("mall_url");
        binding.qingdouFactoryIvBack.setOnClickListener(v -> finish());
        binding.qingdouFactoryIvExchange.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", mallUrl);
            startActivity(intent);
        });
    }
}
