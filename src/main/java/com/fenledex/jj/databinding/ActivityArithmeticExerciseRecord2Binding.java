/*
 * Gives typed access to the six required views of the activity_arithmetic_exercise_record2 layout,
 * including a SmartRefreshLayout from the scwang refresh library and a RecyclerView. Instances
 * come only from bind, called either directly on an inflated tree or through inflate after it
 * builds the layout. bind checks every id and constructs the object when all are found; otherwise
 * it throws with the first missing id's name. The root must be a LinearLayout, because bind casts
 * it to that type and getRoot returns it as one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityArithmeticExerciseRecord2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout arithmetic2ExerciseRecordRefreshLayout;

  @NonNull
  public final RecyclerView arithmetic2ExerciseRecordRv;

  @NonNull
  public final RelativeLayout arithmetic2ExerciseRecordToolbar;

  @NonNull
  public final ImageView arithmetic2ExerciseRecordToolbarIvBack;

  /**
   * Typed as TextView, like the cancel control below it, so only TextView members are available
   * here without a cast.
   */
  @NonNull
  public final TextView arithmetic2ExerciseRecordToolbarIvEdit;

  @NonNull
  public final TextView arithmetic2ExerciseRecordToolbarTvCancel;

  private ActivityArithmeticExerciseRecord2Binding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout arithmetic2ExerciseRecordRefreshLayout,
      @NonNull RecyclerView arithmetic2ExerciseRecordRv,
      @NonNull RelativeLayout arithmetic2ExerciseRecordToolbar,
      @NonNull ImageView arithmetic2ExerciseRecordToolbarIvBack,
      @NonNull TextView arithmetic2ExerciseRecordToolbarIvEdit,
      @NonNull TextView arithmetic2ExerciseRecordToolbarTvCancel) {
    this.rootView = rootView;
    this.arithmetic2ExerciseRecordRefreshLayout = arithmetic2ExerciseRecordRefreshLayout;
    this.arithmetic2ExerciseRecordRv = arithmetic2ExerciseRecordRv;
    this.arithmetic2ExerciseRecordToolbar = arithmetic2ExerciseRecordToolbar;
    this.arithmetic2ExerciseRecordToolbarIvBack = arithmetic2ExerciseRecordToolbarIvBack;
    this.arithmetic2ExerciseRecordToolbarIvEdit = arithmetic2ExerciseRecordToolbarIvEdit;
    this.arithmetic2ExerciseRecordToolbarTvCancel = arithmetic2ExerciseRecordToolbarTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form with no parent, so the root is neither attached nor given parent-derived
   * LayoutParams.
   */
  @NonNull
  public static ActivityArithmeticExerciseRecord2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArithmeticExerciseRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because false is passed. A non-null parent only shapes the
    // root's LayoutParams, and a null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_arithmetic_exercise_record2, parent, false);
    // Attaching comes before bind, so a bind failure leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArithmeticExerciseRecord2Binding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its id.
    int id;
    // Lookups run from the refresh layout first to the cancel text last. id is reassigned before
    // each lookup, so breaking out leaves the failing id in place for the message after the block.
    missingId: {
      id = R.id.arithmetic2_exercise_record_refreshLayout;
      SmartRefreshLayout arithmetic2ExerciseRecordRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2ExerciseRecordRefreshLayout == null) {
        break missingId;
      }

      id = R.id.arithmetic2_exercise_record_rv;
      RecyclerView arithmetic2ExerciseRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2ExerciseRecordRv == null) {
        break missingId;
      }

      id = R.id.arithmetic2_exercise_record_toolbar;
      RelativeLayout arithmetic2ExerciseRecordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2ExerciseRecordToolbar == null) {
        break missingId;
      }

      id = R.id.arithmetic2_exercise_record_toolbar_iv_back;
      ImageView arithmetic2ExerciseRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2ExerciseRecordToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.arithmetic2_exercise_record_toolbar_iv_edit;
      TextView arithmetic2ExerciseRecordToolbarIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2ExerciseRecordToolbarIvEdit == null) {
        break missingId;
      }

      id = R.id.arithmetic2_exercise_record_toolbar_tv_cancel;
      TextView arithmetic2ExerciseRecordToolbarTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (arithmetic2ExerciseRecordToolbarTvCancel == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups succeed. A root of another
      // class throws ClassCastException here instead of the missing-view exception.
      return new ActivityArithmeticExerciseRecord2Binding((LinearLayout) rootView,
          arithmetic2ExerciseRecordRefreshLayout, arithmetic2ExerciseRecordRv,
          arithmetic2ExerciseRecordToolbar, arithmetic2ExerciseRecordToolbarIvBack,
          arithmetic2ExerciseRecordToolbarIvEdit, arithmetic2ExerciseRecordToolbarTvCancel);
    }
    // Example: a layout missing only the cancel text passes five lookups and breaks on
    // arithmetic2_exercise_record_toolbar_tv_cancel. The exception message then ends with that
    // id's resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
