/*
 * Binds the activity_add_task_home layout to an object with final fields for three child views, a
 * RecyclerView, an ImageView and a TextView. The inflate overloads create the tree and pass it to
 * bind, which finds each view by id and either builds the binding or throws, naming the first id
 * not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityAddTaskHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addTaskHomeRvTemplates;

  @NonNull
  public final ImageView addTaskHomeToolbarIvBack;

  @NonNull
  public final TextView addTaskHomeTvAddCustomTask;

  /**
   * Private, so only bind creates instances, after checking all three views for null.
   */
  private ActivityAddTaskHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addTaskHomeRvTemplates,
      @NonNull ImageView addTaskHomeToolbarIvBack,
      @NonNull TextView addTaskHomeTvAddCustomTask) {
    this.rootView = rootView;
    this.addTaskHomeRvTemplates = addTaskHomeRvTemplates;
    this.addTaskHomeToolbarIvBack = addTaskHomeToolbarIvBack;
    this.addTaskHomeTvAddCustomTask = addTaskHomeTvAddCustomTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTaskHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTaskHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added to parent only when attachToParent is
    // true, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.activity_add_task_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTaskHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out of this block, skipping the constructor and leaving id set to that
    // lookup's id; for example, a layout lacking add_task_home_tv_add_custom_task fails on the
    // third lookup and reports that name.
    missingId: {
      id = R.id.add_task_home_rv_templates;
      RecyclerView addTaskHomeRvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (addTaskHomeRvTemplates == null) {
        break missingId;
      }

      id = R.id.add_task_home_toolbar_iv_back;
      ImageView addTaskHomeToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addTaskHomeToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.add_task_home_tv_add_custom_task;
      TextView addTaskHomeTvAddCustomTask = ViewBindings.findChildViewById(rootView, id);
      if (addTaskHomeTvAddCustomTask == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout throws a
      // ClassCastException at this cast.
      return new ActivityAddTaskHomeBinding((LinearLayout) rootView, addTaskHomeRvTemplates,
          addTaskHomeToolbarIvBack, addTaskHomeTvAddCustomTask);
    }
    // id is always the failed lookup's id here, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
