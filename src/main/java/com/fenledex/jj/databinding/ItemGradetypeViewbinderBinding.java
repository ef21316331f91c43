/*
 * Binds an item_gradetype_viewbinder tree, rooted at a LinearLayout, to its single required
 * TextView, item_gradetype_tv. Callers go through inflate, or call bind directly on an existing
 * root. bind returns a binding when the TextView is present and otherwise throws naming its id.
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

public final class ItemGradetypeViewbinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemGradetypeTv;

  /**
   * Private, so only bind creates instances, after the lookup succeeded.
   */
  private ItemGradetypeViewbinderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemGradetypeTv) {
    this.rootView = rootView;
    this.itemGradetypeTv = itemGradetypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradetypeViewbinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null if attachToParent is true, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static ItemGradetypeViewbinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gradetype_viewbinder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradetypeViewbinderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when leaving the block.
    int id;
    // Only one id is checked, so a failure always reads "Missing required view with ID:
    // com.fenledex.jj:id/item_gradetype_tv".
    missingId: {
      id = R.id.item_gradetype_tv;
      TextView itemGradetypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGradetypeTv == null) {
        break missingId;
      }

      return new ItemGradetypeViewbinderBinding((LinearLayout) rootView, itemGradetypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
