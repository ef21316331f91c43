/*
 * Wraps the activity_study_task layout, keeping typed references to its error RelativeLayout,
 * SmartRefreshLayout, RecyclerView and Toolbar under a LinearLayout root. Both inflate methods
 * funnel into bind, which finds each child by ID and throws if any is missing. A constructed
 * instance therefore never holds a null view, and it exposes only what bind found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityStudyTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a layout whose root is
   * another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout studyTaskErrLayout;

  @NonNull
  public final SmartRefreshLayout studyTaskRefreshLayout;

  @NonNull
  public final RecyclerView studyTaskRv;

  @NonNull
  public final Toolbar studyTaskToolbar;

  private ActivityStudyTaskBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout studyTaskErrLayout,
      @NonNull SmartRefreshLayout studyTaskRefreshLayout, @NonNull RecyclerView studyTaskRv,
      @NonNull Toolbar studyTaskToolbar) {
    this.rootView = rootView;
    this.studyTaskErrLayout = studyTaskErrLayout;
    this.studyTaskRefreshLayout = studyTaskRefreshLayout;
    this.studyTaskRv = studyTaskRv;
    this.studyTaskToolbar = studyTaskToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets matching layout params. When
   * attachToParent is true, the view is then added to parent by hand, so parent must be non-null
   * in that case.
   */
  @NonNull
  public static ActivityStudyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching. A break out of this labeled block
    // therefore leaves id naming the first missing view, in the order errLayout, refreshLayout,
    // rv, toolbar.
    missingId: {
      id = R.id.study_task_errLayout;
      RelativeLayout studyTaskErrLayout = ViewBindings.findChildViewById(rootView, id);
      if (studyTaskErrLayout == null) {
        break missingId;
      }

      id = R.id.study_task_refreshLayout;
      SmartRefreshLayout studyTaskRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (studyTaskRefreshLayout == null) {
        break missingId;
      }

      id = R.id.study_task_rv;
      RecyclerView studyTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (studyTaskRv == null) {
        break missingId;
      }

      id = R.id.study_task_toolbar;
      Toolbar studyTaskToolbar = ViewBindings.findChildViewById(rootView, id);
      if (studyTaskToolbar == null) {
        break missingId;
      }

      return new ActivityStudyTaskBinding((LinearLayout) rootView, studyTaskErrLayout,
          studyTaskRefreshLayout, studyTaskRv, studyTaskToolbar);
    }
    // Reached only via break. If study_task_rv is absent, id still holds R.id.study_task_rv, and
    // the message ends with a name like package:id/study_task_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
