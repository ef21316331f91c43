/*
 * Full-width bottom share sheet with four targets (rl1 to rl4), each mapped to a method of
 * ShareDialog.ShareListener. When the dialog is shown, root slides to translation 0 over 800 ms
 * with deceleration. Any touch on root starts a slide-down and dismisses. A target tap calls the
 * listener and dismisses, but only when a listener is set. The cancel text always dismisses.
 */
package com.fenledex.jj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

public class InvestFriendDialog extends Dialog {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Typed as ShareDialog.ShareListener rather than the nested interface below, so callers pass
	 * ShareDialog's listener type.
	 */
	private ShareDialog.ShareListener mShareListener;

	public InvestFriendDialog(Context context, ShareDialog.ShareListener mShareListener) {
		super(context, R.style.ChooseDialogStyle);
		this.context = context;
		this.mShareListener = mShareListener;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int width = ScreenUtil.getScreenWidth(context);
		setContentView(inflater.inflate(R.layout.dialog_invest_friend, null), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCanceledOnTouchOutside(true);
		initDialog();
	}

	
	private void initDialog() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setAttributes(wl);
		initView();
	}

	private void initView() {
		final RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
		root.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				DisplayMetrics displayMetrics= context.getResources().getDisplayMetrics();
				// Slides root down by screen height minus its own height, e.g. 2340 − 900 = 1440
				// px, accelerating over 800 ms.
				root.animate().translationY(displayMetrics.heightPixels-root.getHeight()).setInterpolator(new AccelerateInterpolator(2)).setDuration(800).start();	
				dismiss();
				// Returning false leaves the event unconsumed, so root's normal touch handling
				// still runs.
				return false;
			}

			
		});
		
		RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.rl1);
		rl1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismiss sits inside the null check, so with no listener a tap does nothing at
				// all.
				if (mShareListener != null) {
					mShareListener.shareQQ();
					dismiss();
				}
			}
		});
		
		RelativeLayout rl2 = (RelativeLayout)findViewById(R.id.rl2);
		rl2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mShareListener != null) {
					mShareListener.shareQQzone();
					dismiss();
				}
			}
		});
		
		RelativeLayout rl3 = (RelativeLayout)findViewById(R.id.rl3);
		rl3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mShareListener != null) {
					mShareListener.shareWx();
					dismiss();
				}
			}
		});
		
		RelativeLayout rl4 = (RelativeLayout)findViewById(R.id.rl4);
		rl4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mShareListener != null) {
					mShareListener.shareWxPyq();
					dismiss();
				}
			}
		});
		this.setOnShowListener(new DialogInterface.OnShowListener() {
			public void onShow(DialogInterface dialog) {
				// Brings root back to translation 0 each time the dialog is shown.
				root.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(800).start();
			}
		});
		TextView cancellTv = (TextView) findViewById(R.id.cancell);
		cancellTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without calling the listener.
				dismiss();
			}
		});
	}
	
	/**
	 * Declares the same four methods as ShareDialog.ShareListener.
	 */
	public interface ShareListener {
		void shareQQ();
		void shareQQzone();
		void shareWx();
		void shareWxPyq();
	}

}
