/*
 * Binds layout_item_poet_annoutation, a LinearLayout root with two required TextViews. One public
 * field, itemRvDbPoetLineLlAnnoutation, is the root view itself, so that field and getRoot()
 * return the same object. The inflate methods inflate the layout and hand the root to bind, which
 * finds the two text views by id or throws with the name of the first one missing.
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

public final class LayoutItemPoetAnnoutationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemRvDbPoetLineLlAnnoutation;

  @NonNull
  public final TextView itemRvDbPoetLineTvAnnoutation;

  @NonNull
  public final TextView itemRvDbPoetLineTvAnnoutationTag;

  private LayoutItemPoetAnnoutationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRvDbPoetLineLlAnnoutation,
      @NonNull TextView itemRvDbPoetLineTvAnnoutation,
      @NonNull TextView itemRvDbPoetLineTvAnnoutationTag) {
    this.rootView = rootView;
    this.itemRvDbPoetLineLlAnnoutation = itemRvDbPoetLineLlAnnoutation;
    this.itemRvDbPoetLineTvAnnoutation = itemRvDbPoetLineTvAnnoutation;
    this.itemRvDbPoetLineTvAnnoutationTag = itemRvDbPoetLineTvAnnoutationTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPoetAnnoutationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPoetAnnoutationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_poet_annoutation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPoetAnnoutationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used for this field without any lookup, so it needs no id check and can never
      // trigger the missing-view path; a root of another type throws ClassCastException here,
      // before any lookup runs.
      LinearLayout itemRvDbPoetLineLlAnnoutation = (LinearLayout) rootView;

      id = R.id.item_rv_db_poet_line_tv_annoutation;
      TextView itemRvDbPoetLineTvAnnoutation = ViewBindings.findChildViewById(rootView, id);
      if (itemRvDbPoetLineTvAnnoutation == null) {
        break missingId;
      }

      // If the first text view was found but this one is missing, id now holds
      // R.id.item_rv_db_poet_line_tv_annoutation_tag and that resource name is what gets reported.
      id = R.id.item_rv_db_poet_line_tv_annoutation_tag;
      TextView itemRvDbPoetLineTvAnnoutationTag = ViewBindings.findChildViewById(rootView, id);
      if (itemRvDbPoetLineTvAnnoutationTag == null) {
        break missingId;
      }

      return new LayoutItemPoetAnnoutationBinding((LinearLayout) rootView,
          itemRvDbPoetLineLlAnnoutation, itemRvDbPoetLineTvAnnoutation,
          itemRvDbPoetLineTvAnnoutationTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
