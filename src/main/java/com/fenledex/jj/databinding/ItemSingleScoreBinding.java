/*
 * Binds the item_single_score layout, whose LinearLayout root has no child views looked up by id,
 * so only the root is kept. Inflate builds the tree and hands it to bind, which rejects null and
 * casts.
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

public final class ItemSingleScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSingleScoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here. The add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleScoreBinding bind(@NonNull View rootView) {
    // Annotations are not checked at runtime, so a null root is turned into an exception labelled
    // rootView here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSingleScoreBinding((LinearLayout) rootView);
  }
}
