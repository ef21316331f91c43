/*
 * Shows a fullscreen placeholder screen that, one second after it opens, starts PlaybackActivity
 * with the same "key_url" and "key_orientation" extras and then finishes itself six seconds later.
 * A CloseActivityEvent naming "PlaybackActivity" finishes it early instead. Back press, destroy
 * and that event each cancel pending posts and set the handler to null.
 */
package com.fenledex.jj.act;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.CloseActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmptyActivity extends BaseActivityAdapter {
    @BindView(R.id.empty_root)
    RelativeLayout mRlRoot;
    /**
     * Created during construction on the main thread, so the delayed runnables run on the UI
     * thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void initViewBinder() {
        mRlRoot = findViewById(R.id.empty_root);
    }

    @Override
    protected int getLayoutRes() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_empty;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent startIntent = getIntent();
        final String mUrl = startIntent.getStringExtra("key_url");
        // Orientation defaults to true when the extra is absent.
        final boolean mOrientation = startIntent.getBooleanExtra("key_orientation", true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(EmptyActivity.this, PlaybackActivity.class);
                intent.putExtra("key_url", mUrl);
                intent.putExtra("key_orientation", mOrientation);
                startActivity(intent);
                // The finish is queued only after the launch, so this screen lasts about seven
                // seconds in total unless it is closed earlier.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EmptyActivity.this.finish();
                    }
                }, 1000 * 6);
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseActivityEvent event) {
        // Events naming any other activity are ignored.
        if (TextUtils.equals(event.mActivityName, "PlaybackActivity")) {
            mRlRoot.setVisibility(View.INVISIBLE);
            // The handler may already be null after a back press, so it is checked before use.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistration is not guarded here, unlike the guarded registration in initView.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
