/*
 * Wraps the lv_search_result_item layout, exposing only its RelativeLayout root because no child
 * views are looked up; inflate builds the tree and bind stores that root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class LvSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LvSearchResultItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lv_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvSearchResultItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root fails with the fixed message
    // "rootView". A root that is not a RelativeLayout fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LvSearchResultItemBinding((RelativeLayout) rootView);
  }
}
