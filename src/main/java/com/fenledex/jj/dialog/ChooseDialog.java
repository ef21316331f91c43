/*
 * Bottom-anchored choice dialog with two entries, camera and photo. A tap calls the matching
 * ChooseListener method, if one was given, and then always dismisses. The content is 20 px
 * narrower than the screen and sits 20 px above the bottom edge.
 */
package com.fenledex.jj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;

public class ChooseDialog extends Dialog {
	private Context context;
	private LayoutInflater inflater;
	private ChooseListener mChooseListener;

	public ChooseDialog(Context context, ChooseListener mChooseListener) {
		super(context, R.style.ChooseDialogStyle);
		this.context = context;
		this.mChooseListener = mChooseListener;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout params width is in pixels, so the content is 20 px narrower than the screen
		// width.
		int width = ScreenUtil.getScreenWidth(context) - 20;
		setContentView(inflater.inflate(R.layout.dialog_choose, null), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCanceledOnTouchOutside(true);
		initDialog();
	}

	
	private void initDialog() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wl = window.getAttributes();
		// With BOTTOM gravity, y is an offset up from the bottom edge.
		wl.y = 20;
		window.setAttributes(wl);
		initView();
	}

	private void initView() {
		TextView camera_text = (TextView) findViewById(R.id.camera);
		camera_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mChooseListener != null) {
					mChooseListener.chooseCamera();
				}
				// The dialog dismisses even when no listener was passed.
				dismiss();
			}
		});
		
		TextView photo_text = (TextView) findViewById(R.id.photo);
		photo_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mChooseListener != null) {
					mChooseListener.choosePhoto();
				}
				dismiss();
			}
		});
		
	}
	
	/**
	 * One callback per entry; each is called before the dismiss.
	 */
	public interface ChooseListener {
		void chooseCamera();
		void choosePhoto();
	}

}
