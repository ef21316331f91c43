/*
 * Full-width bottom share sheet with four targets (rl1 to rl4) that call the matching
 * ShareListener method. Unlike InvestFriendDialog, a tap does not dismiss, so the sheet stays open
 * until the user touches root. Each tap is first passed through FastClickChecker.check(), and the
 * tap is dropped when it returns true. The animations move the inner container ll, not root: ll
 * slides to 0 on show and slides down before the dismiss on touch.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenledex.jj.R;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;

public class ShareDialog extends Dialog {
	private Context context;
	private LayoutInflater inflater;
	private ShareListener mShareListener;

	public ShareDialog(Context context, ShareListener mShareListener) {
		super(context, R.style.ChooseDialogStyle);
		this.context = context;
		this.mShareListener = mShareListener;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int width = ScreenUtil.getScreenWidth(context);
		setContentView(inflater.inflate(R.layout.dialog_share_snake, null), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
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
		final LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		root.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Runs for every MotionEvent on root with no action check, so the first down event
				// already dismisses.
				DisplayMetrics displayMetrics= context.getResources().getDisplayMetrics();
				// Moves ll down by screen height minus its height, e.g. 2340 − 700 = 1640 px, over
				// 800 ms.
				ll.animate().translationY(displayMetrics.heightPixels-ll.getHeight()).setInterpolator(new AccelerateInterpolator(2)).setDuration(800).start();
				dismiss();
				return false;
			}

			
		});
		
		RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.rl1);
		rl1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A true result drops the tap, so no listener call happens.
				if (FastClickChecker.check()) {
					return;
				}
				if (mShareListener != null) {
					// The dialog stays open after the callback; closing it is left to the caller
					// or a touch on root.
					mShareListener.shareQQ();
				}
			}
		});
		
		RelativeLayout rl2 = (RelativeLayout)findViewById(R.id.rl2);
		rl2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (FastClickChecker.check()) {
					return;
				}
				if (mShareListener != null) {
					mShareListener.shareQQzone();
				}
			}
		});
		
		RelativeLayout rl3 = (RelativeLayout)findViewById(R.id.rl3);
		rl3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (FastClickChecker.check()) {
					return;
				}
				if (mShareListener != null) {
					mShareListener.shareWx();
				}
			}
		});
		
		RelativeLayout rl4 = (RelativeLayout)findViewById(R.id.rl4);
		rl4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (FastClickChecker.check()) {
					return;
				}
				if (mShareListener != null) {
					mShareListener.shareWxPyq();
				}
			}
		});
		this.setOnShowListener(new DialogInterface.OnShowListener() {
			public void onShow(DialogInterface dialog) {
				ll.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(800).start();
			}
		});
	}
	
	/**
	 * Also used as the listener type of InvestFriendDialog.
	 */
	public interface ShareListener {
		
		void shareQQ();
		void shareQQzone();
		void shareWx();
		void shareWxPyq();
	}

}
