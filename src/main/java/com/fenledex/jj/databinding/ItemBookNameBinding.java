/*
 * Binds a layout whose root is itself a TextView, so it has no child lookups. bind checks for null
 * and casts the root, and the public field and the root refer to that same view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ItemBookNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contentTextView;

  private ItemBookNameBinding(@NonNull TextView rootView, @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_name, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookNameBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only null guard, and it reports
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentTextView is the root view cast again, not a separate child, so setting text through
    // it or through getRoot() changes the same view. A root that is not a TextView throws
    // ClassCastException here.
    TextView contentTextView = (TextView) rootView;

    return new ItemBookNameBinding((TextView) rootView, contentTextView);
  }
}
