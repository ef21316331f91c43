/*
 * Binds the activity_reading_history layout by finding five children by id: a RelativeLayout, a
 * RecyclerView, two ImageViews and a TextView. The inflate overloads create the view tree and pass
 * it to bind. bind either returns a binding whose fields are all non-null or throws, naming the
 * first absent id. getRoot returns the LinearLayout root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityReadingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout collection2Toolbar;

  @NonNull
  public final RecyclerView readingHistoryRv;

  @NonNull
  public final ImageView readingHistoryToolbarDelete;

  @NonNull
  public final ImageView readingHistoryToolbarIvBack;

  @NonNull
  public final TextView readingHistoryTvEmpty;

  /**
   * Stores the views that bind has already verified. It is private, so only bind can create an
   * instance.
   */
  private ActivityReadingHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout collection2Toolbar, @NonNull RecyclerView readingHistoryRv,
      @NonNull ImageView readingHistoryToolbarDelete, @NonNull ImageView readingHistoryToolbarIvBack,
      @NonNull TextView readingHistoryTvEmpty) {
    this.rootView = rootView;
    this.collection2Toolbar = collection2Toolbar;
    this.readingHistoryRv = readingHistoryRv;
    this.readingHistoryToolbarDelete = readingHistoryToolbarDelete;
    this.readingHistoryToolbarIvBack = readingHistoryToolbarIvBack;
    this.readingHistoryTvEmpty = readingHistoryTvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout parameters
    // until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. The manual addView below keeps the
    // returned root the layout's own view.
    View root = inflater.inflate(R.layout.activity_reading_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field declaration order. The first null exits the block, leaving id set to
    // the failing view.
    missingId: {
      id = R.id.collection2_toolbar;
      RelativeLayout collection2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (collection2Toolbar == null) {
        break missingId;
      }

      id = R.id.reading_history_rv;
      // A view with this id but of another class would throw ClassCastException at this assignment
      // rather than report a missing id.
      RecyclerView readingHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (readingHistoryRv == null) {
        break missingId;
      }

      id = R.id.reading_history_toolbar_delete;
      ImageView readingHistoryToolbarDelete = ViewBindings.findChildViewById(rootView, id);
      if (readingHistoryToolbarDelete == null) {
        break missingId;
      }

      id = R.id.reading_history_toolbar_iv_back;
      ImageView readingHistoryToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (readingHistoryToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.reading_history_tv_empty;
      TextView readingHistoryTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (readingHistoryTvEmpty == null) {
        break missingId;
      }

      return new ActivityReadingHistoryBinding((LinearLayout) rootView, collection2Toolbar,
          readingHistoryRv, readingHistoryToolbarDelete, readingHistoryToolbarIvBack,
          readingHistoryTvEmpty);
    }
    // For example, if reading_history_tv_empty is missing, the four earlier lookups succeed, id
    // holds R.id.reading_history_tv_empty, and the exception message ends with
    // id/reading_history_tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
