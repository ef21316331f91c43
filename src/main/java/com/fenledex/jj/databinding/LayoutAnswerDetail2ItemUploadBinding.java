/*
 * Wraps the layout_answer_detail2_item_upload layout, whose root is a RelativeLayout with no child
 * views looked up by ID. Both inflate overloads lead to bind, which only checks for null and casts
 * the root. The binding is therefore just a typed handle to that root.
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

public final class LayoutAnswerDetail2ItemUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutAnswerDetail2ItemUploadBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnswerDetail2ItemUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnswerDetail2ItemUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root rather than parent,
    // and that root is what bind casts. parent is still passed so the root can take layout params
    // from it.
    View root = inflater.inflate(R.layout.layout_answer_detail2_item_upload, parent, false);
    if (attachToParent) {
      // A null parent fails here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnswerDetail2ItemUploadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any view that is not a RelativeLayout, so bind only
    // accepts this layout's root.
    return new LayoutAnswerDetail2ItemUploadBinding((RelativeLayout) rootView);
  }
}
