/*
 * Binds the five required views of the activity_arithmetic_exercise_detail layout, whose root is a
 * LinearLayout, to final fields. inflate builds the layout and passes its root to bind. bind finds
 * each view by id and calls the private constructor only when all of them are present. Otherwise
 * it throws, naming the first missing id.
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

public final class ActivityArithmeticExerciseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arithmeticExerciseDetailIvBack;

  @NonNull
  public final RecyclerView arithmeticExerciseDetailRv;

  @NonNull
  public final TextView arithmeticExerciseDetailTvDesc;

  @NonNull
  public final TextView arithmeticExerciseDetailTvOrder;

  @NonNull
  public final LinearLayout arithmeticExerciseDetailVOrder;

  private ActivityArithmeticExerciseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arithmeticExerciseDetailIvBack,
      @NonNull RecyclerView arithmeticExerciseDetailRv,
      @NonNull TextView arithmeticExerciseDetailTvDesc,
      @NonNull TextView arithmeticExerciseDetailTvOrder,
      @NonNull LinearLayout arithmeticExerciseDetailVOrder) {
    this.rootView = rootView;
    this.arithmeticExerciseDetailIvBack = arithmeticExerciseDetailIvBack;
    this.arithmeticExerciseDetailRv = arithmeticExerciseDetailRv;
    this.arithmeticExerciseDetailTvDesc = arithmeticExerciseDetailTvDesc;
    this.arithmeticExerciseDetailTvOrder = arithmeticExerciseDetailTvOrder;
    this.arithmeticExerciseDetailVOrder = arithmeticExerciseDetailVOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArithmeticExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArithmeticExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so a given parent only supplies
    // the root's LayoutParams. Attaching happens through addView below, which throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_arithmetic_exercise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArithmeticExerciseDetailBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its id.
    int id;
    // Lookups run in the order: back button, list, description text, order text, order container.
    // If two of them are missing, only the earlier one in this order is named in the exception,
    // because the first null breaks out of the block.
    missingId: {
      id = R.id.arithmetic_exercise_detail_iv_back;
      ImageView arithmeticExerciseDetailIvBack = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseDetailIvBack == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_detail_rv;
      RecyclerView arithmeticExerciseDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseDetailRv == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_detail_tv_desc;
      TextView arithmeticExerciseDetailTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseDetailTvDesc == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_detail_tv_order;
      TextView arithmeticExerciseDetailTvOrder = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseDetailTvOrder == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_detail_v_order;
      LinearLayout arithmeticExerciseDetailVOrder = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseDetailVOrder == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout, matching the type returned
      // by getRoot.
      return new ActivityArithmeticExerciseDetailBinding((LinearLayout) rootView,
          arithmeticExerciseDetailIvBack, arithmeticExerciseDetailRv, arithmeticExerciseDetailTvDesc,
          arithmeticExerciseDetailTvOrder, arithmeticExerciseDetailVOrder);
    }
    // id holds whichever lookup broke out of the block. Here it is turned into its
    // package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
