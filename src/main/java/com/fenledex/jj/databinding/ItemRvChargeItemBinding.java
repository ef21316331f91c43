/*
 * Binds the item_rv_charge_item layout: two TextViews under a LinearLayout root, found by id in
 * bind, which both inflate overloads call after inflating. A binding is created only when both
 * text views exist; otherwise bind throws with the name of the first missing id.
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

public final class ItemRvChargeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRvPchargeItemTvJindou;

  @NonNull
  public final TextView itemRvPchargeItemTvRmb;

  /**
   * Reached only from bind once both lookups succeeded.
   */
  private ItemRvChargeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRvPchargeItemTvJindou, @NonNull TextView itemRvPchargeItemTvRmb) {
    this.rootView = rootView;
    this.itemRvPchargeItemTvJindou = itemRvPchargeItemTvJindou;
    this.itemRvPchargeItemTvRmb = itemRvPchargeItemTvRmb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvChargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater; attachToParent true requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_rv_charge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvChargeItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If both text views are missing, the tv_jindou id is checked first and so is the one
      // reported.
      id = R.id.item_rv_pcharge_item_tv_jindou;
      TextView itemRvPchargeItemTvJindou = ViewBindings.findChildViewById(rootView, id);
      if (itemRvPchargeItemTvJindou == null) {
        break missingId;
      }

      id = R.id.item_rv_pcharge_item_tv_rmb;
      TextView itemRvPchargeItemTvRmb = ViewBindings.findChildViewById(rootView, id);
      if (itemRvPchargeItemTvRmb == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new ItemRvChargeItemBinding((LinearLayout) rootView, itemRvPchargeItemTvJindou,
          itemRvPchargeItemTvRmb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
