/*
 * Holds the root LinearLayout of aa_test_layout behind the ViewBinding interface; both inflate
 * overloads end in bind, which is the only caller of the private constructor.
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

public final class AaTestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AaTestLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches the view itself; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.aa_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaTestLayoutBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout would succeed, so only this check rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AaTestLayoutBinding((LinearLayout) rootView);
  }
}
