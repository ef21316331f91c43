/*
 * Binds the item_bookdetail_itembinder_empty layout to its LinearLayout root and its one child
 * view, itemEmptyV. inflate creates the layout, adds it to parent only on request, and delegates
 * to bind, which either returns a fully populated binding or throws.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemBookdetailItembinderEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so whatever view type carries item_empty_v is accepted.
   */
  @NonNull
  public final View itemEmptyV;

  private ItemBookdetailItembinderEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull View itemEmptyV) {
    this.rootView = rootView;
    this.itemEmptyV = itemEmptyV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookdetailItembinderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookdetailItembinderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookdetail_itembinder_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookdetailItembinderEmptyBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block; the id is repeated inline in the error path
    // instead.
    View view = ViewBindings.findChildViewById(rootView, R.id.item_empty_v);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_empty_v);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the child was found; the cast still throws ClassCastException if the root
    // is not a LinearLayout.
    return new ItemBookdetailItembinderEmptyBinding((LinearLayout) rootView, view);
  }
}
