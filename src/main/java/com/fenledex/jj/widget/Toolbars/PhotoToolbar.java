/*
 * Inflates a photo-screen header with a centre image, a title, a clickable right area and a detail
 * text into this Toolbar. The constructor runs initView, then reads the PhotoToolbar styleable to
 * set the image and title. The overridden setTitle writes to the detail view rather than the title
 * view. The detail view's click listener is tied to its clickable state, so setTitleClickable must
 * come before setOnTitleClickListener.
 */
package com.fenledex.jj.widget.Toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenledex.jj.R;

public class PhotoToolbar extends Toolbar{
	private final Context		context;
	private ImageView iv;
	private TextView title;
	private RelativeLayout rl;
	private TypedArray		attributes;
	private TextView  detail;

	public PhotoToolbar(Context context) {
		this(context, null);
	}

	public PhotoToolbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
		if (attributes == null) {
			// Index 1 is read as the centre drawable and index 0 as the title string, both by
			// position in the PhotoToolbar styleable.
			attributes = context.obtainStyledAttributes(attrs, R.styleable.PhotoToolbar);
			Drawable centerImage = attributes.getDrawable(1);
			if (centerImage != null) {
				iv.setImageDrawable(centerImage);
			}

			String titleStr = attributes.getString(0);
			if (titleStr != null) {
				title.setText(titleStr);
			}
			attributes.recycle();
		}
	}

	private void initView() {
		View v = LayoutInflater.from(context).inflate(R.layout.toolbar_photo, null);
		iv = (ImageView) v.findViewById(R.id.iv);
		title = (TextView) v.findViewById(R.id.title);
		rl = (RelativeLayout) v.findViewById(R.id.rl);
		detail = (TextView) v.findViewById(R.id.detail);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(v, layoutParams);
	}

	public void setOnRightIconClickListener(OnClickListener v){
		rl.setOnClickListener(v);
	}
	/**
	 * The listener is attached only if detail is already clickable; call setTitleClickable(true)
	 * first or the listener is silently dropped.
	 */
	public void setOnTitleClickListener(OnClickListener v){
		if (detail.isClickable()) {
			detail.setOnClickListener(v);
		}
	}


	/**
	 * Writes to the detail view, so Toolbar's built-in title and the title view set from
	 * attributes stay unchanged.
	 */
	@Override
	public void setTitle(CharSequence title) {
	    detail.setText(title);
	}

	public void setTitleClickable(boolean isClickable){
		detail.setClickable(isClickable);
	}

	/**
	 * Takes a drawable or colour resource id, applied with setBackgroundResource.
	 */
	public void setTitleBackground(int colorId){
		detail.setBackgroundResource(colorId);
	}
}
