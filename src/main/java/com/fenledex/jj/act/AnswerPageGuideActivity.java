/*
 * Shows a one-time guide overlay and records in preferences that it was shown. The GUIDE extra
 * chooses which first-in flag is set to false. The screen then closes with a scale-out animation
 * when the root is tapped or after ten seconds, whichever comes first.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.SpUtil;

public class AnswerPageGuideActivity extends BaseActivityAdapter {

    /**
     * Values of the GUIDE extra. Any other value, including the default 0, writes no flag.
     */
    public static final int GUIDE_ANSWER = 1;
    public static final int GUIDE_BOOKDETAIL = 2;

    @BindView(R.id.root)
    LinearLayout mLlRoot;
    @BindView(R.id.page_guide_iv)
    ImageView mIvGuidePic;
    Handler mHandler = new Handler();
    private int mGuide = 0;

    @Override
    protected void initViewBinder() {
        mLlRoot = findViewById(R.id.root);
        mIvGuidePic = findViewById(R.id.page_guide_iv);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_page_guide;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mGuide = intent.getIntExtra("GUIDE", 0);
        }
        switch (mGuide) {
            case GUIDE_ANSWER:
                // The flag is written as soon as the guide opens, so the guide counts as shown
                // even if it is closed at once.
                SpUtil.put(MyApp.getAppContext(), "ANSWER_PAGE_FIRST_IN", false, "book_id_has_read");
                break;
            case GUIDE_BOOKDETAIL:
                SpUtil.put(MyApp.getAppContext(), "BOOKDETAIL_PAGE_FIRST_IN", false, "book_id_has_read");
                break;
        }
        mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.anim_scale_out);
            }
        });
        if (mHandler != null) {
            // Auto-closes after 10 * 1000 ms = 10 s. If the user taps first, onDestroy removes
            // this pending callback.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(0, R.anim.anim_scale_out);
                }
            }, 10 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clearing every pending callback keeps the delayed finish from running after
            // destruction, and the null check makes a repeated cleanup harmless.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
