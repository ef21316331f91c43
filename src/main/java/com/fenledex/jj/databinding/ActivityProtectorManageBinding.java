/*
 * Wraps the activity_protector_manage layout, which has a LinearLayout root, and exposes a
 * RecyclerView and two ImageViews found beneath it. bind looks these up in declaration order and
 * throws, naming the first id it cannot find. Both inflate methods inflate the layout and then
 * pass it to bind. The private constructor only stores what bind found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityProtectorManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView protectorManageRvProtectors;

  /**
   * The two ImageViews share a type, so only their distinct ids in bind keep
   * protectorManageToolbarEdit and protectorManageToolbarIvBack from being swapped.
   */
  @NonNull
  public final ImageView protectorManageToolbarEdit;

  @NonNull
  public final ImageView protectorManageToolbarIvBack;

  private ActivityProtectorManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView protectorManageRvProtectors,
      @NonNull ImageView protectorManageToolbarEdit,
      @NonNull ImageView protectorManageToolbarIvBack) {
    this.rootView = rootView;
    this.protectorManageRvProtectors = protectorManageRvProtectors;
    this.protectorManageToolbarEdit = protectorManageToolbarEdit;
    this.protectorManageToolbarIvBack = protectorManageToolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtectorManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtectorManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protector_manage, parent, false);
    if (attachToParent) {
      // parent must be non-null here. Attaching happens before bind, so a failed lookup leaves the
      // new root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtectorManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.protector_manage_rv_protectors;
      RecyclerView protectorManageRvProtectors = ViewBindings.findChildViewById(rootView, id);
      if (protectorManageRvProtectors == null) {
        break missingId;
      }

      id = R.id.protector_manage_toolbar_edit;
      ImageView protectorManageToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (protectorManageToolbarEdit == null) {
        break missingId;
      }

      id = R.id.protector_manage_toolbar_iv_back;
      ImageView protectorManageToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (protectorManageToolbarIvBack == null) {
        break missingId;
      }

      // Constructor arguments follow the field order. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ActivityProtectorManageBinding((LinearLayout) rootView,
          protectorManageRvProtectors, protectorManageToolbarEdit, protectorManageToolbarIvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
