/*
 * Binds the pigai item layout: a FrameLayout root with four ImageViews and two inner FrameLayouts,
 * every one required. inflate loads the layout without attaching, adds it to the parent only when
 * asked, and hands the root to bind. bind finds the six children by ID in a fixed order and builds
 * the binding only when all of them exist, so no field of a returned binding is null.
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

public final class ItemO5wangPigaiLayoutItemBinding implements ViewBinding {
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
   * Found by ID among the root's children, so it is a separate view from the private rootView even
   * though its name suggests a root.
   */
  @NonNull
  public final FrameLayout itemPigaiLayoutItemVRoot;

  private ItemO5wangPigaiLayoutItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemPigaiLayoutItemIvAdd,
      @NonNull ImageView itemPigaiLayoutItemIvAnswerState,
      @NonNull ImageView itemPigaiLayoutItemIvDelete, @NonNull ImageView itemPigaiLayoutItemIvScale,
      @NonNull FrameLayout itemPigaiLayoutItemVContent,
      @NonNull FrameLayout itemPigaiLayoutItemVRoot) {
    // Each field is final and set once here; the binding always refers to the views found at bind
    // time.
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
    // Returns the outer FrameLayout, not the child stored in itemPigaiLayoutItemVRoot.
    return rootView;
  }

  @NonNull
  public static ItemO5wangPigaiLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangPigaiLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater pick its layout params; attaching is done only by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_o5wang_pigai_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangPigaiLayoutItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    // Lookups run in field order; if both the delete and scale images are missing, for example,
    // the error names only the delete ID.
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

      // The cast requires a FrameLayout root and happens only after all six lookups succeeded.
      return new ItemO5wangPigaiLayoutItemBinding((FrameLayout) rootView, itemPigaiLayoutItemIvAdd,
          itemPigaiLayoutItemIvAnswerState, itemPigaiLayoutItemIvDelete, itemPigaiLayoutItemIvScale,
          itemPigaiLayoutItemVContent, itemPigaiLayoutItemVRoot);
    }
    // id still holds the failed lookup, and getResourceName converts it to a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
