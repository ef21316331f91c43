/*
 * Binds the item_homework_title_rv row layout: a LinearLayout root holding two TextViews, one for
 * a count and one for a time. Both inflate overloads inflate the layout, optionally attach it, and
 * pass the root to bind. bind can also be called on a view inflated elsewhere; it looks up each
 * child once under that root and stores the references in final fields, or throws if either child
 * is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemHomeworkTitleRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHomeworkTitleTvCount;

  @NonNull
  public final TextView itemHomeworkTitleTvTime;

  private ItemHomeworkTitleRvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHomeworkTitleTvCount, @NonNull TextView itemHomeworkTitleTvTime) {
    this.rootView = rootView;
    this.itemHomeworkTitleTvCount = itemHomeworkTitleTvCount;
    this.itemHomeworkTitleTvTime = itemHomeworkTitleTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkTitleRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkTitleRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind needs, while a given parent still shapes the root's layout params. Setting
    // attachToParent to true therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_homework_title_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkTitleRvBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_homework_title_tv_count;
      TextView itemHomeworkTitleTvCount = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkTitleTvCount == null) {
        break missingId;
      }

      id = R.id.item_homework_title_tv_time;
      TextView itemHomeworkTitleTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkTitleTvTime == null) {
        break missingId;
      }

      return new ItemHomeworkTitleRvBinding((LinearLayout) rootView, itemHomeworkTitleTvCount,
          itemHomeworkTitleTvTime);
    }
    // This line is reached only by a break, so id names the first lookup that failed. If the count
    // view is missing, the time view is never searched and the message names
    // item_homework_title_tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
