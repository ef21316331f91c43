/*
 * Inflates a search header made of a plain EditText, an optional left icon and an optional right
 * text into this Toolbar. The constructor runs initView, then reads the SearchToolbar styleable to
 * show the icon and text and to set the search hint. Callers attach click listeners to the icon
 * and text and read the query with getSearchText or from the EditText itself.
 */
package com.fenledex.jj.widget.Toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenledex.jj.R;

public class SearchNoRQToolBar extends Toolbar {
	private final Context		context;
	private EditText			searchEditView;
	private TextView			rightTv;
	private ImageView			leftIv;
	private TypedArray			attributes;
	public SearchNoRQToolBar(Context context) {
		this(context, null);
	}

	public SearchNoRQToolBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchNoRQToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
		if (attributes == null) {
			// Reads the SearchToolbar styleable: index 0 is the search hint, 1 the left drawable
			// and 2 the right text. The left icon and right text are made visible only when their
			// attribute is set.
			attributes = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbar);
			Drawable leftImage = attributes.getDrawable(1);
			if (leftImage != null) {
				leftIv.setVisibility(View.VISIBLE);
				leftIv.setImageDrawable(leftImage);
			}

			String rightTvDetail = attributes.getString(2);
			if (rightTvDetail != null) {
				rightTv.setVisibility(View.VISIBLE);
				rightTv.setText(rightTvDetail);
			}

			String editTextDetail = attributes.getString(0);
			if (editTextDetail != null) {
				searchEditView.setHint(editTextDetail);
			}
			// Returns the TypedArray to the pool; no reads are allowed after this.
			attributes.recycle();
		}
	}

	private void initView() {
		View v = LayoutInflater.from(context).inflate(R.layout.toolbar_no_qr_search, null);
		searchEditView = (EditText) v.findViewById(R.id.search_edit_text);
		rightTv = (TextView) v.findViewById(R.id.right_title);
		leftIv = (ImageView) v.findViewById(R.id.left_icon);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(v, layoutParams);
	}

	public void setLeftClick(OnClickListener onClickListener) {
		leftIv.setOnClickListener(onClickListener);
	}

	public void setRightClick(OnClickListener onClickListener) {
		rightTv.setOnClickListener(onClickListener);
	}

	/**
	 * Returns the current query as a String, an empty string when nothing has been typed.
	 */
	public String getSearchText() {
		return searchEditView.getText().toString();
	}

	/**
	 * Exposes the EditText so callers can attach their own text or action listeners.
	 */
	public EditText getSearchEditView() {
		return searchEditView;
	}
}
