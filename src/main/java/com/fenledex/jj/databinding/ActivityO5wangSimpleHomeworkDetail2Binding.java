/*
 * Binds the homework detail layout, rooted at a CoordinatorLayout, to seven child views found by
 * id. Either inflate overload inflates R.layout.activity_o5wang_simple_homework_detail2 and passes
 * the root view to bind. bind looks up the children in a fixed order and builds the instance only
 * when all seven are found; otherwise it throws and names the first missing id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.clazz.widget.FixedLazyViewPager;
import com.fenledex.jj.R;

public final class ActivityO5wangSimpleHomeworkDetail2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout homeworkCheckVCheckRoot;

  @NonNull
  public final FixedLazyViewPager homeworkDetail2VpHomeworks;

  @NonNull
  public final ImageView homeworkDetailIvDelete;

  @NonNull
  public final ImageView homeworkDetailIvEdit;

  @NonNull
  public final ImageView homeworkDetailToolbarIvBack;

  @NonNull
  public final TextView homeworkDetailToolbarTvTitle;

  @NonNull
  public final RelativeLayout studentHomeToolbar;

  /**
   * Private and called only by bind. The three neighbouring ImageView parameters keep delete, edit
   * and back apart only by their position, so the argument order must match.
   */
  private ActivityO5wangSimpleHomeworkDetail2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout homeworkCheckVCheckRoot,
      @NonNull FixedLazyViewPager homeworkDetail2VpHomeworks,
      @NonNull ImageView homeworkDetailIvDelete, @NonNull ImageView homeworkDetailIvEdit,
      @NonNull ImageView homeworkDetailToolbarIvBack,
      @NonNull TextView homeworkDetailToolbarTvTitle, @NonNull RelativeLayout studentHomeToolbar) {
    this.rootView = rootView;
    this.homeworkCheckVCheckRoot = homeworkCheckVCheckRoot;
    this.homeworkDetail2VpHomeworks = homeworkDetail2VpHomeworks;
    this.homeworkDetailIvDelete = homeworkDetailIvDelete;
    this.homeworkDetailIvEdit = homeworkDetailIvEdit;
    this.homeworkDetailToolbarIvBack = homeworkDetailToolbarIvBack;
    this.homeworkDetailToolbarTvTitle = homeworkDetailToolbarTvTitle;
    this.studentHomeToolbar = studentHomeToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangSimpleHomeworkDetail2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangSimpleHomeworkDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_o5wang_simple_homework_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangSimpleHomeworkDetail2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // No cast comes before the lookups, so a root of the wrong type fails only at the constructor
    // call, after every child has been found.
    missingId: {
      id = R.id.homework_check_v_check_root;
      LinearLayout homeworkCheckVCheckRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVCheckRoot == null) {
        break missingId;
      }

      id = R.id.homework_detail2_vp_homeworks;
      FixedLazyViewPager homeworkDetail2VpHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetail2VpHomeworks == null) {
        break missingId;
      }

      id = R.id.homework_detail_iv_delete;
      ImageView homeworkDetailIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailIvDelete == null) {
        break missingId;
      }

      id = R.id.homework_detail_iv_edit;
      ImageView homeworkDetailIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailIvEdit == null) {
        break missingId;
      }

      id = R.id.homework_detail_toolbar_iv_back;
      ImageView homeworkDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_detail_toolbar_tv_title;
      TextView homeworkDetailToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.student_home_toolbar;
      RelativeLayout studentHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeToolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a CoordinatorLayout.
      return new ActivityO5wangSimpleHomeworkDetail2Binding((CoordinatorLayout) rootView,
          homeworkCheckVCheckRoot, homeworkDetail2VpHomeworks, homeworkDetailIvDelete,
          homeworkDetailIvEdit, homeworkDetailToolbarIvBack, homeworkDetailToolbarTvTitle,
          studentHomeToolbar);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
