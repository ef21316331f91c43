/*
 * Binds the item_scantron_question_index2 layout: a LinearLayout root containing a RelativeLayout
 * and two TextViews. inflate builds the tree, and bind collects the three children by id in
 * declaration order. The private constructor is called only when all three are found, so a binding
 * is never built with part of its views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemScantronQuestionIndex2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlQuestionRoot;

  @NonNull
  public final TextView tvQuestionIndex;

  @NonNull
  public final TextView tvQuestionUndo;

  private ItemScantronQuestionIndex2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlQuestionRoot, @NonNull TextView tvQuestionIndex,
      @NonNull TextView tvQuestionUndo) {
    this.rootView = rootView;
    this.rlQuestionRoot = rlQuestionRoot;
    this.tvQuestionIndex = tvQuestionIndex;
    this.tvQuestionUndo = tvQuestionUndo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScantronQuestionIndex2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScantronQuestionIndex2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the item root is returned and not the parent; attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.item_scantron_question_index2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScantronQuestionIndex2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when leaving the block.
    int id;
    // For example, if rl_question_root and tv_question_index are found but tv_question_undo is
    // not, the third lookup sets id to R.id.tv_question_undo before the break, so the exception
    // reports that one.
    missingId: {
      id = R.id.rl_question_root;
      // A view under this id that is not a RelativeLayout fails with ClassCastException at the
      // assignment rather than through the break.
      RelativeLayout rlQuestionRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionRoot == null) {
        break missingId;
      }

      id = R.id.tv_question_index;
      TextView tvQuestionIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionIndex == null) {
        break missingId;
      }

      id = R.id.tv_question_undo;
      TextView tvQuestionUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionUndo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemScantronQuestionIndex2Binding((LinearLayout) rootView, rlQuestionRoot,
          tvQuestionIndex, tvQuestionUndo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
