/*
 * Binds the empty placeholder item layout: inflate loads the layout and calls bind, which requires
 * one child view by ID and wraps it together with the LinearLayout root. A view inflated elsewhere
 * can also be passed straight to bind if it has that child.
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

public final class ItemO5wangBookdetailItembinderEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required child; bind throws a NullPointerException naming its ID when the layout lacks it.
   */
  @NonNull
  public final View itemEmptyV;

  private ItemO5wangBookdetailItembinderEmptyBinding(@NonNull LinearLayout rootView,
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
  public static ItemO5wangBookdetailItembinderEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangBookdetailItembinderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attaching happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_o5wang_bookdetail_itembinder_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangBookdetailItembinderEmptyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.item_empty_v;
      View itemEmptyV = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyV == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new ItemO5wangBookdetailItembinderEmptyBinding((LinearLayout) rootView, itemEmptyV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
