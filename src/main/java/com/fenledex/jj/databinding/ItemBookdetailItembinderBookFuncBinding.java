/*
 * Binds the item_bookdetail_itembinder_book_func layout, which exposes no child views, only its
 * LinearLayout root through getRoot. inflate creates the view and optionally attaches it to
 * parent, and bind wraps it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ItemBookdetailItembinderBookFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBookdetailItembinderBookFuncBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookdetailItembinderBookFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookdetailItembinderBookFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookdetail_itembinder_book_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookdetailItembinderBookFuncBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView, and casting null succeeds in Java,
    // so this check is what stops a binding with a null root from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBookdetailItembinderBookFuncBinding((LinearLayout) rootView);
  }
}
