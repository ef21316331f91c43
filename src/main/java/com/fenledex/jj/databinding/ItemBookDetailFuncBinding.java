/*
 * Binds an item layout with a LinearLayout root to three children: an ImageView, a RelativeLayout
 * and a TextView. inflate creates the tree and passes it to bind, and bind returns an instance
 * only when all three children are found, so callers can use every field without null checks.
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

public final class ItemBookDetailFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBookDetailFuncIv;

  @NonNull
  public final RelativeLayout itemBookDetailFuncRl;

  @NonNull
  public final TextView itemBookDetailFuncTvTo;

  private ItemBookDetailFuncBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBookDetailFuncIv, @NonNull RelativeLayout itemBookDetailFuncRl,
      @NonNull TextView itemBookDetailFuncTvTo) {
    this.rootView = rootView;
    this.itemBookDetailFuncIv = itemBookDetailFuncIv;
    this.itemBookDetailFuncRl = itemBookDetailFuncRl;
    this.itemBookDetailFuncTvTo = itemBookDetailFuncTvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned and bound view is the item root itself. It
    // is added to parent afterwards only when requested.
    View root = inflater.inflate(R.layout.item_book_detail_func, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves the failed ID in place. If both the
      // ImageView and the TextView are missing, only the ImageView's ID is reported.
      id = R.id.item_book_detail_func_iv;
      ImageView itemBookDetailFuncIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDetailFuncIv == null) {
        break missingId;
      }

      id = R.id.item_book_detail_func_rl;
      RelativeLayout itemBookDetailFuncRl = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDetailFuncRl == null) {
        break missingId;
      }

      id = R.id.item_book_detail_func_tv_to;
      TextView itemBookDetailFuncTvTo = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDetailFuncTvTo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ItemBookDetailFuncBinding((LinearLayout) rootView, itemBookDetailFuncIv,
          itemBookDetailFuncRl, itemBookDetailFuncTvTo);
    }
    // Produces the full resource name, for example
    // "com.fenledex.jj:id/item_book_detail_func_tv_to", and throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
