/*
 * Binds item_plastic_book_collect, a LinearLayout root with three ImageViews, two RelativeLayouts
 * and four TextViews, all of them required. The inflate overloads build the tree and delegate to
 * bind. bind resolves the nine ids in field order, stops at the first absent one and throws a
 * NullPointerException naming it. Only when all nine are found does it call the private
 * constructor, so every field of a binding is non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemPlasticBookCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is named after its layout id and set once from bind's lookups.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivHeat;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the call in bind; several arguments share a type, so swapping
   * two of them would still compile but bind the wrong view to a field.
   */
  private ItemPlasticBookCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivDelete, @NonNull ImageView ivHeat, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlUpdate, @NonNull TextView tvGrade, @NonNull TextView tvStatus,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivDelete = ivDelete;
    this.ivHeat = ivHeat;
    this.rl = rl;
    this.rlUpdate = rlUpdate;
    this.tvGrade = tvGrade;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlasticBookCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlasticBookCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is the return value; parent, if given, only
    // supplies layout params until the addView call below.
    View root = inflater.inflate(R.layout.item_plastic_book_collect, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlasticBookCollectBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_tag is absent but the seven ids before it are present, the block exits at
    // that check with id equal to R.id.tv_tag, and tv_title is never looked up.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_heat;
      ImageView ivHeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeat == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemPlasticBookCollectBinding((LinearLayout) rootView, iv, ivDelete, ivHeat, rl,
          rlUpdate, tvGrade, tvStatus, tvTag, tvTitle);
    }
    // For the tv_tag case above, the message ends in id/tv_tag, taken from the resource name
    // rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
