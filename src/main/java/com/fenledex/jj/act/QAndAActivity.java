/*
 * Sets a static layout on creation and adds no behaviour; unlike the other screens, it extends the
 * plain platform Activity.
 */
package com.fenledex.jj.act;

import android.app.Activity;
import android.os.Bundle;

import com.fenledex.jj.R;

/**
 * 提问与解答页面
 */
public class QAndAActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qusetion_and_answer);
    }
}
