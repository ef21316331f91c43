/*
 * Binds an item_grade_choose tree, rooted at a LinearLayout, to its one required TextView with id
 * grade. inflate delegates to bind, which either returns the binding or throws a
 * NullPointerException naming com.fenledex.jj:id/grade.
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

public final class ItemGradeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grade;

  /**
   * Private, so only bind constructs instances, once the grade view has been found.
   */
  private ItemGradeChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView grade) {
    this.rootView = rootView;
    this.grade = grade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw, so both must be supplied together.
   */
  @NonNull
  public static ItemGradeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grade_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeChooseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when leaving the block.
    int id;
    missingId: {
      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and any other root type throws ClassCastException.
      return new ItemGradeChooseBinding((LinearLayout) rootView, grade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
