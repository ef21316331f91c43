/*
 * Binds the item_rv_book_detail_new_new_different_version layout: inflate loads it and hands the
 * root to bind, which finds a cover ImageView, two TextViews and a plain View by id and stores
 * them with the LinearLayout root. A missing view stops bind with a NullPointerException naming
 * its id, so a returned binding always has all four fields set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvBookDetailNewNewDifferentVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvYear;

  /**
   * Typed as plain View, so whatever view carries the v_mark id is accepted.
   */
  @NonNull
  public final View vMark;

  private ItemRvBookDetailNewNewDifferentVersionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvMark, @NonNull TextView tvYear,
      @NonNull View vMark) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvMark = tvMark;
    this.tvYear = tvYear;
    this.vMark = vMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBookDetailNewNewDifferentVersionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBookDetailNewNewDifferentVersionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_rv_book_detail_new_new_different_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBookDetailNewNewDifferentVersionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups search the views under rootView in the order iv_cover, tv_mark, tv_year, v_mark;
      // the first one missing is the one the error names.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.v_mark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new ItemRvBookDetailNewNewDifferentVersionBinding((LinearLayout) rootView, ivCover,
          tvMark, tvYear, vMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
