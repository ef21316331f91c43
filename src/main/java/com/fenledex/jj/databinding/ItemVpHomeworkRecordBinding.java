/*
 * Binds the item_vp_homework_record layout, whose FrameLayout root holds a RecyclerView, a text
 * view and two containers found by id. inflate passes the inflated root to bind, which looks up
 * the four views in order and throws naming the first id it cannot find, so a returned binding has
 * all four set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemVpHomeworkRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView homeworkRecordEmptyTvAddHomework;

  @NonNull
  public final FrameLayout homeworkRecordFlEmpty;

  @NonNull
  public final RecyclerView homeworkRecordRvHomeworkList;

  @NonNull
  public final LinearLayout homeworkRecordVEmpty;

  /**
   * Private, so only bind creates instances, and only after all four lookups succeeded.
   */
  private ItemVpHomeworkRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView homeworkRecordEmptyTvAddHomework,
      @NonNull FrameLayout homeworkRecordFlEmpty,
      @NonNull RecyclerView homeworkRecordRvHomeworkList,
      @NonNull LinearLayout homeworkRecordVEmpty) {
    this.rootView = rootView;
    this.homeworkRecordEmptyTvAddHomework = homeworkRecordEmptyTvAddHomework;
    this.homeworkRecordFlEmpty = homeworkRecordFlEmpty;
    this.homeworkRecordRvHomeworkList = homeworkRecordRvHomeworkList;
    this.homeworkRecordVEmpty = homeworkRecordVEmpty;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpHomeworkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpHomeworkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_vp_homework_record, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpHomeworkRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still set to its lookup, leading to the
    // throw below.
    missingId: {
      id = R.id.homework_record_empty_tv_add_homework;
      TextView homeworkRecordEmptyTvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordEmptyTvAddHomework == null) {
        break missingId;
      }

      id = R.id.homework_record_fl_empty;
      FrameLayout homeworkRecordFlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordFlEmpty == null) {
        break missingId;
      }

      id = R.id.homework_record_rv_homework_list;
      RecyclerView homeworkRecordRvHomeworkList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordRvHomeworkList == null) {
        break missingId;
      }

      // If both this container and the text view above were absent, only
      // homework_record_empty_tv_add_homework would be reported, since lookups stop at the first
      // null.
      id = R.id.homework_record_v_empty;
      LinearLayout homeworkRecordVEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemVpHomeworkRecordBinding((FrameLayout) rootView,
          homeworkRecordEmptyTvAddHomework, homeworkRecordFlEmpty, homeworkRecordRvHomeworkList,
          homeworkRecordVEmpty);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
