/*
 * Wraps an add-book tile whose whole layout is a single LinearLayout, exposed both as the root and
 * as the add field. There are no child lookups; bind just checks the root for null and casts it.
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

public final class ItemHomeBookAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as getRoot, so a listener set on add applies to the whole tile.
   */
  @NonNull
  public final LinearLayout add;

  private ItemHomeBookAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout add) {
    this.rootView = rootView;
    this.add = add;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBookAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBookAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_book_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBookAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both add and the root come from this one cast, so the layout's top element must be a
    // LinearLayout.
    LinearLayout add = (LinearLayout) rootView;

    return new ItemHomeBookAddBinding((LinearLayout) rootView, add);
  }
}
