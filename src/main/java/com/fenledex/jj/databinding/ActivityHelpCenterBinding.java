/*
 * Binds the help center layout: inflate builds R.layout.activity_help_center and bind collects its
 * RecyclerView, Toolbar and feedback TextView into final fields. A missing id stops bind with a
 * NullPointerException naming the first absent view in lookup order.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView helpCenterRv;

  @NonNull
  public final Toolbar helpCenterToolbar;

  @NonNull
  public final TextView helpCenterTvFeedback;

  private ActivityHelpCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView helpCenterRv, @NonNull Toolbar helpCenterToolbar,
      @NonNull TextView helpCenterTvFeedback) {
    this.rootView = rootView;
    this.helpCenterRv = helpCenterRv;
    this.helpCenterToolbar = helpCenterToolbar;
    this.helpCenterTvFeedback = helpCenterTvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching keeps the layout root as the returned view; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving the block by break means a lookup failed; reaching its end is impossible because it
    // returns.
    missingId: {
      id = R.id.help_center_rv;
      RecyclerView helpCenterRv = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterRv == null) {
        break missingId;
      }

      id = R.id.help_center_toolbar;
      // This Toolbar is the AndroidX class, so a platform Toolbar under this id fails the cast on
      // assignment.
      Toolbar helpCenterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterToolbar == null) {
        break missingId;
      }

      id = R.id.help_center_tv_feedback;
      TextView helpCenterTvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterTvFeedback == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three views are found.
      return new ActivityHelpCenterBinding((LinearLayout) rootView, helpCenterRv, helpCenterToolbar,
          helpCenterTvFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
