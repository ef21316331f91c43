/*
 * Inflates a search header built around a MySearchView, with an optional left icon and an optional
 * right text, into this Toolbar. The constructor runs initView, then reads the SearchToolbar
 * styleable to show the icon and text and set the hint. The other methods forward to the
 * MySearchView: adapter, search listener, text, the inner auto-complete view and the allow-changed
 * switch. setNavigationOnClickListener is redirected to the left icon.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.SearchViewListener;
import com.fenledex.jj.widget.MyAutoComplexTextView;
import com.fenledex.jj.widget.MySearchView;

public class SearchToolbar extends Toolbar {
	private final Context		context;
	private MySearchView            searchEditView;
	private TextView			rightTv;
	private ImageView			leftIv;
	private TypedArray			attributes;
	private MyArrayAdapter<String> adapter;

	/**
	 * Passes the adapter straight to the search view; the adapter field is not assigned here.
	 */
	public void setAdapter(MyArrayAdapter<String> adapter) {
		searchEditView.setmAapter(adapter);
	}

	public SearchToolbar(Context context) {
		this(context, null);
	}

	public SearchToolbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
		// Same index layout as the SearchToolbar styleable: 0 hint, 1 left drawable, 2 right text.
		// Each view is changed only when its attribute is present.
		if (attributes == null) {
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
			attributes.recycle();
		}
	}

	/**
	 * INVISIBLE keeps the search box and right text in the layout so the left icon does not move.
	 */
	public void hide() {
		if (searchEditView != null) {
			searchEditView.setVisibility(INVISIBLE);
		}
		if (rightTv != null) {
			rightTv.setVisibility(INVISIBLE);
		}
	}

	public TextView getRightTv() {
		return rightTv;
	}

	private void initView() {
		View v = LayoutInflater.from(context).inflate(R.layout.toolbar_search, null);
		searchEditView = (MySearchView) v.findViewById(R.id.msv);
		rightTv = (TextView) v.findViewById(R.id.right_title);
		leftIv = (ImageView) v.findViewById(R.id.left_icon);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(v, layoutParams);
	}

	/**
	 * Routes navigation clicks to the inflated left icon instead of Toolbar's own navigation
	 * button.
	 */
	@Override
	public void setNavigationOnClickListener(OnClickListener onClickListener) {
		if (leftIv != null) {
			leftIv.setOnClickListener(onClickListener);
		}
	}

	public void setRightTextViewOnClickListener(OnClickListener onClickListener) {
		rightTv.setOnClickListener(onClickListener);
	}

	public void setSearchViewListener(SearchViewListener sl) {
		if (searchEditView != null) {
			searchEditView.setSearchViewListener(sl);
		}
	}

	public void setEditText(String text) {
		if (searchEditView != null) {
			searchEditView.setText(text);
		}
	}

	/**
	 * Returns null only when the search view was not found; otherwise the current text, possibly
	 * empty.
	 */
	public String getText() {
		return searchEditView != null ? searchEditView.getText().toString() : null;
	}

	/**
	 * Not null-checked, unlike the other forwarding methods; it relies on initView having found
	 * the search view.
	 */
	public MyAutoComplexTextView getMyAutoComplexTextView() {
		return searchEditView.getMyAutoComplexTextView();
	}

	public void setAllowChanged(boolean allowChanged) {
		if (searchEditView != null) {
			searchEditView.setAllowChanged(allowChanged);
		}
	}
}
