/*
 * Wraps the activity_pigai_uncomplete layout, holding its toolbar and one description text view.
 * inflate builds the layout and defers to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityPigaiUncompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar pigaiStatusToolbar;

  @NonNull
  public final TextView pigaiStatusTvDesc;

  /**
   * Private, so each instance comes from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityPigaiUncompleteBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar pigaiStatusToolbar, @NonNull TextView pigaiStatusTvDesc) {
    this.rootView = rootView;
    this.pigaiStatusToolbar = pigaiStatusToolbar;
    this.pigaiStatusTvDesc = pigaiStatusTvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPigaiUncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPigaiUncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. Any attaching is done on
    // the next line, keeping bind's input the root itself.
    View root = inflater.inflate(R.layout.activity_pigai_uncomplete, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPigaiUncompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search. After a break, id identifies the view that was missing:
    // the toolbar is checked first, then the description.
    missingId: {
      id = R.id.pigai_status_toolbar;
      Toolbar pigaiStatusToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pigaiStatusToolbar == null) {
        break missingId;
      }

      id = R.id.pigai_status_tv_desc;
      TextView pigaiStatusTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (pigaiStatusTvDesc == null) {
        break missingId;
      }

      // Casting the root happens last. A root of another type throws ClassCastException only once
      // both children are found.
      return new ActivityPigaiUncompleteBinding((LinearLayout) rootView, pigaiStatusToolbar,
          pigaiStatusTvDesc);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
