/*
 * Binds the item_custom_ad_layout layout: a FrameLayout root with two ImageViews, ivOurselfAd and
 * ivOurselfAdClose, held as final fields. bind finds both by ID under the root and only then
 * builds the binding, and either inflate overload passes its fresh tree to bind.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemCustomAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOurselfAd;

  @NonNull
  public final ImageView ivOurselfAdClose;

  private ItemCustomAdLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivOurselfAd,
      @NonNull ImageView ivOurselfAdClose) {
    this.rootView = rootView;
    this.ivOurselfAd = ivOurselfAd;
    this.ivOurselfAdClose = ivOurselfAdClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_ad_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the view is added after
      // inflating, not by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ourself_ad;
      // A null result here means no view with this ID was found under the root, and the check
      // below turns that into a break.
      ImageView ivOurselfAd = ViewBindings.findChildViewById(rootView, id);
      if (ivOurselfAd == null) {
        break missingId;
      }

      id = R.id.iv_ourself_ad_close;
      ImageView ivOurselfAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOurselfAdClose == null) {
        break missingId;
      }

      // The FrameLayout cast relies on the layout's root type; rootView itself is never looked up
      // by ID.
      return new ItemCustomAdLayoutBinding((FrameLayout) rootView, ivOurselfAd, ivOurselfAdClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
