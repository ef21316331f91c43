/*
 * Holds typed references to the item_rv_new_homework layout's LinearLayout root and its two
 * children, an ImageView and a FrameLayout. inflate creates the view tree and hands it to bind,
 * which finds both children or throws, naming the first one missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvNewHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRvNewHomeworkIvHomework;

  /**
   * Despite the VRoot name, this is a child found by ID under the binding's root; getRoot returns
   * the LinearLayout, not this FrameLayout.
   */
  @NonNull
  public final FrameLayout itemRvNewHomeworkVRoot;

  private ItemRvNewHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRvNewHomeworkIvHomework,
      @NonNull FrameLayout itemRvNewHomeworkVRoot) {
    this.rootView = rootView;
    this.itemRvNewHomeworkIvHomework = itemRvNewHomeworkIvHomework;
    this.itemRvNewHomeworkVRoot = itemRvNewHomeworkVRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvNewHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNewHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_new_homework, parent, false);
    // attachToParent true with a null parent makes addView throw, so a null parent works only with
    // attachToParent false, which is what the one-argument inflate passes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNewHomeworkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The image lookup runs first; when it is null the break skips the FrameLayout lookup, and id
    // still names the image view.
    missingId: {
      id = R.id.item_rv_new_homework_iv_homework;
      ImageView itemRvNewHomeworkIvHomework = ViewBindings.findChildViewById(rootView, id);
      if (itemRvNewHomeworkIvHomework == null) {
        break missingId;
      }

      id = R.id.item_rv_new_homework_v_root;
      FrameLayout itemRvNewHomeworkVRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRvNewHomeworkVRoot == null) {
        break missingId;
      }

      return new ItemRvNewHomeworkBinding((LinearLayout) rootView, itemRvNewHomeworkIvHomework,
          itemRvNewHomeworkVRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
