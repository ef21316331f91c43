/*
 * Binds the fragment_target_task layout: a FrameLayout root containing a SmartRefreshLayout, a
 * RecyclerView and a second FrameLayout, held in final fields. inflate and bind form one path.
 * bind looks up the three ids in order and throws, naming the first one missing, before any
 * binding is built.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTargetTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout targetTaskRefreshLayout;

  @NonNull
  public final RecyclerView targetTaskRvRecords;

  /**
   * A FrameLayout distinct from rootView, found by its own id below the root. It cannot be the
   * root itself, since the lookup never examines the root.
   */
  @NonNull
  public final FrameLayout targetTaskVNoRecord;

  private FragmentTargetTaskBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout targetTaskRefreshLayout,
      @NonNull RecyclerView targetTaskRvRecords, @NonNull FrameLayout targetTaskVNoRecord) {
    this.rootView = rootView;
    this.targetTaskRefreshLayout = targetTaskRefreshLayout;
    this.targetTaskRvRecords = targetTaskRvRecords;
    this.targetTaskVNoRecord = targetTaskVNoRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the returned root is detached and carries no layout params from a container.
   */
  @NonNull
  public static FragmentTargetTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_target_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetTaskBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Lookups run as refreshLayout, rv_records, v_no_record. If the second and third are both
    // missing, the error names target_task_rv_records.
    missingId: {
      id = R.id.target_task_refreshLayout;
      SmartRefreshLayout targetTaskRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetTaskRefreshLayout == null) {
        break missingId;
      }

      id = R.id.target_task_rv_records;
      RecyclerView targetTaskRvRecords = ViewBindings.findChildViewById(rootView, id);
      if (targetTaskRvRecords == null) {
        break missingId;
      }

      id = R.id.target_task_v_no_record;
      FrameLayout targetTaskVNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (targetTaskVNoRecord == null) {
        break missingId;
      }

      return new FragmentTargetTaskBinding((FrameLayout) rootView, targetTaskRefreshLayout,
          targetTaskRvRecords, targetTaskVNoRecord);
    }
    // id still holds the value from the failed lookup, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
