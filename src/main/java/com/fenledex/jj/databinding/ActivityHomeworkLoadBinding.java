/*
 * Binds the activity_homework_load layout, checking that its single required child with id ntb
 * exists and exposing it as a typed field next to the LinearLayout root.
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
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityHomeworkLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalToolBar ntb;

  /**
   * The constructor is private so that bind, which has already checked ntb for null, is the only
   * caller.
   */
  private ActivityHomeworkLoadBinding(@NonNull LinearLayout rootView, @NonNull NormalToolBar ntb) {
    this.rootView = rootView;
    this.ntb = ntb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflation itself never attaches, so bind
   * always receives the layout root.
   */
  @NonNull
  public static ActivityHomeworkLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homework_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkLoadBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // This is the only lookup, so a missing view always produces a message naming ntb.
      id = R.id.ntb;
      // The found view is cast to NormalToolBar on assignment, so a view of another class under
      // this id throws ClassCastException.
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      return new ActivityHomeworkLoadBinding((LinearLayout) rootView, ntb);
    }
    // getResourceName expands id into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
