/*
 * Wraps the item_o5wang_vp_homework_check layout: a FrameLayout root with an ErrorLayout, a
 * ProgressBar and a PigaiView, each exposed as a final field. inflate builds the view tree and
 * passes its root to bind. bind resolves the three ids in order and stops at the first absent one,
 * so a returned instance never has an unset view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.add_question.widget.PigaiView;
import com.jj.o5wang.common.ErrorLayout;
import com.fenledex.jj.R;

/**
 * Only bind constructs this class. The three child fields are fixed at construction and keep
 * pointing at the same views for the life of the binding.
 */
public final class ItemO5wangVpHomeworkCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorLayout itemRvAddQuestionHomeworkEl;

  @NonNull
  public final ProgressBar itemRvAddQuestionHomeworkPbLoading;

  @NonNull
  public final PigaiView itemRvAddQuestionHomeworkPv;

  private ItemO5wangVpHomeworkCheckBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorLayout itemRvAddQuestionHomeworkEl,
      @NonNull ProgressBar itemRvAddQuestionHomeworkPbLoading,
      @NonNull PigaiView itemRvAddQuestionHomeworkPv) {
    this.rootView = rootView;
    this.itemRvAddQuestionHomeworkEl = itemRvAddQuestionHomeworkEl;
    this.itemRvAddQuestionHomeworkPbLoading = itemRvAddQuestionHomeworkPbLoading;
    this.itemRvAddQuestionHomeworkPv = itemRvAddQuestionHomeworkPv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangVpHomeworkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangVpHomeworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; when a parent
    // is given it still supplies layout params. attachToParent is then honoured by the explicit
    // addView.
    View root = inflater.inflate(R.layout.item_o5wang_vp_homework_check, parent, false);
    // addView on a null parent would fail, so true is only meaningful together with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangVpHomeworkCheckBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookup order matters only for the error text. If the ErrorLayout and the PigaiView are
      // both missing, the message names the ErrorLayout, because it is checked first.
      id = R.id.item_rv_add_question_homework_el;
      ErrorLayout itemRvAddQuestionHomeworkEl = ViewBindings.findChildViewById(rootView, id);
      if (itemRvAddQuestionHomeworkEl == null) {
        break missingId;
      }

      id = R.id.item_rv_add_question_homework_pb_loading;
      ProgressBar itemRvAddQuestionHomeworkPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemRvAddQuestionHomeworkPbLoading == null) {
        break missingId;
      }

      id = R.id.item_rv_add_question_homework_pv;
      PigaiView itemRvAddQuestionHomeworkPv = ViewBindings.findChildViewById(rootView, id);
      if (itemRvAddQuestionHomeworkPv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException instead of the
      // missing-view exception.
      return new ItemO5wangVpHomeworkCheckBinding((FrameLayout) rootView,
          itemRvAddQuestionHomeworkEl, itemRvAddQuestionHomeworkPbLoading,
          itemRvAddQuestionHomeworkPv);
    }
    // Only reached through a break, so id is the resource id of the first view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
