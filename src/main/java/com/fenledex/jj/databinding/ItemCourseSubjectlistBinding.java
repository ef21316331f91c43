/*
 * Wraps the item_course_subjectlist layout: a LinearLayout root holding an ImageView and a
 * TextView, exposed as final fields. Inflating goes through bind, which checks that both children
 * exist before the private constructor runs, so a binding never holds a null view.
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

public final class ItemCourseSubjectlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemHome2RvFuncFuncIcon;

  @NonNull
  public final TextView itemHome2RvFuncFuncName;

  private ItemCourseSubjectlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemHome2RvFuncFuncIcon, @NonNull TextView itemHome2RvFuncFuncName) {
    this.rootView = rootView;
    this.itemHome2RvFuncFuncIcon = itemHome2RvFuncFuncIcon;
    this.itemHome2RvFuncFuncName = itemHome2RvFuncFuncName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSubjectlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the layout's root is built without layout parameters taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSubjectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_subjectlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSubjectlistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, with id left at that miss.
    missingId: {
      id = R.id.item_home2_rv_func_funcIcon;
      ImageView itemHome2RvFuncFuncIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemHome2RvFuncFuncIcon == null) {
        break missingId;
      }

      id = R.id.item_home2_rv_func_funcName;
      TextView itemHome2RvFuncFuncName = ViewBindings.findChildViewById(rootView, id);
      // For example, when the icon is found and the name TextView is not, id holds
      // item_home2_rv_func_funcName at the break and the message names that view.
      if (itemHome2RvFuncFuncName == null) {
        break missingId;
      }

      return new ItemCourseSubjectlistBinding((LinearLayout) rootView, itemHome2RvFuncFuncIcon,
          itemHome2RvFuncFuncName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
