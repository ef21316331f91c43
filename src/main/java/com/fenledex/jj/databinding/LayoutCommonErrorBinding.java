/*
 * Binds layout_common_error, a FrameLayout root that must contain one ImageView and two TextViews.
 * bind resolves the three IDs in order and stops at the first missing one, whose name goes into
 * the thrown exception. A successful bind returns a binding whose fields are all non-null
 * references into the same tree that getRoot returns.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutCommonErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView commonLayoutIv;

  @NonNull
  public final TextView commonLayoutTvBtn;

  @NonNull
  public final TextView commonLayoutTvDesc;

  private LayoutCommonErrorBinding(@NonNull FrameLayout rootView, @NonNull ImageView commonLayoutIv,
      @NonNull TextView commonLayoutTvBtn, @NonNull TextView commonLayoutTvDesc) {
    this.rootView = rootView;
    this.commonLayoutIv = commonLayoutIv;
    this.commonLayoutTvBtn = commonLayoutTvBtn;
    this.commonLayoutTvDesc = commonLayoutTvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the FrameLayout root even when a parent is given, because attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in constructor-argument order; reordering them only changes which ID is
      // reported when several are missing.
      id = R.id.common_layout_iv;
      ImageView commonLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutIv == null) {
        break missingId;
      }

      id = R.id.common_layout_tv_btn;
      TextView commonLayoutTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutTvBtn == null) {
        break missingId;
      }

      // Example: if only common_layout_tv_desc is absent, the first two lookups pass and id ends
      // as R.id.common_layout_tv_desc when the block is left.
      id = R.id.common_layout_tv_desc;
      TextView commonLayoutTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutTvDesc == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so no null is ever passed to the
      // constructor.
      return new LayoutCommonErrorBinding((FrameLayout) rootView, commonLayoutIv, commonLayoutTvBtn,
          commonLayoutTvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
