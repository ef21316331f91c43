/*
 * Binds the two views of layout item_o5wang_rv_student_home2_function, an ImageView and a TextView
 * under a LinearLayout root. Inflation hands the root to bind, which checks both ids in order. It
 * either builds the binding or throws a NullPointerException naming the first id not found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvStudentHome2FunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRvStudentHome2FunctionIvIcon;

  /**
   * Declared as TextView, so the view with this id must be a TextView or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView itemRvStudentHome2FunctionIvName;

  private ItemO5wangRvStudentHome2FunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRvStudentHome2FunctionIvIcon,
      @NonNull TextView itemRvStudentHome2FunctionIvName) {
    this.rootView = rootView;
    this.itemRvStudentHome2FunctionIvIcon = itemRvStudentHome2FunctionIvIcon;
    this.itemRvStudentHome2FunctionIvName = itemRvStudentHome2FunctionIvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvStudentHome2FunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvStudentHome2FunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the row root. When attachToParent is true, it is then
    // added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_o5wang_rv_student_home2_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvStudentHome2FunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_rv_student_home2_function_iv_icon;
      ImageView itemRvStudentHome2FunctionIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2FunctionIvIcon == null) {
        break missingId;
      }

      // Checked second, so this id is reported only when the icon was found; if both are missing,
      // the message names the icon id.
      id = R.id.item_rv_student_home2_function_iv_name;
      TextView itemRvStudentHome2FunctionIvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2FunctionIvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast then requires the inflated root to be a
      // LinearLayout.
      return new ItemO5wangRvStudentHome2FunctionBinding((LinearLayout) rootView,
          itemRvStudentHome2FunctionIvIcon, itemRvStudentHome2FunctionIvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
