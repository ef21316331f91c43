/*
 * Holds typed references to the LinearLayout root of the item_rv_parent_manage_parent_list layout
 * and its three children: a CircleImageView from the hdodenhof circleimageview library and two
 * TextViews. inflate produces the view tree and delegates to bind, which finds each child by ID
 * and builds the binding only when all three exist.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRvParentManageParentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type comes from the library rather than the framework, so the layout must use
   * CircleImageView, or a subclass of it, for this ID.
   */
  @NonNull
  public final CircleImageView itemRvParentManageParentListIvAvatar;

  @NonNull
  public final TextView itemRvParentManageParentListTvDelete;

  @NonNull
  public final TextView itemRvParentManageParentListTvParentName;

  private ItemRvParentManageParentListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView itemRvParentManageParentListIvAvatar,
      @NonNull TextView itemRvParentManageParentListTvDelete,
      @NonNull TextView itemRvParentManageParentListTvParentName) {
    this.rootView = rootView;
    this.itemRvParentManageParentListIvAvatar = itemRvParentManageParentListIvAvatar;
    this.itemRvParentManageParentListTvDelete = itemRvParentManageParentListTvDelete;
    this.itemRvParentManageParentListTvParentName = itemRvParentManageParentListTvParentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvParentManageParentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvParentManageParentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams that suit the
    // parent; addView below attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_rv_parent_manage_parent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvParentManageParentListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Checks run avatar, delete, name, and the first null breaks here to the throw. For example, a
    // layout lacking only the name TextView is reported as missing
    // item_rv_parent_manage_parent_list_tv_parent_name.
    missingId: {
      id = R.id.item_rv_parent_manage_parent_list_iv_avatar;
      // findChildViewById returns a generic type matching the variable, so a view with this ID of
      // another class fails with ClassCastException rather than the missing-view exception.
      CircleImageView itemRvParentManageParentListIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRvParentManageParentListIvAvatar == null) {
        break missingId;
      }

      id = R.id.item_rv_parent_manage_parent_list_tv_delete;
      TextView itemRvParentManageParentListTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemRvParentManageParentListTvDelete == null) {
        break missingId;
      }

      id = R.id.item_rv_parent_manage_parent_list_tv_parent_name;
      TextView itemRvParentManageParentListTvParentName = ViewBindings.findChildViewById(rootView, id);
      if (itemRvParentManageParentListTvParentName == null) {
        break missingId;
      }

      return new ItemRvParentManageParentListBinding((LinearLayout) rootView,
          itemRvParentManageParentListIvAvatar, itemRvParentManageParentListTvDelete,
          itemRvParentManageParentListTvParentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
