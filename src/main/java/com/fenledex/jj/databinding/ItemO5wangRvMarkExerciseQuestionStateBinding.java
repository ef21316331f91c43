/*
 * Binds an item layout whose root is a FrameLayout to its one required TextView, so callers can
 * reach that view through a field instead of looking it up again. Both inflate overloads end in
 * bind, and bind can also be called on a root inflated elsewhere.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvMarkExerciseQuestionStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemRvMarkExerciseQuestionStateTvIndex;

  private ItemO5wangRvMarkExerciseQuestionStateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemRvMarkExerciseQuestionStateTvIndex) {
    this.rootView = rootView;
    this.itemRvMarkExerciseQuestionStateTvIndex = itemRvMarkExerciseQuestionStateTvIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvMarkExerciseQuestionStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvMarkExerciseQuestionStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params. The call then
    // returns the item root itself, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.item_o5wang_rv_mark_exercise_question_state, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvMarkExerciseQuestionStateBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the view that was not found, so the
    // exception below reports that exact ID.
    missingId: {
      id = R.id.item_rv_mark_exercise_question_state_tv_index;
      TextView itemRvMarkExerciseQuestionStateTvIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemRvMarkExerciseQuestionStateTvIndex == null) {
        break missingId;
      }

      // The cast only succeeds if the layout root is a FrameLayout.
      return new ItemO5wangRvMarkExerciseQuestionStateBinding((FrameLayout) rootView,
          itemRvMarkExerciseQuestionStateTvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
