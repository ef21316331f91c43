/*
 * Binds the activity_third_part_info_list layout, whose LinearLayout root must contain an
 * ImageView with id pr_toolbar_iv_back; that is the only child view this binding exposes. bind
 * returns a binding when that view is found and otherwise throws a NullPointerException naming the
 * id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityThirdPartInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView prToolbarIvBack;

  private ActivityThirdPartInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView prToolbarIvBack) {
    this.rootView = rootView;
    this.prToolbarIvBack = prToolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attach stays false so the LinearLayout root itself
    // reaches bind, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_third_part_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartInfoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.pr_toolbar_iv_back;
      ImageView prToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (prToolbarIvBack == null) {
        break missingId;
      }

      // Casting to LinearLayout throws a ClassCastException if the root is of another type.
      return new ActivityThirdPartInfoListBinding((LinearLayout) rootView, prToolbarIvBack);
    }
    // getResourceName gives the package:type/entry form of the id, so the message ends in
    // id/pr_toolbar_iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
