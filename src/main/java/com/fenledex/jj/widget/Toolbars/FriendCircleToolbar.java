/*
 * Inflates a header with a back icon and a progress bar into this Toolbar, for a page that reports
 * loading progress. The constructors chain to the three-argument form, which calls initView.
 * Callers then drive the bar through the show, hide and progress methods and style the background
 * through setBackGround.
 */
package com.fenledex.jj.widget.Toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.fenledex.jj.R;

public class FriendCircleToolbar extends Toolbar {
	private Context context;
	private ImageView	iv;
	private ProgressBar	pb;

	public FriendCircleToolbar(Context context) {
		this(context, null);
	}

	public FriendCircleToolbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FriendCircleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.toolbar_friend_circle, null);
		// The progress bar and left icon are looked up before the layout is attached, so the
		// setters can reach them at once.
		pb = view.findViewById(R.id.pb);
		iv = view.findViewById(R.id.left_icon);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(view, layoutParams);
	}

	public void setLeftClickListener(OnClickListener onClickListener) {
		if (iv != null) {
			iv.setOnClickListener(onClickListener);
		}
	}

	public void setProgressShow () {
		if (pb != null) {
			pb.setVisibility(VISIBLE);
		}
	}

	/**
	 * INVISIBLE keeps the bar's space in the layout, so the header does not shift when the bar
	 * comes and goes.
	 */
	public void setProgressHide() {
		if (pb != null) {
			pb.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Unlike the show and hide methods, this has no null check and relies on initView having found
	 * the bar.
	 */
	public void setProgress(int progress) {
		pb.setProgress(progress);
	}

	public int getProgress() {
		return pb.getProgress();
	}

	/**
	 * Takes a colour resource id, not a colour value, and resolves it through the resources before
	 * applying it.
	 */
	public void setBackGround(int colorId) {
		setBackgroundColor(getResources().getColor(colorId));
	}

	public void setLeftImageGone(){
		if(iv != null){
			iv.setVisibility(GONE);
		}
	}

}
