/*
 * Binds the activity_homework_main layout and exposes four views as typed final fields: a
 * FloatingActionButton, a SmartRefreshLayout, a RecyclerView and a Toolbar. The LinearLayout root
 * is kept private behind getRoot. The inflate overloads pass the inflated root to bind, which
 * checks each id in turn and throws a NullPointerException naming the first one with no view. A
 * returned binding therefore has every field set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances are immutable and can be created only through inflate or bind.
 */
public final class ActivityHomeworkMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton homeworkMainFabAdd;

  @NonNull
  public final SmartRefreshLayout homeworkMainRefreshLayout;

  @NonNull
  public final RecyclerView homeworkMainRvBookList;

  @NonNull
  public final Toolbar homeworkMainToolbar;

  /**
   * The constructor is private because callers rely on bind having verified every view before
   * construction.
   */
  private ActivityHomeworkMainBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton homeworkMainFabAdd,
      @NonNull SmartRefreshLayout homeworkMainRefreshLayout,
      @NonNull RecyclerView homeworkMainRvBookList, @NonNull Toolbar homeworkMainToolbar) {
    this.rootView = rootView;
    this.homeworkMainFabAdd = homeworkMainFabAdd;
    this.homeworkMainRefreshLayout = homeworkMainRefreshLayout;
    this.homeworkMainRvBookList = homeworkMainRvBookList;
    this.homeworkMainToolbar = homeworkMainToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent, so the caller must place getRoot() on screen, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityHomeworkMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws a NullPointerException at addView, so
   * attaching needs a parent.
   */
  @NonNull
  public static ActivityHomeworkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the layout root rather than the parent.
    // The parent still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_homework_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, because it is cast to that type after
   * the lookups.
   */
  @NonNull
  public static ActivityHomeworkMainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in this order, so with several views missing only homework_main_fab_add, or the
      // earliest missing one after it, is named.
      id = R.id.homework_main_fab_add;
      FloatingActionButton homeworkMainFabAdd = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMainFabAdd == null) {
        break missingId;
      }

      // Resource ids are matched exactly as written, including the camel-case part refreshLayout,
      // so the error message would read package:id/homework_main_refreshLayout.
      id = R.id.homework_main_refreshLayout;
      SmartRefreshLayout homeworkMainRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMainRefreshLayout == null) {
        break missingId;
      }

      id = R.id.homework_main_rv_bookList;
      RecyclerView homeworkMainRvBookList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMainRvBookList == null) {
        break missingId;
      }

      id = R.id.homework_main_toolbar;
      Toolbar homeworkMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkMainToolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast happens last.
      return new ActivityHomeworkMainBinding((LinearLayout) rootView, homeworkMainFabAdd,
          homeworkMainRefreshLayout, homeworkMainRvBookList, homeworkMainToolbar);
    }
    // id still holds the failing lookup's value, which getResourceName turns into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
