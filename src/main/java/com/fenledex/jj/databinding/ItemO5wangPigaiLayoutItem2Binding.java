/*
 * Binds the item2 pigai layout: a FrameLayout root with four ImageViews and two inner
 * FrameLayouts, all required. inflate loads the layout detached, adds it to the parent only when
 * attachToParent is true, and passes the root to bind. bind looks up the six children in a fixed
 * order and constructs the binding only when each was found, so a returned binding never holds a
 * null field.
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

public final class ItemO5wangPigaiLayoutItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemPigaiLayoutItemIvAdd;

  @NonNull
  public final ImageView itemPigaiLayoutItemIvAnswerState;

  @NonNull
  public final ImageView itemPigaiLayoutItemIvDelete;

  @NonNull
  public final ImageView itemPigaiLayoutItemIvScale;

  @NonNull
  public final FrameLayout itemPigaiLayoutItemVContent;

  /**
   * A child found by ID, distinct from the private rootView despite its name, because the lookup
   * only searches the root's children and never matches the root itself.
   */
  @NonNull
  public final FrameLayout itemPigaiLayoutItemVRoot;

  private ItemO5wangPigaiLayoutItem2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemPigaiLayoutItemIvAdd,
      @NonNull ImageView itemPigaiLayoutItemIvAnswerState,
      @NonNull ImageView itemPigaiLayoutItemIvDelete, @NonNull ImageView itemPigaiLayoutItemIvScale,
      @NonNull FrameLayout itemPigaiLayoutItemVContent,
      @NonNull FrameLayout itemPigaiLayoutItemVRoot) {
    // Fields are final and assigned once here; a binding never switches to other views later.
    this.rootView = rootView;
    this.itemPigaiLayoutItemIvAdd = itemPigaiLayoutItemIvAdd;
    this.itemPigaiLayoutItemIvAnswerState = itemPigaiLayoutItemIvAnswerState;
    this.itemPigaiLayoutItemIvDelete = itemPigaiLayoutItemIvDelete;
    this.itemPigaiLayoutItemIvScale = itemPigaiLayoutItemIvScale;
    this.itemPigaiLayoutItemVContent = itemPigaiLayoutItemVContent;
    this.itemPigaiLayoutItemVRoot = itemPigaiLayoutItemVRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outer FrameLayout, not itemPigaiLayoutItemVRoot.
    return rootView;
  }

  @NonNull
  public static ItemO5wangPigaiLayoutItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangPigaiLayoutItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root joins it solely through addView below,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_o5wang_pigai_layout_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangPigaiLayoutItem2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    // Lookups go add, answer state, delete, scale, content, root; the first missing one stops the
    // rest, so the message names only that ID.
    missingId: {
      id = R.id.item_pigai_layout_item_iv_add;
      ImageView itemPigaiLayoutItemIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemPigaiLayoutItemIvAdd == null) {
        break missingId;
      }

      id = R.id.item_pigai_layout_item_iv_answer_state;
      ImageView itemPigaiLayoutItemIvAnswerState = ViewBindings.findChildViewById(rootView, id);
      if (itemPigaiLayoutItemIvAnswerState == null) {
        break missingId;
      }

      id = R.id.item_pigai_layout_item_iv_delete;
      ImageView itemPigaiLayoutItemIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemPigaiLayoutItemIvDelete == null) {
        break missingId;
      }

      id = R.id.item_pigai_layout_item_iv_scale;
      ImageView itemPigaiLayoutItemIvScale = ViewBindings.findChildViewById(rootView, id);
      if (itemPigaiLayoutItemIvScale == null) {
        break missingId;
      }

      id = R.id.item_pigai_layout_item_v_content;
      FrameLayout itemPigaiLayoutItemVContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPigaiLayoutItemVContent == null) {
        break missingId;
      }

      id = R.id.item_pigai_layout_item_v_root;
      FrameLayout itemPigaiLayoutItemVRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemPigaiLayoutItemVRoot == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root and runs only after all six children were found.
      return new ItemO5wangPigaiLayoutItem2Binding((FrameLayout) rootView, itemPigaiLayoutItemIvAdd,
          itemPigaiLayoutItemIvAnswerState, itemPigaiLayoutItemIvDelete, itemPigaiLayoutItemIvScale,
          itemPigaiLayoutItemVContent, itemPigaiLayoutItemVRoot);
    }
    // The last ID assigned before the break is the one whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
