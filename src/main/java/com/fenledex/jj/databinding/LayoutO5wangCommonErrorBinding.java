/*
 * Binds layout_o5wang_common_error, whose FrameLayout root holds an ImageView and two TextViews
 * found by the ids common_layout_iv, common_layout_tv_btn and common_layout_tv_desc. Construction
 * goes only through bind, reached directly or from either inflate method, so a returned binding
 * always has all three children set.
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

public final class LayoutO5wangCommonErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView commonLayoutIv;

  @NonNull
  public final TextView commonLayoutTvBtn;

  @NonNull
  public final TextView commonLayoutTvDesc;

  private LayoutO5wangCommonErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView commonLayoutIv, @NonNull TextView commonLayoutTvBtn,
      @NonNull TextView commonLayoutTvDesc) {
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
  public static LayoutO5wangCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutO5wangCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the returned View is the FrameLayout root that bind casts;
    // parent, if given, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_o5wang_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutO5wangCommonErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: with the image present but the button text view missing, id
    // equals R.id.common_layout_tv_btn when the block is left, and desc is never searched.
    missingId: {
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

      id = R.id.common_layout_tv_desc;
      TextView commonLayoutTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutTvDesc == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LayoutO5wangCommonErrorBinding((FrameLayout) rootView, commonLayoutIv,
          commonLayoutTvBtn, commonLayoutTvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
