/*
 * Inflates the student detail parent item layout and binds its FrameLayout root, one ImageView,
 * three TextViews and an inner LinearLayout. Each inflate overload hands its root to bind, which
 * looks up the five child IDs one by one. It either builds the binding or throws with the name of
 * the first ID not found, and the private constructor keeps bind as the only way in.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutO5wangStudentDetailInfoParentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as an ImageView, matching the lookup of its ID in bind.
   */
  @NonNull
  public final ImageView layoutStudentDetailInfoParentItemTvBindState;

  @NonNull
  public final TextView layoutStudentDetailInfoParentItemTvDelete;

  @NonNull
  public final TextView layoutStudentDetailInfoParentItemTvName;

  @NonNull
  public final TextView layoutStudentDetailInfoParentItemTvPhoneNumber;

  @NonNull
  public final LinearLayout layoutStudentDetailInfoParentItemVRoot;

  private LayoutO5wangStudentDetailInfoParentItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView layoutStudentDetailInfoParentItemTvBindState,
      @NonNull TextView layoutStudentDetailInfoParentItemTvDelete,
      @NonNull TextView layoutStudentDetailInfoParentItemTvName,
      @NonNull TextView layoutStudentDetailInfoParentItemTvPhoneNumber,
      @NonNull LinearLayout layoutStudentDetailInfoParentItemVRoot) {
    this.rootView = rootView;
    this.layoutStudentDetailInfoParentItemTvBindState = layoutStudentDetailInfoParentItemTvBindState;
    this.layoutStudentDetailInfoParentItemTvDelete = layoutStudentDetailInfoParentItemTvDelete;
    this.layoutStudentDetailInfoParentItemTvName = layoutStudentDetailInfoParentItemTvName;
    this.layoutStudentDetailInfoParentItemTvPhoneNumber = layoutStudentDetailInfoParentItemTvPhoneNumber;
    this.layoutStudentDetailInfoParentItemVRoot = layoutStudentDetailInfoParentItemVRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutO5wangStudentDetailInfoParentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and carries no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutO5wangStudentDetailInfoParentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. When attachToParent is true, the view is added just
    // below instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_o5wang_student_detail_info_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutO5wangStudentDetailInfoParentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID first and then looks it up, so on a break id names the missing view.
    // For example, with bind state and delete present but name absent, the exception names
    // layout_student_detail_info_parent_item_tv_name.
    missingId: {
      id = R.id.layout_student_detail_info_parent_item_tv_bind_state;
      ImageView layoutStudentDetailInfoParentItemTvBindState = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentDetailInfoParentItemTvBindState == null) {
        break missingId;
      }

      id = R.id.layout_student_detail_info_parent_item_tv_delete;
      TextView layoutStudentDetailInfoParentItemTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentDetailInfoParentItemTvDelete == null) {
        break missingId;
      }

      id = R.id.layout_student_detail_info_parent_item_tv_name;
      TextView layoutStudentDetailInfoParentItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentDetailInfoParentItemTvName == null) {
        break missingId;
      }

      id = R.id.layout_student_detail_info_parent_item_tv_phone_number;
      TextView layoutStudentDetailInfoParentItemTvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentDetailInfoParentItemTvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layout_student_detail_info_parent_item_v_root;
      LinearLayout layoutStudentDetailInfoParentItemVRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentDetailInfoParentItemVRoot == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a FrameLayout.
      return new LayoutO5wangStudentDetailInfoParentItemBinding((FrameLayout) rootView,
          layoutStudentDetailInfoParentItemTvBindState, layoutStudentDetailInfoParentItemTvDelete,
          layoutStudentDetailInfoParentItemTvName, layoutStudentDetailInfoParentItemTvPhoneNumber,
          layoutStudentDetailInfoParentItemVRoot);
    }
    // Reached only through a break. The message is the fixed prefix plus the resource name, such
    // as package:id/layout_student_detail_info_parent_item_v_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
