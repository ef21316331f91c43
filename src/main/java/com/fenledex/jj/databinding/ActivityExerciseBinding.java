/*
 * Binds the two child views of the activity_exercise layout, a Toolbar and a MyViewPager, under a
 * LinearLayout root. Both inflate overloads route the root to bind, which checks each id in order
 * and throws on the first one it cannot find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

public final class ActivityExerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar exerciseToolbar;

  /**
   * Declared with the project's own MyViewPager type, so the view with this id must be that class
   * or the typed assignment in bind fails.
   */
  @NonNull
  public final MyViewPager exerciseVpager;

  private ActivityExerciseBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar exerciseToolbar, @NonNull MyViewPager exerciseVpager) {
    this.rootView = rootView;
    this.exerciseToolbar = exerciseToolbar;
    this.exerciseVpager = exerciseVpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.exercise_toolbar;
      Toolbar exerciseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (exerciseToolbar == null) {
        break missingId;
      }

      id = R.id.exercise_vpager;
      MyViewPager exerciseVpager = ViewBindings.findChildViewById(rootView, id);
      if (exerciseVpager == null) {
        break missingId;
      }

      // Only reached when both lookups are non-null; the root cast needs the layout's root to be a
      // LinearLayout.
      return new ActivityExerciseBinding((LinearLayout) rootView, exerciseToolbar, exerciseVpager);
    }
    // If exercise_toolbar is missing, the second lookup never runs, so the message names
    // exercise_toolbar even when exercise_vpager is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
