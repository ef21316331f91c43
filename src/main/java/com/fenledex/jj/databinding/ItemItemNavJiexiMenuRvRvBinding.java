/*
 * Binds the item_item_nav_jiexi_menu_rv_rv layout: a RelativeLayout root holding a nested
 * RelativeLayout, rl_free, and a TextView, tv_page. Both inflate overloads end in bind, which
 * resolves the two children under the root and keeps them in final fields, or throws naming the
 * first one not found.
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

public final class ItemItemNavJiexiMenuRvRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlFree;

  @NonNull
  public final TextView tvPage;

  private ItemItemNavJiexiMenuRvRvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlFree, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.rlFree = rlFree;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemNavJiexiMenuRvRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemNavJiexiMenuRvRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_item_nav_jiexi_menu_rv_rv, parent, false);
    // An attachToParent of true needs a non-null parent. Inflation itself never attaches, so the
    // returned binding always wraps the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemNavJiexiMenuRvRvBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rl_free;
      RelativeLayout rlFree = ViewBindings.findChildViewById(rootView, id);
      if (rlFree == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. rl_free is a separate RelativeLayout found
      // by id beneath the root, not the root itself.
      return new ItemItemNavJiexiMenuRvRvBinding((RelativeLayout) rootView, rlFree, tvPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
