/*
 * Wraps the tail row of a recommendation list, a LinearLayout with no child views bound by ID, so
 * the binding holds only its root. inflate builds the row and bind checks the root for null and
 * casts it.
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

public final class ItemHome2RecommendTailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHome2RecommendTailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome2RecommendTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome2RecommendTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home2_recommend_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome2RecommendTailBinding bind(@NonNull View rootView) {
    // The null check is the only validation, because with no children to look up a null root would
    // otherwise pass the cast without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHome2RecommendTailBinding((LinearLayout) rootView);
  }
}
