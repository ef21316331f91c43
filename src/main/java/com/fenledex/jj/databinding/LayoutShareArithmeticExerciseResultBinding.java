/*
 * Turns the layout_share_arithmetic_exercise_result layout into typed references: a FrameLayout
 * root holding a RecyclerView and a TextView. Callers either call inflate, which builds the view
 * tree, optionally attaches it and then passes it to bind, or call bind on a root they already
 * have. bind finds both children once and keeps them in final fields, so later code reads fields
 * instead of searching again. If a child is absent, no instance is built and a
 * NullPointerException names the missing resource.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutShareArithmeticExerciseResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view found under layout_share_arithmetic_exercise_rv. bind builds no instance
   * without it, so this field is never null.
   */
  @NonNull
  public final RecyclerView layoutShareArithmeticExerciseRv;

  @NonNull
  public final TextView layoutShareArithmeticExerciseTvQuestionSizeNotice;

  private LayoutShareArithmeticExerciseResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView layoutShareArithmeticExerciseRv,
      @NonNull TextView layoutShareArithmeticExerciseTvQuestionSizeNotice) {
    this.rootView = rootView;
    this.layoutShareArithmeticExerciseRv = layoutShareArithmeticExerciseRv;
    this.layoutShareArithmeticExerciseTvQuestionSizeNotice = layoutShareArithmeticExerciseTvQuestionSizeNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The root's own layout_ attributes then have no
   * parent to be resolved against.
   */
  @NonNull
  public static LayoutShareArithmeticExerciseResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareArithmeticExerciseResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it only creates the tree. A non-null parent still lets it build
    // matching layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.layout_share_arithmetic_exercise_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareArithmeticExerciseResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.layout_share_arithmetic_exercise_rv;
      RecyclerView layoutShareArithmeticExerciseRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareArithmeticExerciseRv == null) {
        break missingId;
      }

      id = R.id.layout_share_arithmetic_exercise_tv_question_size_notice;
      TextView layoutShareArithmeticExerciseTvQuestionSizeNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareArithmeticExerciseTvQuestionSizeNotice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout.
      return new LayoutShareArithmeticExerciseResultBinding((FrameLayout) rootView,
          layoutShareArithmeticExerciseRv, layoutShareArithmeticExerciseTvQuestionSizeNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
