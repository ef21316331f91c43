package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

/**
 * A view binding type which allows you to reference the inflated layout
 * without using findViewById(int). Use the static `inflate` methods
 * defined in each binding to inflate a new layout or `bind` it to
 * existing views in an already-inflated layout.
 */
public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contentTextView;

  private SearchItemBinding(@NonNull TextView rootView, @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout's root is itself the text view. No child lookup happens, so there is no missing-id
   * path.
   */
  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Casting null would not throw. Null is therefore rejected here rather than stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentTextView is the same object as the root. A non-TextView root throws
    // ClassCastException here.
    TextView contentTextView = (TextView) rootView;

    return new SearchItemBinding((TextView) rootView, contentTextView);
  }
}
