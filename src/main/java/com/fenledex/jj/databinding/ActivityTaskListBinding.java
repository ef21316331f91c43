/*
 * Holds typed references to the four views of the task list layout: two RecyclerViews, a tips text
 * view and a NormalToolBar. inflate inflates the layout and passes the root to bind, which can
 * also run on an already inflated tree. bind looks the children up in a fixed order and either
 * builds the object or throws naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQingdouList;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final TextView tips;

  /**
   * Typed as the project's NormalToolBar, so the layout's tool_bar view must be that class or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final NormalToolBar toolBar;

  private ActivityTaskListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvQingdouList, @NonNull RecyclerView rvTaskList, @NonNull TextView tips,
      @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.rvQingdouList = rvQingdouList;
    this.rvTaskList = rvTaskList;
    this.tips = tips;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand, so bind always receives the layout root and not
    // parent.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out and is reported by that id.
    int id;
    // Order is rv_qingdou_list, rv_task_list, tips, tool_bar; if tips and tool_bar are both
    // absent, only tips is named.
    missingId: {
      id = R.id.rv_qingdou_list;
      RecyclerView rvQingdouList = ViewBindings.findChildViewById(rootView, id);
      if (rvQingdouList == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all four lookups succeed.
      return new ActivityTaskListBinding((LinearLayout) rootView, rvQingdouList, rvTaskList, tips,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
