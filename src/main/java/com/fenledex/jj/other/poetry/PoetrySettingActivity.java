/*
 * Sets activity_poetry_setting as its content view and adds no other behavior.
 */
package com.fenledex.jj.other.poetry;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenledex.jj.R;

public class PoetrySettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_setting);
    }
}
