/*
 * Wraps the inflated homework screen layout, whose root must be a LinearLayout, and exposes its
 * six required child views as final fields. The inflate overloads build the view tree and pass it
 * to bind, which looks up each ID under the root in a fixed order. bind stops at the first ID it
 * cannot find and throws with that ID's resource name. A binding is therefore only returned when
 * every field refers to a real view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityHomeworkPigaiMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeworkPigaiMainIvStart;

  @NonNull
  public final SmartRefreshLayout homeworkPigaiMainRefreshlayout;

  @NonNull
  public final RecyclerView homeworkPigaiMainRvHomeworkList;

  @NonNull
  public final RelativeLayout homeworkPigaiMainToolbar;

  @NonNull
  public final ImageView homeworkPigaiMainToolbarIvBack;

  @NonNull
  public final ImageView homeworkPigaiMainToolbarIvDelete;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private ActivityHomeworkPigaiMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeworkPigaiMainIvStart,
      @NonNull SmartRefreshLayout homeworkPigaiMainRefreshlayout,
      @NonNull RecyclerView homeworkPigaiMainRvHomeworkList,
      @NonNull RelativeLayout homeworkPigaiMainToolbar,
      @NonNull ImageView homeworkPigaiMainToolbarIvBack,
      @NonNull ImageView homeworkPigaiMainToolbarIvDelete) {
    this.rootView = rootView;
    this.homeworkPigaiMainIvStart = homeworkPigaiMainIvStart;
    this.homeworkPigaiMainRefreshlayout = homeworkPigaiMainRefreshlayout;
    this.homeworkPigaiMainRvHomeworkList = homeworkPigaiMainRvHomeworkList;
    this.homeworkPigaiMainToolbar = homeworkPigaiMainToolbar;
    this.homeworkPigaiMainToolbarIvBack = homeworkPigaiMainToolbarIvBack;
    this.homeworkPigaiMainToolbarIvDelete = homeworkPigaiMainToolbarIvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkPigaiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkPigaiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater take layout params from parent without attaching;
    // attaching is done separately below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_homework_pigai_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkPigaiMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id holding the
    // first ID that was not found. For example, if the start image and refresh layout exist but
    // the list is absent, id ends as R.id.homework_pigai_main_rv_homeworkList.
    missingId: {
      id = R.id.homework_pigai_main_iv_start;
      ImageView homeworkPigaiMainIvStart = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPigaiMainIvStart == null) {
        break missingId;
      }

      id = R.id.homework_pigai_main_refreshlayout;
      SmartRefreshLayout homeworkPigaiMainRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPigaiMainRefreshlayout == null) {
        break missingId;
      }

      id = R.id.homework_pigai_main_rv_homeworkList;
      RecyclerView homeworkPigaiMainRvHomeworkList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPigaiMainRvHomeworkList == null) {
        break missingId;
      }

      id = R.id.homework_pigai_main_toolbar;
      RelativeLayout homeworkPigaiMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPigaiMainToolbar == null) {
        break missingId;
      }

      id = R.id.homework_pigai_main_toolbar_iv_back;
      ImageView homeworkPigaiMainToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPigaiMainToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_pigai_main__toolbar_iv_delete;
      ImageView homeworkPigaiMainToolbarIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPigaiMainToolbarIvDelete == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ActivityHomeworkPigaiMainBinding((LinearLayout) rootView,
          homeworkPigaiMainIvStart, homeworkPigaiMainRefreshlayout, homeworkPigaiMainRvHomeworkList,
          homeworkPigaiMainToolbar, homeworkPigaiMainToolbarIvBack, homeworkPigaiMainToolbarIvDelete);
    }
    // Turns the numeric ID left by the failed step into its resource name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
