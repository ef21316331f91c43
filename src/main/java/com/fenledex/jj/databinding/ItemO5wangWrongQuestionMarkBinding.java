/*
 * Binds the item_o5wang_wrong_question_mark layout, which has a FrameLayout root with two
 * ImageViews and an inner FrameLayout found by id. inflate builds the tree. bind checks the three
 * ids in order and either constructs the binding or throws a NullPointerException naming the first
 * missing one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangWrongQuestionMarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemWrongQuestionMarkIvDelete;

  @NonNull
  public final ImageView itemWrongQuestionMarkIvMark;

  /**
   * A different FrameLayout from rootView: findChildViewById searches only below the root, so this
   * id must belong to a descendant, and getRoot and this field refer to separate views.
   */
  @NonNull
  public final FrameLayout itemWrongQuestionMarkVRoot;

  private ItemO5wangWrongQuestionMarkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemWrongQuestionMarkIvDelete,
      @NonNull ImageView itemWrongQuestionMarkIvMark,
      @NonNull FrameLayout itemWrongQuestionMarkVRoot) {
    this.rootView = rootView;
    this.itemWrongQuestionMarkIvDelete = itemWrongQuestionMarkIvDelete;
    this.itemWrongQuestionMarkIvMark = itemWrongQuestionMarkIvMark;
    this.itemWrongQuestionMarkVRoot = itemWrongQuestionMarkVRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangWrongQuestionMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangWrongQuestionMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root for bind, not parent.
    View root = inflater.inflate(R.layout.item_o5wang_wrong_question_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangWrongQuestionMarkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order delete, mark, then the inner frame; the first null stops the checks
    // and leaves id set for the error message.
    missingId: {
      id = R.id.item_wrong_question_mark_iv_delete;
      ImageView itemWrongQuestionMarkIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemWrongQuestionMarkIvDelete == null) {
        break missingId;
      }

      id = R.id.item_wrong_question_mark_iv_mark;
      ImageView itemWrongQuestionMarkIvMark = ViewBindings.findChildViewById(rootView, id);
      if (itemWrongQuestionMarkIvMark == null) {
        break missingId;
      }

      id = R.id.item_wrong_question_mark_v_root;
      FrameLayout itemWrongQuestionMarkVRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemWrongQuestionMarkVRoot == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, or the cast throws ClassCastException.
      return new ItemO5wangWrongQuestionMarkBinding((FrameLayout) rootView,
          itemWrongQuestionMarkIvDelete, itemWrongQuestionMarkIvMark, itemWrongQuestionMarkVRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
