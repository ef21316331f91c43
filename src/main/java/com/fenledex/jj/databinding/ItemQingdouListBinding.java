/*
 * Holds typed references to the action, count and title text views of one item_qingdou_list row,
 * rooted at a RelativeLayout. Callers get an instance from inflate, which inflates the layout and
 * delegates to bind, or from bind on a view they already have. bind resolves the three children by
 * id and refuses to build a binding unless all of them are present. The binding keeps no state
 * beyond these four view references.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class for the layout file {@code res/layout/item_qingdou_list.xml}.
 */
public final class ItemQingdouListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvQingdouItemAction;

  @NonNull
  public final TextView tvQingdouItemCount;

  @NonNull
  public final TextView tvQingdouItemTitle;

  private ItemQingdouListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvQingdouItemAction, @NonNull TextView tvQingdouItemCount,
      @NonNull TextView tvQingdouItemTitle) {
    this.rootView = rootView;
    this.tvQingdouItemAction = tvQingdouItemAction;
    this.tvQingdouItemCount = tvQingdouItemCount;
    this.tvQingdouItemTitle = tvQingdouItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQingdouListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it after
   * inflation. The binding is built from the row root in either case.
   */
  @NonNull
  public static ItemQingdouListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qingdou_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from item_qingdou_list, whether by inflate or elsewhere. It neither
   * inflates nor attaches anything itself.
   */
  @NonNull
  public static ItemQingdouListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_qingdou_item_action;
      TextView tvQingdouItemAction = ViewBindings.findChildViewById(rootView, id);
      if (tvQingdouItemAction == null) {
        break missingId;
      }

      id = R.id.tv_qingdou_item_count;
      TextView tvQingdouItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQingdouItemCount == null) {
        break missingId;
      }

      id = R.id.tv_qingdou_item_title;
      TextView tvQingdouItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQingdouItemTitle == null) {
        break missingId;
      }

      return new ItemQingdouListBinding((RelativeLayout) rootView, tvQingdouItemAction,
          tvQingdouItemCount, tvQingdouItemTitle);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one whose
    // lookup returned null. getResourceName turns it into a readable "package:id/name" string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
