/*
 * Dialog anchored at the bottom that shows an animated wave line whose amplitude follows the value
 * passed to onVolumeChanged, plus a description line the caller can update. The back key is
 * swallowed and outside taps are ignored, so it closes only through its close icon or close(). The
 * wave animation starts in init and is then paused, resumed and released along with the fragment
 * lifecycle.
 */
package com.fenledex.jj.ebook.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;

import jaygoo.widget.wlv.WaveLineView;

public class GenduVoiceDialogFragment extends DialogFragment {

    private WaveLineView mWaveLineView;
    private TextView mTvDesc;

    /**
     * Last volume applied. It starts at 0, so a first call with 0 is skipped as unchanged.
     */
    private int volume = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for back consumes both its down and up events, so back never
                // dismisses the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        // A bottom in-and-out style supplies the enter and exit animations.
        attributes.windowAnimations = R.style.DialogBottomInAndOutStyle;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable());
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_dialog_fragment_gendu_voice, null);
        init(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HandlerUtils.getInstance().clear();
        // The null check covers a fragment destroyed before its view was ever created.
        if (mWaveLineView != null) {
            mWaveLineView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWaveLineView != null) {
            mWaveLineView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWaveLineView != null) {
            mWaveLineView.onResume();
        }
    }

    private void init(View view) {
        Logger.d("init");
        mWaveLineView = view.findViewById(R.id.dialog_fragment_gendu_voice_wlv);
        // The animation starts as soon as the view exists; onPause and onResume then stop and
        // restart it.
        mWaveLineView.startAnim();
        view.findViewById(R.id.dialog_fragment_gendu_voice_iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeInternal();
            }
        });
        mTvDesc = view.findViewById(R.id.dialog_fragment_gendu_voice_tv_desc);
    }

    // scales the volume to a wave amplitude clamped to 0..100
    public void onVolumeChanged(int volume) {
        if (this.volume == volume) {
            return;
        }
        this.volume = volume;
        if (mWaveLineView != null) {
            // 3.3 per step: volume 10 gives 33, and 31 gives 102, which is clamped to 100. A
            // negative volume clamps to 0.
            int progress = (int) (volume * 3.3f);
            if (progress > 100) {
                progress = 100;
            } else if (progress < 0) {
                progress = 0;
            }
            mWaveLineView.setVolume(progress);
        }
    }

    public void changeDesc(String desc) {
        // A description sent before the view exists is dropped, not stored for later.
        if (mTvDesc != null) {
            mTvDesc.setText(desc);
        }
    }

    public void close() {
        closeInternal();
    }

    private void closeInternal() {
        // Any Throwable from dismissing is swallowed, so callers of close() never see a failure.
        try {
            dismissAllowingStateLoss();
        } catch (Throwable throwable) {
        }
    }
}
