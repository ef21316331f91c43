/*
 * Binds the item_single_photo_ext layout, a FrameLayout root with seven required children:
 * adContainer, the EmptyImageView views top and bottom, iv, the RelativeLayout ll_full, the
 * LinearLayout ll_splite and a ProgressBar. Inflate builds the tree and passes it to bind, which
 * checks each id in a fixed order and fails on the first one absent. A layout lacking several of
 * these views therefore reports only the earliest in that order. On success every view is kept in
 * a final public field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.view.EmptyImageView;

public final class ItemSinglePhotoExtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final EmptyImageView bottom;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout llFull;

  @NonNull
  public final LinearLayout llSplite;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyImageView top;

  private ItemSinglePhotoExtBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull EmptyImageView bottom, @NonNull ImageView iv,
      @NonNull RelativeLayout llFull, @NonNull LinearLayout llSplite,
      @NonNull ProgressBar progressBar, @NonNull EmptyImageView top) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottom = bottom;
    this.iv = iv;
    this.llFull = llFull;
    this.llSplite = llSplite;
    this.progressBar = progressBar;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSinglePhotoExtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSinglePhotoExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params because attach is false. The add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_photo_ext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSinglePhotoExtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if ll_full is absent, the lookups for adContainer, bottom and iv succeed, then
    // id is set to R.id.ll_full and the break fires. The message names ll_full, and ll_splite,
    // progressBar and top are never looked up.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottom;
      // The lookup result is cast to the declared type. A view with id bottom that is not an
      // EmptyImageView fails here with ClassCastException rather than with the missing-view
      // exception.
      EmptyImageView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_full;
      RelativeLayout llFull = ViewBindings.findChildViewById(rootView, id);
      if (llFull == null) {
        break missingId;
      }

      id = R.id.ll_splite;
      LinearLayout llSplite = ViewBindings.findChildViewById(rootView, id);
      if (llSplite == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top;
      EmptyImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new ItemSinglePhotoExtBinding((FrameLayout) rootView, adContainer, bottom, iv, llFull,
          llSplite, progressBar, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
