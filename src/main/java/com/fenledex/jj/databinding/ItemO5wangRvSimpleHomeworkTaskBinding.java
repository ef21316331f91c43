/*
 * Gives typed access to the five views of layout item_o5wang_rv_simple_homework_task, whose root
 * is a LinearLayout. Both inflate paths create the view tree and hand its root to bind. bind looks
 * up each required child by id and fails fast, naming the first one missing. Otherwise it passes
 * the found views to the private constructor. The resulting object holds only final references,
 * and each call builds a new instance.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvSimpleHomeworkTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the ViewBinding root as its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRvHomeworkTaskIvCheck;

  @NonNull
  public final ImageView itemRvHomeworkTaskIvContent;

  @NonNull
  public final TextView itemRvHomeworkTaskTvContent;

  @NonNull
  public final TextView itemRvHomeworkTaskTvSubject;

  @NonNull
  public final FrameLayout itemRvHomeworkTaskVContent;

  private ItemO5wangRvSimpleHomeworkTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRvHomeworkTaskIvCheck, @NonNull ImageView itemRvHomeworkTaskIvContent,
      @NonNull TextView itemRvHomeworkTaskTvContent, @NonNull TextView itemRvHomeworkTaskTvSubject,
      @NonNull FrameLayout itemRvHomeworkTaskVContent) {
    this.rootView = rootView;
    this.itemRvHomeworkTaskIvCheck = itemRvHomeworkTaskIvCheck;
    this.itemRvHomeworkTaskIvContent = itemRvHomeworkTaskIvContent;
    this.itemRvHomeworkTaskTvContent = itemRvHomeworkTaskTvContent;
    this.itemRvHomeworkTaskTvSubject = itemRvHomeworkTaskTvSubject;
    this.itemRvHomeworkTaskVContent = itemRvHomeworkTaskVContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvSimpleHomeworkTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams from a container, so whoever adds
    // it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvSimpleHomeworkTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than the parent; the parent, when given, still supplies LayoutParams. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_o5wang_rv_simple_homework_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvSimpleHomeworkTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_check is found but iv_content is not, the break leaves id equal to
    // R.id.item_rv_homework_task_iv_content, and the views after it are never searched.
    missingId: {
      id = R.id.item_rv_homework_task_iv_check;
      ImageView itemRvHomeworkTaskIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHomeworkTaskIvCheck == null) {
        break missingId;
      }

      id = R.id.item_rv_homework_task_iv_content;
      ImageView itemRvHomeworkTaskIvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHomeworkTaskIvContent == null) {
        break missingId;
      }

      id = R.id.item_rv_homework_task_tv_content;
      TextView itemRvHomeworkTaskTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHomeworkTaskTvContent == null) {
        break missingId;
      }

      id = R.id.item_rv_homework_task_tv_subject;
      TextView itemRvHomeworkTaskTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHomeworkTaskTvSubject == null) {
        break missingId;
      }

      id = R.id.item_rv_homework_task_v_content;
      FrameLayout itemRvHomeworkTaskVContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHomeworkTaskVContent == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is reported before a
      // root that is not a LinearLayout fails with ClassCastException.
      return new ItemO5wangRvSimpleHomeworkTaskBinding((LinearLayout) rootView,
          itemRvHomeworkTaskIvCheck, itemRvHomeworkTaskIvContent, itemRvHomeworkTaskTvContent,
          itemRvHomeworkTaskTvSubject, itemRvHomeworkTaskVContent);
    }
    // getResourceName turns the int id into a readable package:id/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
