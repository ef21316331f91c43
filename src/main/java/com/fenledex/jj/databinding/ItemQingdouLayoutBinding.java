/*
 * Binds an inflated item_qingdou_layout view to typed fields for its two text views,
 * qingdouTvAward and qingdouTvName. The inflate overloads produce the view tree and pass it to
 * bind. bind looks up both children in order and only then calls the private constructor, so a
 * returned binding always holds non-null views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class for the layout file {@code res/layout/item_qingdou_layout.xml}.
 */
public final class ItemQingdouLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qingdouTvAward;

  @NonNull
  public final TextView qingdouTvName;

  private ItemQingdouLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qingdouTvAward, @NonNull TextView qingdouTvName) {
    this.rootView = rootView;
    this.qingdouTvAward = qingdouTvAward;
    this.qingdouTvName = qingdouTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQingdouLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have nothing to resolve
    // against. The caller, or a later addView, must supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQingdouLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qingdou_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQingdouLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run award first, then name. If both are absent, the exception names
    // qingdou_tv_award, because the block is left at the first null.
    missingId: {
      id = R.id.qingdou_tv_award;
      TextView qingdouTvAward = ViewBindings.findChildViewById(rootView, id);
      if (qingdouTvAward == null) {
        break missingId;
      }

      id = R.id.qingdou_tv_name;
      TextView qingdouTvName = ViewBindings.findChildViewById(rootView, id);
      if (qingdouTvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; getRoot then returns it without
      // any further cast.
      return new ItemQingdouLayoutBinding((LinearLayout) rootView, qingdouTvAward, qingdouTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
